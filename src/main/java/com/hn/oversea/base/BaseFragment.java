package com.hn.oversea.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hn.library.http.OnRequestErrCallBack;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;

/**
 * Base of the content fragments: inflates getContentViewId(), binds the views, then runs initView,
 * initData and initEvent. Views stay bound until a subclass unbinds them.
 */
public abstract class BaseFragment extends Fragment implements OnRequestErrCallBack {

    protected String TAG = getClass().getSimpleName();
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected LayoutInflater mInflater;

    /**
     * Runs handleMsg on the main thread for every message sent to it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        initView(inflater, container, savedInstanceState);
        initData();
        initEvent();
        return view;
    }

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initEvent();

    public void handleMsg(Message message) {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * Confirm dialog: button texts, button colours, title and message; listener runs on confirm.
     */
    public void dialog(int okText, int cancelText, int okColor, int cancelColor, int title, int message,
                       View.OnClickListener listener) {
        HnUtil.dialog(mActivity, okText, cancelText, okColor, cancelColor, title, message, listener).show();
    }

    /**
     * Confirm / cancel dialog with the app's usual buttons.
     */
    public void dialog(int title, int message, View.OnClickListener listener) {
        dialog(R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, title, message, listener);
    }

    /**
     * Plain notice with a single confirm button.
     */
    public void alert(int message) {
        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton(R.string.ensure, null).show();
    }
}
