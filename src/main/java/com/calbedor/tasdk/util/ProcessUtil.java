/*
 * Inspects the current process and app. It reads a process's command line from /proc, checks the
 * debuggable flag in the app's package info, and uses the command line to tell whether code runs
 * in the app's main process.
 */
package com.calbedor.tasdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtil {

    /**
     * Get process cmdline by pid
     */
    public static String readCmdline(int pid) {
        BufferedReader bufferedReader = null;
        try {
            // /proc/<pid>/cmdline separates and ends its arguments with NUL characters and has no
            // newline, so readLine returns the whole content.
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String cmdline = bufferedReader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                // trim removes the trailing NULs because they sort below space, so "pkg:worker\0"
                // becomes "pkg:worker".
                cmdline = cmdline.trim();
            }
            return cmdline;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any read failure yields null.
        return null;
    }

    public static boolean isDebuggable(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // FLAG_DEBUGGABLE mirrors android:debuggable from the manifest.
                if ((packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_DEBUGGABLE)) != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String pkg_name = context.getApplicationContext().getPackageName();
        // Process self process main cmdLine is equals package name
        String cmdLine = ProcessUtil.readCmdline(Process.myPid());
        // The main process's command line is the bare package name, while other processes add a
        // ":name" suffix. A command line that cannot be read counts as the main process.
        return cmdLine == null || cmdLine.equals(pkg_name);
    }

}
