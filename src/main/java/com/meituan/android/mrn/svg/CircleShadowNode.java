/*
 * Renders an SVG circle as a React shadow node. The cx, cy and r props arrive as strings so that
 * they can carry percentages. Each setter stores its string and calls markUpdated. getPath
 * resolves the strings only when a path is needed: cx against width, cy against height, and r
 * either as a percentage through relativeOnOther or as a number scaled by mScale. It then returns
 * a clockwise circle path.
 */
package com.meituan.android.mrn.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleShadowNode extends RenderableShadowNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These hold the raw prop strings, which may be percentages such as "50%". They are converted
     * only in getPath.
     */
    private String mCx;
    private String mCy;
    private String mR;

    public CircleShadowNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b32d5b47ac02ffff858ebbb1eef4a609", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b32d5b47ac02ffff858ebbb1eef4a609", new Class[0], Void.TYPE);
        }
    }

    @ReactProp(name = "cx")
    public void setCx(String cx) {
        if (PatchProxy.isSupport(new Object[]{cx}, this, changeQuickRedirect, false, "73ab923c8eb2706da30b85c6cf31f29a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cx}, this, changeQuickRedirect, false, "73ab923c8eb2706da30b85c6cf31f29a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mCx = cx;
        // markUpdated flags the shadow node as changed so the UI manager processes the new value.
        markUpdated();
    }

    @ReactProp(name = "cy")
    public void setCy(String cy) {
        if (PatchProxy.isSupport(new Object[]{cy}, this, changeQuickRedirect, false, "e985b6cb9a26e09868b00d4c42d3cef1", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cy}, this, changeQuickRedirect, false, "e985b6cb9a26e09868b00d4c42d3cef1", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mCy = cy;
        markUpdated();
    }

    @ReactProp(name = "r")
    public void setR(String r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, "2fc080ef0d63ecceacc1f4fbe00f6302", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, "2fc080ef0d63ecceacc1f4fbe00f6302", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mR = r;
        markUpdated();
    }

    @Override // com.meituan.android.mrn.svg.VirtualNode
    public Path getPath(Canvas canvas, Paint paint) {
        // When a patch handles the call, its returned Path is used in place of the one built
        // below.
        if (PatchProxy.isSupport(new Object[]{canvas, paint}, this, changeQuickRedirect, false, "4b5a130eca966ab836c9a35b1afc200b", 4611686018427387904L, new Class[]{Canvas.class, Paint.class}, Path.class)) {
            return (Path) PatchProxy.accessDispatch(new Object[]{canvas, paint}, this, changeQuickRedirect, false, "4b5a130eca966ab836c9a35b1afc200b", new Class[]{Canvas.class, Paint.class}, Path.class);
        }
        Path path = new Path();
        // A non-percentage r is parsed and multiplied by mScale. For example, "10" with mScale 2
        // gives a radius of 20. A string that is neither a percentage nor a number makes
        // Double.parseDouble throw NumberFormatException.
        path.addCircle((float) relativeOnWidth(this.mCx), (float) relativeOnHeight(this.mCy), (float) (PropHelper.isPercentage(this.mR) ? relativeOnOther(this.mR) : Double.parseDouble(this.mR) * this.mScale), Path.Direction.CW);
        return path;
    }
}
