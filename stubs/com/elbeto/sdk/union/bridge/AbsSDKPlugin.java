/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the base
 * class through which the plug-in reads its params and reports results to the game. The real core
 * reads the params from its configuration and verifies tokens on the union login server; here the
 * host's part sets the params and tokenVerify checks the fields without a network.
 */
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.OnTrumpetSwitchListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class AbsSDKPlugin {

    private static final String TAG = "JzUnionSDK";

    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mCurrentActivity;
    private String mSDKParams;
    private UserInfo mCurrentUser;
    private OnLoginListener mOnLoginListener;
    private OnPayListener mOnPayListener;
    private OnSdkLogoutListener mOnSdkLogoutListener;
    private OnTrumpetSwitchListener mOnTrumpetSwitchListener;

    public AbsSDKPlugin(Context context) {
        JzUnionSDK.register(this);
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
                if (mCurrentActivity == activity) {
                    mCurrentActivity = mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public abstract void onApplicationCreate(Application application);

    public abstract void onUSDKInit();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onBackPressed(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayInfo payInfo);

    public abstract void onReportRoleInfo(RoleInfo roleInfo);

    public abstract void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener);

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public String getSDKParams() {
        return mSDKParams;
    }

    public void setSDKParams(String sdkParams) {
        mSDKParams = sdkParams;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        mOnLoginListener = listener;
    }

    public void setOnPayListener(OnPayListener listener) {
        mOnPayListener = listener;
    }

    public OnSdkLogoutListener getOnSdkLogoutListener() {
        return mOnSdkLogoutListener;
    }

    public void setOnSdkLogoutListener(OnSdkLogoutListener listener) {
        mOnSdkLogoutListener = listener;
    }

    public OnTrumpetSwitchListener getOnTrumpetSwitchListener() {
        return mOnTrumpetSwitchListener;
    }

    public void setOnTrumpetSwitchListener(OnTrumpetSwitchListener listener) {
        mOnTrumpetSwitchListener = listener;
    }

    protected void notifyLoginSuccess(UserInfo userInfo) {
        if (mOnLoginListener != null) {
            mOnLoginListener.onLoginSuccess(userInfo);
        }
    }

    protected void notifyLoginFailed(String msg) {
        if (mOnLoginListener != null) {
            mOnLoginListener.onLoginFailed(msg);
        }
    }

    protected void notifyPaySuccess() {
        if (mOnPayListener != null) {
            mOnPayListener.onPaySuccess();
        }
    }

    protected void notifyPayCancel() {
        if (mOnPayListener != null) {
            mOnPayListener.onPayCancel();
        }
    }

    protected void notifyPayFailed(String msg) {
        if (mOnPayListener != null) {
            mOnPayListener.onPayFailed(msg);
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    public void killProcess() {
        Process.killProcess(Process.myPid());
    }

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void setCurrentUser(UserInfo userInfo) {
        mCurrentUser = userInfo;
    }

    protected UserInfo createUsdkUserInfo(TokenVerifyResponse resp) {
        return new UserInfo(resp.mUserId, resp.mToken);
    }

    /**
     * The union login server's check of a channel login, here without a network: the username,
     * token and login time must all be given, and the user id is derived from the username.
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String extra, Hashtable<String, Object> params) {
        for (String key : new String[]{"username", "token", "logintime"}) {
            Object value = params.get(key);
            if (value == null || TextUtils.isEmpty(value.toString())) {
                return new TokenVerifyResponse(false, key + " is empty", null, null);
            }
        }
        return new TokenVerifyResponse(true, "", "jz_" + params.get("username"), params.get("token").toString());
    }

    public static class TokenVerifyResponse {
        private final boolean mSuccess;
        private final String mRespMsg;
        private final String mUserId;
        private final String mToken;

        TokenVerifyResponse(boolean success, String respMsg, String userId, String token) {
            mSuccess = success;
            mRespMsg = respMsg;
            mUserId = userId;
            mToken = token;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public String getRespMsg() {
            return mRespMsg;
        }
    }
}
