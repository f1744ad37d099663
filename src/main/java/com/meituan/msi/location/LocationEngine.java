/*
 * Wraps MTLocationManager to serve one location request described by LocationParams and report
 * results through a LocationCallback2. The constructor builds the manager, request and listener.
 * startRequest registers the listener on the main looper, for a single update under the normal
 * strategy and for continuous updates otherwise. Each update passes through handleLocation, which
 * converts it with the stored options and token before calling back. Start and processing errors
 * reach the callback as SERVER_ERROR with a null location.
 */
package com.meituan.msi.location;

import android.os.Looper;

import com.meituan.msi.api.location.MsiLocation;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.provider.LocationParams;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationManager;
import com.sankuai.meituan.location.api.MTLocationRequest;

/**
 * 新定位引擎包装类，使用 MTLocationManager 定位
 */
public final class LocationEngine {

    // 配置
    public LocationParams options;

    // 用来申请定位
    public MTLocationListener locationListener;
    public MTLocationManager locationManager;
    public MTLocationRequest locationRequest;

    // 是否已开始定位
    public boolean started;

    // 结果回调
    public LocationCallback2 callback;
    public String token;

    /**
     * 初始化
     */
    public LocationEngine(LocationParams options, LocationCallback2 callback) {
        started = false;
        this.callback = callback;
        this.options = options;

        // Failures here are only logged, so the engine is still built; if the manager could not be
        // obtained, startRequest later throws inside its try block and reports SERVER_ERROR.
        try {
            initManager(options);
            MsiLogger.log("NewLocationEngine initialized for token: " + options.bizId);
        } catch (Exception e) {
            MsiLogger.log("Failed to initialize NewLocationEngine: " + e.getMessage());
        }
    }

    /**
     * 执行定位任务
     */
    public final void startRequest(String token) {
        try {
            // Stored first because handleLocation passes this token to LocationConverter for every
            // result delivered afterwards.
            this.token = token;

            if (options.strategy == LocationParams.Strategy.normal) {
                // 单次定位，不同的策略执行不同的方法
                locationManager.requestSingleMTLocationUpdate(locationRequest, locationListener, Looper.getMainLooper());
            } else {
                locationManager.requestMTLocationUpdates(locationRequest, locationListener, Looper.getMainLooper());
            }
            // Set only after registration returns, so a failed start leaves started false and
            // stopRequest then does nothing.
            started = true;
            MsiLogger.log("Location request started with strategy: " + options.strategy);
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onResult(MTLocation.LocationStatus.SERVER_ERROR.getValue(), null, "Failed to start location: " + e.getMessage());
            }
        }
    }

    /**
     * 停止定位任务
     */
    public final void stopRequest() {
        if (!started) {
            return;
        }

        try {
            if (locationManager != null && locationListener != null) {
                locationManager.removeMTLocationUpdates(locationListener);
            }
            // Cleared only when removal did not throw; after a failure it stays true, so a later
            // stop tries again.
            started = false;
        } catch (Exception e) {
            MsiLogger.log("Failed to stop location: " + e.getMessage());
        }
    }

    /**
     * 初始化定位服务和定位请求
     */
    private void initManager(LocationParams options) {
        locationManager = MTLocationManager.instance();
        locationRequest = new MTLocationRequest(options.bizId);
        
        configureRequest(options);
        createListener();
    }

    /**
     * 配置定位请求参数
     */
    private void configureRequest(LocationParams options) {
        // 根据options参数配置定位请求
        locationRequest.setNeedExtraInfo(true);
        
        // 应用msi参数
        locationRequest.setMinTimeInterval(options.getMinTimeInterval());
        // Values are passed straight from the LocationParams getters with no range checks here.
        locationRequest.setMinDistanceInterval(options.getMinDistanceInterval());
        locationRequest.setTimeout(options.getTimeout());
    }

    /**
     * 创建定位监听器（新定位引擎）
     */
    private void createListener() {
        locationListener = new MTLocationListener() {
            @Override
            public void onMTLocationChanged(MTLocation location) {
                handleLocation(location);
            }
        };
    }

    /**
     * 定位结果处理
     */
    private void handleLocation(MTLocation mtLocation) {
        try {
            // A null update is reported as SERVER_ERROR and returns before the stop below, so a
            // normal-strategy request stays registered.
            if (mtLocation == null) {
                if (this.callback != null) {
                    this.callback.onResult(MTLocation.LocationStatus.SERVER_ERROR.getValue(), null, "MTLocation is null");
                }
                return;
            }
            
            // 转换MTLocation为MsiLocation
            MsiLocation location = LocationConverter.convertLocation(mtLocation, options, token);
            
            // 确保callback存在
            if (this.callback != null) {
                this.callback.onResult(MTLocation.LocationStatus.SUCCESS.getValue(), location, null);
            } else {
                MsiLogger.log("callback is null, location data lost");
            }

            // 常规定位单次定位结果返回后停止
            if (options.strategy == LocationParams.Strategy.normal) {
                // Single-shot requests unregister after the first converted result; other
                // strategies run until stopRequest is called.
                stopRequest();
            }
        } catch (Exception e) {
            // Exceptions from conversion or from the callback end up here, and the normal-strategy
            // stop above is then skipped.
            if (this.callback != null) {
                this.callback.onResult(MTLocation.LocationStatus.SERVER_ERROR.getValue(), null, "Location processing error: " + e.getMessage());
            }
        }
    }

}
