/*
 * Price dialog whose flag, chosen at creation, decides what a valid price does. With out, the
 * price is posted over the default EventBus as a PrivateLdianEvent and the dialog closes; with in,
 * the tips text changes and the price is sent to the server, and a successful reply with data
 * starts the anchor screen and finishes the host activity. Bounds and flag travel through the
 * fragment arguments read in onCreate, and the views are bound in onCreateDialog and released in
 * onDestroyView.
 */
package com.hn.oversea.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.StartLive;
import com.hn.oversea.bean.model.StartLiveModel;
import com.hn.oversea.enentbus.PrivateLdianEvent;
import com.hn.oversea.http.HnHttpUtils;

import org.greenrobot.eventbus.EventBus;

public class PrivateTypeSettingDialog extends AppCompatDialogFragment {

    /**
     * Used both as the log tag and as the request tag handed to HnHttpUtils.
     */
    private String TAG = "LiveTypeSettingDialog";

    @Bind(R.id.dlog_mail)
    TextView mDlogMail;
    @Bind(R.id.type_setting_tips)
    TextView mTypeSettingTips;
    @Bind(R.id.et_type_price)
    EditText mEtTypePrice;
    @Bind(R.id.alog_cancel_tv)
    TextView mAlogCancelTv;
    @Bind(R.id.alog_ensure_tv)
    TextView mAlogEnsureTv;
    private BaseActivity mActivity;
    private int mMin;
    private int mMax;
    private boolean mShowsDialog;
    /**
     * Expected to be in or out; any other value lets a valid price through the checks and then
     * does nothing.
     */
    private String mFlag;
    private String mChatUrl;
    /**
     * Holds the last trimmed entry, which requestChangeToPrivate sends, so it must be set before
     * that request starts.
     */
    private String mPrice;
    private String mLiveUrl;
    private Intent mIntent;

    public static PrivateTypeSettingDialog newInstance(int min, int max,String flag) {
        Bundle args = new Bundle();
        PrivateTypeSettingDialog f = new PrivateTypeSettingDialog();
        f.setArguments(args);
        args.putInt("min", min);
        args.putInt("max", max);
        args.putString("flag",flag);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        mMax = arg.getInt("max");
        mMin = arg.getInt("min");
        mFlag = arg.getString("flag");
        // The cast requires the host activity to be a BaseActivity; any other host fails here with
        // a ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(mActivity, R.layout.dialog_type_setting, null);
        mShowsDialog = getShowsDialog();
        ButterKnife.bind(this, root);
        initData();
        Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        mEtTypePrice.setHint(HnUiUtils.getString(R.string.input) + mMin + HnUiUtils.getString(R.string.split) + mMax + HnUiUtils.getString(R.string.number_area));
        mEtTypePrice.setHighlightColor(Color.parseColor("#b3b3b3"));
        // Only the in flag replaces the tips text; out keeps the layout's own text.
        if("in".equals(mFlag)){
            mTypeSettingTips.setText(R.string.to_private_tips);
        }
        return dialog;
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.alog_cancel_tv, R.id.alog_ensure_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alog_cancel_tv:
                if (mShowsDialog) {
                    dismiss();
                }

                break;
            case R.id.alog_ensure_tv:
                mPrice = mEtTypePrice.getText().toString().trim();
                if (TextUtils.isEmpty(mPrice)) {
                    HnToast.showToastShort(R.string.tips_input_ledian);
                    return;
                }

                long ldian;
                try {
                    ldian = Long.parseLong(mPrice);
                } catch (NumberFormatException e) {
                    HnToast.showToastShort(R.string.input_ledian_area);
                    return;
                }
                // With min 10 and max 100, 9 and 101 are rejected; the trimmed text itself, not
                // the parsed number, is what leaves the dialog.
                if (ldian < mMin || ldian > mMax) {
                    HnToast.showToastShort(R.string.input_ledian_area);
                    return;
                }
                // The out path closes at once; the in path leaves the dialog open until the server
                // answers, closing it only on a successful reply with data.
                if("out".equals(mFlag)) {
                    //通知直播页
                    EventBus.getDefault().post(new PrivateLdianEvent(mPrice));
                    if (mShowsDialog) {
                        dismiss();
                    }
                }else if("in".equals(mFlag)){
                    //请求切换私密直播
                    requestChangeToPrivate();
                }
                break;
        }
    }

    /**
     * 请求切换
     * */
    private void requestChangeToPrivate() {
        final RequestParam params = RequestParam.builder(getActivity());
        params.put("live_price", mPrice);
        // The response is parsed into StartLiveModel, whose data is read in hnSuccess; on failure
        // hnErr only shows the server message, leaving the dialog open for another try.
        HnHttpUtils.request(getActivity(), "/app/1/changePriLive", params, TAG, new HnResponseHandler<StartLiveModel>(mActivity, StartLiveModel.class) {
            @Override
            public void hnSuccess(String response) {
                StartLive startLive = model.getD();
                HnLogUtils.d(TAG, "切换成私密直播成功！");
                // A successful reply without data does nothing further: the dialog stays and no
                // screen starts.
                if(startLive!=null){
                    // Dismissed before the anchor screen starts, unless a tap outside or a
                    // re-created host has removed it already. The anchor screen starts either way.
                    if (isAdded()) {
                        dismiss();
                    }
                    mChatUrl = startLive.getNotify();
                    mLiveUrl = startLive.getUp_url();
                    String notice = startLive.getLive_notice();
                    // The anchor screen receives the upload url, chat url, notice and the whole
                    // StartLive object under these four keys; finishing mActivity afterwards
                    // closes the current screen.
                    mIntent = new Intent(mActivity, HnAnchorActivity.class);
                    mIntent.putExtra("liveurl",mLiveUrl);
                    mIntent.putExtra("chaturl",mChatUrl );
                    mIntent.putExtra("notice" ,notice );
                    mIntent.putExtra("startlive" ,startLive );
                    mActivity.startActivity(mIntent);
                    mActivity.finish();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

}
