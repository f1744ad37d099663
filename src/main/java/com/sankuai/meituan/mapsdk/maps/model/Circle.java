/*
 * Wraps an ICircle delegate and forwards each ICircle call to it unchanged. Every overridden
 * method first asks PatchProxy, passing the static changeQuickRedirect and a per-method integer
 * key, whether a patch is registered for it. If one is, the patch runs with the same arguments and
 * its result replaces the delegate's. getMapElement is the one method without that check, and it
 * hands out the delegate itself. The wrapper keeps no drawing state of its own, so every getter
 * reads whatever the delegate currently holds.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ICircle;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMapElement;

/**
 * Circle both implements ICircle and holds an ICircle, so it can stand in wherever the interface
 * is expected while all state stays in the delegate.
 */
public final class Circle implements ICircle {

    @Override
    public final void setLevel(int level) {
        // isSupport receives the argument array, this instance, the shared redirect and this
        // method's key. When it returns true, accessDispatch runs the patched body with the same
        // array, and the return skips the delegate call below.
        if(PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, 9667850)){
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, 9667850);
            return;
        }
        // Without a patch, the level reaches the delegate as given; no range check happens here.
        iCircle.setLevel(level);
    }

    /**
     * It has no initializer, so it is null unless assigned from outside. Its single static value
     * is read by every instance's isSupport calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and non-final, so it can be reassigned after construction; each forwarded call uses
     * its value at the moment of the call.
     */
    public ICircle iCircle;

    public Circle(ICircle iCircle) {
        // If a patch takes over construction, the return skips the assignment, and iCircle stays
        // null for this instance.
        if(PatchProxy.isSupport(new Object[]{iCircle}, this, changeQuickRedirect, 6028701)){
            PatchProxy.accessDispatch(new Object[]{iCircle}, this, changeQuickRedirect, 6028701);
            return;
        }
        // The argument is stored without a null check, so a null delegate makes the first
        // forwarded call throw NullPointerException.
        this.iCircle = iCircle;
    }

    @Override
    public final void remove() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13116455)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13116455);
            return;
        }
        iCircle.remove();
    }

    @Override
    public final String getId() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12352773)){
            // For methods with a result, the patch's return value is cast to the declared type and
            // returned, and the delegate is never consulted.
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12352773);
        }
        return iCircle.getId();
    }

    @Override
    public final LatLng getCenter() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12581096)){
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12581096);
        }
        return iCircle.getCenter();
    }

    @Override
    public final void setCenter(LatLng center) {
        if(PatchProxy.isSupport(new Object[]{center}, this, changeQuickRedirect, 8315171)){
            PatchProxy.accessDispatch(new Object[]{center}, this, changeQuickRedirect, 8315171);
            return;
        }
        iCircle.setCenter(center);
    }

    @Override
    public final double getRadius() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 206816)){
            // Primitive results come back boxed from accessDispatch and are unboxed here, for
            // example a Double turned into the radius with doubleValue().
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 206816)).doubleValue();
        }
        return iCircle.getRadius();
    }

    @Override
    public final void setRadius(double radius) {
        // Primitive arguments are boxed into the Object array, here as a Double, because
        // PatchProxy only takes objects.
        if(PatchProxy.isSupport(new Object[]{new Double(radius)}, this, changeQuickRedirect, 12821238)){
            PatchProxy.accessDispatch(new Object[]{new Double(radius)}, this, changeQuickRedirect, 12821238);
            return;
        }
        iCircle.setRadius(radius);
    }

    @Override
    public final float getStrokeWidth() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12968750)){
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12968750)).floatValue();
        }
        return iCircle.getStrokeWidth();
    }

    @Override
    public final void setStrokeWidth(float width) {
        if(PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, 4689107)){
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, 4689107);
            return;
        }
        iCircle.setStrokeWidth(width);
    }

    @Override
    public final int getStrokeColor() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15174894)){
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15174894)).intValue();
        }
        return iCircle.getStrokeColor();
    }

    @Override
    public final void setStrokeColor(int color) {
        if(PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 1764226)){
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 1764226);
            return;
        }
        iCircle.setStrokeColor(color);
    }

    @Override
    public final int getFillColor() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7840276)){
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7840276)).intValue();
        }
        return iCircle.getFillColor();
    }

    @Override
    public final void setFillColor(int color) {
        if(PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 12893013)){
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 12893013);
            return;
        }
        iCircle.setFillColor(color);
    }

    @Override
    public final float getZIndex() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8565801)){
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8565801)).floatValue();
        }
        return iCircle.getZIndex();
    }

    @Override
    public final void setZIndex(float zIndex) {
        if(PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, 11184634)){
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, 11184634);
            return;
        }
        iCircle.setZIndex(zIndex);
    }

    @Override
    public final void setMask(boolean isMask) {
        // Booleans go to the patch as a Byte, 1 for true and 0 for false, not as a Boolean;
        // setVisible uses the same encoding.
        if(PatchProxy.isSupport(new Object[]{new Byte(isMask ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11886576)){
            PatchProxy.accessDispatch(new Object[]{new Byte(isMask ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11886576);
            return;
        }
        iCircle.setMask(isMask);
    }

    @Override
    public final boolean isMask() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14152224)){
            // The result, unlike the argument encoding, comes back as a Boolean and is unboxed
            // with booleanValue().
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14152224)).booleanValue();
        }
        return iCircle.isMask();
    }

    @Override
    public final boolean isVisible() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 874324)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 874324)).booleanValue();
        }
        return iCircle.isVisible();
    }

    @Override
    public final void setVisible(boolean visible) {
        if(PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4672243)){
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4672243);
            return;
        }
        iCircle.setVisible(visible);
    }

    @Override
    @Deprecated
    public final boolean contains(LatLng latLng) {
        if(PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 13115574)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 13115574)).booleanValue();
        }
        // The point test is left entirely to the delegate; this wrapper does no geometry itself.
        return iCircle.contains(latLng);
    }

    /**
     * This accessor has no patch check and returns the delegate itself, typed as IMapElement, so
     * callers reach the underlying element rather than this wrapper.
     */
    public final IMapElement getMapElement() {
        return iCircle;
    }
}
