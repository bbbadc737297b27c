/*
 * Drives a withdrawal screen. It loads the balance, the withdrawable limit, the fee and the rate
 * from the server, and recalculates the payout as the user types a point count. It lets the user
 * pick an account type from a bottom popup and passes a filled WithDraw to WithDrawVerifyPhone.
 * initView registers with EventBus, records the withdraw_type extra and starts the request, and
 * the response fills can_do_coin, free and change_thousand_coin, which the text watcher from
 * initData reads. Later events lower the shown balance or close the screen, and onDestroy
 * unregisters.
 */
package com.hn.oversea.activity.my;

import com.hn.oversea.global.HnUrl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.WithDraw;
import com.hn.oversea.bean.model.WithDrawReceive;
import com.hn.oversea.config.Constants;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnDrawMoneyEvent;
import com.hn.oversea.enentbus.HnReselFinisEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收益提现
 */

public class HnIncomeithdrawalActivity extends BaseFragmentActivity {

    @Bind(R.id.tv_mobileAccount)
    TextView tvMobileAccount;//乐点剩余
    @Bind(R.id.tv_exchangeEarns)
    TextView tvExchangeEarns;//1000 可兑换
    @Bind(R.id.et_account)
    EditText etAccount;//账号
    @Bind(R.id.tv_selectAccount)
    TextView tvSelectAccount;//提现方式
    @Bind(R.id.et_lePoint_count)
    EditText etLePointCount;//乐点个数
    @Bind(R.id.et_withdrawal_count)
    TextView tvWithdrawalCount;//可提现金额
    @Bind(R.id.tv_Withdrawal_Rules)
    TextView tvWithdrawalRules;//提现规则
    @Bind(R.id.tv_reflect)
    TextView tvReflect;//提现按钮

    /**
     * Kept so the option click handlers can dismiss the popup; it is replaced each time the picker
     * opens.
     */
    private PopupWindow mPopupWindow;
    /**
     * Built up across the screen: the type in initView, then the account, coin and account type in
     * checkNull, before it is passed on as a Serializable extra.
     */
    private WithDraw mWithdraw;
    /**
     * Null when the activity starts without extras, in which case the request leaves the parameter
     * out.
     */
    private String withdraw_type;
    /**
     * Fee fraction from the response, applied as (1 - free) in the payout; it stays 0 until a
     * response arrives.
     */
    private double free=0.00;
    /**
     * Money paid per 1000 points, taken from the first currency entry of the response.
     */
    private double change_thousand_coin=0.00;
    /**
     * Upper limit for the typed count, kept as the server's string; while it is null the watcher
     * shows 0.
     */
    private String can_do_coin=null;
    /**
     * The default equals the value set for position 0, so a user who never opens the picker
     * submits the first option.
     */
    private String account_type="支付宝";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
        // while this screen exists.
        EventBus.getDefault().register(this);
        setTitleText(HnUiUtils.getString(R.string.Income_withdrawal));

        mWithdraw = new WithDraw();
        if (getIntent().getExtras() != null) {
            // When extras exist but lack this key, the type falls back to "agent"; with no extras
            // at all, neither the field nor mWithdraw gets a type.
            withdraw_type = getIntent().getExtras().getString("withdraw_type", "agent");
            mWithdraw.setWithdraw_type(withdraw_type);
        }

        // Until hnSuccess fills them, the watcher's limit, fee and rate keep their defaults.
        requestNet();//查看网络请求

