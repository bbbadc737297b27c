/*
 * Feeds a live-room message list from three parallel lists that share an index: sender beans,
 * message texts and a type string per message. getItemViewType maps each type string to one of
 * nine row kinds. getView inflates or reuses a view with the matching holder, then fills it from
 * the sender and text at that position. The text list alone sets the row count, so callers must
 * keep the other two lists at least as long and append to all three together.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.holder.GagHolder;
import com.hn.oversea.adapter.holder.KlickHolder;
import com.hn.oversea.adapter.holder.LeaveHolder;
import com.hn.oversea.adapter.holder.MessageHolder;
import com.hn.oversea.adapter.holder.NotifyHolder;
import com.hn.oversea.adapter.holder.PriseHolder;
import com.hn.oversea.adapter.holder.RewardHolder;
import com.hn.oversea.adapter.holder.SendGiftHolder;
import com.hn.oversea.adapter.holder.WelcomeHolder;
import com.hn.oversea.bean.SocketFuserBean;

import java.util.ArrayList;

public class AnchorRoomMessageAdapter extends BaseAdapter {
	private String TAG = "AnchorRoomMessageAdapter";
	/**
	 * The constructor stores the caller's lists by reference, so changes the caller makes show up
	 * on the next refresh.
	 */
	private final ArrayList<SocketFuserBean> dataList;
	private final ArrayList<String> msg;
	private final ArrayList<String> typeList;
	/**
	 * Used only to inflate row layouts.
	 */
	private final Context context;
	
	@Override
	public int getItemViewType(int position) {
		
		// Matches are exact and case-sensitive except for leave, which ignores case; for example
		// "Leave" gives LEAVE_TYPE, but "Notice" matches nothing.
		String type = typeList.get(position);
		if (type.equals("notice")) {
			return NOTIFY_TYPE;
		} else if (type.equals("sendpubmsg")) {
			return MSG_TYPE;
		}else if (type.equals("sendgift")) {
			return SENDGIFT_TYPE;
		}else if (type.equals("addkick")) {
			return KLICK_TYPE;
		}else if (type.equals("addmute")) {
			return GAG_TYPE;
		}else if (type.equals("welcome")) {
			return WELCOME_TYPE;
		}else if (type.equals("USER_REWARD")) {
			return REWARD_TYPE;
		}else if (type.equals("prise")) {
			return PRISE_TYPE;
		}else if ("leave".equalsIgnoreCase(type)) {
			// leave 使用单独的类型
			return LEAVE_TYPE;
		}
		// Any other type string yields -1.
		return -1;
	}
	
	private static final int NOTIFY_TYPE = 0;
	private static final int MSG_TYPE = 1;
	private static final int SENDGIFT_TYPE = 2;
	private static final int KLICK_TYPE = 3;
	private static final int GAG_TYPE = 4;
	private static final int WELCOME_TYPE = 5;
	private static final int REWARD_TYPE = 6;
	private static final int PRISE_TYPE = 7;
	private static final int LEAVE_TYPE = 8;
	/**
	 * ListView expects every value from getItemViewType to lie between 0 and count minus one, so
	 * this must stay one more than the largest constant, here 8 + 1 = 9.
	 */
	private static final int TYPE_COUNT = 9;
	
	@Override
	public int getViewTypeCount() {
		
		return TYPE_COUNT;
	}
	
	/**
	 * Takes the three lists in the order sender, text, type; nothing is checked here for size or
	 * null.
	 */
	public AnchorRoomMessageAdapter(Context context, ArrayList<SocketFuserBean> user, ArrayList<String> msg, ArrayList<String> typeList) {
		this.context = context;
		this.dataList = user;
		this.msg = msg;
		this.typeList = typeList;
	}
	
	@Override
	public int getCount() {
		// Only msg decides the count, so a null or empty list gives 0 rows.
		return msg != null && msg.size() > 0 ? msg.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return (msg != null && msg.size() > 0) ? msg.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type decides both the layout and which holder class is created or read back.
		int itemViewType = getItemViewType(position);
		MessageHolder msgholder = null;
		NotifyHolder notifyholder = null;
		SendGiftHolder sendGiftholder = null;
		KlickHolder klickholder = null;
		GagHolder gagholder = null;
		WelcomeHolder welcomeholder = null;
		RewardHolder rewardholder = null;
		PriseHolder priseholder = null;
		// Only the holder for the current type gets assigned; the others stay null.
		LeaveHolder leaveholder = null;
		Object holder = null;
		// For a fresh view, every type except notice uses the message layout but gets its own
		// holder class, stored as the view's tag.
		if (convertView == null) {
			switch (itemViewType) {
				case NOTIFY_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
					notifyholder = new NotifyHolder(convertView);
					convertView.setTag(notifyholder);
					break;
				case MSG_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					msgholder = new MessageHolder(convertView);
					convertView.setTag(msgholder);
					break;
				case SENDGIFT_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					sendGiftholder = new SendGiftHolder(convertView);
					convertView.setTag(sendGiftholder);
					break;
				case KLICK_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					klickholder = new KlickHolder(convertView);
					convertView.setTag(klickholder);
					break;
				case GAG_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					gagholder = new GagHolder(convertView);
					convertView.setTag(gagholder);
					break;
				case WELCOME_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					welcomeholder = new WelcomeHolder(convertView);
					convertView.setTag(welcomeholder);
					break;
				case REWARD_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					rewardholder = new RewardHolder(convertView);
					convertView.setTag(rewardholder);
					break;
				case PRISE_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					priseholder = new PriseHolder(convertView);
					convertView.setTag(priseholder);
					break;
				case LEAVE_TYPE:
					convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
					leaveholder = new LeaveHolder(convertView);
					convertView.setTag(leaveholder);
					break;
			}
		} else {
			// ListView hands back only views of the same type, so the tag is cast to the holder
			// class made for that type.
			switch (itemViewType) {
				case NOTIFY_TYPE:
					holder = convertView.getTag();
					notifyholder = (NotifyHolder) holder;
					break;
				case MSG_TYPE:
					holder = convertView.getTag();
					msgholder = (MessageHolder) holder;
					break;
				case SENDGIFT_TYPE:
					holder = convertView.getTag();
					sendGiftholder = (SendGiftHolder) holder;
					break;
				case KLICK_TYPE:
					holder = convertView.getTag();
					klickholder = (KlickHolder) holder;
					break;
				case GAG_TYPE:
					holder = convertView.getTag();
					gagholder = (GagHolder) holder;
					break;
				case WELCOME_TYPE:
					holder = convertView.getTag();
					welcomeholder = (WelcomeHolder) holder;
					break;
				case REWARD_TYPE:
					holder = convertView.getTag();
					rewardholder = (RewardHolder) holder;
					break;
				case PRISE_TYPE:
					holder = convertView.getTag();
					priseholder = (PriseHolder) holder;
					break;
				case LEAVE_TYPE:
					holder = convertView.getTag();
					leaveholder = (LeaveHolder) holder;
					break;
			}
		}
		// dataList must have an entry at every message index, even for notice rows, which ignore
		// the sender.
		SocketFuserBean user = dataList.get(position);
		String userMsg = msg.get(position);
		// Logs the text on every bind, so scrolling writes one log line per row shown.
		HnUtil.log(TAG,"getView中userMsg每条数据为："+userMsg);
		switch (itemViewType) {
			case NOTIFY_TYPE:
				// Notice rows show only the text, with no level or nick.
				notifyholder.mMsg.setText(userMsg);
				break;
			case MSG_TYPE:
				// Plain chat rows keep the layout's default text colour, while every other typed
				// row sets its colour on each bind.
				String userLv = user.getRichlvl();
				String userNick = user.getNick();
				// setData passes the whole sender to the holder before the level, the nick with a
				// trailing colon, and the text are filled in.
				msgholder.setData(user);
				msgholder.mLv.setText(userLv);
				msgholder.mNick.setText(userNick + ":");
				msgholder.mMsg.setText(userMsg);
				break;
			case SENDGIFT_TYPE:
				String giftlv = user.getRichlvl();
				String giftnick = user.getNick();
				sendGiftholder.setData(user);
				sendGiftholder.mLv.setText(giftlv);
				
				sendGiftholder.mNick.setText(giftnick + ":");
				sendGiftholder.mMsg.setTextColor(Color.parseColor("#f75555"));
				
				sendGiftholder.mMsg.setText(userMsg);
				break;
			case KLICK_TYPE:
				String klicklv = user.getRichlvl();
				String klicknick = user.getNick();
				klickholder.setData(user);
				klickholder.mLv.setText(klicklv);
				
				klickholder.mNick.setText(klicknick + ":");
				// Kick and mute rows share one message colour, which differs from the colour used
				// by gift, reward and prise rows.
				klickholder.mMsg.setTextColor(Color.parseColor("#70D6F0"));
				
				klickholder.mMsg.setText(userMsg);
				break;
			case GAG_TYPE:
				String gaglv = user.getRichlvl();
				String gagnick = user.getNick();
				gagholder.setData(user);
				gagholder.mLv.setText(gaglv);
				
				gagholder.mNick.setText(gagnick + ":");
				gagholder.mMsg.setTextColor(Color.parseColor("#70D6F0"));
				
				gagholder.mMsg.setText(userMsg);
				break;
			case WELCOME_TYPE:
				String welcomelv = user.getRichlvl();
				String welcomenick = user.getNick();
				welcomeholder.setData(user);
				welcomeholder.mLv.setText(welcomelv);

				welcomeholder.mNick.setText(welcomenick + ":");
				welcomeholder.mMsg.setTextColor(Color.parseColor("#f73131"));
				
				welcomeholder.mMsg.setText(userMsg);

				break;
			case REWARD_TYPE:
				String lv = user.getRichlvl();
				String nick = user.getNick();
				rewardholder.setData(user);
				rewardholder.mLv.setText(lv);

				rewardholder.mNick.setText(nick + ":");
				rewardholder.mMsg.setTextColor(Color.parseColor("#f75555"));
				
				rewardholder.mMsg.setText(userMsg);
				break;
			case PRISE_TYPE:
				String priselv = user.getRichlvl();
				String prisenick = user.getNick();
				priseholder.setData(user);
				priseholder.mLv.setText(priselv);

				priseholder.mNick.setText(prisenick + ":");
				priseholder.mMsg.setTextColor(Color.parseColor("#f75555"));
				
				priseholder.mMsg.setText(userMsg);
				break;
			case LEAVE_TYPE:
				String leavelv = user.getRichlvl();
				String leavenick = user.getNick();
				leaveholder.setData(user);
				// Unlike the other types, the leave row writes level and nick only when the level
				// is non-empty.
				if (!TextUtils.isEmpty(leavelv)) {
					leaveholder.mLv.setText(leavelv);
				}

				if (!TextUtils.isEmpty(leavelv)) {
					leaveholder.mNick.setText(leavenick + ":");
				}
				// Leave rows use the same message colour as welcome rows.
				leaveholder.mMsg.setTextColor(Color.parseColor("#f73131"));

				leaveholder.mMsg.setText(userMsg);
				break;
		}
		return convertView;
	}
}
