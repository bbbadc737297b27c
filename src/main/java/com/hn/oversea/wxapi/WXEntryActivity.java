/*
 * Declares no members, so all behaviour comes from the inherited Umeng WeChat callback activity.
 */
package com.hn.oversea.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
