/*
 * Draws one line of text and, when the text is wider than the view, scrolls it leftward in an
 * endless loop. The scrolling flag is set each time setText or initAttributes measures the text
 * against customWidth or the current width. It decides whether onDraw draws a wrapping second copy
 * and whether startScroll and restartScroll post anything. The view is its own Runnable: run()
 * moves scrollOffset left by scrollSpeed pixels, invalidates and reposts itself every 10 ms, so
 * the loop lasts until removeCallbacks(this). Across detach and reattach, the loop is stopped and
 * restarted, and scrollOffset is saved and restored through savedScrollOffset.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MarqueeView extends View implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true on the first attach while visible; only attaches after that restart the loop
     * and restore the saved offset.
     */
    public boolean attached;
    /**
     * A positive value replaces the measured width in onMeasure and in the overflow test; 0 or
     * less falls back to the spec or layout width.
     */
    public int customWidth;
    public Paint paint;
    /**
     * Milliseconds startScroll waits before posting startTask.
     */
    public int scrollDelay;
    /**
     * scrollOffset captured on detach and written back on the next visible attach.
     */
    public float savedScrollOffset;
    public String text;
    /**
     * Measured pixel width of text; run() also uses it as the wrap period.
     */
    public float textWidth;
    /**
     * X position of the first copy of the text; it starts at 0 and only decreases while the loop
     * runs, apart from the wrap.
     */
    public float scrollOffset;
    /**
     * Pixels subtracted from scrollOffset on each 10 ms step.
     */
    public int scrollSpeed;
    public boolean scrolling;
    /**
     * Built once and reused, so stopScroll can remove the same instance that startScroll posted.
     */
    private Runnable startTask;

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement, accessDispatch runs it and none of the defaults
        // below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7446501)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7446501);
            return;
        }
        this.text = "";
        this.scrollOffset = 0.0f;
        this.scrollSpeed = 2;
        this.scrolling = false;
        this.customWidth = 0;
        this.scrollDelay = 2000;
        this.savedScrollOffset = 0.0f;
        this.attached = false;
        // initAttributes runs after these defaults, so any attribute missing from the XML keeps
        // them; the paint is only created there, and setText and onMeasure rely on it.
        initAttributes(attrs);
    }

    public MarqueeView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8790883)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8790883);
        }
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3613078)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3613078);
        }
    }

    private void initAttributes(AttributeSet attrs) {
        boolean z = false;
        Object[] objArr = {attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5100598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5100598);
            return;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            // All marquee attributes come from this one TypedArray, and ta.recycle() below must
            // come after the last read.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MovieMarqueeView);
            this.text = ta.getString(R.styleable.MovieMarqueeView_marqueeText);
            if (this.text == null) {
                this.text = "";
            }
            // Missing attributes fall back to a 50 px text size, speed 2, width 0 and a 2000 ms
            // delay, matching the constructor's defaults.
            this.paint.setTextSize(ta.getDimension(R.styleable.MovieMarqueeView_marqueeTextSize, 50.0f));
            this.paint.setColor(ta.getColor(R.styleable.MovieMarqueeView_marqueeTextColor, -16777216));
            this.scrollSpeed = ta.getInt(R.styleable.MovieMarqueeView_marqueeSpeed, 2);
            this.customWidth = ta.getDimensionPixelSize(R.styleable.MovieMarqueeView_marqueeWidth, 0);
            this.scrollDelay = ta.getInt(R.styleable.MovieMarqueeView_marqueeScrollDelay, 2000);
            ta.recycle();
        }
        this.textWidth = this.paint.measureText(this.text);
        this.scrollOffset = 0.0f;
        // In the constructor the view has not been laid out, so getWidth() is 0; without a custom
        // width, any text with a positive width, such as 120 px against 0, is marked as scrolling.
        int width = this.customWidth > 0 ? this.customWidth : getWidth();
        if (this.textWidth > ((float) width)) {
            z = true;
        }
        this.scrolling = z;
    }

    public void setText(String newText) {
        boolean z;
        Object[] objArr = {newText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8474484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8474484);
            return;
        }
        // null is stored as an empty string, so measureText and drawText always get a non-null
        // value and empty text measures 0.
        if (newText == null) {
            newText = "";
        }
        this.text = newText;
        this.textWidth = this.paint.measureText(this.text);
        // The offset goes back to 0 and scrolling is recomputed: 400 px text in a 300 px view
        // scrolls, while 250 px text does not and is drawn still. An already posted run() loop is
        // neither started nor stopped here.
        this.scrollOffset = 0.0f;
        int width = this.customWidth > 0 ? this.customWidth : getWidth();
        if (this.textWidth > ((float) width)) {
            z = true;
        } else {
            z = false;
        }
        this.scrolling = z;
        invalidate();
    }

    public final void startScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15830320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15830320);
        } else if (this.scrolling) {
            if (this.startTask == null) {
                this.startTask = new MarqueeTask(this);
            }
            postDelayed(this.startTask, (long) this.scrollDelay);
        }
    }

    public void setCustomWidth(int width) {
        Object[] objArr = {Integer.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13919192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13919192);
            return;
        }
        this.customWidth = width;
        // Only a new layout is requested; scrolling keeps the value from the last setText or
        // initAttributes.
        requestLayout();
    }

    public final void restartScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3491438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3491438);
            return;
        }
        // Removing any pending step first keeps a single run() chain alive; two chains would each
        // subtract scrollSpeed and double the speed.
        removeCallbacks(this);
        if (this.scrolling) {
            // post, not postDelayed, so a restart skips the scrollDelay pause that startScroll
            // applies.
            post(this);
        }
    }

    public final void stopScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13830821)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13830821);
            return;
        }
        // removeCallbacks matches by instance, so the run() loop and the MarqueeTask posted by
        // startScroll are cancelled separately.
        removeCallbacks(this);
        if (this.startTask != null) {
            removeCallbacks(this.startTask);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5318382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5318382);
            return;
        }
        // The width mode is ignored, so the view takes the custom width or the full spec size.
        // Height is descent minus ascent: with ascent -40 and descent 10 the view is 50 px tall.
        int width = this.customWidth > 0 ? this.customWidth : View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (this.paint.descent() - this.paint.ascent());
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11243908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11243908);
            return;
        }
        super.onDraw(canvas);
        // Centres the text vertically: with height 50, ascent -40 and descent 10, the baseline is
        // (50 - (-30)) / 2 = 40, so the glyphs span 0 to 50.
        float baseline = (((float) getHeight()) - (this.paint.descent() + this.paint.ascent())) / 2.0f;
        if (!this.scrolling) {
            // Text that fits is drawn from x = 0, whatever scrollOffset holds.
            canvas.drawText(this.text, 0.0f, baseline, this.paint);
            return;
        }
        canvas.drawText(this.text, this.scrollOffset, baseline, this.paint);
        // Draw a second copy right after the first so the text wraps around seamlessly
        if (this.scrollOffset + this.textWidth < ((float) getWidth())) {
            // With a 300 px view, 400 px text and offset -150, the first copy ends at 250, so the
            // second copy starts there and fills the remaining 50 px.
            canvas.drawText(this.text, this.scrollOffset + this.textWidth, baseline, this.paint);
        }
    }

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 160782)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 160782);
            return;
        }
        // Each step moves the text scrollSpeed px left; at speed 2 and one step per 10 ms that is
        // about 200 px per second, less when steps run late.
        this.scrollOffset -= (float) this.scrollSpeed;
        // Once the first copy is fully off the left edge, one text width is added back: with
        // textWidth 400 and speed 2, -402 becomes -2, where the second copy already was, so the
        // jump does not show.
        if (this.scrollOffset + this.textWidth < 0.0f) {
            this.scrollOffset += this.textWidth;
        }
        invalidate();
        // Reposting makes run() a loop that only removeCallbacks(this) ends; the scrolling flag is
        // not checked here.
        postDelayed(this, 10);
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Here the normal body runs when no replacement is reported, and the dispatch at the end
        // runs otherwise.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1187154)) {
            super.onAttachedToWindow();
            // Nothing happens while the view is not VISIBLE, including setting attached, so a view
            // first attached while hidden treats a later visible attach as its first.
            if (getVisibility() == View.VISIBLE) {
                if (this.attached) {
                    // post only queues the next step, so restoring savedScrollOffset just after
                    // this still happens before that step runs.
                    restartScroll();
                    if (this.scrolling) {
                        this.scrollOffset = this.savedScrollOffset;
                        return;
                    }
                    return;
                }
                // The first visible attach does not start scrolling; only startScroll or
                // restartScroll do.
                this.attached = true;
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1187154);
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8122613)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8122613);
            return;
        }
        super.onDetachedFromWindow();
        // Both the run() loop and startTask are cancelled so no step fires while detached; the
        // offset is then kept for the next attach.
        stopScroll();
        this.savedScrollOffset = this.scrollOffset;
    }
}
