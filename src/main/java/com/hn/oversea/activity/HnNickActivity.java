/*
 * Screen for editing the user's nickname. initData fills the field from the "nickname" extra, and
 * the title-bar button checks the trimmed input before anything is sent. Empty input only shows a
 * toast; an unchanged name closes the screen without a request; any other value is posted to the
 * server. On success, the screen broadcasts a refresh event, returns the new name as a result, and
 * closes itself.
 */
package com.hn.oversea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.hn.oversea.widget.HnEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class HnNickActivity extends BaseFragmentActivity {
    /**
     * Nickname as received at launch, used to detect an unchanged edit.
     */
    private String mNick;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.edit_nick_title));
        setRightText(HnUiUtils.getString(R.string.edit_nick_ok));
        setRightTextColor(HnUiUtils.getColor(R.color.color_666666));
        setHnRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = nickNameEt.getText().toString().trim();
                // Whitespace-only input counts as empty because the text is trimmed first.
                if (HnUtil.isEmpty(nickName)){
                    HnToast.showToastShort("昵称不能为空");
                }else if (mNick.equals(nickName)){
                    HnToast.showToastShort("昵称未修改");
                    HnAppManager.getInstance().finishActivity(HnNickActivity.this);
                }else {
                    //数据提交接口
                    uploadDataInfo("nick",nickName);
                }
            }
        });
    }

    /**
     * Runs separately from initView; the button handler relies on mNick having been set here
     * before it is pressed.
     */
    @Override
    public void initData() {
        mNick = getIntent().getStringExtra("nickname");
        nickNameEt.setText(mNick+"");
    }

    @Bind(R.id.nick_name_et)
    HnEditText nickNameEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick;
    }
    /**
     * 修改昵称接口
     * @param value
     */
    private void uploadDataInfo(final String paramsKey, final String value) {
        if (HnUtil.isEmpty(value)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.params_null));
        } else {
            RequestParams params = new RequestParams();
            params.put(paramsKey, value);
            HnHttpUtils.requestPost("/app/1/saveUserInfo", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.upload_sucess));
                    // Lets other screens listening for NotificationRefreshMy reload the profile.
                    EventBus.getDefault().post(new NotificationRefreshMy(true));
                    Intent intent = new Intent();
                    // The caller receives the new name under the "nick" key with RESULT_OK.
                    intent.putExtra("nick",value);
                    setResult(RESULT_OK,intent);
                    HnAppManager.getInstance().finishActivity(HnNickActivity.this);
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // On failure, the server message is shown and the screen stays open so the
                    // user can retry.
                    HnToast.showToastShort(msg);
                }
            });
        }
    }
}
