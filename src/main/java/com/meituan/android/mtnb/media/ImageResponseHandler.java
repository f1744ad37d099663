/*
 * Routes a chooseImage result with status 10 to an image view listener, preferring the activity
 * over the listener set on the bridge. The listener also gets an InternalImageLisenter bound to
 * the call's handler id. It later reports the chosen images through that object, which sends them
 * to JS with status 10. If no listener exists, an error reply with status 11 goes out immediately.
 */
package com.meituan.android.mtnb.media;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

import java.lang.ref.WeakReference;

/**
 * 拍照结果处理器
 */
public class ImageResponseHandler extends JsAbstractResponseHandler {


   /**
    * 构造方法
    *
    * @param jsBridge js桥
    */
   public ImageResponseHandler(JsBridge jsBridge) {
      super(jsBridge);
   }

   @Override
   public void onHanderResult(JsNativeCommandResult result) {
      // A result with another status, or with data that cannot be read as ImageData, gets no
      // reply.
      if (result.getStatus() == 10) {
         ImageCommand.ImageData data = getDataInstance(result.getData(), ImageCommand.ImageData.class);
         if (null != data) {
            ImageCommand.ViewListener listener;
            Activity activity = jsBridge.getActivity();
            if (null != activity && activity instanceof ImageCommand.ViewListener) {
               ((ImageCommand.ViewListener) activity).onImage(data,new InternalImageLisenter(jsBridge,result.getHandlerId()));
            } else {
               listener = jsBridge.getViewListener();
               if (null != listener) {
                  listener.onImage(data, new InternalImageLisenter(jsBridge,result.getHandlerId()));
               }else{
                  JsNativeCommandResult endResult =new JsNativeCommandResult();
                  endResult.setHandlerId(result.getHandlerId());
                  endResult.setStatus(11);
                  endResult.setData("Image method not implemented.");
                  jsBridge.jsResponseCallback(getDataString(endResult));
               }
            }
         }
      }


   }

   /**
    * 拍照结果监听器
    */
   public static class InternalImageLisenter implements ImageCommand.Listener {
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
      public InternalImageLisenter(JsBridge bridge,String id) {
         // The bridge is kept weakly so that a listener holding this object does not keep the
         // bridge alive; once the bridge is collected, the result is dropped.
         this.bridge = new WeakReference<JsBridge>(bridge);
         this.id=id;
      }

      @Override
      public void onImageResult(ImageCommand.ImageResponse response) {
         // A null or empty handler id could not be matched on the JS side, so nothing is sent.
         if(!TextUtils.isEmpty(id)){
            JsNativeCommandResult result=new JsNativeCommandResult();
            result.setHandlerId(id);
            // Unlike the download notifier, this one sends a null response as success with status
            // 10.
            result.setData(response);
            result.setStatus(10);
            if(bridge.get()!=null){
               bridge.get().jsResponseCallback(getDataString(result));
            }
         }
      }
   }
}
