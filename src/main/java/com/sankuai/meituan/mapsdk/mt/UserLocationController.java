/*
 * Feeds the user's position and heading into the native map engine, and keeps the compass sensor
 * registered only while it is needed. Platform Locations enter through onLocationChanged(Location)
 * and are wrapped as MapLocation. They are then pushed to the engine as coordinates, accuracy and,
 * outside compass modes, heading, after which the registered listener is told on the main thread.
 * setLocationStyle turns a MyLocationStyle into engine options and may start a frame animator that
 * swaps the icon. The sensor runs only while locationEnabled is true and locationType is a compass
 * mode, and the started flag prevents registering or unregistering twice.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.animation.Animator;
import android.content.Context;
import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.LatLngValidator;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPictorial;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.ClassicStandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapLocation;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.UserTrackingMode;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.FrameAnimation;
import com.sankuai.meituan.mapsdk.maps.support.CompassListener;
import com.sankuai.meituan.mapsdk.maps.support.CompassSensor;
import com.sankuai.meituan.mapsdk.mt.animator.AnimatorFactory;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;

public final class UserLocationController
        implements CompassListener, LocationSource.MapLocationListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public INativeEngine nativeEngine;
    public LocationSource.DeprecatedLocationListener locationListener;
    public CompassSensor compassSensor;
    /**
     * Starts as the default style's type and changes only in setLocationStyle; isCompassMode reads
     * it to decide whether the sensor should run.
     */
    public int locationType;
    public MyLocationStyle locationStyle;
    /**
     * The running frame animator, if any; it is cancelled before being replaced and on release.
     */
    public Animator iconAnimator;
    public boolean locationEnabled = false;
    /**
     * True only between compassSensor.register and unregister, so start and stop can be called
     * repeatedly without double registration.
     */
    public boolean started = false;
    public String bid;

    //设备位置
    public Location location;
    /**
     * Last position pushed to the engine, set by either onLocationChanged overload.
     */
    public MapLocation mapLocation;

    public UserLocationController(Context context, INativeEngine nativeEngine, String bid) {
        // As in every guarded method here, a redirect found by PatchProxy.isSupport replaces the
        // body.
        if (PatchProxy.isSupport(new Object[]{context, nativeEngine, bid}, this, changeQuickRedirect, 4502879)) {
            PatchProxy.accessDispatch(new Object[]{context, nativeEngine, bid}, this, changeQuickRedirect, 4502879);
            return;
        }

        this.context = context;
        this.nativeEngine = nativeEngine;
        this.bid = bid;
        // A default style supplies the initial locationType, so the compass checks work before any
        // style is set, while locationStyle itself stays null.
        MyLocationStyle style = new MyLocationStyle();
        locationType = style.getMyLocationType();
        // The sensor gets the application context and reports readings back to this object's
        // onCompassChanged.
        compassSensor = new CompassSensor(context.getApplicationContext(), bid, this);
    }

    /**
     * 启动定位相关服务
     */
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5202698)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5202698);
            return;
        }
        startProvider();
    }

    /**
     * 定位开启且为罗盘模式时注册方向传感器
     */
    private void startProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4619725)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4619725);
            return;
        }

        // While location is disabled the sensor is never started, whatever the type.
        if (!isLocationEnabled()) return;
        if (isCompassMode(locationType) && !started) {
            compassSensor.register();
            started = true;
        }
    }

    /**
     *停止定位相关服务
     */
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12835856)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12835856);
            return;
        }
        stopProvider();
    }

    /**
     * 注销方向传感器
     */
    private void stopProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11174002)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11174002);
            return;
        }

        // Does nothing unless the sensor was registered by startProvider.
        if (started) {
            compassSensor.unregister();
            started = false;
        }
    }

    /**
     * 释放LocationController
     */
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3048685)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3048685);
            return;
        }

        // After release, any listener callback already posted finds locationListener null and
        // skips the notification.
        stopProvider();
        if (iconAnimator != null) {
            iconAnimator.cancel();
            iconAnimator = null;
        }
        locationListener = null;
    }

    /**
     * 设置定位是否开启
     * 影响内容：如果开启，启动方向传感器，如果关闭，停止方向传感器
     * @param locationEnabled 地图渲染是否显示定位
     */
    public final void setLocationEnabled(boolean locationEnabled) {
        if (PatchProxy.isSupport(new Object[]{locationEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11326248)) {
            PatchProxy.accessDispatch(new Object[]{locationEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11326248);
            return;
        }

        this.locationEnabled = locationEnabled;
        // The engine learns the new state before the sensor is adjusted.
        nativeEngine.setLocationEnabled(locationEnabled);
        // Enabling registers the sensor only in compass modes; disabling always unregisters it if
        // it was started.
        if (locationEnabled) {
            startProvider();
        } else {
            stopProvider();
        }
    }

    /**
     * 获取定位开启状态
     * @return 是否开启定位
     */
    private boolean isLocationEnabled() {
        return locationEnabled;
    }

    /**
     * 设置我的位置样式
     * @param locationStyle 我的位置样式
     */
    public final void setLocationStyle(MyLocationStyle locationStyle) {
        if (PatchProxy.isSupport(new Object[]{locationStyle}, this, changeQuickRedirect, 4139718)) {
            PatchProxy.accessDispatch(new Object[]{locationStyle}, this, changeQuickRedirect, 4139718);
            return;
        }

        // A null style is ignored, and the previous style and type stay in effect.
        if (locationStyle == null) return;
        this.locationStyle = locationStyle;
        locationType = locationStyle.getMyLocationType();

        // 设置locationOption
        ClassicStandardLocationOptions options = new ClassicStandardLocationOptions();
        // Maps the type to a tracking mode: for example, 4 gives FOLLOW_LOCATION and is also a
        // compass mode, 5 falls to NONE yet still runs the sensor, 2 locks heading with neither,
        // and an unlisted type such as 1 gets NONE.
        switch (locationType) {
            case 0:
            case 4:
                options.setUserTrackingMode(UserTrackingMode.FOLLOW_LOCATION);
                break;
            case 3:
            case 6:
                options.setUserTrackingMode(UserTrackingMode.FOLLOW_LOCATION_AND_HEADING);
                break;
            case 2:
                options.setUserTrackingMode(UserTrackingMode.FOLLOW_LOCATION_LOCK_HEADING);
                break;
            default:
                options.setUserTrackingMode(UserTrackingMode.NONE);
        }
        // The four types that follow the location also turn on auto-focus, which is sent as 1 or 0
        // with the options, so type 2 follows with a locked heading but sends 0.
        boolean autoFocus = locationType == 0
                || locationType == 3
                || locationType == 4
                || locationType == 6;
        options.setUserLocationVisible(locationStyle.isMyLocationShowing());

        // While a frame animator runs, no static icon is set, leaving the animator to push each
        // frame through setLocationIcon.
        boolean isAnimatorSet = applyFrameAnimation(locationStyle);
        if (!isAnimatorSet) {
            options.setIconImage(locationStyle.getMyLocationIcon());
        }
        options.setIconAnchor(locationStyle.getAnchorU(), locationStyle.getAnchorV());
        options.setIconIgnorePlacement(locationStyle.isIconIgnorePlacement());

        options.setAccuracyVisible(locationStyle.isCircleShow());
        options.setAccuracyFillColor(locationStyle.getRadiusFillColor());
        options.setAccuracyBorderColor(locationStyle.getStrokeColor());
        options.setAccuracyBorderWidth(locationStyle.getStrokeWidth());
        options.setAccuracyRadiusCeiling(locationStyle.getRadiusCeiling());
        // The style's z-index is rounded to the nearest whole number, so 2.5 becomes 3 and 2.4
        // becomes 2.
        options.setZIndex(Math.round(locationStyle.getZIndex()));

        // Sends the flag as it stands now; a later setLocationEnabled still updates the engine
        // through its own call.
        options.setUserLocationEnabled(locationEnabled);
        nativeEngine.setStandardLocationOptions(options, autoFocus ? 1 : 0);

        // 处理方向传感器状态
        if (isCompassMode(locationType)) {
            startProvider();
        } else {
            stopProvider();
        }
    }

    private boolean applyFrameAnimation(MyLocationStyle style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, changeQuickRedirect, 5973872)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{style}, this, changeQuickRedirect, 5973872);
        }

        Animation animation = style.getAnimation();
        // With no frame animation or no frame icons, any old animator is stopped and false tells
        // the caller to fall back to the static icon.
        if (!(animation instanceof FrameAnimation) || ((FrameAnimation) animation).getFrameIcons() == null) {
            if (iconAnimator != null) {
                iconAnimator.cancel();
                iconAnimator = null;
            }
            return false;
        }

        // The previous animator is cancelled first, so two animators never drive the icon at once.
        if (iconAnimator != null) {
            iconAnimator.cancel();
            iconAnimator = null;
        }

        // The adapter only writes: getIcon returns null, and each frame the animator sets goes
        // straight to the engine.
        iconAnimator = AnimatorFactory.create(new IPictorial() {
            @Override
            public BitmapDescriptor getIcon() {
                return null;
            }

            @Override
            public void setIcon(BitmapDescriptor iconDescriptor) {
                nativeEngine.setLocationIcon(iconDescriptor);
            }
        }, animation);
        if (iconAnimator != null)
            iconAnimator.start();
        return true;
    }

    /**
     * 我的位置样式获取接口
     * @return 我的位置样式
     */
    public final MyLocationStyle getLocationStyle() {
        return locationStyle;
    }

    // 以下为定位流程
    @Override
    public final void onLocationChanged(MapLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 15180728)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 15180728);
            return;
        }

        if (location == null) return;
        // Stored before posting, and the runnable reads this field rather than the parameter, so a
        // listener that runs late sees the newest update.
        mapLocation = location;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        nativeEngine.setLocationLatLng(latLng);
        nativeEngine.setLocationAccuracyRadius(location.getAccuracy());

        // Outside compass modes the fix's own bearing sets the heading; in compass modes the
        // sensor does this through onCompassChanged.
        if (!isCompassMode(locationType)) onCompassChanged(location.getBearing());
        // Invalid coordinates have already been sent to the engine at this point; they are only
        // reported here.
        reportInvalidLatLng(latLng);

        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (locationListener != null) {
                    // Listeners that also implement MapLocationListener get the wrapped position.
                    // Older listeners get the raw Location, which only the Location overload sets,
                    // so it is null or stale if updates arrived only as MapLocation.
                    if (locationListener instanceof LocationSource.MapLocationListener) {
                        ((LocationSource.MapLocationListener) locationListener).onLocationChanged(mapLocation);
                        return;
                    }
                    locationListener.onLocationChanged(UserLocationController.this.location);
                }
            }
        });
    }

    @Override
    public final void onCompassAccuracyChange(int i) {
        // not used
    }

    private void reportInvalidLatLng(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 6975694)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 6975694);
            return;
        }

        // Only coordinates that LatLngValidator flags as invalid produce a report.
        if (!LatLngValidator.isInvalidLatLng(latLng)) return;
        ReportManager.report(5, context, 3,
                bid, "MTUserLocation#checkUserLatLng",
                4001, "User location invalid, is " + latLng,
                "MTMapAndroidInteractiveExceptionStatus", 1.0F);
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 16458203)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 16458203);
            return;
        }

        if (location == null) return;
        // The raw Location is kept for getLocation and older listeners, then wrapped and handled
        // like any MapLocation.
        this.location = location;
        onLocationChanged(toMapLocation(location));
    }

    // 以下为方向大循环
    @Override
    public final void onCompassChanged(float bearing) {
        if (PatchProxy.isSupport(new Object[]{bearing}, this, changeQuickRedirect, 6446286)) {
            PatchProxy.accessDispatch(new Object[]{bearing}, this, changeQuickRedirect, 6446286);
            return;
        }

        // Reached both from the compass sensor and from the location path, so whichever calls last
        // sets the heading.
        nativeEngine.setUserHeading(bearing);
    }

    public final void setLocationListener(LocationSource.DeprecatedLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public final Location getLocation() {
        return location;
    }

    /**
     * 获取自定义封装的位置信息
     */
    public final MapLocation getMapLocation() {
        return mapLocation;
    }

    private static MapLocation toMapLocation(final Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, null, changeQuickRedirect, 382752)) {
            return (MapLocation) PatchProxy.accessDispatch(new Object[]{location}, null, changeQuickRedirect, 382752);
        }

        if (location == null) return null;
        // The wrapper reads from the Location on each call instead of copying its values, so later
        // changes to that object show through.
        return new MapLocation() {
            @Override
            public double getLatitude() {
                return location.getLatitude();
            }

            @Override
            public double getLongitude() {
                return location.getLongitude();
            }

            @Override
            public double getAltitude() {
                return location.getAltitude();
            }

            @Override
            public float getSpeed() {
                return location.getSpeed();
            }

            @Override
            public float getBearing() {
                return location.getBearing();
            }

            @Override
            public float getAccuracy() {
                return location.getAccuracy();
            }
        };
    }

    private boolean isCompassMode(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 11045287)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 11045287);
        }
        // Types 4, 5 and 6 run the compass sensor; every other type relies on the bearing of each
        // fix.
        return type == 4
                || type == 5
                || type == 6;
    }
}
