/*
 * Screen that inflates activity_sentiment and sets the my_popularity string as its title; it loads
 * no data, because initData is empty.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;

/**
 * 我的人气界面
 */

public class HnMySentimentActivity extends BaseFragmentActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_sentiment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.my_popularity));
    }

    @Override
    public void initData() {

    }

}
