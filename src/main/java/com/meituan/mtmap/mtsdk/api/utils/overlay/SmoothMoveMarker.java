/*
 * Animates a map marker along a list of LatLng points, one straight segment at a time.
 * SmoothMoveMarker is the entry point and shares one MarkerStatus with one MarkerController.
 * MarkerStatus holds the route: the start point, the remaining target points, and each segment's
 * length and duration. MarkerController chains ObjectAnimators, one per segment, each moving the
 * marker's "position" through LatLngEvaluator; when one animator ends, the next segment begins.
 * setPoints must run before startSmoothMove, because the durations and allIndex are only filled in
 * by it.
 */
package com.meituan.mtmap.mtsdk.api.utils.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.meituan.mtmap.mtsdk.api.Map;
import com.meituan.mtmap.mtsdk.api.model.LatLng;
import com.meituan.mtmap.mtsdk.api.model.Marker;
import com.meituan.mtmap.mtsdk.api.utils.MapUtils;
import com.meituan.mtmap.mtsdk.core.utils.LogUtils2;

import java.util.LinkedList;
import java.util.List;

public class SmoothMoveMarker {
    /**
     * Default route duration in milliseconds, kept until setTotalDuration receives a positive
     * value.
     */
    public static final long TOTAL_DURATION = 10 * 1000;

    public MarkerStatus markerStatus;
    public MarkerController markerController;

    public Map map;
    public MoveListener moveListener;

    public SmoothMoveMarker(Map map, Marker marker) {
        this.map = map;
        markerStatus = new MarkerStatus(marker);
        markerController = new MarkerController(markerStatus);
    }

    /**
     * The animation is stopped before the marker is removed, so no animator end callback starts
     * another segment on a removed marker.
     */
    public void destroy() {
        markerController.stopAnim();
        markerStatus.reset();
    }

    public void setVisible(boolean visible) {
        markerStatus.mMarker.setVisible(visible);
    }

