package com.belvevex.live.permissions.callback;

import java.util.List;

/**
 * A live page that asks for runtime permissions: told under the request code which permissions
 * were granted, or which were denied.
 */
public interface PermissionCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
