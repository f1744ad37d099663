/*
 * Builds the native map engine's options object and fills it from Java-side settings. The
 * constructor acts only when the native libraries are loaded. It then calls nativeInitialize and
 * pushes a query string with key, app and device info, MapConfig render switches, screen density,
 * logo and compass bitmaps, log options and remote config values. The public setters return this
 * so they can be chained, and most calls forward to native only when nativePtr is non-zero. No
 * Java code here writes nativePtr, so it stays zero unless the native side sets it, and then those
 * calls do nothing. destroyNative releases the native object.
 */
package com.sankuai.meituan.mapsdk.mt.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.core.widgets.LogoImageProvider;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.report.EmptyHonorOnErrorFunc;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.DensityUtils;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.CoordinateType;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.model.Platform;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.mt.MTMapInitializer;
import com.sankuai.meituan.mapsdk.mt.egl.SharedEngineManager;
import com.sankuai.meituan.mapsdk.mtmapadapter.R;

public class NativeEngineOptions {
  
  /**
   * Widget type code passed to nativeSetWidgetImage for the compass bitmap. It shares that code
   * space with the logo positions that setLogoImage sends (1, 2, 5, 3, 8, 9, 12, 15 to 18).
   */
  public static final int IMAGE_TYPE_COMPASS = 10;

  //--- NativePeer ---//
  public long nativePtr;

  public long getNativePtr() {
    return nativePtr;
  }
  
  //--- AppContext ---//
  public Context appContext;
  
  //--- MapKey ---//
  public String mapKey;

  public String getMapKey() {
    return mapKey;
  }
  
  //--- LogoImageProvider ---//
  public LogoImageProvider logoImageProvider;

  /**
   * appContext is always set, even when the libraries are not loaded. In that case mapKey and
   * logoImageProvider stay null and no native call is made.
   */
  public NativeEngineOptions(Context context, String mapKey, Platform platform,String bizName) {
    appContext = context.getApplicationContext();

    if (MTMapInitializer.isLoaded()) {
      // This must run before every later step, because each helper below checks isAvailable, that
      // is a non-zero nativePtr.
      nativeInitialize();

      this.mapKey = mapKey;
      // The result reads like "key=K&appid=A&deviceModel=M&osVersion=Android R&esVersion=E",
      // optionally followed by "&containerPlatform=p" and "&containerBiz=b". Values are appended
      // as they are, without encoding.
      StringBuilder sb = new StringBuilder();
      // key
      sb.append(String.format("%s=%s", "key", mapKey));
      sb.append("&");

      // appid
      int catAppId = MapsInitializer.getCatAppId();
      sb.append(String.format("%s=%s", "appid", catAppId));
      sb.append("&");

      // deviceModel
      sb.append(String.format("%s=%s", "deviceModel", Build.MODEL));
      sb.append("&");

      // osVersion
      sb.append(String.format("%s=%s", "osVersion", "Android " + Build.VERSION.RELEASE));
      sb.append("&");

      // esVersion
      sb.append(String.format("%s=%s", "esVersion", MapUtils2.getGlEsVersion2()));

      // containerPlatform
      if (platform != null) {
        // The separator is added only together with an optional parameter, so the string never
        // ends with "&".
        sb.append("&");
        sb.append(String.format("%s=%s", "containerPlatform", platform.toString().toLowerCase()));
      }

      // biz
      if (!TextUtils.isEmpty(bizName)) {
        sb.append("&");
        sb.append(String.format("%s=%s", "containerBiz", bizName));
      }

      userUrlParameters(sb.toString());
      // The per-key symbol render switch from MapConfig, with getDefaultRenderFuncSwitch as the
      // fallback.
      renderFuncSwitch(MapConfig.getNewMapSymbolRender(mapKey, MapConfig.getDefaultRenderFuncSwitch(mapKey)));
      // Read once and reused by setHornConfig, so both native calls receive the same value.
      boolean enableSeparateMapFree = MapConfig.isEnableSeparateMapFree(mapKey);
      enableSeparateMapFree(enableSeparateMapFree);
      setScreenScale(DensityUtils.getDensity());
      // Must be created before the setLogoImage calls, because setLogoImage dereferences it
      // without a null check.
      logoImageProvider = new LogoImageProvider(context, false);
      // Each number is both the provider's logo position and the native widget type. A position
      // whose bitmap comes back null is skipped in setWidgetImage.
      setLogoImage(1);
      setLogoImage(2);
      setLogoImage(5);

      setLogoImage(3);
      setLogoImage(8);
      setLogoImage(9);

      setLogoImage(12);
      setLogoImage(15);
      setLogoImage(16);
      setLogoImage(17);
      setLogoImage(18);
      setCompassImage();
      setLogOptions(mapKey, platform);
      setHornConfig(mapKey, enableSeparateMapFree);
    }else {
      LogUtil.e("[NativeEngineOptions] So libraries haven't loaded, can't run `nativeInitialize`.");
    }
  }

