/*
 * Shows a dialog pinned to the bottom of the screen that lists the applications returned by
 * getUserApplys, five per request, and lets the host approve some or all of them. onCreateDialog
 * binds the views, registers for EventBus events and starts the first load. Selection events then
 * collect the chosen ids into a comma-separated string, and a no-selection event switches the
 * agree button from approve-all to approve-selected. Pressing agree calls one of two endpoints,
 * chosen by the liveType argument. A successful response dismisses the dialog through the shared
 * static reference.
 */
package com.hn.oversea.privateletter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.GetUserApplys;
import com.hn.oversea.bean.StartLive;
import com.hn.oversea.bean.model.GetUserApplysModel;
import com.hn.oversea.bean.model.StartLiveModel;
import com.hn.oversea.enentbus.PrivateApplyReadedEvent;
import com.hn.oversea.enentbus.RadioNoSelectedEvent;
import com.hn.oversea.enentbus.RadioSelectedEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.live.HnAnchorActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 私信对话框
 */

public class PrivateApplyDialog extends AppCompatDialogFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate by casting the host activity, so a host that is not a BaseActivity fails
     * there with ClassCastException; later used as the context for inflating, building the dialog
     * and sending requests, and to start the anchor screen.
     */
    private BaseActivity mActivity;
    /**
     * Holds the instance made by newInstance, or the one re-created from saved state. The close
     * button and both success handlers dismiss through it, and that instance's onDismiss clears
     * it, so it is null while no such dialog is showing.
     */
    private static PrivateApplyDialog sDialog;
    private String TAG = "PrivateApplyDialog";
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.private_listview)
    ListView mPrivateListview;
    @Bind(R.id.swipe_refresh_progress)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.tv_agree)
    TextView mTvAgree;
    /**
     * No shown code changes this, so it stays 0 and the first load is neither a refresh nor a
     * next-page request: no page is sent and nothing is cleared.
     */
    private int mOpera = 0;
    private List<GetUserApplys.ItemsBean> mBeanList;
    private PrivateApplyAdapter mPriLetterAdapter;
    private List<GetUserApplys.ItemsBean> mPriLetterLists;
    /**
     * -1 means there is no further page to ask for; otherwise holds the server's next page number,
     * read only when opera is 2.
     */
    private int nextPagerIndex = -1;
    private boolean isEdit = false; // 是否为编辑状态
    private StringBuilder mIn;
    private ArrayList<String> idList;
    /**
     * True means the agree button approves everything; a RadioNoSelectedEvent sets it false, and
     * leaving edit mode sets it true again.
     */
    private boolean isAllAgree = true;
    private String mLiveType, mChatUrl, mLiveUrl;
    private Intent mIntent;

    /**
     * Keeps liveType in the arguments Bundle so it is still there when the fragment is re-created
     * from saved state.
     */
    public static PrivateApplyDialog newInstance(String liveType) {
        sDialog = new PrivateApplyDialog();
        Bundle b = new Bundle();
        b.putString("liveType", liveType);
        sDialog.setArguments(b);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the framework builds the fragment without newInstance, so sDialog is
        // pointed at this instance again here.
        if (savedInstanceState != null) {
            sDialog = this;
        }
        mLiveType = getArguments().getString("liveType");
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_privateapply, null);
        // Paired with the unregister in onDestroyView, because the subscribers write to mTvAgree,
        // which is only bound while the view exists.
        EventBus.getDefault().register(this);
        // Must come before initListView and setOnRefreshListener, both of which use the bound
        // fields.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window alertWindow = dialog.getWindow();
        alertWindow.setGravity(Gravity.BOTTOM);
        //获取Dialog的窗体属性
        WindowManager.LayoutParams params = alertWindow.getAttributes();
        // The window spans the full display width and is half as tall plus 80.2dp; a 1080 px wide
        // display gives 540 px plus the pixel value of 80.2dp.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.height = params.width / 2 + HnDimenUtil.dip2px(mActivity, 80.2f);
        alertWindow.setAttributes(params);
        initListView();
        mSwipeRefresh.setOnRefreshListener(this);
        return dialog;
    }

    /**
     * Starts from new empty lists each time it runs. The adapter is built only once and shares
     * mPriLetterLists, so clearing or filling that list and then calling notifyDataSetChanged
     * redraws the rows.
     */
    private void initListView() {
        mPriLetterLists = new ArrayList<GetUserApplys.ItemsBean>();
        mIn = new StringBuilder();
        idList = new ArrayList<>();
        if (mPriLetterAdapter == null) {
            mPriLetterAdapter = new PrivateApplyAdapter(R.layout.item_live_priv_apply, mPriLetterLists, mActivity);
            mPrivateListview.setAdapter(mPriLetterAdapter);
        }
        requestData(mOpera);
    }

    /**
     * 请求数据
     *
     * @param opera 1 为刷新，2 为加载下一页
     */
    private void requestData(final int opera) {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("pagesize", "5");
        // Only a next-page request with a known next page sends a page number; every other case
        // leaves it out.
        if (opera == 2) {
            if (nextPagerIndex != -1) {
                param.put("page", "" + nextPagerIndex);
            }
        }

        HnHttpUtils.request(getActivity(), "/app/1/getUserApplys", param, TAG, new HnResponseHandler<GetUserApplysModel>(mActivity, GetUserApplysModel.class) {
            @Override
            public void hnSuccess(String response) {
                // After onDestroyView, unbind has set the views to null, and a response can still
                // arrive later, so the view is checked first.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                GetUserApplys d = model.getD();
                mBeanList = d.getItems();
                // An empty page returns here, leaving nextPagerIndex as it was. A refresh first
                // empties the list.
                if (mBeanList.size() == 0) {
                    if (opera == 1) {
                        mPriLetterLists.clear();
                        mPriLetterAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // An equal page and next means no further page, which stops paging; for example
                // page 3 with next 3 gives -1, while page 1 with next 2 stores 2.
                if (d.getPage() == d.getNext()) {
                    nextPagerIndex = -1;
                } else {
                    nextPagerIndex = d.getNext();
                }
                // A refresh replaces what is shown; any other mode appends the new page.
                if (opera == 1) {
                    mPriLetterLists.clear();
                }
                if (opera == 1 || mOpera == 0) {
                    if (d.getItems().size() == 0) {
                    }
                }
                mPriLetterLists.addAll(mBeanList);
                mPriLetterAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                HnToast.showToastShort(R.string.request_failure);
            }
        });
    }


    @Override
    public void onRefresh() {
        // A swipe-down reloads through opera 1, so the first page replaces the current rows.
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
        // Clears the shared reference only if it still points here, since newInstance may already
        // have replaced it with a newer dialog.
        if (sDialog == this) {
            sDialog = null;
        }
    }

    @Subscribe
    public void checkEvent(RadioNoSelectedEvent event) {
        isAllAgree = false;
        mTvAgree.setText(R.string.agree);
    }

    @Subscribe
    public void selectedEvent(RadioSelectedEvent event) {
        // The adapter posts every ticked id each time, so mIn holds just the latest list,
        // comma-separated. For example, ["12","34"] gives "12,34".
        idList = event.getUserIdList();
        mIn.setLength(0);
        for (int i = 0; i < idList.size(); i++) {
            HnLogUtils.d(TAG, "选中的用户的id为：" + idList.get(i));
            if (i != idList.size() - 1) {
                mIn.append(idList.get(i) + ",");
            } else {
                mIn.append(idList.get(i));
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_edit, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (sDialog != null) {
                    sDialog.dismiss();
                }
                break;
            case R.id.tv_edit:
                // Entering edit mode shows the agree button and puts the adapter into selection
                // mode. Leaving it hides the button, clears the adapter's all-agree flag and
                // restores the approve-all state.
                isEdit = !isEdit;
                if (mPriLetterAdapter != null) {
                    mTvEdit.setText(isEdit ? R.string.cancel : R.string.edit);
                    mTvAgree.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    mPriLetterAdapter.setEditMode(isEdit);
                    mPriLetterAdapter.notifyDataSetChanged();
                    if (!isEdit) {
                        // 点击完成的时候，取消全选状态
                        mPriLetterAdapter.setAllAgree(false);
                        mPriLetterAdapter.notifyDataSetChanged();
                        mTvAgree.setText(R.string.all_agree);
                        isAllAgree = true;
                    }
                }
                break;
            case R.id.tv_agree:
                if (mPriLetterAdapter != null) {
                    // With nothing listed there is nothing to approve, so no request is sent.
                    if (mPriLetterLists == null || mPriLetterLists.size() <= 0) {
                        HnToast.showToastShort(R.string.no_private_apply);
                        return;
                    }
                    // Both branches call the same two methods, which decide from isAllAgree what
                    // ids to send; this branch also ticks every row in the adapter first.
                    if (isAllAgree) {
                        mPriLetterAdapter.setAllAgree(true);
                        mPriLetterAdapter.notifyDataSetChanged();
                        // 全部同意观看/全部同意切换
                        if ("private".equals(mLiveType)) {
                            handlePrivateApply();
                            HnLogUtils.d(TAG, "全部同意观看");
                        } else {
                            requestChangeToPrivate();
                            HnLogUtils.d(TAG, "全部同意切换");
                        }
                    } else {
                        HnLogUtils.d(TAG, "同意");
                        // 同意观看/同意切换
                        if ("private".equals(mLiveType)) {
                            handlePrivateApply();
                            HnLogUtils.d(TAG, "同意观看");
                        } else {
                            requestChangeToPrivate();
                            HnLogUtils.d(TAG, "同意切换");
                        }
                    }
                }
                break;
        }

    }

    /**
     * 处理申请
     */
    private void handlePrivateApply() {
        // In approve-selected mode at least one id must have been ticked, or only a hint toast is
        // shown.
        if (!isAllAgree) {
            if (TextUtils.isEmpty(mIn)) {
                HnToast.showToastShort(R.string.agree_apply_tips);
                return;
            }
        }
        RequestParam param = RequestParam.builder(getActivity());
        // 同意非切换操作
        if (!isAllAgree) {
            // Approve-selected sends the ids joined by commas, while approve-all sends the fixed
            // value "0" in place of a list.
            param.put("ids", mIn.toString());
            HnLogUtils.d(TAG, "处理观看，同意，所携带参数");
        } else {
            // 全部同意操作
            param.put("ids", "0");
            HnLogUtils.d(TAG, "处理观看，全部同意，所携带参数");
        }
        HnHttpUtils.request(getActivity(), "/app/1/handlePrivacyLiveRequest", param, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (sDialog != null) {
                    sDialog.dismiss();
                }
                // Posted after the dismiss, so any subscriber sees it once the approval has
                // succeeded.
                EventBus.getDefault().post(new PrivateApplyReadedEvent());
                HnToast.showToastShort(R.string.agree_pri_watch);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Only error codes 5 and 6 show a message; any other code fails silently and the
                // dialog stays open.
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_fail);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }
        });
    }

    /**
     * 切换为私密直播
     */
    private void requestChangeToPrivate() {
        if (!isAllAgree) {
            if (TextUtils.isEmpty(mIn)) {
                HnToast.showToastShort(R.string.agree_apply_tips);
                return;
            }
        }
        RequestParam param = RequestParam.builder(getActivity());
        // 同意操作
        if (!isAllAgree) {
            param.put("ids", mIn.toString());
            HnLogUtils.d(TAG, "处理切换，同意，所携带参数");
        } else {
            // 全部同意操作
            param.put("ids", "0");
            HnLogUtils.d(TAG, "处理切换，全部同意，所携带参数");
        }
        HnHttpUtils.request(getActivity(), "/app/1/changePriLive", param, TAG, new HnResponseHandler<StartLiveModel>(mActivity, StartLiveModel.class) {
            @Override
            public void hnSuccess(String response) {
                final StartLive startLive = model.getD();
                HnLogUtils.d(TAG, "切换成私密直播成功！");
                // A success with no data object does nothing, leaving the dialog open and the
                // current screen in place.
                if (startLive != null) {
                    if (sDialog != null) {
                        sDialog.dismiss();
                    }
                    // 直接开启本人的直播
                    mChatUrl = startLive.getNotify();
                    mLiveUrl = startLive.getUp_url();
                    String notice = startLive.getLive_notice();
                    // The new screen receives the push URL, the chat URL, the notice and the whole
                    // StartLive object as extras.
                    mIntent = new Intent(mActivity, HnAnchorActivity.class);
                    mIntent.putExtra("liveurl", mLiveUrl);
                    mIntent.putExtra("chaturl", mChatUrl);
                    mIntent.putExtra("notice", notice);
                    mIntent.putExtra("startlive", startLive);
                    // Finishes the current activity after starting the anchor screen, so the new
                    // private stream replaces it.
                    if (mActivity != null) {
                        mActivity.startActivity(mIntent);
                        mActivity.finish();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Any failure shows the server's message as given.
                HnToast.showToastShort(msg);
            }
        });
    }
}
