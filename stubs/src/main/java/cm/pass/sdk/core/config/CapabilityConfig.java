// Stand-in for the operator one-key login SDK's capability settings (cm.pass.sdk.core.config), which no registry serves: the capabilities the app asks to be granted with the sign-in, none by default.
package cm.pass.sdk.core.config;

public final class CapabilityConfig {
    public static volatile boolean isUnuseAuth;
    public static volatile String capaids = "";

    private CapabilityConfig() {
    }
}
