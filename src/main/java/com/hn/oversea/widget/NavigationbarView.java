/*
 * Toolbar built by inflating view_navigationbar into itself. It has a left image button, a title,
 * two right text buttons and two unread-marker images. The setters change those children directly.
 * Setting the right-button text also clears that button's background and icons and sets the marker
 * beside it. Setting the title sets the title's marker in the same way. The left button and title
 * hide with INVISIBLE, while the right buttons use GONE.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.oversea.R;

public class NavigationbarView extends RelativeLayout {
    ImageView mLeftBtn;
    TextView mRightTxt;//抬头右边提示文字
    TextView mRightTxtBackstage;
    TextView mTitleTxt;
    Context mContext;
    private ImageView mIvSubUnread;
    private ImageView mIvUnread;

    public NavigationbarView(Context context) {
        super(context);
        initView(context);
    }

    public NavigationbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called by each constructor, so every field below is set before any setter can be used.
     */
    void initView(Context context) {
        mContext = context;
        // Inflates with attachToRoot true, so the layout's views become children of this one; the
        // findViewById lookups below depend on this step coming first.
        LayoutInflater.from(context).inflate(R.layout.view_navigationbar, this, true);
        setBackgroundResource(R.color.main_toolbarColor);
        mLeftBtn = (ImageView) findViewById(R.id.btn_left);
        mRightTxt = (TextView) findViewById(R.id.txt_right);
        // The unread marker beside mRightTxt; only the mRightTxt text setters change it.
        mIvSubUnread = (ImageView) findViewById(R.id.tv_sub_unread);
        // The unread marker beside the title; only the title setters change it.
        mIvUnread = (ImageView) findViewById(R.id.tv_unread);
        mRightTxtBackstage = (TextView) findViewById(R.id.txt_right_backstage);
        mTitleTxt = (TextView) findViewById(R.id.txt_title);
    }


    /**
     * Replaces the left button's background, which can be any drawable or color resource.
     */
    public void setLeftButtonBackground(int resId) {
        mLeftBtn.setBackgroundResource(resId);
    }

    public void setLeftButtonListener(OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);

    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the views laid out against it stay
     * in place.
     */
    public void setLeftButtonShow(boolean isShow) {
        if (isShow) {
            mLeftBtn.setVisibility(VISIBLE);
        } else {
            mLeftBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * The text setters below clear this background, so call this after setting the text if both
     * are wanted.
     */
    public void setRightButtonBackground(int resId) {
        mRightTxt.setBackgroundResource(resId);
    }

    /**
     * Turns the right button into plain text: any background or compound icons set earlier are
     * removed, and the unread marker is hidden.
     */
    public void setRightButtonText(String text) {
        mRightTxt.setText(text);
        mRightTxt.setBackgroundDrawable(null);
        mRightTxt.setCompoundDrawables(null, null, null, null);
        mIvSubUnread.setVisibility(View.GONE);
    }
    /**
     * Same as setRightButtonText(String), except that the unread marker is shown next to the text.
     */
    public void setRightButtonTextWithUnRead(String text) {
        mRightTxt.setText(text);
        mRightTxt.setBackgroundDrawable(null);
        mRightTxt.setCompoundDrawables(null, null, null, null);
        mIvSubUnread.setVisibility(View.VISIBLE);
    }

    public void setRightButtonTextColor(int color) {
        mRightTxt.setTextColor(color);
    }

    /**
     * Same clearing as the main right button, but this button has no unread marker to change.
     */
    public void setRightBackstageButtonText(String text) {
        mRightTxtBackstage.setText(text);
        mRightTxtBackstage.setBackgroundDrawable(null);
        mRightTxtBackstage.setCompoundDrawables(null, null, null, null);
    }



    /**
     * Resource-id version of setRightButtonText(String); it also hides the unread marker.
     */
    public void setRightButtonText(int res) {
        mRightTxt.setText(res);
        mRightTxt.setBackgroundDrawable(null);
        mRightTxt.setCompoundDrawables(null, null, null, null);
        mIvSubUnread.setVisibility(View.GONE);
    }

    public void setRightBackstageButtonText(int res) {
        mRightTxtBackstage.setText(res);
        mRightTxtBackstage.setBackgroundDrawable(null);
        mRightTxtBackstage.setCompoundDrawables(null, null, null, null);
    }

    public void setRightButtonListener(OnClickListener listener) {
        mRightTxt.setOnClickListener(listener);
    }

    public void setRightBackstageButtonListener(OnClickListener listener) {
        mRightTxtBackstage.setOnClickListener(listener);
    }

    /**
     * GONE removes the button from layout, unlike setLeftButtonShow, which keeps its space.
     */
    public void setRightButtonShow(boolean isShow) {
        if (isShow) {
            mRightTxt.setVisibility(VISIBLE);
        } else {
            mRightTxt.setVisibility(GONE);
        }
    }

    public void setRightBackstageButtonShow(boolean isShow) {
        if (isShow) {
            mRightTxtBackstage.setVisibility(VISIBLE);
        } else {
            mRightTxtBackstage.setVisibility(GONE);
        }
    }

    /**
     * The id is resolved with the context stored in initView, then passed to setTitle(String),
     * which also hides the title marker.
     */
    public void setTitle(int resId) {
        String str = mContext.getString(resId);
        setTitle(str);
        mIvUnread.setVisibility(View.GONE);
    }

    public void setTitle(String str) {
        mTitleTxt.setText(str);
        mIvUnread.setVisibility(View.GONE);
    }

    /**
     * The only setter that shows the title's unread marker; any later setTitle call hides it
     * again.
     */
    public void setTitleWithUnread(String str) {
        mTitleTxt.setText(str);
        mIvUnread.setVisibility(View.VISIBLE);
    }

    /**
     * Hides with INVISIBLE, so the title keeps its space in the bar.
     */
    public void setTitleTextShow(boolean isShow) {
        if (isShow) {
            mTitleTxt.setVisibility(VISIBLE);
        } else {
            mTitleTxt.setVisibility(INVISIBLE);
        }
    }


}
