/*
 * Wraps one native ground overlay, an image placed on the map at a position or within bounds, and
 * keeps three copies of its state in step: the native object reached through JNI calls, cached
 * Java fields, and the GroundOverlayOptions passed at construction. The constructor first makes
 * sure the static JNI mapping exists, then binds the native pointer, then replays each option
 * through the public setters, which is why each setter both calls native code and writes back into
 * options. Setters make no native call while nativePtr is 0. Getters that query native code, and
 * getExtraInfo, return null or 0 in that state, while the other getters return cached fields.
 * remove() destroys the native object and takes the overlay out of the MapElementSet it joined at
 * the end of construction.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;

public class MTGroundOverlay implements IGroundOverlay {
    /**
     * Every method first asks PatchProxy whether a redirect is installed through this field; if
     * so, the packed arguments are dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bounds used by setAlpha to clamp the stored value before its complement is sent to native
     * code.
     */
    public static final float ALPHA_TRANSPARENT = 0.0f;
    public static final float ALPHA_OPAQUE = 1.0f;

    /**
     * Registry the overlay joins at the end of a successful construction and leaves in remove();
     * stays null if the JNI mapping could not be built.
     */
    public MapElementSet overlayKeeper;
    /**
     * Native handle; 0 means unbound, and isUnavailable() turns setters and native-backed getters
     * into no-ops in that state.
     */
    public long nativePtr;
    /**
     * Static, so the mapping is built once for all instances; a failed attempt leaves it false and
     * the next construction tries again.
     */
    public static boolean sMappingInitialized;

    /**
     * Kept and mutated by each setter so it mirrors the overlay's current state; stays null when
     * construction returns early.
     */
    public GroundOverlayOptions options;
    /**
     * Last value accepted by setPosition; paired with width and height whenever it is mirrored
     * into options.
     */
    public LatLng position;
    /**
     * Integer-truncated sizes; setDimensions refreshes them from native values, e.g. a native
     * width of 12.7 is stored as 12.
     */
    public int width;
    public int height;
    public BitmapDescriptor image;
    public float bearing;
    public float anchorX;
    public float anchorY;
    public boolean isVisible;
    public float zIndex;
    public String id;
    /**
     * Holds the clamped transparency value as passed to setAlpha, not the opacity that is sent to
     * native code.
     */
    public float alpha;
    public Bundle extraInfo;

    public MTGroundOverlay(long ptr, GroundOverlayOptions options,
                           MapElementSet keeper) {
        Object[] objArr = {new Long(ptr), options, keeper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12464427)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12464427);
            return;
        }
        // build mapping between current instance and JNI instance
        if (!sMappingInitialized) {
            sMappingInitialized = NativeEngine.initMTGroundOverlayMapping();
        }
        // If the mapping still cannot be built, the object is left with null keeper and options,
        // and no native binding.
        if (!sMappingInitialized) {
            LogUtil.error("Failed to build MTGroundOverlay mapping.");
            return;
        }

        overlayKeeper = keeper;
        // not initialized
        if (ptr == 0L) {
            return;
        }

        // Runs before any setter, since each setter checks nativePtr and makes no native call
        // while it is 0.
        nInitialize(ptr);
        // Options are adjusted and stored before the setters run, so each setter's write-back
        // lands on the adjusted object this overlay keeps.
        OptionsLevelAdjuster.adjustGroundOverlayOptions(options);
        this.options = options;

        // The image field is still null here, so the same-instance check in setImage cannot skip
        // this first call; it is still skipped if the descriptor has no bitmap.
        setImage(options.getImage());
        setBearing(options.getBearing());
        setAnchor(options.getAnchorX(), options.getAnchorY());

        // A position takes priority over bounds. width and height are assigned before setPosition
        // because it writes them into options along with the position, e.g. position P with width
        // 100 and height 50 becomes options.position(P, 100, 50).
        if (options.getPosition() != null) {
            this.width = options.getWidth();
            this.height = options.getHeight();

            setPosition(options.getPosition());
            setDimensions(width, height);
        } else if (options.getBounds() != null) {
            setPositionFromBounds(options.getBounds());
        }

        setZIndex(options.getZIndex());
        setVisible(options.isVisible());
        setTransparency(options.getTransparency());
        setLevel(options.getLevel());
        setExtraInfo(options.getExtraInfo());

        // caches the native id
        getId();
        // Registration happens only after full setup; a failed mapping or a ptr of 0 returns
        // earlier, so such an overlay is never registered.
        keeper.addElement(this);
    }

    /**
     * Guard shared by the setters and by the getters that read native state.
     */
    private boolean isUnavailable() {
        return nativePtr == 0L;
    }

    private native void nInitialize(long ptr);

    /**
     * @see IGroundOverlay#setPositionFromBounds(LatLngBounds)
     */
    @Override
    public void setPositionFromBounds(LatLngBounds bounds) {
        Object[] objArr = {bounds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13403845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13403845);
        } else if (!isUnavailable() && bounds != null) {
            nSetBounds(bounds);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.positionFromBounds(bounds);
            }
        }
    }

    /**
     * @see IGroundOverlay#getBounds()
     */
    @Override
    public LatLngBounds getBounds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5209271)) {
            return (LatLngBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5209271);
        } else if (isUnavailable()) {
            return null;
        } else {
            return nGetBounds();
        }
    }

    /**
     * @see IGroundOverlay#setPosition(LatLng)
     */
    @Override
    public void setPosition(LatLng position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4876977)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4876977);
        } else if (!isUnavailable() && position != null) {
            this.position = position;
            nSetPosition(this.position);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.position(position, this.width, this.height);
            }
        }
    }

    /**
     * @see IGroundOverlay#getPosition()
     */
    @Override
    public LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16585514)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16585514);
        } else if (isUnavailable()) {
            return null;
        } else {
            // Unlike most getters here, this asks native code rather than returning the cached
            // position field.
            return nGetPosition();
        }
    }

    /**
     * @see IGroundOverlay#setDimensions(float)
     */
    @Override
    public void setDimensions(float width) {
        Object[] objArr = {width};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10578436)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10578436);
        } else if (!isUnavailable()) {
            // Passes -1 as the height and then reads both sizes back from native code, so the
            // cached height is whatever the native side reports after setting only the width; both
            // are truncated to int.
            nSetDimension(width, -1.0f);

            this.width = (int) getWidth();
            this.height = (int) getHeight();

            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.position(this.position, this.width, this.height);
            }
        }
    }

    /**
     * @see IGroundOverlay#setDimensions(float, float)
     */
    @Override
    public void setDimensions(float width, float height) {
        Object[] objArr = {width, height};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5248792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5248792);
        } else if (!isUnavailable()) {
            // The requested sizes are not cached directly: the fields take the native values read
            // back and truncated to int, and options receive those values.
            nSetDimension(width, height);

            this.width = (int) getWidth();
            this.height = (int) getHeight();

            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.position(this.position, this.width, this.height);
            }
        }
    }

    /**
     * @see IGroundOverlay#getWidth()
     */
    @Override
    public double getWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5445113)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5445113)).doubleValue();
        } else if (isUnavailable()) {
            // 0 when unbound; otherwise the native float width widened to double.
            return 0.0d;
        } else {
            return (double) nGetWidth();
        }
    }

    /**
     * @see IGroundOverlay#getHeight()
     */
    @Override
    public double getHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9633119)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9633119)).doubleValue();
        } else if (isUnavailable()) {
            return 0.0d;
        } else {
            return (double) nGetHeight();
        }
    }

    /**
     * @see IGroundOverlay#setImage(BitmapDescriptor)
     */
    @Override
    public void setImage(BitmapDescriptor image) {
        Object[] objArr = {image};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5470497)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5470497);
        } else if (!isUnavailable() && image != null && image.getBitmap() != null && image != this.image) {
            this.image = image;
            nSetImage(this.image);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.image(this.image);
            }
        }
    }

    /**
     * @see IGroundOverlay#getImage()
     */
    @Override
    public BitmapDescriptor getImage() {
        // Cached descriptor, set only by an accepted setImage call, so it stays null while
        // unbound.
        return this.image;
    }

    /**
     * Private, so the level comes only from options during construction. The input is normalized
     * by MapUtils2.normalizeFlag, and the normalized value, not the input, is sent to native code
     * and written back to options.
     */
    private void setLevel(int level) {
        Object[] objArr = {level};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12518688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12518688);
        } else if (!isUnavailable()) {
            int normalizeLevel = MapUtils2.normalizeFlag(level);
            nSetLevel(normalizeLevel);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.level(normalizeLevel);
            }
        }
    }

    /**
     * @see IGroundOverlay#setZIndex(float)
     */
    @Override
    public void setZIndex(float zIndex) {
        Object[] objArr = {zIndex};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12602789)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12602789);
        } else if (!isUnavailable()) {
            this.zIndex = zIndex;
            nSetZIndex(this.zIndex);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.zIndex(zIndex);
            }
        }
    }

    /**
     * @see IGroundOverlay#getZIndex()
     */
    @Override
    public float getZIndex() {
        // Cached value from the last accepted setZIndex; native code is not queried.
        return this.zIndex;
    }

    /**
     * @see IGroundOverlay#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11915839)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11915839);
        } else if (!isUnavailable()) {
            this.isVisible = visible;
            nSetVisible(this.isVisible);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.visible(visible);
            }
        }
    }

    /**
     * @see IGroundOverlay#isVisible()
     */
    @Override
    public boolean isVisible() {
        // Cached flag from the last accepted setVisible; native code is not queried.
        return this.isVisible;
    }

    /**
     * @see IGroundOverlay#setTransparency(float)
     */
    @Override
    public void setTransparency(float transparency) {
        Object[] objArr = {transparency};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12133307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12133307);
            return;
        }

        // Transparency is stored through setAlpha, so alpha and transparency share one field;
        // options are written even when unbound, because only setAlpha checks availability.
        setAlpha(transparency);
        GroundOverlayOptions groundOverlayOptions = this.options;
        if (groundOverlayOptions != null) {
            groundOverlayOptions.transparency(transparency);
        }
    }

    /**
     * @see IGroundOverlay#getTransparency()
     */
    @Override
    public float getTransparency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10285200)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10285200)).floatValue();
        }
        // Returns the alpha field, which holds the transparency as it was set.
        return getAlpha();
    }

    @Override
    public void setAlpha(float alpha) {
        Object[] objArr = {alpha};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14188165)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14188165);
        } else if (!isUnavailable()) {
            // The field keeps the clamped input and native code gets its complement: for a stored
            // value of 0.3, nSetAlpha receives 1 - 0.3 = 0.7.
            this.alpha = MapUtils2.clampUnit(alpha);
            nSetAlpha(ALPHA_OPAQUE - MapUtils.clamp(this.alpha, ALPHA_TRANSPARENT, ALPHA_OPAQUE));
        }
    }

    @Override
    public float getAlpha() {
        // Returns the stored transparency value, not the opacity that was sent to native code.
        return this.alpha;
    }

    @Override
    public void setAnchor(float anchorX, float anchorY) {
        Object[] objArr = {anchorX, anchorY};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10334195)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10334195);
        } else if (!isUnavailable()) {
            // Anchor values pass through without range checks and are cached for the two getters
            // below.
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            nSetAnchor(anchorX, anchorY);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.anchor(anchorX, anchorY);
            }
        }
    }

    @Override
    public float getAnchorX() {
        return this.anchorX;
    }

    @Override
    public float getAnchorY() {
        return this.anchorY;
    }

    @Override
    public void setBearing(float bearing) {
        Object[] objArr = {bearing};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16605014)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16605014);
        } else if (!isUnavailable()) {
            // Only the normalized angle is cached, sent to native code and mirrored into options,
            // so getBearing can differ from the value passed in.
            float normalizeAngle = MapUtils2.normalizeAngle(bearing);
            this.bearing = normalizeAngle;

            nSetBearing(this.bearing);
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.bearing(normalizeAngle);
            }
        }
    }

    @Override
    public float getBearing() {
        return this.bearing;
    }

    @Override
    public String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5538690)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5538690);
        } else if (!isUnavailable() && TextUtils.isEmpty(this.id)) {
            this.id = nGetId();
        }
        return this.id;
    }

    @Override
    public void setExtraInfo(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3351032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3351032);
        } else if (!isUnavailable()) {
            this.extraInfo = bundle;
            GroundOverlayOptions groundOverlayOptions = this.options;
            if (groundOverlayOptions != null) {
                groundOverlayOptions.extraInfo(bundle);
            }
        }
    }

    @Override
    public Bundle getExtraInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5486943)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5486943);
        } else if (isUnavailable()) {
            // Null while unbound, regardless of what the field holds.
            return null;
        } else {
            return this.extraInfo;
        }
    }

    /**
     * @see IGroundOverlay#remove()
     */
    @Override
    public void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13825816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13825816);
        } else if (!isUnavailable()) {
            // The native object is destroyed first, then the overlay leaves the keeper it joined
            // in the constructor.
            nDestroy();
            this.overlayKeeper.removeElement(this);
        }
    }

    /**
     * JNI entry points for the native object this instance was bound to in nInitialize.
     */
    private native void nSetBounds(LatLngBounds bounds);

    private native LatLngBounds nGetBounds();

    private native void nSetPosition(LatLng position);

    private native LatLng nGetPosition();

    private native void nSetDimension(float width, float height);

    private native float nGetWidth();

    private native float nGetHeight();

    private native void nSetImage(BitmapDescriptor image);

    private native void nSetLevel(int level);

    private native void nSetZIndex(float zIndex);

    private native void nSetVisible(boolean visible);

    private native void nSetAlpha(float alpha);

    private native void nSetAnchor(float anchorX, float anchorY);

    private native void nSetBearing(float bearing);

    private native String nGetId();

    private native void nDestroy();
}
