/*
 * Checks whether the app lacks any of a set of runtime permissions and asks the system to grant
 * them through an activity.
 */
package com.belrara.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class CheckPermission{
    private final Context mcontext;

    public CheckPermission(Context context) {
        this.mcontext = context;
    }

    /**
     * Returns true as soon as one permission is denied, so true means something is missing; an
     * empty argument list returns false.
     */
    public boolean permissionSet(String... permissions) {
        for (String permission : permissions) {
            if (isLackPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLackPermission(String permission) {
        return ContextCompat.checkSelfPermission(mcontext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * The request code is fixed at 0, so the activity's onRequestPermissionsResult receives 0 for
     * every request made here.
     */
    public void requestPermissions(Activity activity, String... permission) {
        ActivityCompat.requestPermissions(activity, permission, 0);
    }
}
