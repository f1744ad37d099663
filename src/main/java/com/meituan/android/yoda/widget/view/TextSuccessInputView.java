/*
 * Draws a one-line code entry field: optional fixed head text, a row of input boxes inside one
 * rounded outline, and optional fixed tail text, all centred in the view. Input from the soft
 * keyboard (through the custom InputConnection), from hardware keys and from taps all edits the
 * same state: mMidStrArray holds the typed characters, packed from index 0 to mMidStrLength - 1,
 * and mCurrentFocusIndex is the cursor position, from 0 to the box count. onMeasure sizes the row
 * and scales it down when it is wider than the screen. onDraw paints the row, saves tap regions in
 * mFramePositions and keeps redrawing itself while focused so the cursor blinks. Callers set it up
 * through the chained builder methods; midTextLength must be called before any input or cursor is
 * handled, because it creates the box array and the frame and cursor paints.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.util.BitmapUtil;
import com.meituan.android.yoda.util.SafeTypedArray;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * @desc 支持输入成功类型的输入view
 */
public class TextSuccessInputView extends BaseView {
    public static final String TAG = TextSuccessInputView.class.getSimpleName();

    // 线程池
    public ExecutorService mExecutorService = Jarvis.newSingleThreadExecutor("yoda-loadResource");
    // 字符间间距
    public float mTextSpace = 6;
    public float mMinTextSpace = 3;
    // 字符大小
    public float mTextSize = 25;
    public float mMinTextSize = 16;

    public float mScreenWidth = 0;
    /**
     * Pixels the cursor reaches above and below the text height; onMeasure also adds it to the
     * text height when the frame height is raised to fit the text.
     */
    public int cursorHeightOffset = 10;

    // 字符高度
    public float mTextHeight = 0;

    // 虚线框
    // 虚线框间间距
    public float mFrameSpace = 10;
    // 虚线框宽度
    public float mFrameWidth = 28;
    public float mFrameHeight = 41;
    public float mFrameRadius = 4;
    /**
     * Starts as 1 and becomes pixels in init; the frame paint's stroke width is set from it.
     */
    public float FRAME_STROKE_WIDTH = 1;

    /**
     * Starts as 2 and is rebuilt in init as dp2px(2) plus the largest of the four view paddings;
     * onMeasure adds it twice to each wrap-content dimension.
     */
    public float mPadding = 2 * FRAME_STROKE_WIDTH;

    // 光标宽度
    public float mCursorWidth = 2;

    public int mCursorColor;
    public int mFrameColor;
    public String mHeadStr;
    public String[] mHeadStrArray;
    public String[] mMidStrArray;
    public String mTailStr;
    public String[] mTailStrArray;
    public Paint mFramePaint;
    public Paint mCursorPaint;
    public TextPaint mTextPaint;
    public RectF mFrameRect;
    /**
     * One tap region per cursor position, so length is box count + 1. onDraw fills it and
     * processTouchEvent hit-tests it.
     */
    public RectF[] mFramePositions;

    // 绘制宽度
    public float mDrawWidth = 0;
    /**
     * Frame height plus vertical padding; onDraw uses it to find the top of the outline.
     */
    public float mDrawHeight = 0;

    public volatile Bitmap mPwdBitmap;
    public Rect mPwdBitmapRect;
    /**
     * Side of the square the password star is drawn into, set by loadPwdResource to a quarter of
     * the box width.
     */
    public float mPwdWH;
    public RectF mPwdDrawRectF = new RectF();
    /**
     * Set with mPwdBitmap as volatile so the UI thread and the loader thread agree on whether a
     * load is pending.
     */
    public volatile boolean mPwdResourceLoading = false;

    // 光标闪烁
    public long mStartBlinkTime;
    public int mDefaultInputType = InputType.TYPE_CLASS_PHONE;
    // 控制默认输入下 是否需要用圆点显示
    public boolean mShowPwdStyle = false;

    // listeners
    public IEventParamCallback<String> mContentInputListener;
    public IEventParamCallback<Boolean> mInputCompleteListener;
    public IEventCallback mKeyEnterListener;

    // 是否有焦点
    public int mCurrentFocusIndex = 0;
    /**
     * Number of filled boxes. Filled entries always sit at the front of mMidStrArray, so entries
     * from this index on are null.
     */
    public int mMidStrLength;
    public boolean mIsFocused = false;
    public boolean mAutoHideIMEWhenCompleted = false;
    // 控制是否在 view获取焦点后 主动调出ime
    public boolean mAutoShowIME = false;

    /**
     * Screen-to-measured-width ratio, computed once on the first measure pass that overflows the
     * screen and reused after that.
     */
    public float ratioCached = 0;

