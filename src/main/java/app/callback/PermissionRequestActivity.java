/*
 * Base activity that asks for runtime permissions, first showing a dialog that explains why.
 * requestPermissionsWithRationale stores the requested set and the message, then filters out what
 * is already granted. For the rest it shows either an explaining dialog that triggers the system
 * request or a denial dialog whose positive button opens this app's settings page.
 * checkPermissions later rechecks the stored set and can restart that flow. A static map shared by
 * every instance records which permissions have been requested once, and that record decides which
 * dialog appears.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.dialog.PermissionDialogCallback;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("Registered")
public class PermissionRequestActivity extends BaseActivity {
    public final static int PERMISSION_REQUEST_READ_IMAGES = 101;
    /**
     * Static, so it is shared by all subclasses and lasts as long as the process. True means the
     * system request was issued for that permission, not that the user allowed it.
     */
    public static HashMap<String, Boolean> grantedPermissions = new HashMap<>();
    /**
     * A value of -1, or any value at or below 0, selects the default read-permission message.
     */
    public int rationaleResId = -1;
    /**
     * Set by requestPermissionsWithRationale. While it is null, checkPermissions reports success
     * without checking anything.
     */
    public String[] pendingPermissions;

    public static void openAppSettingsFrom(PermissionRequestActivity activity) {
        activity.openAppSettings();
    }

    public void setPermissionGranted(String permission) {
        grantedPermissions.remove(permission);
        grantedPermissions.put(permission, true);
    }

    /**
     * A package: URI for this app makes the settings screen open on this app's own details page.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == PERMISSION_REQUEST_READ_IMAGES) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    public void setPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            setPermissionGranted(permission);
        }
    }

    /**
     * A permission that was never recorded counts as not granted.
     */
    public boolean isPermissionGranted(String permission) {
        if (grantedPermissions.containsKey(permission)) {
            return grantedPermissions.get(permission);
        }
        return false;
    }

    /**
     * Counts how many stored permissions the system reports as granted. For example, with three
     * stored and two granted it returns false and, if requestPermission is true, restarts the
     * request flow with the stored set and message.
     */
    public boolean checkPermissions(boolean requestPermission) {
        if (pendingPermissions == null) return true;
        int permissionGranted = 0;
        for (String permission : pendingPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                permissionGranted++;
            }
        }
        if (requestPermission && permissionGranted != pendingPermissions.length) {
            requestPermissionsWithRationale(pendingPermissions, rationaleResId);
        }
        return permissionGranted == pendingPermissions.length;
    }

    public void requestPermissionsWithRationale(final String[] permissions, int rationaleResId) {
        // Null or empty input returns before the stored set and message are replaced.
        if (permissions == null || permissions.length <= 0) return;
        this.rationaleResId = rationaleResId;
        this.pendingPermissions = permissions;

        // Only permissions the system reports as not granted go on; for example, if camera is
        // granted and storage is not, only storage remains.
        ArrayList<String> permissionNotGranted = new ArrayList<>();
        int neededPermissionCount = 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                neededPermissionCount++;
                permissionNotGranted.add(permission);
            }
        }
        final String[] ungrantedPermission = new String[neededPermissionCount];
        int i = 0;
        for (String s : permissionNotGranted) {
            ungrantedPermission[i++] = s;
        }

        // If everything is already granted, no dialog is shown.
        if (permissionNotGranted.size() > 0) {

            boolean shouldRequestPermissionRationale = false;
            // Below API 23 the flag stays false, so the else branch shows the denial dialog that
            // offers settings.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Only the first ungranted permission decides which dialog appears. If it was
                // never requested in this process, or the system says a rationale should be shown,
                // the explaining dialog appears. If it was requested before and the system no
                // longer asks for a rationale, as after a permanent denial, the settings dialog
                // appears.
                shouldRequestPermissionRationale = !isPermissionGranted(permissionNotGranted.get(0))
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionNotGranted.get(0));
            }

            if (shouldRequestPermissionRationale) {
                AppUtils.showConfirmDialog(
                        this,
                        getString(this.rationaleResId <= 0 ? R.string.read_permission_required_file_gallery : this.rationaleResId),
                        new PermissionDialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    requestPermissions(ungrantedPermission,
                                            PERMISSION_REQUEST_READ_IMAGES);
                                    // Marked right after the request is issued and before the user
                                    // answers, so the next call treats these permissions as
                                    // already asked.
                                    setPermissionsGranted(ungrantedPermission);
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }
                );
            } else {
                AppUtils.showConfirmDialog(
                        this,
                        getString(R.string.read_permission_denied),
                        new PermissionDialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                // Sends the user to this app's details page in system settings,
                                // where the permission can be turned on by hand.
                                openAppSettingsFrom(PermissionRequestActivity.this);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
            }
        }
    }
}
