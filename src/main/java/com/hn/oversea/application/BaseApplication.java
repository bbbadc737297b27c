package com.hn.oversea.application;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.bean.LocationEvent;
import com.hn.oversea.bean.PrivateMsgSocket;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.PubNotifyModel;
import com.hn.oversea.enentbus.AnchorAgreePriEvent;
import com.hn.oversea.enentbus.ReceivedPrivateEvent;
import com.hn.oversea.global.HnUrl;
import com.hn.oversea.http.HnHttpUtils;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The app's Application: sets up the shared libraries, keeps the logged-in user in memory with that
 * user's own socket, and answers the location requests.
 */
public class BaseApplication extends Application {

    private static BaseApplication mApplication;
    private HnUserInfo mHnUserInfo;
    /**
     * The logged-in user's own socket and that user's id (set while it opens); null when logged out.
     */
    private WebSocket mUserSocket;
    private String mSocketUid;
    private int mSocketOpens;
    private Geocoder mGeocoder;

    public static BaseApplication getmApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        HnUiUtils.init(this);
        Logger.init("oversea");
        Fresco.initialize(this);
        mGeocoder = new Geocoder(this);
        EventBus.getDefault().register(this);
    }

    public HnUserInfo getHnUserInfo() {
        return mHnUserInfo;
    }

    /**
     * Login sets the user and logout clears it: the user's own socket opens and closes with it.
     */
    public synchronized void setHnUserInfo(HnUserInfo hnUserInfo) {
        mHnUserInfo = hnUserInfo;
        String uid = hnUserInfo == null ? null : hnUserInfo.getId();
        if (!TextUtils.equals(uid, mSocketUid)) {
            mSocketUid = uid;
            mSocketOpens++;
            if (mUserSocket != null) {
                mUserSocket.close();
                mUserSocket = null;
            }
            if (uid != null) {
                openUserSocket();
            }
        }
    }

    private synchronized void userSocketFailed(int open) {
        if (open == mSocketOpens) {
            mSocketUid = null;
        }
    }

    /**
     * The user's own socket, outside any room, at the address getPubNotifyUrl gives. It brings
     * letters to this user ("sendprimsg") and the anchor's agree to a private-room application
     * ("agree_apply"), posted as the room socket posts them.
     */
    private void openUserSocket() {
        final int open = mSocketOpens;
        HnHttpUtils.request(this, HnUrl.PUBLIC_CHAT, null, "BaseApplication", new HnResponseHandler<PubNotifyModel>(PubNotifyModel.class) {
            @Override
            public void hnSuccess(String response) {
                AsyncHttpClient.getDefaultInstance().websocket(model.getD(), "my-protocol", new AsyncHttpClient.WebSocketConnectCallback() {
                    @Override
                    public void onCompleted(Exception ex, WebSocket webSocket) {
                        synchronized (BaseApplication.this) {
                            if (ex != null) {
                                userSocketFailed(open);
                                return;
                            }
                            // Logged out or in again meanwhile.
                            if (open != mSocketOpens) {
                                webSocket.close();
                                return;
                            }
                            mUserSocket = webSocket;
                        }
                        webSocket.setStringCallback(new WebSocket.StringCallback() {
                            @Override
                            public void onStringAvailable(String mess) {
                                try {
                                    String type = new JSONObject(mess).getString("type");
                                    if ("sendprimsg".equalsIgnoreCase(type)) {
                                        EventBus.getDefault().post(new ReceivedPrivateEvent(new Gson().fromJson(mess, PrivateMsgSocket.class)));
                                    } else if ("agree_apply".equalsIgnoreCase(type)) {
                                        EventBus.getDefault().post(new AnchorAgreePriEvent());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void hnErr(int errCode, String msg) {
                userSocketFailed(open);
            }
        });
    }

    /**
     * Answers "LOCATION" (HnBeforeLiveActivity): the last fix of an enabled provider, named with
     * Geocoder, stored as province and city, then "location_success"; with no fix or no name
     * "location_fail". Answers come in the same post, on the asker's thread.
     */
    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        if (!"LOCATION".equals(event.getType())) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (fix == null) {
                    fix = manager.getLastKnownLocation(provider);
                }
            }
            List<Address> names = fix == null ? null : mGeocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (names != null && !names.isEmpty() && !TextUtils.isEmpty(names.get(0).getAdminArea()) && !TextUtils.isEmpty(names.get(0).getLocality())) {
                PrefUtils.setString("province", names.get(0).getAdminArea());
                PrefUtils.setString("city", names.get(0).getLocality());
                EventBus.getDefault().post(new LocationEvent("location_success", 0, null));
                return;
            }
        } catch (IOException | SecurityException e) {
            // No name for the fix, or no permission granted to read one.
            e.printStackTrace();
        }
        EventBus.getDefault().post(new LocationEvent("location_fail", 0, null));
    }
}
