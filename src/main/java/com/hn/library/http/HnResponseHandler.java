/*
 * Turns a raw HTTP response into exactly one callback, either hnSuccess or hnErr. The body is
 * decoded with the handler's charset, and Gson parses it into the model class given to the
 * constructor. The server code c then picks the callback. The parsed object stays in the protected
 * field model, so subclasses read it inside hnSuccess next to the raw JSON. Transport failures and
 * unparseable bodies both reach hnErr with code 5.
 */
package com.hn.library.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hn.library.R;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;

/**
 * 解析 {c, m, d} 的回调
 * c == 1 及业务码 (>= 10000, 如 20000/30000/40001) 回调 hnSuccess，由调用方判断 model.getC()；
 * 其他 c 回调 hnErr：7 未登录，其余为 6 (带服务器的 m)；网络或解析失败为 5
 */
public abstract class HnResponseHandler<T extends BaseResponseModel> extends AsyncHttpResponseHandler {
    /**
     * One Gson instance is shared by every handler; it holds no per-request state.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> clazz;
    protected T model;

    public HnResponseHandler(Class<T> clazz) {
        this.clazz = clazz;
    }

    public HnResponseHandler(OnRequestErrCallBack callBack, Class<T> clazz) {
        this(clazz);
    }

    public abstract void hnSuccess(String response);

    public abstract void hnErr(int errCode, String msg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body becomes the empty string, for which Gson returns null, so it ends in the
        // code 5 branch below.
        String response = responseBody == null ? "" : new String(responseBody, Charset.forName(getCharset()));
        HnLogUtils.d("HnResponseHandler", response);
        try {
            // JsonSyntaxException extends JsonParseException, so malformed JSON is caught here and
            // treated like an empty body.
            model = GSON.fromJson(response, clazz);
        } catch (JsonParseException e) {
            model = null;
        }
        if (model == null) {
            hnErr(5, HnUiUtils.getString(R.string.request_failure));
            return;
        }
        int c = model.getC();
        // Example: c = 1 or c = 40001 goes to hnSuccess; c = 7 gives hnErr(7, m); c = 0 or c =
        // 9999 gives hnErr(6, m).
        if (c == 1 || c >= 10000) {
            hnSuccess(response);
        } else {
            hnErr(c == 7 ? 7 : 6, model.getM());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        HnLogUtils.e("HnResponseHandler", "code:" + statusCode + " " + error);
        hnErr(5, HnUiUtils.getString(R.string.request_failure));
    }
}
