/*
 * Contract for network strategies: a type code and a state-change callback.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

/**
 * 策略定义的接口
 */
public interface Strategy {
    int getStrategyType();

    void onStateChanged(int oldState, int newState, StrategyManager.UriWrapper uriWrapper);
}