  private native void nativeInitialize();
  private native void nativeDestroy();

  private boolean isAvailable() {
    // Zero means no native object exists, because the libraries were not loaded or nothing set the
    // handle.
    return nativePtr != 0l;
  }
  
  private void setScreenScale(float screenScale) {
    if(isAvailable()){
      nativeSetScreenScale(screenScale);
    }
  }

  private native void nativeSetScreenScale(float screenScale);
  
  /**
   * A null or empty path is ignored. The method still returns this for chaining, and the same
   * holds for the other string setters below.
   */
  public NativeEngineOptions localDataPath(String localDataPath) {
    if (isAvailable() && !TextUtils.isEmpty(localDataPath)) {
      nativeSetLocalDataPath(localDataPath);
    }
    return this;
  }

  private native void nativeSetLocalDataPath(String localDataPath);
  
  public NativeEngineOptions mapStyle(String mapStyle) {
    if (isAvailable() && !TextUtils.isEmpty(mapStyle)) {
      nativeSetMapStyle(mapStyle);
    }
    return this;
  }

  private native void nativeSetMapStyle(String mapStyle);
  
  public NativeEngineOptions mapStyleColor(String mapStyleColor) {
    if (isAvailable() && !TextUtils.isEmpty(mapStyleColor)) {
      nativeSetMapStyleColor(mapStyleColor);
    }
    return this;
  }

  private native void nativeSetMapStyleColor(String mapStyleColor);

  public NativeEngineOptions localMapStyle(String localMapStyle) {
    if (isAvailable() && !TextUtils.isEmpty(localMapStyle)) {
      nativeSetLocalMapStyle(localMapStyle);
    }
    return this;
  }

  private native void nativeSetLocalMapStyle(String localMapStyle);

  private void userUrlParameters(String userUrlParameters) {
    if (isAvailable()) {
      nativeSetUserUrlParameters(userUrlParameters);
    }
  }

  private native void nativeSetUserUrlParameters(String userUrlParameters);

