/*
 * Base class for a bridge command. execute stores the incoming message and lets the subclass fill
 * a fresh JsNativeCommandResult and return data through onExecute. It then attaches that data and
 * a handler id, notifies registered listeners, and finally returns the result as JSON. The stored
 * message is shared state, read by the handler id lookups and passed to every listener.
 */
package com.meituan.android.mtnb;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class JsAbstractNativeCommand implements JsNativeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners are held weakly, so registering one does not keep it alive. Collected listeners
     * are skipped during notification but stay in the list.
     */
    protected List<WeakReference<Listener>> listenerList;
    protected JsMessage message;

    public abstract Object onExecute(JsNativeCommandResult jsNativeCommandResult);

    public JsAbstractNativeCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "a7d1027949d3866a784d24dca35a2fe5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7d1027949d3866a784d24dca35a2fe5", new Class[0], Void.TYPE);
            return;
        }
        this.listenerList = new ArrayList<>();
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public void setJsBridge(JsNativeBridge bridge) {
    }

    @Override
    public void init() {
    }

    @Override
    public String execute(JsMessage message) {
        String result;
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "e02e64b719483b5f59e424bfa5777b78", new Class[]{JsMessage.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "e02e64b719483b5f59e424bfa5777b78", new Class[]{JsMessage.class}, String.class);
        } else if (message == null) {
            return "";
        } else {
            // The message is stored before onExecute so subclasses and the id lookups below can
            // read it.
            this.message = message;
            JsNativeCommandResult callbackData = new JsNativeCommandResult();
            // Listeners are notified before serialization, so before execute returns they receive
            // the same result object, already carrying its data and handler id.
            toNotify(callbackData, onExecute(callbackData));
            try {
                // A serialization failure returns an empty string, the same value as for a null
                // message.
                result = new Gson().toJson((Object) callbackData);
            } catch (Exception e) {
                result = "";
            }
            return result;
        }
    }

    @Override
    public void addListener(Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "8afc287c4f331d4527977868f8f17392", new Class[]{Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "8afc287c4f331d4527977868f8f17392", new Class[]{Listener.class}, Void.TYPE);
        } else if (listener != null) {
            WeakReference<Listener> weakListener = new WeakReference<>(listener);
            this.listenerList.add(weakListener);
        }
    }

    /**
     * A null data leaves untouched any data onExecute set on the result itself. A null result
     * skips notification entirely.
     */
    public void toNotify(JsNativeCommandResult callbackData, Object data) {
        if (PatchProxy.isSupport(new Object[]{callbackData, data}, this, changeQuickRedirect, false, "15d2fd0c4e99fd422f1c770e244ae299", new Class[]{JsNativeCommandResult.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callbackData, data}, this, changeQuickRedirect, false, "15d2fd0c4e99fd422f1c770e244ae299", new Class[]{JsNativeCommandResult.class, Object.class}, Void.TYPE);
        } else if (callbackData != null) {
            if (data != null) {
                callbackData.setData(data);
            }
            toNotify(callbackData);
        }
    }

    private void toNotify(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "77640c0f665c34953b5d444e05c86ba8", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "77640c0f665c34953b5d444e05c86ba8", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        // A handler id already set by the subclass wins; otherwise the message's callback id is
        // used, then the handlerId field of the message data JSON. For example, with an empty
        // callback id and data {"handlerId":"h1"}, the result gets h1. If both are empty, the id
        // stays unset.
        if (result != null && TextUtils.isEmpty(result.getHandlerId())) {
            String id = getCallbackId();
            if (TextUtils.isEmpty(id)) {
                id = getHandlerId();
            }
            if (!TextUtils.isEmpty(id)) {
                result.setHandlerId(id);
            }
        }
        // The size is read once, so listeners added during notification are not called in this
        // pass.
        int len = this.listenerList.size();
        for (int i = 0; i < len; i++) {
            Listener listener = this.listenerList.get(i).get();
            if (listener != null) {
                listener.onCommandResult(result, this.message);
            }
        }
    }

    private String getCallbackId() {
        // Returns an empty string when no message has been stored.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d7a815b43798538f441bedf1235512a", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d7a815b43798538f441bedf1235512a", new Class[0], String.class) : this.message == null ? "" : this.message.getCallbackId();
    }

    /**
     * Target type for parsing the message data. Gson fills only handlerId and ignores other keys.
     */
    private class CommandData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String handlerId;

        public CommandData() {
            if (PatchProxy.isSupportConstructor(new Object[]{JsAbstractNativeCommand.this}, this, changeQuickRedirect, false, "4dc14544679a32fcffd676e549cb7b2c", new Class[]{JsAbstractNativeCommand.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{JsAbstractNativeCommand.this}, this, changeQuickRedirect, false, "4dc14544679a32fcffd676e549cb7b2c", new Class[]{JsAbstractNativeCommand.class}, Void.TYPE);
            }
        }

        public String getHandlerId() {
            return this.handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }
    }

    private String getHandlerId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99979a9404f3539d71b9a4b1f2f7d3b4", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99979a9404f3539d71b9a4b1f2f7d3b4", new Class[0], String.class);
        }
        CommandData data = null;
        try {
            // A missing message, malformed JSON or any other parse error is swallowed and treated
            // as no data.
            data = new Gson().fromJson(this.message.getData(), CommandData.class);
        } catch (Exception e) {
        }
        // Returns null when the JSON lacks handlerId and an empty string when nothing was parsed.
        // The caller treats both as empty.
        return data != null ? data.getHandlerId() : "";
    }
}
