/*
 * Shows a list of top-up amounts. The first five rows are fixed packages showing a coin count and
 * a price, and any row from index 5 onward is a free-form amount field. Tapping a row stores its
 * index in lastPosition and redraws the list. On redraw the selected row is highlighted and posts
 * its amount as an HnTopUpMoneyEvent on the default EventBus. For a fixed row that amount is the
 * item's money, and for the input row it is the typed text, posted again on every edit through a
 * TextWatcher kept in the row's view holder.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.PayListModel;
import com.hn.oversea.enentbus.HnTopUpMoneyEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnTopUpMoneyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Used as given and indexed directly by getView, so it must hold an item for every position
     * that getCount reports.
     */
    private List<PayListModel.PayListD.ListBean> mListBean;
    private String minMonery, ratio;
    //记录最后一次选中的位置
    private int lastPosition = -1;

    /**
     * No row starts selected, since lastPosition begins at -1, so nothing is highlighted or posted
     * until the first tap.
     */
    public HnTopUpMoneyAdapter(List<PayListModel.PayListD.ListBean> listBean, Context context, String ratio, String customMinMoney) {
        this.mListBean = listBean;
        this.mContext = context;
        this.minMonery = customMinMoney;
        this.ratio = customMinMoney;

    }

    @Override
    public int getCount() {
        // An empty list yields 0, so the list shows no rows.
        return mListBean.size() > 0 ? mListBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise it returns the item at position.
        return mListBean.size() > 0 ? mListBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PayListModel.PayListD.ListBean listBean = mListBean.get(position);
        int type = getItemViewType(position);
        oneViewHolder oneViewHolder = null;
        if (convertView == null) {
            oneViewHolder = new oneViewHolder();
            convertView = View.inflate(mContext, R.layout.item_topup_one, null);
            oneViewHolder.itemOneLv = (RelativeLayout) convertView.findViewById(R.id.item_one_lv);
            oneViewHolder.happyMoneyTv = (TextView) convertView.findViewById(R.id.item_happy_money_tv);
            oneViewHolder.priceTv = (TextView) convertView.findViewById(R.id.item_price_tv);
            oneViewHolder.inputEt = (EditText) convertView.findViewById(R.id.item_input_et);
            oneViewHolder.signImg = (ImageView) convertView.findViewById(R.id.item_sign_img);
            convertView.setTag(oneViewHolder);
        } else {
            oneViewHolder = (oneViewHolder) convertView.getTag();
        }
        // A recycled view keeps the watcher from the row it last showed. Detaching it first stops
        // typing in a reused field from posting amounts for a row that is no longer selected, and
        // stops watchers from piling up on one EditText.
        if (oneViewHolder.textWatcher != null) {
            oneViewHolder.inputEt.removeTextChangedListener(oneViewHolder.textWatcher);
            oneViewHolder.textWatcher = null;
        }


        // The selected row posts its amount on every redraw of that row, not only when it is
        // tapped.
        if (lastPosition == position) {
            oneViewHolder.itemOneLv.setBackground(HnUiUtils.getResources().getDrawable(R.drawable.bg_pink_border_styles));
            oneViewHolder.happyMoneyTv.setTextColor(Color.parseColor("#F060A1"));
            oneViewHolder.priceTv.setTextColor(Color.parseColor("#F060A1"));

            // Because lastPosition equals position here, this splits by row. For indices 0 to 4
            // the package money is posted, so selecting index 2 posts item 2's getMoney(). Index 5
            // and above use the typed amount.
            if (lastPosition < 5) {
                String money = mListBean.get(position).getMoney();
                setMoneyEvent(money);
            } else {
                if (lastPosition == position) {
                    // The text is read before the watcher is attached so the amount already in the
                    // field is posted at once. That is an empty string when nothing has been typed
                    // yet.
                    final String inputText = oneViewHolder.inputEt.getText().toString().trim();

                    oneViewHolder.textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            setMoneyEvent(s.toString());

                        }
                    };
                    // From here on each edit posts the new text through afterTextChanged, until
                    // the next bind of this holder detaches the watcher.
                    oneViewHolder.inputEt.addTextChangedListener(oneViewHolder.textWatcher);
                    setMoneyEvent(inputText);
                }

            }
        } else {
            // Unselected rows get a gray border and text and post nothing.
            oneViewHolder.itemOneLv.setBackground(HnUiUtils.getResources().getDrawable(R.drawable.bg_gray_border_styles));
            oneViewHolder.happyMoneyTv.setTextColor(Color.parseColor("#333333"));
            oneViewHolder.priceTv.setTextColor(Color.parseColor("#999999"));
        }

        // Rows 0 to 4 show the coin count with the le_point suffix and a ￥ price. Every later row
        // hides both and shows the input field and sign image instead.
        if (position < 5) {
            oneViewHolder.happyMoneyTv.setVisibility(View.VISIBLE);
            oneViewHolder.priceTv.setVisibility(View.VISIBLE);
            oneViewHolder.inputEt.setVisibility(View.GONE);
            oneViewHolder.signImg.setVisibility(View.GONE);

            oneViewHolder.happyMoneyTv.setText((mListBean.get(position).getCoin()) + HnUiUtils.getString(R.string.le_point));
            oneViewHolder.priceTv.setText("￥" + mListBean.get(position).getMoney());
        } else {

            oneViewHolder.happyMoneyTv.setVisibility(View.GONE);
            oneViewHolder.priceTv.setVisibility(View.GONE);

            oneViewHolder.inputEt.setVisibility(View.VISIBLE);
            oneViewHolder.signImg.setVisibility(View.VISIBLE);
        }

        // The field has its own click listener so that tapping inside it also selects the row.
        // Both listeners capture this bind's position, so they are replaced on every bind.
        oneViewHolder.inputEt.setOnClickListener(new View.OnClickListener() {  //最后一项的点击
            @Override
            public void onClick(View view) {
                lastPosition = position;
                notifyDataSetChanged();
            }
        });
        oneViewHolder.itemOneLv.setOnClickListener(new View.OnClickListener() {  //每一项的点击
            @Override
            public void onClick(View v) {
                lastPosition = position;
                notifyDataSetChanged();
            }
        });


        return convertView;
    }


    /**
     * 发送一个EventBus给充值页面，当选中某一项时，告诉付款页面
     */
    private void setMoneyEvent(String money) {
        // The value is posted with no check, so an empty or non-numeric string is sent as is.
        HnLogUtils.d("--金钱-->" + money);
        EventBus.getDefault().post(new HnTopUpMoneyEvent(money));

    }

    /**
     * Caches the row's views on the convertView tag, along with the one watcher attached to
     * inputEt, so getView can detach it when the view is reused.
     */
    class oneViewHolder {
        RelativeLayout itemOneLv;
        TextView happyMoneyTv;
        TextView priceTv;
        EditText inputEt;
        ImageView signImg;
        TextWatcher textWatcher;
    }


}
