/*
 * Connects a WebView page to native command modules. A message string from the page is parsed into
 * a JsMessage, and the module manager turns it into a JsNativeCommand. The command is given this
 * bridge and a shared result listener, then initialised and executed, and its return value is
 * handed back to the caller. Replies to the page are wrapped as javascript: URLs and posted to a
 * handler on the WebView's main looper. setWebView must run before anything that calls loadUrl,
 * because it creates that handler and then sends the webviewInit message. Listeners are filled
 * from the Builder, read through the getters and cleared by onDestory.
 */
package com.meituan.android.mtnb;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsMessageParser;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeModuleManager;
import com.meituan.android.interfaces.JsViewListener;
import com.meituan.android.mtnb.account.OnGetUserInfoListener;
import com.meituan.android.mtnb.basicBusiness.webview.OnLLButtonListener;
import com.meituan.android.mtnb.basicBusiness.webview.OnWebviewChangedListener;
import com.meituan.android.mtnb.basicBusiness.webview.SetIconCommand;
import com.meituan.android.mtnb.basicBusiness.webview.SetSearchBarCommand;
import com.meituan.android.mtnb.fingerprint.OnGetFingerprintListener;
import com.meituan.android.mtnb.geo.OnCityChangedListener;
import com.meituan.android.mtnb.geo.OnGetCityListener;
import com.meituan.android.mtnb.media.ImageCommand;
import com.meituan.android.mtnb.media.ImageDownloadCommand;
import com.meituan.android.mtnb.media.ImagePreviewCommand;
import com.meituan.android.mtnb.media.ImageUploadCommand;
import com.meituan.android.mtnb.message.OnPublishMessageListener;
import com.meituan.android.mtnb.message.OnSubscribeMessageListener;
import com.meituan.android.mtnb.message.OnUnsubscribeMessageListener;
import com.meituan.android.mtnb.system.OnAlertListener;
import com.meituan.android.mtnb.system.OnConfirmListener;
import com.meituan.android.mtnb.system.OnPromptListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 1. 解析JS传过来的message,获取各个参数,并把各个参数传入业务层模块进行解耦
 * 2. 同时将业务层处理的结果返回给js
 */
public class JsBridge implements JsNativeBridge{
    /**
     * Each PatchProxy check in this class reads this field. When PatchProxy.isSupport or
     * isSupportConstructor reports true, the call goes to PatchProxy.accessDispatch and the local
     * body is skipped. Every method below follows that pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The WebView, Activity and JsViewListener are held only weakly, so the bridge never keeps
     * them alive. Their getters return null before the setter runs or once the object has been
     * collected.
     */
    private WeakReference<WebView> viewWeakReference;
    private WeakReference<Activity> activityWeakReference;
    private WeakReference<JsViewListener> jsViewListenerWeakReference;
    /**
     * Turns each raw string from the page into a JsMessage in handleMessageFromJs. A null result
     * there makes that call return null.
     */
    private JsMessageParser jsMessageParser;
    private JsNativeModuleManager moduleManager;
    /**
     * One instance is created per bridge and attached to every command that handleMessageFromJs
     * runs, so all command results go through it.
     */
    private JsNativeCommand.Listener commandListener;

    /**
     * Created lazily by getListenerInfo, so code should reach it through that method rather than
     * through this field.
     */
    private MTNBListenerInfo listenerInfo;

    /**
     * Being static, this handler keeps no implicit reference to the bridge. A message that is
     * still queued therefore cannot keep a bridge alive, and it is dropped once the bridge has
     * been collected.
     */
    private static class MyHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Bundle key under which loadUrl stores the URL and handleMessage reads it back. Both
         * sides must use this same key.
         */
        public static final String ARG = "data";

        /**
         * Weak, so the bridge can be collected while URLs are still queued. It is null only if the
         * constructor took the PatchProxy path.
         */
        public WeakReference<JsBridge> weakReference;

