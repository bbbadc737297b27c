package com.hn.oversea.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.hn.library.http.OnRequestErrCallBack;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.config.HnAppManager;

/**
 * Base of the full-screen activities: sets getContentViewId() as content, binds the views, then
 * runs onCreateNew and getInitData. Each instance stays on HnAppManager's stack while alive.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnRequestErrCallBack {

    protected String TAG = getClass().getSimpleName();

    /**
     * Runs handleMsg on the main thread for every message sent to it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    private ProgressDialog mDoingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HnAppManager.getInstance().addActivity(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        onCreateNew(savedInstanceState);
        getInitData();
    }

    public abstract int getContentViewId();

    public abstract void onCreateNew(Bundle savedInstanceState);

    public abstract void getInitData();

    public void handleMsg(Message message) {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Confirm dialog: button texts, button colours, title and message; listener runs on confirm.
     */
    public void dialog(int okText, int cancelText, int okColor, int cancelColor, int title, int message,
                       View.OnClickListener listener) {
        HnUtil.dialog(this, okText, cancelText, okColor, cancelColor, title, message, listener).show();
    }

    /**
     * Shows a blocking progress dialog until done() is called; message may be null.
     */
    public void showDoing(String tag, Object message) {
        done();
        mDoingDialog = ProgressDialog.show(this, null, message == null ? null : message.toString(), true, false);
    }

    public void done() {
        if (mDoingDialog != null && mDoingDialog.isShowing()) {
            mDoingDialog.dismiss();
        }
        mDoingDialog = null;
    }

    @Override
    protected void onDestroy() {
        done();
        handler.removeCallbacksAndMessages(null);
        HnAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
