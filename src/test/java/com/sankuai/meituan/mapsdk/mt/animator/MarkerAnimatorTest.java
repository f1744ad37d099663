/*
 * Runs the rotate and translate animators against FakeMarker, which records only what they set:
 * position, anchor and angle. The tests then read that state after driving the animators with
 * start, end, setCurrentFraction and cancel. The rotate test jumps straight to the end. The
 * translate test samples the midpoint, then cancels and pushes the fraction to 1. A listener on
 * the animation collects the lifecycle callbacks in order.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The map engine's marker animators: a rotation turns the marker the other way round (the angles
// negated) about the animation's pivot, a translation moves it along the straight line to the
// target, and once cancelled an animator no longer moves the marker, while the animation's
// listener still hears the start, the cancel and the end.
@RunWith(RobolectricTestRunner.class)
public class MarkerAnimatorTest {

    @Test
    public void rotationNegatesTheAnglesAboutThePivot() {
        FakeMarker marker = new FakeMarker(new LatLng(39.9, 116.4));
        // The end angle 90 comes back as -90, and the third and fourth arguments, 0.5 and 1, come
        // back as the marker's anchor.
        RotateAnimation animation = new RotateAnimation(30f, 90f, 0.5f, 1f, 0f);
        animation.setDuration(300);
        RotateAnimator animator = new RotateAnimator(marker, animation);
        animator.start();
        // The marker is read straight after end(), with no looper advanced, so the final angle and
        // the anchor must be applied within these calls.
        animator.end();
        assertEquals(-90f, marker.angle, 0.001f);
        assertEquals(0.5f, marker.anchorU, 0f);
        assertEquals(1f, marker.anchorV, 0f);
    }

    @Test
    public void translationFollowsTheLineAndStopsWhenCancelled() {
        FakeMarker marker = new FakeMarker(new LatLng(39.0, 116.0));
        // Moves from (39, 116) to (40, 118): one degree of latitude and two of longitude.
        TranslateAnimation animation = new TranslateAnimation(new LatLng(40.0, 118.0));
        animation.setDuration(1000);
        final List<String> heard = new ArrayList<>();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                heard.add("start");
            }

            @Override
            public void onAnimationEnd() {
                heard.add("end");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                heard.add("cancel");
            }

            @Override
            public void onAnimationUpdate(Animator animator) {
            }
        });
        TranslateAnimator animator = new TranslateAnimator(marker, animation);
        animator.start();
        animator.setCurrentFraction(0.5f);
        // At fraction 0.5 the position is 39 + 0.5 × 1 = 39.5 and 116 + 0.5 × 2 = 117, a straight
        // interpolation of each coordinate.
        assertEquals(39.5, marker.position.latitude, 1e-9);
        assertEquals(117.0, marker.position.longitude, 1e-9);

        animator.cancel();
        // Without the cancel, fraction 1 would put the marker at (40, 118). The latitude staying
        // at 39.5 shows the cancelled animator no longer writes the position.
        animator.setCurrentFraction(1f);
        assertEquals(39.5, marker.position.latitude, 1e-9);
        // The cancel is heard before the end. The update callback records nothing, so no update
        // entries appear in the list.
        assertEquals("[start, cancel, end]", heard.toString());
    }

    /**
     * Stores only position, anchor and angle. Every other member is a no-op or returns a fixed
     * null, false, true or 0, so a test that reads icon, alpha, scale, z-index or selection needs
     * this fake extended first.
     */
    private static final class FakeMarker implements IMarker {
        /**
         * Read directly by the assertions, and also replaced by setPosition.
         */
        LatLng position;
        float anchorU;
        float anchorV;
        float angle;

        FakeMarker(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setPosition(LatLng latLng) {
            position = latLng;
        }

        @Override
        public void setAnchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
        }

        @Override
        public void setRotateAngle(float rotateAngle) {
            angle = rotateAngle;
        }

        @Override
        public void setAlpha(float alpha) {
        }

        @Override
        public void setScale(float scale) {
        }

        @Override
        public void setSelect(boolean select) {
        }

        @Override
        public boolean isSelect() {
            return false;
        }

        @Override
        public void remove() {
        }

        @Override
        public BitmapDescriptor getIcon() {
            return null;
        }

        @Override
        public void setIcon(BitmapDescriptor icon) {
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public void setVisible(boolean visible) {
        }

        @Override
        public float getZIndex() {
            return 0;
        }

        @Override
        public void setZIndex(float zIndex) {
        }
    }
}
