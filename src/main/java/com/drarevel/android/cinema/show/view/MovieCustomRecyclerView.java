/*
 * A RecyclerView that scales every fling by an adjustable ratio, making flings travel farther or
 * shorter than the platform default. All three constructors start the ratio at 1, which leaves
 * flings unchanged until setSpeedRatio is called.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCustomRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Multiplies both fling velocities: values below 1 slow flings and values above 1 speed them
     * up. A ratio of 0 gives zero velocity, which falls below RecyclerView's minimum fling
     * velocity, so no fling happens.
     */
    public float speedRatio;

    public MovieCustomRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8fe76859d39cfaa08e7fc089237f3c24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8fe76859d39cfaa08e7fc089237f3c24");
            return;
        }
        this.speedRatio = 1;
    }

    public MovieCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2379c446993cb6e0206c7624cf8487d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2379c446993cb6e0206c7624cf8487d7");
            return;
        }
        this.speedRatio = 1;
    }

    public MovieCustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "29dd378571f406f5dc1b38780b7cc5d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "29dd378571f406f5dc1b38780b7cc5d7");
            return;
        }
        this.speedRatio = 1;
    }

    public void setSpeedRatio(float ratio) {
        this.speedRatio = ratio;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, "01a7f758642212a9221428286033d754", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, "01a7f758642212a9221428286033d754");
        } else {
            // The cast truncates toward zero: 1000 with ratio 0.75 becomes 750, and -333 with
            // ratio 0.5 becomes -166.
            velocityX = (int) (velocityX * speedRatio);
            velocityY = (int) (velocityY * speedRatio);
            return super.fling(velocityX, velocityY);
        }
    }
}
