/*
 * Confirms a transfer of an entered amount to the user described by the serializable itemsBean
 * extra. The user's balance arrives as the string coin extra. initView reads both extras and fills
 * the profile header. Tapping confirm reads the amount and an optional note, runs local checks,
 * and posts the transfer. On success it broadcasts an HnReselFinisEvent and closes the screen. On
 * failure it shows a fixed error toast.
 */
package com.hn.oversea.activity.my;

import com.hn.oversea.global.HnUrl;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.ReselSearchModel;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnReselFinisEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.FrescoImageView;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class HnConfirmReselActivity extends BaseFragmentActivity {

	@Bind(R.id.fiv_head_img)
	FrescoImageView fivHeadImg;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.iv_gender)
	ImageView ivGender;
	@Bind(R.id.tv_praise)
	TextView tvPraise;
	@Bind(R.id.tv_desc)
	TextView tvDesc;
	@Bind(R.id.et_lepointCount)
	EditText etLepointCount;
	@Bind(R.id.etbackUp)
	EditText etbackUp;
	@Bind(R.id.tv_sure_exchange)
	TextView tvSureExchange;
	/**
	 * Balance as text from the intent, parsed each time an amount is compared with it.
	 */
	private String coin;
	private ReselSearchModel.SearchReselData.ItemsBean itemsBean;

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(HnUiUtils.getString(R.string.exchange_tohe));
		itemsBean = (ReselSearchModel.SearchReselData.ItemsBean) getIntent().getExtras().getSerializable("itemsBean");
		coin = getIntent().getExtras().getString("coin");
		fillData(itemsBean);
	}

	private void fillData(ReselSearchModel.SearchReselData.ItemsBean itemsBean) {
		fivHeadImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
		tvName.setText(itemsBean.getNick());
		tvPraise.setText(itemsBean.getViplvl());
		// Any value other than this exact literal, including a different case or spacing, gets the
		// women icon.
		if (itemsBean.getSex().equals("男")) {
			ivGender.setImageResource(R.mipmap.man);
		} else {
			ivGender.setImageResource(R.mipmap.women);
		}
		tvDesc.setText(itemsBean.getIntro());
	}

	@Override
	public void initData() {

	}

	/**
	 * 转让乐点
	 */
	private void resellLePoint(String uid, String resellepoint, String note) {

		// An empty target id or amount returns without any toast.
		if (StringUtils.isEmpty(uid)) {
			return;
		}
		if(StringUtils.isEmpty(resellepoint)){
			return;
		}

		// Non-numeric or out-of-int input such as "2147483648" does nothing, as do zero or
		// negative amounts.
		int amount;
		try {
			amount = Integer.parseInt(resellepoint);
		} catch (NumberFormatException e) {
			return;
		}
		if(amount > 0){
		// Compares amount and balance as integers. With coin "100", an amount of "150" shows the
		// limit toast and stops, while "100" goes through.
		if (Integer.valueOf(resellepoint) > Integer.valueOf(coin)) {
			HnToast.showToastShort(HnUiUtils.getString(R.string.lepoint_tip));
			return;
		}

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// An empty note leaves the parameter out of the request entirely.
		if (!StringUtils.isEmpty(note)) {
			params.put("note", note);
		}
		params.put("coin", resellepoint);
		HnHttpUtils.requestPost("/app/1/resell", params, mActivity.getClass().getName(),
				new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

					@Override
					public void hnSuccess(String response) {
						HnToast.showToastShort(HnUiUtils.getString(R.string.resel_tip));
						// Posts true on the default bus before finishing, so subscribers learn the
						// transfer completed.
						EventBus.getDefault().post(new HnReselFinisEvent(true));
						HnAppManager.getInstance().finishActivity(HnConfirmReselActivity.this);
					}

					@Override
					public void hnErr(int errCode, String msg) {
						// The server's msg is not shown, and every failure gets the same fixed
						// text.
						HnToast.showToastShort(HnUiUtils.getString(R.string.resel_tip_error));
					}
				});
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_reselltohe;
	}

	@OnClick(R.id.tv_sure_exchange)
	public void onClick() {
		// 转让
		resellLePoint(itemsBean.getId(), etLepointCount.getText().toString().trim(), etbackUp.getText().toString().trim());
	}
}
