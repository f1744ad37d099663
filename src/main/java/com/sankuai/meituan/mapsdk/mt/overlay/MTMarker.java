/*
 * Wraps one map marker as a Java object that keeps its own copy of the marker's properties and
 * mirrors every change into both the MarkerOptions object and a native engine marker reached
 * through JNI methods. The lifecycle runs in order: the constructor copies options into fields,
 * initJNIInstance creates the native counterpart, and addToMap adds it to the map, sets added and
 * then applies clickability, selection, frame animation and typeface before reporting the id to
 * the behavior listener. Until added is true, isUnavailable reports true, so most setters return
 * without effect. remove tears down the info window, animator, listener and typeface, and keeps
 * the last position so getPosition can still answer. Info windows are created lazily, as a
 * view-based or icon-based window depending on the options.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.mtmap.support.TypefaceRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mt.MTMapView;
import com.sankuai.meituan.mapsdk.mt.animator.AnimatorFactory;
import com.sankuai.meituan.mapsdk.mt.util.NameGenerator;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerCollisionType;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.FrameAnimation;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

import java.util.List;

public class MTMarker extends MTOverlay<MarkerOptions> implements IMTMarker {

    public static final int DEFAULT_FPS_60 = 60;
    /**
     * Static and shared by all markers; set once initMTMarkerMapping succeeds, and retried on each
     * initJNIInstance call while it is still false.
     */
    public static boolean mappingInitialized = false;
    /**
     * Current icon, used by setIcon to skip sending an equal descriptor again; setIconRichText
     * sets it to null.
     */
    public BitmapDescriptor bitmapDescriptor;
    public BitmapDescriptor smallIcon;
    public String snippet;
    public String title;
    public boolean isDraggable;
    public Object object;
    public float anchorU;
    public float anchorV;
    public float rotate;
    public float scale;
    public int offsetX;
    public int offsetY;
    public MarkerBehaviorListener markerBehaviorListener;
    public boolean isInfoWindowShow;
    public boolean added;
    public boolean isSelect;
    public float zIndex;
    /**
     * Alpha as last passed in, before clamping; setClickable and addToMap rebuild clickability
     * from it, and resolveOptions does not refresh it, so only the constructor and setAlpha change
     * it.
     */
    public float originalAlpha;
    public boolean clickable;
    public boolean isInfoWindowEnable = true;
    public MarkerInfoWindow infoWindow;
    public boolean isVisible;
    public int infoWindowOffsetX;
    public int infoWindowOffsetY;
    public int infoWindowLevel;
    public float infoWindowZIndex;
    public String typefaceName;
    /**
     * Read from MapConfig once per marker; in updateClickable it decides whether a hidden marker
     * also loses clickability.
     */
    public boolean isRemoveMarkerVisibleFixOn;
    /**
     * Position captured during remove, before the native marker goes away, so that getPosition
     * still returns a value afterwards.
     */
    public LatLng lastPosition;
    public boolean isInfoWindowAllowOverlap;
    public boolean isInfoWindowIgnorePlacement;

    /**
     * Engine visibility from the last infoWindowChange call, compared with the new value to detect
     * a change from hidden to shown or back.
     */
    public boolean engineVisible;
    /**
     * At most one animator is held; startAnimation and updateIconAnimate cancel the old one before
     * storing a new one, and remove cancels it.
     */
    public Animator animator;
    /**
     * When set, setRotateAngle asks it for an icon that matches each angle.
     */
    public IMarker.RotateIconInterceptor mRotateIconInterceptor;

    public MTMarker(MarkerOptions markerOptions) {
        super(markerOptions);
        added = false;
        isInfoWindowShow = false;
        isSelect = false;
        isDraggable = false;
        isInfoWindowEnable = true;
        // This default of 1 remains only when getOptions returns null, because resolveOptions
        // otherwise overwrites it.
        scale = 1L;
        isVisible = true;
        engineVisible = false;
        isRemoveMarkerVisibleFixOn = MapConfig.isRemoveMarkerVisibleFixOn();
        LogUtil.info("MTMarker - isRemoveMarkerVisibleFixOn:" + isRemoveMarkerVisibleFixOn);
        // Alpha is read before OptionsLevelAdjuster runs, so this is the caller's value, while the
        // fields filled by resolveOptions see the adjusted options.
        originalAlpha = markerOptions.getAlpha();
        OptionsLevelAdjuster.adjustMarkerOptions(markerOptions);
        resolveOptions();

    }

    /**
     * Copies the options into the cached fields, with three values normalised on the way: rotation
     * through normalizeAngle, scale clamped so that -2 becomes 0, and infoWindowLevel through
     * normalizeFlag. Alpha is not read here.
     */
    private void resolveOptions() {
        MarkerOptions markerOptions = getOptions();
        if (markerOptions == null)
            return;
        isDraggable = markerOptions.isDraggable();
        bitmapDescriptor = markerOptions.getIcon();
        snippet = markerOptions.getSnippet();
        title = markerOptions.getTitle();
        infoWindowOffsetX = markerOptions.getInfoWindowOffsetX();
        infoWindowOffsetY = markerOptions.getInfoWindowOffsetY();
        isInfoWindowEnable = markerOptions.isInfoWindowEnable();
        rotate = MapUtils2.normalizeAngle(markerOptions.getRotateAngle());
        scale = markerOptions.getScale();
        scale = scale < 0f ? 0f : scale;
        infoWindowLevel = MapUtils2.normalizeFlag(markerOptions.getInfoWindowLevel());
        infoWindowZIndex = markerOptions.getInfoWindowZIndex();
        isInfoWindowAllowOverlap = markerOptions.isInfoWindowAllowOverlap();
        isInfoWindowIgnorePlacement = markerOptions.isInfoWindowIgnorePlacement();
        zIndex = markerOptions.getZIndex();
        anchorU = markerOptions.getAnchorU();
        anchorV = markerOptions.getAnchorV();
        offsetX = markerOptions.getOffsetX();
        offsetY = markerOptions.getOffsetY();
        object = markerOptions.getTag();
        isVisible = markerOptions.isVisible();
        clickable = markerOptions.isClickable();
    }


    /**
     * JNI初始化
     */
    @Override
    public void initJNIInstance(long nativeMapPtr) {
        // If mapping fails, the marker gets no native instance and stays unusable, and the next
        // call tries the mapping again.
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTMarkerMapping();
        }
        if (!mappingInitialized) {
            LogUtil.error("create marker fail:markerMapping initialize failed");
            return;
        }
        if (!checkNativePtrValid(nativeMapPtr))
            return;
        // Binds the native marker to this object and its current options; the nativeUpdate methods
        // below act on that instance.
        nativeInitialize(this, options, nativeMapPtr);
    }

    /**
     * Registers the marker name's typeface under a newly generated name, removing the previous
     * registration, so each marker holds one registry entry. Nothing happens without a marker name
     * that has a typeface.
     */
    public void updateTypefaceName() {
        if (isUnavailable()) {
            return;
        }
        if (getMarkerName() == null || getMarkerName().getTypeface() == null) {
            return;
        }

        TypefaceRegistry.removeTypeface(typefaceName);
        typefaceName = NameGenerator.nextTypefaceName();
        TypefaceRegistry.putTypeface(typefaceName, getMarkerName().getTypeface());
        nativeUpdateTypeface(typefaceName);
    }

    @Override
    public String getId() {
        // Before addToMap the id is reported as null; addToMap depends on this by reading the id
        // only after setting added.
        if (!added) {
            return null;
        }
        return super.getId();
    }

    /**
     * 添加到地图
     */
    @Override
    public void addToMap() {
        // Checks the superclass directly because this class's isUnavailable is true while added is
        // false, which would block the very call that adds the marker.
        if (super.isUnavailable()) {
            return;
        }
        // A second call returns here, so the native add and the setup steps below run only once
        // per marker.
        if (!added) {
            nativeAddToMap();
            added = true;
        } else {
            return;
        }
        // Clickability is applied with the unclamped originalAlpha, which updateClickable clamps
        // itself.
        updateClickable(originalAlpha, clickable);
        // Selection from the options is pushed only when no standard style JSON is set.
        if (TextUtils.isEmpty(options.getStandardStyleJSON())) {
            setSelect(options.isSelect());
        }
        final String id = getId();
        updateIconAnimate();
        updateTypefaceName();
        // Expects setListener to have been called before this point, since the listener is used
        // here without a null check; setListener allows this because it checks only checkRemoved.
        markerBehaviorListener.onIdReady(id);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        if (isUnavailable()) {
            return;
        }
        // Teardown is the same as remove.
        remove();
    }

    /**
     * marker.remove
     */
    @Override
    public void remove() {
        if (isUnavailable()) {
            return;
        }

        // Read first, because super.remove releases the native marker and the position can no
        // longer be fetched after that. The cleanup then runs in order: info window, animator,
        // listener callback, typeface, native removal.
        lastPosition = nativeGetPosition();
        if (infoWindow != null) {
            infoWindow.destroy();
            infoWindow = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (markerBehaviorListener != null) {
            markerBehaviorListener.onRemove();
            markerBehaviorListener = null;
        }
        TypefaceRegistry.removeTypeface(typefaceName);
        super.remove();
    }


    /**
     * 同步 infoWindow 的屏幕位置与引擎可见状态
     */
    public void infoWindowChange(float x, float y, boolean engineVisible) {
        if (isUnavailable()) {
            return;
        }
        // Only view-based info windows follow screen offsets and engine visibility; icon-based
        // windows ignore these calls.
        if (!(infoWindow instanceof DraggableInfoWindow)) {
            return;
        }
        infoWindow.onOffsetChanged(x, y);
        if (engineVisible != this.engineVisible) {
            // Becoming visible relays out and builds the container; becoming hidden rebuilds the
            // content view. Calls with an unchanged visibility only move the window.
            if (engineVisible) {
                refreshInfoWindow();
                ((DraggableInfoWindow) infoWindow).createContainer();
            } else {
                ((DraggableInfoWindow) infoWindow).createContentView();
            }
        }
        this.engineVisible = engineVisible;
    }


    @Override
    public void setVisible(boolean visible) {
        if (isUnavailable()) {
            return;
        }
        isVisible = visible;
        getOptions().visible(visible);
        nativeUpdateVisible(visible);
        // The flag is saved because hideInfoWindow clears it. Example: with the window shown,
        // setVisible(false) hides it but restores the flag to true, so a later setVisible(true)
        // calls showInfoWindow and the window comes back.
        boolean isInfoWindowShow = this.isInfoWindowShow;
        if (visible) {
            if (isInfoWindowShow) {
                showInfoWindow();
            } else {
                hideInfoWindow();
            }
        } else {
            hideInfoWindow();
            this.isInfoWindowShow = isInfoWindowShow;
        }
    }

    @Override
    public void setAlpha(float alpha) {
        if (isUnavailable()) {
            return;
        }
        // originalAlpha keeps the value as passed in, and the clamped value goes to the options
        // and the engine. Clickability is decided on the clamped value.
        this.originalAlpha = alpha;
        alpha = MapUtils2.clampUnit(alpha);
        getOptions().alpha(alpha);
        nativeUpdateAlpha(alpha);

        // Clickability follows the clamped value, so an alpha that clamps to zero turns off clicks
        // whatever clickable holds.
        updateClickable(alpha, clickable);
    }

    @Override
    public Object getTag() {
        // Tag and object are the same value, kept both in the field and in the options tag.
        return getObject();
    }

    @Override
    public void setTag(Object tag) {
        setObject(tag);
    }

    @Override
    public void setClickable(boolean clickable) {
        if (isUnavailable()) {
            return;
        }
        this.clickable = clickable;
        getOptions().clickable(clickable);
        updateClickable(originalAlpha, clickable);
    }

    private void updateClickable(float alpha, boolean clickable) {
        if (isUnavailable()) {
            return;
        }
        alpha = MapUtils2.clampUnit(alpha);
        // With the switch on, only zero alpha disables clicks; with it off, zero alpha or
        // isVisible false does. Example: alpha 0.5 with the marker hidden sends false when the
        // switch is off and the clickable flag when it is on.
        boolean iscannotFind = isRemoveMarkerVisibleFixOn ? (Float.compare(alpha, 0L) == 0) : ((Float.compare(alpha, 0L) == 0) || !isVisible);
        if (iscannotFind) {
            nativeUpdateClickable(false);
        } else {
            nativeUpdateClickable(clickable);
        }

    }

    /**
     * 自定义object
     */
    @Override
    public void setObject(Object object) {
        // No availability check here, so a tag can be stored before the marker is added or after
        // it is removed.
        this.object = object;
        getOptions().tag(object);
    }

    @Override
    public Object getObject() {
        return object;
    }

    /**
     * 获取 maker 位置
     */
    @Override
    public LatLng getPosition() {
        // Checked before isUnavailable, which is also true after removal; a removed marker returns
        // its cached position, and a marker that was never added returns null.
        if (checkRemoved()) {
            return lastPosition;
        }
        if (isUnavailable()) {
            return null;
        }
        return nativeGetPosition();
    }

    /**
     * 更新 maker位置
     */
    @Override
    public void setPosition(LatLng latLng) {
        if (isUnavailable()) {
            return;
        }
        // A null position is ignored, so neither the options nor the engine change.
        if (latLng == null) {
            return;
        }

        getOptions().position(latLng);
        nativeUpdatePosition(latLng);
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * 更新 title。
     */
    @Override
    public void setTitle(String title) {
        if (isUnavailable()) {
            return;
        }
        this.title = title;
        getOptions().title(title);
        // Only an existing info window is laid out again; setting the title does not create one.
        if (infoWindow == null) {
            return;
        }
        infoWindow.layoutAndAttach();
    }


    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * 设置Desc提示
     */
    @Override
    public void setSnippet(String snippet) {
        if (isUnavailable()) {
            return;
        }
        this.snippet = snippet;
        getOptions().snippet(snippet);
        // As with setTitle, an info window is not created here, only refreshed when it already
        // exists.
        if (infoWindow == null) {
            return;
        }
        infoWindow.layoutAndAttach();
    }

    /**
     * 设置锚点位置
     * 横向和纵向的 图标中心到显示时标记的偏移量
     */
    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (isUnavailable()) {
            return;
        }
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        getOptions().anchor(anchorU, anchorV);
        nativeUpdateAnchor(anchorU, anchorV);
    }

    /**
     * 设置 marker 行为监听
     */
    public void setListener(MarkerBehaviorListener markerBehaviorListener) {
        // Uses checkRemoved rather than isUnavailable so the listener can be set before addToMap,
        // which calls onIdReady on it.
        if (checkRemoved()) {
            return;
        }

        this.markerBehaviorListener = markerBehaviorListener;
        if (infoWindow == null) {
            return;
        }
        // An info window that already exists receives the new listener; windows created later get
        // it in createInfoWindow.
        infoWindow.setBehaviorListener(markerBehaviorListener);
    }

    /**
     * 设置偏移量。
     */
    @Override
    public void setOffset(int offsetX, int offsetY) {
        if (isUnavailable()) {
            return;
        }
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        getOptions().offset(offsetX, offsetY);
        nativeUpdateOffset(offsetX, offsetY);
    }

    /**
     * 是否可以拖动
     */
    @Override
    public boolean isDraggable() {
        return isDraggable;
    }

    @Override
    public void setDraggable(boolean dragable) {
        if (isUnavailable()) {
            return;
        }
        this.isDraggable = dragable;
        getOptions().draggable(dragable);
        // The field was just assigned, so the engine receives the same value as the parameter.
        nativeUpdateDraggable(isDraggable);
    }

    /**
     * 显示 infoWindow
     */
    @Override
    public void showInfoWindow() {
        if (isUnavailable()) {
            return;
        }

        if (!isInfoWindowEnable())
            return;

        // createInfoWindow may still leave infoWindow null, for a view info window on a standard
        // marker; refreshInfoWindow handles that case.
        if (infoWindow == null) {
            createInfoWindow();
        }
        refreshInfoWindow();

        nativeShowInfoWindow();
        // When the options ask for a view info window and the native marker is standard, no
        // Java-side window exists and isInfoWindowShow keeps its previous value.
        if (!getOptions().isViewInfoWindow() || !nativeIsStandardMarker()) {
            isInfoWindowShow = true;
        }
    }

    private void createInfoWindow() {
        if (isUnavailable()) {
            return;
        }
        // A view info window on a standard native marker gets no Java-side window; in all other
        // cases a DraggableInfoWindow is built for view info windows and an IconInfoWindow
        // otherwise.
        if (getOptions().isViewInfoWindow() && nativeIsStandardMarker()) {
            return;
        }
        if (getOptions().isViewInfoWindow()) {
            infoWindow = new DraggableInfoWindow(getOptions());
        } else {
            infoWindow = new IconInfoWindow(getOptions());
        }

        // The listener is attached before layoutAndAttach so the first layout already has it.
        if (markerBehaviorListener != null)
            infoWindow.setBehaviorListener(markerBehaviorListener);
        infoWindow.layoutAndAttach();

    }

    public int[] getInfoWindowSize() {
        // Returns null while no info window has been created.
        return infoWindow == null ? null : infoWindow.getMeasureSpecs();
    }



    @Override
    public void refreshInfoWindow() {
        if (isUnavailable()) {
            return;
        }
        if (!isInfoWindowEnable())
            return;
        if (infoWindow != null)
            infoWindow.layoutAndAttach();
    }

    /**
     * 隐藏 infoWindow
     */
    @Override
    public void hideInfoWindow() {
        if (isUnavailable()) {
            return;
        }
        if (!isInfoWindowEnable()) {
            return;
        }
        // The native hide and the flag reset run only when a Java-side window exists.
        if (infoWindow == null) {
            return;
        }

        nativeHideInfoWindow();
        isInfoWindowShow = false;

    }

    @Override
    public boolean isInfoWindowShown() {
        return isInfoWindowShow;
    }

    /**
     * 旋转
     */
    @Override
    public void setRotateAngle(float rotateAngle) {
        if (isUnavailable()) {
            return;
        }
        // With an interceptor set, the icon is swapped for the one returned for this angle and the
        // options rotation is set to 0, while the field and the engine still receive the angle.
        // Example: at 90 degrees the interceptor's icon is applied, options.rotateAngle becomes 0,
        // rotate is 90 and the native update gets 90.
        float angle = MapUtils2.normalizeAngle(rotateAngle);
        this.rotate = angle;
        getOptions().rotateAngle(angle);
        if(mRotateIconInterceptor != null)
        {
            BitmapDescriptor descriptor = mRotateIconInterceptor.getRotateIcon(angle);
            if(descriptor != null)
            {
                setIcon(descriptor);
            }
            getOptions().rotateAngle(0);
        }
        nativeUpdateRotateAngle(angle);
    }

    @Override
    public float getRotateAngle() {
        return rotate;
    }


    /**
     * 设置animation
     */
    @Override
    public void startAnimation(Animation animation) {
        if (isUnavailable()) {
            return;
        }
        if (animation == null) {
            return;
        }

        // Any running animation, including an icon frame animation, is cancelled before the new
        // one starts.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = AnimatorFactory.create(this, animation);
        // AnimatorFactory can return null, and then no animation runs.
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * 获取 marker 图标缩放倍数。
     */
    @Override
    public float getScale() {
        return scale;
    }

    /**
     * 设置标记点 icon 的缩放倍数
     */
    @Override
    public void setScale(float scale) {
        if (isUnavailable()) {
            return;
        }
        // Negative scales are clamped to 0, as in resolveOptions.
        scale = scale < 0f ? 0f : scale;
        this.scale = scale;
        getOptions().scale(scale);
        nativeUpdateScale(scale);
    }

    /**
     * 设置 marker Level 优先级
     */
    @Override
    public void setLevel(int level) {
        if (isUnavailable()) {
            return;
        }
        // Only the normalised level is stored in the options and sent to the engine.
        level = MapUtils2.normalizeFlag(level);
        getOptions().level(level);
        nativeUpdateLevel(level);
    }

    /**
     * 按屏幕像素设置位置
     */
    @Override
    public void setPositionByPixels(int x, int y) {
        if (isUnavailable()) {
            return;
        }
        nativeUpdatePositionByPixels(x, y);
    }

    /**
     * 设置 infoWindow 显示、隐藏开关。
     */
    @Override
    public void setInfoWindowEnable(boolean infoWindowEnable) {
        if (isUnavailable()) {
            return;
        }
        isInfoWindowEnable = infoWindowEnable;
        getOptions().infoWindowEnable(infoWindowEnable);
        // A window is created even when the switch is being turned off, as long as none exists
        // yet.
        if (infoWindow == null) {
            createInfoWindow();
        }
        nativeUpdateInfoWindowEnable(infoWindowEnable);
    }

    @Override
    public boolean isInfoWindowEnable() {
        return isInfoWindowEnable;
    }

    @Override
    public void setToTop() {
        // Unlike the other setters, this has no availability check and goes straight to the
        // engine.
        nativeUpdateToTop();
    }

    @Override
    public void setOptions(MarkerOptions markerOptions) {
        if (isUnavailable()) {
            return;
        }
        // Adjusted before it is stored, as in the constructor. The order that follows matters:
        // updateIconAnimate and resolveOptions read the new options, the engine is updated, and
        // the typeface is registered again for the new marker name.
        OptionsLevelAdjuster.adjustMarkerOptions(markerOptions);

        this.options = markerOptions;
        updateIconAnimate();
        resolveOptions();
        nativeUpdateOptions(markerOptions);
        updateTypefaceName();
    }

    private void updateIconAnimate() {
        if (isUnavailable()) {
            return;
        }
        // Without frame icons, any existing animator is left running unchanged.
        if (getOptions().getIcons() == null || getOptions().getIcons().size() == 0) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        List<BitmapDescriptor> icons = getOptions().getIcons();
        // toArray with an empty array returns a new array sized to the list.
        BitmapDescriptor[] iconsArray = new BitmapDescriptor[0];
        iconsArray = icons.toArray(iconsArray);
        FrameAnimation animation = new FrameAnimation(iconsArray);
        // Duration in milliseconds is icons * 1000 / (60 / period). Example: 4 icons with period 2
        // give 4000 / 30 = 133.33, truncated to 133. A period of 0 makes the divisor infinite and
        // the duration 0.
        animation.setDuration((int) ((getOptions().getIcons().size() * 1000) / ((float) DEFAULT_FPS_60 / getOptions().getPeriod())));
        animation.setRepeatMode(Animation.RepeatMode.RESTART);
        animator = AnimatorFactory.create(this, animation);
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public Object getPlatformMarker() {
        return this;
    }

    @Override
    public MarkerOptions getOptions(Context context) {
        // The context is ignored; the stored options are returned.
        return options;
    }

    @Override
    public void setRotateIconInterceptor(IMarker.RotateIconInterceptor rotateIconInterceptor) {
        if(isUnavailable()) {
            return;
        }
        // A null interceptor is ignored; removeRotateIconInterceptor clears it. The current angle
        // is applied again so that the interceptor's icon takes effect at once.
        if(rotateIconInterceptor != null) {
            mRotateIconInterceptor = rotateIconInterceptor;
            setRotateAngle(getRotateAngle());
        }
    }

    @Override
    public void removeRotateIconInterceptor() {
        if (isUnavailable()) {
            return;
        }
        mRotateIconInterceptor = null;
        // Reapplying the angle puts the rotation back into the options; the icon last set by the
        // interceptor stays in place.
        setRotateAngle(getRotateAngle());
    }

    /**
     * 设置是否选中
     */
    @Override
    public void setSelect(boolean select) {
        setSelect(select, true);
    }

    public void setSelect(boolean select, boolean needReloadIcon) {
        if (isUnavailable()) {
            return;
        }
        getOptions().select(select);
        isSelect = select;
        // With needReloadIcon false, the selection is recorded in the options and field but not
        // sent to the engine.
        if (needReloadIcon)
            nativeUpdateSelect(select);
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public float getAnchorU() {
        return anchorU;
    }

    @Override
    public float getAnchorV() {
        return anchorV;
    }

    @Override
    public int getOffsetX() {
        return offsetX;
    }

    @Override
    public int getOffsetY() {
        return offsetY;
    }

    @Override
    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    @Override
    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    @Override
    public void setAllowOverlap(boolean allowOverlap) {
        if (isUnavailable()) {
            return;
        }
        getOptions().allowOverlap(allowOverlap);
        nativeUpdateAllowOverlap(allowOverlap);
    }

    @Override
    public void setIgnorePlacement(boolean ignorePlacement) {
        if (isUnavailable()) {
            return;
        }
        getOptions().ignorePlacement(ignorePlacement);
        nativeUpdateIgnorePlacement(ignorePlacement);
    }

    @Override
    public void setMarkerName(MarkerOptions.MarkerName markerName) {
        if (isUnavailable())
            return;
        if (markerName == null)
            return;
        getOptions().markerName(markerName);
        nativeUpdateMarkerName(markerName);
        // The typeface is registered again because the new name may carry a different typeface;
        // the string overload below does not do this.
        updateTypefaceName();
    }

    @Override
    public MarkerOptions.MarkerName getMarkerName() {
        return getOptions().getMarkerName();
    }

    @Override
    public void setMarkerName(String markerName) {
        if (isUnavailable())
            return;
        if (markerName == null)
            return;
        getOptions().markerName(markerName);
        nativeUpdateMarkerNameString(markerName);
    }

    @Override
    public void setMarkerNameSize(int nameSize) {
        if (isUnavailable())
            return;
        // Assumes the options already hold a marker name, since getMarkerName is used without a
        // null check; the same applies to setMarkerNameColor.
        getMarkerName().size(nameSize);
        nativeUpdateMarkerNameSize(nameSize);
    }

    @Override
    public void setMarkerNameColor(int color) {
        if (isUnavailable())
            return;
        getMarkerName().color(color);
        nativeUpdateMarkerNameColor(color);
    }

    @Override
    public void setInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY) {

        if (isUnavailable()) {
            return;
        }
        // The two-argument form always passes true as the drag flag.
        setInfoWindowOffset(infoWindowOffsetX, infoWindowOffsetY, true);
    }

    @Override
    public void setInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY, boolean isInfoWindowDrag) {
        if (isUnavailable()) {
            return;
        }

        this.infoWindowOffsetX = infoWindowOffsetX;
        this.infoWindowOffsetY = infoWindowOffsetY;
        getOptions().setInfoWindowOffset(infoWindowOffsetX, infoWindowOffsetY);
        nativeUpdateInfoWindowOffset(infoWindowOffsetX, infoWindowOffsetY, isInfoWindowDrag);
    }

    @Override
    public void setNameAroundIcon(boolean nameAroundIcon) {
        if (isUnavailable())
            return;
        getOptions().nameAroundIcon(nameAroundIcon);
        nativeUpdateNameAroundIcon(nameAroundIcon);
    }

    @Override
    public int getInfoWindowLevel() {
        return infoWindowLevel;
    }

    @Override
    public void setIconPadding(float padding) {
        if (isUnavailable())
            return;
        getOptions().iconPadding(padding);
        nativeUpdateIconPadding(padding);
    }

    @Override
    public void setSmallIconAllowOverlap(boolean smallIconAllowOverlap) {
        if (isUnavailable())
            return;
        getOptions().smallIconAllowOverlap(smallIconAllowOverlap);
        nativeUpdateSmallIconOverlap(smallIconAllowOverlap);
    }

    @Override
    public void setSmallIconIgnorePlacement(boolean smallIconIgnorePlacement) {
        if (isUnavailable()) {
            return;
        }
        getOptions().smallIconIgnorePlacement(smallIconIgnorePlacement);
        nativeUpdateSmallIconIgnorePlacement(smallIconIgnorePlacement);
    }

    @Override
    public float getInfoWindowZIndex() {
        return infoWindowZIndex;
    }

    @Override
    public void setInfoWindowZIndex(float infoWindowZIndex) {
        if (isUnavailable()) {
            return;
        }
        this.infoWindowZIndex = infoWindowZIndex;
        getOptions().infoWindowZIndex(infoWindowZIndex);
        // The z-index is stored even while the info window is disabled, but it reaches the engine
        // only when the window is enabled.
        if (!isInfoWindowEnable())
            return;

        nativeUpdateInfoWindowZIndex(infoWindowZIndex);


    }

    @Override
    public boolean isInfoWindowAllowOverlap() {
        return isInfoWindowAllowOverlap;
    }

    @Override
    public void setInfoWindowAllowOverlap(boolean infoWindowAllowOverlap) {
        if (isUnavailable()) {
            return;
        }
        this.isInfoWindowAllowOverlap = infoWindowAllowOverlap;
        getOptions().infoWindowAllowOverlap(infoWindowAllowOverlap);
        nativeUpdateInfoWindowAllowOverlap(infoWindowAllowOverlap);
    }

    @Override
    public boolean isInfoWindowIgnorePlacement() {
        return isInfoWindowIgnorePlacement;
    }

    @Override
    public void setInfoWindowIgnorePlacement(boolean infoWindowIgnorePlacement) {
        if (isUnavailable()) {
            return;
        }
        this.isInfoWindowIgnorePlacement = infoWindowIgnorePlacement;
        getOptions().infoWindowIgnorePlacement(infoWindowIgnorePlacement);
        nativeUpdateInfoWindowIgnorePlacement(infoWindowIgnorePlacement);
    }

    /**
     * 设置 icon
     */
    @Override
    public void setIcon(BitmapDescriptor icon) {
        if (isUnavailable()) {
            return;
        }
        if (icon == null) {
            return;
        }

        // A descriptor equal to the current icon is skipped, so nothing is sent to the engine.
        if (icon.equals(getIcon())) {
            return;
        }
        this.bitmapDescriptor = icon;
        getOptions().icon(icon);
        nativeUpdateIcon(icon);
    }

    @Override
    public boolean isDealloc() {
        // A removed marker counts as deallocated without asking the engine.
        if (checkRemoved()) {
            return true;
        }
        return nativeIsDealloc();
    }

    /**
     * 获取 icon
     */
    @Override
    public BitmapDescriptor getIcon() {
        return bitmapDescriptor;
    }

    /**
     * 设置 infoWindow 图片
     */
    @Override
    public void setInfoWindowImage(BitmapDescriptor bitmapDescriptor) {
        if (isUnavailable()) {
            return;
        }
        nativeUpdateInfoWindowImage(bitmapDescriptor);
    }

    // 设置 view callout 的尺寸
    @Override
    public void setViewCalloutSize(int width, int height) {
        if (isUnavailable()) {
            return;
        }
        nativeUpdateViewCalloutSize(width, height);

    }

    /**
     * 是否显示
     */
    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (isUnavailable()) {
            return;
        }
        this.zIndex = zIndex;
        getOptions().zIndex(zIndex);
        nativeUpdateZIndex(zIndex);
    }

    @Override
    public void setSmallIcon(BitmapDescriptor smallIcon) {
        if (isUnavailable()) {
            return;
        }
        if (smallIcon == null) {
            return;
        }

        if (smallIcon.equals(this.smallIcon)) {
            return;
        }
        getOptions().smallIcon(smallIcon);
        nativeUpdateSmallIcon(smallIcon);
    }

    @Override
    public void setIconRichText(String extra, List<BitmapDescriptor> list) {
        if (isUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        // Clearing the cached icon lets a later setIcon with the earlier descriptor pass the
        // equality check and be sent again.
        bitmapDescriptor = null;
        getOptions().iconRichText(extra, list);
        nativeUpdateIconRichText(extra, list);
    }

    @Override
    public void setCollisionType(MarkerCollisionType markerCollisionType) {
        if (isUnavailable()) {
            return;
        }
        // A null collision type is ignored.
        if (markerCollisionType == null) {
            return;
        }
        getOptions().collisionType(markerCollisionType);
        nativeUpdateCollisionType(markerCollisionType);
    }

    @Override
    public void setStandardStyleJSON(String jsonArray) {
        if (isUnavailable()) {
            return;
        }
        getOptions().standardStyleJSON(jsonArray);
        nativeUpdateStandardStyleJSON(jsonArray);
    }

    @Override
    public boolean isUnavailable() {
        // True until addToMap sets added, so updates made before the marker is on the map are
        // dropped rather than queued.
        return super.isUnavailable() || !added;
    }

    private native void nativeInitialize(MTMarker mtMarker, MarkerOptions markerOptions, long nativePtr);

    private native void nativeUpdateTypeface(String typefaceName);

    @Override
    public native void nativeDestroy();

    private native void nativeAddToMap();

    @Override
    public native String nativeGetId();

    private native LatLng nativeGetPosition();

    private native void nativeUpdateAllowOverlap(boolean allowOverlap);

    private native void nativeUpdateAlpha(float alpha);

    public native void nativeUpdateVisible(boolean visible);

    public native void nativeUpdateZIndex(float zIndex);

    private native void nativeUpdateIgnorePlacement(boolean ignorePlacement);

    private native void nativeUpdateMarkerName(MarkerOptions.MarkerName markerName);

    private native void nativeUpdateClickable(boolean clickable);

    private native void nativeUpdateMarkerNameSize(int nameSize);

    private native void nativeUpdateMarkerNameString(String markerName);

    private native void nativeUpdateMarkerNameColor(int color);

    private native void nativeUpdateOptions(MarkerOptions markerOptions);

    private native void nativeUpdatePosition(LatLng latLng);

    private native void nativeUpdateAnchor(float anchorU, float anchorV);

    private native void nativeUpdateOffset(int offsetX, int offsetY);

    private native void nativeUpdateDraggable(boolean dragable);

    private native void nativeUpdateRotateAngle(float rotateAngle);

    private native void nativeUpdateScale(float scale);

    private native void nativeUpdateSmallIconOverlap(boolean smallIconOverlap);

    private native void nativeUpdateSmallIconIgnorePlacement(boolean smallIconIgnorePlacement);

    private native void nativeUpdateSmallIcon(BitmapDescriptor smallIcon);

    private native void nativeUpdateLevel(int level);

    private native void nativeUpdatePositionByPixels(int x, int y);

    private native void nativeUpdateInfoWindowEnable(boolean infoWindowEnable);

    private native void nativeUpdateInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY, boolean isInfoWindowDrag);

    private native void nativeUpdateInfoWindowImage(BitmapDescriptor bitmapDescriptor);

    private native void nativeUpdateInfoWindowZIndex(float infoWindowZIndex);

    private native void nativeUpdateInfoWindowAllowOverlap(boolean infoWindowAllowOverlap);

    private native void nativeUpdateInfoWindowIgnorePlacement(boolean infoWindowIgnorePlacement);

    private native void nativeUpdateNameAroundIcon(boolean nameAroundIcon);

    private native void nativeShowInfoWindow();

    private native void nativeHideInfoWindow();

    private native boolean nativeIsStandardMarker();

    private native void nativeUpdateIconPadding(float iconPadding);

    private native void nativeUpdateIcon(BitmapDescriptor bitmapDescriptor);

    private native boolean nativeIsDealloc();

    private native void nativeUpdateViewCalloutSize(int width, int height);

    private native void nativeUpdateIconRichText(String extra, List<BitmapDescriptor> list);

    private native void nativeUpdateCollisionType(MarkerCollisionType markerCollisionType);

    private native void nativeUpdateSelect(boolean selected);

    private native void nativeUpdateToTop();

    private native void nativeUpdateStandardStyleJSON(String jsonArray);

    /**
     * Gives info windows the map view, info window adapter, click listener and marker. onIdReady
     * and onRemove, called from addToMap and remove, come from the BehaviorListener it extends.
     */
    public interface MarkerBehaviorListener extends BehaviorListener {
        MTMapView getOverlayContext();

        MTMap.InfoWindowAdapter getInfoWindowAdapter();

        MTMap.OnInfoWindowClickListener getInfoWindowClickListener();

        IMTMarker getMarker();
    }


}
