/*
 * Holds the rule parser that decides whether a report may be sent, and starts it lazily on the
 * first isReportable or setReportCache call. initParser starts a RuleLoader and then builds
 * RuleParserImpl from the app's version name. When the loader delivers a config, the parser takes
 * it and the stored ParserListener is notified and then released. parserReady is checked and set
 * under the instance lock, so initParser runs at most once.
 */
package com.sankuai.meituan.skyeye.library.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RuleManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean parserReady;
    public ParserListener reportCache;
    public RuleParserImpl parser;
    public static RuleManager instance;

    /**
     * 获取单例
     */
    public static RuleManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5189624)) {
            return (RuleManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5189624);
        }
        // Double-checked creation under the class lock, where the second null check keeps two
        // racing threads from both constructing.
        if (instance == null) {
            synchronized (RuleManager.class) {
                if (instance == null) {
                    instance = new RuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否可以上报
     */
    public final boolean isReportable(String module, String event, boolean normal) {
        if (PatchProxy.isSupport(new Object[]{module, event, normal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9402921)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{module, event, normal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9402921);
        }
        // Before SkyeyeManager is initialized every report is allowed, and the parser is not
        // started.
        if (!SkyeyeManager.isInitialized()) {
            // 如果未初始化直接返回true
            return true;
        }
        synchronized (this) {
            // The flag is set before initParser, so every later call skips initialization.
            if (!parserReady) {
                parserReady = true;
                initParser();
            }
        }
        // With no parser, the report is refused.
        if (parser == null) {
            return false;
        }
        return parser.isReportable(module, event, normal);
    }

    /**
     * 设置缓存
     */
    public final void setReportCache(ParserListener reportCacheManager) {
        if (PatchProxy.isSupport(new Object[]{reportCacheManager}, this, changeQuickRedirect, 3700582)) {
            PatchProxy.accessDispatch(new Object[]{reportCacheManager}, this, changeQuickRedirect, 3700582);
            return;
        }
        // The listener is stored before initParser starts the loader, so a config delivered to
        // onLoaded can reach it.
        this.reportCache = reportCacheManager;
        synchronized (this) {
            if (!parserReady) {
                parserReady = true;
                initParser();
            }
        }
    }

    /**
     * 获取最大配置，未配置时为10
     */
    public final int getMaxCount(int def) {
        if (PatchProxy.isSupport(new Object[]{10}, this, changeQuickRedirect, 12106422)) {
            return (int) PatchProxy.accessDispatch(new Object[]{10}, this, changeQuickRedirect, 12106422);
        }
        // Falls back to 10 when there is no parser or its value is 0 or less. For example, 25
        // gives 25 and -1 gives 10.
        int count = parser != null ? parser.getMaxCount() : 0;
        return count > 0 ? count : 10;
    }

    /**
     * 初始化解析器
     */
    private void initParser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14084754)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14084754);
            return;
        }
        synchronized (this) {
            new RuleLoader(new RuleLoader.RuleLoaderCallback() {

                @Override
                public void onLoaded(String config) {
                    // Both steps need a parser, and the listener is cleared after its first
                    // notification, so later loads do not notify it again.
                    if (parser != null) {
                        parser.updateConfig(config);
                    }
                    if (parser != null && reportCache != null) {
                        reportCache.onParserReady();
                        reportCache = null;
                    }
                }
            }).load();
            // Built after load() has been started, from the version name of the app's context.
            parser = new RuleParserImpl(AppInfo.getVersionName(SkyeyeManager.getContext()), null);
            notifyAll();
        }
    }

    /**
     * Implemented by a caller that wants to know when a loaded rule config has first reached the
     * parser.
     */
    public interface ParserListener {

        void onParserReady();
    }
}
