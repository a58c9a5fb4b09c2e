package hair.camera.teight.utils;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import d.c.a.e_2;
import d.c.a.k;

import java.util.List;

public class PermissionHelper {
    /**
     * callback runs only when b reports granted. A denial shows a dialog asking whether to grant,
     * and callback is not invoked.
     */
    public static void requestPermissions(Activity activity, GrantCallback callback, String... permissions) {
        k permissionRequest = k.k(activity);
        permissionRequest.g(permissions);
        permissionRequest.h(new e_2() {
            // Limits the dialog to one showing per request, even if both a and b report a denial.
            boolean dialogShown = false;

            @Override
            public void b(List<String> permissions, boolean granted) {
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
            public void a(List<String> permissions, boolean doNotAskAgain) {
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
        // Yes dismisses the dialog and passes the denied permissions to k.i. No only dismisses.
        builder.addAction("是", (dialog, which) -> {
            dialog.dismiss();
            k.i(activity, permissions);
        });
        builder.show();
    }

    public interface GrantCallback {
        void onGranted();
    }
}
