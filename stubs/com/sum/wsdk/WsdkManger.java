/*
 * Stand-in for the channel SDK (com.sum.wsdk), another maker's sign-in and billing SDK that no
 * registry serves. It answers each call later on the main looper, as the real SDK answers from its
 * own screens. What the player would do on those screens is set beforehand: the account typed
 * into the login screen, a switch from the channel's menu, and the answers to the pay and exit
 * screens. Pay answers unpaid unless the caller has chosen otherwise.
 */
package com.sum.wsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sum.wsdk.domain.PayInfor;
import com.sum.wsdk.domain.RoleInfo;
import com.sum.wsdk.domain.UserInfo;

public class WsdkManger {

    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = 1;
    public static final int PAY_FAILED = 2;

    private static final String TAG = "WsdkManger";
    private static WsdkManger sInstance;

    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InitLinstener mInitLinstener;
    private LoginLinstener mLoginLinstener;
    private LoginOutLinstener mLoginOutLinstener;
    private SwitchUserLinstener mSwitchUserLinstener;
    private PayLinstener mPayLinstener;
    private ExitLinstener mExitLinstener;
    private boolean mInitFails;
    private String mUsername;
    private String mToken;
    private int mPayResult = PAY_FAILED;
    private PayInfor mPayInfor;
    private boolean mExitDeclined;
    private RoleInfo mRoleInfo;

    private WsdkManger(Context appContext) {
        mAppContext = appContext;
    }

    /** One instance for the application; a new application (a new Robolectric test) gets a new one. */
    public static synchronized WsdkManger getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new WsdkManger(appContext);
        }
        return sInstance;
    }

    public interface InitLinstener {
        void onSuccess();

        void onFailed();
    }

    public interface LoginLinstener {
        void onSuccess(UserInfo userInfo);

        void onFailed(String message);
    }

    public interface LoginOutLinstener {
        void onSuccess();

        void onFailed();
    }

    public interface SwitchUserLinstener {
        void onSuccess(UserInfo userInfo);

        void onFailed();
    }

    public interface PayLinstener {
        void onSuccess(String cpOrderId);

        void onCancel(String cpOrderId);

        void onFailed(String cpOrderId);
    }

    public interface ExitLinstener {
        void onSuccess();

        void onFailed();
    }

    public void setInitLinstener(InitLinstener linstener) {
        mInitLinstener = linstener;
    }

    public void setLoginLinstener(LoginLinstener linstener) {
        mLoginLinstener = linstener;
    }

    public void setLoginOutLinstener(LoginOutLinstener linstener) {
        mLoginOutLinstener = linstener;
    }

    public void setSwitchUserLinstener(SwitchUserLinstener linstener) {
        mSwitchUserLinstener = linstener;
    }

    public void setPayLinstener(PayLinstener linstener) {
        mPayLinstener = linstener;
    }

    public void setExitLinstener(ExitLinstener linstener) {
        mExitLinstener = linstener;
    }

    /** Makes the next inits fail, as when the channel's config is wrong. */
    public void setInitFails(boolean initFails) {
        mInitFails = initFails;
    }

    /** The account that the player types into the login screen and the token the channel issues for it. */
    public void setLoginAccount(String username, String token) {
        mUsername = username;
        mToken = token;
    }

    /** The player's answer on the pay screen: PAY_SUCCESS, PAY_CANCEL or PAY_FAILED. */
    public void setPayResult(int payResult) {
        mPayResult = payResult;
    }

    /** The player declines the exit dialog. */
    public void setExitDeclined(boolean exitDeclined) {
        mExitDeclined = exitDeclined;
    }

    public PayInfor getPayInfor() {
        return mPayInfor;
    }

    public RoleInfo getRoleInfo() {
        return mRoleInfo;
    }

    public void init(Activity activity) {
        Log.d(TAG, "init");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mInitFails) {
                    mInitLinstener.onFailed();
                } else {
                    mInitLinstener.onSuccess();
                }
            }
        });
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        final String username = mUsername;
        final String token = mToken;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    mLoginLinstener.onFailed("");
                } else {
                    mLoginLinstener.onSuccess(newUserInfo(username, token));
                }
            }
        });
    }

    /** The player switches account from the channel's own menu. */
    public void switchAccount(final String username, final String token) {
        Log.d(TAG, "switchAccount");
        mUsername = username;
        mToken = token;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    mSwitchUserLinstener.onFailed();
                } else {
                    mSwitchUserLinstener.onSuccess(newUserInfo(username, token));
                }
            }
        });
    }

    public void LoginOut(Activity activity) {
        Log.d(TAG, "LoginOut");
        mUsername = null;
        mToken = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoginOutLinstener.onSuccess();
            }
        });
    }

    public void pay(Activity activity, final PayInfor payInfor) {
        Log.d(TAG, "pay");
        mPayInfor = payInfor;
        final int payResult = mPayResult;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String cpOrderId = payInfor.getCpOrderID();
                if (payResult == PAY_SUCCESS) {
                    mPayLinstener.onSuccess(cpOrderId);
                } else if (payResult == PAY_CANCEL) {
                    mPayLinstener.onCancel(cpOrderId);
                } else {
                    mPayLinstener.onFailed(cpOrderId);
                }
            }
        });
    }

    /** Shows the exit dialog and returns 1 to say so; the player's answer comes later. */
    public int showExitDialod(Activity activity) {
        Log.d(TAG, "showExitDialod");
        final boolean declined = mExitDeclined;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (declined) {
                    mExitLinstener.onFailed();
                } else {
                    mExitLinstener.onSuccess();
                }
            }
        });
        return 1;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        Log.d(TAG, "setRoleInfo");
        mRoleInfo = roleInfo;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    private static UserInfo newUserInfo(String username, String token) {
        return new UserInfo(username, token, String.valueOf(System.currentTimeMillis() / 1000));
    }
}
