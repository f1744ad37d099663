/*
 * Passes a share request from a web page's JavaScript to native sharing and sends the outcome back
 * to the page. onExecute parses the message's JSON data with Gson into ShareData and keeps it in
 * the shareData field. It then checks the bridge, the activity and its application context, and
 * hands the data to the subclass's share method along with a Listener. When the subclass calls
 * that listener, the outcome is wrapped in a ShareResponse and sent through toNotify, tagged with
 * the request's handlerId and this command's webViewCode. Any method that consults PatchProxy runs
 * the patch instead of its own body when PatchProxy reports support.
 */
package com.sankuai.movie.mtnb.share;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractShareCommand extends JsAbstractWebviewCodeCommand {

    /**
     * Static patch slot that every PatchProxy check in this class is given.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the most recent onExecute call and read again by the listener when the share result
     * arrives, so it must still hold that request's data at that time.
     */
    public ShareData shareData;

    /**
     * Subclasses call this when sharing ends; msg becomes the response data on success and the
     * response message on failure.
     */
    public interface Listener {
        void onShareResult(boolean success, String msg);
    }

    /**
     * Inner data attached to the notify result; the listener sets only its webViewCode and leaves
     * url unset.
     */
    public static class ShareResult extends JsAbstractWebviewCodeCommand.InnerData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;

        public ShareResult() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "01db84a511cd6ca5badf47b4f0ccc9b6", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01db84a511cd6ca5badf47b4f0ccc9b6", new Class[0], Void.TYPE);
            }
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Gson target for the page's share JSON, so the field names are the JSON keys it reads;
     * handlerId is copied onto the reply so the reply can be matched to its request.
     */
    public static class ShareData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public long channel;
        public String url;
        public String title;
        public String pic;
        public String handlerId;

        public ShareData() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "5e61d93007bcd3bb2dc7e00f2c5c97f0", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e61d93007bcd3bb2dc7e00f2c5c97f0", new Class[0], Void.TYPE);
            }
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getChannel() {
            return channel;
        }

        public void setChannel(long channel) {
            if (PatchProxy.isSupport(new Object[]{new Long(channel)}, this, changeQuickRedirect, false, "4bc01655a3f768d678863c7654a21911", new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(channel)}, this, changeQuickRedirect, false, "4bc01655a3f768d678863c7654a21911", new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                this.channel = channel;
            }
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }
    }

    /**
     * Payload given to toNotify: status 0 with data filled on success, status 1 with message
     * filled on failure.
     */
    public static class ShareResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;
        public String message;
        public String data;

        public ShareResponse() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "5fdec2d3a613ea0c0eaad9245ee61bef", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fdec2d3a613ea0c0eaad9245ee61bef", new Class[0], Void.TYPE);
            }
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public AbstractShareCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "fa74af3321a6335457fe5b460baa28f8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa74af3321a6335457fe5b460baa28f8", new Class[0], Void.TYPE);
        }
    }

    /**
     * Receives the parsed data and the application context; nothing is sent back to the page
     * unless the listener is called.
     */
    public abstract void share(ShareData shareData, Listener listener, Context context);

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "7090b88238da8c4a4f83756ec72297e7", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "7090b88238da8c4a4f83756ec72297e7", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Fetched before parsing, but checked only after shareData, so a bad message is reported
        // first.
        JsNativeBridge jsBridge = getJsBridge();
        // Cleared so that a failed parse cannot leave data from an earlier call in place.
        this.shareData = null;
        try {
            // Any exception from Gson is swallowed, so malformed JSON ends in the shareData-null
            // return below. For example, {"title":"a","handlerId":"h1"} gives title "a", handlerId
            // "h1" and channel 0.
            this.shareData = new Gson().fromJson(this.message.getData(), ShareData.class);
        } catch (Exception e) {
        }
        // Set before the checks, so every early return below leaves the result with status 11.
        result.setStatus(11);
        if (this.shareData == null) {
            // Failures return a diagnostic string rather than throwing.
            return "AbstractShareCommand onExecute shareData null";
        }
        if (jsBridge == null) {
            return "AbstractShareCommand onExecute jsBridge null";
        }
        Activity activity = jsBridge.getActivity();
        if (activity == null) {
            return "AbstractShareCommand Activity null";
        }
        // share receives the application context, not the activity itself.
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            return "AbstractShareCommand context null";
        }
        Listener listener = new Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.movie.mtnb.share.AbstractShareCommand.Listener
            public void onShareResult(boolean success, String msg) {
                if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, "358d8c92e6cfb9cf156ed67cdd0440cf", new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, "358d8c92e6cfb9cf156ed67cdd0440cf", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                    return;
                }
                // Each callback builds a fresh response and result, so separate calls do not share
                // state.
                ShareResponse response = new ShareResponse();
                JsNativeCommandResult innerResult = new JsNativeCommandResult();
                ShareResult shareResult = new ShareResult();
                // Copies the outer command's webViewCode so the notification is tied to the same
                // web view.
                shareResult.setWebViewCode(AbstractShareCommand.this.webViewCode);
                innerResult.setInnerData(shareResult);
                if (success) {
                    response.setStatus(0);
                    response.setData(msg);
                } else {
                    response.setStatus(1);
                    response.setMessage(msg);
                }
                // Notify results always carry status 10, whatever the success flag; the outcome is
                // in response.status.
                innerResult.setStatus(10);
                // Reads shareData at callback time, not at the time the listener was created.
                innerResult.setHandlerId(AbstractShareCommand.this.shareData.getHandlerId());
                AbstractShareCommand.this.toNotify(innerResult, response);
            }
        };
        // Status moves to 12 only when all checks have passed and share is about to run.
        result.setStatus(12);
        share(this.shareData, listener, applicationContext);
        // Returns without waiting for the listener; the share outcome reaches the page only
        // through toNotify.
        return "sharing";
    }
}
