/*
 * Routes web-container and WebView lifecycle events to a single white-screen checker, gating each
 * event on the detection switch. prepareConfig must run first, because it records the start time
 * and takes the shared config. onContainerCreated then builds the strategy and the checker from
 * that config. Every later callback returns early while the checker is null or the switch is off.
 * A URL load starts checking and pause/resume suspend and continue it, while destroy, a finishing
 * pause, load errors, main-frame HTTP errors and the first scroll cancel it.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;

import com.sankuai.titans.adapter.base.white.CheckerStrategy;
import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;
import com.sankuai.titans.protocol.services.IServiceManager;

import java.lang.ref.WeakReference;

/**
 * 白屏检测的代理,持有白屏检测器实例,关联webview相关生命周期,转发白屏检测器的生命周期
 */
public class WhiteScreenCheckerDelegate {


    /**
     * Handed to BaseTitansCheckerStrategy so that the strategy can ask for the running check to be
     * cancelled, passing the same onPv and reason arguments that checker.cancel takes.
     */
    public interface CancelCallback {
        void onCancel(Boolean onPv, String reason);
    }

    public WhiteScreenChecker checker = null;
    public WhiteScreenConfig config = null;
    /**
     * Latches after the first scroll event, so only that first event cancels detection and later
     * scrolls do nothing.
     */
    public boolean scrolled = false;
    public CheckerStrategy checkerStrategy;
    public long startTimestamp;

    public interface CheckerStrategyProvider {
        CheckerStrategy get(
                WhiteScreenConfig config,
                ILogger logger,
                long lifecycleStartTimeStamp,
                WeakReference<Activity> weakReference
        );
    }

    public static void onTitansReady() {
        // 需要在titans初始化之后再去使用horn进行初始化
        WhiteScreenConfig.init();
    }

    public boolean getSwitch() {
        return config != null && config.whiteScreenDetectionSwitch;
    }

    public WhiteScreenConfig getConfig() {
        return config;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * The returned value is the switch after the debug override, e.g. a remote switch of false
     * with isDebug true returns true. get() hands back the shared static instance, so the override
     * writes to that object and any other holder of it sees the change until a new config replaces
     * the static.
     */
    public boolean prepareConfig(boolean isDebug) {
        startTimestamp = System.currentTimeMillis();
        config = WhiteScreenConfig.get();
        if (isDebug) {
            config.setWhiteScreenDetectionSwitch(true);
        }
        return config.whiteScreenDetectionSwitch;
    }

    /**
     * Needs prepareConfig beforehand, since config is dereferenced below for detectionWaitTime.
     */
    public void onContainerCreated(
            WeakReference<Activity> weakReference,
            IServiceManager serviceManager,
            CheckerStrategyProvider checkerStrategyProvider
    ) {
        // 获取checker检测策略
        checkerStrategy = checkerStrategyProvider.get(config, new TitansLogger(serviceManager),
                startTimestamp, weakReference);
        // 处理手动取消检测的回调
        if (checkerStrategy instanceof BaseTitansCheckerStrategy) {
            ((BaseTitansCheckerStrategy) checkerStrategy).setCancelCallback(new CancelCallback() {
                @Override
                public void onCancel(Boolean onPv, String reason) {
                    // The checker field is read when the callback fires rather than when it is
                    // created, so it reaches the checker assigned just below.
                    checker.cancel(onPv, reason);
                }
            });
        }
        // 新建checker
        checker = new WhiteScreenChecker(
                weakReference,
                checkerStrategy
        );
        // 设置自定义标签
        checker.addCustomTag("timerInterval", config.detectionWaitTime);
    }

    public void onContainerDestroy() {
        if (checker == null || !getSwitch()) {
            return;
        }
        checker.cancel(null, "onContainerDestroy");
    }

    public void onContainerPause(boolean isFinishing) {
        if (checker == null || !getSwitch()) {
            return;
        }
        if (isFinishing) {
            checker.cancel(null, "onContainerPause");
        } else {
            checker.pause();
        }
    }

    public void onContainerResume() {
        if (checker == null || !getSwitch()) {
            return;
        }
        if (checker.currentState() == 3) {
            checker.proceed();
        }
    }

    public void onWebUrlLoad(String url) {
        if (checker == null || !getSwitch()) {
            return;
        }
        // The checker's state is logged before the URL tag is updated and start is called.
        if (checkerStrategy != null) {
            checkerStrategy.getLoggerInstance()
                    .info(
                            WhiteScreenChecker.TAG,
                            checker.toString()
                    );
        }
        // The tag is set before start so that this run carries the URL being loaded.
        checker.addCustomTag("currentURL", url);
        checker.start();
    }

    public void onWebOverrideUrlLoading(String url) {
        if (checker == null || !getSwitch()) {
            return;
        }
        checker.addCustomTag("currentURL", url);
    }

    public void onWebReceivedError() {
        if (checker == null || !getSwitch()) {
            return;
        }
        checker.cancel(false, "onWebReceivedError");
    }

    public void onWebReceivedHttpError(WebResourceRequest request) {
        if (checker == null || !getSwitch()) {
            return;
        }
        // Errors on subresources are ignored; only a failed main-frame request cancels detection.
        if (request.isForMainFrame()) {
            checker.cancel(false, "onWebReceivedHttpError");
        }
    }

    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        if (checker == null || !getSwitch()) {
            return;
        }
        // Only ERROR-level console messages are logged, as a warning, and they never cancel or
        // otherwise change the check.
        if (consoleMessage != null) {
            ConsoleMessage.MessageLevel lv = consoleMessage.messageLevel();
            if (lv == ConsoleMessage.MessageLevel.ERROR) {
                String message = consoleMessage.message();
                String sourceId = consoleMessage.sourceId();
                int lineNum = consoleMessage.lineNumber();

                checkerStrategy.getLoggerInstance()
                        .warn(
                                WhiteScreenChecker.TAG,
                                "consoleMessage:[message:" + message + ",sourceId" + sourceId + ",lineNum" + lineNum + "]");
            }
        }
    }

    public void onWebViewScrollChanged() {
        if (checker == null || !getSwitch()) {
            return;
        }
        // The flag is set before cancel is called, so any later scroll skips the cancel.
        if (!scrolled) {
            scrolled = true;
            checker.cancel(false, "onWebViewScrollChanged");
        }
    }
}
