package com.elbeto.sdk.union.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class MainProcessUtil {

    /**
     * The main process is the one whose name is the package name; other processes of the app
     * (push, web views) carry a ":suffix".
     */
    public static boolean isMainProcess(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // With no service, no process list, or no entry for this pid, the answer is false.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return application.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
