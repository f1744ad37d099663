// Stand-in for the operator one-key login SDK's resource lookup (cm.pass.sdk.utils), which no registry serves: finds the SDK's resources by name in the host app's table.
package cm.pass.sdk.utils;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The id of the resource of that name and type in the app's package, 0 when there is none. */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }
}