    /**
     * This constructor skips initTheme, so the cursor and frame colours stay 0 and mTextSize stays
     * 25 raw pixels instead of being converted from sp.
     */
    public TextSuccessInputView(Context context) {
        super(context);
        init();
    }

    public TextSuccessInputView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.yodaTextInputViewStyle);
    }

    /**
     * initTheme has to run before init: init builds the text paint with mTextSize, and initTheme
     * converts that size to pixels first.
     */
    public TextSuccessInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTheme(context, attrs, defStyleAttr);
        init();
    }

    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        // NewYodaConfig优先，UIConfig只有在没有使用NewYodaConfig的情况下才能启用
        if (!UIConfigEntrance.get().usingNewConfigAPI()) {
            mCursorColor = UIConfigEntrance.get().getCursorColor();
            mFrameColor = UIConfigEntrance.get().getFrameColor();
        } else {
            SafeTypedArray ta = SafeTypedArray.newInstance(context, attrs, R.styleable.YodaBase,
                    defStyleAttr, R.style.YodaBase_TextInputView);

            mCursorColor = ta.getColor(R.styleable.YodaBase_yodaCursorColor,
                    Utils.getColor(R.color.yoda_default_cursor_color));
            mFrameColor = ta.getColor(R.styleable.YodaBase_yodaFrameColor,
                    Utils.getColor(R.color.yoda_default_frame_color));
            // The typed array has to be recycled once both colours have been read.
            ta.recycle();
        }
        mTextSize = Utils.sp2px(mTextSize);
    }

    private void init() {
        // The blink phase counts from this time; onDraw shows the cursor during every even 500 ms
        // period after it.
        mStartBlinkTime = System.currentTimeMillis();
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(mTouchListener);
        setOnFocusChangeListener(mFocusChangeListener);
        // Every size field starts out in dp and is converted to pixels here, once. Calling init
        // again would scale the values a second time.
        mTextSpace = Utils.dp2px(mTextSpace);
        mFrameSpace = Utils.dp2px(mFrameSpace);
        mFrameWidth = Utils.dp2px(mFrameWidth);
        mFrameHeight = Utils.dp2px(mFrameHeight);
        mFrameRadius = Utils.dp2px(mFrameRadius);
        FRAME_STROKE_WIDTH = Utils.dp2px(FRAME_STROKE_WIDTH);
        mCursorWidth = Utils.dp2px(mCursorWidth);
        // The largest single side padding is used on all four sides. For example, padding 8/4/4/4
        // px gives dp2px(2) + 8.
        mPadding = Utils.dp2px(mPadding) + Math.max(getPaddingBottom(), Math.max(getPaddingTop(),
                Math.max(getPaddingLeft(), getPaddingRight())));

        // onMeasure compares the measured width against this display width to decide whether to
        // shrink.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            mScreenWidth = wm.getDefaultDisplay().getWidth();
        }

        initTextPaint();
    }

    /**
     * 固定文字头
     *
     * @param headStr
     * @return
     */
    public TextSuccessInputView headText(String headStr) {
        // Empty or null text is ignored, so passing it leaves any earlier head in place.
        if (TextUtils.isEmpty(headStr)) {
            return this;
        }
        mHeadStr = headStr;
        char[] headCharArray = mHeadStr.toCharArray();
        // Each char becomes its own string so measuring and drawing can space the characters one
        // by one.
        mHeadStrArray = new String[headCharArray.length];
        for (int i = 0; i < headCharArray.length; i++) {
            mHeadStrArray[i] = String.valueOf(headCharArray[i]);
        }
        // 更新textPaint
        initTextPaint();
        return this;
    }

    /**
     * 设置中间可输入文本框个数
     *
     * @param length
     * @return
     */
    public TextSuccessInputView midTextLength(int length) {
        // A non-positive count leaves the current boxes unchanged.
        if (length <= 0) {
            return this;
        }
        // Any typed characters are dropped because a new array is allocated; mMidStrLength and
        // mCurrentFocusIndex are left as they were.
        mMidStrArray = new String[length];
        // The extra slot is the tap region for the cursor position after the last box.
        mFramePositions = new RectF[length + 1];
        // 更新paint
        if (mFramePaint == null) {
            // new init
            initFramePaint();
        }
        return this;
    }

    /**
     * 固定文字尾
     *
     * @param tailStr
     * @return
     */
    public TextSuccessInputView tailText(String tailStr) {
        if (TextUtils.isEmpty(tailStr)) {
            return this;
        }
        mTailStr = tailStr;
        char[] tailCharArray = mTailStr.toCharArray();
        mTailStrArray = new String[tailCharArray.length];
        for (int i = 0; i < tailCharArray.length; i++) {
            mTailStrArray[i] = String.valueOf(tailCharArray[i]);
        }
        initTextPaint();
        return this;
    }

    /**
     * 设置键盘输入类型 默认：电话号码键盘 参考InputType
     *
     * @param inputType
     * @return
     */
    public TextSuccessInputView inputType(int inputType) {
        // The value is reported to the IME in onCreateInputConnection. TYPE_CLASS_PHONE and
        // TYPE_CLASS_NUMBER also make processIMEInput reject non-numeric input.
        mDefaultInputType = inputType;
        // 密码输入需要加载pwd资源图
        if (isPwdInput()) {
            // The star bitmap loads in the background, so it is usually ready before the first
            // typed character is drawn.
            initPwdResource();
        }
        return this;
    }

    /**
     * 监听输入实时内容
     *
     * @param inputListener
     * @return
     */
    public TextSuccessInputView setContentInputListener(IEventParamCallback<String> inputListener) {
        this.mContentInputListener = inputListener;
        return this;
    }

    /**
     * Pwd 模式
     */
    public TextSuccessInputView pwdStyle() {
        // Keeps the current input type but draws a star instead of each character.
        mShowPwdStyle = true;
        initPwdResource();
        return this;
    }

    public TextSuccessInputView reLayout() {
        // 调用requestLayout
        requestLayout();
        return this;
    }

    /**
     * True when every box holds a character. It is also true when no boxes were set up.
     */
    public boolean isValid() {
        if (mMidStrArray != null) {
            for (String tmpStr : mMidStrArray) {
                if (tmpStr == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the full head and tail strings, even where onMeasure cut the displayed arrays down to
     * 20 characters. StringBuilder adds an empty box as the text "null", so check isValid when a
     * complete value is needed.
     */
    public String getFullStr() {
        StringBuilder builder = new StringBuilder();
        if (mHeadStr != null) {
            builder.append(mHeadStr);
        }
        if (mMidStrArray != null) {
            for (String midStr : mMidStrArray) {
                builder.append(midStr);
            }
        }
        if (mTailStr != null) {
            builder.append(mTailStr);
        }
        return builder.toString();
    }

    /**
     * view 获取焦点时 主动调出ime
     *
     * @return
     */
    public TextSuccessInputView autoShowIMEWhenFocused() {
        mAutoShowIME = true;
        // When the view already has focus, no focus-change callback will come, so the keyboard is
        // requested here.
        if (this.isFocused()) {
            showIMEDelayed();
        }
        return this;
    }

    /**
     * 完成输入后 自动收起ime
     *
     * @param autoHideWhenCompleted
     * @return
     */
    public TextSuccessInputView autoHideIMEWhenCompleted(boolean autoHideWhenCompleted) {
        mAutoHideIMEWhenCompleted = autoHideWhenCompleted;
        return this;
    }

    /**
     * 输入完成监听
     *
     * @param listener
     * @return
     */
    public TextSuccessInputView setInputCompleteListener(IEventParamCallback<Boolean> listener) {
        mInputCompleteListener = listener;
        return this;
    }

    public TextSuccessInputView setKeyEnterListener(IEventCallback listener) {
        mKeyEnterListener = listener;
        return this;
    }

    /**
     * Has no effect when no boxes exist; otherwise it empties every box, moves the cursor home and
     * redraws.
     */
    public TextSuccessInputView clearInput() {
        if (mMidStrArray != null) {
            for (int i = 0; i < mMidStrArray.length; i++) {
                mMidStrArray[i] = null;
            }
            mMidStrLength = 0;
            mCurrentFocusIndex = 0;
            invalidate();
        }
        return this;
    }

    /**
     * Hides the keyboard and ends any IME composition still open on this view's connection.
     */
    public void recycle() {
        ViewUtil.hideKeyboard(this);
        mInputConnection.finishComposingText();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 根据不同属性的长度，计算整体长度
        if (mHeadStrArray == null && mMidStrArray == null && mTailStrArray == null) {
            // With no head, boxes or tail configured, the current draw width and frame height go
            // straight to the base measurement.
            super.onMeasure((int) (mDrawWidth + 0.5), (int) (mFrameHeight + 0.5));
        } else {
            mDrawWidth = 0;
            // 头文本长度
            if (mHeadStrArray != null) {
                // Text of 20 or more characters is cut to 20, with the last three replaced by
                // dots: 25 characters become 17 plus "...". The field itself is replaced, so
                // onDraw draws the cut-down array.
                if (mHeadStrArray.length >= 20) {
                    // 只展示前20个字符
                    mHeadStrArray = Arrays.copyOf(mHeadStrArray, 20);
                    mHeadStrArray[17] = ".";
                    mHeadStrArray[18] = ".";
                    mHeadStrArray[19] = ".";
                }
                for (String headStr : mHeadStrArray) {
                    // Adds the width of each character, then one mTextSpace per gap between
                    // characters.
                    mDrawWidth += mTextPaint.measureText(headStr, 0, 1);
                }
                mDrawWidth += (mTextSpace * (mHeadStrArray.length - 1));
            }
            // 中间输入文本长度
            if (mMidStrArray != null) {
                // Boxes contribute their combined width plus one mFrameSpace on each side. For
                // example, 4 boxes of 28 dp with 10 dp spacing give 112 + 20 = 132 dp.
                mDrawWidth += (mFrameWidth * mMidStrArray.length + 2 * mFrameSpace);
            }

            // 尾文本长度
            if (mTailStrArray != null) {
                if (mTailStrArray.length >= 20) {
                    // 只展示前20个字符
                    mTailStrArray = Arrays.copyOf(mTailStrArray, 20);
                    mTailStrArray[17] = ".";
                    mTailStrArray[18] = ".";
                    mTailStrArray[19] = ".";
                }
                for (String tailStr : mTailStrArray) {
                    mDrawWidth += mTextPaint.measureText(tailStr, 0, 1);
                }
                mDrawWidth += (mTextSpace * (mTailStrArray.length - 1));
            }

            // 头尾与中间文本框的间隙
            if (mMidStrArray != null && mHeadStrArray != null) {
                mDrawWidth += mFrameSpace;
            }

            if (mMidStrArray != null && mTailStrArray != null) {
                mDrawWidth += mFrameSpace;
            }

            mDrawWidth = mDrawWidth + getPaddingLeft() + getPaddingRight();
            mDrawHeight = (mFrameHeight) + getPaddingBottom() + getPaddingTop();

            int width;
            int height;
            //校验mode
            int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);

            // Wrap-content and unspecified modes take the content size plus mPadding on each side.
            // EXACTLY keeps the size the parent gave.
            if (MeasureSpec.AT_MOST == modeWidth || MeasureSpec.UNSPECIFIED == modeWidth ) {
                width = (int) (mDrawWidth + 0.5 + mPadding * 2);
            }

            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.AT_MOST == modeHeight || MeasureSpec.UNSPECIFIED == modeHeight) {
                height = (int) (mDrawHeight + 0.5 + mPadding * 2);
            }

            // Only the contents shrink; the measured width passed on below stays the overflowing
            // value. Each measure pass that still overflows applies the cached ratio again, with
            // text size and text spacing stopped at their minimum values. Example: screen 1080 and
            // width 1350 give a ratio of 0.8, so 60 px text becomes 48 px.
            if (width > mScreenWidth) {
                //修正字体和距离长度
                if (ratioCached == 0) {
                    ratioCached = mScreenWidth / width;
                }

                mTextSize *= ratioCached;
                if (mTextSize < Utils.dp2px(mMinTextSize)) {
                    mTextSize = Utils.dp2px(mMinTextSize);
                }
                mTextPaint.setTextSize(mTextSize);

                mTextSpace *= ratioCached;
                if (mTextSpace < Utils.dp2px(mMinTextSpace)) {
                    mTextSpace = Utils.dp2px(mMinTextSpace);
                }
                mFrameWidth *= ratioCached;
                // Boxes never get narrower than the text size, and never shorter than the text
                // height; when the frame height would drop below the text height, it becomes text
                // height plus cursorHeightOffset.
                if (mFrameWidth < mTextSize) {
                    mFrameWidth = mTextSize;
                }
                mFrameHeight *= ratioCached;
                if (mFrameHeight < mTextHeight) {
                    mFrameHeight = mTextHeight + cursorHeightOffset;
                }
                mFrameSpace *= ratioCached;
                mDrawHeight *= ratioCached;
                mCursorWidth *= ratioCached;
                cursorHeightOffset *= ratioCached;
            }

            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // view 宽度 计算后
        float startX = (getWidth() - mDrawWidth) / 2F;
        // 垂直居中和判空,如果TextPaint存在则按照文字高度居中,否则正常居中
        float startY = (getHeight() + mTextHeight) / 2F;
        Rect r = new Rect();
        getDrawingRect(r);
        if (mTextPaint != null) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // A baseline at the rectangle's centre minus half of (fontMetrics.top +
            // fontMetrics.bottom) places the glyph box in the vertical middle of the view.
            startY = (r.bottom + r.top - fontMetrics.bottom - fontMetrics.top) / 2F;
        }
        float verT = (getHeight() - mDrawHeight) / 2F;
        int i;
        // 绘制文本
        if (mHeadStrArray != null) {
            for (i = 0; i < mHeadStrArray.length; i++) {
                if (i != 0) {
                    startX += mTextSpace;
                }
                float currentStrWidth = mTextPaint.measureText(mHeadStrArray[i]);
                // The text paint is CENTER-aligned, so each character is drawn at the centre of
                // its measured width.
                canvas.drawText(mHeadStrArray[i], startX + currentStrWidth / 2F, startY, mTextPaint);
                startX = startX + currentStrWidth;
            }
        }

        if (mHeadStrArray != null && mMidStrArray != null) {
            // 计算头文本和中间输入文本框的间隙
            startX += mFrameSpace;
        }
        // 绘制输入文本框
        int midStrLength;
        float lineY;
        Canvas tmpCanvas;
        if (mMidStrArray != null) {
            // 绘制外部框
            tmpCanvas = canvas;
            midStrLength = mMidStrArray.length;
            lineY = verT;
            // 绘制输入边框
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The outline is as wide as the boxes plus one mTextSpace margin on each side; the
                // spacing in onMeasure uses mFrameSpace.
                tmpCanvas.drawRoundRect(startX, lineY, startX + midStrLength * mFrameWidth + 2 * mTextSpace,
                        verT + mFrameHeight, mFrameRadius, mFrameRadius, mFramePaint);
            } else {
                //普通if圆角
                if (mFrameRect == null) {
                    mFrameRect = new RectF();
                }
                mFrameRect.set(startX, lineY, startX + midStrLength * mFrameWidth + 2 * mTextSpace, verT + mFrameHeight);
                // Below Lollipop, the overload taking float coordinates is not available, so a
                // reused RectF is passed instead.
                tmpCanvas.drawRoundRect(mFrameRect, mFrameRadius, mFrameRadius, mFramePaint);
            }
            // view的高度是确定的，x轴的调整
            startX += mTextSpace;
            // Region 0 runs from the outline's left edge to the middle of the first box, and is
            // rebuilt on every draw.
            mFramePositions[0] = new RectF(startX - mTextSpace, lineY, startX + mFrameWidth / 2F, lineY + mFrameHeight);
            if (mIsFocused && mCurrentFocusIndex == 0) {
                // 绘制光标
                if ((int) Math.pow(-1, (System.currentTimeMillis() - mStartBlinkTime) / 500) > 0) {
                    canvas.drawRect(startX - mTextSpace / 2F - mCursorWidth / 2F, (getHeight() - mTextHeight) / 2F - cursorHeightOffset,
                            startX - mTextSpace / 2F + mCursorWidth / 2F, (getHeight() + mTextHeight)
                                    / 2F + cursorHeightOffset, mCursorPaint);
                }
                // 需要闪烁 自己画不好画就invalidate()多了
                invalidate();
            }

            for (i = 0; i < mMidStrArray.length; i++) {
                if (mMidStrArray[i] != null) {
                    if (isPwdInput()) {
                        // 需要在加载资源图之后 才能进行绘制
                        if (mPwdBitmap != null) {
                            // The star square is centred in the box horizontally and in the whole
                            // view vertically.
                            mPwdDrawRectF.set(startX + (mFrameWidth - mPwdWH) / 2F, (getHeight() - mPwdWH) / 2F,
                                    startX + mPwdWH + (mFrameWidth - mPwdWH) / 2F, (getHeight() + mPwdWH) / 2F);
                            canvas.drawBitmap(mPwdBitmap, mPwdBitmapRect, mPwdDrawRectF, null);
                        }
                    } else {
                        canvas.drawText(mMidStrArray[i], startX + mFrameWidth / 2F, startY, mTextPaint);
                    }
                }
                if (mIsFocused) {
                    // The cursor for position i sits half a text gap left of box i's left edge;
                    // position 0 is drawn before the loop.
                    if (i != 0 && mCurrentFocusIndex == i) {
                        // 绘制光标
                        if ((int) Math.pow(-1, (System.currentTimeMillis() - mStartBlinkTime) / 500) > 0) {
                            canvas.drawRect(startX - mTextSpace / 2F - mCursorWidth / 2F, (getHeight() - mTextHeight
                                    ) / 2F - cursorHeightOffset, startX - mTextSpace / 2F + mCursorWidth / 2F, (getHeight()
                                    + mTextHeight) / 2F + cursorHeightOffset, mCursorPaint);
                        }
                        invalidate();
                    }
                }

                // Region i is one box wide and centred on the boundary between boxes i-1 and i, so
                // tapping near a boundary puts the cursor there. These regions are created on the
                // first draw only and then kept.
                if (i != 0 && mFramePositions[i] == null) {
                    mFramePositions[i] = new RectF(startX - mFrameWidth / 2F, lineY, startX + mFrameWidth / 2F, lineY + mFrameHeight);
                }
                startX = startX + mFrameWidth;
            }
            if (mFramePositions[mMidStrArray.length] == null) {
                // The last region runs from the middle of the last box to mFrameSpace past its
                // right edge, and selects the end position.
                mFramePositions[mMidStrArray.length] = new RectF(startX - mFrameWidth / 2F, lineY, startX + mFrameSpace, lineY + mFrameHeight);
            }
            if (mIsFocused && mCurrentFocusIndex == mMidStrArray.length) {
                // 绘制光标
                if ((int) Math.pow(-1, (System.currentTimeMillis() - mStartBlinkTime) / 500) > 0) {
                    canvas.drawRect(startX - mTextSpace / 2F - mCursorWidth / 2F, (getHeight() - mTextHeight
                            ) / 2F - cursorHeightOffset, startX - mTextSpace / 2F + mCursorWidth / 2F, (getHeight()
                            + mTextHeight) / 2F + cursorHeightOffset, mCursorPaint);
                }
                invalidate();
            }
            // 最后调整一下 超出幅度
            startX += mTextSpace;
        }

        if (mTailStrArray != null && mMidStrArray != null) {
            // 计算尾文本和中间输入文本框的间隙
            startX += mFrameSpace;
        }

        // 绘制尾文本
        if (mTailStrArray != null) {
            for (i = 0; i < mTailStrArray.length; i++) {
                if (i != 0) {
                    startX += mTextSpace;
                }
                float currentStrWidth = mTextPaint.measureText(mTailStrArray[i]);
                canvas.drawText(mTailStrArray[i], startX + currentStrWidth / 2F, startY, mTextPaint);
                startX += currentStrWidth;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Digit, delete, arrow and Enter key-downs are handled here first; any key not handled
        // falls through to normal dispatch.
        return processKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Both kinds of IME input lead to the same handlers as hardware keys: committed text goes to
     * processIMEInput, and key events go to processKeyEvent.
     */
    public BaseInputConnection mInputConnection =
            new BaseInputConnection(this, false) {
                @Override
                public boolean commitText(CharSequence text, int newCursorPosition) {
                    return processIMEInput(text);
                }

                @Override
                public boolean sendKeyEvent(KeyEvent event) {
                    // keyCode 7-16
                    return processKeyEvent(event) || super.sendKeyEvent(event);
                }
            };

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // IME_FLAG_NO_EXTRACT_UI stops the IME from opening its full-screen extract editor, so the
        // boxes stay visible.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = mDefaultInputType;
        return mInputConnection;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets the IME attach to this view even though it is not an EditText.
        return true;
    }

    private boolean processKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so each key counts once and its ACTION_UP falls through to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                // 0
                return processIMEInput("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                // 1
                return processIMEInput("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                // 2
                return processIMEInput("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                // 3
                return processIMEInput("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                // 4
                return processIMEInput("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                // 5
                return processIMEInput("5");


            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                // 6
                return processIMEInput("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                // 7
                return processIMEInput("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                // 8
                return processIMEInput("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                // 9
                return processIMEInput("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // 删除
                return processDeleteEvent();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // right
                if (mCurrentFocusIndex < mMidStrLength) {
                    // Right moves the cursor one step, up to the filled count.
                    mCurrentFocusIndex++;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // left
                if (mCurrentFocusIndex != 0) {
                    mCurrentFocusIndex--;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // 回车
                if (isValid()) {
                    if (mKeyEnterListener != null) {
                        mKeyEnterListener.onEvent();
                    }
                }
                return true;
            }
        }

        // False lets the caller pass unhandled keys on to the default dispatch.
        return false;
    }

    private boolean processIMEInput(CharSequence inputStr) {
        // Returns false when no boxes exist, so the input is reported as not handled.
        if (mMidStrArray == null) {
            return false;
        }

        // Phone and number input types accept only what Utils.isPureNumber passes; anything else
        // is dropped and reported as not handled.
        if ((mDefaultInputType == InputType.TYPE_CLASS_PHONE
                || mDefaultInputType == InputType.TYPE_CLASS_NUMBER)
                && !Utils.isPureNumber(inputStr)) {
            return false;
        }

        String allInputStr = inputStr.toString();

        // The listener gets the raw input before the capacity check, so it is called even when
        // every box is already full.
        if (mContentInputListener != null) {
            mContentInputListener.onEvent(allInputStr);
        }

        // 实际写入的字符个数，不超过剩余空位
        int strLength = 0;
        try {
            // With every box full, the input is dropped but still reported as consumed.
            if (mMidStrArray.length == mMidStrLength) {
                return true;
            }
            // Only as many characters as there are free boxes are written. For example, 6 boxes
            // with 4 filled and an input of "123" writes just "12".
            if (mMidStrArray.length - mMidStrLength < inputStr.length()) {
                strLength = mMidStrArray.length - mMidStrLength;
            } else {
                strLength = inputStr.length();
            }

            // Moves the filled entries from the cursor onward right by the insert length, going
            // from the end backwards so no entry is overwritten before it is moved. Example:
            // [1,2,3,_], cursor 1, input "9" becomes [1,_,2,3] and then [1,9,2,3].
            for (int j = mMidStrLength - 1; j >= mCurrentFocusIndex; j--) {
                mMidStrArray[j + strLength] = mMidStrArray[j];
            }

            for (int j = 0; j < strLength; j++) {
                mMidStrArray[mCurrentFocusIndex + j] = String.valueOf(inputStr.charAt(j));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
        // 最后一个验证码也输入完之后 这时调用complete回调
        if (mInputCompleteListener != null && isValid()) {
            // 有界面在 输入完成后 立即隐藏键盘
            if (mAutoHideIMEWhenCompleted) {
                ViewUtil.hideKeyboard(this);
                // Marks the view unfocused so the blinking cursor stops once input is complete.
                mIsFocused = false;
            }
            mInputCompleteListener.onEvent(true);
        }
        // Both counters move past the inserted characters, so the cursor ends just after them.
        mMidStrLength += strLength;
        mCurrentFocusIndex += strLength;
        return true;
    }

    private boolean processDeleteEvent() {
        // With the cursor at position 0 there is nothing before it to delete, and the key is
        // consumed.
        if (mCurrentFocusIndex == 0) {
            // 头部默认限制删除
            return true;
        }
        // 判断是否超过界限
        if (mCurrentFocusIndex > mMidStrLength) {
            // Pulls a cursor that is past the filled entries back to the end of the typed text.
            mCurrentFocusIndex = mMidStrLength;
        }
        if (mMidStrArray[mCurrentFocusIndex - 1] != null) {
            // 正常删除
            for (int i = mCurrentFocusIndex - 1; i < mMidStrLength - 1; i++) {
                mMidStrArray[i] = mMidStrArray[i + 1];
            }
            if (mInputCompleteListener != null) {
                // 删除后通知界面输入未完成
                mInputCompleteListener.onEvent(false);
            }
            mMidStrArray[mMidStrLength - 1] = null;
            mMidStrLength--;
            mCurrentFocusIndex = mCurrentFocusIndex - 1;
            invalidate();
        } else {
            return true;
        }
        return true;
    }

    public OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return handleViewTouch(TextSuccessInputView.this, v, event);
        }
    };

    public static boolean handleViewTouch(TextSuccessInputView textInputView, View v, MotionEvent event) {
        // Only ACTION_DOWN is handled: it takes focus and tries to place the cursor, and any later
        // touch events are not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得焦点
            textInputView.requestFocus();
            // 监听点击事件 计算 焦点
            return textInputView.processTouchEvent(event.getX(), event.getY());
        }
        return false;
    }

    private boolean processTouchEvent(float x, float y) {
        if (mFramePositions != null) {
            for (int i = 0; i < mFramePositions.length; i++) {
                if (mFramePositions[i] != null) {
                    RectF rectF = mFramePositions[i];
                    if (x >= rectF.left && x <= rectF.right
                            && y >= rectF.top && y <= rectF.bottom) {
                        // A tap past the typed text puts the cursor at the end of the typed text
                        // instead, so there is never a gap in the array.
                        mCurrentFocusIndex = i < mMidStrLength ? i : mMidStrLength;
                        // 重绘界面
                        invalidate();

                        ViewUtil.showKeyboard(this);
                        mIsFocused = true;
                        // Restarting the blink clock means elapsed time is 0 and (-1)^0 = 1, so
                        // the cursor shows right away after a tap.
                        mStartBlinkTime = System.currentTimeMillis();
                        return true;
                    }
                }
            }
        }
        // False when no regions exist yet (before the first draw) or the tap missed them all, so
        // the touch is not consumed.
        return false;
    }

    // focus 状态监听包括回调，需要注意
    public OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            handleFocusChange(TextSuccessInputView.this, v, hasFocus);
        }
    };

    public static void handleFocusChange(TextSuccessInputView textInputView, View v, boolean hasFocus) {
        // The focus flag decides whether onDraw shows the cursor and keeps its redraw loop going.
        textInputView.mIsFocused = hasFocus;
        // On gaining focus with auto-show set, the blink clock restarts and the keyboard is
        // requested after a delay. Losing focus always hides the keyboard.
        if (textInputView.mIsFocused && textInputView.mAutoShowIME) {
            textInputView.mStartBlinkTime = System.currentTimeMillis();
            textInputView.showIMEDelayed();
        } else if (!textInputView.mIsFocused) {
            ViewUtil.hideKeyboard(textInputView);
        }
        if (hasFocus) {
            //记录MV
            StatisticsModel.create(textInputView).writeME();
        }

        // refresh view
        textInputView.invalidate();
    }

    private void initTextPaint() {
        // Runs only once. mTextHeight is measured at that point, and later size changes go
        // straight to setTextSize.
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);
            // The text paint is CENTER-aligned, so onDraw passes each glyph's centre x, not its
            // left edge.
            mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setDither(true);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(mTextSize);
            mTextHeight = ViewUtil.getTextHeight(mTextPaint);
        }
    }

    /**
     * Besides the frame paint, it makes sure the text and cursor paints exist, since onDraw uses
     * all three once the boxes exist.
     */
    private void initFramePaint() {
        if (mFramePaint == null) {
            mFramePaint = new Paint();
            mFramePaint.setColor(mFrameColor);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(FRAME_STROKE_WIDTH);
            mFramePaint.setDither(true);
            mFramePaint.setAntiAlias(true);
        }

        // check TextPaint exist
        initTextPaint();
        // check cursorPaint exist
        initCursorPaint();
    }

    private void initCursorPaint() {
        if (mCursorPaint == null) {
            mCursorPaint = new Paint();
            mCursorPaint.setColor(mCursorColor);
            mCursorPaint.setStyle(Paint.Style.FILL);
            mCursorPaint.setDither(true);
            mCursorPaint.setStrokeCap(Paint.Cap.SQUARE);
            mCursorPaint.setAntiAlias(true);
        }
    }

    private void initPwdResource() {
        // Unsynchronized fast check. The synchronized re-check below makes sure only one load is
        // queued when calls overlap.
        if (mPwdBitmap != null || mPwdResourceLoading) {
            // 有缓存，或者加载中 不加载
            return;
        }
        synchronized (this) {
            if (mPwdBitmap != null || mPwdResourceLoading) {
                // 双重判断
                return;
            }
            // The flag is set inside the lock, before the task is queued, so a call arriving
            // during the load returns early.
            mPwdResourceLoading = true;
            mExecutorService.execute(new Runnable() {
                @Override
                public final void run() {
                    loadPwdResource(TextSuccessInputView.this);
                }
            });
        }
    }

    /**
     * Runs on the executor thread. onDraw skips the star until mPwdBitmap is set, which happens
     * after its size is known, and a redraw is posted once it is.
     */
    public static void loadPwdResource(TextSuccessInputView textInputView) {
        // 由本地资源生成着色后的pwd bitmap
        Bitmap pwdBitmap = BitmapUtil.tintBitmap(
                BitmapFactory.decodeResource(textInputView.getResources(), R.drawable.yoda_pwd_star),
                UIConfigEntrance.get().getCursorColor());
        // The source rect is set before the volatile write of mPwdBitmap, so onDraw sees it once
        // the bitmap is visible.
        if (pwdBitmap != null) {
            textInputView.mPwdBitmapRect = new Rect(0, 0, pwdBitmap.getWidth(), pwdBitmap.getHeight());
        }
        // The star gets a quarter of the box width: a 28 dp box gives a 7 dp star.
        textInputView.mPwdWH = textInputView.mFrameWidth / 4;
        textInputView.mPwdBitmap = pwdBitmap;
        // The flag is cleared even when decoding returned null, so a later call can try loading
        // again.
        textInputView.mPwdResourceLoading = false;
        // postInvalidate rather than invalidate, because this runs on the executor thread and not
        // the UI thread.
        textInputView.postInvalidate();
    }

    private boolean isPwdInput() {
        // Compares for equality, so only an input type exactly equal to one of the two password
        // variation constants switches on star drawing, and so does pwdStyle.
        return mShowPwdStyle || mDefaultInputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD || mDefaultInputType == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    public static void showKeyboardDelayed(TextSuccessInputView textInputView) {
        ViewUtil.showKeyboard(textInputView);
    }

    private void showIMEDelayed() {
        // The keyboard request waits 200 ms on the view's message queue after focus or setup.
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                showKeyboardDelayed(TextSuccessInputView.this);
            }
        }, 200L);
    }
}
