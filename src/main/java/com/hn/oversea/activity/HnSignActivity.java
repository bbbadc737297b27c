/*
 * Lets the user edit their personal signature, limited to 20 characters, and saves it to the
 * server. initData attaches the length watcher, reads the current signature from the "sign_str"
 * extra into mSign, and puts it in the field. The title-bar button checks the trimmed text, then
 * either warns, closes when nothing changed, or calls uploadDataInfo. A successful save posts
 * NotificationRefreshMy, returns the new text as an activity result and closes the screen.
 */
package com.hn.oversea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.NotificationRefreshMy;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个性签名
 */
public class HnSignActivity extends BaseFragmentActivity {


    @Bind(R.id.sign_idea_et)
    EditText mSignIdeaEt;
    @Bind(R.id.sign_char)
    TextView mSignChar;
    @Bind(R.id.rele_char_tv)
    TextView mReleCharTv;
    /**
     * Starting signature from the intent. The save button calls equals on it, so the caller must
     * supply the extra.
     */
    private String mSign;

    @Override
    public void initView(Bundle savedInstanceState) {
        //标题
        setTitleText(HnUiUtils.getString(R.string.edit_sign_title));
        //右边
        setRightText(HnUiUtils.getString(R.string.edit_nick_ok));
        setRightTextColor(HnUiUtils.getColor(R.color.color_666666));
        setHnRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String signStr = mSignIdeaEt.getText().toString().trim();
                // Example: text "  hi " trims to "hi". If mSign is "hi", the screen shows a
                // no-change toast and closes without sending a request.
                if (HnUtil.isEmpty(signStr)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.edit_sing_empty));
                } else if (mSign.equals(signStr)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.edit_sing_no_alter));
                    HnAppManager.getInstance().finishActivity(HnSignActivity.this);
                } else {
                    // The signature is saved under the "intro" key.
                    uploadDataInfo("intro", signStr);
                }
            }
        });
    }

    /**
     * 请求上传数据
     *
     * @param paramsKey 键
     * @param value     值
     */
    private void uploadDataInfo(String paramsKey, final String value) {
        // Repeats the empty check that the click handler already makes.
        if (HnUtil.isEmpty(value))
            HnToast.showToastShort(HnUiUtils.getString(R.string.params_null));
        else {
            RequestParams params = new RequestParams();
            params.put(paramsKey, value);
            HnHttpUtils.requestPost("/app/1/saveUserInfo", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.upload_sucess));
                    // The new text goes out two ways: a refresh event on the bus and a RESULT_OK
                    // intent carrying it under "sign".
                    EventBus.getDefault().post(new NotificationRefreshMy(true));
                    Intent intent = new Intent();
                    intent.putExtra("sign", value);
                    setResult(RESULT_OK, intent);
                    HnAppManager.getInstance().finishActivity(HnSignActivity.this);
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    /**
     * 监听输入字数
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        // Cursor position taken after each edit. Being a field, it is overwritten by the nested
        // watcher call that the delete below triggers.
        private int editStart;//记录光标
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mSignIdeaEt.getSelectionStart();
            editEnd = mSignIdeaEt.getSelectionEnd();

            // Deleting below re-enters this watcher, which then shows the shortened length.
            mReleCharTv.setText(temp.length() + "");

            // Each pass removes the one character before the cursor and re-enters the watcher, so
            // a long paste is trimmed one character at a time until 20 remain. Example: 20
            // characters plus one more typed at the end gives start 21. delete(20, 21) runs, the
            // nested call sets editStart to 20, and the cursor lands at 20.
            if (temp.length() > 20) {
                HnToast.showToastShort("你输入的字数已经超过了限制");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mSignIdeaEt.setSelection(tempSelection);
            }
        }
    };

    @Override
    public void initData() {
        // The watcher is attached before setText, so loading the existing signature also fills in
        // the character count.
        mSignIdeaEt.addTextChangedListener(mTextWatcher);
        mSign = getIntent().getStringExtra("sign_str");
        mSignIdeaEt.setText(mSign);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }
}
