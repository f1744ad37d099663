package com.meituan.android.mtnb.media;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;

/**
 * The page asks the screen to download pictures; the screen answers later through the notifier
 * that it is handed.
 */
public class ImageDownloadCommand extends JsAbstractNativeCommand {

    public ImageDownloadCommand() {
    }

    /**
     * A parse failure gives null data, with status 10 and the callback id still set.
     */
    @Override
    public Object onExecute(JsNativeCommandResult result) {
        ImageDownloadData data = null;
        try {
            data = new Gson().fromJson(message.getData(), ImageDownloadData.class);
        } catch (Exception e) {
        }
        result.setStatus(10);
        result.setHandlerId(message.getCallbackId());
        return data;
    }

    /**
     * The screen that downloads the pictures.
     */
    public interface ImageDownloadListener {
        void onImageDownload(ImageDownloadData data, ImageDownloadNotifier notifier);
    }

    /**
     * Answers the page with the download's result.
     */
    public interface ImageDownloadNotifier {
        void notify(ImageDownloadResponse response);
    }

    /**
     * The page's download request, handed to the screen as the page sent it.
     */
    public static class ImageDownloadData {
    }

    /**
     * The download's result, sent to the page.
     */
    public static class ImageDownloadResponse {
    }
}
