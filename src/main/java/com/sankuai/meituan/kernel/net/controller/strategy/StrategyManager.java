/*
 * Holds the registered strategies and fans out state changes to them. registerStrategies builds
 * strategies from TunnelConfig switches. notifyStrategies calls each strategy whose type flag is
 * present in the old or new state. A copy-on-write set lets a strategy be removed while a
 * notification is iterating, and lets registration run alongside notification without locking.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import android.content.Context;
import android.net.Uri;

import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.BitFlags;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 管理策略的注册和分发
 *
 * @see Strategy
 */
public final class StrategyManager {
    public static volatile StrategyManager instance = null;
    public Set<Strategy> strategies;

    public StrategyManager() {
        strategies = new CopyOnWriteArraySet<>();
    }

    /**
     * Synchronized on the class, so concurrent first calls create a single manager.
     */
    public static synchronized StrategyManager getInstance() {
        if (instance == null) {
            instance = new StrategyManager();
        }
        return instance;
    }

    /**
     * 注册策略
     *
     * @param context 参数为null时不注册任何策略
     */
    public final void registerStrategies(Context context) {
        if (context == null) {
            return;
        }

        // The very high tunnel strategy is created only when the page startup strategy or the
        // first launch strategy is enabled, and it is created once even when both are.
        boolean registerVeryHighStrategy = false;

        /* page startup strategy */
        if (TunnelConfig.isPageStrategyLvcEnabled()) {
            registerVeryHighStrategy = true;
            addStrategy(new NewPageStrategy(context));
        }

        /* first launch strategy */
        if (TunnelConfig.isStrategyLvcEnabled()) {
            registerVeryHighStrategy = true;
            addStrategy(new FirstLaunchStrategy(context));
        }

        /* create new very high tunnel */
        if (registerVeryHighStrategy) {
            addStrategy(new VeryHighTunnelStrategy(context));
        }

        // short link concurrent count strategy
        if (TunnelConfig.isShortLinkEnabled()) {
            addStrategy(new ConcurrentCountStrategy());
        }
    }

    private void addStrategy(Strategy s) {
        strategies.add(s);
    }

    public final void removeStrategy(Strategy s) {
        strategies.remove(s);
    }

    public final boolean isEmpty() {
        return strategies.isEmpty();
    }

    /**
     * Iterates a snapshot of the copy-on-write set, so strategies added or removed during the loop
     * do not affect this pass.
     */
    public final void notifyStrategies(int fromState, int toState, UriWrapper wrapper) {
        for (Strategy s : strategies) {
            int type = s.getStrategyType();
            // 针对按照strategyType做的观察者模式，变化的state相关的strategy才执行对应的逻辑
            if (BitFlags.hasFlag(fromState, type) || BitFlags.hasFlag(toState, type)) {
                s.onStateChanged(fromState, toState, wrapper);
            }
        }
    }

    /**
     * Mutable holder that passes the Uri for a state change to each strategy.
     */
    public static final class UriWrapper {
        public Uri uri;

        public UriWrapper(Uri uri) {
            this.uri = uri;
        }
    }
}
