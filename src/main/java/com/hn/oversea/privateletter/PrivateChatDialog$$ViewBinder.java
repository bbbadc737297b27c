/*
 * Copies nine views from a PrivateChatDialog layout into the dialog's fields, each looked up by id
 * and cast to the field's type. Four of them (close, input, emoji and send) also get a click
 * listener that forwards to the dialog's single onClick method, which then switches on the view
 * id. bind must run before the dialog touches any of these fields, and unbind clears them again
 * once the view is torn down.
 */
package com.hn.oversea.privateletter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class PrivateChatDialog$$ViewBinder<T extends PrivateChatDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is not in the layout, so a missing view shows up at
    // bind time and not later as a null field. The text argument only names the field and method
    // for that error message.
    view = finder.findRequiredView(source, R.id.private_chat_close, "field 'mPrivateChatClose' and method 'onClick'");
    target.mPrivateChatClose = finder.castView(view, R.id.private_chat_close, "field 'mPrivateChatClose'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap on send starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    target.mPrivateChatListview = finder.castView(view, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    view = finder.findRequiredView(source, R.id.private_chat_input, "field 'mPrivateChatInput' and method 'onClick'");
    target.mPrivateChatInput = finder.castView(view, R.id.private_chat_input, "field 'mPrivateChatInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_emoj, "field 'mPrivateChatEmoj' and method 'onClick'");
    target.mPrivateChatEmoj = finder.castView(view, R.id.private_chat_emoj, "field 'mPrivateChatEmoj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_send, "field 'mPrivateChatSend' and method 'onClick'");
    target.mPrivateChatSend = finder.castView(view, R.id.private_chat_send, "field 'mPrivateChatSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    target.mPrivateChatNick = finder.castView(view, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = finder.castView(view, R.id.swiperefresh, "field 'mSwiperefresh'");
    view = finder.findRequiredView(source, R.id.Container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.Container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.outcontainer, "field 'mOutcontainer'");
    target.mOutcontainer = finder.castView(view, R.id.outcontainer, "field 'mOutcontainer'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind set is nulled here, so the dialog keeps no reference to the destroyed
    // view hierarchy.
    target.mPrivateChatClose = null;
    target.mPrivateChatListview = null;
    target.mPrivateChatInput = null;
    target.mPrivateChatEmoj = null;
    target.mPrivateChatSend = null;
    target.mPrivateChatNick = null;
    target.mSwiperefresh = null;
    target.mContainer = null;
    target.mOutcontainer = null;
  }
}
