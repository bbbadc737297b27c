package com.hn.library.http;

/**
 * 发起请求的页面 (BaseActivity / BaseFragment 等) 实现的标记接口
 */
public interface OnRequestErrCallBack {
}
