/*
 * Shows the top-up screen: it loads recharge amount options from the server into the grid,
 * remembers the amount the user picks, and on the confirm button asks the server to create an
 * order, then opens the Payssion checkout for it. The amount arrives through an EventBus
 * HnTopUpMoneyEvent, so the activity registers in initView and unregisters in onDestroy. Payment
 * outcomes come back in onActivityResult, keyed by Payssion result codes. A PayPal service is also
 * started with a static configuration, and helpers for PayPal checkout and server notification sit
 * alongside it.
 */
package com.hn.oversea.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnTopUpMoneyAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.PayssionBean;
import com.hn.oversea.bean.model.ExchangeDataForPayList;
import com.hn.oversea.bean.model.PayListModel;
import com.hn.oversea.bean.model.PayssionModel;
import com.hn.oversea.bean.model.TopUpModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.enentbus.HnTopUpMoneyEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.HnMyGridView;
import com.hn.oversea.widget.HnMyListView;
import com.loopj.android.http.RequestParams;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.payssion.android.sdk.PayssionActivity;
import com.payssion.android.sdk.model.PayRequest;
import com.payssion.android.sdk.model.PayResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnTopUpActivity extends BaseFragmentActivity {

    @Bind(R.id.tv_mobileAccount)
    TextView tvMobileAccount;
    @Bind(R.id.topup_gv)
    HnMyGridView mTopupGv;
    @Bind(R.id.listView)
    HnMyListView listView;
    @Bind(R.id.btn_justTopUp)
    TextView btn_justTopUp;
    /**
     * Holds the amount the user chose and is written only by topupEvent. It stays null until an
     * event arrives, and in that case selectPayType shows the please-input-money toast instead of
     * sending a request.
     */
    private String mMoney = null;
    /**
     * Filled in initData with one entry per imgList icon; its first entry supplies the default
     * mPayType.
     */
    private List<TopUpModel> payWayList = new ArrayList<TopUpModel>();
    private HnTopUpMoneyAdapter mTopUpAdapter;
    /**
     * These icons are paired by index with the pay_way string array in initData, so that array
     * needs at least three entries.
     */
    private int[] imgList = new int[]{R.mipmap.zhifubao_payment, R.mipmap.weixin_payment, R.mipmap.paypal_payment};
    private String mPayType;
    private String mPayInvoice;
    /**
     * Serves as the request tag for the createpay and notifyPayPal calls.
     */
    private String TAG = this.getClass().getSimpleName();


    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_SANDBOX;
    private static String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
    private static final int REQUEST_CODE_PROFILE_SHARING = 3;

    /**
     * Built once when the class loads, from the values CONFIG_ENVIRONMENT and CONFIG_CLIENT_ID
     * hold at that moment; a later assignment to CONFIG_CLIENT_ID does not change it. The same
     * object goes to both PayPalService and PaymentActivity.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID);


    /**
     * Set to the currency of the first pay-list group when getPayList succeeds.
     */
    private String mCurrency;

    /**
     * @return The resource layout id for the view for this Activity
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_topup;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before anything else so topupEvent can receive amounts as soon as the grid is
        // used; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setTitleText(HnUiUtils.getString(R.string.topup));

        Intent intent = new Intent(this, PayPalService.class);

        // The balance text is set only when the caller passed a non-empty USER_MONEY extra;
        // otherwise the layout's own text stays.
        String userMoney = getIntent().getStringExtra(Constants.SP.USER_MONEY);
        if (!HnUtil.isEmpty(userMoney)) {
            tvMobileAccount.setText(userMoney);
        }
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        // The service starts with the same static config that onBuyPressed later hands to
        // PaymentActivity.
        startService(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The pay-list request is asynchronous, so the grid is filled later in its callback while
        // the loop below runs at once.
        requestPayList();

        String[] payWays = HnUiUtils.getStrings(R.array.pay_way);

        // Each pass pairs payWays[i] with imgList[i]. For example, index 1 pairs payWays[1] with
        // the second icon, and the loop yields three entries in all.
        for (int i = 0; i < imgList.length; i++) {
            TopUpModel upModel = null;
            if (i == 0) {
                upModel = new TopUpModel(payWays[i], imgList[i]);
            } else {
                upModel = new TopUpModel(payWays[i], imgList[i]);
            }

            payWayList.add(upModel);
        }


        // The first payment method becomes the default mPayType.
        TopUpModel upModel = payWayList.get(0);
        mPayType = upModel.getPay_desc();
    }

    ExchangeDataForPayList pay;

    private void requestPayList() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getPayList", null, mActivity.getClass().getName(), new HnResponseHandler<PayListModel>(PayListModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Only the first group of d is used. If d is present but empty, get(0) throws, so
                // the server must send at least one group.
                List<PayListModel.PayListD> d = model.getD();
                if (d != null) {
                    PayListModel.PayListD payListD = d.get(0);
                    if (payListD != null) {
                        fillData(payListD.getList(), payListD.getCustom_ratio(), payListD.getCustom_min_money());

                        mCurrency = payListD.getCurrency();
                        PayListModel.PayListD.ListBean bean = payListD.getList().get(0);
                        // Inserts a null at index 5, which shifts the sixth and later amount items
                        // down by one. The list needs at least five items or add throws
                        // IndexOutOfBoundsException, and the adapter receives the list with that
                        // null entry in it.
                        payListD.getList().add(5, null);
                        mTopUpAdapter = new HnTopUpMoneyAdapter(payListD.getList(), HnTopUpActivity.this, payListD.getCustom_min_money(), payListD.getCustom_ratio());

                        // The grid field is checked for null because this callback runs
                        // asynchronously, some time after the request was made.
                        if (mTopupGv != null) {
                            mTopupGv.setAdapter(mTopUpAdapter);
                        }
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    private void fillData(List<PayListModel.PayListD.ListBean> listBean, String ratio, String minMonery) {

    }

    /**
     * Bound through the ViewBinder; the confirm button is the only id this method handles.
     */
    @OnClick({R.id.btn_justTopUp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_justTopUp:
                //就充这么多/确定充值
                selectPayType(mMoney);
                break;
        }
    }

    private String api_key;
    private String secret_key;

    /**
     * Needs a non-empty amount; otherwise only a toast appears and nothing is sent. When the
     * server answers with c == 1, its order data drive the Payssion launch. Any other c shows the
     * server's message m, and a transport error shows msg.
     */
    private void selectPayType(String money) {
        if (HnUtil.isEmpty(money)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.please_input_money));
        } else {
            RequestParams params = new RequestParams();
            params.put("money", money);
            params.put("op", "app");
            HnHttpUtils.post1Request(this, "/app/1/createpay", params, TAG, new HnResponseHandler<PayssionModel>(PayssionModel.class) {
                @Override
                public void hnSuccess(String response) {
                    if (model.getC() == 1) {
                        PayssionBean result = model.getD();
                        if (result != null) {
                            // The keys are kept in fields as well as passed on, so they outlive
                            // this callback.
                            api_key = result.getApi_key();
                            secret_key = result.getSecret_key();
                            String currency = result.getCurrency();
                            String description = result.getDescription();
                            String order_id = result.getOrder_id();
                            String amount = result.getAmount();
                            // An empty amount skips payment without any message, and a non-numeric
                            // one makes Double.valueOf throw. For example, "9.99" becomes 9.99 and
                            // is passed on as the charge amount.
                            if (!TextUtils.isEmpty(amount)) {
                                double pay_amount = Double.valueOf(amount);
                                payssion(api_key, secret_key, currency, description, order_id, pay_amount);
                            }
                        }
                    } else {
                        String msg = model.getM();
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    /**
     * Packs the server-issued order into a PayRequest in live mode with an empty payer reference,
     * then starts PayssionActivity for a result. The outcome returns to onActivityResult under
     * request code 0.
     */
    private void payssion(String api_key, String secret_key, String currency, String description, String order_id, double amount) {
        String ref = "";
        Intent intent = new Intent(HnTopUpActivity.this, PayssionActivity.class);

        intent.putExtra("request", new PayRequest().
                setLiveMode(true).
                setAPIKey(api_key).
                setAmount(amount).
                setCurrency(currency).
                setDescription(description).
                setOrderId(order_id).
                setSecretKey(secret_key)
                .setPayerRef(ref)
        );
        startActivityForResult(intent, 0);
    }

    /**
     * Opens PayPal's PaymentActivity with the shared config and the given payment, under
     * REQUEST_CODE_PAYMENT.
     */
    private void onBuyPressed(PayPalPayment palPayment) {

        Intent intent = new Intent(HnTopUpActivity.this, PaymentActivity.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);

        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, palPayment);

        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    private void payCallBack(String order, String paymentjson) {
        RequestParams param = new RequestParams();
        // The post goes out when at least one of order or paymentjson is non-empty; nothing is
        // sent only when both are empty.
        if (!HnUtil.isEmpty(order) || !HnUtil.isEmpty(paymentjson)) {
            param.put("order_sn", order);
            param.put("paymentClientJson", paymentjson);
            HnHttpUtils.requestPost("/app/1/notifyPayPal", param, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {

                }

                @Override
                public void hnErr(int errCode, String msg) {

                }
            });
        }

    }

    private void sendAuthorizationToServer(PayPalAuthorization authorization) {

    }

    protected void displayResultText(String result) {
        Toast.makeText(
                getApplicationContext(),
                result, Toast.LENGTH_LONG)
                .show();
    }

    @Subscribe
    public void topupEvent(HnTopUpMoneyEvent event) {
        // Each event overwrites the earlier pick, so the last event before the button press
        // decides the amount.
        mMoney = event.getMoney();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除订阅:
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(getClass().getSimpleName(), "onActivityResult");
        // Dispatch is on resultCode, not requestCode. 770, 771 and 772 are the Payssion outcomes;
        // any other code, including RESULT_OK (-1) and RESULT_CANCELED (0), falls to default.
        switch (resultCode) {
            // Payssion 支付成功
            case 770:
                if (data != null) {
                    // The PayResponse arrives as a Serializable under the "data" key.
                    PayResponse response = (PayResponse) data.getSerializableExtra("data");

                    if (response != null) {
                        String transactionId = response.getTransactionId();
                        String orderId = response.getOrderId();
                    }
                }
                break;
            // Payssion 支付取消
            case 771:
                Log.v(getClass().getSimpleName(), "RESULT_CANCELED");
                break;
            // Payssion 支付错误
            case 772:
                if (data != null) {
                    String des = data.getStringExtra("description");
                    Log.v(getClass().getSimpleName(), "RESULT_ERROR" + des);
                }
                break;
            default:
                break;
        }

        // The base-class handling runs after the Payssion cases, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
