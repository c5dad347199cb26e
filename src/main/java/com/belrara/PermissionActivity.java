package com.belrara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrara.tools.CheckPermission;

/**
 * Asks for the permissions it is started with. It finishes with result 0 when all are granted and
 * 1 when one is denied.
 */
public class PermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "com.belrara.permissions";
    private static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private CheckPermission checkPermission;
    private String[] permissions;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission = new CheckPermission(this);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (checkPermission.permissionSet(permissions)) {
            checkPermission.requestPermissions(this, permissions);
        } else {
            finishWith(PERMISSIONS_GRANTED);
        }
    }

    /**
     * The answer is read from the permissions' state, so a request the user dismissed counts as
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finishWith(checkPermission.permissionSet(this.permissions) ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
