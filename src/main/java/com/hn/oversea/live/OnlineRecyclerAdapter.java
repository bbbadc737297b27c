/*
 * Shows up to thirty avatar images from a list of upload names, each loaded from the server's
 * upload path, and reports a tap on an avatar through the default EventBus with its position and
 * view. The adapter keeps the caller's list itself, so the caller must notify the adapter after
 * changing it.
 */
package com.hn.oversea.live;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.enentbus.OnlineHeaderEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OnlineRecyclerAdapter extends RecyclerView.Adapter<OnlineRecyclerAdapter.MyViewHolder>  {
    private final ArrayList<String> avatar;
    private final Context context;

    public OnlineRecyclerAdapter(Context context, ArrayList<String> avatar){
        this.avatar = avatar;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.online_recyclerview, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (avatar != null) {
            String s = avatar.get(position);
            // A name such as a.jpg becomes the server root followed by /upload/a.jpg.
            String portrait = HnUrl.SERVER+ "/upload/" + s;
            Uri uri = Uri.parse(portrait);
            if (holder.onlineHeader != null &&uri!=null) {
                holder.onlineHeader.setImageURI(uri);
                holder.onlineHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time, so it can be stale if items
                        // move without a rebind.
                        EventBus.getDefault().post(new OnlineHeaderEvent(position,v));

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count: 45 names show 30 rows, 12 names show 12.
        return avatar.size()<=30?avatar.size():30;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        FrescoImageView onlineHeader;

        public MyViewHolder(View itemView) {
            super(itemView);
            onlineHeader = (FrescoImageView) itemView.findViewById(R.id.online_header);

        }
    }
}
