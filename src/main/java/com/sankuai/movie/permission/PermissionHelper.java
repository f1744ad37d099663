/*
 * Checks runtime permissions and hands any still missing to TransitActivity.start as a
 * PermissionRequest. requestPermissions first normalises the list: it drops storage on API 29+ and
 * pairs fine with coarse location. It then fills a granted array, parallel to the list, through
 * collectPermissions, and reports synchronously when nothing is missing. The request's attach asks
 * the system, and handleResult re-checks into that same array before a main-looper handler passes
 * it to the grant callback. Dialog buttons return through OpenSettingsListener and CancelListener
 * to the request's static click methods.
 */
package com.sankuai.movie.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.sankuai.movie.R;
import com.sankuai.movie.transit.TransitActivity;
import com.sankuai.movie.transit.TransitCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {

    /**
     * Carries one request through a TransitActivity; granted, permissions and permissionNames are
     * parallel by index.
     */
    static final class PermissionRequest implements TransitCallback {
        public PermissionRequest(boolean canRequest, GrantResultCallback grantCallback, SettingsResultCallback settingsCallback, boolean[] granted, List<PermissionInfo> permissions, boolean suppressDialog) {
            // A main-looper handler delivers the grant callback on the main thread. It reads
            // granted at delivery time, so the callback sees the latest re-check.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (PermissionRequest.this.grantCallback != null) {
                        PermissionRequest.this.grantCallback.onResult(PermissionRequest.this.granted);
                    }
                }
            };
            this.canRequest = canRequest;
            this.grantCallback = grantCallback;
            this.settingsCallback = settingsCallback;
            this.permissions = permissions;
            this.granted = granted;
            // A null PermissionInfo leaves a null slot here, while collectPermissions counts that
            // entry as granted.
            this.permissionNames = new String[permissions.size()];
            this.suppressDialog = suppressDialog;
            for (int i = 0; i < permissions.size(); ++i) {
                if (permissions.get(i) != null) {
                    this.permissionNames[i] = permissions.get(i).permissionName;
                }
            }
        }

        @Override
        public boolean attach(TransitActivity activity) {
            // Asks for every name at once with request code 101, the same code openAppSettings
            // uses for the settings screen.
            ActivityCompat.requestPermissions(activity, permissionNames, 101);
            return true;
        }

        @Override
        public boolean handleResult(TransitActivity activity, int requestCode, int resultCode, Intent data) {
            // The outcome comes from re-checking the permissions, not from resultCode or data.
            return requestOrShowDialog(activity);
        }


        @Override
        public int getFlags() {
            return 3;
        }

        /**
         * Re-checks into granted, then either posts the result and returns false or shows the
         * settings dialog and returns true. Every path clears firstRequest, so the dialog can
         * appear on the first call only.
         */
        private boolean requestOrShowDialog(TransitActivity activity) {
            if (collectPermissions(activity, granted, permissions)) {
                firstRequest = false;
                handler.sendEmptyMessage(0);
                return false;
            }
            if (!canRequest) {
                firstRequest = false;
                handler.sendEmptyMessage(0);
                return false;
            }

            // shouldRequest turns false when a denied permission has no system rationale and the
            // rationale store answers false for it; each such permission is then passed to
            // suppressRationale with false.
            boolean shouldRequest = true;
            for (int i = 0; i < granted.length; ++i) {
                if (granted[i] || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.get(i).permissionName)) {
                    continue;
                }
                if (!PermissionRationaleStore.getInstance().shouldShowRationale(permissions.get(i).permissionName, true)) {
                    shouldRequest = false;
                }
                PermissionRationaleStore.getInstance()
                        .suppressRationale(permissions.get(i).permissionName, false);
            }
            // Example: on the first call, with one denied permission that has no system rationale,
            // the store answering false and suppressDialog false, the dialog is shown. On any
            // later call firstRequest is false, so the result is posted.
            if (!firstRequest || shouldRequest || suppressDialog) {
                firstRequest = false;
                handler.sendEmptyMessage(0);
                return false;
            } else {
                firstRequest = false;
                showRationaleDialog(activity);
                return true;
            }
        }

        private void showRationaleDialog(TransitActivity activity) {
            // buildRationale may return null; the dialog then has no title, and its message lists
            // the labels of the denied groups.
            Pair<String, String> rationale = getPermissionLabels(activity.getApplicationContext());
            showDialog(activity, rationale == null ? null : rationale.first,
                    (rationale == null ?
                            String.format("您未允许示例应用获取%s权限，您可在系统设置中开启。", getDeniedPermissionNames()) : rationale.second),
                    new OpenSettingsListener(this, activity),
                    new CancelListener(this, activity));
        }

        /**
         * Opens this app's details page in system settings and tells the settings callback true as
         * soon as that screen is started, not when the user comes back.
         */
        private void openAppSettings(TransitActivity activity, DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, 101);
            if (settingsCallback != null) {
                settingsCallback.onSettingsResult(true);
            }
        }

        /**
         * Cancel path: posts the current granted array to the grant callback, finishes the transit
         * activity and tells the settings callback false.
         */
        private void finishActivity(TransitActivity activity, DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            handler.sendEmptyMessage(0);
            activity.finish();
            if (settingsCallback != null) {
                settingsCallback.onSettingsResult(false);
            }
        }

        private void showDialog(TransitActivity activity, String rationaleTitle, String rationale, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            // Not cancelable, so only the two buttons close it, and each leads to openAppSettings
            // or finishActivity.
            builder.setCancelable(false);
            builder.setMessage(rationale);
            if (rationaleTitle != null) {
                builder.setTitle(rationaleTitle);
            }
            builder.setPositiveButton("确定", listener);
            builder.setNegativeButton("取消", cancelListener);
            // For a finishing activity the dialog is built but not shown.
            if (!activity.isFinishing()) {
                builder.create().show();
            }
        }

        /**
         * Joins the group labels of denied permissions with '、'. For example, denied labels A and
         * B give "A、B"; with none denied the result is an empty string.
         */
        private String getDeniedPermissionNames() {
            StringBuilder sb = null;
            for (int i = 0; i < permissions.size(); ++i) {
                if (!granted[i]) {
                    if (sb == null) {
                        sb = new StringBuilder(permissions.get(i).groupLabel);
                    } else {
                        sb.append('、').append(permissions.get(i).groupLabel);
                    }
                }
            }
            return sb != null ? sb.toString() : "";
        }

        /**
         * Passes only the names of denied permissions to PermissionTipsInstrumentation, which
         * returns a title and message pair.
         */
        private Pair<String, String> getPermissionLabels(Context context) {
            List<String> permissionNames = new ArrayList<>();
            for (int i = 0; i < permissions.size(); ++i) {
                if (!granted[i]) {
                    permissionNames.add(permissions.get(i).permissionName);
                }
            }
            return PermissionTipsInstrumentation.buildRationale(context, permissionNames.toArray(new String[0]), false);
        }

        /**
         * Static entry points that let the dialog button listeners reach the private handlers.
         */
        public static void openSettingsClick(PermissionRequest request, TransitActivity activity, DialogInterface dialog, int which) {
            request.openAppSettings(activity, dialog, which);
        }

        public static void cancelClick(PermissionRequest request, TransitActivity activity, DialogInterface dialog, int which) {
            request.finishActivity(activity, dialog, which);
        }

        /**
         * granted is the same array that requestPermissions filled, and every re-check rewrites
         * it.
         */
        public Handler handler;
        public String[] permissionNames;
        public boolean canRequest;
        public GrantResultCallback grantCallback;
        public SettingsResultCallback settingsCallback;
        public List<PermissionInfo> permissions;
        public boolean[] granted;
        public boolean suppressDialog;
        public boolean firstRequest = true;
    }

    //return true when all of permissions already granted.
    public static boolean collectPermissions(Context context, boolean[] granted, List<PermissionInfo> permissions) {
        // granted must have at least permissions.size() slots. A null entry counts as granted, and
        // an empty list returns true.
        boolean allGranted = true;
        int index = 0;
        for (PermissionInfo info : permissions) {
            granted[index] = (info == null || hasPermission(context, info.permissionName));
            if (!granted[index]) {
                allGranted = false;
            }
            index++;
        }
        return allGranted;
    }

    /**
     * True only when every flag is true; with no arguments the result is true.
     */
    public static boolean allGranted(boolean... grants) {
        boolean ret = true;
        for (boolean grant : grants) {
            if (!grant) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    public static boolean hasPermission(Context context, String permission) {
        // On API 29 and above, the storage write permission counts as granted; on any level,
        // either location permission counts as holding both, which matches the pairing in
        // requestPermissions.
        if (Build.VERSION.SDK_INT >= 29 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return true;
        }
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no arguments the result is true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no arguments the result is false.
     */
    public static boolean hasAnyPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissionsWithCallback(final Context context, final GrantResultCallback grantCallback, PermissionInfo... permissions) {
        // Asking is allowed and the settings dialog is not suppressed; no settings callback is
        // passed.
        requestPermissions(context, true, false, grantCallback, null, permissions);
    }

    public static void runWithPermission(final Context context, final Runnable runnable, String permissionName) {
        runWithPermissionOrFallback(context, runnable, permissionName, null, null);
    }

    public static void runWithPermissionOrFallback(final Context context, final Runnable runnable, String permissionName, final DeniedCallback deniedCallback, final SettingsResultCallback settingsCallback) {
        requestPermissions(context, true, false, new GrantResultCallback() {
            @Override
            public void onResult(boolean... grants) {
                // grants[0] is the requested permission, because a paired location permission is
                // appended after it. A storage request dropped on API 29+ reports a single true.
                if (grants[0]) {
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    if (deniedCallback != null) {
                        deniedCallback.onDenied();
                    }
                }
            }
        }, settingsCallback, PermissionInfoFactory.getPermissionInfo(permissionName));
    }

    public static void requestPermissions(final Context context, boolean shouldRequest, boolean suppressDialog, final GrantResultCallback grantCallback, final SettingsResultCallback settingsCallback, PermissionInfo... permissions) {
        // With null or empty input it returns without calling any callback.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        // Copied into an ArrayList because the list from Arrays.asList cannot grow or shrink.
        List<PermissionInfo> permissionInfos = new ArrayList<>(Arrays.asList(permissions));
        PermissionInfo storagePermissionInfo = PermissionInfoFactory.getPermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= 29) {
            // Removes the entry equal to the factory's storage info, so on API 29+ it is never
            // asked for.
            permissionInfos.remove(storagePermissionInfo);
        }
        // If storage was the only entry, success is reported at once as a single true.
        if (permissionInfos.isEmpty()) {
            if (grantCallback != null) {
                grantCallback.onResult(true);
            }
            return;
        }
        // request fine and coarse location together
        final PermissionInfo fineLocationPermission = PermissionInfoFactory.getPermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION);
        final PermissionInfo coarseLocationPermission = PermissionInfoFactory.getPermissionInfo(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Example: [fine] becomes [fine, coarse], and [coarse] becomes [coarse, fine]; a list with
        // both or neither is left as it is.
        if (permissionInfos.contains(fineLocationPermission) && !permissionInfos.contains(coarseLocationPermission)) {
            permissionInfos.add(coarseLocationPermission);
        } else if (!permissionInfos.contains(fineLocationPermission) && permissionInfos.contains(coarseLocationPermission)) {
            permissionInfos.add(fineLocationPermission);
        }
        // Sized after pairing, so the callback gets one flag for each final list entry.
        boolean[] granted = new boolean[permissionInfos.size()];
        // When nothing is missing, the callback runs synchronously on the caller's thread and the
        // transit activity is never started.
        if (collectPermissions(context, granted, permissionInfos)) {
            if (grantCallback != null) {
                grantCallback.onResult(granted);
            }
            return;
        }
        // canRequest follows shouldRequest on this path.
        TransitActivity.start(context, new PermissionRequest(shouldRequest, grantCallback, settingsCallback, granted, permissionInfos, suppressDialog));
    }

}
