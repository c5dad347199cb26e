/*
 * Drives the storage permission flow under Robolectric. checkPermissions, called on a resumed host
 * activity, starts PermissionActivity for a result. The test then lets that activity make its
 * request and answers it directly, and passes the result code back through the React context. A
 * denial returns result 1 and finishes the host. A grant returns 0, and a later check with storage
 * granted starts nothing.
 */
package com.belrara.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belrara.PermissionActivity;
import com.belrara.ReactHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionModuleTest {
    /**
     * The order matters because assertArrayEquals compares the requested permissions position by
     * position.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final ReactHarness rn = new ReactHarness();
    private final PermissionModule permissions = rn.module("Permissions");
    /**
     * setupActivity runs the activity through create, start and resume, so it can be handed to
     * onHostResume and start activities for a result.
     */
    private final Activity current = Robolectric.setupActivity(Activity.class);

    /** Runs PermissionActivity on the intent that checkPermissions started and answers its request. */
    private PermissionActivity askAndAnswer(Intent started, boolean grant) {
        // Only create() is run, so PermissionActivity must make its request during onCreate from
        // the extras of the intent it was given.
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, started).create().get();
        assertArrayEquals(STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        if (grant) {
            // The grant results passed below are 0, meaning granted, in both cases, yet a denial
            // is expected to return 1, so PermissionActivity has to read the app's actual
            // permission state.
            shadowOf(rn.app).grantPermissions(STORAGE);
        }
        asking.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        assertTrue(asking.isFinishing());
        return asking;
    }

    @Test
    public void checkPermissionsAsksOnlyWhileStorageIsLackingAndADenialFinishesTheApp() {
        // Without a resumed host, the React context has no current activity for checkPermissions
        // to start from.
        rn.context.onHostResume(current);
        permissions.checkPermissions();
        ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 0 is the code that the onActivityResult calls below pass back.
        assertEquals(0, started.requestCode);

        PermissionActivity denied = askAndAnswer(started.intent, false);
        assertEquals(1, shadowOf(denied).getResultCode());
        // A result of 0 leaves the host running and a result of 1 finishes it; these are the codes
        // PermissionActivity sets for a grant and a denial.
        rn.context.onActivityResult(current, 0, 0, null);
        assertFalse(current.isFinishing());
        rn.context.onActivityResult(current, 0, 1, null);
        assertTrue(current.isFinishing());

        PermissionActivity granted = askAndAnswer(started.intent, true);
        assertEquals(0, shadowOf(granted).getResultCode());
        shadowOf(rn.app).clearNextStartedActivities();
        permissions.checkPermissions();
        // With both permissions granted, a second check starts no activity for a result.
        assertNull(shadowOf(current).getNextStartedActivityForResult());
    }

    @Test
    public void permissionActivityEndsAtOnceWhenAllAreGranted() {
        // Because permissions are granted before create, PermissionActivity finishes in onCreate
        // with result 0 and never requests.
        shadowOf(rn.app).grantPermissions(STORAGE);
        Intent intent = new Intent(rn.app, PermissionActivity.class).putExtra("com.belrara.permissions", STORAGE);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
