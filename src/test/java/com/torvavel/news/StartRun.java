package com.torvavel.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.selrovel.core.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start run (README "## Start"), not a test: starts the API server stand-in on a loopback
 * port, points the app's debug host at it, launches the manifest's launcher activity and follows
 * the app from screen to screen, writing a PNG of each into screens/. Its name keeps it out of the
 * default test run; {@code mvn -q -o test -Dtest=StartRun} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        int port = server.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            AppConfig.getInstance().setHost("127.0.0.1:" + port);
            AppConfig.getInstance().setOpenHttps(false);
            // Frames (animations, the countdown) follow the clock, which moves 100 ms a step.
            ShadowChoreographer.setPaused(true);
            File dir = new File("screens");
            dir.mkdirs();

            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    System.out.println("No screen for " + intent);
                    break;
                }
                Class<? extends Activity> type;
                try {
                    type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("Next screen " + info.activityInfo.name + " is not in the build yet");
                    break;
                }
                intent.setClassName(context, type.getName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                intent = follow(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    /** Runs a screen until it leaves for another (returned) or stays put; draws it on the way. */
    private static Intent follow(Activity activity, File png) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        boolean drawn = false;
        for (int tick = 0; tick < 100; tick++) {
            answerPermissions(activity);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadow.getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                next = null; // the system's permission dialog, answered above
            }
            if (!drawn && (tick == 20 || next != null || activity.isFinishing())) {
                draw(activity, png);
                drawn = true;
            }
            if (next != null) {
                return next;
            }
        }
        if (!drawn) {
            draw(activity, png);
        }
        return null;
    }

    /** The user grants whatever the screen asks for. */
    private static ShadowActivity.PermissionsRequest answered;

    private static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void draw(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + png);
    }
}
