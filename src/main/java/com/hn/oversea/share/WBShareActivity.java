package com.hn.oversea.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * title:微博的回调
 */
public class WBShareActivity extends WBShareCallBackActivity {



}
