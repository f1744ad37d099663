/*
 * Passes a page's image-load request, made of an id and a URL, to the host activity when that
 * activity implements ImageLoadListener. The message data is parsed with Gson into Bean, and
 * malformed or empty data ends the command early with no callback. Each path after the redirect
 * check returns an empty string to the page.
 */
package com.sankuai.movie.mtnb.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

public class LoadImageCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 17906, new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 17906, new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        if (getJsBridge().getActivity() instanceof ImageLoadListener) {
            Bean bean;
            try {
                bean = new Gson().fromJson(message.getData(), Bean.class);
            } catch (JsonParseException e) {
                return "";
            }
            // Gson returns null for null or empty input, so this covers a message with no data.
            if (bean == null) {
                return "";
            }
            ImageLoadListener loadSync = (ImageLoadListener) getJsBridge().getActivity();
            // A missing url reaches the listener as null, and a missing id reaches it as 0.
            loadSync.loadImage(bean.id, bean.url);
        }
        return "";
    }

    @JsonBean
    private static class Bean {
        String url;
        int id;
    }

    /**
     * Implemented by a host activity that wants this command's message.
     */
    public interface ImageLoadListener {
        void loadImage(int id, String url);
    }
}
