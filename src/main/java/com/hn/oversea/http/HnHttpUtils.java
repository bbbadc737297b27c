/*
 * Wraps one shared AsyncHttpClient so screens can send GET and POST requests, upload and download
 * files relative to HnUrl.SERVER, and read cookies. The request methods first check connectivity;
 * when offline they show a toast and call the handler's hnErr with code 3 instead of sending.
 * Otherwise they attach a PersistentCookieStore for the context, tag the handler and hand it to
 * the client. The cookie store, timeouts and URL encoding are settings on the static client, so
 * each change carries over to every later request. A request can be dropped later through
 * cancelRequest with the same tag.
 */
package com.hn.oversea.http;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.hn.library.http.FileRequestParam;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求的二次封装
 *
 * 对AsyncHttpClient的封装
 */

public class HnHttpUtils {

    /**
     * 实例化AsyncHttpClient
     */
    protected static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 无参构造函数
     */
    public HnHttpUtils(){
        // Values are milliseconds and are set on the static client, so once any instance is built
        // they apply to every static call; the response timeout is then set separately to 10000.
        client.setTimeout(20000);//设置超时时间
        client.setResponseTimeout(10000);
    }

    /**
     * 停止请求
     */
    public static void cancelRequest(String tag) {
        // Matches requests whose handler got this tag through setTag in the methods below; true
        // lets requests already running be interrupted.
        client.cancelRequestsByTAG(tag, true);
    }

