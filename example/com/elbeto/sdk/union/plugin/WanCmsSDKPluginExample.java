/*
 * Drives a WanCmsSDKPlugin under Robolectric through one session and prints each result the game
 * would get: params and application start, listener setup, the Activity lifecycle, login, role
 * report, pay, a switch from the channel's menu, logout and exit. WsdkManger answers login, pay,
 * switch, logout and exit by posting to the main looper, so after each such call waitForResult
 * idles that looper until print has counted one more result. WsdkManger.getInstance keys its
 * single instance to the application context, so the account and switch set on channel act on the
 * same channel for the whole run.
 */
package com.elbeto.sdk.union.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.OnTrumpetSwitchListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.sum.wsdk.WsdkManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the union SDK core's part: loads the plug-in, forwards an Activity's lifecycle and the
 * game's calls to it, and prints what comes back to the game. Run it with
 * mvn -q test -Dtest=WanCmsSDKPluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class WanCmsSDKPluginExample {

    /**
     * Counts every print, including the synchronous "role reported" and "activity finishing"
     * lines, so waitForResult can tell when one more result has arrived.
     */
    private int mResults;

    private void print(String result) {
        System.out.println(result);
        mResults++;
    }

    /** Idles the main looper until the next result has come back, for at most five seconds. */
    private void waitForResult() throws InterruptedException {
        // Waits for exactly one result beyond those already counted: after login prints, mResults
        // is 1 and the pay wait wants 2. A result printed during the call itself, before the wait
        // starts, is already counted, so the wait then runs its full 500 rounds of 10 ms, about
        // five seconds.
        int expected = mResults + 1;
        for (int i = 0; i < 500 && mResults < expected; i++) {
            // Runs the posted channel answers; without this the main looper's queue never runs,
            // and the loop ends only after its five seconds with nothing printed.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WanCmsSDKPlugin plugin = new WanCmsSDKPlugin(application);
        // The params must be set before onApplicationCreate, which the test shows is where
        // isIgnoreSwitch is read, and only in the main process.
        plugin.setSDKParams("{\"ignoreSwitch\":false}");
        plugin.onApplicationCreate(application);
        plugin.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                print("login: userId=" + userInfo.getUserId() + ", token=" + userInfo.getToken());
            }

            @Override
            public void onLoginFailed(String msg) {
                print("login failed: " + msg);
            }
        });
        plugin.setOnPayListener(new OnPayListener() {
            @Override
            public void onPaySuccess() {
                print("pay: success");
            }

            @Override
            public void onPayCancel() {
                print("pay: cancelled");
            }

            @Override
            public void onPayFailed(String msg) {
                print("pay failed: " + msg);
            }
        });
        plugin.setOnSdkLogoutListener(new OnSdkLogoutListener() {
            @Override
            public void onLogout(Bundle bundle) {
                print("logout: " + bundle);
            }
        });
        plugin.setOnTrumpetSwitchListener(new OnTrumpetSwitchListener() {
            @Override
            public void onTrumpetSwitch(Bundle bundle) {
                print("switch: " + bundle);
            }
        });

        // setup() takes the Activity through create, start and resume, so the lifecycle callbacks
        // that the plug-in's constructor registered record it as the current activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // The plug-in is not attached to the Activity, so its lifecycle is forwarded by hand, as
        // the core would do.
        plugin.onCreate(activity);
        plugin.onStart(activity);
        plugin.onResume(activity);

        WsdkManger channel = WsdkManger.getInstance(activity);
        // Must come before login: WsdkManger.login copies the username and token when it is
        // called, not when it answers.
        channel.setLoginAccount("player1", "channel-token-1");
        plugin.login(activity);
        waitForResult();

        RoleInfo role = new RoleInfo();
        role.setType("enterServer");
        role.setRoleId("10001");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setServerId("1");
        role.setServerName("Server 1");
        plugin.onReportRoleInfo(role);
        // setRoleInfo stores the report without posting anything, so the role can be read back at
        // once with no wait.
        print("role reported: " + channel.getRoleInfo().getRoleName());

        PayInfo payInfo = new PayInfo();
        // No pay result is set, so the channel answers failed and this prints "pay failed".
        payInfo.setServerPayData("{\"amount\":\"6.00\",\"cpOrderID\":\"order-1\",\"extrasParams\":\"gift\"}");
        plugin.pay(activity, payInfo);
        waitForResult();

        // A switch made from the channel's menu, not from the game; with a trumpet listener set,
        // the test expects it to reach onTrumpetSwitch with the new verified user.
        channel.switchAccount("player2", "channel-token-2");
        waitForResult();

        plugin.logout(activity);
        waitForResult();

        plugin.exit(activity, role, new OnExitListener() {
            @Override
            public void onSdkExit() {
                print("exit: onSdkExit");
            }
        });
        waitForResult();
        // The test expects onSdkExit to run before the activity is finished, so this line, printed
        // after it, should show true.
        print("activity finishing: " + activity.isFinishing());
    }
}
