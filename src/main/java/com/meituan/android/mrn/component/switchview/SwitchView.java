/*
 * Draws a fixed 51 by 31 dp pill-shaped on/off switch on a Canvas, animates it in response to
 * touch, and reports each completed toggle to JavaScript as a topChange event. Three progress
 * fields in the range 0 to 1 drive all drawing: slideProgress moves the thumb and blends the track
 * colour, while pressProgress and its copy thumbExpand shrink the white inner area and stretch the
 * thumb. A touch down starts the press animation and a touch up starts the slide animation. The
 * slide's end listener calls setValue with the flipped state, which snaps every progress field to
 * its rest value before the event is sent. Each method first offers itself to PatchProxy and skips
 * its own body when a dispatch is taken.
 */
package com.meituan.android.mrn.component.switchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwitchView extends View {

    /**
     * Each method below passes this to PatchProxy.isSupport; when that returns true, the call goes
     * to PatchProxy.accessDispatch and the method's own body is not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Track colour when off; onDraw blends it toward onTintColor as slideProgress rises from 0 to
     * 1.
     */
    public int tintColor;
    public int onTintColor;
    /**
     * Fill of the thumb; the grey border is drawn only while this still equals opaque white.
     */
    public int thumbTintColor;

    /**
     * Pixel sizes converted once from dp in the constructor using the density at that moment;
     * width and height match the fixed size that onMeasure reports.
     */
    public int width;
    public int height;
    public int inset;
    public int thumbRadius;
    public int strokeWidth;
    /**
     * paint, bounds and trackPath are reused and reset within each draw, so onDraw allocates no
     * new objects for them per frame.
     */
    public Paint paint;
    public RectF bounds;
    public Path trackPath;
    public ValueAnimator slideAnimator;
    public ValueAnimator pressAnimator;
    /**
     * checked changes only in setValue, so while a slide is running it still holds the state being
     * left.
     */
    public boolean checked;
    /**
     * 0 draws the thumb at the left with the off colour, and 1 draws it at the right with the on
     * colour.
     */
    public float slideProgress; // [0,1]
    /**
     * Every assignment shown copies pressProgress into thumbExpand, so the two stay equal;
     * pressProgress scales the white inner area and thumbExpand stretches the thumb.
     */
    public float pressProgress; // [0,1]
    public float thumbExpand;
    /**
     * When true, onTouchEvent refuses every touch, but setValue still changes the state.
     */
    public boolean disabled;

    public SwitchView(Context context) {
        super(context);
        // When a patch is dispatched, the whole constructor body is skipped and every field below
        // keeps its Java default, including a null paint and zero sizes.
        if (PatchProxy.isSupport(
                        new Object[] {context},
                        this,
                        changeQuickRedirect,
                        false,
                        "b680b9ec2bea5c070330b7ec11440c46",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {context},
                    this,
                    changeQuickRedirect,
                    false,
                    "b680b9ec2bea5c070330b7ec11440c46");
            return;
        }
        tintColor = Color.parseColor("#E5E5E5");
        onTintColor = Color.parseColor("#2A99F1");
        thumbTintColor = Color.parseColor("#FFFFFF");
        slideProgress = 0.0f;
        pressProgress = 0.0f;
        thumbExpand = 0.0f;
        // Example at density 2.0: width 102 px, height 62 px, inset 4 px, thumbRadius 27 px,
        // strokeWidth 1 px; at density 1.0 strokeWidth truncates to 0, which Paint draws as a
        // hairline.
        width = dpToPx(51);
        height = dpToPx(31);
        inset = dpToPx(2);
        thumbRadius = dpToPx(13.5f);
        strokeWidth = dpToPx(0.5f);
        paint = new Paint();
        bounds = new RectF();
        trackPath = new Path();
        // Shadow layers on shapes other than text are not drawn by hardware acceleration before
        // API 28, so the software layer lets the thumb shadow in onDraw appear.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(
                        new Object[] {widthMeasureSpec, heightMeasureSpec},
                        this,
                        changeQuickRedirect,
                        false,
                        "4da8b9ddd5a239cf9513f137f30b36a6",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {widthMeasureSpec, heightMeasureSpec},
                    this,
                    changeQuickRedirect,
                    false,
                    "4da8b9ddd5a239cf9513f137f30b36a6");
            return;
        }
        // Always reports 51 by 31 dp whatever the parent's specs allow, matching the width and
        // height fields that onDraw uses.
        setMeasuredDimension(dpToPx(51), dpToPx(31));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(
                        new Object[] {canvas},
                        this,
                        changeQuickRedirect,
                        false,
                        "3001fa0a6767f01cb9035b0a59e6aa07",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {canvas},
                    this,
                    changeQuickRedirect,
                    false,
                    "3001fa0a6767f01cb9035b0a59e6aa07");
            return;
        }
        // reset clears the shadow, stroke width and style left by the previous frame's thumb and
        // border passes.
        paint.reset();
        paint.setAntiAlias(true);

        // Draw track
        paint.setColor(blendColor(tintColor, onTintColor, slideProgress));

        // The track fills the whole view; the 15.5 dp corner radius is half the 31 dp height, so
        // both ends are semicircles.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
        canvas.drawRoundRect(bounds, dpToPx(15.5f), dpToPx(15.5f), paint);

        // Draw the white inner area of the track, shrunk by the current progress
        canvas.save();
        // While checked, the inner area follows the slide, otherwise the press. Example with the
        // switch off and pressProgress 0.5: x scale is 1 - 0.5/1.5 = 0.667 and y scale is 0.5,
        // around a pivot two thirds across and halfway down; at 1 the y scale is 0 and only the
        // coloured track shows.
        final float xExpand = checked ? slideProgress : pressProgress;
        canvas.scale(
                1.0f - xExpand / 1.5f,
                1.0f - (checked ? slideProgress : pressProgress),
                width * 0.66f,
                height * 0.5f);

        // The scale is applied before this path is drawn and undone by restore, so it affects only
        // the white area and not the thumb.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        trackPath.reset();
        // addArc starts a new contour, so the filled shape is the right half circle centred at
        // 35.5 dp plus the bottom and left lines after it, giving a straight left edge at 15.5 dp.
        trackPath.moveTo(dpToPx(15.5f), inset);
        trackPath.lineTo(dpToPx(35.5f), inset);
        bounds.left = dpToPx(22);
        bounds.top = inset;
        bounds.right = dpToPx(49);
        bounds.bottom = dpToPx(29);
        trackPath.addArc(bounds, -90.0f, 180.0f);
        trackPath.lineTo(dpToPx(15.5f), dpToPx(29f));
        trackPath.lineTo(dpToPx(15.5f), inset);
        trackPath.close();
        canvas.drawPath(trackPath, paint);

        canvas.restore();

        // Draw thumb
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(thumbTintColor); // inner
        paint.setStyle(Paint.Style.FILL);

        // Example with the switch on, slideProgress 1 and thumbExpand 0.5: leftExpand is 1 * 0.5 *
        // 13.5 / 2 = 3.375, so the thumb's left edge moves from 22 to 18.625 dp; with the switch
        // off and thumbExpand 1, rightExpand is 6.75, so the right edge moves from 29 to 35.75 dp.
        final float leftExpand =
                checked ? slideProgress * (1.0f - thumbExpand) * 13.5f / 2.0f : 0.0f;

        final float rightExpand =
                checked ? 0.0f : (1.0f - slideProgress) * thumbExpand * 13.5f / 2.0f;
        // Edges are computed in dp and then converted. The thumb travels 20 dp, from 2..29 dp when
        // off to 22..49 dp when on, and is 27 dp wide at rest, twice the 13.5 dp radius.
        bounds.left = dpToPx(20 * slideProgress + 2 - leftExpand);
        bounds.top = inset;
        bounds.right = dpToPx(20 * slideProgress + 29 + rightExpand);
        bounds.bottom = dpToPx(29);

        // The shadow is blurred by inset and offset downward by inset; it relies on the software
        // layer set in the constructor.
        paint.setShadowLayer(inset, 0f, inset, Color.parseColor("#4c000000"));
        canvas.drawRoundRect(bounds, thumbRadius, thumbRadius, paint);

        // Draw thumb border
        if (thumbTintColor == Color.parseColor("#FFFFFF")) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#E5E5E5")); // outer
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(bounds, thumbRadius, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(
                        new Object[] {event},
                        this,
                        changeQuickRedirect,
                        false,
                        "ccb058a3b17dc4472d0c08f553e7f5c0",
                        4611686018427387904L)) {
            return (boolean)
                    PatchProxy.accessDispatch(
                            new Object[] {event},
                            this,
                            changeQuickRedirect,
                            false,
                            "ccb058a3b17dc4472d0c08f553e7f5c0");
        }
        // Returning false on ACTION_DOWN means the view does not take the gesture, so the rest of
        // it is not delivered here.
        if (disabled) {
            return false;
        }

        switch (event.getAction()) {
            // Returning true keeps the rest of the gesture coming to this view; a press already
            // running is left to finish rather than restarted.
            case MotionEvent.ACTION_DOWN:
                if (pressAnimator == null || !pressAnimator.isRunning()) {
                    animatePress();
                }
                return true;
            // ACTION_UP toggles wherever the finger lifts, with no position check; an ACTION_UP
            // during a running slide is ignored, so the state flips once per slide.
            case MotionEvent.ACTION_UP:
                if (slideAnimator == null || !slideAnimator.isRunning()) {
                    animateToggle();
                }

                return true;
            // CANCEL does not toggle, and puts pressProgress and thumbExpand back to their rest
            // values for the current state.
            case MotionEvent.ACTION_CANCEL:
                if (pressAnimator != null) {
                    pressAnimator.cancel();
                }
                // The rest value follows checked, 1 when on and 0 when off, the same values
                // setValue assigns.
                pressProgress = checked ? 1.0f : 0.0f;
                thumbExpand = pressProgress;
                invalidate();
                return super.onTouchEvent(event);
        }

        // ACTION_MOVE and other actions fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    private void animateToggle() {
        if (PatchProxy.isSupport(
                        new Object[] {},
                        this,
                        changeQuickRedirect,
                        false,
                        "8d47b07b5e4d3cabb3b1aa96e8c49932",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {}, this, changeQuickRedirect, false, "8d47b07b5e4d3cabb3b1aa96e8c49932");
            return;
        }
        // Replaces any earlier slide animator; onTouchEvent only calls this method when no slide
        // is running.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        // Runs from wherever the thumb is now toward the side opposite checked, for example from
        // 0.0 to 1.0 when off.
        slideAnimator =
                ValueAnimator.ofFloat(slideProgress, checked ? 0.0f : 1.0f);
        slideAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    // Each anonymous listener has its own redirect field, separate from the outer
                    // class's field.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                        if (PatchProxy.isSupport(
                                        new Object[] {valueAnimator},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        "ad9892b471b0dcf27cdd69bbf105b67a",
                                        4611686018427387904L)) {
                            PatchProxy.accessDispatch(
                                    new Object[] {valueAnimator},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    "ad9892b471b0dcf27cdd69bbf105b67a");
                            return;
                        }
                        // Each frame stores the value and redraws; onDraw reads slideProgress for
                        // the track colour, the inner area and the thumb position.
                        slideProgress = (float) valueAnimator.getAnimatedValue();
                        invalidate();
                    }
                });

        slideAnimator.addListener(
                new AnimatorListenerAdapter() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        if (PatchProxy.isSupport(
                                        new Object[] {animation},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        "09cf34b538ed70c853d65c4570d44540",
                                        4611686018427387904L)) {
                            PatchProxy.accessDispatch(
                                    new Object[] {animation},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    "09cf34b538ed70c853d65c4570d44540");
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // setValue flips checked and snaps slide, press and thumbExpand to the new
                        // state's rest values before the event is sent, so the event carries the
                        // new value.
                        setValue(!checked);
                        sendChangeEvent();
                    }
                });

        // 220 ms, slowing toward the end.
        slideAnimator.setDuration(220);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.start();
    }

    private void animatePress() {
        if (PatchProxy.isSupport(
                        new Object[] {},
                        this,
                        changeQuickRedirect,
                        false,
                        "3160ced76d12e7494a2659fd315ceebd",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {}, this, changeQuickRedirect, false, "3160ced76d12e7494a2659fd315ceebd");
            return;
        }
        // The earlier press animator has only an update listener, so cancelling it just stops the
        // value where it is, and the new animator starts from that value.
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        // Heads toward 1 when off and toward 0 when on; a press on an off switch goes from 0 to 1,
        // collapsing the white area and stretching the thumb to the right.
        pressAnimator =
                ValueAnimator.ofFloat(pressProgress, checked ? 0.0f : 1.0f);
        pressAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        if (PatchProxy.isSupport(
                                        new Object[] {animation},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        "76d4a8631250379592e5612f463a1523",
                                        4611686018427387904L)) {
                            PatchProxy.accessDispatch(
                                    new Object[] {animation},
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    "76d4a8631250379592e5612f463a1523");
                            return;
                        }
                        // thumbExpand is copied on every frame so it never drifts from
                        // pressProgress.
                        pressProgress = (float) animation.getAnimatedValue();
                        thumbExpand = pressProgress;
                        invalidate();
                    }
                });

        // 215 ms, slowing toward the end.
        pressAnimator.setDuration(215);
        pressAnimator.setInterpolator(new DecelerateInterpolator());
        pressAnimator.start();
    }

    private int dpToPx(final float dp) {
        if (PatchProxy.isSupport(
                        new Object[] {dp},
                        this,
                        changeQuickRedirect,
                        false,
                        "9932250e08dca3e5057b141326706841",
                        4611686018427387904L)) {
            return (int)
                    PatchProxy.accessDispatch(
                            new Object[] {dp}, this, changeQuickRedirect, false, "9932250e08dca3e5057b141326706841");
        }
        // Multiplies by the screen density and truncates toward zero. At density 1.5, 13.5 dp
        // gives 20.25, which becomes 20 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    private int blendColor(final int from, final int to, final float fraction) {
        if (PatchProxy.isSupport(
                        new Object[] {from, to, fraction},
                        this,
                        changeQuickRedirect,
                        false,
                        "7757dae4c5a00343049f6df3a6b7b2d5",
                        4611686018427387904L)) {
            return (int)
                    PatchProxy.accessDispatch(
                            new Object[] {from, to, fraction},
                            this,
                            changeQuickRedirect,
                            false,
                            "7757dae4c5a00343049f6df3a6b7b2d5");
        }
        // Linear per-channel mix with alpha dropped, since Color.rgb always returns an opaque
        // colour. At fraction 0.5 between (229,229,229) and (42,153,241), red is 229 + (42 - 229)
        // * 0.5 = 135.5, truncated to 135.
        final int red = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        final int green = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        final int blue = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(red, green, blue);
    }

    private void sendChangeEvent() {
        if (PatchProxy.isSupport(
                        new Object[] {},
                        this,
                        changeQuickRedirect,
                        false,
                        "51117a68728108456d7973e324027ee8",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {}, this, changeQuickRedirect, false, "51117a68728108456d7973e324027ee8");
            return;
        }
        // The event payload holds a single boolean named value, read from checked after setValue
        // has already flipped it.
        final WritableMap event = Arguments.createMap();
        event.putBoolean("value", checked);

        ((ReactContext) getContext())
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), "topChange", event);
    }

    public void setValue(final boolean value) {
        if (PatchProxy.isSupport(
                        new Object[] {value ? (byte) 1 : (byte) 0},
                        this,
                        changeQuickRedirect,
                        false,
                        "a4c4b3712cf447a2ad8fe1663ff7fdbb",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a4c4b3712cf447a2ad8fe1663ff7fdbb");
            return;
        }
        // Snaps to the final look without animating and sends no topChange, so a value set from
        // outside is not reported back as a change.
        checked = value;
        slideProgress = value ? 1.0f : 0.0f;
        pressProgress = value ? 1.0f : 0.0f;
        thumbExpand = value ? 1.0f : 0.0f;
        invalidate();
    }

    public void setDisabled(final boolean disable) {
        if (PatchProxy.isSupport(
                        new Object[] {disable ? (byte) 1 : (byte) 0},
                        this,
                        changeQuickRedirect,
                        false,
                        "59d44274120f6cc48cdabacfd387e1e9",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {disable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "59d44274120f6cc48cdabacfd387e1e9");
            return;
        }
        // Alpha 0.3 is the only visual sign of being disabled; onTouchEvent reads the flag to
        // refuse touches.
        disabled = disable;
        setAlpha(disable ? 0.3f : 1.0f);
    }

    public void setTintColor(final Integer color) {
        if (PatchProxy.isSupport(
                        new Object[] {color},
                        this,
                        changeQuickRedirect,
                        false,
                        "3dc9d2c33d8e3e7a57a8fda8b1d5cfb9",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {color}, this, changeQuickRedirect, false, "3dc9d2c33d8e3e7a57a8fda8b1d5cfb9");
            return;
        }
        // The Integer parameter can be absent; null keeps the current colour instead of failing on
        // unboxing.
        if (color == null) {
            return;
        }
        tintColor = color;
        invalidate();
    }

    public void setOnTintColor(final Integer color) {
        if (PatchProxy.isSupport(
                        new Object[] {color},
                        this,
                        changeQuickRedirect,
                        false,
                        "cc6b78f0ad7ecc7ff92cdbef3359a501",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {color}, this, changeQuickRedirect, false, "cc6b78f0ad7ecc7ff92cdbef3359a501");
            return;
        }
        // Null keeps the current on colour.
        if (color == null) {
            return;
        }
        onTintColor = color;
        invalidate();
    }

    public void setThumbTintColor(final Integer color) {
        if (PatchProxy.isSupport(
                        new Object[] {color},
                        this,
                        changeQuickRedirect,
                        false,
                        "b8b05e2c1f1e6f7f132e54548a3e893a",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[] {color}, this, changeQuickRedirect, false, "b8b05e2c1f1e6f7f132e54548a3e893a");
            return;
        }
        // Null keeps the current thumb colour, which also decides whether onDraw draws the border.
        if (color == null) {
            return;
        }
        thumbTintColor = color;
        invalidate();
    }
}