        HnUtil.underLine(tvWithdrawalRules);//下划线
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_withdrawal;
    }

    @Override
    public void initData() {

//        在这里判断用户的输入的是否是正确的积分数量 在网络请求相应的时候保存两个数据，一个是可操作的乐点数，一个是所占兑换比率，然后做出相应的计算

        etLePointCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 0 while the server limit is unknown or the field is empty.
                if (can_do_coin!=null&&!TextUtils.isEmpty(etLePointCount.getText().toString())){

                    double canDoCoin= Double.parseDouble(can_do_coin);

                    // The literal "0" gets its own branch, so when the field is reset to 0 below,
                    // the re-fired watcher settles here instead of setting text again.
                    if (!etLePointCount.getText().toString().equals("0")){
                        if (!TextUtils.isEmpty(etLePointCount.getText().toString())&&Double.parseDouble(etLePointCount.getText().toString())>canDoCoin){

                            // Clamps to the limit, so with a limit of 300 a typed 500 becomes 300.
                            // setText fires this watcher again, and because the text now equals
                            // the limit it goes on to the calculation branch.
                            etLePointCount.setText(can_do_coin);

                        }else if (!TextUtils.isEmpty(etLePointCount.getText().toString())&&Double.parseDouble(etLePointCount.getText().toString())<=0){
                            // Values such as "-5" become "0", and the re-fired watcher then shows
                            // a payout of 0.
                            etLePointCount.setText(String.valueOf(0));
                        }else if (!TextUtils.isEmpty(etLePointCount.getText().toString())&&Double.parseDouble(etLePointCount.getText().toString())>0){
//                            进行计算
                            double lePoint= Double.parseDouble(etLePointCount.getText().toString());

                            // The rate is per 1000 points, less the fee fraction. With
                            // change_thousand_coin 50, free 0.1 and 200 points, this gives
                            // 50/1000*200*0.9 = 9.0.
                            double data=(change_thousand_coin/1000)*lePoint*(1-free);

                            // Rounded to two decimals, so 9.0 is shown as "9.00", formatted in the
                            // default locale.
                            tvWithdrawalCount.setText(String.format("%.2f",data));

                        }
                    }else {
                        tvWithdrawalCount.setText("0");
                    }
                }else {

                    tvWithdrawalCount.setText("0");

                }

            }
        });

    }

    /**
     * Callback from the payment picker: position is 0, 1 or 2 in the order of the three popup
     * options, and name is the label shown for it.
     */
    private interface OnSelectPayWay {
        /**
         * @param position pay_treasure=0 wechar=1 pay_paypal=2
         * @param name     显示的支付方式名称
         */
        void getSelectPay(int position, String name);
    }

    @OnClick({R.id.tv_selectAccount, R.id.tv_reflect,R.id.tv_Withdrawal_Rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectAccount:
                selectPayDialog(tvSelectAccount, new OnSelectPayWay() {
                    @Override
                    public void getSelectPay(int position, String name) {
                        tvSelectAccount.setText(name);
                        // The shown label comes from string resources, but account_type gets a
                        // fixed string for each position, and that fixed string is what checkNull
                        // sends.
                        switch (position) {
                            case 0://支付宝
                                account_type="支付宝";
                                break;
                            case 1://微信
                                account_type="微信";
                                break;
                            case 2://paypal
                                account_type="Paypal";
                                break;
                        }
                    }

                });
                break;
            case R.id.tv_Withdrawal_Rules:
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Intent.WEB_TITLE, HnUiUtils.getString(R.string.withdraw_action_rule));
                // The rules page gets is_chinese=1 only for a stored zh_CN setting; "es", an unset
                // value or any other language gives 0.
                int falg = 0;
                String language = PrefUtils.getString(Constants.SP.SET_LANGUAGE,"");
                if ("zh_CN".equals(language)) {
                    falg = 1;
                } else if ("es".equals(language)) {
                    falg = 0;
                }
                bundle.putString(Constants.Intent.WEB_URL, HnUrl.SERVER + "/base/withdrawRule?is_chinese=" + falg);
                ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
                break;
            case R.id.tv_reflect:
                // Submitting goes through the field checks, which open the verification page only
                // when the input passes.
                checkNull();
                break;
        }
    }

    //检查提现信息是否为空
    private void checkNull() {
        // The account is checked first; an empty one shows a toast and stops here.
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.account_is_not_null));
        } else if (!HnUtil.isEmpty(etLePointCount.getText().toString().trim())&&!"0".equals(etLePointCount.getText().toString().trim())) {
            mWithdraw.setAccount(etAccount.getText().toString().trim());
            // Parsed as a double and then cast, so a fractional count such as 12.7 is sent as 12.
            mWithdraw.setCoin((int) Double.parseDouble(etLePointCount.getText().toString().trim()));
            mWithdraw.setAccount_type(account_type);
            //跳转验证页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("payway", mWithdraw);
            ActivityUtil.switchTo(mActivity, WithDrawVerifyPhone.class,bundle);
        }
    }

    //选择支付方式
    private void selectPayDialog(View view, final OnSelectPayWay listener) {
        //加载布局
        View pop = mInflater.inflate(R.layout.pop_selectpay, null, false);
        TextView tv_pay_treasure = (TextView) pop.findViewById(R.id.tv_pay_treasure);
        TextView tv_wechar = (TextView) pop.findViewById(R.id.tv_wechar);
        TextView tv_pay_paypal = (TextView) pop.findViewById(R.id.tv_pay_paypal);
        //参数1，需要显示的布局，参数2，显示的宽度  参数3 显示的高度，参数4焦点
        mPopupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside touch lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.pop_list);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //改变透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window while the popup shows; the dismiss listener sets alpha
        // back to 1.0.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //监听关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams p = mActivity.getWindow().getAttributes();
                p.alpha = 1.0f;
                mActivity.getWindow().setAttributes(p);
            }
        });
        //设置点击事件
        tv_pay_treasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option reports its position and label first and then closes the popup,
                // which in turn triggers the dismiss listener that restores the window alpha.
                if (listener != null) {
                    listener.getSelectPay(0, HnUiUtils.getString(R.string.pay_treasure));
                }//消失
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        tv_wechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getSelectPay(1, HnUiUtils.getString(R.string.wechar));
                }//消失
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        tv_pay_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.getSelectPay(2, HnUiUtils.getString(R.string.pay_paypal));
                }//消失
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    //请求网络数据
    private void requestNet() {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        // Sent only when the activity was started with extras.
        if (withdraw_type != null) {
            params.put("withdraw_type", withdraw_type);
        }
        // The response is parsed into WithDrawReceive and is available as model inside hnSuccess.
        HnHttpUtils.request(mActivity, "/app/1/withdraw", params, mActivity.getClass().getName(), new HnResponseHandler<WithDrawReceive>(WithDrawReceive.class) {
            @Override
            public void hnSuccess(String response) {
                WithDrawReceive.WithDrawD d = model.getD();
                if (d != null) {
                    tvMobileAccount.setText(d.getTotal_coin());
                    can_do_coin=d.getCan_do_coin();
                    // Only the first currency entry is used, for both the shown exchange amount
                    // and the rate; a null or empty list leaves the earlier values in place.
                    if (d.getCurrency_list() != null && !d.getCurrency_list().isEmpty() && d.getCurrency_list().get(0) != null) {
                        tvExchangeEarns.setText(d.getCurrency_list().get(0).getChange_money() + "");
                    }
                    free=d.getFee();
                    if (d.getCurrency_list() != null && !d.getCurrency_list().isEmpty() && d.getCurrency_list().get(0) != null) {
                        // Parsed from a string; if the entry is missing, change_thousand_coin
                        // stays 0 and every calculated payout is 0.
                        change_thousand_coin=Double.parseDouble(d.getCurrency_list().get(0).getChange_thousand_coin());
                    }

                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On error only the message is shown; can_do_coin stays null, so the watcher keeps
                // showing 0.
                HnToast.showToastShort(msg);
            }

        });
    }

    @Subscribe
    public void money(HnDrawMoneyEvent event) {
        // e.g. a balance of 500 and money 200 shows 300 as the balance.
        int money = Integer.parseInt(event.getMoney());
        // The shown balance text is used as the current balance, parsed as a double and truncated
        // to an int before the subtraction.
        int balance = (int) Double.parseDouble(tvMobileAccount.getText().toString().trim()) - money;
        tvMobileAccount.setText(balance + "");
    }

    @Subscribe
    public void reselMoneyEvent(HnReselFinisEvent event) {
        // Closes through the app manager only when the event asks for it; other events of this
        // type are ignored.
        if (event.isClose) HnAppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
