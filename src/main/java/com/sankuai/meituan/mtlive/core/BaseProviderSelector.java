package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import java.util.Map;

/**
 * Base of the players' provider selectors: each provider type (Tencent's, the system's,
 * LiveConstants.levelTwo) has its engine and player class, and a business name picks its type.
 * The subclass fills its class maps in init(), which the constructor runs.
 */
public abstract class BaseProviderSelector {
    public int txProviderType = LiveConstants.levelDefault;
    public int systemProviderType = LiveConstants.levelOne;

    public BaseProviderSelector() {
        init();
    }

    public void init() {
    }

    public abstract int getProviderType(String business, int defaultType);

    public abstract Map<Integer, String> getEngineClasses();

    public abstract Map<Integer, String> getPlayerClasses();

    /** Whether the business plays with the given provider type. */
    public boolean usesProvider(String business, int type) {
        return getProviderType(business, type) == type;
    }

    /** The player class of the provider type that the business gets. */
    public String getPlayerClassOfBusiness(String business) {
        return getPlayerClasses().get(getProviderType(business, systemProviderType));
    }

    /** A new player of the named class, made with the context; null when the class is absent. */
    public Object createPlayer(Context context, String business, String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
