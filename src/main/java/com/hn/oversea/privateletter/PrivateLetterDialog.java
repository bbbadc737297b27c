/*
 * Shows the user's private-message sessions in a bottom-anchored dialog and opens a chat dialog
 * for the tapped session. onCreate reads the owner id, live type and flag from the arguments.
 * onCreateDialog then binds the layout, registers with EventBus, sizes the window and requests the
 * first page, whose callback fills the shared session list and creates or refreshes the adapter.
 * Pull-to-refresh and the read-message event reload page 1, while the apply-read event and the
 * close icons dismiss through the static sDialog. With the flag "anchor", the first load also adds
 * a header showing the unread apply count.
 */
package com.hn.oversea.privateletter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.PrivateLetterList;
import com.hn.oversea.bean.model.PrivateLetterListModel;
import com.hn.oversea.enentbus.HnReadedMsgEvent;
import com.hn.oversea.enentbus.PrivateApplyReadedEvent;
import com.hn.oversea.enentbus.PrivateReadedEvent;
import com.hn.oversea.http.HnHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivateLetterDialog extends AppCompatDialogFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private String TAG = "PrivateLetterDialog";
    /**
     * Holds the instance last made by newInstance, or the one re-created from saved state. The
     * close buttons and the apply-read event dismiss through it, and that instance's onDismiss
     * clears it.
     */
    private static PrivateLetterDialog sDialog;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.private_listview)
    ListView mPrivateListView;
    @Bind(R.id.swipe_refresh_progress)
    SwipeRefreshLayout mSwipeRefresh;
    private BaseActivity mActivity;
    private String mOwnerid;
    private PrivateApplyDialog mPrivateApplyDialog;
    private FragmentManager mFragmentManager;
    /**
     * Operation code for requestData: 0 loads page 1 and may add the apply header, 1 clears the
     * list and reloads page 1, and 2 asks for nextPagerIndex.
     */
    private int mOpera=0;
    private PrivateChatDialog mPrivateChatDialog;
    private List<PrivateLetterList.ItemsBean> mPriLetterLists;
    private List<PrivateLetterList.ItemsBean> mBeanList;
    private PrivLetterAdapter mPriLetterAdapter;
    /**
     * Next page number from the last response, or -1 once the last page is reached; while it is
     * -1, requestData loads page 1.
     */
    private int nextPagerIndex = -1;
    private String mLiveType;
    private String mFlag;
    private TextView mUnreadApply;

    public static PrivateLetterDialog newInstance(String ownerid, String liveType, String flag) {
        sDialog = new PrivateLetterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ownerid", ownerid);
        bundle.putString("liveType", liveType);
        bundle.putString("flag", flag);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            sDialog = this;
        }
        Bundle arguments = getArguments();
        // getArguments must be non-null, so instances should be made with newInstance; a flag of
        // "anchor" turns on the apply header and the click offset in onItemClick.
        mOwnerid = arguments.getString("ownerid");
        mLiveType = arguments.getString("liveType");
        mFlag = arguments.getString("flag");
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_privateletter, null);
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister call in onDestroyView; the subscribers below
        // use the bound views, so they must not run after unbinding.
        EventBus.getDefault().register(this);
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window alertWindow = dialog.getWindow();
        alertWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowManager = alertWindow.getAttributes();
        windowManager.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // Height is half the screen width plus 80.2dp; for example, a 1080-pixel-wide display
        // gives 540 pixels plus 80.2dp converted for its density.
        windowManager.height = windowManager.width / 2 + HnDimenUtil.dip2px(mActivity, 80.2f);
        alertWindow.setAttributes(windowManager);
        // Must run after ButterKnife.bind, because it sets a listener on mPrivateListView.
        initListView();
        mSwipeRefresh.setOnRefreshListener(this);
        return dialog;
    }

    private void initListView() {
        mPriLetterLists = new ArrayList<>();
        requestData(mOpera);
        mPrivateListView.setOnItemClickListener(this);
    }

    private void requestData(final int opera) {
        RequestParam builder = RequestParam.builder(getActivity());
        // Only opera 2 with a known next page asks for that page; every other call, including
        // opera 2 after the last page, loads page 1.
        if (opera == 2 && nextPagerIndex != -1) {
            builder.put("page", nextPagerIndex + "");
        } else {
            builder.put("page", "1");
        }
        HnHttpUtils.request(getActivity(), "/app/1/getSessions", builder, TAG, new HnResponseHandler<PrivateLetterListModel>(mActivity, PrivateLetterListModel.class) {

            @Override
            public void hnSuccess(String response) {
                // The response can arrive after onDismiss has nulled mSwipeRefresh or after the
                // views are unbound, hence the null checks on views.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                PrivateLetterList d = model.getD();
                mBeanList = d.getItems();
                int unreadMeet = d.getApply_total();
                // Page 1 of 3 with next 2 stores 2; page 3 of 3 stores -1, so a later opera 2
                // request starts again at page 1.
                if (d.getPage() == d.getPagetotal()) {
                    nextPagerIndex = -1;
                } else {
                    nextPagerIndex = d.getNext();
                }
                // A refresh replaces the list contents; opera 0 and 2 append the new page to the
                // rows already shown.
                if (opera == 1) {
                    mPriLetterLists.clear();
                }
                if (opera == 1 || mOpera == 0) {
                    if (d.getItems().size() == 0) {

                    }
                }
                // mPriLetterLists is the same list object the adapter was given, so adding to it
                // and then calling notifyDataSetChanged updates the rows.
                mPriLetterLists.addAll(mBeanList);
                // The header is only added on the initial load, so refreshes do not stack extra
                // headers; later reloads leave its unread count unchanged.
                if (opera == 0 && "anchor".equals(mFlag) && mPrivateListView != null) {
                    View view = View.inflate(mActivity, R.layout.item_apply_private, null);
                    mUnreadApply = (TextView) view.findViewById(R.id.tv_unread_apply);
                    if (unreadMeet > 0) {
                        mUnreadApply.setVisibility(View.VISIBLE);
                        mUnreadApply.setText(unreadMeet + "");
                    } else {
                        mUnreadApply.setVisibility(View.GONE);
                    }
                    View view1 = view.findViewById(R.id.ll_apply_pri);
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPrivateApplyDialog = PrivateApplyDialog.newInstance(mLiveType);
                            mFragmentManager = mActivity.getSupportFragmentManager();
                            mPrivateApplyDialog.show(mFragmentManager, "privateapply");
                        }
                    });
                    mPrivateListView.addHeaderView(view);
                }
                // The adapter is created once, on the first successful response that arrives while
                // the list view is bound.
                if (mPriLetterAdapter == null) {
                    if (mPrivateListView != null) {
                        mPriLetterAdapter = new PrivLetterAdapter(R.layout.item_live_priv_letter, mPriLetterLists, mActivity);
                        mPrivateListView.setAdapter(mPriLetterAdapter);
                    }
                } else {
                    mPriLetterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                // The list and nextPagerIndex keep their previous values on failure.
                HnToast.showToastShort(R.string.request_failure);
            }
        });
    }

    @Subscribe
    public void readedEvent(HnReadedMsgEvent event) {
        HnLogUtils.d(TAG, "接收到查看完私信事件");
        // Reloads page 1 after a read-message event, replacing the current list.
        requestData(1);
    }

    @Subscribe
    public void applyReadedEvent(PrivateApplyReadedEvent event) {
        HnLogUtils.d(TAG, "接收到私密直播已读事件");
        // Dismisses whatever instance sDialog holds, which need not be the one receiving the
        // event.
        if (sDialog != null) {
            sDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        requestData(1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the current instance clears sDialog, so dismissing an older dialog does not drop
        // the reference to a newer one.
        if (sDialog == this) {
            sDialog = null;
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh = null;
        }
        // PrivateReadedEvent is posted on every dismissal, whichever path caused it.
        EventBus.getDefault().post(new PrivateReadedEvent());
    }

    @OnClick({R.id.iv_close, R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (sDialog != null) {
                    sDialog.dismiss();
                }
                break;
            case R.id.iv_left:
                if (sDialog != null) {
                    sDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrivateLetterList.ItemsBean itemsBean = null;
        if (mPriLetterLists != null) {
            // the anchor's list may carry the apply header at position 0
            if ("anchor".equals(mFlag)) {
                // The header count is 1 when the apply header was added and 0 otherwise; with the
                // header, position 3 maps to session 2, and tapping the header gives -1 and is
                // ignored.
                int index = position - mPrivateListView.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }
                itemsBean = mPriLetterLists.get(index);
            } else {
                itemsBean = mPriLetterLists.get(position);
            }
            // Opens the chat with the session's friend id and nickname, passing the owner id
            // through.
            mPrivateChatDialog = PrivateChatDialog.newInstance(itemsBean.getFriend(), itemsBean.getFriend_nick(), mOwnerid);
            mFragmentManager = mActivity.getSupportFragmentManager();
            mPrivateChatDialog.show(mFragmentManager, "privatechat");
        }

    }
}
