/*
 * Adapts a game-facing plugin contract to the WsdkManger channel SDK by forwarding Activity
 * lifecycle calls and turning login, logout, account-switch, pay and exit requests into WsdkManger
 * calls. Results come back through six listener fields registered once per plugin instance. Login
 * takes a chain: the channel SDK is initialised on demand, then asked to log in, then a worker
 * thread verifies the returned token before success or failure is reported upward. Role data
 * reported by the game is cached so that later pay requests can fill in role and server fields
 * that the caller left empty. The last verified user id and token are kept for the logout bundle.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.sum.wsdk.WsdkManger;
import com.sum.wsdk.domain.PayInfor;
import com.sum.wsdk.domain.UserInfo;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds mutable state shared between the main thread and the token-verification worker threads.
 * Every channel callback reaches it through the listener fields below, not through the public
 * methods directly.
 */
public class WanCmsSDKPlugin extends AbsSDKPlugin {

    /**
     * Tracks the channel SDK init handshake. INIT_FAIL is not treated specially by initChannelSDK,
     * so the next login after a failure starts a fresh init.
     */
    public enum SDKInitState {
        UN_INIT, INIT_ING, INIT_SUCCESS, INIT_FAIL;
    }

    /**
     * Written by initChannelSDK when init starts and by mInitListener when init ends. Login uses
     * it to skip init, wait for it, or start it.
     */
    private SDKInitState mSDKInitState = SDKInitState.UN_INIT;
    /**
     * Set only in onApplicationCreate. It stays false when the parameter is absent or the JSON is
     * malformed.
     */
    private boolean isIgnoreSwitch;
    /**
     * Last values from onReportRoleInfo, used by pay as fallbacks when PayInfo leaves a field
     * empty. They are null until the first non-null report.
     */
    private String mCacheRoleId;
    private String mCacheRoleName;
    private String mCacheRoleLevel;
    private String mCacheServerId;
    private String mCacheServerName;

    /**
     * Supplied by the latest exit call. It is invoked only after the channel SDK confirms exit
     * through mExitListener.
     */
    private OnExitListener mCpExitListener;
    /**
     * Continuation for the login in progress. A second login replaces it, so only the latest
     * caller hears the init result.
     */
    private OnEventChainListener mOnLoginEventChainListener;
    /**
     * Ensures the listeners are handed to WsdkManger once, from whichever of onCreate or login
     * runs first.
     */
    private boolean isAlreadySetChannelListener;
    /**
     * Last ids verified by tokenCheck or tokenCheckAfterSwitch. They stay null if no login has
     * been verified, and the logout bundle then carries nulls.
     */
    private String mUserId;
    private String mUserToken;
    /**
     * Holds only the most recently registered callbacks, so onDestroy can unregister them.
     */
    private ComponentCallbacks mComponentCallbacks;

    /**
     * Ends the init step of the login chain: it records the outcome first, then resumes the
     * pending login. As a result, a login arriving later sees INIT_SUCCESS and skips init.
     */
    private final WsdkManger.InitLinstener mInitListener = new WsdkManger.InitLinstener() {
        @Override
        public void onSuccess() {
            debug("WsdkManger.init->onSuccess");
            mSDKInitState = SDKInitState.INIT_SUCCESS;
            // Null when init finishes with no login waiting; the state change alone then serves
            // future logins.
            if (mOnLoginEventChainListener != null) {
                mOnLoginEventChainListener.onExecute(true, "渠道SDK初始化成功");
            }
        }

        @Override
        public void onFailed() {
            debug("WsdkManger.init->onFailed");
            mSDKInitState = SDKInitState.INIT_FAIL;
            if (mOnLoginEventChainListener != null) {
                mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败");
            }
        }
    };

