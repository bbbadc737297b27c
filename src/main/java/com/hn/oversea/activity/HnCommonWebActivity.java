/*
 * Loads a web page named by intent extras into a WebView with JavaScript enabled. For feedback
 * pages, the cookies saved by the HTTP client's PersistentCookieStore are copied into the
 * WebView's CookieManager before loading, so the page sees the same session. The WebView is
 * destroyed together with the activity.
 */
package com.hn.oversea.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.config.Constants;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * Shows the page Constants.Intent.WEB_URL under the title WEB_TITLE; back returns through the
 * page history first. The feedback page (extra "isFeed") belongs to the logged-in user, so it
 * gets the API session cookies.
 */
public class HnCommonWebActivity extends BaseFragmentActivity {

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(getIntent().getStringExtra(Constants.Intent.WEB_TITLE));
        mWebView = (WebView) findViewById(R.id.common_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(Constants.Intent.WEB_URL);
        // The cookies are set before loadUrl, so the very first page request already carries them.
        // Only name=value is copied, scoped to the given URL.
        if (getIntent().getBooleanExtra("isFeed", false)) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : new PersistentCookieStore(this).getCookies()) {
                cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
            }
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
