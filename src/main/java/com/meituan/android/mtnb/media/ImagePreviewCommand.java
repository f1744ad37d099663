/*
 * Parses the previewImage arguments from the JS message into an ImagePreviewData holding the
 * current URL and the list of URLs. The data is returned with the call's callback id attached, so
 * the response handler can pass it on to a preview listener.
 */
package com.meituan.android.mtnb.media;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;

import java.util.List;

/**
 这个接口用于预览图片。
 *
 * <pre>
 * wx.previewImage({
 *      current: '', // 当前显示图片的http链接
 *      urls: [] // 需要预览的图片http链接列表
 *  });
 * </pre>
 *
 */
public class ImagePreviewCommand extends JsAbstractNativeCommand {

   /**
    * 构造方法
    */
   public ImagePreviewCommand() {
   }

   @Override
   public Object onExecute(JsNativeCommandResult result) {
      ImagePreviewData data = null;
      // Malformed JSON is swallowed, so the method still reports status 10 but returns null, and
      // that null is left to be handled downstream.
      try{
         Gson gson=new Gson();
         data = gson.fromJson(message.getData(), ImagePreviewData.class);
      }catch(Exception e){
         // 参数解析失败时返回 null
      }
      result.setStatus(10);
      result.setHandlerId(message.getCallbackId());
      return data;
   }

   /**
    * 图片预览监听器
    */
   public interface ImagePreviewListener {
      /**
       * 图片展示
       *
       * @param data 当前选择图片列表
       */
      public void onImagePreview(ImagePreviewData data);

   }

   /**
    * 图片展示的回调参数
    */
   public static class ImagePreviewData {
      private String current;
      private List<String> urls;

      /** 当前显示图片的 http 链接 */
      public String getCurrent() {
         return current;
      }

      public void setCurrent(String current) {
         this.current = current;
      }

      /** 需要预览的图片 http 链接列表 **/
      public List<String> getUrls() {
         return urls;
      }

      public void setUrls(List<String> urls) {
         this.urls = urls;
      }
   }



}
