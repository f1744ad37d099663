/*
 * Parses the uploadImage arguments, a list of local image ids, from the JS message and returns
 * them with the call's callback id. The nested types describe the upload contract. A listener
 * receives the ids together with a notifier. Through that notifier it reports an
 * ImageUploadResponse whose data lists, for each uploaded image, its local id, width, height and
 * picKey.
 */
package com.meituan.android.mtnb.media;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;

import java.util.List;

/**
 * 用户选定或拍摄后的图片上传接口
 *
 */
public class ImageUploadCommand extends JsAbstractNativeCommand {
    /**
     * 构造方法
     */
    public ImageUploadCommand() {
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        result.setStatus(11);
        //解析参数
        ImageUploadData data = null;
        // Malformed JSON is swallowed, so the method returns null while the result still ends with
        // status 10 and the callback id.
        try{
            Gson gson=new Gson();
            data = gson.fromJson(message.getData(), ImageUploadData.class);
        }catch(Exception e){
            // 参数解析失败时返回 null
        }
        result.setStatus(10);
        // The callback id becomes the handler id that the later reply must carry.
        result.setHandlerId(message.getCallbackId());
        return data;
    }

    /**
     * 图片上传监听器
     */
    public interface ImageUploadListener {
        /**
         * 开始上传图片
         *
         * @param data 当前选择图片列表
         */
        public void onImageUpload(ImageUploadData data, ImageUploadNotifier notifier);

    }

    /**
     * 图片上传结果通知器
     */
    public interface ImageUploadNotifier {
        /**
         * 图片上传成功回调
         *
         * @param response 当前上传的结果
         */
        public void notify(ImageUploadResponse response);
    }


    /**
     * 图片上传的回调参数
     */
    public static class ImageUploadResponse {
        /**
         * These hold the status and message of the upload as reported by the listener, and data
         * holds the results for each image.
         */
        private int status;
        private String message;
        private ImageUploadInfoResponse data;

        /**
         * 构造方法
         */
        public ImageUploadResponse() {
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

        public ImageUploadInfoResponse getData() {
            return data;
        }

        public void setData(ImageUploadInfoResponse data) {
            this.data = data;
        }
    }


    /**
     * JS图片上传参数
     */
    public static class ImageUploadData {
        /**
         * These are the local ids of the images to upload as sent by JS; Gson leaves the field
         * null when the argument is absent.
         */
        private List<String> localIds;

        /**
         * 构造方法
         */
        public ImageUploadData() {
        }

        public List<String> getLocalIds() {
            return localIds;
        }

        public void setLocalIds(List<String> localIds) {
            this.localIds = localIds;
        }
    }

    /**
     * Wraps the results for each image so that the response data has a photoInfos field.
     */
    public static class ImageUploadInfoResponse {
        private List<ImageUploadInfo> photoInfos;

        /**
         * 构造方法
         */
        public ImageUploadInfoResponse() {
        }

        public List<ImageUploadInfo> getPhotoInfos() {
            return photoInfos;
        }

        public void setPhotoInfos(List<ImageUploadInfo> photoInfos) {
            this.photoInfos = photoInfos;
        }
    }

    /**
     * Describes one uploaded image by the local id it was chosen under, its width and height, and
     * its picKey.
     */
    public static class ImageUploadInfo {
        private String localId;
        private int width;
        private int height;
        private String picKey;

        /**
         * 构造方法
         */
        public ImageUploadInfo() {
        }

        /**
         * 本地图片id
         *
         * @return id
         */
        public String getLocalId() {
            return localId;
        }

        public void setLocalId(String localId) {
            this.localId = localId;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPicKey() {
            return picKey;
        }

        public void setPicKey(String picKey) {
            this.picKey = picKey;
        }
    }


}
