// Stand-in for the XXPermissions request class (not served): asks Android through the activity's
// ActivityResultRegistry and reports the answer to an OnPermissionCallback.
// MANAGE_EXTERNAL_STORAGE is special access from Android 11 on (its settings page, read back by
// isExternalStorageManager()); below that it is asked as READ_ and WRITE_EXTERNAL_STORAGE and
// reported under its own name.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    /** All-files access is special access (its settings page) from Android 11 on. */
    private static final boolean MANAGE_IS_SPECIAL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * The activity must be a ComponentActivity unless all permissions are already granted. A request
     * holding MANAGE_EXTERNAL_STORAGE on Android 11+ opens its settings page; the others in it are
     * only checked.
     */
    public void request(OnPermissionCallback callback) {
        if (denied(null).isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (MANAGE_IS_SPECIAL && permissions.contains(MANAGE)) {
            launch(new ActivityResultContracts.StartActivityForResult(), allFilesAccess(activity),
                    result -> report(callback, null));
        } else {
            List<String> asked = new ArrayList<>();
            for (String permission : permissions) {
                asked.addAll(asked(permission));
            }
            launch(new ActivityResultContracts.RequestMultiplePermissions(), asked.toArray(new String[0]),
                    result -> report(callback, result));
        }
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> onResult) {
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + nextKey.getAndIncrement(), contract, result -> {
                    launcher.get(0).unregister();
                    onResult.onActivityResult(result);
                }));
        launcher.get(0).launch(input);
    }

    /** What Android is asked for a permission: below Android 11, all-files access is read and write storage. */
    private static List<String> asked(String permission) {
        return MANAGE.equals(permission) && !MANAGE_IS_SPECIAL
                ? Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                : Collections.singletonList(permission);
    }

    /** The permissions not granted: by a request's result, or (null) by what Android holds now. */
    private List<String> denied(Map<String, Boolean> result) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(permission, result)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private boolean granted(String permission, Map<String, Boolean> result) {
        if (MANAGE.equals(permission) && MANAGE_IS_SPECIAL) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        for (String name : asked(permission)) {
            if (result == null ? ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED
                    : !Boolean.TRUE.equals(result.get(name))) {
                return false;
            }
        }
        return true;
    }

    private void report(OnPermissionCallback callback, Map<String, Boolean> result) {
        List<String> denied = denied(result);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        boolean never = true;
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                never = false;
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static Intent allFilesAccess(Activity activity) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null));
    }

    /**
     * Opens the app's settings page (the all-files access page on Android 11+ when the list holds
     * MANAGE_EXTERNAL_STORAGE); the answer comes back with request code 1025.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = MANAGE_IS_SPECIAL && permissions.contains(MANAGE)
                ? allFilesAccess(activity)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1025);
    }
}
