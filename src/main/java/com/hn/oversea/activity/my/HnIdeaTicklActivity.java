/*
 * Feedback screen that keeps a live character count for the text input and holds the text at 20
 * characters. initData attaches a text watcher to the input. After each change the watcher writes
 * the current length into the count label. Above 20 characters it shows a toast and deletes the
 * character just before the cursor. The two clickable labels reach onClick, which picks a branch
 * by view id.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.oversea.utils.HnToast;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;

public class HnIdeaTicklActivity extends BaseFragmentActivity {
    @Bind(R.id.idea_info_et)
    EditText mIdeaInfoEt;
    @Bind(R.id.sign_char)
    TextView mSignChar;
    @Bind(R.id.idea_char_tv)
    TextView mIdeaCharTv;
    @Bind(R.id.idea_info_btn)
    TextView mIdeaInfoBtn;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.idea_title);
    }

    @Override
    public void initData() {
        mIdeaInfoEt.addTextChangedListener(mTextWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_tickl;
    }

    @OnClick({R.id.idea_char_tv, R.id.idea_info_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idea_char_tv:

                break;
            case R.id.idea_info_btn:

                break;
        }
    }

    /**
     * 输入框监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        // Holds the latest full text, saved by onTextChanged for afterTextChanged to measure.
        private CharSequence temp;

        private int editStart;

        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mIdeaInfoEt.getSelectionStart();
            editEnd = mIdeaInfoEt.getSelectionEnd();
            mIdeaCharTv.setText("" + temp.length());
            if (temp.length() > 20) {
                HnToast.showToastShort("你输入的字数已经超过了限制");
                // Removes one character before the cursor. Typing a 21st character at the end
                // leaves the cursor at 21, so the range 20 to 21 is deleted. The deletion fires
                // this watcher again, which sets the count back to 20.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mIdeaInfoEt.setSelection(tempSelection);
            }
        }
    };
}
