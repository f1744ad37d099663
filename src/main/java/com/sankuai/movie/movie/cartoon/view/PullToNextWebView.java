package com.sankuai.movie.movie.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.webview.DrarevelWebView;

public class PullToNextWebView extends DrarevelWebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int initialScrollRange;
    public ScrollTouchHelper pullHelper;

    public PullToNextWebView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public PullToNextWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public PullToNextWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.initialScrollRange = -1;
        this.pullHelper = new ScrollTouchHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.initialScrollRange = computeVerticalScrollRange();
        }
        switch (this.pullHelper.processTouchEvent(motionEvent, this.initialScrollRange)) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return super.dispatchTouchEvent(motionEvent);
        }
    }

    public void setAllowPullDown(boolean allowPullDown) {
        if (PatchProxy.isSupport(new Object[]{new Byte(allowPullDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(allowPullDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
        } else {
            this.pullHelper.setAllowPullDown(allowPullDown);
        }
    }
}
