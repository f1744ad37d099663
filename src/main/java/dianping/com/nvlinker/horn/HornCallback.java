package dianping.com.nvlinker.horn;

/**
 * Told a registered config key's value through the linker: whether it is enabled, and its text.
 */
public interface HornCallback {
    void onChanged(boolean isEnabled, String configOptions);
}
