// Stand-in for XXPermissions' callback (not served): onGranted for granted permissions, onDenied
// (nothing by default) for denied ones.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> granted, boolean all);

    default void onDenied(List<String> denied, boolean never) {
    }
}
