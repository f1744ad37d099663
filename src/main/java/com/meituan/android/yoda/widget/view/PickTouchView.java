/*
 * Turns single-finger taps on an image into numbered markers and reports them once a set number of
 * markers is placed. Each single-finger tap's coordinates, pressure and timing are recorded in
 * onTouchEvent, which then calls performClick so that onClick can add a marker at the tap. Child 0
 * holds the inflated layout, and markers occupy child positions 1 onward, numbered by curIndex.
 * Tapping a marker removes it and every later one. Callers should set initTime before touches
 * begin, because all point times are measured from it.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.layout.RoundRectFrameLayout;
import com.meituan.android.yoda.widget.tool.Point;

import java.util.ArrayList;
import java.util.List;

public class PickTouchView extends RoundRectFrameLayout implements View.OnClickListener {

    public static final String TAG = "PickTouchView";

    public View mRootView;
    public BaseImageView mImageView;
    public BaseImageView mLoadingView;

    /**
     * touch 次数最大值
     */
    public int maxIndexCount = 5;

    /**
     * Child position and displayed number for the next marker; always one more than the number of
     * markers currently shown.
     */
    public int curIndex = 1;

    public int clickCount = 0;

    /**
     * Base timestamp that down and up times are measured from; at 0 the point times are raw clock
     * values.
     */
    public long initTime = 0;

    public long firstClickTime = 0;

    public long onTouchDownTime = 0;

    public long onTouchUpTime = 0;

    /**
     * Points for the markers currently shown, in marker order.
     */
    public List<Point> point1 = new ArrayList<>();
    /**
     * Points for every accepted single-finger tap, including taps after the maximum is reached;
     * these are not removed when markers are removed.
     */
    public List<Point> point2 = new ArrayList<>();

    public boolean multiTouchFlag = false;

    public int x = 0;
    public int y = 0;
    public float p = 0;

    public TriggerVerifyListener mListener;

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setFirstClickTime(long firstClickTime) {
        this.firstClickTime = firstClickTime;
    }

    public void setPoint2(List<Point> point2) {
        this.point2 = point2;
    }

    public PickTouchView(Context context) {
        this(context, null);
    }

    public PickTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated content child 0, which is why marker code
        // counts children from position 1.
        mRootView = LayoutInflater.from(context).inflate(R.layout.yoda_widget_pick_touch_view_layout, this, true);
        mImageView = (BaseImageView) mRootView.findViewById(R.id.imgv_pick);
        mLoadingView = (BaseImageView) mRootView.findViewById(R.id.loading_view);
        setOnClickListener(this);
    }

    public void setBitmap(Bitmap bitmap) {
        if (getContext() != null) {
            mImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
        }
    }

    public void setBitmap(int drawableResId) {
        Drawable drawable = getContext().getResources().getDrawable(drawableResId);
        if (mImageView != null) {
            mImageView.setImageDrawable(drawable);
        }
        mLoadingView.setVisibility(GONE);
    }

    public void startLoading() {
        mLoadingView.setVisibility(VISIBLE);
    }

    public void endLoading() {
        mLoadingView.setVisibility(GONE);
    }

    public void setTriggerVerifyListener(TriggerVerifyListener listener) {
        mListener = listener;
    }

    public interface TriggerVerifyListener {
        /**
         * Reports the marker points, every tap point, and the count of all taps. startTime and
         * endTime are absolute clock values, while the times inside each point are relative to
         * initTime.
         */
        public void trigger(long initTime, long startTime, long endTime, List<Point> indexPoints, List<Point> rangePoints, int outer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                long downTime = System.currentTimeMillis();
                onTouchDownTime = downTime - initTime;

                // Only the first touch-down is kept, so startTime spans the whole session until
                // this is reset to 0.
                if (firstClickTime == 0) {
                    firstClickTime = downTime;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger marks the gesture so that its ACTION_UP is dropped and no point
                // or marker is recorded.
                multiTouchFlag = true;
                return false;
            case MotionEvent.ACTION_UP:
                if (multiTouchFlag) {
                    multiTouchFlag = false;
                    return false;
                }
                long upTime = System.currentTimeMillis();
                onTouchUpTime = upTime - initTime;
                x = (int) event.getX();
                y = (int) event.getY();
                p = event.getPressure();

                Point point;
                point = new Point(x, y, p, onTouchDownTime, onTouchUpTime);
                point2.add(point);
                // onClick runs through the click listener registered in init, so it reads the x,
                // y, p and timing values stored just above.
                performClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        clickCount++;
        // For example, with a maximum of 5 and 3 markers there are 4 children, so 4 - 1 < 5 and a
        // fourth marker is added.
        if (getChildCount() - 1 < maxIndexCount) {
            PickTouchIndexView touchIndexView = new PickTouchIndexView(getContext());
            touchIndexView.setIndex(curIndex);
            Point point = new Point(x, y, p, onTouchDownTime, onTouchUpTime);
            point1.add(point);

            touchIndexView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = touchIndexView.getIndex();
                    removeWithIndex(index);
                }
            });

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Subtracting half of 40dp centres a marker of that size on the tap.
            layoutParams.leftMargin = (int) (x - Utils.dp2px(40) / 2.0f);
            layoutParams.topMargin = (int) (y - Utils.dp2px(40) / 2.0f);
            // Adding at position curIndex keeps child order equal to marker numbers, which
            // removeWithIndex depends on.
            this.addView(touchIndexView, curIndex, layoutParams);

            touchIndexView.setTag(point);

            /*--------- 单纯用来保留点击点所关联的数据对象 ---------*/
            // index 小圆点后变更
            curIndex++;

            // Fires only on the tap that places the last allowed marker. For example, with a
            // maximum of 5, curIndex goes from 5 to 6 and 6 - 1 == 5.
            if (curIndex - 1 == maxIndexCount) {
                if (mListener != null) {
                    mListener.trigger(initTime, firstClickTime, System.currentTimeMillis(), point1, point2, point2.size());
                }
            }
        }
    }

    private void removeWithIndex(int curIndex) {
        // The parameter shadows the field. Later children shift down after each removal, so the
        // same position is removed repeatedly. For example, with markers 1 to 4 and curIndex at 5,
        // tapping marker 2 removes position 2 three times and sets curIndex to 2.
        for (int i = curIndex; i < this.curIndex; i++) {
            View childView = getChildAt(curIndex);
            if (childView instanceof PickTouchIndexView) {
                Point point = (Point) childView.getTag();
                point1.remove(point);
            }
            removeViewAt(curIndex);
        }
        this.curIndex = curIndex;
    }

    public void clearAllIndex() {
        ((FrameLayout) this).removeViews(1, getChildCount() - 1);
        curIndex = 1;
        clickCount = 0;
        point1.clear();
    }

    /**
     * 设置字画框数目
     *
     * @param count
     */
    public void setMaxIndexCount(int count) {
        this.maxIndexCount = count;
    }

    public int getMaxIndexCount() {
        return maxIndexCount;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the markers at positions 1 onward are toggled, along with this view itself.
        int childCount = getChildCount();
        for (int i = 1; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setClickable(clickable);
        }
        super.setClickable(clickable);
    }
}
