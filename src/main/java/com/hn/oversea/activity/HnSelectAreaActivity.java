/*
 * Shows the international dialling codes fetched from the server in a vertical list and hands the
 * chosen one on through EventBus. initData builds the adapter over areaBeen, sets up the
 * RecyclerView and item listener, then starts the request. A successful response appends its rows
 * to areaBeen and notifies the adapter. Picking a row posts a HnPhoneCodeEvent and closes the
 * screen, so the code leaves only as an event, with no activity result.
 */
package com.hn.oversea.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnSelectAreaAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.HnSelectAreaBean;
import com.hn.oversea.bean.model.HnSelectAreaModer;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnPhoneCodeEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 国家编码选择类
 */

public class HnSelectAreaActivity extends BaseFragmentActivity {

    private static final String TAG = "HnSelectAreaActivity";
    /**
     * The adapter is built on this list. Response rows are appended to this same list before
     * notifyDataSetChanged is called.
     */
    private List<HnSelectAreaBean> areaBeen = new ArrayList<>();
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private HnSelectAreaAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.find_select_remind_tv));
    }

    @Override
    public void initData() {
        mAdapter = new HnSelectAreaAdapter(this, areaBeen);
        //线性布局
        mLayoutManager = new LinearLayoutManager(this);
        //垂直方向
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerview.setLayoutManager(mLayoutManager);
        //设置固定大小
        mRecyclerview.setHasFixedSize(true);
        mAdapter.setOnImteListener(new HnSelectAreaAdapter.onItemListener() {
            @Override
            public void setNumber(String number) {
                EventBus.getDefault().post(new HnPhoneCodeEvent(number));
                // Closing right after the post means one pick ends the screen.
                HnAppManager.getInstance().finishActivity(HnSelectAreaActivity.this);
            }
        });
        // 设置适配器
        mRecyclerview.setAdapter(mAdapter);
        // Called last, once the adapter is attached, so the success callback has an adapter to
        // notify.
        requestIntercode();
    }

    /**
     * 请求国际区号
     */
    private void requestIntercode() {
        HnHttpUtils.request(this, "/app/1/intercode", null, TAG, new HnResponseHandler<HnSelectAreaModer>(HnSelectAreaModer.class) {
            @Override
            public void hnSuccess(String response) {
                List<HnSelectAreaBean> mAreaBeen = model.getD();
                // A null list from the server leaves the rows unchanged, and the adapter is
                // notified either way.
                if (mAreaBeen != null) {
                    areaBeen.addAll(mAreaBeen);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure only the server's message is shown. The list stays as it was and no
                // retry is made.
                HnToast.showToastShort(msg);
            }
        });
    }

}
