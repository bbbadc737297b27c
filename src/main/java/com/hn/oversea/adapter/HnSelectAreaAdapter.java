/*
 * Lists countries with their dialling codes, and passes a code string to a registered listener
 * when a row is tapped. The caller supplies the list and must register the listener through
 * setOnImteListener before any tap. Each tap reports the entry's abbreviation joined to its code,
 * such as an abbreviation X with code 44 giving "X+44".
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.oversea.R;
import com.hn.oversea.bean.HnSelectAreaBean;

import java.util.List;

/**
 * 选择区号
 */
public class HnSelectAreaAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private Context mContext;
    private List<HnSelectAreaBean> mAreaBeen;
    /**
     * Set only through setOnImteListener; a tap before that call dereferences null.
     */
    private onItemListener mOnItemListener;
    /**
     * Never assigned or read in this adapter.
     */
    private String mPhoneInfo;



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView areaCountryTv; //国家
        public TextView areaNumberTv;  //区号
        public ViewHolder(View itemView) {
            super(itemView);
            areaCountryTv = (TextView) itemView.findViewById(R.id.item_area_country_tv);
            areaNumberTv = (TextView) itemView.findViewById(R.id.item_area_number_tv);
        }
    }


    public HnSelectAreaAdapter(Context context,List<HnSelectAreaBean> areaBeen){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mAreaBeen = areaBeen;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_select_area, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final HnSelectAreaBean areaBean = mAreaBeen.get(position);
        viewHolder.areaCountryTv.setText(areaBean.getName());
        // The code is shown with a leading plus, for example code 44 appears as "+44".
        viewHolder.areaNumberTv.setText("+"+areaBean.getCode());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported value is the abbreviation, a literal "+", then the code, with no
                // separator besides the plus.
                mOnItemListener.setNumber(areaBean.getAbbr()+"+"+areaBean.getCode());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // Equivalent to returning size(); the list must not be null.
        return mAreaBeen.size() > 0 ? mAreaBeen.size() : 0;
    }

    public void setOnImteListener(onItemListener imteListener) {
        mOnItemListener = imteListener;
    }
    /**
     * Callback that receives the formatted abbreviation-plus-code string of the tapped row.
     */
    public interface  onItemListener {
        void setNumber(String number) ;
    }

}
