/*
 * Draws a vertical column of short text labels that sits above a fixed bottom padding, and reports
 * the label under the finger while it is touched or dragged. setData sizes the content from the
 * list and requests layout. onMeasure uses that size unless the parent gives an exact one. onDraw
 * stacks the labels from the top of the content block downward. onTouchEvent finds the label for a
 * y position with a recursive binary search over the ranges from getItemPosition, so setData must
 * run before touches reach the search.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;

import java.util.List;

public class SlideBarView extends View {
    /**
     * Gap in pixels below the labels; onDraw and getItemPosition both subtract it, which keeps the
     * drawn rows and the touch ranges aligned.
     */
    public static final int mPaddingBottom = Utils.dpUpper2px(40.0F);
    public static final int COLOR_PRESSED = Color.parseColor("#FFDDDDDD");
    public List<String> mDataList;
    public IEventParamCallback<String> mOnTouchListener;
    public TextPaint mTextPaint;
    public float mItemHeight;
    public String mCurrentFocusedStr;
    /**
     * Shared buffer that getItemPosition overwrites on each call; binarySearch reads both values
     * before it calls again.
     */
    public float[] mItemPosition = new float[2];
    public int mViewWidth = 0;
    public int mViewHeight = 0;
    /**
     * Given in dp here and converted to pixels in init, so it holds pixels after construction.
     */
    public float mItemVerticalSpaceHeight = 9;
    public boolean mDrawBackground = false;

    public SlideBarView(Context context) {
        super(context);
        init();
    }

    public SlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(Utils.sp2px(12.0F));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(UIConfigEntrance.get().getPrimaryColor());
        // Every row uses the height of "A" in this paint rather than each label's own height.
        mItemHeight = ViewUtil.getTextHeight(mTextPaint, "A");
        mItemVerticalSpaceHeight = Utils.dp2px(mItemVerticalSpaceHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(50f);
        }
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setData(List<String> dataList) {
        this.mDataList = dataList;
        int viewWidth = 0;
        // For example, 3 items with a height of 10 and spacing of 6 give 30 + 12 = 42 pixels.
        mViewHeight = (int) (this.mDataList.size() * mItemHeight + (this.mDataList.size() - 1) * mItemVerticalSpaceHeight);
        for (String item : dataList) {
            // Width is the widest label plus half the spacing; mViewWidth is not reset here, so it
            // only grows across calls.
            viewWidth = (int) (mTextPaint.measureText(item) + mItemVerticalSpaceHeight / 2);
            if (viewWidth > mViewWidth) {
                mViewWidth = viewWidth;
            }
        }
        requestLayout();
    }

    public SlideBarView setOnTouchListener(IEventParamCallback<String> mOnTouchListener) {
        this.mOnTouchListener = mOnTouchListener;
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an exact spec takes the parent's size; AT_MOST and UNSPECIFIED both take the
        // content size, even when it is larger than the AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec
                .getSize(widthMeasureSpec) : mViewWidth;
        int height = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec
                .getSize(heightMeasureSpec) : mViewHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mDataList == null) {
            return;
        }
        if (mDrawBackground) {
            canvas.drawColor(COLOR_PRESSED);
        }
        // Baseline i ends up at start + (i + 1) * (height + spacing); with a height of 10 and
        // spacing of 6, the first baseline is 16 below start.
        float pointY = getHeight() - mViewHeight - mPaddingBottom;
        // With CENTER alignment, labels centre on the content width, not on getWidth().
        int pointX = mViewWidth / 2;
        for (int i = 0; i < mDataList.size(); i++) {
            if (i == 0) {
                pointY += mItemVerticalSpaceHeight;
            }
            pointY += mItemHeight;
            canvas.drawText(mDataList.get(i), pointX, pointY, mTextPaint);
            pointY += mItemVerticalSpaceHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == mOnTouchListener) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDrawBackground = true;
                postInvalidate();
            }
            String focusedStr = startBinarySearch(event.getY());
            // Reports only a change, so dragging within one label fires the callback once.
            if (focusedStr != null && !focusedStr.equals(mCurrentFocusedStr)) {
                mCurrentFocusedStr = focusedStr;
                mOnTouchListener.onEvent(focusedStr);
            }
        } else {
            // UP, CANCEL and any other action clear the focus, so touching the same label again
            // reports it again.
            mCurrentFocusedStr = null;
            mDrawBackground = false;
            postInvalidate();
        }
        // Consumes every event once a listener exists, which keeps the MOVE events of the gesture
        // coming to this view.
        return true;
    }

    private String startBinarySearch(float y) {
        return binarySearch(y, 0, mDataList.size() - 1);
    }

    private String binarySearch(float y, int start, int end) {
        int index;
        if (end < start) {
            return null;
        }
        // Relies on the ranges rising with the index and not overlapping; a y in no range returns
        // null.
        index = (start + end) / 2;
        float[] scope = getItemPosition(index);
        if (y < scope[0]) {
            return binarySearch(y, start, index - 1);
        }
        if (y > scope[1]) {
            return binarySearch(y, index + 1, end);
        }
        return mDataList.get(index);
    }

    // Vertical touch range [top, bottom] of the item at index; first and last items extend to the view's edges.
    private float[] getItemPosition(int index) {
        if (index == 0) {
            mItemPosition[0] = 0;
            mItemPosition[1] = getHeight() - mViewHeight - mPaddingBottom + mItemHeight + (int) (1.5 * mItemVerticalSpaceHeight);
        } else {
            // With a start of 100, a height of 10 and spacing of 6, item 0 ends at 100 + 10 + 9 =
            // 119, item 1 spans 119 to 135, and the ranges meet without gaps.
            mItemPosition[0] = getHeight() - mViewHeight - mPaddingBottom + index * mItemHeight
                    + (int) ((index + 0.5) * mItemVerticalSpaceHeight);
            if (index == mDataList.size() - 1) {
                // The last item reaches the bottom edge, so touches inside the bottom padding pick
                // it.
                mItemPosition[1] = getHeight();
            } else {
                mItemPosition[1] = mItemPosition[0] + mItemHeight + mItemVerticalSpaceHeight;
            }
        }
        return mItemPosition;
    }
}
