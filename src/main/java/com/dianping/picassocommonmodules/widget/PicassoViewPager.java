/*
 * A ViewPager that pages either horizontally or vertically, depending on a styled attribute or on
 * setDirection. In vertical mode, a page transformer cancels the built-in horizontal slide and
 * shifts pages along Y. Touch coordinates are also swapped so the inherited horizontal paging
 * logic reads vertical drags. Interception compares the X and Y travel accumulated since the
 * gesture began, claiming it when travel on the configured axis leads by more than the slop.
 * Exceptions from touch handling and measuring are logged instead of thrown, and disableScroll
 * turns off both touch paths.
 */
package com.dianping.picassocommonmodules.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dianping.codelog.CodeLogger;
import com.dianping.picassocommonmodules.R;

public class PicassoViewPager extends ViewPager {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;
    /**
     * Compared directly with differences in event coordinates, with no density scaling.
     */
    public static final int TouchSlop = 16;
    /**
     * Running totals of absolute movement on each axis since ACTION_DOWN, plus the last seen
     * point; used only by onInterceptTouchEvent.
     */
    public float xDistance, yDistance, xLast, yLast;
    public int direction;
    public boolean disableScroll;

    /**
     * Cancels the default horizontal slide and moves pages vertically instead.
     */
    final class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public final void transformPage(View view, float position) {
            // Position is the page's offset from the current page in page widths, so pages more
            // than one page away are hidden.
            if (position < -1 || !(position <= 1)) {
                view.setAlpha(0f);
            }else {
                view.setAlpha(1f);
                // Cancels the horizontal offset ViewPager applies while scrolling. For example, at
                // position 0.5 the page moves left by half its width and down by half its height.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    public PicassoViewPager(Context context) {
        super(context);
        disableScroll = false;
        init();
    }

    public PicassoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableScroll = false;
        initIsVertical(attrs, 0);
        init();
    }

    public PicassoViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is used only for the attribute lookup below, not passed to the base
        // constructor.
        super(context, attrs);
        disableScroll = false;
        initIsVertical(attrs, defStyleAttr);
        init();
    }

    private void initIsVertical(AttributeSet attrs, int defStyleAttr) {
        // direction stays HORIZONTAL when the attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PicassoCommonModules_PicassoViewPager, defStyleAttr, 0);
        direction = typedArray.getInt(R.styleable.PicassoCommonModules_PicassoViewPager_pcm_direction, HORIZONTAL);
        typedArray.recycle();
    }

    /**
     * init treats any value other than HORIZONTAL as vertical.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        init();
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    private void init() {
        if (direction == HORIZONTAL) {
            // A null transformer restores the default sliding.
            setPageTransformer(true, null);
            setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        }else {
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Maps the touch point onto swapped axes so that vertical drags drive the horizontal pager logic.
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Scales each coordinate to the other axis. For a 1000x2000 view, (100, 500) becomes (250,
        // 200), and swapping again gives back (100, 500), so the swap is its own inverse.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        // Mutates the caller's event in place rather than copying it.
        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableScroll) {
            return false;
        }
        // With no children on the first page there is nothing to page, so the event is left to
        // others.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        try {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Totals restart at each gesture so earlier drags do not count.
                    xDistance = yDistance = 0f;
                    xLast = ev.getX();
                    yLast = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float curX = ev.getX();
                    final float curY = ev.getY();
                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);
                    xLast = curX;
                    yLast = curY;
                    if (direction == VERTICAL) {
                        // For example, X travel 5 and Y travel 30 differ by 25, which exceeds 16,
                        // so the vertical drag is claimed immediately.
                        if (xDistance < yDistance && Math.abs(xDistance - yDistance) > TouchSlop) {
                            return true;
                        }
                    }else {
                        if (xDistance > yDistance && Math.abs(xDistance - yDistance) > TouchSlop) {
                            return true;
                        }
                    }
            }
            // Moves that were not claimed and all other actions fall through to the base pager,
            // which sees swapped coordinates in vertical mode.
            if (direction == VERTICAL) {
                boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
                // restore the original coordinates for the children
                swapXY(ev);
                return intercepted;
            }else {
                return super.onInterceptTouchEvent(ev);
            }

        } catch (Exception e) {
            // An adapter count of -1 in the log means no adapter was set.
            int adapterCount = -1;
            if (getAdapter() != null) {
                adapterCount = getAdapter().getCount();
            }

            CodeLogger.error(PicassoViewPager.class, "" + e + " :getCurrentItem() = " + getCurrentItem()
                     + ",getChildCount() = " + getChildCount() + ",adaptercount = " + adapterCount);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableScroll) {
            return false;
        }
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        try {
            if (direction == VERTICAL) {
                // Unlike interception, the event is not swapped back after the base pager consumes
                // it.
                return super.onTouchEvent(swapXY(ev));
            }else {
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
            int adapterCount = -1;
            if (getAdapter() != null) {
                adapterCount = getAdapter().getCount();
            }

            CodeLogger.error(PicassoViewPager.class, "" + e + " :getCurrentItem() = " + getCurrentItem()
                     + ",getChildCount() = " + getChildCount() + ",adaptercount = " + adapterCount);
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Errors from the base measure are logged and swallowed.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            CodeLogger.error(PicassoViewPager.class, "" + e);
        }
    }
}
