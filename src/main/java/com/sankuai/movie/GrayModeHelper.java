/*
 * Renders a view in grayscale when a remote copy value asks for it. applyGrayMode reads a
 * localized string from CopyWriterHelper and reports it to MemorialDayReporter. For the value "1"
 * it puts the view on a hardware layer whose paint filters colour down to zero saturation. For any
 * other value it restores full saturation, but only if an earlier call had grayed a view. One
 * lazily created instance shares its paint, matrix and flag across every view it touches.
 */
package com.sankuai.movie;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.metrics.MemorialDayReporter;

public final class GrayModeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ColorMatrix colorMatrix;
    public Paint grayPaint;
    /**
     * One flag covers all views. After view A is grayed, a later non-"1" call for view B restores
     * B even if B was never gray.
     */
    public boolean grayApplied;

    private GrayModeHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5147434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5147434);
            return;
        }
        this.grayApplied = false;
        this.grayPaint = new Paint();
        this.colorMatrix = new ColorMatrix();
    }

    public static GrayModeHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14551269) ? (GrayModeHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14551269) : Holder.getInstance();
    }

    public final void applyGrayMode(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8311385)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8311385);
            return;
        }
        String grayState = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_may_home_gray);
        MemorialDayReporter.INSTANCE.setGrayState(grayState);
        // Reporting happens on every call, before the gray state is acted on.
        MemorialDayReporter.INSTANCE.report(true);
        // "1" turns the whole view gray; otherwise restore colours if gray was applied before
        if (TextUtils.equals(grayState, "1")) {
            this.grayApplied = true;
            applySaturation(view, 0.0f);
            return;
        }
        if (this.grayApplied) {
            applySaturation(view, 1.0f);
        }
        this.grayApplied = false;
    }

    /**
     * Hands the callback straight to the CopyWriterHelper that applyGrayMode reads from.
     * removeCopywriterListener undoes this on the same helper.
     */
    public final void addCopywriterListener(Callback2 callback2) {
        Object[] objArr = {callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6315386)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6315386);
        } else {
            CopyWriterHelper.getInstance(MovieApplication.getInstance()).addListener(callback2);
        }
    }

    public final void removeCopywriterListener(Callback2 callback2) {
        Object[] objArr = {callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10598453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10598453);
        } else {
            CopyWriterHelper.getInstance(MovieApplication.getInstance()).removeListener(callback2);
        }
    }

    private void applySaturation(View view, float f) {
        Object[] objArr = {view, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11690792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11690792);
            return;
        }
        // Saturation 0 reduces each colour to its luminance, which gives gray. Saturation 1 leaves
        // colours unchanged.
        this.colorMatrix.setSaturation(f);
        // A new filter is built each time because the filter copies the matrix values when it is
        // constructed. Later matrix changes do not reach an existing filter.
        this.grayPaint.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
        // A hardware layer drawn with this paint applies the filter when the whole view, children
        // included, is composited.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, this.grayPaint);
    }

    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first touched. JVM class initialisation makes this lazy and
         * thread-safe without any locking in getInstance.
         */
        public static final GrayModeHelper instance = new GrayModeHelper();

        public static GrayModeHelper getInstance() {
            return instance;
        }
    }
}