    /**
     * 检测网络连接是否OK
     */
    public static boolean checkConnectionOk(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as OK; no active network gives false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void ToastShow(String errStr) {
        Toast.makeText(HnUiUtils.getContext(), errStr, Toast.LENGTH_SHORT).show();
    }

    /***
     * 1.HTTP请求
     * @param context                  上下文
     * @param api                      接口
     * @param param                    参数
     * @param tag                      标签
     * @param httpResponseHandler      回调函数
     */
    public static void request(Context context, String api, RequestParam param, final String tag, HnResponseHandler httpResponseHandler) {
        // With a null context nothing is sent and the handler is never called back.
        if (context != null) {
            if (!checkConnectionOk(context)) {
                ToastShow("无网络服务,请检查您的网络！");
                httpResponseHandler.hnErr(3, "请求失败，请检查网络！");
                return;
            }
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            // Puts a new store on the shared client, so cookies saved by earlier requests for this
            // context are sent with this one.
            client.setCookieStore(cookieStore);
            String url;
            // Parameters go into the query string of the GET; a null or empty param leaves the URL
            // as SERVER + api, e.g. api "/app/1/stopLive" with no params gives SERVER followed by
            // /app/1/stopLive.
            if (param != null && param.size() > 0) {
                url = HnUrl.SERVER + api + "?" + RequestParam.httpFormat(param);
            } else {
                url = HnUrl.SERVER + api;
            }
            if (param != null){
                HnLogUtils.v("RequestParams", RequestParam.httpFormat(param));
            }
            HnLogUtils.i(tag, "url:" + url);
            // getCookieText logs how many cookies are stored and their names.
            List<Cookie> cookies = cookieStore.getCookies();
            getCookieText(cookies);
            // The tag is set before sending so cancelRequest can find this request.
            httpResponseHandler.setTag(tag);
            client.get(url, httpResponseHandler);
        }
    }

    /**
     * 2.Post请求
     *
     * @param api                       地址
     * @param param                     参数
     * @param tag                       tag
     * @param httpResponseHandler       回调
     */
    public static void requestPost(String api, RequestParams param, final String tag, HnResponseHandler httpResponseHandler) {
        // No context is passed in, so the one from HnUiUtils.getContext() is used for both the
        // check and the cookie store.
        if (!checkConnectionOk(HnUiUtils.getContext())) {
            ToastShow("无网络服务,请检查您的网络！");
            httpResponseHandler.hnErr(3, "请求失败，请检查网络！");
            return;
        }
        PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
        client.setCookieStore(cookieStore);
        // URL encoding stays off on the shared client for every request made afterwards until
        // something turns it back on.
        client.setURLEncodingEnabled(false);
        httpResponseHandler.setTag(tag);
        if (param != null) {
            HnLogUtils.v("RequestParams", param.toString());
        }
        // Parameters travel in the POST body rather than the URL.
        client.post(HnUrl.SERVER + api, param, httpResponseHandler);
    }

    /**
     *  3.POST
     *
     * @param context                   上下文
     * @param api                       地址
     * @param params                    参数
     * @param tag                       Tag
     * @param httpResponseHandler       回调
     */
    public static void post1Request(Context context, String api, RequestParams params, String tag,final HnResponseHandler httpResponseHandler) {
        if (!checkConnectionOk(context)) {
            ToastShow("无网络服务,请检查您的网络！");
            httpResponseHandler.hnErr(3, "请求失败，请检查网络！");
            return;
        }

        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        client.setCookieStore(cookieStore);
        // Only the URL is logged; params are sent in the body.
        String url = HnUrl.SERVER + api;
        HnLogUtils.i(tag, "请求:" + url);
        List<Cookie> cookies = cookieStore.getCookies();
        getCookieText(cookies);
        httpResponseHandler.setTag(tag);
        client.post(url, params, httpResponseHandler);
    }

    /**
     * 4.上传文件
     *
     * @param path                      文件路径
     * @param httpResponseHandler       回调
     */
    public static void uploadFile(String path, AsyncHttpResponseHandler httpResponseHandler){
        // The file goes under the form field "file" to the fixed /upload/index.php path; no
        // connectivity check is made and no cookie store is set here.
        FileRequestParam param = new FileRequestParam();
        try {
            File filePath = new File(path);
            param.put("file",filePath);
        } catch (FileNotFoundException e) {

        }
        client.post(HnUrl.SERVER + "/upload/index.php",param,httpResponseHandler);
    }

    /**
     * 5.下载文件
     *
     * @param path                      文件地址
     * @param httpResponseHandler       回调
     */

    public static void downloadFile(String path, FileAsyncHttpResponseHandler httpResponseHandler){
        // path is appended to SERVER as given; no connectivity check is made, and the client keeps
        // whatever cookie store an earlier call set.
        String url = HnUrl.SERVER + path;
        client.get(url,httpResponseHandler);
    }

    /**
     * 从cookies获取键值对关系
     *
     * @param cookies
     */
    public static String getCookieText(List<Cookie> cookies) {
        // Logs the count and each cookie name before building the text.
        HnLogUtils.d("Cookie", "cookies.size() = " + cookies.size());
        for (Cookie cookie : cookies) {
            HnLogUtils.d("cookie", cookie.getName());
        }
        StringBuffer cookieBuf = new StringBuffer();
        // Cookies with an empty name or value are skipped; e.g. sid=abc plus lang with an empty
        // value gives "sid=abc; ", each kept pair ending in "; ", and an empty list gives "".
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            String cookieName = cookie.getName();
            String cookieValue = cookie.getValue();
            if (!TextUtils.isEmpty(cookieName)
                    && !TextUtils.isEmpty(cookieValue)) {
                cookieBuf.append(cookieName + "=");
                cookieBuf.append(cookieValue + "; ");
            }
        }
        return cookieBuf.toString();
    }

    /**
     * 从cookies获取登录类型
     *
     * @param cookies
     */
    public static String getCookieLoginType(List<Cookie> cookies) {
        Map<String, String> keyValues = new HashMap<String, String>();
        // If two cookies share a name, the later one in the list wins.
        for (Cookie cookie : cookies) {
            keyValues.put(cookie.getName(), cookie.getValue());
        }
        String loginType = keyValues.get("logintype");
        // An empty value is reported as null, the same as a missing logintype cookie.
        if (TextUtils.isEmpty(loginType)) loginType = null;
        return loginType;
    }
}
