package com.meituan.android.privacy.interfaces.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A lost name: the privacy policies that the host app set, by token, permission and scene; a token
 * without one gets none (null), and its caller keeps the defaults.
 */
public final class EmptyListOnErrorFunc {
    private static final Map<String, EmptyHonorOnErrorFunc> CONFIGS = new ConcurrentHashMap<>();

    private EmptyListOnErrorFunc() {
    }

    private static String key(String token, String permission, String scene) {
        return token + "|" + permission + "|" + (scene == null ? "" : scene);
    }

    public static void setConfig(String token, String permission, String scene, EmptyHonorOnErrorFunc config) {
        if (config == null) {
            CONFIGS.remove(key(token, permission, scene));
        } else {
            CONFIGS.put(key(token, permission, scene), config);
        }
    }

    public static EmptyHonorOnErrorFunc getConfig(String token, String permission, String scene) {
        return CONFIGS.get(key(token, permission, scene));
    }
}
