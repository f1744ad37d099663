/*
 * VideoView that drops the video's aspect ratio when it measures itself, so it fills the space the
 * parent allows rather than keeping the video's own proportions. The three constructors only pass
 * their arguments to VideoView.
 */
package com.sankuai.movie.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullVideoView extends VideoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FullVideoView(Context context) {
        super(context);
        // super runs before the patch check, so a dispatched call can add work but cannot skip
        // building the view.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8771659)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8771659);
        }
    }

    public FullVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 12561332)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 12561332);
        }
    }

    public FullVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, 8512681)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, 8512681);
        }
    }

    @Override // android.widget.VideoView, android.view.View
    public void onMeasure(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 13538497)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 13538497);
        } else {
            // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
            // A wrap_content view offered 1080×1920 therefore measures 1080×1920 whatever the
            // video's size.
            setMeasuredDimension(getDefaultSize(0, i), getDefaultSize(0, i2));
        }
    }
}
