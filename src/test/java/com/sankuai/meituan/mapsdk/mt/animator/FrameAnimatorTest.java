package com.sankuai.meituan.mapsdk.mt.animator;

import static org.junit.Assert.assertSame;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPictorial;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.animation.FrameAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The map engine's frame animator: over one duration each icon of the sequence is shown for an
// equal share, so with four icons the last one is shown over the final quarter.
@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {

    @Test
    public void lastIconIsShownOverTheFinalShare() {
        BitmapDescriptor[] icons = {
                new BitmapDescriptor(1), new BitmapDescriptor(2), new BitmapDescriptor(3), new BitmapDescriptor(4)};
        FrameAnimation animation = new FrameAnimation(icons);
        animation.setDuration(400);
        final BitmapDescriptor[] shown = new BitmapDescriptor[1];
        FrameAnimator animator = new FrameAnimator(new IPictorial() {
            @Override
            public BitmapDescriptor getIcon() {
                return shown[0];
            }

            @Override
            public void setIcon(BitmapDescriptor icon) {
                shown[0] = icon;
            }
        }, animation);
        animator.start();
        animator.setCurrentFraction(0.8f);
        assertSame(icons[3], shown[0]);
        animator.cancel();
    }
}