    public Marker getMarker() {
        return markerStatus.mMarker;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Null or empty lists are ignored. A running animation is stopped and rewound before the route
     * is replaced, and then allIndex is recomputed. A single point gives zero segments, so
     * allIndex becomes -1.
     */
    public void setPoints(List<LatLng> points) {
        if (points != null && !points.isEmpty()) {
            markerController.stopAnim();
            markerStatus.setAllPoints(points);
            markerController.updateMarkerStatus();
        }
    }

    public void setTotalDuration(long duration) {
        markerStatus.setTotalDuration(duration);
    }

    public void startSmoothMove() {
        markerController.startAnim();
    }

    public void pauseSmoothMove() {
        markerController.pauseAnim();
    }

    public void stopSmoothMove() {
        markerController.stopAnim();
    }

    /**
     * After prepareRoute, the first point has been moved out to mBeginning. So mAllPoints.get(i)
     * is the end of segment i, matching mDistances[i] and mDurations[i].
     */
    class MarkerStatus {
        public long mTotalDuration = TOTAL_DURATION;
        public List<LatLng> mAllPoints = new LinkedList<>();
        public float[] mDistances;
        public long[] mDurations;
        public float mRemainDistance;
        public float mTotalDistance;
        public LatLng mBeginning;
        public Marker mMarker;

        public MarkerStatus(Marker marker) {
            mMarker = marker;
        }

        public void setAllPoints(List<LatLng> allPoints) {
            mAllPoints.clear();
            mDistances = null;
            mDurations = null;
            mRemainDistance = 0;
            mTotalDistance = 0;

            mAllPoints.addAll(allPoints);
            prepareRoute();
        }

        public void setTotalDuration(long duration) {
            if (duration > 0) {
                mTotalDuration = duration;
                // Without a route yet, the durations are computed later in prepareRoute()
                if (mDistances == null) {
                    return;
                }
                mDurations = new long[mDistances.length];
                for (int i = 0; i < mDurations.length; i++) {
                    // Each segment gets a share of the total proportional to its length. For
                    // example, segments of 300 and 100 with 10000 ms give 7500 and 2500 ms. The
                    // cast truncates the fraction.
                    mDurations[i] = (long) (mTotalDuration * (mDistances[i] / mTotalDistance));
                }
            }
        }

        private void reset() {
            mAllPoints.clear();

            if (mMarker != null) {
                mMarker.remove();
            }

            mDistances = null;
            mDurations = null;
            mRemainDistance = 0;
            mTotalDistance = 0;
        }

        // Splits the total duration over the segments by their length and moves the marker to the first point
        private void prepareRoute() {
            int length = mAllPoints.size();
            mRemainDistance = mTotalDistance = 0;

            // n points give n-1 segments, measured between consecutive points before the first
            // point is taken out of the list.
            mDistances = new float[length - 1];
            for (int i = 0; i < length - 1; i++) {
                mDistances[i] = MapUtils.calculateLineDistance(mAllPoints.get(i), mAllPoints.get(i + 1));

                mTotalDistance += mDistances[i];
            }
            mRemainDistance = mTotalDistance;

            mDurations = new long[mDistances.length];
            for (int i = 0; i < mDurations.length; i++) {
                mDurations[i] = (long) (mTotalDuration * (mDistances[i] / mTotalDistance));
            }

            // This runs after the distances are computed, so the removal shifts every later point
            // down to its segment's index.
            mBeginning = mAllPoints.remove(0);
            mMarker.setPosition(mBeginning);
        }

        /**
         * Only the distance and marker position are restored. The route list needs no change,
         * because the start point already lives apart in mBeginning.
         */
        private void rewind() {
            mRemainDistance = mTotalDistance;

            mMarker.setPosition(mBeginning);
        }
    }

    /**
     * Listens to the animators it creates. mIsStarted is set by startAnim, mIsPaused by pauseAnim,
     * and mIsEnding once the last segment has been launched. currIndex is the next target in
     * mAllPoints.
     */
    class MarkerController extends AnimatorListenerAdapter {
        public boolean mIsStarted = false;
        public boolean mIsRunning = false;
        public boolean mIsEnding = false;
        public boolean mIsPaused = false;
        public int currIndex;
        public int allIndex;
        public MarkerStatus mMarkerStatus;
        public ValueAnimator mValueAnimator;

        public MarkerController(MarkerStatus markerStatus) {
            mMarkerStatus = markerStatus;
        }

        public void updateMarkerStatus() {
            // Index of the last segment; animateNextSegment compares currIndex with it to detect
            // the final segment.
            allIndex = mMarkerStatus.mDistances.length - 1;
        }

        /**
         * There are three cases: a first start; a resume after pause, which continues from
         * currIndex at the marker's current position; and a restart after the route ended, which
         * rewinds first.
         */
        public void startAnim() {
            if (!mIsStarted) {
                mIsStarted = true;
                animateNextSegment();
            } else if (mIsPaused) {
                mIsPaused = false;
                animateNextSegment();
            } else if (mIsEnding) {
                resetState();
                mIsStarted = true;
                animateNextSegment();
            } else {
                LogUtils2.d("Smooth Marker Animation is Running");
            }
        }

        private void animateNextSegment() {
            // Every flag is checked here, so a segment ending after a pause, stop or final segment
            // starts nothing further.
            if (mIsStarted && !mIsPaused && !mIsEnding && currIndex < mMarkerStatus.mAllPoints.size()) {
                animateToPoint(mMarkerStatus.mAllPoints.get(currIndex), mMarkerStatus.mDurations[currIndex]);
                currIndex++;
                mIsRunning = true;

                // Ending is flagged when the last segment starts, not when it finishes. This makes
                // its end callback stop the chain, and lets startAnim restart the route.
                if (currIndex > allIndex) {
                    notifyEnding();
                }
            }
        }

        public void pauseAnim() {
            if (mIsRunning) {
                // The flag is set before cancel because cancelling also fires onAnimationEnd,
                // which would otherwise launch the next segment.
                mIsPaused = true;
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
            } else {
                LogUtils2.d("Smooth Marker Animation isn't Running, could not pause it");
            }
        }

        public void stopAnim() {
            // resetState clears mIsStarted before the cancel, so the resulting end callback does
            // nothing.
            resetState();

            if (mValueAnimator != null) {
                mValueAnimator.cancel();
                mValueAnimator = null;
            }
        }

        private void resetState() {
            mIsStarted = false;
            mIsRunning = false;
            mIsEnding = false;
            mIsPaused = false;
            currIndex = 0;
            mMarkerStatus.rewind();
        }

        private void notifyEnding() {
            if (mIsRunning) {
                if (SmoothMoveMarker.this.moveListener != null) {
                    SmoothMoveMarker.this.moveListener.move(0);
                }
                mIsEnding = true;
            }
        }

        private void animateToPoint(LatLng toPoint, long duration) {
            float bearing = calculateBearing(mMarkerStatus.mMarker.getPosition(), toPoint);
            // The camera bearing is added so the icon's heading accounts for the rotation of the
            // map.
            mMarkerStatus.mMarker.setRotateAngle((bearing + map.getCameraPosition().bearing));

            // ObjectAnimator drives the marker's setPosition through the property name "position".
            // The animation starts from wherever the marker currently is.
            mValueAnimator = ObjectAnimator.ofObject(mMarkerStatus.mMarker, "position", new LatLngEvaluator(),
                    mMarkerStatus.mMarker.getPosition(), toPoint);
            mValueAnimator.setDuration(duration);
            mValueAnimator.addListener(this);
            mValueAnimator.start();
        }

        // Angle in degrees of the direction from one point to the other
        private float calculateBearing(LatLng from, LatLng to) {
            if (from == null || to == null) {
                return 0;
            } else {
                // atan2 takes the longitude change against the latitude change, measuring from
                // north toward east in planar degrees. For example, a point due east gives 90 and
                // one due south gives 180.
                return (float) (Math
                        .atan2(to.longitude - from.longitude, to.latitude - from.latitude)
                        / Math.PI * 180);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (SmoothMoveMarker.this.moveListener != null) {
                // The listener first receives the distance left before this segment, and then the
                // segment's length is subtracted. The decrement only happens when a listener is
                // set.
                SmoothMoveMarker.this.moveListener.move(mMarkerStatus.mRemainDistance);
                mMarkerStatus.mRemainDistance -= mMarkerStatus.mDistances[currIndex];
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // This also runs after cancel, where the flags in animateNextSegment keep the route
            // from advancing.
            mValueAnimator = null;
            animateNextSegment();
        }
    }

    static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        private LatLngEvaluator() {
        }

        @Override
        public LatLng evaluate(float fraction, LatLng startValue,
                               LatLng endValue) {
            // Plain linear interpolation in degrees: fraction 0.5 between latitudes 10 and 20
            // gives 15.
            double latitude = startValue.latitude
                    + ((endValue.latitude - startValue.latitude) * fraction);
            double longitude = startValue.longitude
                    + ((endValue.longitude - startValue.longitude) * fraction);
            return new LatLng(latitude, longitude);
        }
    }

    public interface MoveListener {
        /**
         * Receives the remaining route distance at each segment start, and 0 when the final
         * segment begins.
         */
        void move(double distance);
    }
}
