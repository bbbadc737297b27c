// Stand-in for the unavailable XRefreshView SDK: what XRefreshView tells a custom header view.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    void onStateRefreshing();

    void onStateFinish(boolean success);
}
