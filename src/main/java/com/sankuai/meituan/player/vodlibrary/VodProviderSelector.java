/*
 * Picks which video-on-demand provider serves a business and keeps, for each provider id, the
 * class names of its engine, player and preload implementations. One instance is built lazily
 * through SingletonHolder: its constructor seeds a built-in business-to-provider default and loads
 * LiveProviderConfig, while init() fills the id list and class maps. getProviderType checks, in
 * order, the name suffix, the forced per-business map, then the A/B whitelist and A/B provider
 * config, and falls back to systemProviderType. Provider codes from LiveProviderConfig are
 * translated into this class's ids before they are returned.
 */
package com.sankuai.meituan.player.vodlibrary;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.BaseProviderSelector;
import com.sankuai.meituan.mtlive.core.LiveConfigManager;
import com.sankuai.meituan.mtlive.core.LiveConstants;
import com.sankuai.meituan.mtlive.core.LiveCoreProvider;
import com.sankuai.meituan.mtlive.core.config.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VodProviderSelector extends BaseProviderSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by init(); this list and the three class maps stay null until it runs.
     */
    public List<Integer> providerIds;
    public Map<Integer, String> engineClasses;
    public Map<Integer, String> preloadClasses;
    public Map<Integer, String> playerClasses;
    /**
     * Built-in forced providers keyed by business name; values are LiveProviderConfig codes, not
     * this class's ids, and getProviderType translates them.
     */
    public HashMap<String, Integer> businessProviders;


    private VodProviderSelector() {
        Object inst = this;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, inst, changeQuickRedirect2, 11411536)) {
            PatchProxy.accessDispatch(objArr, inst, changeQuickRedirect2, 11411536);
            return;
        }
        this.businessProviders = new HashMap<>();
        // Default used when there is no config, or when the config's forced map is absent or
        // empty.
        this.businessProviders.put("group_mov_preload_biz", Integer.valueOf(LiveProviderConfig.txProviderType));
        // Runs on the first getInstance() call, because the constructor runs only when
        // SingletonHolder is initialized.
        LiveProviderConfig.loadProviderConfig(LiveCoreProvider.getInstance().getContext());
    }

    @Override
    public void init() {
        Object inst = this;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, inst, changeQuickRedirect2, 7246765)) {
            PatchProxy.accessDispatch(objArr, inst, changeQuickRedirect2, 7246765);
            return;
        }
        super.init();
        this.providerIds = new ArrayList<>();
        // Each id registered here gets one entry in each of the three maps below, all keyed by the
        // same Integer.
        this.providerIds.add(Integer.valueOf(txProviderType));
        this.providerIds.add(Integer.valueOf(systemProviderType));
        this.providerIds.add(Integer.valueOf(LiveConstants.levelTwo));
        this.engineClasses = new HashMap();
        this.preloadClasses = new HashMap();
        this.playerClasses = new HashMap();
        this.playerClasses.put(Integer.valueOf(txProviderType), "com.sankuai.meituan.mtplayer.tx.MTTxVodPlayer");
        this.engineClasses.put(Integer.valueOf(txProviderType), "com.sankuai.meituan.mtplayer.tx.engine.TxVodEngine");
        this.preloadClasses.put(Integer.valueOf(txProviderType), "com.sankuai.meituan.mtplayer.tx.MTTxVodPreload");
        this.engineClasses.put(Integer.valueOf(systemProviderType), "com.sankuai.meituan.mtplayer.oneplayer.engine.OnePlayerVodEngine");
        this.playerClasses.put(Integer.valueOf(systemProviderType), "com.sankuai.meituan.mtplayer.oneplayer.OnePlayerVodPlayer");
        this.preloadClasses.put(Integer.valueOf(systemProviderType), "com.sankuai.meituan.mtplayer.oneplayer.OnePlayerPreload");
        this.engineClasses.put(Integer.valueOf(LiveConstants.levelTwo), "com.sankuai.meituan.mtplayer.streamlake.engine.StreamLakeVodEngine");
        this.playerClasses.put(Integer.valueOf(LiveConstants.levelTwo), "com.sankuai.meituan.mtplayer.streamlake.StreamLakeVodPlayer");
        this.preloadClasses.put(Integer.valueOf(LiveConstants.levelTwo), "com.sankuai.meituan.mtplayer.streamlake.StreamLakePreload");
    }

    /**
     * The JVM initializes this holder, and so builds INSTANCE, only on first access, and class
     * initialization runs once even across threads.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final VodProviderSelector INSTANCE = new VodProviderSelector();

        public static VodProviderSelector get() {
            return INSTANCE;
        }
    }

    public static VodProviderSelector getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5960353)) {
            return (VodProviderSelector) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5960353);
        }
        return SingletonHolder.get();
    }

    @Override
    public int getProviderType(String str, int i) {
        int i2;
        List<String> abTestWhitelistedBusiness;
        Object inst = this;
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, inst, changeQuickRedirect2, 13122005)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, inst, changeQuickRedirect2, 13122005)).intValue();
        } else if (str == null) {
            return systemProviderType;
        } else {
            // A suffix on the business name selects the provider directly
            if (str.toLowerCase().endsWith("_system")) {
                return systemProviderType;
            }
            if (str.toLowerCase().endsWith("_tencent")) {
                return txProviderType;
            }
            if (str.toLowerCase().endsWith("_ks")) {
                return LiveConstants.levelTwo;
            }
            PlayerConfig config = LiveConfigManager.getInstance().getConfig();
            // Forced provider per business: from the config, else the built-in defaults
            if (config == null || config.isEnableForcedProviderOfBusiness()) {
                // With no config at all, the built-in map still applies; a config that disables
                // forcing skips this step entirely.
                HashMap hashMap = this.businessProviders;
                if (config != null) {
                    hashMap = config.getForcedProviderOfBusiness();
                    if (hashMap == null || hashMap.isEmpty()) {
                        hashMap = this.businessProviders;
                    }
                }
                if (hashMap.containsKey(str)) {
                    Integer num = (Integer) hashMap.get(str);
                    // LiveProviderConfig's tx code becomes txProviderType, its mt code becomes
                    // LiveConstants.levelTwo, and its ks code becomes systemProviderType; any
                    // other value falls through to the A/B checks.
                    if (num.intValue() == LiveProviderConfig.txProviderType) {
                        return txProviderType;
                    }
                    if (num.intValue() == LiveProviderConfig.mtProviderType) {
                        return LiveConstants.levelTwo;
                    }
                    if (num.intValue() == LiveProviderConfig.ksProviderType) {
                        return systemProviderType;
                    }
                }
            }
            // i2 becomes 1 only when a config exists, its whitelist is enabled and the business is
            // on that list; otherwise the result is systemProviderType.
            if (config == null || !config.isEnableABTestWhitelist()) {
                i2 = 0;
            } else {
                if (!(config == null || (abTestWhitelistedBusiness = config.getAbTestWhitelistedBusiness()) == null || !abTestWhitelistedBusiness.contains(str))) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
            }
            if (i2 == 0) {
                return systemProviderType;
            }
            // config is non-null from here on, since i2 is 1 only when a config exists.
            String providerName = LiveProviderConfig.getProviderName();
            HashMap<String, Integer> abProviderConfig = config.getAbProviderConfig();
            // Without an A/B entry for the current provider name, the requested level i decides
            // the result through LiveProviderConfig.resolveProviderType.
            if (abProviderConfig == null || !abProviderConfig.containsKey(providerName)) {
                LiveProviderConfig.isEnabled();
                return LiveProviderConfig.resolveProviderType(i);
            }
            Integer num2 = abProviderConfig.get(providerName);
            if (num2.intValue() == LiveProviderConfig.txProviderType) {
                return txProviderType;
            }
            // The tx code maps to txProviderType, the mt code to LiveConstants.levelTwo, and any
            // other value, including the ks code, to systemProviderType.
            return num2.intValue() == LiveProviderConfig.mtProviderType ? LiveConstants.levelTwo : systemProviderType;
        }
    }

    @Override
    public Map<Integer, String> getEngineClasses() {
        // Returns the field itself, not a copy, so callers see and can change the selector's own
        // map.
        return this.engineClasses;
    }

    @Override
    public Map<Integer, String> getPlayerClasses() {
        return this.playerClasses;
    }

    public String getPlayerClass(int i) {
        Object inst = this;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Gives null for an id that init() did not register.
        return PatchProxy.isSupport(objArr, inst, changeQuickRedirect2, 13517096) ? (String) PatchProxy.accessDispatch(objArr, inst, changeQuickRedirect2, 13517096) : this.playerClasses.get(Integer.valueOf(i));
    }
}
