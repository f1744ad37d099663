/*
 * Turns a previewImage result with status 10 into a call on a preview listener and sends JS one
 * reply. The reply is "OK" with status 10 when the activity or the bridge's listener took the
 * data, and otherwise status 11 with a reason.
 */
package com.meituan.android.mtnb.media;

import android.app.Activity;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

/**
 * 图片预览结果处理器
 *
 * <pre>
 * wx.previewImage({
 *      current: '', // 当前显示图片的http链接
 *      urls: [] // 需要预览的图片http链接列表
 *  });
 * </pre>
 *
 */
public class ImagePreviewResponseHandler extends JsAbstractResponseHandler {


   /**
    * 构造方法
    *
    * @param jsBridge js桥
    */
   public ImagePreviewResponseHandler(JsBridge jsBridge) {
      super(jsBridge);
   }


   @Override
   public void onHanderResult(JsNativeCommandResult result) {
      // A null result, or a result with any other status, is ignored and produces no reply.
      if (null != result && result.getStatus() == 10) {
         ImagePreviewCommand.ImagePreviewData data = getDataInstance(result.getData(), ImagePreviewCommand.ImagePreviewData.class);
         JsNativeCommandResult endResult=new JsNativeCommandResult();
         endResult.setHandlerId(result.getHandlerId());
         // Missing or unreadable preview data is reported to JS rather than passed to a listener.
         if(null==data){
            endResult.setStatus(11);
            endResult.setData("Image data is null");
            jsBridge.jsResponseCallback(getDataString(endResult));
            return;
         }
         Activity activity = jsBridge.getActivity();
         // The activity is preferred over the bridge's listener. The reply goes out right after
         // the listener returns, so it confirms the hand-off, not that the preview was shown.
         if (null != activity && activity instanceof ImagePreviewCommand.ImagePreviewListener) {
            ((ImagePreviewCommand.ImagePreviewListener) activity).onImagePreview(data);
            endResult.setStatus(10);
            endResult.setData("OK");
         } else {
            ImagePreviewCommand.ImagePreviewListener listener = jsBridge.getImagePreviewListener();
            if (null != listener) {
               listener.onImagePreview(data);
               endResult.setStatus(10);
               endResult.setData("OK");
            }else{
               endResult.setStatus(11);
               endResult.setData("Image method not implemented.");
            }
         }
         jsBridge.jsResponseCallback(getDataString(endResult));
      }
   }


}