        public MyHandler(Looper looper, JsBridge bridge) {
            super(looper);
            if (PatchProxy.isSupportConstructor(new Object[]{looper, bridge}, this, changeQuickRedirect, false, "364bc6030b756f59cc2a852197221c3a", new Class[]{Looper.class, JsBridge.class}, Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{looper, bridge}, this, changeQuickRedirect, false, "364bc6030b756f59cc2a852197221c3a", new Class[]{Looper.class, JsBridge.class}, Void.TYPE);
            } else {
                weakReference = new WeakReference<>(bridge);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "80923fdf1ee9abf2d5dcea9e9f574ca3", new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "80923fdf1ee9abf2d5dcea9e9f574ca3", new Class[]{Message.class}, Void.TYPE);
            } else {
                // The base Handler call comes first. After it, the URL is applied only if the
                // bridge, the URL and the WebView all still exist.
                super.handleMessage(msg);
                try {
                    // Returns null once the bridge has been collected, in which case the queued
                    // URL is dropped.
                    JsBridge bridge = weakReference.get();
                    if (bridge != null) {
                        // An empty or missing URL is ignored, so jsResponseCallback and loadUrl
                        // callers never push a blank load.
                        String url = msg.getData().getString(ARG);
                        if (!TextUtils.isEmpty(url)) {
                            // loadUrl在主线程执行
                            WebView webView = bridge.getWebView();
                            if (webView != null) {
                                // The WebView is looked up when the message is delivered, not when
                                // it was sent. If setWebView swapped in another WebView in
                                // between, this URL goes to the new one, and any exception thrown
                                // here is caught and dropped.
                                webView.loadUrl(url);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Holds the seventeen listener slots. It is filled only by the JsBridge(Builder) constructor,
     * read by the getters below and set to null by onDestory. Being an inner class, each instance
     * belongs to one bridge.
     */
    class MTNBListenerInfo {
        public OnGetCityListener onGetCityListener;
        public SetIconCommand.SetIconListener setIconListener;
        public OnWebviewChangedListener onWebviewChangedListener;
        public OnAlertListener onAlertListener;
        public OnConfirmListener onConfirmListener;
        public OnPromptListener onPromptListener;
        public OnGetFingerprintListener onGetFingerprintListener;
        public OnSubscribeMessageListener onSubscribeMessageListener;
        public OnUnsubscribeMessageListener onUnsubscribeMessageListener;
        public OnPublishMessageListener onPublishMessageListener;
        public OnGetUserInfoListener onGetUserInfoListener;
        public SetSearchBarCommand.SetSearchBarListener setSearchBarListener;
        public ImageCommand.ViewListener viewListener;
        public ImageUploadCommand.ImageUploadListener imageUploadListener;
        public ImageDownloadCommand.ImageDownloadListener imageDownloadListener;
        public ImagePreviewCommand.ImagePreviewListener imagePreviewListener;
        public OnLLButtonListener onLLButtonListener;
    }

    /**
     * Creates the holder on first use and returns that same instance from then on. The Builder
     * constructor, the getters and onDestory all go through here, so none of them sees a null
     * holder.
     */
    public MTNBListenerInfo getListenerInfo(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0114ba139b25e1df33daac20dc0904f9", new Class[0], MTNBListenerInfo.class)){
            return (MTNBListenerInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0114ba139b25e1df33daac20dc0904f9", new Class[0], MTNBListenerInfo.class);
        } else {
            if(listenerInfo == null) {
                listenerInfo = new MTNBListenerInfo();
            }
            return listenerInfo;
        }
    }

    /**
     * Collects listeners before a bridge exists. Fields left unset stay null, and build hands this
     * object to the JsBridge(Builder) constructor, which copies the listener slots into
     * MTNBListenerInfo.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OnCityChangedListener listener;
        public OnGetCityListener onGetCityListener;
        public SetIconCommand.SetIconListener setIconListener;
        public OnWebviewChangedListener onWebviewChangedListener;
        public OnAlertListener onAlertListener;
        public OnConfirmListener onConfirmListener;
        public OnSubscribeMessageListener onSubscribeMessageListener;
        public OnUnsubscribeMessageListener onUnsubscribeMessageListener;
        public OnPublishMessageListener onPublishMessageListener;
        public OnGetUserInfoListener onGetUserInfoListener;
        public SetSearchBarCommand.SetSearchBarListener setSearchBarListener;
        public ImageCommand.ViewListener viewListener;
        public ImageUploadCommand.ImageUploadListener imageUploadListener;
        public ImagePreviewCommand.ImagePreviewListener imagePreviewListener;
        public OnLLButtonListener onLLButtonListener;
        public ImageDownloadCommand.ImageDownloadListener imageDownloadListener;
        public OnPromptListener onPromptListener;
        public OnGetFingerprintListener onGetFingerprintListener;

        /**
         * Does nothing beyond the PatchProxy check. All fields start as null until a setter
         * assigns them.
         */
        public Builder() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ad791c1e274a409c00945c77693da90d", new Class[0], Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad791c1e274a409c00945c77693da90d", new Class[0], Void.TYPE);
            }
        }

        public Builder setCityChangedListener(OnCityChangedListener listener){
            this.listener = listener;
            return this;
        }
        /**
         * Each setter stores its argument, null included, and returns the same Builder so calls
         * can be chained. A second call for the same slot overwrites the first.
         */
        public Builder setOnGetCityListener(OnGetCityListener onGetCityListener) {
            this.onGetCityListener = onGetCityListener;
            return this;
        }
        public Builder setIconListener(SetIconCommand.SetIconListener setIconListener) {
            this.setIconListener = setIconListener;
            return this;
        }
        public Builder setWebviewChangedListener(OnWebviewChangedListener onWebviewChangedListener) {
            this.onWebviewChangedListener = onWebviewChangedListener;
            return this;
        }
        public Builder setOnAlertListener(OnAlertListener onAlertListener) {
            this.onAlertListener = onAlertListener;
            return this;
        }
        public Builder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }
        public Builder setOnSubscribeMessageListener(OnSubscribeMessageListener onSubscribeMessageListener) {
            this.onSubscribeMessageListener = onSubscribeMessageListener;
            return this;
        }
        public Builder setOnPublishMessageListener(OnPublishMessageListener onPublishMessageListener) {
            this.onPublishMessageListener = onPublishMessageListener;
            return this;
        }
        public Builder setOnGetUserInfoListener(OnGetUserInfoListener onGetUserInfoListener) {
            this.onGetUserInfoListener = onGetUserInfoListener;
            return this;
        }
        public Builder setSearchBarListener(SetSearchBarCommand.SetSearchBarListener setSearchBarListener) {
            this.setSearchBarListener = setSearchBarListener;
            return this;
        }
        public Builder setViewListener(ImageCommand.ViewListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }
        public Builder setImageUploadListener(ImageUploadCommand.ImageUploadListener listener) {
            this.imageUploadListener = listener;
            return this;
        }
        public Builder setImageDownloadListener(ImageDownloadCommand.ImageDownloadListener listener) {
            this.imageDownloadListener = listener;
            return this;
        }
        public Builder setImagePreviewListener(ImagePreviewCommand.ImagePreviewListener listener) {
            this.imagePreviewListener = listener;
            return this;
        }
        public Builder setLLButtonListener(OnLLButtonListener listener) {
            this.onLLButtonListener = listener;
            return this;
        }
        public Builder setOnUnsubscribeListener(OnUnsubscribeMessageListener onUnsubscribeMessageListener){
            this.onUnsubscribeMessageListener=onUnsubscribeMessageListener;
            return this;
        }
        public Builder setPromptListener(OnPromptListener listener) {
            this.onPromptListener = listener;
            return this;
        }
        public Builder setFingerprintListener(OnGetFingerprintListener listener) {
            this.onGetFingerprintListener = listener;
            return this;
        }

        /**
         * Each call creates a new bridge from the builder's current fields. One builder can
         * therefore produce several bridges that share the same listener objects.
         */
        public JsBridge build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a1c5456c0e8cddf625cbb599faf3285", new Class[0], JsBridge.class)){
                return (JsBridge) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a1c5456c0e8cddf625cbb599faf3285", new Class[0], JsBridge.class);
            } else {
                return new JsBridge(this);
            }

        }
    }

    /**
     * Created once, in the first setWebView call that has a non-null WebView. loadUrl posts to it,
     * so it must exist before loadUrl or jsResponseCallback runs.
     */
    private MyHandler myHandler;

    /**
     * Returns null if no listener was ever set or if it has been collected.
     */
    public JsViewListener getJsViewListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f653e9653658c9b4ad658f70d5dddc84", new Class[0], JsViewListener.class)){
            return (JsViewListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f653e9653658c9b4ad658f70d5dddc84", new Class[0], JsViewListener.class);
        } else {
            return jsViewListenerWeakReference == null ? null : jsViewListenerWeakReference.get();
        }
    }

    /**
     * A null argument is ignored and leaves any earlier listener in place, so this method cannot
     * be used to clear the reference.
     */
    public void setJsViewListener(JsViewListener jsViewListener) {
        if (PatchProxy.isSupport(new Object[]{jsViewListener}, this, changeQuickRedirect, false, "b232a121d17e5d4046a5aa04f2f87575", new Class[]{JsViewListener.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{jsViewListener}, this, changeQuickRedirect, false, "b232a121d17e5d4046a5aa04f2f87575", new Class[]{JsViewListener.class}, Void.TYPE);
        } else if (jsViewListener != null){
            jsViewListenerWeakReference = new WeakReference<>(jsViewListener);
        }
    }

    /**
     * A null argument is ignored, as in setJsViewListener. The activity is kept weakly, so holding
     * the bridge does not keep a finished activity alive.
     */
    public void setActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "e53909d5140f2739e8bbe34f1223f19c", new Class[]{Activity.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "e53909d5140f2739e8bbe34f1223f19c", new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null){
            activityWeakReference = new WeakReference<>(activity);
        }

    }

    /**
     * Returns null before setActivity has been called with a non-null activity, or once the
     * activity has been collected.
     */
    public Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b445c968f2b7fe206068f72eb236a49", new Class[0], Activity.class)){
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b445c968f2b7fe206068f72eb236a49", new Class[0], Activity.class);
        } else {
            return activityWeakReference == null ? null : activityWeakReference.get();
        }
    }

    /**
     * Sets up only the parser, the module manager and the result listener. The listener holder
     * stays empty, so every listener getter returns null on a bridge built this way.
     */
    public JsBridge() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8d7ef6c11c17cdcff6620e83a6c4f67f", new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d7ef6c11c17cdcff6620e83a6c4f67f", new Class[0], Void.TYPE);
        } else {
            // 1. JS消息的解析工具
            jsMessageParser = new JsMessageParserImpl();
            // 2. jsNative调用原生业务
            moduleManager = MTNB.getJsNativeModuleManager();
            // 3. 结果监听
            commandListener = new JsCommandListener(this);
        }
    }

    /**
     * Performs the same three setup steps as the no-argument constructor, then copies the
     * builder's listener slots.
     */
    public JsBridge(Builder builder) {
        if (PatchProxy.isSupportConstructor(new Object[]{builder}, this, changeQuickRedirect, false, "d684031748d4b08520eb3a7a7424a81f", new Class[]{Builder.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "d684031748d4b08520eb3a7a7424a81f", new Class[]{Builder.class}, Void.TYPE);
        } else {
            // 1. JS消息的解析工具
            jsMessageParser = new JsMessageParserImpl();
            // 2. jsNative调用原生业务
            moduleManager = MTNB.getJsNativeModuleManager();
            // 3. 结果监听
            commandListener = new JsCommandListener(this);
            // Each getListenerInfo call returns the same holder: the first call creates it and the
            // later calls reuse it. Builder fields that were never set come through as null.
            getListenerInfo().imageDownloadListener = builder.imageDownloadListener;
            getListenerInfo().imagePreviewListener = builder.imagePreviewListener;
            getListenerInfo().imageUploadListener = builder.imageUploadListener;
            getListenerInfo().onAlertListener = builder.onAlertListener;
            getListenerInfo().onConfirmListener = builder.onConfirmListener;
            getListenerInfo().onPromptListener = builder.onPromptListener;
            getListenerInfo().onGetFingerprintListener = builder.onGetFingerprintListener;
            getListenerInfo().onGetUserInfoListener = builder.onGetUserInfoListener;
            getListenerInfo().onLLButtonListener = builder.onLLButtonListener;
            getListenerInfo().onGetCityListener = builder.onGetCityListener;
            getListenerInfo().setIconListener = builder.setIconListener;
            getListenerInfo().onWebviewChangedListener = builder.onWebviewChangedListener;
            getListenerInfo().onSubscribeMessageListener = builder.onSubscribeMessageListener;
            getListenerInfo().onUnsubscribeMessageListener = builder.onUnsubscribeMessageListener;
            getListenerInfo().onPublishMessageListener = builder.onPublishMessageListener;
            getListenerInfo().setSearchBarListener = builder.setSearchBarListener;
            getListenerInfo().viewListener = builder.viewListener;
        }
    }

    /**
     * Returns null before setWebView has been called or once the WebView has been collected. The
     * handler calls this at delivery time, so a null result there drops the URL.
     */
    public WebView getWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5ef214479a1f4c9b952e097e2e2985e", new Class[0], WebView.class)){
            return (WebView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5ef214479a1f4c9b952e097e2e2985e", new Class[0], WebView.class);
        } else {
            return viewWeakReference == null ? null : viewWeakReference.get();
        }
    }

    /**
     * Stores the view weakly, creates the main-looper handler if this is the first view, and then
     * runs initContext. A null view is ignored. A later call with another view replaces the weak
     * reference, reuses the handler and runs initContext again for the new view.
     */
    public void setWebView(WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, this, changeQuickRedirect, false, "b1b179966690d23929c08bd7296f57ab", new Class[]{WebView.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{webView}, this, changeQuickRedirect, false, "b1b179966690d23929c08bd7296f57ab", new Class[]{WebView.class}, Void.TYPE);
        } else if (webView != null){
            viewWeakReference = new WeakReference<>(webView);
            // Only the first non-null WebView creates the handler. Later views share it, which
            // works because the handler resolves the WebView when each message is delivered.
            if (myHandler == null) {
                // The handler is bound to the main looper of the WebView's context, so
                // WebView.loadUrl always runs on that thread, whichever thread called loadUrl.
                myHandler = new MyHandler(webView.getContext().getMainLooper(), this);
            }

            // handler初始化完成才能做此事
            initContext();

        }
    }

    /**
     * Returns whatever MTNB.getJsNativeModuleManager gave back at construction. The field is never
     * reassigned, so the same manager is returned every time.
     */
    public JsNativeModuleManager getModuleManager(){
        return moduleManager;
    }




    /**
     * 处理从JS传递而来的Message信息
     * 交由对应的Module层处理,并返回Module层的处理结果
     * @param message JS传来的消息
     * @return Module层的处理结果
     */
    @Override
    public String handleMessageFromJs(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "81a90baf2e598dae99510ca4fd44196e", new Class[]{String.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "81a90baf2e598dae99510ca4fd44196e", new Class[]{String.class}, String.class);
        } else {
            // Stays null when the message cannot be parsed, when there is no module manager or
            // when no command matches. Callers must treat null as "nothing handled".
            String result = null;
            // 1.解析JS传过来的消息
            JsMessage jsMessage = jsMessageParser.get(message);
            // Both the parser result and the module manager are checked here, so a bad message or
            // a missing manager ends the call without an exception.
            if (jsMessage != null && moduleManager != null) {
                // 2.生成对应的Command
                JsNativeCommand command = moduleManager.getCommand(jsMessage);
                // A message that no module recognises produces no command, and null is returned.
                if (command != null) {
                    // 3.命令处理结果监听回调
                    command.addListener(commandListener);
                    // The listener and the bridge are attached before init and execute, so both
                    // steps run with them already in place.
                    command.setJsBridge(this);
                    // 4. 初始化
                    command.init();
                    // 5. 执行
                    result = command.execute(jsMessage);
                }
            }
            // Whatever execute returned goes straight back to the caller, so any asynchronous
            // reply must travel separately through jsResponseCallback.
            return result;
        }
    }

    /**
     * Sends a reply to the page by running a page-side function through a javascript: URL. A null
     * or empty message is ignored.
     */
    @Override
    public void jsResponseCallback(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "1e4da9ae5b9dd3c7c5ebc6bf119cbcb4", new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "1e4da9ae5b9dd3c7c5ebc6bf119cbcb4", new Class[]{String.class}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                // The message is inserted without quotes, so it must already be a valid script
                // expression such as JSON object text. For example, {"status":"ok"} becomes
                // javascript:MTNB._handleMessageFromApp({"status":"ok"});
                loadUrl(String.format("javascript:MTNB._handleMessageFromApp(%s);", message));
            }
        }
    }

    /**
     * Never calls the WebView directly. The URL is packed into a Message and posted to myHandler,
     * so this method can be called from any thread once setWebView has created the handler.
     */
    @Override
    public void loadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "f5c9fd344355d295a72f76d9a9af3e74", new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "f5c9fd344355d295a72f76d9a9af3e74", new Class[]{String.class}, Void.TYPE);
        } else {
            // A new Message and Bundle are built on each call, and the URL is stored under
            // MyHandler.ARG, the key handleMessage reads.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(MyHandler.ARG, url);
            message.setData(bundle);
            // Returns right away. The load happens later, in order with other posted URLs, when
            // the main looper delivers the message.
            myHandler.sendMessage(message);
        }
    }

    /**
     * Prepares the current WebView for the bridge: it turns on the needed settings, extends the
     * user agent and then dispatches webviewInit through handleMessageFromJs. It is called from
     * setWebView after myHandler exists, because any reply sent back through loadUrl needs that
     * handler.
     */
    private void initContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ba3630bd229c08c5ae518eace87724b", new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ba3630bd229c08c5ae518eace87724b", new Class[0], Void.TYPE);
        } else {
            // The view is held weakly and could already be gone. In that case nothing is
            // configured and webviewInit is not sent.
            if (getWebView() == null) {
                return;
            }
            WebView webView = getWebView();
            // The settings are read once for the flags and read again below for the user agent.
            WebSettings systemWebViewSettings = webView.getSettings();
            if (systemWebViewSettings != null) {
                // Script, database, DOM storage and geolocation are all switched on, so pages run
                // in this view can use each of them.
                systemWebViewSettings.setJavaScriptEnabled(true);
                systemWebViewSettings.setDatabaseEnabled(true);
                systemWebViewSettings.setDomStorageEnabled(true);
                systemWebViewSettings.setGeolocationEnabled(true);
            }
            // add UA
            String oldUA = webView.getSettings().getUserAgentString();
            // Built with a leading space so it can be appended directly. For example, on Android
            // 10 with an app labelled Example/3.1.0 the suffix ends in "Android/10 Example/3.1.0".
            // If getAppUA returns an empty string, the suffix ends after the Android release and a
            // space.
            String newUA = " MTNB/1.1.0 KNB/1.1.0 Android/" + Build.VERSION.RELEASE + " " + getAppUA(webView.getContext().getApplicationContext());
            // If the suffix is already present, the user agent is left alone. Running setWebView
            // again on the same view therefore does not append the suffix twice.
            if (TextUtils.isEmpty(oldUA) || !oldUA.contains(newUA)) {
                newUA = oldUA + newUA;
                webView.getSettings().setUserAgentString(newUA);
            }
            //调用webviewInit协议,初始化完毕
            handleMessageFromJs("{\"businessName\":\"basic\", \"moduleName\":\"core\", \"methodName\":\"webviewInit\"}");
        }
    }

    /**
     * Builds an "appId/version" token from the host app's package. It returns an empty string when
     * the context is null, when the package name is empty, or when the version name is missing or
     * cannot be read.
     */
    private static String getAppUA(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c0d929959d02728e45803b116c5cb4f5", new Class[]{Context.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c0d929959d02728e45803b116c5cb4f5", new Class[]{Context.class}, String.class);
        } else {
            // With no context there is no package to inspect, so the user-agent suffix ends
            // without an app token.
            if (context == null) {
                return "";
            }

            String packageName = context.getPackageName();
            String appUaInfo = "";

            if (packageName == null || packageName.isEmpty()) {
                return appUaInfo;
            }

            // The package name is lowercased only for matching. An unmatched package keeps its
            // original case in the token.
            String lowerPackageName = packageName.toLowerCase();
            String appidX;
            int anInt = -1;
            // Maps the six listed package names to the indexes 0 through 5. Any other name leaves
            // the index at -1, which reaches the default case below.
            switch (lowerPackageName) {
                case "com.sankuai.meituan.takeoutnew":
                    anInt = 0;
                    break;
                case "com.sankuai.movie":
                    anInt = 1;
                    break;
                case "com.sankuai.daxiang":
                    anInt = 2;
                    break;
                case "com.sankuai.hotel":
                    anInt = 3;
                    break;
                case "com.sankuai.travel":
                    anInt = 4;
                    break;
                case "com.sankuai.meituan":
                    anInt = 5;
                    break;
            }

            // Turns each index into its fixed label. Adding a recognised app needs matching
            // entries in both switches.
            switch (anInt) {
                case 0:
                    appidX = "MeituanTakeout";
                    break;
                case 1:
                    appidX = "Drarevel";
                    break;
                case 2:
                    appidX = "Daxiang";
                    break;
                case 3:
                    appidX = "MeituanHotel";
                    break;
                case 4:
                    appidX = "MeituanTravel";
                    break;
                case 5:
                    appidX = "MeituanGroup";
                    break;
                default:
                    // For unrecognised apps the raw package name becomes the identifier. For
                    // example, org.example.app at version 3.1 gives "org.example.app/3.1.0".
                    appidX = packageName;
                    break;
            }

            // Only the version name is read from the package manager.
            PackageManager pm = context.getPackageManager();
            String versionName = "";
            try {
                // Any exception from the lookup is caught. The version name then stays empty and
                // the method returns an empty string.
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
            }

            // Without a version, no token is produced at all, even for a recognised package.
            if (versionName == null || versionName.isEmpty()) {
                return appUaInfo;
            }

            // 将版本号补全为三段格式
            if (versionName.matches("[0-9]+")) {
                // Pads a whole number to three parts. For example, "5" becomes "5.0.0".
                versionName += ".0.0";
            } else if (versionName.matches("[0-9]+\\.[0-9]*")) {
                // Two-part versions get a third part. For example, "5.2" becomes "5.2.0". Versions
                // with three or more parts, or with non-digit text such as "5.2-beta", are left as
                // they are.
                versionName += ".0";
            }
            // The identifier and the version are joined with a slash, for example "Example/5.2.0".
            appUaInfo = appidX + "/" + versionName;
            return appUaInfo;
        }
    }

    /**
     * Both branches of the conditional return the same field, so the result is simply the stored
     * listener. It is null on a bridge built without a Builder, when the builder never set it, or
     * after onDestory. The same holds for every getter below.
     */
    public OnGetCityListener getCityListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0c8f65d5686cc21eda1550b3ccae111", new Class[0], OnGetCityListener.class)){
            return (OnGetCityListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0c8f65d5686cc21eda1550b3ccae111", new Class[0], OnGetCityListener.class);
        } else {
            return getListenerInfo().onGetCityListener != null ? getListenerInfo().onGetCityListener : null;
        }
    }
    /**
     * Filled from Builder.setIconListener.
     */
    public SetIconCommand.SetIconListener getIconListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "583cbad4305cb02396747f8fef24ad82", new Class[0], SetIconCommand.SetIconListener.class)){
            return (SetIconCommand.SetIconListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "583cbad4305cb02396747f8fef24ad82", new Class[0], SetIconCommand.SetIconListener.class);
        } else {
            return getListenerInfo().setIconListener != null ? getListenerInfo().setIconListener : null;
        }
    }
    /**
     * Filled from Builder.setWebviewChangedListener.
     */
    public OnWebviewChangedListener getWebviewChangedListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0276f4413e4337df282c710755886f84", new Class[0], OnWebviewChangedListener.class)){
            return (OnWebviewChangedListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0276f4413e4337df282c710755886f84", new Class[0], OnWebviewChangedListener.class);
        } else {
            return getListenerInfo().onWebviewChangedListener != null ? getListenerInfo().onWebviewChangedListener : null;
        }
    }
    /**
     * Filled from Builder.setOnAlertListener.
     */
    public OnAlertListener getAlertListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cd06964be7458597378ea83d62c8f4c", new Class[0], OnAlertListener.class)){
            return (OnAlertListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cd06964be7458597378ea83d62c8f4c", new Class[0], OnAlertListener.class);
        } else {
            return getListenerInfo().onAlertListener != null ? getListenerInfo().onAlertListener : null;
        }
    }
    /**
     * Filled from Builder.setOnConfirmListener.
     */
    public OnConfirmListener getConfirmListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfbc8eb4cef19afe71647b7da2f03132", new Class[0], OnConfirmListener.class)){
            return (OnConfirmListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfbc8eb4cef19afe71647b7da2f03132", new Class[0], OnConfirmListener.class);
        } else {
            return getListenerInfo().onConfirmListener != null ? getListenerInfo().onConfirmListener : null;
        }
    }
    /**
     * Filled from Builder.setPromptListener.
     */
    public OnPromptListener getOnPromptListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13121bc146be62dd7bdd05c1c800413a", new Class[0], OnPromptListener.class)){
            return (OnPromptListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13121bc146be62dd7bdd05c1c800413a", new Class[0], OnPromptListener.class);
        } else {
            return getListenerInfo().onPromptListener != null ? getListenerInfo().onPromptListener : null;
        }
    }
    /**
     * Filled from Builder.setFingerprintListener. Callers must use the method name exactly as it
     * is spelled.
     */
    public OnGetFingerprintListener getFinterprintListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb6e6f6f48bce3c584221da8a9c77483", new Class[0], OnGetFingerprintListener.class)){
            return (OnGetFingerprintListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb6e6f6f48bce3c584221da8a9c77483", new Class[0], OnGetFingerprintListener.class);
        } else {
            return getListenerInfo().onGetFingerprintListener != null ? getListenerInfo().onGetFingerprintListener : null;
        }
    }
    /**
     * Filled from Builder.setOnSubscribeMessageListener.
     */
    public OnSubscribeMessageListener getSubscribeMessageListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c2cea4dc43400c6bfe53daa33f4e07e", new Class[0], OnSubscribeMessageListener.class)){
            return (OnSubscribeMessageListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c2cea4dc43400c6bfe53daa33f4e07e", new Class[0], OnSubscribeMessageListener.class);
        } else {
            return getListenerInfo().onSubscribeMessageListener != null ? getListenerInfo().onSubscribeMessageListener : null;
        }
    }

    /**
     * Filled from Builder.setOnUnsubscribeListener.
     */
    public OnUnsubscribeMessageListener getUnSubscribeMessageListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90655f2b171aa2fb9b427a7c35ad4b3c", new Class[0], OnUnsubscribeMessageListener.class)){
            return (OnUnsubscribeMessageListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90655f2b171aa2fb9b427a7c35ad4b3c", new Class[0], OnUnsubscribeMessageListener.class);
        } else {
            return getListenerInfo().onUnsubscribeMessageListener != null ? getListenerInfo().onUnsubscribeMessageListener : null;
        }
    }
    /**
     * Filled from Builder.setOnPublishMessageListener.
     */
    public OnPublishMessageListener getPublishMessageListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48d6f0299fc6bf10eb40ed0db1c2f26b", new Class[0], OnPublishMessageListener.class)){
            return (OnPublishMessageListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48d6f0299fc6bf10eb40ed0db1c2f26b", new Class[0], OnPublishMessageListener.class);
        } else {
            return getListenerInfo().onPublishMessageListener != null ? getListenerInfo().onPublishMessageListener : null;
        }
    }
    /**
     * Filled from Builder.setOnGetUserInfoListener.
     */
    public OnGetUserInfoListener getUserInfoListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbdf4e39b3d9df3472839592109ead9b", new Class[0], OnGetUserInfoListener.class)){
            return (OnGetUserInfoListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbdf4e39b3d9df3472839592109ead9b", new Class[0], OnGetUserInfoListener.class);
        } else {
            return getListenerInfo().onGetUserInfoListener != null ? getListenerInfo().onGetUserInfoListener : null;
        }
    }
    /**
     * Filled from Builder.setSearchBarListener.
     */
    public SetSearchBarCommand.SetSearchBarListener getSearchBarListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8eeb21dbd4f84b9d56adf9d81d93315", new Class[0], SetSearchBarCommand.SetSearchBarListener.class)){
            return (SetSearchBarCommand.SetSearchBarListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8eeb21dbd4f84b9d56adf9d81d93315", new Class[0], SetSearchBarCommand.SetSearchBarListener.class);
        } else {
            return getListenerInfo().setSearchBarListener != null ? getListenerInfo().setSearchBarListener : null;
        }
    }
    /**
     * Filled from Builder.setImageUploadListener.
     */
    public ImageUploadCommand.ImageUploadListener getImageUploadListener(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5252f7caeb1f6a98f7fa8438dcafe7e8", new Class[0], ImageUploadCommand.ImageUploadListener.class)){
            return (ImageUploadCommand.ImageUploadListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5252f7caeb1f6a98f7fa8438dcafe7e8", new Class[0], ImageUploadCommand.ImageUploadListener.class);
        } else {
            return getListenerInfo().imageUploadListener != null ? getListenerInfo().imageUploadListener : null;
        }
    }
    /**
     * Filled from Builder.setImageDownloadListener.
     */
    public ImageDownloadCommand.ImageDownloadListener getImageDownloadListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e648a721b4756a23c91e7744d86ee070", new Class[0], ImageDownloadCommand.ImageDownloadListener.class)){
            return (ImageDownloadCommand.ImageDownloadListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e648a721b4756a23c91e7744d86ee070", new Class[0], ImageDownloadCommand.ImageDownloadListener.class);
        } else {
            return getListenerInfo().imageDownloadListener != null ? getListenerInfo().imageDownloadListener : null;
        }
    }
    /**
     * Filled from Builder.setImagePreviewListener.
     */
    public ImagePreviewCommand.ImagePreviewListener getImagePreviewListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a5d103e3ae39260799842e16215f3c3", new Class[0], ImagePreviewCommand.ImagePreviewListener.class)){
            return (ImagePreviewCommand.ImagePreviewListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a5d103e3ae39260799842e16215f3c3", new Class[0], ImagePreviewCommand.ImagePreviewListener.class);
        } else {
            return getListenerInfo().imagePreviewListener != null ? getListenerInfo().imagePreviewListener : null;
        }
    }
    /**
     * Filled from Builder.setViewListener.
     */
    public ImageCommand.ViewListener getViewListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02d2b5773a8715daeb8ae97a320ef7d6", new Class[0], ImageCommand.ViewListener.class)){
            return (ImageCommand.ViewListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02d2b5773a8715daeb8ae97a320ef7d6", new Class[0], ImageCommand.ViewListener.class);
        } else {
            return getListenerInfo().viewListener != null ? getListenerInfo().viewListener : null;
        }
    }
    /**
     * Filled from Builder.setLLButtonListener.
     */
    public OnLLButtonListener getLLButtonListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40f7d8c80258efb18d077001baa92a10", new Class[0], OnLLButtonListener.class)){
            return (OnLLButtonListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40f7d8c80258efb18d077001baa92a10", new Class[0], OnLLButtonListener.class);
        } else {
            return getListenerInfo().onLLButtonListener != null ? getListenerInfo().onLLButtonListener : null;
        }
    }


    /**
     * Sets all seventeen listener slots in MTNBListenerInfo to null, so every listener getter
     * returns null afterwards. The weak references, the handler, the parser and the module manager
     * are left as they are, so handleMessageFromJs and loadUrl still run. Calling it twice does no
     * harm.
     */
    public void onDestory(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "414ab51c9137d105964987ddb8d249a6", new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "414ab51c9137d105964987ddb8d249a6", new Class[0], Void.TYPE);
        } else {
            // Each slot is nulled only if it is set, which ends with the same result as nulling it
            // outright. Because getListenerInfo creates the holder when it is missing, calling
            // this on a bridge built without a Builder leaves an empty holder behind.
            if(getListenerInfo().imageDownloadListener != null){
                getListenerInfo().imageDownloadListener = null;
            }
            if(getListenerInfo().onGetCityListener != null){
                getListenerInfo().onGetCityListener = null;
            }
            if(getListenerInfo().setIconListener != null){
                getListenerInfo().setIconListener = null;
            }
            if(getListenerInfo().onWebviewChangedListener != null){
                getListenerInfo().onWebviewChangedListener = null;
            }
            if(getListenerInfo().onAlertListener != null){
                getListenerInfo().onAlertListener = null;
            }
            if(getListenerInfo().onConfirmListener != null){
                getListenerInfo().onConfirmListener = null;
            }
            if(getListenerInfo().onPromptListener != null){
                getListenerInfo().onPromptListener = null;
            }
            if(getListenerInfo().onGetFingerprintListener != null){
                getListenerInfo().onGetFingerprintListener = null;
            }
            if(getListenerInfo().onSubscribeMessageListener != null){
                getListenerInfo().onSubscribeMessageListener = null;
            }
            if(getListenerInfo().onUnsubscribeMessageListener != null){
                getListenerInfo().onUnsubscribeMessageListener = null;
            }
            if(getListenerInfo().onPublishMessageListener != null){
                getListenerInfo().onPublishMessageListener = null;
            }
            if(getListenerInfo().onGetUserInfoListener != null){
                getListenerInfo().onGetUserInfoListener = null;
            }
            if(getListenerInfo().setSearchBarListener != null){
                getListenerInfo().setSearchBarListener = null;
            }
            if(getListenerInfo().viewListener != null){
                getListenerInfo().viewListener = null;
            }
            if(getListenerInfo().imageUploadListener != null){
                getListenerInfo().imageUploadListener = null;
            }
            if(getListenerInfo().imagePreviewListener != null){
                getListenerInfo().imagePreviewListener = null;
            }
            if(getListenerInfo().onLLButtonListener != null){
                getListenerInfo().onLLButtonListener = null;
            }
        }
    }
}