    /**
     * Receives the channel login result. A channel success is only provisional until the
     * server-side token check in tokenCheck succeeds.
     */
    private final WsdkManger.LoginLinstener mLoginListener = new WsdkManger.LoginLinstener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            String username = userInfo.getUsername();
            String token = userInfo.getToken();
            String loginTime = userInfo.getLogin_time();
            debug("WsdkManger.login->onSuccess->username:" + username + ",loginTime:" + loginTime);
            // Verification runs on a background thread, so this callback returns immediately.
            tokenCheck(username, token, loginTime);
        }

        @Override
        public void onFailed(String message) {
            debug("WsdkManger.login->onFailed->message:" + message);
            // Falls back to a generic message when the channel gives a null or empty one.
            notifyLoginFailed(!TextUtils.isEmpty(message) ? message : "登录失败。");
        }
    };

    /**
     * Relays a channel-side logout to the game with the last verified user id and token, under the
     * keys key_user_id and key_token.
     */
    private final WsdkManger.LoginOutLinstener mLoginOutListener = new WsdkManger.LoginOutLinstener() {
        @Override
        public void onSuccess() {
            if (getOnSdkLogoutListener() != null) {
                debug("WsdkManger.LoginOut->onSuccess->通知游戏登出");
                Bundle bundle = new Bundle();
                bundle.putString("key_user_id", mUserId);
                bundle.putString("key_token", mUserToken);
                getOnSdkLogoutListener().onLogout(bundle);
            }else {
                debug("WsdkManger.LoginOut->onSuccess->getOnSdkLogoutListener() is null");
            }
        }

        @Override
        public void onFailed() {
            debug("WsdkManger.LoginOut->onFailed");
        }
    };

    /**
     * Handles an account switch started inside the channel SDK. The game either switches in place
     * after re-verification or is logged out through the union SDK.
     */
    private final WsdkManger.SwitchUserLinstener mSwitchUserListener = new WsdkManger.SwitchUserLinstener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            String username = userInfo.getUsername();
            String token = userInfo.getToken();
            String loginTime = userInfo.getLogin_time();
            debug("渠道SDK切换账号成功->username:" + username + ",loginTime:" + loginTime);

            // A non-null switch listener means the game can swap accounts without a full logout.
            if (getOnTrumpetSwitchListener() != null) {
                debug("游戏设置了应用内切换小号监听，开始token验证");
                tokenCheckAfterSwitch(username, token, loginTime);
            } else {
                debug("游戏未设置应用内切换小号监听，调用聚合logout");
                JzUnionSDK.logout(getCurrentActivity());
            }
        }

        @Override
        public void onFailed() {
            debug("渠道SDK切换账号失败");
        }
    };

    /**
     * Maps each channel pay outcome to the matching upward notification. The cpOrderId is only
     * logged and not passed on.
     */
    private final WsdkManger.PayLinstener mPayListener = new WsdkManger.PayLinstener() {
        @Override
        public void onSuccess(String cpOrderId) {
            debug("WsdkManger.pay->onSuccess->cpOrderId:" + cpOrderId);
            notifyPaySuccess();
        }

        @Override
        public void onCancel(String cpOrderId) {
            debug("WsdkManger.pay->onCancel->cpOrderId:" + cpOrderId);
            notifyPayCancel();
        }

        @Override
        public void onFailed(String cpOrderId) {
            debug("WsdkManger.pay->onFailed->cpOrderId:" + cpOrderId);
            notifyPayFailed("支付失败。");
        }
    };

    /**
     * Runs after the channel exit dialog confirms. The game's hook goes first, while its
     * activities still exist, and then every activity is finished and the process killed.
     */
    private final WsdkManger.ExitLinstener mExitListener = new WsdkManger.ExitLinstener() {
        @Override
        public void onSuccess() {
            debug("WsdkManger.showExitDialod->onSuccess");
            // 游戏退出
            if (mCpExitListener != null) {
                mCpExitListener.onSdkExit();
            }
            finishAllActivity();
            killProcess();
        }

        @Override
        public void onFailed() {
            debug("WsdkManger.showExitDialod->onFailed");
        }
    };

    public WanCmsSDKPlugin(Context context) {
        super(context);
    }

    /**
     * Parses the plugin's custom SDK parameters in the main process only. Other processes of the
     * same app skip it and leave isIgnoreSwitch false.
     */
    @Override
    public void onApplicationCreate(Application application) {
        debug("onApplicationCreate");
        boolean isMainProcess = MainProcessUtil.isMainProcess(application);
        if (isMainProcess) {
            // Application onCreate里解析特定的SDK自定义参数
            String sdkParams = getSDKParams();
            if (!TextUtils.isEmpty(sdkParams)) {
                try {
                    JSONObject jsonObject = new JSONObject(sdkParams);
                    // optBoolean yields false when the key is missing or not a boolean, e.g.
                    // {"ignoreSwitch":true} gives true and {} gives false.
                    isIgnoreSwitch = jsonObject.optBoolean("ignoreSwitch");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUSDKInit() {
        debug("onUSDKInit");
    }

    /**
     * Registers the channel listeners on first use, then forwards onCreate and hooks configuration
     * changes for this activity.
     */
    @Override
    public void onCreate(final Activity activity) {
        debug("onCreate");
        if (!isAlreadySetChannelListener) {
            debug("Activity.onCreate->设置渠道SDK相关回调");
            isAlreadySetChannelListener = true;
            setChannelListener(activity);
        }
        // Each forwarding method obtains WsdkManger through getInstance with the activity passed
        // in, rather than keeping a stored reference.
        WsdkManger.getInstance(activity).onCreate(activity);
        if (activity != null) {
            // Forwards configuration changes to the channel SDK; onDestroy unregisters it.
            activity.registerComponentCallbacks(mComponentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    debug("onConfigurationChanged");
                    WsdkManger.getInstance(activity).onConfigurationChanged(newConfig);
                }
                @Override
                public void onLowMemory() {

                }
            });
        }
    }

    @Override
    public void onStart(Activity activity) {
        debug("onStart");
        WsdkManger.getInstance(activity).onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        debug("onRestart");
        WsdkManger.getInstance(activity).onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        debug("onPause");
        WsdkManger.getInstance(activity).onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        debug("onResume");
        WsdkManger.getInstance(activity).onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        debug("onStop");
        WsdkManger.getInstance(activity).onStop(activity);
    }

    /**
     * Forwards destroy, then removes the callbacks registered in onCreate so the activity no
     * longer references them.
     */
    @Override
    public void onDestroy(Activity activity) {
        debug("onDestroy");
        WsdkManger.getInstance(activity).onDestroy(activity);
        // The null check makes a destroy without a matching onCreate registration a no-op.
        if (activity != null && mComponentCallbacks != null) {
            activity.unregisterComponentCallbacks(mComponentCallbacks);
            mComponentCallbacks = null;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        debug("onNewIntent");
        WsdkManger.getInstance(activity).onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        debug("onActivityResult");
        WsdkManger.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        debug("onRequestPermissionsResult");
        WsdkManger.getInstance(activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed(Activity activity) {
        debug("onBackPressed");
    }

    /**
     * Starts the login chain: make sure listeners are set, make sure init is done, then call
     * channel login. The outcome arrives later through mLoginListener.
     */
    @Override
    public void login(final Activity activity) {
        debug("login");
        if (!isAlreadySetChannelListener) {
            debug("WanCmsSDKPlugin.login->设置渠道SDK相关回调");
            isAlreadySetChannelListener = true;
            setChannelListener(activity);
        }
        // This continuation runs right away if init already succeeded, otherwise when
        // mInitListener fires.
        initChannelSDK(activity, new OnEventChainListener() {
            @Override
            public void onExecute(boolean success, String msg) {
                if (success) {
                    WsdkManger.getInstance(activity).login(activity);
                } else {
                    notifyLoginFailed(msg);
                }
            }
        });
    }

    /**
     * Only asks the channel SDK to log out. The game is told through mLoginOutListener when the
     * channel reports success.
     */
    @Override
    public void logout(Activity activity) {
        debug("logout");
        WsdkManger.getInstance(activity).LoginOut(activity);
    }

    /**
     * Builds a channel PayInfor from the server-issued JSON in PayInfo.serverPayData plus role
     * data. Any parsing or building error is reported as a pay failure rather than thrown.
     */
    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        debug("pay");
        String serverPayData = payInfo.getServerPayData();
        // A missing payload fails at once, without calling the channel SDK.
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("server pay data is null");
            return;
        }
        try {
            // The keys amount, cpOrderID and extrasParams are read with optString, so a missing
            // key becomes "". For example {"amount":"6.00","cpOrderID":"A1"} gives amount 6.0,
            // order A1 and extras "".
            JSONObject jsonObject = new JSONObject(serverPayData);
            String amount = jsonObject.optString("amount");
            String cpOrderId = jsonObject.optString("cpOrderID");
            String extsData = jsonObject.optString("extrasParams");
            String roleId = "";
            // Each role and server field prefers the caller's value and falls back to the cache
            // only when the caller's is empty. For example, caller "" with cache "1001" gives
            // "1001", and caller null with no cache leaves "".
            if (TextUtils.isEmpty(payInfo.getRoleId()) && !TextUtils.isEmpty(mCacheRoleId)) {
                debug("CP支付传的角色id为空，用缓存的角色id代替");
                roleId = mCacheRoleId;
            } else if(payInfo.getRoleId() != null) {
                roleId = payInfo.getRoleId();
            }
            String roleName = "";
            if (TextUtils.isEmpty(payInfo.getRoleName()) && !TextUtils.isEmpty(mCacheRoleName)) {
                debug("CP支付传的角色名为空，用缓存的角色名代替");
                roleName = mCacheRoleName;
            } else if (payInfo.getRoleName() != null) {
                roleName = payInfo.getRoleName();
            }
            String roleLevel = "";
            if (TextUtils.isEmpty(payInfo.getRoleLevel()) && !TextUtils.isEmpty(mCacheRoleLevel)) {
                debug("CP支付传的角色等级为空，用缓存的角色等级代替");
                roleLevel = mCacheRoleLevel;
            } else if (payInfo.getRoleLevel() != null) {
                roleLevel = payInfo.getRoleLevel();
            }
            String serverId = "";
            if (TextUtils.isEmpty(payInfo.getServerId()) && !TextUtils.isEmpty(mCacheServerId)) {
                debug("CP支付传的区服id为空，用缓存的区服id代替");
                serverId = mCacheServerId;
            } else if (payInfo.getServerId() != null) {
                serverId = payInfo.getServerId();
            }
            String serverName = "";
            if (TextUtils.isEmpty(payInfo.getServerName()) && !TextUtils.isEmpty(mCacheServerName)) {
                debug("CP支付传的区服名为空，用缓存的区服名代替");
                serverName = mCacheServerName;
            } else if (payInfo.getServerName() != null) {
                serverName = payInfo.getServerName();
            }

            String goodsId;
            String goodsName;
            // Blank or whitespace-only ids fall back to "1", for example "  " trims to length 0.
            if(payInfo.getProductId() != null && payInfo.getProductId().trim().length() > 0)
            {
                goodsId = payInfo.getProductId();
            } else {
                goodsId = "1";
            }
            if (payInfo.getProductName() != null && payInfo.getProductName().trim().length() > 0) {
                goodsName = payInfo.getProductName();
            } else {
                goodsName = "游戏充值";
            }

            PayInfor payInfor = new PayInfor();
            // An empty or non-numeric amount makes parseDouble throw NumberFormatException, which
            // the catch below turns into a pay failure carrying that exception's message.
            debug("商品价格 amount："+Double.parseDouble(amount));
            payInfor.setAmount(Double.parseDouble(amount));
            payInfor.setServerId(serverId);
            payInfor.setRoleId(roleId);
            payInfor.setGoodsID(goodsId);
            payInfor.setGoodsName(goodsName);
            payInfor.setCpOrderID(cpOrderId);
            // The count is fixed at 1 and the description reuses the goods name; the remaining
            // fields below are constants, not caller data.
            payInfor.setCount(1);
            payInfor.setGoodsdesc(goodsName);
            payInfor.setExtrasParams(extsData);
            payInfor.setServerName(serverName);
            payInfor.setRoleName(roleName);
            payInfor.setUserLevel(roleLevel);
            payInfor.setVipLevel("1");
            payInfor.setGameRoleBalance("0");
            payInfor.setPartyName("无");
            WsdkManger.getInstance(activity).pay(activity, payInfor);
        } catch (Exception e) {
            e.printStackTrace();
            debug("pay->catch->" + e.getMessage());
            notifyPayFailed(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "支付失败.");
        }
    }

    /**
     * Caches the role fields before forwarding, so a pay request made right after a report can
     * fall back to them. A null report leaves the cache unchanged.
     */
    @Override
    public void onReportRoleInfo(RoleInfo roleInfo) {
        if (roleInfo != null) {
            debug("WanCmsSDKPlugin.onReportRoleInfo->" + roleInfo.getType());
            mCacheRoleId = roleInfo.getRoleId();
            mCacheRoleName = roleInfo.getRoleName();
            mCacheRoleLevel = roleInfo.getRoleLevel();
            mCacheServerId = roleInfo.getServerId();
            mCacheServerName = roleInfo.getServerName();
            debug("缓存角色信息->cacheRoleId=" + mCacheRoleId + ",cacheRoleName=" + mCacheRoleName + ",cacheRoleLevel="
                    + mCacheRoleLevel + ",cacheServerId=" + mCacheServerId + ",cacheServerName=" + mCacheServerName);
        } else {
            debug("WanCmsSDKPlugin.onReportRoleInfo->null");
        }
        // reportRoleInfo checks for null itself, so this call is safe to make on both branches.
        reportRoleInfo(roleInfo);
    }

    /**
     * The exit dialog result is only logged. Actual exit happens in mExitListener, which uses the
     * listener stored here.
     */
    @Override
    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        mCpExitListener = listener;
        int result = WsdkManger.getInstance(activity).showExitDialod(activity);
        debug("退出->the result of showExitDialod is "+ result);
    }

    /**
     * Verifies the channel login on a new thread, because tokenVerify is a blocking call. Success
     * stores the user both upward and in mUserId and mUserToken before notifying.
     */
    private void tokenCheck(final String username, final String token, final String loginTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("username", username);
                    params.put("token", token);
                    params.put("logintime", loginTime);
                    // The user name, token and login time go under the keys username, token and
                    // logintime. A null response and any thrown exception are both reported as a
                    // login failure.
                    TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), "", params);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            com.elbeto.sdk.union.bridge.UserInfo ui = createUsdkUserInfo(resp);
                            // The current user is set before notifyLoginSuccess, so listeners
                            // triggered by the notify already see the new user.
                            setCurrentUser(ui);
                            WanCmsSDKPlugin.this.mUserId = ui.getUserId();
                            WanCmsSDKPlugin.this.mUserToken = ui.getToken();
                            notifyLoginSuccess(ui);
                        } else {
                            notifyLoginFailed(resp.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();
    }

    /**
     * Same verification as tokenCheck, but for an in-app account switch. Success notifies the
     * switch listener and every failure path logs out through the union SDK, all posted to the UI
     * thread.
     */
    private void tokenCheckAfterSwitch(final String username, final String token, final String loginTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("username", username);
                    params.put("token", token);
                    params.put("logintime", loginTime);
                    final TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), "", params);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            com.elbeto.sdk.union.bridge.UserInfo ui = createUsdkUserInfo(resp);
                            setCurrentUser(ui);
                            WanCmsSDKPlugin.this.mUserId = ui.getUserId();
                            WanCmsSDKPlugin.this.mUserToken = ui.getToken();
                            debug("切换账号token验证成功->userId:" + ui.getUserId());

                            final Bundle bundle = new Bundle();
                            bundle.putString("key_user_id", ui.getUserId());
                            bundle.putString("key_token", ui.getToken());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 通知游戏触发内切换小号
                                    debug("通知cp触发游戏内切换小号");
                                    // Checked again on the UI thread because the listener may have
                                    // been cleared since the switch began.
                                    if (getOnTrumpetSwitchListener() != null) {
                                        getOnTrumpetSwitchListener().onTrumpetSwitch(bundle);
                                    }
                                }
                            });

                        } else {
                            // A rejected token, a null response and an exception all end in the
                            // same union logout.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    debug("切换账号token验证失败->" + resp.getRespMsg() + "->调用聚合logout");
                                    JzUnionSDK.logout(getCurrentActivity());
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                debug("切换账号token验证失败->调用聚合logout");
                                JzUnionSDK.logout(getCurrentActivity());
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            debug("切换账号token验证失败->catch->" + e.getMessage() + "->调用聚合logout");
                            JzUnionSDK.logout(getCurrentActivity());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Copies the game's role into the channel's RoleInfo, mapping null fields to "" and filling
     * unsupported fields with constants.
     */
    private void reportRoleInfo(RoleInfo roleInfo) {
        if (roleInfo == null) {
            return;
        }
        // WsdkManger is reached through the current activity; without one the report is dropped,
        // though the cache in onReportRoleInfo is already updated.
        if (getCurrentActivity() == null) {
            debug("getCurrentActivity() is null,ignore WsdkManger.setRoleInfo");
            return;
        }
        com.sum.wsdk.domain.RoleInfo param = new com.sum.wsdk.domain.RoleInfo();
        param.setServerId(roleInfo.getServerId() != null ? roleInfo.getServerId() : "");
        param.setServerName(roleInfo.getServerName() != null ? roleInfo.getServerName() : "");
        param.setRoleName(roleInfo.getRoleName() != null ? roleInfo.getRoleName() : "");
        param.setRoleId(roleInfo.getRoleId() != null ? roleInfo.getRoleId() : "");
        param.setRoleLevel(roleInfo.getRoleLevel() != null ? roleInfo.getRoleLevel() : "");
        param.setRoleCreateTime("");
        param.setProfession( "");
        param.setProfessionId("");
        param.setGameRoleGender("");
        param.setGameRolePower(roleInfo.getRolePower() != null ? roleInfo.getRolePower() : "");

        param.setVipLevel("");
        param.setGameRoleBalance("");
        param.setPartyName("");
        param.setPartyId("");
        param.setPartyRoleName("");
        param.setPartyRoleId("");

        param.setFriendlist("无");
        WsdkManger.getInstance(getCurrentActivity()).setRoleInfo(param);
    }

    /**
     * Decides whether the login chain can continue now, must wait for an init already running, or
     * must start init. The listener is stored first so mInitListener can resume it.
     */
    private void initChannelSDK(Activity activity, OnEventChainListener listener) {
        mOnLoginEventChainListener = listener;
        if (mSDKInitState == SDKInitState.INIT_SUCCESS) {
            if (listener != null) {
                listener.onExecute(true, "渠道SDK已初始化成功");
            }
            return;
        }
        // A login arriving during init simply waits; its listener has already replaced the earlier
        // one.
        if (mSDKInitState == SDKInitState.INIT_ING) {
            debug("渠道SDK正在初始化，请稍候");
            return;
        }
        // Reached for UN_INIT and INIT_FAIL, so a failed init is retried on the next login.
        initChannelSDK(activity);
    }

    /**
     * The state is set before calling init so that the result, delivered through mInitListener,
     * overwrites INIT_ING and not the reverse.
     */
    private void initChannelSDK(Activity activity) {
        mSDKInitState = SDKInitState.INIT_ING;
        WsdkManger.getInstance(activity).init(activity);
    }

    /**
     * Registers every channel listener with WsdkManger; each must be in place before init, login,
     * pay or exit produce results.
     */
    private void setChannelListener(Activity activity) {
        WsdkManger.getInstance(activity).setInitLinstener(mInitListener);
        WsdkManger.getInstance(activity).setLoginLinstener(mLoginListener);
        WsdkManger.getInstance(activity).setLoginOutLinstener(mLoginOutListener);
        WsdkManger.getInstance(activity).setSwitchUserLinstener(mSwitchUserListener);
        WsdkManger.getInstance(activity).setPayLinstener(mPayListener);
        WsdkManger.getInstance(activity).setExitLinstener(mExitListener);
    }

}
