package hair.camera.teight.utils;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionHelper {
    /**
     * callback runs only when onGranted reports granted. A denial shows a dialog asking whether to
     * grant, and callback is not invoked.
     */
    public static void requestPermissions(Activity activity, GrantCallback callback, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
            // Limits the dialog to one showing per request, even if both onDenied and onGranted
            // report a denial.
            boolean dialogShown = false;

            @Override
            public void onGranted(List<String> permissions, boolean granted) {
                if (granted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!dialogShown) {
                        showPermissionDialog(activity, permissions);
                        dialogShown = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (!dialogShown) {
                    showPermissionDialog(activity, permissions);
                    dialogShown = true;
                }
            }
        });
    }

    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, which) -> dialog.dismiss());
        // Yes dismisses the dialog and passes the denied permissions to startPermissionActivity.
        // No only dismisses.
        builder.addAction("是", (dialog, which) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }

    public interface GrantCallback {
        void onGranted();
    }
}
