/*
 * Draws a fixed 110dp square background and, over it, a 60 by 50dp ticket image that slides into
 * view as an attached animation advances. initLayout computes all bounds once from dp sizes, so
 * drawing ignores the size the view is actually given. onDraw paints the background, and draw runs
 * the normal drawing before adding the ticket, so the ticket sits on top. The progress comes from
 * getAnimation, which must be a ProgressAnimation when one is set.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.movie.tradebase.seat.animation.ProgressAnimation;
import com.sankuai.movie.R;

public class TicketShowView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Drawable backgroundDrawable;
    public Drawable ticketDrawable;
    public int width;
    public int height;
    public int ticketWidth;
    public int ticketHeight;

    public int ticketLeft;
    public int ticketRight;
    public int ticketTop;
    public int ticketBottom;

    public TicketShowView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ef25b8b28859c23a0ad7a2c06bb01939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ef25b8b28859c23a0ad7a2c06bb01939");
        } else {
            initLayout(context);
        }
    }

    public TicketShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5d17c0926e975196cf165f44ea5113bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5d17c0926e975196cf165f44ea5113bf");
        } else {
            initLayout(context);
        }
    }

    private void initLayout(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0b226ea46364cb6adef8c16e13324d67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0b226ea46364cb6adef8c16e13324d67");
            return;
        }
        this.width = DimensionUtils.dpToPx(110.0F);
        this.height = this.width;
        backgroundDrawable = getResources().getDrawable(R.drawable.ticket_show_bg);
        backgroundDrawable.setBounds(0, 0, this.width, this.height);

        ticketDrawable = getResources().getDrawable(R.drawable.ticket_show_ticket);
        this.ticketWidth = DimensionUtils.dpToPx(60.0F);
        this.ticketHeight = DimensionUtils.dpToPx(50.0F);

        // Centers the ticket horizontally: at density 2, width 220 and ticketWidth 120 give left
        // 50 and right 170, and the 46dp top gives a vertical span of 92 to 192.
        ticketLeft = (width - ticketWidth) / 2;
        ticketRight = ticketLeft + ticketWidth;

        ticketTop = DimensionUtils.dpToPx(46.0F);
        ticketBottom = ticketTop + ticketHeight;

        ticketDrawable.setBounds(ticketLeft, ticketTop, ticketRight, ticketBottom);
    }

    /**
     * Draws the ticket sliding in, clipped to the part shown for the current animation progress.
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "aecafe9ace6ffb4438bde7137d3419db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "aecafe9ace6ffb4438bde7137d3419db");
            return;
        }
        super.draw(canvas);
        // The value is read as a percentage. Above 100 nothing is added, and at 0 the clip below
        // is empty, so no ticket shows.
        float value = getValue();
        if (value > 100) {
            return;
        }
        // Example with ticketHeight 100 and value 50: the canvas moves up 50, and the clip keeps
        // drawable rows from ticketTop + 50 to ticketBottom. Those rows land on screen between
        // ticketTop and ticketTop + 50, so the ticket's lower half shows just below ticketTop. It
        // grows downward until value 100 shows it whole in place.
        float ticketDrawHeight = value / 100 * ticketHeight;
        canvas.save();
        canvas.translate(0, ticketDrawHeight - ticketHeight);
        canvas.clipRect(ticketLeft, ticketTop + ticketHeight - ticketDrawHeight, ticketRight, ticketBottom);
        ticketDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "25cfd55d4635111a63d725189645c2f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "25cfd55d4635111a63d725189645c2f4");
            return;
        }
        super.onDraw(canvas);
        backgroundDrawable.draw(canvas);
    }

    /**
     * Returns 0 when no animation is set; an attached animation of any other type makes the cast
     * throw ClassCastException.
     */
    private float getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2a2cc861eafb7427f95108cde263881", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2a2cc861eafb7427f95108cde263881");
        }
        Animation animation = getAnimation();
        if (animation != null) {
            return ((ProgressAnimation) animation).getValue();
        }
        return 0;
    }
}
