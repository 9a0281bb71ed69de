/*
 * Robolectric tests of WanCmsSDKPlugin against WsdkManger and the union core's base class. Each
 * test gets a new Application, so WsdkManger.getInstance gives a fresh channel, and Robolectric
 * resets ShadowLog between tests. setUp registers game listeners that record each result as a
 * string in mEvents. channelCalls reads back, in order, the method names WsdkManger logs under its
 * tag. Channel answers are posted to the main looper, so tests that wait for them idle it through
 * awaitEvents before asserting. Tests that assert without waiting expect results that the plug-in
 * gives at once.
 */
package com.elbeto.sdk.union.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.OnTrumpetSwitchListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.sum.wsdk.WsdkManger;
import com.sum.wsdk.domain.PayInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WanCmsSDKPluginTest {

    /**
     * Results are appended here by listener callbacks; awaitEvents returns a copy, so an assertion
     * compares a fixed snapshot.
     */
    private final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());
    private Application mApp;
    private WanCmsSDKPlugin mPlugin;
    private WsdkManger mChannel;
    private Activity mActivity;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mPlugin = new WanCmsSDKPlugin(mApp);
        // WsdkManger keys its single instance to the application context, so this is the same
        // channel object the plug-in reaches for this test's application.
        mChannel = WsdkManger.getInstance(mApp);
        mPlugin.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                mEvents.add("login:" + userInfo.getUserId() + "," + userInfo.getToken());
            }

            @Override
            public void onLoginFailed(String msg) {
                mEvents.add("loginFailed:" + msg);
            }
        });
        mPlugin.setOnPayListener(new OnPayListener() {
            @Override
            public void onPaySuccess() {
                mEvents.add("paySuccess");
            }

            @Override
            public void onPayCancel() {
                mEvents.add("payCancel");
            }

            @Override
            public void onPayFailed(String msg) {
                mEvents.add("payFailed:" + msg);
            }
        });
        mPlugin.setOnSdkLogoutListener(new OnSdkLogoutListener() {
            @Override
            public void onLogout(Bundle bundle) {
                // The expected values carry the verified user id, such as "jz_alice", not the raw
                // channel username.
                mEvents.add("logout:" + bundle.getString("key_user_id") + "," + bundle.getString("key_token"));
            }
        });
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Idles the main looper until the game has got count results, for at most five seconds. */
    private List<String> awaitEvents(int count) throws InterruptedException {
        // 500 rounds of 10 ms give about five seconds. The method returns whatever has arrived
        // even if fewer than count results came, so a missing result shows as a failed
        // assertEquals rather than a hang.
        for (int i = 0; i < 500 && mEvents.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return new ArrayList<>(mEvents);
    }

    private List<String> channelCalls() {
        List<String> calls = new ArrayList<>();
        // WsdkManger logs each channel method by name under this tag, so the list reads as the
        // plug-in's channel calls in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WsdkManger")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private void loginAs(String username, String token) throws InterruptedException {
        mChannel.setLoginAccount(username, token);
        mPlugin.login(mActivity);
        // tokenVerify makes the user id "jz_" plus the username, so loginAs("alice", "tk1")
        // expects "login:jz_alice,tk1". Clearing afterwards lets the caller's next assertion start
        // from an empty list.
        assertEquals(Arrays.asList("login:jz_" + username + "," + token), awaitEvents(1));
        mEvents.clear();
    }

    /**
     * Builds a separate plug-in, so the shared mPlugin is untouched, and reads the private
     * isIgnoreSwitch by reflection; renaming that field in the plug-in breaks this helper.
     */
    private boolean ignoreSwitchAfterStart(String sdkParams) throws Exception {
        WanCmsSDKPlugin plugin = new WanCmsSDKPlugin(mApp);
        plugin.setSDKParams(sdkParams);
        plugin.onApplicationCreate(mApp);
        Field field = WanCmsSDKPlugin.class.getDeclaredField("isIgnoreSwitch");
        field.setAccessible(true);
        return field.getBoolean(plugin);
    }

    @Test
    public void applicationStartReadsParamsInMainProcessOnly() throws Exception {
        assertTrue(ignoreSwitchAfterStart("{\"ignoreSwitch\":true}"));
        // Malformed JSON is expected to leave the flag false rather than throw out of
        // onApplicationCreate.
        assertFalse(ignoreSwitchAfterStart("{ignoreSwitch:"));

        // Lists this pid under "<package>:push", so MainProcessUtil.isMainProcess returns false
        // and even "ignoreSwitch":true must leave the flag false.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                mApp.getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(other));
        assertFalse(ignoreSwitchAfterStart("{\"ignoreSwitch\":true}"));
    }

    @Test
    public void lifecycleIsForwardedToChannel() {
        mPlugin.onCreate(mActivity);
        mPlugin.onStart(mActivity);
        mPlugin.onRestart(mActivity);
        mPlugin.onResume(mActivity);
        mPlugin.onNewIntent(mActivity, new Intent());
        mPlugin.onActivityResult(mActivity, 1, Activity.RESULT_OK, null);
        mPlugin.onRequestPermissionsResult(mActivity, 2, new String[0], new int[0]);
        // This goes to the activity, not to the plug-in, yet the expected list holds
        // onConfigurationChanged at this point, so the plug-in must receive configuration changes
        // without a forwarded call.
        mActivity.onConfigurationChanged(new Configuration());
        mPlugin.onPause(mActivity);
        mPlugin.onStop(mActivity);
        mPlugin.onDestroy(mActivity);
        assertEquals(Arrays.asList("onCreate", "onStart", "onRestart", "onResume", "onNewIntent", "onActivityResult",
                "onRequestPermissionsResult", "onConfigurationChanged", "onPause", "onStop", "onDestroy"), channelCalls());
    }

    @Test
    public void loginBeforeOnCreateGivesTheVerifiedUser() throws Exception {
        loginAs("alice", "tk1");
    }

    @Test
    public void loginFailuresReachTheGame() throws Exception {
        // Every init answers failed until this is reset.
        mChannel.setInitFails(true);
        mPlugin.login(mActivity);
        assertEquals(Arrays.asList("loginFailed:渠道SDK初始化失败"), awaitEvents(1));
        mEvents.clear();

        mChannel.setInitFails(false);
        mPlugin.login(mActivity);
        // Init now succeeds, but no account is set, so the channel login answers failed with an
        // empty message; the game is expected to get the plug-in's own login-failed text instead.
        assertEquals(Arrays.asList("loginFailed:登录失败。"), awaitEvents(1));
        mEvents.clear();

        // The channel login succeeds because the username is set, but tokenVerify rejects the
        // empty token with "token is empty".
        mChannel.setLoginAccount("alice", "");
        mPlugin.login(mActivity);
        assertEquals(Arrays.asList("loginFailed:token is empty"), awaitEvents(1));
        // Three logins and only two inits: the two failed-init logins each init again, and once
        // init has succeeded the third login goes straight to the channel's login.
        assertEquals(Arrays.asList("init", "init", "login", "login"), channelCalls());
    }

    @Test
    public void secondLoginDuringInitStartsNoSecondInit() throws Exception {
        mChannel.setLoginAccount("alice", "tk1");
        mPlugin.login(mActivity);
        // The first init's answer is still queued, so this second login must not start another
        // init.
        mPlugin.login(mActivity);
        // Runs the queued answers so channelCalls is checked once init and login have both been
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("init", "login"), channelCalls());
        assertEquals(Arrays.asList("login:jz_alice,tk1"), awaitEvents(1));
    }

    @Test
    public void logoutGivesTheVerifiedUser() throws Exception {
        // With onCreate forwarded, logout is expected to hand the game the user who is currently
        // logged in.
        mPlugin.onCreate(mActivity);
        loginAs("alice", "tk1");
        mPlugin.logout(mActivity);
        assertEquals(Arrays.asList("logout:jz_alice,tk1"), awaitEvents(1));
    }

    @Test
    public void switchWithTrumpetListenerHandsOverTheNewUser() throws Exception {
        mPlugin.setOnTrumpetSwitchListener(new OnTrumpetSwitchListener() {
            @Override
            public void onTrumpetSwitch(Bundle bundle) {
                // The third field records whether the callback ran on the main looper; the test
                // expects true.
                mEvents.add("switch:" + bundle.getString("key_user_id") + "," + bundle.getString("key_token")
                        + "," + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        mPlugin.onCreate(mActivity);
        mChannel.switchAccount("bob", "tk2");
        assertEquals(Arrays.asList("switch:jz_bob,tk2,true"), awaitEvents(1));
        mEvents.clear();

        // An empty username makes the channel answer the switch as failed; the test expects a
        // logout of the last verified user, jz_bob with tk2.
        mChannel.switchAccount("bob", "");
        assertEquals(Arrays.asList("logout:jz_bob,tk2"), awaitEvents(1));
    }

    @Test
    public void switchWithoutTrumpetListenerIsAnAggregateLogout() throws Exception {
        mPlugin.onCreate(mActivity);
        loginAs("alice", "tk1");
        // With no trumpet listener, a switch from the channel reports the old user, jz_alice, as
        // logged out rather than handing over bob.
        mChannel.switchAccount("bob", "tk2");
        assertEquals(Arrays.asList("logout:jz_alice,tk1"), awaitEvents(1));
    }

    private PayInfo payInfo(String serverPayData) {
        PayInfo payInfo = new PayInfo();
        payInfo.setServerPayData(serverPayData);
        return payInfo;
    }

    @Test
    public void payFillsTheOrderFromPayDataAndCachedRole() throws Exception {
        mPlugin.onCreate(mActivity);
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("9");
        role.setServerId("s1");
        role.setServerName("east");
        // The role reported here is expected to fill the order wherever the pay request lacks a
        // value.
        mPlugin.onReportRoleInfo(role);
        PayInfo payInfo = payInfo("{\"amount\":\"6.00\",\"cpOrderID\":\"o1\",\"extrasParams\":\"x\"}");
        // An empty role name and a blank product id both count as missing. The order is expected
        // to take "hero" from the cached role, goods id "1" and the plug-in's default goods name.
        payInfo.setRoleName("");
        payInfo.setProductId("  ");
        mPlugin.pay(mActivity, payInfo);
        // No pay result has been set, and WsdkManger answers failed by default.
        assertEquals(Arrays.asList("payFailed:支付失败。"), awaitEvents(1));

        PayInfor order = mChannel.getPayInfor();
        // The amount string "6.00" is expected to reach the order as the number 6.0.
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(Arrays.asList("o1", "x", "r1", "hero", "9", "s1", "east", "1", "游戏充值"),
                Arrays.asList(order.getCpOrderID(), order.getExtrasParams(), order.getRoleId(), order.getRoleName(),
                        order.getUserLevel(), order.getServerId(), order.getServerName(), order.getGoodsID(),
                        order.getGoodsName()));

        // Values given in the pay request are expected to win over the cached role and the
        // defaults: r2, p6 and gems.
        payInfo.setRoleId("r2");
        payInfo.setProductId("p6");
        payInfo.setProductName("gems");
        // WsdkManger copies the result when pay is called, so the two payments answer success and
        // then cancel, even though both answers run later.
        mChannel.setPayResult(WsdkManger.PAY_SUCCESS);
        mPlugin.pay(mActivity, payInfo);
        mChannel.setPayResult(WsdkManger.PAY_CANCEL);
        mPlugin.pay(mActivity, payInfo);
        // mEvents was not cleared, so the earlier failure is still first and three results are
        // awaited.
        assertEquals(Arrays.asList("payFailed:支付失败。", "paySuccess", "payCancel"), awaitEvents(3));
        assertEquals(Arrays.asList("r2", "p6", "gems"),
                Arrays.asList(mChannel.getPayInfor().getRoleId(), mChannel.getPayInfor().getGoodsID(),
                        mChannel.getPayInfor().getGoodsName()));
    }

    @Test
    public void payWithBadPayDataFails() {
        mPlugin.onCreate(mActivity);
        // Both payments are expected to fail before any channel call. The results are asserted on
        // mEvents directly, with no looper idling: null pay data gives "server pay data is null",
        // and the amount "six" gives the number parser's message.
        mPlugin.pay(mActivity, payInfo(null));
        mPlugin.pay(mActivity, payInfo("{\"amount\":\"six\",\"cpOrderID\":\"o1\"}"));
        assertEquals(Arrays.asList("payFailed:server pay data is null", "payFailed:For input string: \"six\""), mEvents);
        assertFalse(channelCalls().contains("pay"));
    }

    @Test
    public void reportRoleReachesTheChannel() {
        RoleInfo role = new RoleInfo();
        role.setType("enterServer");
        role.setRoleId("r1");
        role.setRoleName("hero");
        mPlugin.onReportRoleInfo(role);
        com.sum.wsdk.domain.RoleInfo reported = mChannel.getRoleInfo();
        // The role power was never set, and the channel's role is expected to get an empty string
        // for it.
        assertEquals(Arrays.asList("r1", "hero", ""),
                Arrays.asList(reported.getRoleId(), reported.getRoleName(), reported.getGameRolePower()));
    }

    @Test
    public void exitEndsTheGameOnlyWhenConfirmed() throws Exception {
        OnExitListener exitListener = new OnExitListener() {
            @Override
            public void onSdkExit() {
                mEvents.add("exit:" + mActivity.isFinishing());
            }
        };
        mPlugin.onCreate(mActivity);
        // The channel answers the exit dialog as declined, so the game gets no exit callback and
        // the activity keeps running.
        mChannel.setExitDeclined(true);
        mPlugin.exit(mActivity, null, exitListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mEvents.isEmpty());
        assertFalse(mActivity.isFinishing());

        mChannel.setExitDeclined(false);
        mPlugin.exit(mActivity, null, exitListener);
        // When the player confirms, onSdkExit is expected before the activity finishes; afterwards
        // the activity is finishing and Robolectric records that this process was killed.
        assertEquals(Arrays.asList("exit:false"), awaitEvents(1));
        assertTrue(mActivity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