  // 初始化CameraPosition
  public NativeEngineOptions initCamera(CameraPosition cameraPosition, int paddingLeft,
      int paddingRight, int paddingTop, int paddingBottom) {
    // The paddings are passed unchanged. A null camera makes the call a no-op.
    if (isAvailable() && cameraPosition != null) {
      nativeSetInitCamera(cameraPosition, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }
    return this;
  }

  private native void nativeSetInitCamera(CameraPosition cameraPosition, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom);

  public NativeEngineOptions zoomMode(ZoomMode zoomMode) {
    if (isAvailable() && zoomMode != null) {
      nativeSetZoomMode(zoomMode.getValue());
    }
    return this;
  }

  private native void nativeSetZoomMode(int value);

  public NativeEngineOptions basemapSourceType(MapViewOptions.BasemapSourceType basemapSourceType) {
    if (isAvailable()) {
      // A null type falls back to VECTOR. That value is only a default, and MapConfig may replace
      // it per mapKey. For example, null gives VECTOR's value to getBaseMapSourceType, which
      // returns the value finally sent.
      int defaultValue = MapViewOptions.BasemapSourceType.VECTOR.getValue();
      if (basemapSourceType != null) {
        defaultValue = basemapSourceType.getValue();
      }
      nativeSetBasemapSourceType(MapConfig.getBaseMapSourceType(mapKey, defaultValue));
    }
    return this;
  }

  private native void nativeSetBasemapSourceType(int basemapSourceType);
  
  public NativeEngineOptions preload(boolean preload) {
    if (isAvailable()) {
      nativeSetPreload(preload);
    }
    return this;
  }

  private native void nativeSetPreload(boolean preload);

  public NativeEngineOptions useOverseasMap(boolean userOverseasMap) {
    if (isAvailable()) {
      nativeSetUseOverseasMap(userOverseasMap);
    }
    return this;
  }

  private native void nativeSetUseOverseasMap(boolean useOverseasMap);
  
  private void enableSeparateMapFree(boolean enableSeparateMapFree) {
    if (isAvailable()) {
      nativeSetSeparateMapFreeEnabled(enableSeparateMapFree);
    }
  }

  private native void nativeSetSeparateMapFreeEnabled(boolean enableSeparateMapFree);

  /**
   * Returns void, unlike most setters, so it cannot be chained. The constructor also calls it with
   * the MapConfig value.
   */
  public void renderFuncSwitch(int funcSwitch) {
    if (isAvailable()) {
      nativeSetRenderFuncSwitch(funcSwitch);
    }
  }

  private native void nativeSetRenderFuncSwitch(int funcSwitch);

  /**
   * Forwards the level unchanged, and returns void like renderFuncSwitch.
   */
  public void deviceLevel(int level) {
    if (isAvailable()) {
      nativeSetDeviceLevel(level);
    }
  }

  private native void nativeSetDeviceLevel(int level);

  public NativeEngineOptions tileBackgroundColor(int tileBackgroundColor) {
    if (isAvailable()) {
      nativeSetTileBackgroundColor(tileBackgroundColor);
    }
    return this;
  }

  private native void nativeSetTileBackgroundColor(int tileBackgroundColor);

  public NativeEngineOptions boundsForCameraTarget(LatLngBounds boundsForCameraTarget, RestrictBoundsFitMode fitMode) {
    // Both arguments are required. If either is null, nothing is sent.
    if (isAvailable() && boundsForCameraTarget != null && fitMode != null) {
      nativeSetBoundsForCameraTarget(boundsForCameraTarget, fitMode.getValue());
    }
    return this;
  }

  private native void nativeSetBoundsForCameraTarget(LatLngBounds boundsForCameraTarget, int fitMode);

  public NativeEngineOptions coordinateType(CoordinateType coordinateType) {
    if (isAvailable() && coordinateType != null) {
      // Sends the enum's raw value field rather than a getter result.
      nativeSetCoordinateType(coordinateType.value);
    }
    return this;
  }

  private native void nativeSetCoordinateType(int coordinateType);

  public NativeEngineOptions renderInterruptable(boolean renderInterruptable) {
    if (isAvailable()) {
      nativeSetRenderInterruptable(renderInterruptable);
    }
    return this;
  }

  private native void nativeSetRenderInterruptable(boolean renderInterruptable);

  /**
   * Only valid after logoImageProvider is created in the constructor.
   */
  private void setLogoImage(int position) {
    setWidgetImage(position, logoImageProvider.getLogoBitmap(position));
  }

  public NativeEngineOptions enableMapAnimation(boolean enableMapAnimation) {
    if (isAvailable()) {
      nativeSetMapAnimationEnabled(enableMapAnimation);
    }
    return this;
  }

  private native void nativeSetMapAnimationEnabled(boolean enableMapAnimation);

  private void setWidgetImage(int type, Bitmap logoBitmap) {
    // A null bitmap is skipped rather than sent to native.
    if (isAvailable() && logoBitmap != null) {
      nativeSetWidgetImage(type, logoBitmap);
    }
  }

  private native void nativeSetWidgetImage(int type, Bitmap logoBitmap);

  private void setCompassImage() {
      // The resource is decoded on each call. If decoding fails and returns null, setWidgetImage
      // skips it.
      setWidgetImage(IMAGE_TYPE_COMPASS, BitmapFactory.decodeResource(appContext.getResources(), R.drawable.mtmapsdk_compass_icon));
  }

  public NativeEngineOptions enableShareEnginePattern(boolean enableShareEnginePattern) {
    // false returns at once and leaves the native options untouched. There is no call to switch
    // sharing off.
    if(!enableShareEnginePattern){
      return this;
    }

    // The shared engine pointer is forwarded only when it is non-zero and this object has its own
    // native handle.
    long sharedNativePtr = SharedEngineManager.getInstance().getNativePtr2();
    if (isAvailable() && sharedNativePtr != 0) {
      nativeSetSharedNativeEnginePtr(sharedNativePtr);
    }
    return this;
  }

  private native void nativeSetSharedNativeEnginePtr(long sharedNativePtr);

  private void setLogOptions(String key, Platform platform){
    if(!isAvailable()) {
      return;
    }
    // A null platform is reported as NATIVE. The query string built earlier simply omits the
    // platform in that case.
    platform = platform == null? Platform.NATIVE:platform;
    // The catType argument is fixed, and the log key is looked up from ReportManager with a fixed
    // id.
    nativeSetLogOptions(key, platform.getValue(), MapsInitializer.getCatAppId(), 414,
            ReportManager.getInstance().getLogKey("5.1252.400"));
  }
  private native void nativeSetLogOptions(String mapkey, int platform, int catAppid, int catType, String catAppKey);

  /**
   * Gathers MapConfig remote values and sends them in one native call. It has no isAvailable check
   * of its own and is called only from the constructor's loaded branch, after nativeInitialize.
   */
  private void setHornConfig(String key,boolean separate) {
    Integer innerSwitch = MapConfig.getOverseasMapInnerSwitcher(key);
    // A missing inner switch is sent as NaN rather than 0, so an unset value stays distinct from
    // an explicit zero.
    float switcher = (innerSwitch == null ? Float.NaN : innerSwitch.floatValue());
    boolean enableMapboxOverSea = MapConfig.isMapboxOverseasMapEnabled(key);
    boolean enableMapMaxCachePursuitMode = MapConfig.isSetMapMaxCacheSize();
    // Takes the value passed in from the constructor rather than reading MapConfig again.
    boolean enableSeparateMapFree = separate;
    double pamDefaultPickPadding = MapConfig.getPickUpPadding(key);
    double cameraChangeThreshold = MapConfig.getCameraChangeThreshold(key);
    // Both this flag and jsMapAndRenderOrderSwitch come from isReportRaptorTrack. They use
    // different ids and a different third argument: true here, false below.
    boolean reportRaptorTrack = MapConfig.isReportRaptorTrack(key, 6000L, true);
    boolean mergeCameraChangeEnabled = MapConfig.isMergeCameraChangeEnabled(key);
    int renderDriverFuncSwitch = MapConfig.getRenderDriverFuncSwitch(key);
    boolean jsMapAndRenderOrderSwitch = MapConfig.isReportRaptorTrack(key, 2004L, false);
    nativeSetHornConfig(switcher, enableMapboxOverSea, enableMapMaxCachePursuitMode, enableSeparateMapFree,
            pamDefaultPickPadding, cameraChangeThreshold, reportRaptorTrack, mergeCameraChangeEnabled,
            renderDriverFuncSwitch, jsMapAndRenderOrderSwitch);
  }
  private native void nativeSetHornConfig(float overseasSwitcher, boolean mapboxOverSeaEnabled,
                                          boolean enableMapMaxCachePursuitMode, boolean separateMapFreeEnabled,
                                          double pamDefaultPickPadding, double cameraChangeThreshold,
                                          boolean reportRaptorTrack, boolean mergeCameraChangeEnabled,
                                          int renderDriverFuncSwitch, boolean jsMapAndRenderOrderSwitch);

  /**
   * Sends the id and text unchanged while the handle is non-zero.
   */
  public NativeEngineOptions logInfo(long id, String info) {
    if (isAvailable()) {
      nativeSetLogInfo(id,info);
    }
    return this;
  }
  private native void nativeSetLogInfo(long id, String info);

  public void destroyNative() {
    // This Java code does not reset nativePtr after nativeDestroy. Whether a second call reaches
    // native again depends on the native side.
    if (isAvailable()) {
      nativeDestroy();
    }
  }
}
