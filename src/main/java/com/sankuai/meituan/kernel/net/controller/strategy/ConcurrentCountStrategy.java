/*
 * Strategy of type 8 that switches the short-link concurrency counts between the weak-net and
 * fallback settings. Its constructor reports the default counts once. After that it reacts only
 * when bit 8 is turned on or off between fromState and toState.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import com.sankuai.meituan.kernel.net.controller.BitFlags;

/**
 * 用于控制不同场景的短链各通道并发数
 *
 * @see ConcurrentCountManager#updateConcurrentCounts()
 * @see StrategyManager#getInstance()
 */
public final class ConcurrentCountStrategy implements Strategy {

    public ConcurrentCountStrategy() {
        // 1.首次上报短链各通道并发数配置
        ConcurrentCountManager.getInstance().updateDefaultCounts();
    }

    /**
     * Only edges of bit 8 act. A change that keeps bit 8 set, or keeps it clear, does nothing. Any
     * Throwable is printed and swallowed, so a failing update cannot break the caller's
     * notification loop.
     */
    @Override
    public final void onStateChanged(int fromState, int toState, StrategyManager.UriWrapper ignore) {
        try {
            //弱网通道开启，恢复弱网通道 并发数
            if (!BitFlags.hasFlag(fromState, 8) && BitFlags.hasFlag(toState, 8)) {
                enableSecondaryCounts();
            }
            if (BitFlags.hasFlag(fromState, 8) && !BitFlags.hasFlag(toState, 8)) {
                disableSecondaryCounts();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void enableSecondaryCounts() {
        ConcurrentCountManager.getInstance().updateSecondaryCounts();
    }

    private void disableSecondaryCounts() {
        ConcurrentCountManager.getInstance().updateFallbackCounts();
    }

    /**
     * StrategyManager uses this type to skip notifications in which neither state carries bit 8.
     */
    @Override
    public final int getStrategyType() {
        return 8;
    }
}
