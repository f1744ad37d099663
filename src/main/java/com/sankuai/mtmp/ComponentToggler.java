// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Sets the enabled state of one of the app's own components through the package manager. The
 * receiver and service methods make the same call, so either pair works for any component class.
 */
public final class ComponentToggler {
    private ComponentToggler() {
    }

    public static void enableReceiver(Context context, Class<?> component) {
        setEnabled(context, component, true);
    }

    public static void disableReceiver(Context context, Class<?> component) {
        setEnabled(context, component, false);
    }

    public static void enableService(Context context, Class<?> component) {
        setEnabled(context, component, true);
    }

    public static void disableService(Context context, Class<?> component) {
        setEnabled(context, component, false);
    }

    private static void setEnabled(Context context, Class<?> component, boolean enabled) {
        // DONT_KILL_APP keeps the app's process running while the change applies. The state is set
        // explicitly, so it replaces the manifest default until it is set again.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
