/*
 * Draws one line of text and, when the text is wider than the view, scrolls it left in an endless
 * loop by posting itself as a Runnable on the view's queue. The text width, measured with the
 * shared Paint, is compared against customWidth when that is positive and against the view width
 * otherwise. The result, scrollEnabled, gates both drawing and every start call. run() shifts
 * scrollOffset and invalidates, and onDraw paints one or two copies at that offset.
 * scheduleScroll, resumeScroll and stopScroll start, restart and cancel the posted callbacks, and
 * detaching saves the offset that a later visible attach restores.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MarqueeView extends View implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width in pixels used instead of the layout width when above zero; zero or less lets the
     * layout decide.
     */
    public int customWidth;
    /**
     * Set on the first attach made while visible; only later visible attaches resume scrolling and
     * restore savedOffset.
     */
    public boolean wasAttached;

    /**
     * X position of the first text copy; run() only lowers it and wraps it back by textWidth, so
     * it stays between -textWidth and 0 while scrollSpeed does not exceed textWidth.
     */
    public float scrollOffset;
    /**
     * Pixels moved per run() step; with one step every 10 ms, the default of 2 gives about 200
     * pixels per second.
     */
    public int scrollSpeed;
    /**
     * Milliseconds scheduleScroll waits before posting its starter.
     */
    public int scrollDelay;
    public float textWidth;
    public boolean scrollEnabled;
    public String text;
    /**
     * Offset captured on detach so a later attach can continue from the same position.
     */
    public float savedOffset;
    public Paint paint;
    /**
     * Created lazily and reused so that stopScroll removes the same instance that was posted.
     */
    private Runnable scrollStarter;

    public MarqueeView(Context context) {
        this(context, null);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy supports this call it is dispatched there; the chained constructor
        // has already run by then.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7141335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7141335);
        }
    }

    public MarqueeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14133161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14133161);
        }
    }

    public MarqueeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the patch proxy takes the call, the defaults and attribute reading below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9477194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9477194);
            return;
        }
        // These defaults hold when no attribute set is given; initAttributes overrides them from
        // XML otherwise.
        this.text = "";
        this.scrollOffset = 0.0f;
        this.scrollSpeed = 2;
        this.scrollEnabled = false;
        this.customWidth = 0;
        this.scrollDelay = 2000;
        this.savedOffset = 0.0f;
        this.wasAttached = false;
        initAttributes(attributeSet);
    }

    private void initAttributes(AttributeSet attributeSet) {
        Object[] objArr = {attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15330270)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15330270);
            return;
        }
        // The Paint is created even without attributes, because setText, onMeasure and onDraw all
        // use it.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attributeSet != null) {
            Context context = getContext();
            // Values are read by index in the MarqueeView styleable; speed and delay fall back to
            // the constructor's defaults, 2 and 2000, when absent.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MarqueeView);
            String string = obtainStyledAttributes.getString(2);
            this.text = string;
            // A missing text attribute yields null, which is replaced so that measureText and
            // drawText get a string.
            if (string == null) {
                this.text = "";
            }
            this.paint.setTextSize(obtainStyledAttributes.getDimension(4, 50.0f));
            this.paint.setColor(obtainStyledAttributes.getColor(3, -16777216));
            this.scrollSpeed = obtainStyledAttributes.getInt(1, 2);
            this.customWidth = obtainStyledAttributes.getDimensionPixelSize(5, 0);
            this.scrollDelay = obtainStyledAttributes.getInt(0, 2000);
            // Recycling hands the TypedArray back to the framework, so it must not be read after
            // this.
            obtainStyledAttributes.recycle();
        }
        this.textWidth = this.paint.measureText(this.text);
        this.scrollOffset = 0.0f;
        // Before layout getWidth() is 0, so without a custom width any text of positive width
        // starts as scrolling; onMeasure recomputes this against the real width.
        this.scrollEnabled = this.textWidth > ((float) (this.customWidth <= 0 ? getWidth() : this.customWidth));
    }

    public void setCustomWidth(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13603098)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13603098);
            return;
        }
        // Only layout is requested; scrollEnabled is recomputed when the view is next measured.
        this.customWidth = i;
        requestLayout();
    }

    public void setText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 967300)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 967300);
            return;
        }
        // Null is normalized to empty so the Paint and Canvas calls get a string.
        if (str == null) {
            str = "";
        }
        this.text = str;
        this.textWidth = this.paint.measureText(str);
        // Resetting the offset starts the new text from its left edge; this method only redraws
        // and posts nothing, so starting or stopping the loop is left to the scroll methods.
        this.scrollOffset = 0.0f;
        this.scrollEnabled = this.textWidth > ((float) (this.customWidth <= 0 ? getWidth() : this.customWidth));
        invalidate();
    }

    public final void scheduleScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9203590)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9203590);
        } else if (this.scrollEnabled) {
            // The delayed ScrollStarter is a separate Runnable, so stopScroll removes it
            // separately.
            if (this.scrollStarter == null) {
                this.scrollStarter = new ScrollStarter(this);
            }
            postDelayed(this.scrollStarter, (long) this.scrollDelay);
        }
    }

    public final void resumeScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1528329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1528329);
            return;
        }
        // Removing any queued step first keeps a single loop alive; two queued copies would each
        // repost themselves and double the speed.
        removeCallbacks(this);
        if (this.scrollEnabled) {
            // The first step is posted with no delay, unlike the scrollDelay wait in
            // scheduleScroll.
            post(this);
        }
    }

    public final void stopScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11111677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11111677);
        } else {
            // Both the running loop and a pending delayed start are cancelled, so nothing moves
            // until a start method is called again.
            removeCallbacks(this);
            if (this.scrollStarter != null) {
                removeCallbacks(this.scrollStarter);
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14853961)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14853961);
            return;
        }
        // Height is exactly one line, descent minus ascent: for example, ascent -40 and descent 10
        // give 50 pixels; the mode of the width spec is ignored.
        setMeasuredDimension(this.customWidth <= 0 ? View.MeasureSpec.getSize(i) : this.customWidth, (int) (this.paint.descent() - this.paint.ascent()));
        // Measurement settles scrollEnabled against the real width, replacing the value computed
        // before layout.
        this.scrollEnabled = this.textWidth > ((float) getMeasuredWidth());
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8280575)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8280575);
            return;
        }
        super.onDraw(canvas);
        // This baseline centers the glyph box vertically: with height 60, ascent -40 and descent
        // 10 it is (60 - (-30)) / 2 = 45, so the text spans 5 to 55.
        float height = (((float) getHeight()) - (this.paint.descent() + this.paint.ascent())) / 2.0f;
        // Text that fits is drawn at x 0 and never shifted.
        if (!this.scrollEnabled) {
            canvas.drawText(this.text, 0.0f, height, this.paint);
            return;
        }
        canvas.drawText(this.text, this.scrollOffset, height, this.paint);
        // Once the first copy's right end moves inside the view, a second copy drawn right after
        // it fills the gap: with textWidth 300 and offset -250 in a view 200 wide, copy two starts
        // at 50.
        if (this.scrollOffset + this.textWidth < ((float) getWidth())) {
            canvas.drawText(this.text, this.scrollOffset + this.textWidth, height, this.paint);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9978242)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9978242);
            return;
        }
        // Each step moves left by scrollSpeed; with textWidth 300 and speed 2, offset -299 becomes
        // -301, which is past the wrap point, so 300 is added and the offset becomes -1, where the
        // second copy would now be.
        float f = this.scrollOffset;
        float f2 = (float) this.scrollSpeed;
        this.scrollOffset = f - f2;
        float f3 = this.scrollOffset;
        float f4 = this.textWidth;
        if (f3 + f4 < 0.0f) {
            this.scrollOffset = f3 + f4;
        }
        invalidate();
        // Reposting itself every 10 ms keeps the loop going until stopScroll or resumeScroll
        // removes it; the step itself does not check scrollEnabled.
        postDelayed(this, 10);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10969427)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10969427);
            return;
        }
        super.onAttachedToWindow();
        // A view attached while not visible neither records the attach nor
        // resumes.
        if (getVisibility() == View.VISIBLE) {
            // The saved offset is restored after resumeScroll posts, which still takes effect
            // because the posted step only runs later on the UI thread.
            if (this.wasAttached) {
                resumeScroll();
                if (this.scrollEnabled) {
                    this.scrollOffset = this.savedOffset;
                    return;
                }
                return;
            }
            this.wasAttached = true;
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4632685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4632685);
            return;
        }
        super.onDetachedFromWindow();
        // Stopping both callbacks keeps a detached view from reposting itself; the offset saved
        // next is what a later visible attach restores.
        stopScroll();
        this.savedOffset = this.scrollOffset;
    }
}
