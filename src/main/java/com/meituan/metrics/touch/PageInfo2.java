/*
 * Holds mutable data for one page and a touch on it: integer and float points, a start timestamp,
 * a size, page name, URL, title, referrer, a type code and a finished flag. The constructor gives
 * each point its own origin object and stamps startTime. Every other method is a plain getter or
 * setter over public fields, and callers may also read or write those fields directly. Nothing is
 * synchronized, so use from several threads needs outside locking.
 */
package com.meituan.metrics.touch;

import android.graphics.Point;
import android.graphics.PointF;

import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageInfo2 {
    /**
     * Each Point and PointF field starts as a separate origin object created by the constructor,
     * so changing one in place never alters another. The setters later replace the reference
     * itself.
     */
    public Point downPoint;
    public Point upPoint;
    public PointF movePoint;
    public PointF downPointF;
    public Point lastPoint;
    public Point currentPoint;
    /**
     * Milliseconds from TimeUtil.currentTimeMillisSNTP(), taken once when the instance is built;
     * no method here updates it.
     */
    public long startTime;
    /**
     * width and height stay 0 until setSize writes both.
     */
    public int width;
    public int height;
    public String pageName;
    public String pageUrl;
    public String title;
    public String referrer;
    /**
     * Stays 0 until setType; the meaning of its values is decided by callers.
     */
    public int type;
    public boolean finished;

    public PageInfo2() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PageInfo2.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, the call goes to
        // accessDispatch and the default initialization below is skipped.
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 14852432)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 14852432);
        } else {
            this.downPoint = new Point(0, 0);
            this.upPoint = new Point(0, 0);
            this.movePoint = new PointF(0.0f, 0.0f);
            this.downPointF = new PointF(0.0f, 0.0f);
            this.lastPoint = new Point(0, 0);
            this.currentPoint = new Point(0, 0);
            this.startTime = TimeUtil.currentTimeMillisSNTP();
        }
    }

    // The flag takes the given value
    public final void setFinished(boolean active) {
        this.finished = active;
    }

    /**
     * Stores the caller's Point object without copying, so later changes the caller makes to it
     * show up here; passing null makes getDownPoint return null.
     */
    public final void setDownPoint(Point point) {
        this.downPoint = point;
    }

    public final void setUpPoint(Point point) {
        this.upPoint = point;
    }

    public final Point getDownPoint() {
        return this.downPoint;
    }

    public final Point getUpPoint() {
        return this.upPoint;
    }

    public final void setDownPointF(PointF pointF) {
        this.downPointF = pointF;
    }

    public final void setMovePoint(PointF pointF) {
        this.movePoint = pointF;
    }

    public final PointF getDownPointF() {
        return this.downPointF;
    }

    public final PointF getMovePoint() {
        return this.movePoint;
    }

    public final void setLastPoint(Point point) {
        this.lastPoint = point;
    }

    public final Point getLastPoint() {
        return this.lastPoint;
    }

    public final void setCurrentPoint(Point point) {
        this.currentPoint = point;
    }

    public final Point getCurrentPoint() {
        return this.currentPoint;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getReferrer() {
        return this.referrer;
    }

    public final void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both dimensions are written in one call and stored as given, with no range check, so zero or
     * negative sizes pass through.
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setPageUrl(String url) {
        this.pageUrl = url;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
