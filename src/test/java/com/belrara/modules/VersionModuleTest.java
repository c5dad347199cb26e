/*
 * Tests VersionModule's update flow against a local JDK HTTP server that serves a fixed byte
 * array. With storage granted and a resumed activity, checkVersionUpdate shows a notice dialog
 * filled from its arguments. Confirm downloads asynchronously, saves the file under external
 * storage and starts an install view intent through the app's content provider; cancel only
 * dismisses. Without the permissions, it requests them from the current activity and shows no
 * dialog.
 */
package com.belrara.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.belrara.R;
import com.belrara.ReactHarness;
import com.belrara.ReactHarness.Result;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VersionModuleTest {
    /**
     * The order matters because the request is compared with assertArrayEquals.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final ReactHarness rn = new ReactHarness();
    private final VersionModule version = rn.module("VersionUpdateModule");
    private final Activity current = Robolectric.setupActivity(Activity.class);

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void getAppVersionResolvesTheManifestsVersionCode() {
        Result result = new Result();
        version.getAppVersion(result);
        // The test manifest's versionCode is 1.
        assertEquals(1, result.value);
    }

    @Test
    public void confirmDownloadsTheApkAndStartsItsInstall() throws Exception {
        // The (byte) cast wraps, so the values run 0 to 127, then -128 to -1, and repeat; a
        // truncated or shifted download fails the byte comparison.
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which the URL reads back from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The exact length is declared, so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        // External storage must report mounted before the download can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            shadowOf(rn.app).grantPermissions(STORAGE);
            rn.context.onHostResume(current);
            // The size 12.5 should appear as "12.5MB".
            version.checkVersionUpdate("2.0.1", 12.5, "修复若干问题", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertEquals("2.0.1", text(notice, R.id.tv_title));
            assertEquals("12.5MB", text(notice, R.id.tv_apk_size));
            assertEquals("修复若干问题", text(notice, R.id.tv_msg));

            notice.findViewById(R.id.tv_confirm).performClick();
            // Confirm closes the notice before the download finishes.
            assertFalse(notice.isShowing());
            Intent install = null;
            // The download finishes off the main thread, so this polls for up to 20 seconds,
            // idling the main looper every 50 ms until the install intent is started.
            for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(rn.app).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The apk is offered as a content URI under the app's provider authority, not as a
            // file URI.
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.belrara.provider", install.getData().getAuthority());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File saved = new File(Environment.getExternalStorageDirectory(), "download/com.belrara.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void withoutStoragePermissionItAsksAndCancelDismissesTheNotice() {
        rn.context.onHostResume(current);
        // Port 9 is never contacted, because nothing is downloaded in this test.
        version.checkVersionUpdate("2.0.1", 12.5, "修复若干问题", "http://127.0.0.1:9/app.apk");
        assertArrayEquals(STORAGE, shadowOf(current).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(rn.app).grantPermissions(STORAGE);
        version.checkVersionUpdate("2.0.1", 12.5, "修复若干问题", "http://127.0.0.1:9/app.apk");
        Dialog notice = ShadowDialog.getLatestDialog();
        // Clearing first means the null check below sees only what cancel might start.
        shadowOf(rn.app).clearNextStartedActivities();
        notice.findViewById(R.id.tv_cancel).performClick();
        // Idling runs any work that the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertNull(shadowOf(rn.app).getNextStartedActivity());
    }
}
