/*
 * Draws a fixed square picture with a ticket that slides out of it in a repeating loop. initViews
 * sizes the background drawable to the whole square and places the ticket drawable, centred
 * horizontally. onDraw paints the background, then draw paints only the part of the ticket that
 * the current progress allows. startProgress attaches a repeating ProgressAnimation whose 0 to 100
 * value getValue reads on every draw, so the ticket's visible height follows that value. Each
 * method first lets PatchProxy dispatch to a registered patch and skips its own body if one
 * handles it.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.animation.ProgressAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTicketingShowView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Background drawable, bounded to the full viewWidth by viewHeight square.
     */
    public Drawable orderDrawable;
    public int ticketBottom;
    public int ticketHeight;
    public int ticketLeft;
    /**
     * Ticket drawable, bounded by the ticketLeft, ticketTop, ticketRight and ticketBottom box.
     */
    public Drawable ticketDrawable;
    public int viewHeight;
    public int viewWidth;
    public int ticketWidth;
    public int ticketRight;
    public int ticketTop;

    public MovieTicketingShowView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fcce0900e5695824855f5f2d8043476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fcce0900e5695824855f5f2d8043476");
        } else {
            initViews(context);
        }
    }

    public MovieTicketingShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3477583aac24980c696556dc3c97b039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3477583aac24980c696556dc3c97b039");
        } else {
            initViews(context);
        }
    }

    /**
     * Both drawables paint only inside their bounds, so the bounds must be set here, before the
     * first draw.
     */
    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f3686b51726755f26d9d3f7c9f63162", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f3686b51726755f26d9d3f7c9f63162");
            return;
        }
        this.viewWidth = TradeViewUtils.dpToPx(context, 110.0f);
        this.viewHeight = this.viewWidth;
        this.orderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.movie_order_drawing);
        this.orderDrawable.setBounds(0, 0, this.viewWidth, this.viewHeight);
        this.ticketDrawable = ContextCompat.getDrawable(getContext(), R.drawable.movie_ticket_show_ticket);
        this.ticketWidth = TradeViewUtils.dpToPx(context, 60.0f);
        this.ticketHeight = TradeViewUtils.dpToPx(context, 50.0f);
        // Centres the ticket: with a 220 px view and a 120 px ticket, ticketLeft = (220 - 120) / 2
        // = 50 and ticketRight = 170.
        this.ticketLeft = (this.viewWidth - this.ticketWidth) / 2;
        this.ticketRight = this.ticketLeft + this.ticketWidth;
        this.ticketTop = TradeViewUtils.dpToPx(context, 46.0f);
        this.ticketBottom = this.ticketTop + this.ticketHeight;
        this.ticketDrawable.setBounds(this.ticketLeft, this.ticketTop, this.ticketRight, this.ticketBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc704253730f609099618d83d371f577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc704253730f609099618d83d371f577");
            return;
        }
        // View.draw calls onDraw inside super.draw, so the background is painted first and the
        // ticket lands on top of it.
        super.draw(canvas);
        float value = getValue();
        // A value above 100 skips the ticket for that frame.
        if (value <= 100.0f) {
            // f is the visible ticket height in pixels: with ticketHeight 100 and value 50, f =
            // 50.
            float f = (value / 100.0f) * ((float) this.ticketHeight);
            canvas.save();
            // The canvas shifts up by ticketHeight - f and clips to the lower f pixels of the
            // ticket box. Together these show only the ticket's bottom f pixels, placed on screen
            // from ticketTop down to ticketTop + f. At value 50 and height 100, the lower half
            // appears just under ticketTop. At 0 the clip is empty, and at 100 the whole ticket
            // sits in its box.
            canvas.translate(0.0f, f - ((float) this.ticketHeight));
            canvas.clipRect((float) this.ticketLeft, ((float) this.ticketTop) + ((float) this.ticketHeight) - f, (float) this.ticketRight, (float) this.ticketBottom);
            this.ticketDrawable.draw(canvas);
            // restore undoes the translate and the clip, so later drawing on this canvas is
            // unaffected.
            canvas.restore();
        }
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24c18a04213e1a6e40f8b0dc03bd134f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24c18a04213e1a6e40f8b0dc03bd134f");
            return;
        }
        super.onDraw(canvas);
        // Drawn at the bounds set in initViews, filling the 110 dp square.
        this.orderDrawable.draw(canvas);
    }

    private float getValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbceeb2ce13f00b1d7421a8e4b06eb6c", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbceeb2ce13f00b1d7421a8e4b06eb6c")).floatValue();
        }
        // Any animation on this view must be a ProgressAnimation, or the cast fails. With no
        // animation the value is 0, so draw shows no ticket.
        Animation animation = getAnimation();
        return animation != null ? ((ProgressAnimation) animation).getValue() : 0.0f;
    }

    public final void startProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b3395c80f5ec6745b9f5d83aedc936e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b3395c80f5ec6745b9f5d83aedc936e");
            return;
        }
        // Each 1500 ms cycle runs the value from 0 to 100 and then restarts at 0 without end. The
        // ticket grows out over 1.5 s and then vanishes to start again.
        ProgressAnimation rangeAnimation = new ProgressAnimation(this);
        rangeAnimation.setRange(0.0f, 100.0f);
        rangeAnimation.setRepeatCount(Animation.INFINITE);
        rangeAnimation.setRepeatMode(Animation.RESTART);
        rangeAnimation.setDuration(1500L);
        startAnimation(rangeAnimation);
    }
}
