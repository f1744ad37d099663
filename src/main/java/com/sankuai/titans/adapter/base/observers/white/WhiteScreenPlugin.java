/*
 * Titans plugin that connects container and page lifecycle callbacks to one
 * WhiteScreenCheckerDelegate per plugin instance. When a container is created, it reads the
 * config, with the switch forced on in debug mode. Only when the switch is on does it build the
 * checker with a TitansCheckerStrategyImpl and register a scroll listener. The page lifecycle
 * adapter is returned only if the switch is on at the moment getWebPageLifeCycle is called;
 * otherwise no page events are observed.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.adapter.base.white.CheckerStrategy;
import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.ContainerLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.utils.OnWebEventListener;
import com.sankuai.titans.protocol.utils.WebResourceError;

import java.lang.ref.WeakReference;

/**
 * 白屏插件
 */
@TitansPlugin(events = {}, name = WhiteScreenPlugin.NAME, version = WhiteScreenPlugin.VERSION)
public class WhiteScreenPlugin implements ITitansPlugin {

    static final String NAME = "whiteScreenPlugin";
    static final String VERSION = "21.0.10";
    public WhiteScreenCheckerDelegate delegate;

    public WhiteScreenPlugin() {
        delegate = new WhiteScreenCheckerDelegate();
    }

    @Override
    public void onTitansReady(ITitansContext context) {
        // Static and guarded by the inited flag, so repeated calls register the config callback
        // only once.
        WhiteScreenCheckerDelegate.onTitansReady();
    }


    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        return new ContainerLifeCycleAdapter() {
            @Override
            public void onContainerCreated(ITitansContainerContext containerContext) {
                ITitansContext titansContext = containerContext.getTitansContext();
                // 获取配置信息
                boolean willPrepare = delegate.prepareConfig(titansContext.getAppInfo().isDebugMode());
                // With the switch off, no checker is created, so the container callbacks below
                // return early inside the delegate.
                if (!willPrepare) {
                    return;
                }
                // 开始执行
                Activity activity = containerContext.getActivity();
                WeakReference<Activity> weakReference = new WeakReference<>(activity);
                IServiceManager serviceManager = titansContext.getServiceManager();
                delegate.onContainerCreated(weakReference, serviceManager, new WhiteScreenCheckerDelegate.CheckerStrategyProvider() {
                    @Override
                    public CheckerStrategy get(
                            WhiteScreenConfig config,
                            ILogger logger,
                            long lifecycleStartTimeStamp,
                            WeakReference<Activity> weakReference
                    ) {
                        // The strategy gets the delegate's config, a logger built on the service
                        // manager, and the timestamp taken in prepareConfig.
                        return new TitansCheckerStrategyImpl(
                                config,
                                logger,
                                lifecycleStartTimeStamp,
                                weakReference
                        );
                    }
                });
                // 监听滚动事件
                containerContext.registerWebEventListener(new OnWebEventListener() {
                    @Override
                    public void onWebViewScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        delegate.onWebViewScrollChanged();
                    }
                });
            }

            @Override
            public void onContainerDestroy(ITitansContainerContext containerContext) {
                delegate.onContainerDestroy();
            }

            @Override
            public void onContainerPause(ITitansContainerContext containerContext) {
                Activity activity = containerContext.getActivity();
                // A finishing activity cancels detection, while any other pause only suspends it
                // until resume.
                delegate.onContainerPause(activity.isFinishing());
            }

            @Override
            public void onContainerResume(ITitansContainerContext containerContext) {
                delegate.onContainerResume();
            }

        };
    }


    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        // Before prepareConfig has run, config is null, so getSwitch is false and null is
        // returned.
        if (!delegate.getSwitch()) {
            // 如果没有开启白屏检测，则不监听
            return null;
        }
        return new WebPageLifeCycleAdapter() {
            @Override
            public boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam param) {
                // Falls back to the page context's URL when the parameter's URL is null or empty.
                delegate.onWebUrlLoad(TextUtils.isEmpty(param.getUrl()) ? webPageContext.getUrl() : param.getUrl());
                return false;
            }

            @Override
            public boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
                // This only retags the URL on the checker; unlike onWebUrlLoad, it does not start
                // a check.
                delegate.onWebOverrideUrlLoading(TextUtils.isEmpty(param.getUrl()) ? webPageContext.getUrl() : param.getUrl());
                return false;
            }

            @Override
            public void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceError error) {
                delegate.onWebReceivedError();
            }

            @Override
            public void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceResponse response) {
                // The request is passed on so the delegate can ignore errors that are not for the
                // main frame.
                delegate.onWebReceivedHttpError(request);
            }

            @Override
            public boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage) {
                delegate.onConsoleMessage(consoleMessage);
                // 返回false，不拦截
                return false;
            }
        };
    }

    @Override
    public View getDebugItem(Activity context) {
        // No debug view is supplied for this plugin.
        return null;
    }
}
