/*
 * Forwards a page's render-finished message, which carries a height, to the host activity when
 * that activity implements RenderFinishListener. onExecute parses the message data with Gson into
 * Bean and calls onRenderFinish with the parsed height. The page gets an empty string back whether
 * or not a listener was called.
 */
package com.sankuai.movie.mtnb.pagestatus;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

public class RenderFinishCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 17888, new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 17888, new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Hosts that do not implement the listener get no callback, and the data is not even
        // parsed.
        if (getJsBridge().getActivity() instanceof RenderFinishListener) {
            Bean bean;
            try {
                bean = new Gson().fromJson(message.getData(), Bean.class);
            } catch (JsonParseException e) {
                // Malformed JSON is treated like a missing payload, so no callback is made.
                bean = null;
            }
            if (bean != null) {
                RenderFinishListener sync = (RenderFinishListener) getJsBridge().getActivity();
                sync.onRenderFinish(bean.height);
            }
        }
        return "";
    }


    @JsonBean
    private static class Bean {
        /**
         * Gson leaves this at 0 when the JSON has no height field, so a listener can receive 0.
         */
        int height;
    }

    /**
     * Implemented by a host activity that wants this command's message.
     */
    public interface RenderFinishListener {
        void onRenderFinish(int height);
    }
}
