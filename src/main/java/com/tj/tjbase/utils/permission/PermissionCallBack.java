package com.tj.tjbase.utils.permission;

/**
 * Result of a runtime permission request, once per permission (or once for the combined request).
 */
public interface PermissionCallBack {
    void onGranted(String permission);

    /**
     * Denied; asking again may show the system dialog.
     */
    void onDenied(String permission);

    /**
     * Denied with "don't ask again": only the app settings can grant it now.
     */
    void onDeniedWithNeverAsk(String permission);
}
