/*
 * Wraps a native dynamic map layer named by a style name: each public method checks its arguments
 * and then forwards them to a matching private native method, so input checks happen here and the
 * work happens in native code. Every non-native method first offers its call to PatchProxy, and
 * when PatchProxy reports support the body is skipped. initJNIInstance has to run before the
 * native calls can do anything: it builds the JNI mapping, which all instances share, and binds
 * this object to a native pointer. The GeoJSON overloads lead into two native entry points.
 * Asynchronous feature requests wait in featuresCallbackMap under a generated ID until native code
 * reports back through onDynamicMapFeaturesAvailable.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.interfaces.DynamicMapFeaturesCallback;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.LongParser;
import com.sankuai.meituan.mapsdk.mt.util.NameGenerator;

import java.util.HashMap;
import java.util.Map;

public class MTDynamicMap extends MTJNIObject implements IMTDynamicMap {

  public static final String TAG = "[MTDynamicMap] ";
  /**
   * Every non-native method reads this into a local and passes it to PatchProxy together with that
   * method's own constant. Being static, the same value applies to all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 动态图层名称
   */
  public String mStyleName;
  /**
   * Holds pending feature requests keyed by the ID from NameGenerator. getDynamicMapFeaturesAsync
   * adds entries, onDynamicMapFeaturesAvailable removes the one it finds, and remove() clears them
   * all.
   */
  public Map<String, DynamicMapFeaturesCallback> featuresCallbackMap;
  /**
   * Static, so all instances share it. Once NativeEngine.initMTDynamicMapMapping returns true, it
   * is not called again. A false result leaves this false, so the next initJNIInstance tries
   * again.
   */
  public static boolean mappingInitialized = false;

  /**
   * Stores the style name that both initDynamicMap overloads send to native code; with a null name
   * they do nothing. No native binding exists until initJNIInstance runs.
   */
  public MTDynamicMap(String styleName) {
    Object[] args = {styleName};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    // When PatchProxy supports this call, it receives the argument array and the method returns at
    // once. Every method below follows the same pattern with its own constant.
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11475742)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11475742);
      return;
    }
    featuresCallbackMap = new HashMap<>();
    this.mStyleName = styleName;
  }

  /**
   * Binds this wrapper to the native object at id. The order matters: the JNI mapping must exist
   * before nativeInitialize. A failed mapping, or a pointer rejected by checkNativePtrValid, ends
   * the call without binding.
   */
  @Override
  public void initJNIInstance(long id) {
    Object[] args = {Long.valueOf(id)};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12699144)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12699144);
      return;
    }
    // build mapping for JNI calling
    if (!mappingInitialized) {
      // Attempted only while no earlier call has succeeded.
      mappingInitialized = NativeEngine.initMTDynamicMapMapping();
    }
    // Checked again after the attempt, so every call that still cannot build the mapping logs the
    // failure and stops.
    if (!mappingInitialized) {
      LogUtil.error("Failed to build MTDynamicMap mapping.");
      return;
    }
    // check native pointer validity
    if (!checkNativePtrValid(id)) {
      return;
    }
    // Gives native code this instance together with the pointer.
    nativeInitialize(this, id);
  }

  /**
   * 移除动态图层
   */
  @Override
  public void removeDynamicMap() {
    // Has the same effect as remove(), which then runs its own PatchProxy check a second time.
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4661147)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4661147);
      return;
    }
    remove();
  }

  /**
   * Clears pending feature callbacks before the parent teardown. A features result that arrives
   * later finds no entry, so onDynamicMapFeaturesAvailable returns early.
   */
  @Override
  public void remove() {
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7930987)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7930987);
      return;
    }
    featuresCallbackMap.clear();
    super.remove();
  }

  /**
   * 初始化动态地图图层
   */
  @Override
  public void initDynamicMap() {
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3616882)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3616882);
      return;
    }
    // Returns silently, without logging, when the object is unavailable or the style name is null.
    if (!isUnavailable() && mStyleName != null) {
      nativeInitDynamicMap(mStyleName);
    }
  }

  /**
   * 初始化动态图层样式
   *
   * @param styleJson 样式JSON字符串
   */
  @Override
  public void initDynamicMap(String styleJson) {
    Object[] args = {styleJson};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4602620)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4602620);
      return;
    }
    // Null or empty JSON falls back to the no-argument overload, which initializes from the style
    // name alone. For example, initDynamicMap("") behaves like initDynamicMap().
    if (styleJson == null || TextUtils.isEmpty(styleJson)) {
      initDynamicMap();
      return;
    }
    // The style name is still required here; with a null name the JSON is ignored without a log.
    if (!isUnavailable() && mStyleName != null) {
      nativeInitDynamicMapFromStyleJSON(mStyleName, styleJson);
    }
  }

  /**
   * 添加图片组
   *
   * @param bitmapDescriptor 需要导入的图标集
   */
  @Override
  public void addDynamicMapImage(BitmapDescriptor bitmapDescriptor) {
    Object[] args = {bitmapDescriptor};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5053931)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5053931);
      return;
    }
    // A null descriptor is ignored and never passed to native code.
    if (!isUnavailable() && bitmapDescriptor != null) {
      nativeAddDynamicMapImage(bitmapDescriptor);
    }
  }

  /**
   * 移除访问地图图层资源
   *
   * @param id 需要移除的资源ID
   */
  @Override
  public void removeDynamicMapImage(String id) {
    Object[] args = {id};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 958876)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 958876);
      return;
    }
    // TextUtils.isEmpty treats null and "" alike, so both are ignored.
    if (!isUnavailable() && !TextUtils.isEmpty(id)) {
      nativeRemoveDynamicMapImage(id);
    }
  }

  /**
   * 移除访问地图图层资源
   *
   * @param bitmapDescriptor 需要移除的图标
   */
  @Override
  public void removeDynamicMapImage(BitmapDescriptor bitmapDescriptor) {
    Object[] args = {bitmapDescriptor};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 629497)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 629497);
      return;
    }
    // Removal by descriptor uses a different native entry point from removal by string ID.
    if (!isUnavailable() && bitmapDescriptor != null) {
      nativeRemoveDynamicMapImageFromBitmap(bitmapDescriptor);
    }
  }

  /**
   * 添加图层数据源ID和Map数据（geoJSON）
   *
   * @param id      图层数据源ID
   * @param geoJSON geoJSON
   */
  @Override
  public void addDynamicMapGeoJSON(String id, String geoJSON) {
    Object[] args = {id, geoJSON};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6448416)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6448416);
      return;
    }
    // Sets syncCallback to false, so addDynamicMapGeoJSON(id, json) equals
    // addDynamicMapGeoJSON(id, json, false).
    addDynamicMapGeoJSON(id, geoJSON, false);
  }

  /**
   * 添加图层数据源ID和Map数据（geoJSON）
   *
   * @param id            图层数据源ID
   * @param geoJSON       geoJSON
   * @param vectorMapSize featureSize
   */
  @Override
  public void addDynamicMapGeoJSON(String id, String geoJSON, int vectorMapSize) {
    Object[] args = {id, geoJSON, Integer.valueOf(vectorMapSize)};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7152297)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7152297);
      return;
    }
    // Keeps vectorMapSize and sets syncCallback to false, which lands in the four-argument
    // overload.
    addDynamicMapGeoJSON(id, geoJSON, vectorMapSize, false);
  }

  /**
   * This overload carries the callback flag but no feature size, so it calls
   * nativeAddDynamicMapGeoJSON, not the ByFeatureSize entry point.
   */
  @Override
  public void addDynamicMapGeoJSON(String id, String geoJSON, boolean syncCallback) {
    // For the patch argument array the boolean is boxed as Byte 1 or 0. The native call below
    // still receives the boolean itself.
    Object[] args = {id, geoJSON, Byte.valueOf(syncCallback ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4899182)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4899182);
      return;
    }
    // An empty id or empty GeoJSON drops the whole call without a log.
    if (isUnavailable() || TextUtils.isEmpty(id) || TextUtils.isEmpty(geoJSON)) {
      return;
    }
    nativeAddDynamicMapGeoJSON(id, geoJSON, syncCallback);
  }

  /**
   * Every sized add ends here. vectorMapSize goes through with no range check, so zero or negative
   * values reach native code unchanged.
   */
  @Override
  public void addDynamicMapGeoJSON(String id, String geoJSON, int vectorMapSize,
      boolean syncCallback) {
    Object[] args = {id, geoJSON, Integer.valueOf(vectorMapSize),
        Byte.valueOf(syncCallback ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15401455)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15401455);
      return;
    }
    // The same guard as the unsized three-argument overload.
    if (isUnavailable() || TextUtils.isEmpty(id) || TextUtils.isEmpty(geoJSON)) {
      return;
    }
    nativeAddDynamicMapGeoJSONByFeatureSize(id, geoJSON, vectorMapSize, syncCallback);
  }

  /**
   * 添加图层数据源ID和geoJSON，并指定featureSize
   *
   * @param id            图层数据源ID
   * @param geoJSON       geoJSON
   * @param vectorMapSize featureSize
   */
  @Override
  public void addDynamicMapGeoJSONWithSize(String id, String geoJSON, int vectorMapSize) {
    Object[] args = {id, geoJSON, Integer.valueOf(vectorMapSize)};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3476209)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3476209);
      return;
    }
    // Has the same effect as addDynamicMapGeoJSON(id, geoJSON, vectorMapSize): both reach the
    // four-argument overload with syncCallback false.
    addDynamicMapGeoJSON(id, geoJSON, vectorMapSize, false);
  }

  /**
   * 移除图层（用于更新图层）
   *
   * @param id 图层id
   */
  @Override
  public void removeDynamicMapGeoJSON(String id) {
    Object[] args = {id};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1835174)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1835174);
      return;
    }
    // Only a non-empty layer id is forwarded; null and "" are ignored.
    if (!isUnavailable() && !TextUtils.isEmpty(id)) {
      nativeRemoveDynamicMapGeoJSON(id);
    }
  }

  /**
   * 修改某个图层属性
   *
   * @param id          图层ID
   * @param featureID   featureID
   * @param propertyKey 图层属性类型
   * @param propertyVal 图层属性值
   */
  @Override
  public void setDynamicMapFeature(String id, String featureID, String propertyKey,
      String propertyVal) {
    Object[] args = {id, featureID, propertyKey, propertyVal};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3883087)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3883087);
      return;
    }
    // Only id, featureID and propertyVal are checked for emptiness here; propertyKey is forwarded
    // as given.
    if (!isUnavailable() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(featureID) && !TextUtils.isEmpty(
        propertyVal)) {
      // Feature IDs come in as strings, but the native side takes a long. When LongParser yields
      // null, nothing is sent and the log reads "[MTDynamicMap] invalid featureID: x" for the
      // featureID x.
      Long pointId = LongParser.parseLong(featureID);
      if (pointId == null) {
        LogUtil.error(TAG + "invalid featureID: " + featureID);
        return;
      }
      // The Long unboxes to the primitive long that the native signature expects. The null check
      // above keeps the unboxing from throwing.
      nativeSetDynamicMapFeature(id, pointId, propertyKey, propertyVal);
    }
  }

  /**
   * 设置整个图层的显示属性
   *
   * @param id          图层ID
   * @param propertyKey 图层属性类型
   * @param propertyVal 图层属性值
   */
  @Override
  public void setDynamicMapGlobalFeature(String id, String propertyKey, String propertyVal) {
    Object[] args = {id, propertyKey, propertyVal};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2889303)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2889303);
      return;
    }
    // The layer-wide set reaches native code only when all three strings are non-empty.
    if (!isUnavailable() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(propertyKey) && !TextUtils.isEmpty(
        propertyVal)) {
      nativeSetDynamicMapGlobalFeature(id, propertyKey, propertyVal);
    }
  }

  /**
   * 重置整个图层的具体属性
   *
   * @param id          图层ID
   * @param propertyKey 图层属性类型
   */
  @Override
  public void resetDynamicMapGlobalFeature(String id, String propertyKey) {
    Object[] args = {id, propertyKey};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3701385)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3701385);
      return;
    }
    // Both the layer id and the property key must be non-empty.
    if (!isUnavailable() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(propertyKey)) {
      nativeResetDynamicMapGlobalFeature(id, propertyKey);
    }
  }

  /**
   * 重置某个feature的属性
   *
   * @param id        图层ID
   * @param featureID featureID
   */
  @Override
  public void resetDynamicMapFeature(String id, String featureID) {
    Object[] args = {id, featureID};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15668129)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15668129);
      return;
    }
    // Uses the same parse-and-log path as setDynamicMapFeature, then resets that one feature by
    // its numeric ID.
    if (!isUnavailable() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(featureID)) {
      Long pointId = LongParser.parseLong(featureID);
      if (pointId == null) {
        LogUtil.error(TAG + "invalid featureID: " + featureID);
        return;
      }
      nativeResetDynamicMapFeature(id, pointId);
    }
  }

  /**
   * 重置某个feature的某个属性
   *
   * @param id          图层ID
   * @param featureID   featureID
   * @param propertyKey propertyKey
   */
  @Override
  public void resetDynamicMapFeature(String id, String featureID, String propertyKey) {
    Object[] args = {id, featureID, propertyKey};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11279301)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11279301);
      return;
    }
    // All three strings must be non-empty. The featureID then goes through the same long parse
    // before the key-specific reset.
    if (!isUnavailable() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(featureID) && !TextUtils.isEmpty(
        propertyKey)) {
      Long pointId = LongParser.parseLong(featureID);
      if (pointId == null) {
        LogUtil.error(TAG + "invalid featureID: " + featureID);
        return;
      }
      nativeResetDynamicMapFeatureByKey(id, pointId, propertyKey);
    }
  }

  /**
   * 移除某个feature
   *
   * @param id        图层ID
   * @param featureID featureID
   */
  @Override
  public void removeDynamicMapFeature(String id, String featureID) {
    Object[] args = {id, featureID};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13275443)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13275443);
      return;
    }
    // Uses the same parse-and-log path as the other per-feature methods. An unparsable ID removes
    // nothing.
    if (!isUnavailable() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(featureID)) {
      Long pointId = LongParser.parseLong(featureID);
      if (pointId == null) {
        LogUtil.error(TAG + "invalid featureID: " + featureID);
        return;
      }
      nativeRemoveDynamicMapFeature(id, pointId);
    }
  }

  /**
   * 批量删除GeoJSON
   */
  @Override
  public void removeAllGeoJSON() {
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8390290)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8390290);
      return;
    }
    // Uses the same guard as removeAllGeoJSONSync. The two methods differ only in which native
    // entry point they call.
    if (isUnavailable()) {
      return;
    }
    nativeRemoveAllGeoJSON();
  }

  @Override
  public void removeAllGeoJSONSync() {
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4578786)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4578786);
      return;
    }
    // Only availability is checked, because there are no arguments to validate.
    if (isUnavailable()) {
      return;
    }
    nativeRemoveAllGeoJSONSync();
  }

  /**
   * resetDynamicMapFeatures
   */
  @Override
  public void resetDynamicMapFeatures() {
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11839049)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11839049);
      return;
    }
    // Only availability is checked before the native reset of all features.
    if (isUnavailable()) {
      return;
    }
    nativeResetDynamicMapFeatures();
  }

  /**
   * 异步获取动态图层的features
   *
   * @param callback 注册回调
   */
  @Override
  public void getDynamicMapFeaturesAsync(DynamicMapFeaturesCallback callback) {
    Object[] args = {callback};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14164741)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14164741);
      return;
    }
    // A null callback returns before an ID is generated, so no entry is stored.
    if (isUnavailable() || callback == null) {
      return;
    }
    String callbackId = NameGenerator.nextDynamicFeaturesName();
    // The entry is stored before the native request, so it already exists if native code answers
    // with this ID.
    featuresCallbackMap.put(callbackId, callback);
    nativeGetDynamicMapFeaturesAsync(callbackId);
  }

  /**
   * features 可用时由 native 回调
   *
   * @param id        回调ID
   * @param geoJSONid geoJSON id
   */
  public void onDynamicMapFeaturesAvailable(String id, String geoJSONid) {
    // Public, non-native, and documented as called from native code. It looks up the pending
    // callback by request ID. An unknown ID, or any call while unavailable, leaves the map
    // untouched.
    Object[] args = {id, geoJSONid};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6229869)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6229869);
      return;
    }
    if (isUnavailable()) {
      return;
    }
    DynamicMapFeaturesCallback callback = featuresCallbackMap.get(id);
    if (callback == null) {
      return;
    }
    // Removing the entry makes each request ID single-use: a second report with the same id finds
    // nothing and returns.
    featuresCallbackMap.remove(id);
  }

  /**
   * 执行图层脚本
   *
   * @param styleJSON styleJSON
   * @param script    script
   */
  @Override
  public void executeDynamicMapScript(String styleJSON, String script) {
    Object[] args = {styleJSON, script};
    ChangeQuickRedirect changeQuickRedirect = MTDynamicMap.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5616410)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5616410);
      return;
    }
    // Both the style JSON and the script must be non-empty, or nothing is sent.
    if (!isUnavailable() && !TextUtils.isEmpty(styleJSON) && !TextUtils.isEmpty(script)) {
      nativeExecuteDynamicMapScript(styleJSON, script);
    }
  }

  /**
   * Overrides the parent's nativeDestroy with a native implementation.
   */
  @Override
  public native void nativeDestroy();

  /**
   * 初始化动态地图图层
   */
  private native void nativeInitDynamicMap(String styleID);

  /**
   * 初始化动态地图图层
   *
   * @param styleJSON styleJSON
   */
  private native void nativeInitDynamicMapFromStyleJSON(String styleID, String styleJSON);

  /**
   * 添加图片组
   *
   * @param bitmapDescriptor 需要导入的图标集
   */
  private native void nativeAddDynamicMapImage(BitmapDescriptor bitmapDescriptor);

  /**
   * 移除访问地图图层资源
   *
   * @param id 需要移除的资源ID
   */
  private native void nativeRemoveDynamicMapImage(String id);

  /**
   * 移除动态图层访问地图图层资源
   *
   * @param bitmapDescriptor 需要移除的图标
   */
  private native void nativeRemoveDynamicMapImageFromBitmap(BitmapDescriptor bitmapDescriptor);

  /**
   * Receives the layer ID and the GeoJSON text. The parameter is named geoJSONid, but callers pass
   * the GeoJSON string itself.
   */
  private native void nativeAddDynamicMapGeoJSON(String id, String geoJSONid, boolean syncCallback);

  /**
   * Same arguments as nativeAddDynamicMapGeoJSON plus the feature size. Only the four-argument
   * overload calls it.
   */
  private native void nativeAddDynamicMapGeoJSONByFeatureSize(String id, String geoJSONid,
      int vectorMapSize, boolean syncCallback);

  /**
   * 移除图层（用于更新图层）
   *
   * @param id 图层id
   */
  private native void nativeRemoveDynamicMapGeoJSON(String id);

  /**
   * 修改某个图层属性
   *
   * @param id          图层ID
   * @param featureID   featureID
   * @param propertyKey 图层属性类型
   * @param propertyVal 图层属性值
   */
  private native void nativeSetDynamicMapFeature(String id, long featureID, String propertyKey,
      String propertyVal);

  /**
   * 修改图层属性
   *
   * @param id          图层ID
   * @param propertyKey 图层属性类型
   * @param propertyVal 图层属性值
   */
  private native void nativeSetDynamicMapGlobalFeature(String id, String propertyKey,
      String propertyVal);

  /**
   * 重置某个属性
   *
   * @param id          图层ID
   * @param propertyKey 图层属性类型
   */
  private native void nativeResetDynamicMapGlobalFeature(String id, String propertyKey);

  /**
   * 重置所有元素
   */
  private native void nativeResetDynamicMapFeatures();

  /**
   * 重置某个feature
   *
   * @param id        图层ID
   * @param featureID featureID
   */
  private native void nativeResetDynamicMapFeature(String id, long featureID);

  /**
   * 重置某个feature的某个属性
   *
   * @param id          图层ID
   * @param featureID   featureID
   * @param propertyKey propertyKey
   */
  private native void nativeResetDynamicMapFeatureByKey(String id, long featureID,
      String propertyKey);

  /**
   * 移除某个feature
   *
   * @param id        图层ID
   * @param featureID featureID
   */
  private native void nativeRemoveDynamicMapFeature(String id, long featureID);

  /**
   * 删除所有GeoJSON
   */
  private native void nativeRemoveAllGeoJSON();

  /**
   * Counterpart of nativeRemoveAllGeoJSON; only removeAllGeoJSONSync calls it.
   */
  private native void nativeRemoveAllGeoJSONSync();

  /**
   * 异步获取features
   *
   * @param id 回调ID
   */
  private native void nativeGetDynamicMapFeaturesAsync(String id);

  /**
   * Called only after executeDynamicMapScript has checked that both strings are non-empty.
   */
  private native void nativeExecuteDynamicMapScript(String styleJSON, String script);

  /**
   * Called only from initJNIInstance, after the mapping exists and the pointer has passed
   * checkNativePtrValid.
   */
  private native void nativeInitialize(MTDynamicMap source, long nativePtr);

}
