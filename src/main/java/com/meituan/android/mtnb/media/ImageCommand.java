package com.meituan.android.mtnb.media;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;

import java.util.List;

/**
 * The page asks for pictures, taken with the camera or picked from the gallery; the screen answers
 * later through the listener that it is handed.
 */
public class ImageCommand extends JsAbstractNativeCommand {

    public ImageCommand() {
    }

    /**
     * A parse failure gives null data, with status 10 and the callback id still set.
     */
    @Override
    public Object onExecute(JsNativeCommandResult result) {
        ImageData data = null;
        try {
            data = new Gson().fromJson(message.getData(), ImageData.class);
        } catch (Exception e) {
        }
        result.setStatus(10);
        result.setHandlerId(message.getCallbackId());
        return data;
    }

    /**
     * The screen that takes or picks the pictures.
     */
    public interface ViewListener {
        void onImage(ImageData data, Listener listener);
    }

    /**
     * Answers the page with the pictures.
     */
    public interface Listener {
        void onImageResult(ImageResponse response);
    }

    /**
     * What the page asks for: the source ("camera" or any), how the picture comes back ("base64"
     * or a local id), its size, quality and whether it is turned upright.
     */
    public static class ImageData {
        private String type;
        private String returnType;
        private int width;
        private int height;
        private int maxWidth;
        private int maxHeight;
        private int quality;
        private boolean ensureUpright;

        public String getType() {
            return type;
        }

        public String getReturnType() {
            return returnType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public int getQuality() {
            return quality;
        }

        public boolean isEnsureUpright() {
            return ensureUpright;
        }
    }

    /**
     * The answer: status, message and the pictures.
     */
    public static class ImageResponse {
        private int status;
        private String message;
        private ImageInfoResponse data;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(ImageInfoResponse data) {
            this.data = data;
        }
    }

    public static class ImageInfoResponse {
        private List<PhotoInfo> photoInfos;

        public void setPhotoInfos(List<PhotoInfo> photoInfos) {
            this.photoInfos = photoInfos;
        }
    }

    /**
     * One picture: its local id (or base64 data), size and EXIF orientation.
     */
    public static class PhotoInfo {
        private String localId;
        private int width;
        private int height;
        private String orientation;

        public void setLocalId(String localId) {
            this.localId = localId;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }
    }
}
