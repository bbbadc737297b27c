/*
 * Wraps a content area in a FrameLayout that switches between loading, content, network-error,
 * no-data, load-error and auth-error panels, all inflated from one layout. Each show method sets
 * the visibility of all six panels, so only the panels of the chosen state remain visible. The
 * loader type and retry listener come from initViewLoader. onClickTryButton re-enters the loading
 * state and, when showLoadView reports it can proceed, calls the listener after a fixed delay
 * through the view's Handler.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.utils.NetworkUtils;

public class ViewLoader extends FrameLayout {
	public static final int TYPE_LOCAL_LOADER = 0;//本地加载
	public static final int TYPE_HTTP_LOADER = 1;//网络加载
	private LinearLayout mViewContent;
	View mViewLoader;
	View mNetworkErrorView;
	View mNoDataView;
	View mLoadErrorView;
	private View mAuthErrorView;
	private static final int DELAY_TIME = 1500;
	Button mViewLoderBtn1;
	Button mViewLoderBtn2;
	Button mViewLoderBtn3;
	Button mViewLoderBtn4;
	public interface OnClickLoaderViewListenner{
		void onClickLoaderTryButton();
	}
	Context mContext;
	Handler mHandler;
	/**
	 * Defaults to the network type, so showLoadView checks connectivity unless initViewLoader sets
	 * TYPE_LOCAL_LOADER.
	 */
	int mLoaderType = TYPE_HTTP_LOADER;
    OnClickLoaderViewListenner mListenner;
    public ViewLoader(Context context) {
        this(context,null);
    }

    public ViewLoader(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public ViewLoader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }
    
    void initializeView(Context context){
    	// The no-argument Handler binds to the looper of the constructing thread, normally the UI
    	// thread, so delayed callbacks run there.
    	mHandler = new Handler();
    	mContext = context;
    	// attachToRoot is true, so the inflated panels become children of this view and the
    	// findViewById calls below can find them; every show method dereferences these fields.
    	LayoutInflater.from(context).inflate(R.layout.view_loader, this, true);
    	mViewLoderBtn1 = (Button) findViewById(R.id.viewloader_btn1);
    	mViewLoderBtn2 = (Button) findViewById(R.id.viewloader_btn2);
    	mViewLoderBtn3 = (Button) findViewById(R.id.viewloader_btn3);
    	mViewLoderBtn4 = (Button) findViewById(R.id.viewloader_btn4);
    	mViewContent = (LinearLayout) findViewById(R.id.viewloader_content);
    	mViewLoader = findViewById(R.id.viewloader_load);
    	mNetworkErrorView = findViewById(R.id.viewloader_networkerror);
    	mNoDataView = findViewById(R.id.viewloader_nodata);
    	mLoadErrorView = findViewById(R.id.viewloader_loaderror);
    	mAuthErrorView = findViewById(R.id.viewloader_autherror);
    	mViewLoderBtn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
    }
    
    void switchToLogin(){
    	Intent intent = new Intent(mContext, HnLoginActivity.class);
		mContext.startActivity(intent);
    }
    /**
     * Stores the type and listener that showLoadView and onClickTryButton read later; without this
     * call the type stays HTTP and no retry callback is posted.
     */
    public void initViewLoader(int loaderType,OnClickLoaderViewListenner listenner) {
    	mLoaderType = loaderType;
    	mListenner = listenner;
	}
    
    public boolean isShowLoadView(){
    	return mViewLoader.isShown();
    }
    
    public LinearLayout getContentView(){
    	return mViewContent;
    }
    
    /**
     * Example: with the HTTP type and no network, showLoadView returns false and nothing is
     * posted; with the local type, the listener runs 1500 ms later. The Runnable reads mListenner
     * when it runs, not when it is posted.
     */
    void onClickTryButton(){
		if(showLoadView() && mListenner != null){
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListenner.onClickLoaderTryButton();
				}
			}, DELAY_TIME);
		}
    }
    
    /**
     * Hides content, loader and the other error panels, leaving only the load-error panel; the
     * single-state methods below follow the same pattern with a different visible panel.
     */
    public void showLoadFailView(){
    	mViewContent.setVisibility(GONE);
    	mViewLoader.setVisibility(GONE);
    	mNetworkErrorView.setVisibility(GONE);
    	mNoDataView.setVisibility(GONE);
    	mLoadErrorView.setVisibility(VISIBLE);
    	mAuthErrorView.setVisibility(GONE);
    }
    
    public void showLoadSuccessView(){
    	mViewContent.setVisibility(VISIBLE);
    	mViewLoader.setVisibility(GONE);
    	mNetworkErrorView.setVisibility(GONE);
    	mNoDataView.setVisibility(GONE);
    	mLoadErrorView.setVisibility(GONE);
    	mAuthErrorView.setVisibility(GONE);
    }

    /**
     * Unlike the other show methods, it keeps the content visible beneath the loader, and the
     * panels switch to loading whatever the result.
     */
    public boolean showLoadView(){
    	boolean isShowLoadView = false;
    	mViewContent.setVisibility(VISIBLE);
    	mViewLoader.setVisibility(VISIBLE);
    	mNetworkErrorView.setVisibility(GONE);
    	mNoDataView.setVisibility(GONE);
    	mLoadErrorView.setVisibility(GONE);
    	mAuthErrorView.setVisibility(GONE);
    	// The result is false only for the HTTP type when NetworkUtils reports no connection; the
    	// local type always returns true.
    	if(mLoaderType == TYPE_HTTP_LOADER && !NetworkUtils.isNetworkAvailable(mContext) ){
    		mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, DELAY_TIME);
    		
    	}else{
    		isShowLoadView = true;
    	}
    	return isShowLoadView;
    }
    
    public void showNetworkErrorView(){
    	mViewContent.setVisibility(GONE);
    	mViewLoader.setVisibility(GONE);
    	mNetworkErrorView.setVisibility(VISIBLE);
    	mNoDataView.setVisibility(GONE);
    	mLoadErrorView.setVisibility(GONE);
    	mAuthErrorView.setVisibility(GONE);
    }
    public void showAuthFailureErrorView(){
    	mViewContent.setVisibility(GONE);
    	mViewLoader.setVisibility(GONE);
    	mNetworkErrorView.setVisibility(GONE);
    	mNoDataView.setVisibility(GONE);
    	mLoadErrorView.setVisibility(GONE);
    	mAuthErrorView.setVisibility(VISIBLE);
    }
    public void showNoDataView(){
    	mViewContent.setVisibility(GONE);
    	mViewLoader.setVisibility(GONE);
    	mNetworkErrorView.setVisibility(GONE);
    	mNoDataView.setVisibility(VISIBLE);
    	mLoadErrorView.setVisibility(GONE);
    	mAuthErrorView.setVisibility(GONE);
    }
}
