package com.meituan.android.interfaces;

/**
 * One command that the page calls on the native side: it gets the bridge and listeners, is
 * initialised, then executes the message and answers with a string.
 */
public interface JsNativeCommand {

    String execute(JsMessage message);

    void addListener(Listener listener);

    String getVersion();

    void init();

    void setJsBridge(JsNativeBridge bridge);

    /**
     * Told of each result that a command produces, with the message that it answers.
     */
    interface Listener {
        void onCommandResult(JsNativeCommandResult result, JsMessage message);
    }
}
