/*
 * Copies each view of the activity's layout into the matching field of the activity, looking each
 * one up by resource id, and hooks the back, input, emoji and send views to the activity's single
 * onClick method. bind must run once the layout is in place, because every lookup is a required
 * one. unbind clears the same eleven fields, so the activity stops holding the views.
 */
package com.hn.oversea.privateletter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class PrivateChatActivity$$ViewBinder<T extends PrivateChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error message, where it names the field, and the
    // method if one was wired, that needed the view.
    view = finder.findRequiredView(source, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    target.mPrivateChatNick = finder.castView(view, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    view = finder.findRequiredView(source, R.id.private_chat_close, "field 'mPrivateChatClose'");
    target.mPrivateChatClose = finder.castView(view, R.id.private_chat_close, "field 'mPrivateChatClose'");
    // One view serves both the field and the click handler, so it is fetched once and the listener
    // is set on that same instance right after the cast.
    view = finder.findRequiredView(source, R.id.private_chat_back, "field 'mPrivateChatBack' and method 'onClick'");
    target.mPrivateChatBack = finder.castView(view, R.id.private_chat_back, "field 'mPrivateChatBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // delivered, so a fast double tap on back or send reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer'");
    target.mTopContainer = finder.castView(view, R.id.top_container, "field 'mTopContainer'");
    view = finder.findRequiredView(source, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    target.mPrivateChatListview = finder.castView(view, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    view = finder.findRequiredView(source, R.id.private_chat_input, "field 'mPrivateChatInput' and method 'onClick'");
    target.mPrivateChatInput = finder.castView(view, R.id.private_chat_input, "field 'mPrivateChatInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_emoj, "field 'mPrivateChatEmoj' and method 'onClick'");
    target.mPrivateChatEmoj = finder.castView(view, R.id.private_chat_emoj, "field 'mPrivateChatEmoj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_send, "field 'mPrivateChatSend' and method 'onClick'");
    target.mPrivateChatSend = finder.castView(view, R.id.private_chat_send, "field 'mPrivateChatSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.outcontainer, "field 'mOutcontainer'");
    target.mOutcontainer = finder.castView(view, R.id.outcontainer, "field 'mOutcontainer'");
    view = finder.findRequiredView(source, R.id.Container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.Container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = finder.castView(view, R.id.swiperefresh, "field 'mSwiperefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mPrivateChatNick = null;
    target.mPrivateChatClose = null;
    target.mPrivateChatBack = null;
    target.mTopContainer = null;
    target.mPrivateChatListview = null;
    target.mPrivateChatInput = null;
    target.mPrivateChatEmoj = null;
    target.mPrivateChatSend = null;
    target.mOutcontainer = null;
    target.mContainer = null;
    target.mSwiperefresh = null;
  }
}
