/*
 * Handles the result of a downloadImage call. The parsed download request goes to the activity if
 * it implements the download listener, and otherwise to the listener set on the bridge. Along with
 * the request, the listener gets a notifier bound to the call's handler id, and that notifier
 * later carries its reply back to JS. If neither listener exists, an error reply with status 11 is
 * sent at once.
 */
package com.meituan.android.mtnb.media;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

import java.lang.ref.WeakReference;

/**
 * 图片下载结果处理器
 *
 */
public class ImageDownloadResponseHandler extends JsAbstractResponseHandler {

   /**
    * 构造方法
    *
    * @param jsBridge js桥
    */
   public ImageDownloadResponseHandler(JsBridge jsBridge) {
      super(jsBridge);
   }

   @Override
   public void onHanderResult(JsNativeCommandResult result) {
      ImageDownloadCommand.ImageDownloadData data = getDataInstance(result.getData(),
            ImageDownloadCommand.ImageDownloadData.class);
      // A result whose data cannot be read as download data gets no reply at all.
      if (null != data) {
         Activity activity = jsBridge.getActivity();
         if (activity instanceof ImageDownloadCommand.ImageDownloadListener) {
            ((ImageDownloadCommand.ImageDownloadListener) activity).onImageDownload(data, new InternalImageDownloadNotifier(jsBridge,result.getHandlerId()));
         } else {
            ImageDownloadCommand.ImageDownloadListener listener = jsBridge.getImageDownloadListener();
            if (listener != null) {
               listener.onImageDownload(data, new InternalImageDownloadNotifier(jsBridge,result.getHandlerId()));
               return;
            }
            // Status 11 with a message is the error shape these handlers use, and the handler id
            // lets JS match the reply to its call.
            JsNativeCommandResult endResult = new JsNativeCommandResult();
            endResult.setHandlerId(result.getHandlerId());
            endResult.setData("ImageDownload method not implemented.");
            endResult.setStatus(11);
            jsBridge.jsResponseCallback(getDataString(endResult));
         }
      }
   }

   /**
    * 图片下载结果通知器
    */
   public static class InternalImageDownloadNotifier implements ImageDownloadCommand.ImageDownloadNotifier {
      /**
       * js调用唯一标示
       */
      private String id;
      /**
       * js桥
       */
      private WeakReference<JsBridge> bridge;


      /**
       * 构造方法
       *
       * @param bridge js桥
       * @param id js调用唯一标示
       */
      public InternalImageDownloadNotifier(JsBridge bridge,String id) {
         // The bridge is held weakly so that a listener keeping this notifier does not keep the
         // bridge alive; once the bridge is collected, replies are dropped.
         this.bridge = new WeakReference<>(bridge);
         this.id=id;
      }

      @Override
      public void notify(ImageDownloadCommand.ImageDownloadResponse data) {
         // Without a handler id JS could not match the reply, so nothing is sent.
         if(!TextUtils.isEmpty(id)){
            JsNativeCommandResult result=new JsNativeCommandResult();
            result.setHandlerId(id);
            // A null response becomes an error reply with status 11 instead of an empty success.
            if(data!=null){
               result.setData(data);
               result.setStatus(10);
            }else{
               result.setStatus(11);
               result.setData("Invalid operation.");
            }
            if(bridge.get()!=null){
               bridge.get().jsResponseCallback(getDataString(result));
            }
         }
      }
   }
}
