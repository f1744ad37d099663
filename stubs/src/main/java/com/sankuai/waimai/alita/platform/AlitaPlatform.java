// Stand-in for the Alita on-device intention SDK (an on-device model platform, not rebuilt): keeps the registered businesses and answers each registration at once; no model is loaded.
package com.sankuai.waimai.alita.platform;

import com.sankuai.waimai.alita.platform.config.BusinessBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlitaPlatform {
    private static final AlitaPlatform INSTANCE = new AlitaPlatform();
    private final Map<String, BusinessBuilder> businesses = new ConcurrentHashMap<>();

    public interface RegisterCallback {
        void onComplete(String biz, int code, String message);
    }

    public static AlitaPlatform getInstance() {
        return INSTANCE;
    }

    public void register(BusinessBuilder builder, RegisterCallback callback) {
        if (builder == null || builder.getBiz() == null) {
            if (callback != null) {
                callback.onComplete(null, -1, "no business");
            }
            return;
        }
        businesses.put(builder.getBiz(), builder);
        if (callback != null) {
            callback.onComplete(builder.getBiz(), 0, "registered");
        }
    }

    public void unregister(String biz) {
        if (biz != null) {
            businesses.remove(biz);
        }
    }
}
