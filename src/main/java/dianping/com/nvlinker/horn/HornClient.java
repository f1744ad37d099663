package dianping.com.nvlinker.horn;

/**
 * The remote config service as the linker hands it to the network SDKs (the log reads its
 * settings through it): a callback registered for a key hears its config, and the cached config
 * of a key can be read at once.
 */
public interface HornClient {
    void register(String key, HornCallback callback);

    String accessCache(String key);
}
