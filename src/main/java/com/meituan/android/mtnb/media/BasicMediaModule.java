/*
 * Registers the four image commands of the basic media JS module under their JS names in onInit.
 * It also reports the module name "media", the business name "basic" and the version, so the
 * bridge can address the module.
 */
package com.meituan.android.mtnb.media;

import com.meituan.android.mtnb.JsAbstractModule;

/**
 * 媒体JS模块
 *
 */
public class BasicMediaModule extends JsAbstractModule {


   /**
    * 构造方法
    *
    * @throws Exception 初始化异常
    */
   public BasicMediaModule() throws Exception {
      super();
   }

   @Override
   public void onInit() throws Exception {
      addCommand("chooseImage",ImageCommand.class);
      addCommand("previewImage",ImagePreviewCommand.class);
      addCommand("uploadImage",ImageUploadCommand.class);
      addCommand("downloadImage",ImageDownloadCommand.class);
   }

   @Override
   public String getCurrentName() {
      return "media";
   }

   @Override
   public String getBusinessName() {
      return "basic";
   }

   @Override
   public String getVersion() {
      return "0.0.1";
   }
}
