/*
 * Draws a line of text with one bitmap inserted at a character position, scaled to a square as
 * tall as the text. setContent stores the text and bitmap, then requests layout. apartContent
 * splits the text into the part before and the part after that position. onMeasure sizes the view
 * from the text width, the bitmap square and its side padding. onDraw centres the same pieces
 * horizontally and paints them left to right: leading text, bitmap, trailing text.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.MidDrawPainter;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;

/**
 * 可在文本的指定位置插入一张图片的TextView，通过setContent设置文案与图片。
 */
public class ImageTextView extends BaseTextView {

    /**
     * Extra space added to each side of the measured content, in pixels; it counts in both width
     * and height.
     */
    public static final int PADDING = 2;
    public String mPreTextStr;
    public Bitmap mBitmap;
    /**
     * Scratch rect handed to ViewUtil.getTextHeight while measuring.
     */
    public Rect RECT = new Rect();
    /**
     * Source rect covering the whole bitmap, so drawBitmap scales the full image into
     * mBitmapDrawRect.
     */
    public Rect mBitmapRect = new Rect();
    public RectF mBitmapDrawRect = new RectF();
    public String mEndTextStr;
    public TextPaint mPaint;
    public int mContentWidth;
    public int mContentHeight;
    public MidDrawPainter mMidDrawPainter;
    /**
     * Character index in mText where the bitmap goes; 0 places it before all text.
     */
    public int mBitmapDrawPosition = 0;
    public int mLeftRightPadding = 0;

    public String mText;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // With no bitmap yet, the whole text is treated as the trailing part, so onDraw paints it
        // all after an empty leading part.
        mText = getText().toString();
        mEndTextStr = mText;
        initTextPaint();
    }

    /**
     * setText re-splits the text at the old position first; setBitmap then re-splits it at the new
     * position if that differs. requestLayout makes onMeasure add the bitmap width.
     */
    public void setContent(String text, Bitmap bitmap, int position, int padding) {
        setText(text);
        setBitmap(bitmap, position, padding);
        requestLayout();
    }

    /**
     * A null bitmap clears the image but leaves the last text split and position unchanged.
     */
    private void setBitmap(Bitmap bitmap, int position, int padding) {
        if (bitmap != null) {
            mBitmap = bitmap;
            mLeftRightPadding = padding;
            mBitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            apartContent(getText().toString(), position);
        } else {
            mBitmap = null;
            mBitmapRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from a fixed sample string rather than the current text, so it does not
        // change with the content.
        mContentHeight = ViewUtil.getTextHeight(mPaint, Utils.getString(R.string.yoda_verify_common_text1), RECT);
        mContentWidth = 0;
        if (mText != null) {
            mContentWidth += mPaint.measureText(mText);
        }
        if (mBitmap != null) {
            // The bitmap is measured as a square whose side is the text height, plus padding on
            // both sides. Example: text 100 wide, height 20, padding 4 gives 100 + 20 + 8 = 128,
            // then 132 after PADDING; the height becomes 24.
            mContentWidth += (mContentHeight + mLeftRightPadding * 2);
        }
        mContentHeight += PADDING * 2;
        mContentWidth += PADDING * 2;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED || widthSpecMode == MeasureSpec.AT_MOST) {
            width = mContentWidth;
        } else {
            width = mContentWidth;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.AT_MOST) {
            height = mContentHeight;
        } else {
            height = mContentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mMidDrawPainter == null) {
            // Created once, with the vertical centre taken at the first draw; later height changes
            // do not rebuild it.
            mMidDrawPainter = new MidDrawPainter(mPaint, getHeight() / 2.0f, false);
        }

        // Centres the content horizontally: a width of 200 and content width of 132 start drawing
        // at 34.
        float startDrawX = (getWidth() - mContentWidth) >> 1;

        if (!TextUtils.isEmpty(mPreTextStr)) {
            mMidDrawPainter.drawText(mPreTextStr, startDrawX, canvas);
            startDrawX += mPaint.measureText(mPreTextStr);
        }

        if (mBitmap != null) {
            startDrawX += mLeftRightPadding;
            // mContentHeight here already includes PADDING, so the square drawn is that tall and
            // vertically centred in the view.
            mBitmapDrawRect.set(startDrawX, (getHeight() - mContentHeight) >> 1,
                    startDrawX + mContentHeight, (getHeight() + mContentHeight) >> 1);
            canvas.drawBitmap(mBitmap, mBitmapRect, mBitmapDrawRect, null);
            startDrawX += mContentHeight + mLeftRightPadding;
        }

        if (!TextUtils.isEmpty(mEndTextStr)) {
            mMidDrawPainter.drawText(mEndTextStr, startDrawX, canvas);
        }
    }

    private void initTextPaint() {
        if (mPaint == null) {
            mPaint = new TextPaint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setDither(true);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(getTextSize());
        }
    }

    /**
     * Re-splits only when the text or the position changed, or when no text is stored yet. Callers
     * must pass a non-negative position; only the upper end is clamped.
     */
    private void apartContent(String text, int position) {
        if (text == null) {
            text = "";
        }
        if (mText == null || position != mBitmapDrawPosition || !text.equals(mText)) {
            mBitmapDrawPosition = position;
            mText = text;
            int pos = mBitmapDrawPosition;
            //保护机制
            if (pos > mText.length()) {
                pos = mText.length();
            }
            mPreTextStr = mText.substring(0, pos);
            mEndTextStr = mText.substring(pos, mText.length());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Keeps the current insertion position, so the split follows every text change, including
        // those made by TextView itself.
        apartContent((text == null ? "" : text.toString()), mBitmapDrawPosition);
    }
}
