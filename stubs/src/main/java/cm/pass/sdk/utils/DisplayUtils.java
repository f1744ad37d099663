// Stand-in for the operator one-key login SDK's display helper (cm.pass.sdk.utils), which no registry serves: the stand-in keeps no screen metrics, so a turn of the screen needs nothing recomputed.
package cm.pass.sdk.utils;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static void onOrientationChanged() {
    }
}
