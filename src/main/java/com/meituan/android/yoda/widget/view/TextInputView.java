/*
 * Draws a fixed-length code entry box and turns key and soft-keyboard input into one character per
 * cell. Optional head and tail labels sit on either side of a row of cells, drawn as rounded
 * frames or as underlines. Callers set it up through chained builder methods; midTextLength
 * allocates the cells and the paints that drawing needs, and the size setters only change fields,
 * so reLayout is what requests a remeasure. Hardware keys arrive through dispatchKeyEvent and
 * soft-keyboard text through mInputConnection; both lead into the processIMEInput overloads or
 * processDeleteEvent, which write mMidStrArray at mCurrentFocusIndex and invalidate. Each onDraw
 * pass records the cell rectangles in mFramePositions, and the touch listener hit-tests those to
 * move focus.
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
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.util.BitmapUtil;
import com.meituan.android.yoda.util.MidDrawPainter;
import com.meituan.android.yoda.util.SafeTypedArray;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class TextInputView extends BaseView {
    public static final String TAG = TextInputView.class.getSimpleName();
    /**
     * 头尾文字的间距与字号
     */
    public float mTextSpace = 5f;
    public float mTextSize = 21f;
    /**
     * Vertical extent of the text paint's glyphs, set once when mTextPaint is created; onDraw uses
     * it to place the text baseline and the cursor bar.
     */
    public float mTextHeight = 0;
    /**
     * 文本框间隔
     */
    public float mFrameSpace = 10f;

    /**
     * 默认属性,请不要修改
     */
    public float mFrameWidth = 31f;
    public float mFrameHeight = 43f;
    public float mFrameRadius = 4f;
    public float mFrameBorderWidth = 1f;

    public int mFrameColor;
    public int mCursorColor;

    public int mFrameAlterColor;
    /**
     * Extra margin added on every side when the view sizes itself; init and setFrameBorderWidth
     * each reassign it.
     */
    public float mPadding = mFrameBorderWidth * 2;
    public float mCursorWidth = 2f;
    /**
     * Width of head labels, cells, tail labels and their gaps, plus the view's left and right
     * padding, as computed by onMeasure; onDraw centres the content with it.
     */
    public float mDrawWidth = 0;
    public float mDrawHeight = 0;

    public String mHeadStr;
    public String mTailStr;
    public String[] mHeadStrArray;
    /**
     * One entry per cell; null means the cell is empty, otherwise it holds a single character as a
     * String.
     */
    public String[] mMidStrArray;
    public String[] mTailStrArray;

    public TextPaint mTextPaint;
    public Paint mFramePaint;
    public Paint mCursorPaint;
    public Paint mFrameFilledColorPaint;

    /**
     * Screen rectangle of each cell from the latest onDraw; entries stay null until the first
     * draw, so touches before then hit nothing.
     */
    public RectF[] mFramePositions;
    /**
     * Reused rectangle for the pre-Lollipop drawRoundRect overload, which takes a RectF instead of
     * four floats.
     */
    public RectF mFrameRect;

    /**
     * 密码用的一些reource
     */
    public volatile Bitmap mPwdBitmap;
    public Rect mPwdBitmapRect;
    public RectF mPwdDrawRectF = new RectF();
    /**
     * Side of the square in which the password marker is centred, a quarter of the frame width
     * once the bitmap is loaded.
     */
    public float mPwdWH;
    /**
     * Set while the background load is queued or running, so repeated inputType or pwdStyle calls
     * do not start a second load.
     */
    public volatile boolean mPwdResourceLoading = false;
    public ExecutorService mExecutorService = Jarvis.newSingleThreadExecutor("yoda-loadResource");

    public int mDefaultInputType = InputType.TYPE_CLASS_PHONE;
    public int mDefaultInputStyleType = 0;
    public boolean mShowPwdStyle = false;
    /**
     * Cell that receives the next character and shows the cursor; input code keeps it between 0
     * and the last cell index.
     */
    public int mCurrentFocusIndex = 0;
    public boolean mIsFocused = false;

    public boolean mAutoHideIMEWhenCompleted = false;
    public boolean mAutoShowIME = false;


    public static final int INPUT_TYPE_ID_CARD = 524289;

    /**
     * Values for mDefaultInputStyleType: onDraw draws a rounded frame for 0 and a bottom line for
     * 1, and no frame for any other value.
     */
    public static final int ROUND_CORNOR_STYLE = 0;
    public static final int UNDER_LINE_STYLE = 1;

    public IEventParamCallback<String> mContentInputListener;
    public IEventParamCallback<Boolean> mInputCompleteListener;


    /**
     * Draws a cell's character at a given centre x; created lazily in onDraw with half the view
     * height as it is at that first draw.
     */
    public MidDrawPainter mMidDrawPainter;

    public TextInputView(Context context) {
        super(context);
        init();
    }

    public TextInputView(Context context, AttributeSet attrs) {
        // Falls back to the yodaTextInputViewStyle theme attribute so themed defaults apply when
        // inflated from XML.
        this(context, attrs, R.attr.yodaTextInputViewStyle);

    }

    public TextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTheme(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads colours either from UIConfigEntrance or, under the newer config API, from the YodaBase
     * styleable with library colour defaults; the text size always comes from the TextAppearance
     * styleable, defaulting to 21 sp.
     */
    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        if (!UIConfigEntrance.get().usingNewConfigAPI()) {
            mCursorColor = UIConfigEntrance.get().getCursorColor();
            mFrameColor = UIConfigEntrance.get().getFrameColor();
        } else {
            SafeTypedArray a = SafeTypedArray.newInstance(context, attrs,
                    R.styleable.YodaBase, defStyleAttr, R.style.YodaBase_TextInputView);
            mCursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor,
                    Utils.getColor(R.color.yoda_colorPrimary));
            mFrameColor = a.getColor(R.styleable.YodaBase_yodaFrameColor,
                    Utils.getColor(R.color.yoda_default_frame_color));
            a.recycle();
        }

        SafeTypedArray safeTypedArray = SafeTypedArray.newInstance(context, attrs, R.styleable.TextAppearance,
                defStyleAttr, R.style.YodaBase_TextInputView);
        mTextSize = safeTypedArray.getDimension(R.styleable.TextAppearance_android_textSize,
                Utils.sp2px(mTextSize));
        safeTypedArray.recycle();
    }

    /**
     * Makes the view focusable and clickable so it can receive keys and an input connection, then
     * converts the dp defaults to pixels once; values given later through setters are used as raw
     * pixels.
     */
    private void init() {
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(mTouchListener);
        setOnFocusChangeListener(mFocusChangeListener);

        mTextSpace = Utils.dp2px(mTextSpace);
        mFrameSpace = Utils.dp2px(mFrameSpace);
        mFrameWidth = Utils.dp2px(mFrameWidth);
        mFrameHeight = Utils.dp2px(mFrameHeight);
        mFrameRadius = Utils.dp2px(mFrameRadius);
        mFrameBorderWidth = Utils.dp2px(mFrameBorderWidth);
        mCursorWidth = Utils.dp2px(mCursorWidth);
        // Border margin plus the largest of the four view paddings; for example, a 2 px converted
        // border and paddings 8, 4, 0, 0 give 10.
        mPadding = Utils.dp2px(mPadding) + Math.max(getPaddingBottom(), Math.max(getPaddingTop(),
                Math.max(getPaddingLeft(), getPaddingRight())));
    }

    /**
     * Splits the label into one-character strings so each character can be measured and spaced
     * separately; an empty or null label leaves the previous one in place.
     */
    public TextInputView headText(String headText) {
        if (TextUtils.isEmpty(headText)) {
            return this;
        }

        this.mHeadStr = headText;
        char[] array = headText.toCharArray();
        mHeadStrArray = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            mHeadStrArray[i] = String.valueOf(array[i]);
        }
        initTextPaint();
        return this;
    }

    /**
     * Allocates the cells, all empty, plus their rectangles, and creates the frame, text and
     * cursor paints; a length of zero or less is ignored.
     */
    public TextInputView midTextLength(int length) {
        if (length <= 0) {
            return this;
        }
        mMidStrArray = new String[length];
        mFramePositions = new RectF[length];
        initFramePaint();
        return this;
    }

    public TextInputView tailText(String tailText) {
        if (TextUtils.isEmpty(tailText)) {
            return this;
        }
        this.mTailStr = tailText;
        char[] array = tailText.toCharArray();
        mTailStrArray = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            mTailStrArray[i] = String.valueOf(array[i]);
        }
        initTextPaint();
        return this;
    }

    /**
     * A password type also triggers the background load of the marker bitmap.
     */
    public TextInputView inputType(int inputType) {
        this.mDefaultInputType = inputType;
        if (isPwdInput()) {
            initPwdResource();
        }
        return this;
    }

    public TextInputView inputStyleType(int inputStyle) {
        this.mDefaultInputStyleType = inputStyle;
        return this;
    }

    /**
     * Forces password drawing regardless of the input type.
     */
    public TextInputView pwdStyle() {
        mShowPwdStyle = true;
        initPwdResource();
        return this;
    }

    public TextInputView setFrameHeight(float height) {
        this.mFrameHeight = height;
        return this;
    }

    public TextInputView setFrameWidth(float width) {
        this.mFrameWidth = width;
        return this;
    }

    public TextInputView setFrameRadius(float radius) {
        this.mFrameRadius = radius;
        return this;
    }

    /**
     * Resets mPadding to twice the new width, dropping the view-padding part init added, and
     * creates the frame paint if needed before setting its stroke.
     */
    public TextInputView setFrameBorderWidth(float frameBorderWidth) {
        this.mFrameBorderWidth = frameBorderWidth;
        mPadding = mFrameBorderWidth * 2;
        initFramePaint();
        mFramePaint.setStrokeWidth(frameBorderWidth);
        return this;
    }

    /**
     * Sets the frame paint only, not mFrameColor; in underline style onDraw recolours the paint
     * per cell from mFrameColor and mFrameAlterColor.
     */
    public TextInputView setFrameColor(int frameColor) {
        initFramePaint();
        mFramePaint.setColor(frameColor);
        return this;
    }

    public TextInputView setFrameAlterColor(int mFrameAlterColor) {
        this.mFrameAlterColor = mFrameAlterColor;
        return this;
    }

    /**
     * A colour of 0 is ignored, so an existing fill paint keeps its colour and no fill is added.
     */
    public TextInputView setFrameFilledColor(int frameFillColor) {
        if (frameFillColor != 0) {
            if (mFrameFilledColorPaint == null) {
                mFrameFilledColorPaint = new Paint();
            }
            mFrameFilledColorPaint.setColor(frameFillColor);
        }
        return this;
    }

    public TextInputView setFrameSpace(float frameSpace) {
        this.mFrameSpace = frameSpace;
        return this;
    }

    /**
     * Changes the paint's size but not mTextHeight, which was taken when the paint was first
     * created.
     */
    public TextInputView setTextSize(float textSize) {
        initTextPaint();
        mTextPaint.setTextSize(textSize);
        return this;
    }

    public TextInputView reLayout() {
        requestLayout();
        return this;
    }

    /**
     * True when every cell holds a character, or when no cells were allocated.
     */
    public boolean isValid() {
        if (mMidStrArray != null) {
            for (String s : mMidStrArray) {
                if (s == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins head label, cells and tail label in display order; StringBuilder writes an empty cell
     * as the text null.
     */
    public String getFullStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mHeadStr != null) {
            stringBuilder.append(mHeadStr);
        }
        if (mMidStrArray != null) {
            for (String s : mMidStrArray) {
                stringBuilder.append(s);
            }
        }
        if (mTailStr != null) {
            stringBuilder.append(mTailStr);
        }
        return stringBuilder.toString();
    }

    /**
     * If the view already has focus the keyboard is scheduled at once; otherwise the focus
     * listener schedules it later.
     */
    public TextInputView autoShowIMEWhenFocused() {
        mAutoShowIME = true;
        if (isFocused()) {
            showIMEDelayed();
        }
        return this;
    }

    public TextInputView autoHideIMEWhenCompleted(boolean autoHideIME) {
        this.mAutoHideIMEWhenCompleted = autoHideIME;
        return this;
    }

    public TextInputView setContentInputListener(IEventParamCallback<String> listener) {
        this.mContentInputListener = listener;
        return this;
    }

    public TextInputView setInputCompleteListener(IEventParamCallback<Boolean> listener) {
        this.mInputCompleteListener = listener;
        return this;
    }

    public IEventCallback mKeyEnterListener;

    public TextInputView setKeyEnterListener(IEventCallback listener) {
        this.mKeyEnterListener = listener;
        return this;
    }

    /**
     * 供外界调用的API
     */

    public TextInputView clearInput() {
        // Empties every cell and returns focus to the first one without calling the completion
        // listener.
        if (mMidStrArray != null) {
            for (int i = 0; i < mMidStrArray.length; i++) {
                mMidStrArray[i] = null;
            }
            mCurrentFocusIndex = 0;
            invalidate();
            return this;
        }
        return this;
    }

    /**
     * Hides the keyboard and ends any composing text the input method still holds on this
     * connection.
     */
    public void recycle() {
        ViewUtil.hideKeyboard(this);
        mInputConnection.finishComposingText();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With nothing configured the two values are handed to the superclass as raw ints, so they
        // carry no AT_MOST or EXACTLY mode bits.
        if (mHeadStrArray == null && mMidStrArray == null && mTailStrArray == null) {
            super.onMeasure((int) (mDrawWidth + 0.5), ((int) (mFrameHeight + 0.5)));
            return;
        }

        // Recomputed from zero each pass: for 6 cells, 31 px frames and 10 px gaps the cell part
        // is 6 × 31 + 5 × 10 = 236.
        mDrawWidth = 0;
        if (mHeadStrArray != null) {
            for (String s : mHeadStrArray) {
                mDrawWidth += mTextPaint.measureText(s, 0, 1);
            }
            // Gaps only between characters, so a label of n characters adds n − 1 spaces.
            mDrawWidth += (mHeadStrArray.length - 1) * mTextSpace;
        }

        if (mMidStrArray != null) {
            mDrawWidth += (mMidStrArray.length * mFrameWidth);
            mDrawWidth += (mMidStrArray.length - 1) * mFrameSpace;
        }

        if (mTailStrArray != null) {
            for (String s : mTailStrArray) {
                mDrawWidth += mTextPaint.measureText(s, 0, 1);
            }
            mDrawWidth += (mTailStrArray.length - 1) * mTextSpace;
        }

        // One frame gap separates the head label from the first cell, and another separates the
        // last cell from the tail label.
        if (mHeadStrArray != null && mMidStrArray != null) {
            mDrawWidth += mFrameSpace;
        }

        if (mMidStrArray != null && mTailStrArray != null) {
            mDrawWidth += mFrameSpace;
        }
        /**
         * 多加左右padding
         */
        mDrawWidth += (getPaddingLeft() + getPaddingRight());

        // Content height is the frame height plus vertical padding; labels are not measured for
        // height.
        mDrawHeight = (mFrameHeight + getPaddingBottom() + getPaddingTop());



        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only when the parent leaves the size open does the view use its content size plus
        // mPadding on both sides; under EXACTLY the parent's size stands.
        if (MeasureSpec.AT_MOST == widthMode || widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = (int) (mDrawWidth + 0.5 + mPadding * 2);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.AT_MOST == heightMode || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = (int) (mDrawHeight + 0.5 + mPadding * 2);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the content horizontally: a 300 px wide view with mDrawWidth 236 starts drawing
        // at 32.
        float xStart = (getWidth() - mDrawWidth) / 2;
        // Baseline halfway below the centre by the text height, so the glyphs sit vertically
        // centred in the view.
        float yBaseLine = (getHeight() + mTextHeight) / 2;
        float frameYStart = (getHeight() - mDrawHeight) / 2;
        if (mHeadStrArray != null) {
            for (int i = 0; i < mHeadStrArray.length; i++) {
                if (i != 0) {
                    xStart = xStart + mTextSpace;
                }
                float wordWidth = mTextPaint.measureText(mHeadStrArray[i]);
                canvas.drawText(mHeadStrArray[i], wordWidth / 2 + xStart, yBaseLine, mTextPaint);
                xStart = xStart + wordWidth;
            }
        }

        if (mHeadStrArray != null && mMidStrArray != null) {
            xStart = xStart + mFrameSpace;
        }

        // Needs mTextPaint, which only exists after a label or cell count has been set.
        if (mMidDrawPainter == null && mTextPaint != null) {
            mMidDrawPainter = new MidDrawPainter(mTextPaint, getHeight() / 2);
        }

        if (mMidStrArray != null) {
            for (int i = 0; i < mMidStrArray.length; i++) {
                if (i != 0) {
                    xStart = xStart + mFrameSpace;
                }
                // Stores the rectangle so processTouchEvent can map a tap to this cell.
                if (mFramePositions[i] == null) {
                    mFramePositions[i] = new RectF(xStart, frameYStart, xStart + mFrameWidth, frameYStart + mFrameHeight);
                } else {
                    mFramePositions[i].set(xStart, frameYStart, xStart + mFrameWidth, frameYStart + mFrameHeight);
                }

                if (mDefaultInputStyleType == ROUND_CORNOR_STYLE) {
                    // The four-float drawRoundRect overload needs API 21, so older versions go
                    // through the reused mFrameRect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (mFrameFilledColorPaint != null) {
                            canvas.drawRoundRect(xStart, frameYStart, xStart + mFrameWidth, frameYStart + mFrameHeight,
                                    mFrameRadius, mFrameRadius, mFrameFilledColorPaint);
                        }
                        canvas.drawRoundRect(xStart, frameYStart, xStart + mFrameWidth, frameYStart + mFrameHeight,
                                mFrameRadius, mFrameRadius, mFramePaint);
                    } else {
                        if (mFrameRect == null) {
                            mFrameRect = new RectF();
                        }
                        mFrameRect.set(xStart, frameYStart, xStart + mFrameWidth, frameYStart + mFrameHeight);

                        if (mFrameFilledColorPaint != null) {
                            canvas.drawRoundRect(mFrameRect, mFrameRadius, mFrameRadius, mFrameFilledColorPaint);
                        }
                        canvas.drawRoundRect(mFrameRect, mFrameRadius, mFrameRadius, mFramePaint);
                    }

                } else if (mDefaultInputStyleType == UNDER_LINE_STYLE) {
                    // The line colour shows state: mFrameColor under an empty cell,
                    // mFrameAlterColor under a filled one.
                    if (mFramePaint != null) {
                        if (mMidStrArray[i] == null) {
                            mFramePaint.setColor(mFrameColor);
                        } else {
                            mFramePaint.setColor(mFrameAlterColor);
                        }
                        canvas.drawLine(xStart, frameYStart + mFrameHeight, xStart + mFrameWidth, frameYStart + mFrameHeight, mFramePaint);
                    }

                }


                // Filled cells show either the character or, in password mode, a marker; the
                // marker is drawn only once the background load has produced the bitmap.
                if (mMidStrArray[i] != null) {
                    if (isPwdInput()) {
                        if (mPwdBitmap != null) {
                            // Centres a square of side mPwdWH in the cell and the view, then draws
                            // a 12 px circle in the text paint at its centre.
                            mPwdDrawRectF.set(xStart + (mFrameWidth - mPwdWH) / 2, (getHeight() - mPwdWH) / 2,
                                    xStart + (mFrameWidth + mPwdWH) / 2, (getHeight() + mPwdWH) / 2);
                            float w = mPwdDrawRectF.right - mPwdDrawRectF.left;
                            float h = mPwdDrawRectF.bottom - mPwdDrawRectF.top;
                            float cx = mPwdDrawRectF.left + w / 2;
                            float cy = mPwdDrawRectF.top + h / 2;
                            canvas.drawCircle(cx, cy, 12f, mTextPaint);
                        }
                    } else {
                        float charWordWidth = mFrameWidth / 2;
                        mMidDrawPainter.drawText(mMidStrArray[i], xStart + charWordWidth, canvas);
                    }
                }

                // Cursor bar is centred in an empty cell and sits near the right edge of a filled
                // one, extending 10 px above and below the text height.
                if (mIsFocused && mCurrentFocusIndex == i) {
                    if (mMidStrArray[i] == null) {
                        canvas.drawRect(xStart + mFrameWidth / 2 - mCursorWidth / 2, (getHeight() - mTextHeight) / 2 - 10,
                                xStart + mFrameWidth / 2 + mCursorWidth / 2, (getHeight() + mTextHeight) / 2 + 10, mCursorPaint);
                    } else {
                        canvas.drawRect(xStart + mFrameWidth - mCursorWidth * 2 - mCursorWidth / 2, (getHeight() - mTextHeight) / 2 - 10,
                                xStart + mFrameWidth - mCursorWidth * 2 + mCursorWidth / 2, (getHeight() + mTextHeight) / 2 + 10, mCursorPaint);
                    }

                }
                xStart = xStart + mFrameWidth;
            }
        }

        // Matches the gap onMeasure adds between the last cell and the tail label, keeping drawing
        // and measurement aligned.
        if (mTailStrArray != null && mMidStrArray != null) {
            xStart = xStart + mFrameSpace;
        }

        if (mTailStrArray != null) {
            for (int i = 0; i < mTailStrArray.length; i++) {
                if (i != 0) {
                    xStart = xStart + mTextSpace;
                }
                float wordWidth = mTextPaint.measureText(mTailStrArray[i]);
                canvas.drawText(mTailStrArray[i], wordWidth / 2 + xStart, yBaseLine, mTextPaint);
                xStart = xStart + wordWidth;
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware keys go through the same handler as the soft keyboard; keys it does not consume
        // continue to the normal dispatch.
        return processKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Every committed string from the input method is routed to the cell logic instead of an
     * editable buffer, and key events such as delete reach processKeyEvent.
     */
    public BaseInputConnection mInputConnection = new BaseInputConnection(this, false) {
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return processIMEInput(text);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return processKeyEvent(event) || super.sendKeyEvent(event);
        }
    };

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the input method not to open its full-screen extract editor, and picks the keyboard
        // from mDefaultInputType.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = mDefaultInputType;
        return mInputConnection;
    }

    /**
     * Raised on each digit key press and lowered on each delete key press.
     */
    public int mEnterCount = 0;

    private boolean processKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events count; key-up and repeats of other actions fall through to
            // return false.
            if (event.getKeyCode() == KeyEvent.KEYCODE_0 || event.getKeyCode() == KeyEvent.KEYCODE_1
                    || event.getKeyCode() == KeyEvent.KEYCODE_2
                    || event.getKeyCode() == KeyEvent.KEYCODE_3
                    || event.getKeyCode() == KeyEvent.KEYCODE_4
                    || event.getKeyCode() == KeyEvent.KEYCODE_5
                    || event.getKeyCode() == KeyEvent.KEYCODE_6
                    || event.getKeyCode() == KeyEvent.KEYCODE_7
                    || event.getKeyCode() == KeyEvent.KEYCODE_8
                    || event.getKeyCode() == KeyEvent.KEYCODE_9) {
                mEnterCount += 1;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                return processIMEInput("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                return processIMEInput("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                return processIMEInput("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                return processIMEInput("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                return processIMEInput("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                return processIMEInput("5");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                return processIMEInput("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                return processIMEInput("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                return processIMEInput("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                return processIMEInput("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Delete is handled whether or not a cell is cleared, so it is always consumed.
                mEnterCount -= 1;
                return processDeleteEvent();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Focus stops at the last cell instead of wrapping.
                if (mCurrentFocusIndex != mMidStrArray.length - 1) {
                    mCurrentFocusIndex += 1;
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mCurrentFocusIndex != 0) {
                    mCurrentFocusIndex -= 1;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Enter is consumed in every case, but the listener runs only when every cell is
                // filled.
                if (isValid() && mKeyEnterListener != null) {
                    mKeyEnterListener.onEvent();
                }
                return true;
            }
        }
        // Any other key is left for the framework to handle.
        return false;
    }

    private boolean processIMEInput(CharSequence text) {
        // Trimmed text is what gets checked and stored; it must be non-empty and fit into the
        // cells from the focus onward, so with 6 cells and focus at 4 at most 2 characters are
        // accepted.
        String processedStr = text.toString().trim();
        if (mMidStrArray != null &&
                processedStr.length() > 0
                && processedStr.length() <= mMidStrArray.length - mCurrentFocusIndex) {
            // Phone and number keyboards accept digits only; a non-digit commit is rejected before
            // any cell changes.
            if (mDefaultInputType == InputType.TYPE_CLASS_PHONE || mDefaultInputType == InputType.TYPE_CLASS_NUMBER) {
                if (!Utils.isPureNumber(processedStr)) {
                    return false;
                }
            }

            // The listener receives the untrimmed text and runs before the ID-card check below.
            String inputStr = text.toString();
            if (mContentInputListener != null) {
                mContentInputListener.onEvent(inputStr);
            }

            // For the ID-card type the whole text must be digits or exactly the lowercase x.
            if (mDefaultInputType == INPUT_TYPE_ID_CARD) {
                if (!Utils.isPureNumber(processedStr) && !processedStr.equals("x")) {
                    return false;
                }
            }

            // Length is taken before trimming, so a single character goes to the String overload
            // while input such as a space followed by 5 goes through the array path with one
            // entry.
            if (text.length() == 1) {
                return processIMEInput(processedStr);
            } else {
                String[] inputArray = new String[processedStr.length()];
                for (int i = 0; i < processedStr.length(); i++) {
                    inputArray[i] = String.valueOf(processedStr.charAt(i));
                }
                return processIMEInput(inputArray);
            }
        } else {
            return false;
        }
    }

    /**
     * Writes one character at the focus cell; with no cells allocated it reports the input as
     * handled without storing it.
     */
    private boolean processIMEInput(String s) {
        if (mMidStrArray == null) {
            return true;
        }

        mMidStrArray[mCurrentFocusIndex] = s;
        // On the last cell focus stays put, so further characters overwrite that cell.
        if (mCurrentFocusIndex != mMidStrArray.length - 1) {
            mCurrentFocusIndex += 1;
        }
        invalidate();

        // Completion is checked after every write, optionally hiding the keyboard before reporting
        // true.
        if (mInputCompleteListener != null && isValid()) {
            if (mAutoHideIMEWhenCompleted) {
                ViewUtil.hideKeyboard(TextInputView.this);
            }
            mInputCompleteListener.onEvent(true);
        }
        return true;
    }

    private boolean processIMEInput(String[] textArray) {
        // Fills consecutive cells from the focus cell, stopping when the text runs out or the last
        // cell is written.
        int startFocusIndex = mCurrentFocusIndex;
        int i;
        for (i = startFocusIndex; i < mMidStrArray.length; i++) {
            if (i - startFocusIndex > textArray.length - 1) {
                break;
            }
            mMidStrArray[i] = textArray[i - startFocusIndex];
            if (i != mMidStrArray.length - 1) {
                mCurrentFocusIndex += 1;
            }
            // The check runs per written cell, so once all cells are filled each further cell
            // written in the same call reports completion again.
            if (mInputCompleteListener != null && isValid()) {
                if (mAutoHideIMEWhenCompleted) {
                    ViewUtil.hideKeyboard(TextInputView.this);
                }
                mInputCompleteListener.onEvent(true);
            }
        }
        invalidate();
        return true;
    }

    /**
     * Clears the focus cell if it holds a character and reports false to the completion listener;
     * on an empty cell it steps back and clears the previous cell without calling the listener.
     */
    private boolean processDeleteEvent() {
        if (mMidStrArray[mCurrentFocusIndex] != null) {
            mMidStrArray[mCurrentFocusIndex] = null;
            if (mInputCompleteListener != null) {
                mInputCompleteListener.onEvent(false);
            }
            invalidate();
        } else {
            // At the first cell with nothing in it, delete changes nothing.
            if (mCurrentFocusIndex > 0) {
                mCurrentFocusIndex -= 1;
                mMidStrArray[mCurrentFocusIndex] = null;
                invalidate();
            }
        }
        return true;
    }

    /**
     * Focus is requested on every press, even one outside any cell.
     */
    public View.OnTouchListener mTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            // Returning true consumes the press when it lands on a cell; otherwise normal touch
            // handling continues.
            return processTouchEvent(event.getX(), event.getY());
        }
        return false;
    };

    /**
     * Checks the rectangles recorded by the last onDraw; a hit moves focus there and opens the
     * keyboard even if the cell was already focused.
     */
    private boolean processTouchEvent(float x, float y) {
        if (mFramePositions != null) {
            for (int i = 0; i < mFramePositions.length; i++) {
                if (mFramePositions[i] != null &&
                        x >= mFramePositions[i].left &&
                        x <= mFramePositions[i].right &&
                        y >= mFramePositions[i].top &&
                        y <= mFramePositions[i].bottom) {
                    if (mCurrentFocusIndex != i) {
                        mCurrentFocusIndex = i;
                        invalidate();
                    }
                    ViewUtil.showKeyboard(TextInputView.this);
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Tracks focus for cursor drawing, opens the keyboard after a delay when auto-show is on,
     * hides it on focus loss, and redraws so the cursor appears or disappears.
     */
    public View.OnFocusChangeListener mFocusChangeListener = (v, hasFocus) -> {
        mIsFocused = hasFocus;
        if (mIsFocused && mAutoShowIME) {
            showIMEDelayed();
        } else if (!mIsFocused) {
            ViewUtil.hideKeyboard(TextInputView.this);
        }
        if (hasFocus) {
            // A statistics record is written each time the view gains focus.
            StatisticsModel.create(TextInputView.this).writeME();
        }
        invalidate();
    };


    /**
     * Built once and shared by labels, cell text and password markers; later calls leave an
     * existing paint untouched.
     */
    private void initTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);//抗锯齿。
            mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setDither(true);//防抖动
            // Centre alignment makes the x passed to drawText the glyph's centre, which is why
            // onDraw adds half the word width.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(mTextSize);
            mTextHeight = ViewUtil.getTextHeight(mTextPaint);
        }
    }

    private void initFramePaint() {
        if (mFramePaint == null) {
            mFramePaint = new Paint();
            mFramePaint.setColor(mFrameColor);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(mFrameBorderWidth);
            mFramePaint.setDither(true);
            mFramePaint.setAntiAlias(true);
        }
        // Drawing cells also needs the text and cursor paints, so they are created here too.
        initTextPaint();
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

    /**
     * Double-checked under the view's lock so only one load is queued; the volatile fields make
     * the worker's results visible to the UI thread.
     */
    private void initPwdResource() {
        if (mPwdBitmap == null && !mPwdResourceLoading) {
            synchronized (TextInputView.this) {
                if (mPwdBitmap == null && !mPwdResourceLoading) {
                    mPwdResourceLoading = true;
                    // Decodes the star drawable on the single worker thread and tints it with the
                    // configured cursor colour.
                    mExecutorService.execute(() -> {
                        mPwdBitmap = BitmapUtil.tintBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yoda_pwd_star)
                                , UIConfigEntrance.get().getCursorColor());
                        if (mPwdBitmap != null) {
                            mPwdBitmapRect = new Rect(0, 0, mPwdBitmap.getWidth(), mPwdBitmap.getHeight());
                        }
                        mPwdWH = mFrameWidth / 4;
                        mPwdResourceLoading = false;
                    });
                }
            }
        }
    }

    /**
     * Password drawing applies when forced by pwdStyle or when the input type equals one of the
     * two password variation constants.
     */
    private boolean isPwdInput() {
        if (mShowPwdStyle || mDefaultInputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
                mDefaultInputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            return true;
        }
        return false;
    }

    /**
     * Opens the keyboard 200 ms later through the view's message queue instead of immediately.
     */
    private void showIMEDelayed() {
        postDelayed(() -> {
            ViewUtil.showKeyboard(TextInputView.this);
        }, 200);
    }
}
