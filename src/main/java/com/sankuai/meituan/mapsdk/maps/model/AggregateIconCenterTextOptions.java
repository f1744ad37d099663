/*
 * Holds the settings for text drawn in the middle of an aggregate icon. These are a vertical
 * offset rate, a horizontal padding rate kept within [0, 1], and paired ranges that link aggregate
 * counts to text sizes. Setters return this so calls can be chained.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;

/**
 * 中心有文字的聚合图标设置参数
 */
public class AggregateIconCenterTextOptions extends TextStyle{
    /**
     * Shared by every instance; when PatchProxy reports support for a method with this value, the
     * call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public float centerOffsetRateY;
    public float paddingRateX;
    //聚合数量范围[startMarkerCount, endMarkerCount]与文字大小范围[startTextSize, endTextSize]
    public int startMarkerCount, endMarkerCount;
    public float startTextSize, endTextSize;

    public AggregateIconCenterTextOptions() {
        // When this branch returns, the default assignments below are skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10227849)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10227849);
            return;
        }

        centerOffsetRateY = 0;
        paddingRateX = 0;
        startMarkerCount = 1;
        endMarkerCount = 4;
        startTextSize = 24;
        endTextSize = 35;
    }

    /**
     * Stores the four values exactly as passed, with no check that a start is at most its end, so
     * a reversed range is kept as given.
     */
    public AggregateIconCenterTextOptions iconCenterTextSizeStep(int startMarkerCount, int endMarkerCount, float startTextSize, float endTextSize) {
        if (PatchProxy.isSupport(new Object[]{ startMarkerCount, endMarkerCount, startTextSize, endTextSize },
                this, changeQuickRedirect, 9934749)){
            return (AggregateIconCenterTextOptions) PatchProxy.accessDispatch(
                    new Object[]{ startMarkerCount, endMarkerCount, startTextSize, endTextSize },
                    this, changeQuickRedirect, 9934749);
        }

        this.startMarkerCount = startMarkerCount;
        this.endMarkerCount = endMarkerCount;
        this.startTextSize = startTextSize;
        this.endTextSize = endTextSize;
        return this;
    }

    /**
     * 设置为居中的情况下纵向的偏移
     */
    public AggregateIconCenterTextOptions centerOffsetRateY(float centerOffsetRateY) {
        this.centerOffsetRateY = centerOffsetRateY;
        return this;
    }

    /**
     * 设置字的横向边距，取值范围[0, 1]
     */
    public AggregateIconCenterTextOptions paddingRateX(float paddingRateC) {
        if (PatchProxy.isSupport(new Object[]{paddingRateC}, this, changeQuickRedirect, 3996326)){
            return (AggregateIconCenterTextOptions) PatchProxy.accessDispatch(
                    new Object[]{paddingRateC}, this, changeQuickRedirect, 3996326);
        }

        // The value goes through MapUtils.clamp with bounds 0.0 and 1.0, and the double result is
        // cast back to float, whereas centerOffsetRateY is stored unchecked.
        this.paddingRateX = (float)MapUtils.clamp(paddingRateC, 0.0, 1.0);
        return this;
    }

    public float getCenterOffsetRateY() {
        return centerOffsetRateY;
    }

    public float getPaddingRateX() {
        return paddingRateX;
    }

    public int getStartMarkerCount() {
        return startMarkerCount;
    }

    public int getEndMarkerCount() {
        return endMarkerCount;
    }

    public float getStartTextSize() {
        return startTextSize;
    }

    public float getEndTextSize() {
        return endTextSize;
    }
}
