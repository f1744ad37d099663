/*
 * Collects the settings for a honeycomb overlay built from weighted points: hexagon size and gap,
 * alpha, visibility, color stops, z-index, display level, zoom range and an intensity range. The
 * constructor fills in defaults, and the chainable setters check their input first. Alpha, size
 * and the zoom bounds are clamped, while a rejected gap, display level, color set, node array or
 * intensity range leaves the earlier value in place. Arrays are stored and returned by reference,
 * so later changes to a caller's array show through this object.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HoneyCombOverlayOptions {
    /**
     * Shared by all instances and tested at the start of the constructor and of most setters; a
     * supported patch takes over the call through accessDispatch and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public float mSize;

    public float mGap;

    public float mAlpha;

    public boolean mVisibility;

    /**
     * Paired by index with mStartPoints: the two arrays have equal length and the points never
     * decrease within [0, 1], a rule kept by the constructor defaults and by colors().
     */
    public int [] mColors;

    public double [] mStartPoints;

    public int mZIndex;

    public int mDisplayLevel;

    public int mMinZoom;

    public int mMaxZoom;

    /**
     * Null until nodes() is given a non-null array; the constructor sets no default.
     */
    public WeightedLatLng [] mNodes;

    public double mMinIntensity;

    public double mMaxIntensity;

    /**
     * Starts false and is set true only by a successful setIntensityRange call; nothing here sets
     * it back, so it tells whether the default 0 to 2000 range was replaced.
     */
    public boolean mRangeFlag;

    public HoneyCombOverlayOptions() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12659494)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12659494);
            return;
        }

        mSize = 2000;
        mGap = 0;
        mAlpha = 1;
        mVisibility = true;
        mColors = new int[]{ 0xff99bbff, 0xff5a8cf2, 0xff2661d9, 0xff28488a, 0xff1f2c47 };
        mStartPoints = new double[] { 0.0, 0.1, 0.15, 0.3, 0.5 };
        mZIndex = 0;
        mDisplayLevel = 1;
        mMinZoom = 2;
        mMaxZoom = 20;
        mMinIntensity = 0;
        mMaxIntensity = 2000;
        mRangeFlag = false;
    }

    public HoneyCombOverlayOptions alpha(float alpha) {
        if(PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, 9490871)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, 9490871);
        }

        // Out-of-range values are clamped, e.g. 1.5 becomes 1 and -0.2 becomes 0; NaN fails both
        // comparisons and is stored as is.
        if (alpha > 1) {
            this.mAlpha = 1;
        } else if (alpha < 0) {
            this.mAlpha = 0;
        } else {
            this.mAlpha = alpha;
        }
        return this;
    }

    public float getAlpha() {
        return mAlpha;
    }

    /**
     * 设置蜂巢数据
     * @param nodes 图层点集合
     * @return 图层参数
     */
    public HoneyCombOverlayOptions nodes(WeightedLatLng[] nodes) {
        if(PatchProxy.isSupport(new Object[]{nodes}, this, changeQuickRedirect, 5843836)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{nodes}, this, changeQuickRedirect, 5843836);
        }

        // A null argument is ignored and the previous array kept; an empty array is accepted.
        if (nodes != null) {
            this.mNodes = nodes;
        }
        return this;
    }

    public WeightedLatLng[] getNodes() { return mNodes; }

    /**
     * 设置蜂巢六边形半径，最小：10，默认：2000
     * @param size 半径
     * @return 图层参数
     */
    public HoneyCombOverlayOptions size(float size) {
        if(PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, 1632996)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, 1632996);
        }

        // Only a lower bound applies: 5 becomes 10, while 5000 is stored unchanged.
        if (size < 10) {
            this.mSize = 10;
        } else {
            this.mSize = size;
        }
        return this;
    }

    public float getSize() {
        return mSize;
    }

    /**
     * 设置蜂巢边距，默认：0
     * @param gap 蜂巢边距
     * @return 图层参数
     */
    public HoneyCombOverlayOptions gap(float gap) {
        if(PatchProxy.isSupport(new Object[]{gap}, this, changeQuickRedirect, 6505985)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{gap}, this, changeQuickRedirect, 6505985);
        }

        // A negative gap is dropped rather than clamped, so gap(-3) after gap(4) leaves 4.
        if (gap >= 0) {
            this.mGap = gap;
        }
        return this;
    }

    public float getGap() {
        return mGap;
    }

    /**
     * 设置蜂巢可见性
     * @param visibility 蜂巢可见性
     * @return 图层参数
     */
    public HoneyCombOverlayOptions visibility(boolean visibility) {
        this.mVisibility = visibility;
        return this;
    }

    public boolean isVisibility() {
        return mVisibility;
    }

    /**
     * 设置图层显示级别，只接受1或2
     * @param displayLevel 图层级别
     */
    public HoneyCombOverlayOptions displayLevel(int displayLevel) {
        if(PatchProxy.isSupport(new Object[]{displayLevel}, this, changeQuickRedirect, 2800880)){
            return  (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{displayLevel}, this, changeQuickRedirect, 2800880);
        }

        // Any other value, such as 0 or 3, is ignored and the current level stays.
        if (displayLevel == 1 || displayLevel == 2) {
            this.mDisplayLevel = displayLevel;
        }
        return this;
    }

     public int getDisplayLevel() {return mDisplayLevel;}

    /**
     * 设置图层的ZIndex
     * @param index ZIndex
     * @return 图层参数
     */
    public HoneyCombOverlayOptions zIndex(int index) {
        this.mZIndex = index;
        return this;
    }

    public int getZIndex() {
        return mZIndex;
    }

    /**
     * 设置蜂巢各个颜色及各个颜色的起始点
     * @param colors        蜂巢各个颜色
     * @param startPoints   各个颜色的起始点
     * @return 图层参数
     */
    public HoneyCombOverlayOptions colors(int[] colors, double[] startPoints) {
        if(PatchProxy.isSupport(new Object[]{colors, startPoints}, this, changeQuickRedirect, 5547549)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{colors, startPoints}, this, changeQuickRedirect, 5547549);
        }

        // Both arrays must be non-empty and of equal length, else nothing changes; e.g. three
        // colors with two points are rejected.
        if (colors.length > 0 && startPoints.length > 0 && colors.length == startPoints.length) {
            //判断startPoints数组中的数字是否递增
            boolean isIncreasing = true;
            // Equal neighbours pass, so {0.0, 0.5, 0.5} is accepted, while {0.0, 0.3, 0.2} fails
            // at index 2 and the old colors stay.
            for (int i = 1; i < startPoints.length; i++) {
                if (startPoints[i - 1] > startPoints[i]) {
                    isIncreasing = false;
                    break;
                }
            }
            if (!isIncreasing) {
                return this;
            }

            //检查startPoints中的数字,如果不在0-1的范围内则不更新
            if (startPoints[0] < 0 || startPoints[startPoints.length - 1] > 1) {
                // Reached when the first point is below 0 or the last is above 1; because the
                // order was already checked, these two tests bound every point, e.g. {0.0, 0.5,
                // 1.2} ends here.
                return this;
            }

            this.mColors = colors;
            this.mStartPoints = startPoints;
            return this;
        }
        return this;
    }

    public int[] getColors(){
        return mColors;
    }

    public double[] getStartPoints(){
        return  mStartPoints;
    }

    /**
     * 设置蜂巢的缩放等级区间，min <= zoom <= max
     * @param min minZoom
     * @param max maxZoom
     * @return 图层参数
     */
    public HoneyCombOverlayOptions zoomRange(int min, int max) {
        if(PatchProxy.isSupport(new Object[]{min, max}, this, changeQuickRedirect, 3456602)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{min, max}, this, changeQuickRedirect, 3456602);
        }

        // If min exceeds max after both are clamped, nothing changes. Otherwise each bound is
        // clamped by its own setter, so (1, 25) becomes 2 to 20.
        if (Math.max(min, 2) <= Math.min(max, 20)) {
            // A pair such as (5, 1) compares 5 with 1, skips both calls and changes nothing.
            minZoom(min);
            maxZoom(max);
        }
        return this;
    }

    /**
     * 设置蜂巢的最小显示级别，默认为2
     * @param minZoom 最小地图级别
     * @return 图层参数
     */
    @Deprecated
    public HoneyCombOverlayOptions minZoom(int minZoom) {
        if(PatchProxy.isSupport(new Object[]{minZoom}, this, changeQuickRedirect, 16677710)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{minZoom}, this, changeQuickRedirect, 16677710);
        }

        // This setter checks only the floor of 2 and not mMaxZoom, so minZoom(25) stores 25 above
        // the default maximum of 20; only zoomRange compares the two bounds.
        if (minZoom >= 2) {
            this.mMinZoom = minZoom;
        } else {
            this.mMinZoom = 2;
        }
        return this;
    }

    /**
     * 设置蜂巢的最大显示级别，默认为20
     * @param maxZoom 最大地图级别
     * @return 图层参数
     */
    @Deprecated
    public HoneyCombOverlayOptions maxZoom(int maxZoom){
        if(PatchProxy.isSupport(new Object[]{maxZoom}, this, changeQuickRedirect, 447976)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{maxZoom}, this, changeQuickRedirect, 447976);
        }

        // Only the ceiling of 20 applies here; maxZoom(0) stores 0, below the default minimum of
        // 2.
        if (maxZoom <= 20) {
            this.mMaxZoom = maxZoom;
        } else {

            this.mMaxZoom = 20;
        }
        return this;
    }

    public int getMinZoom(){ return mMinZoom; }

    public int getMaxZoom(){ return mMaxZoom; }

    /**
     * 设置强度的最大最小值, 0 <= minIntensity < maxIntensity
     * @param minIntensity  最小值
     * @param maxIntensity  最大值
     */
    public HoneyCombOverlayOptions setIntensityRange(double minIntensity, double maxIntensity) {
        if(PatchProxy.isSupport(new Object[]{minIntensity, maxIntensity}, this, changeQuickRedirect, 261337)){
            return (HoneyCombOverlayOptions) PatchProxy.accessDispatch(new Object[]{minIntensity, maxIntensity}, this, changeQuickRedirect, 261337);
        }

        // Both conditions must hold or all three fields stay unchanged: (5, 5) and (-1, 10) are
        // ignored, while (0, 100) is stored and sets mRangeFlag.
        if (minIntensity < maxIntensity && minIntensity >= 0){
            mMaxIntensity = maxIntensity;
            mMinIntensity = minIntensity;
            mRangeFlag = true;
        }
        return this;
    }

    public double getMaxIntensity(){ return mMaxIntensity; }

    public double getMinIntensity(){ return mMinIntensity; }

    public boolean getRangeFlag() { return mRangeFlag; }


}
