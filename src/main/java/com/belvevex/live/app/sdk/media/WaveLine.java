/*
 * Draws a meter of 19 vertical bars, either idle or animated. For each bar, onDraw first calls
 * computeBarScale, which also sets the shared randomRange and yOffset fields; onDraw then reads
 * them for that bar's height, so these two steps must run in this order. reset returns the bars to
 * idle heights. startAnimation switches to random heights based on the amplitude set through
 * setAmplitude.
 */
package com.belvevex.live.app.sdk.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

import java.util.Random;

public class WaveLine extends View {

    private final String tag = WaveLine.class.getSimpleName();

    private final int barCount = 19;

    private final float maxHeight = 140;

    private int lineColor;

    private Paint paint;

    private int barWidth;

    Thread animThread;

    private RectF rect;

    private Random random;

    private int yOffset;

    int randomRange = 1;

    float amplitude;

    boolean running;

    private int phase = 0;

    private boolean idle = true;

    private Handler handler = new Handler();

    public WaveLine(Context context) {
        super(context);
        initPaint();
    }

    public WaveLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.qiju_WaveLine);
        lineColor = array.getColor(R.styleable.qiju_WaveLine_qiju_line_color, Color.WHITE);
        array.recycle();
        initPaint();
    }

    public WaveLine(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The slot width uses int division (200 px / 19 = 10), and middle is 19 / 2 = 9, so bar 9
        // is the centre; this local maxHeight is the view height.
        float xStep = getWidth() / barCount;
        float maxHeight = getHeight();
        int middle = Math.round(barCount / 2);

        double ratio;

        int currentHeight;
        float xOffset;

        for (int i = 0; i <= 18; i++) {
            ratio = computeBarScale(middle, i);
            if (this.idle) {
                // The idle height is (randomRange + yOffset) percent of the view height. For the
                // centre bar that is (27 + 45) / 100 = 0.72, so 72 px in a 100 px view; times the
                // ratio 0.8 this gives 57.6 px, drawn from 21.2 to 78.8.
                currentHeight = (int) (((this.randomRange + yOffset) / 100.0f) * maxHeight);
                this.amplitude = 1.0f;
            } else {
                // The active height adds amplitude and a random value from 0 to randomRange - 1 to
                // the offset; the guard keeps nextInt's bound positive.
                currentHeight = (int) (((this.amplitude + this.random.nextInt(this.randomRange <= 0 ? 1 : this.randomRange) + yOffset) / 100.0f) * maxHeight);
            }
            int barWidth = this.barWidth;
            xOffset = i * xStep;
            double h = maxHeight;
            double actualH = currentHeight * ratio;

            rect.setEmpty();
            rect.set(xOffset + ((xStep - barWidth) / 2f), (float) (h - actualH) / 2f, xOffset + ((xStep + barWidth) / 2f), (float) (h + actualH) / 2f);
            canvas.drawRect(rect, paint);
        }

    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        float bw = 0.7f;

        // barWidth comes from ScreenUtils.dip2px of 0.7, while the stroke width is the raw 0.7.
        barWidth = ScreenUtils.dip2px(getContext(), bw);

        paint.setStrokeWidth(bw);

        random = new Random();
        rect = new RectF();
    }


    public void reset() {
        idle = true;
        running = false;
    }


    public void setAmplitude(double amplitude) {
        this.amplitude = (float) amplitude;
    }

    /**
     * Left bars get offsets 0, 12, … 96 and alternate ratios 0.3 and 0.5. On the right, phase
     * grows by 2 for each bar, so bars 10 to 18 see idx - phase going from 8 down to 0 and mirror
     * the left side. phase reaches 18 at bar 18 and goes back to 0 at the next frame's bar 10, so
     * every frame repeats this pattern.
     */
    private double computeBarScale(int centerIndex, int idx) {
        double ratio = 0.5d;
        if (idx < centerIndex) {
            this.randomRange = 15;
            if (idx % 2 == 0) {
                ratio = 0.3d;
            } else {
                ratio = 0.5d;
            }
            this.yOffset = idx * 12;
        } else if (idx == centerIndex) {
            this.randomRange = 27;
            this.yOffset = 45;
            ratio = 0.8d;
        } else {
            this.randomRange = 15;
            if (this.phase == 18) {
                this.phase = 0;
            }
            this.phase += 2;
            if ((idx - this.phase) % 2 == 0) {
                ratio = 0.3d;
            } else {
                ratio = 0.5d;
            }
            this.yOffset = (idx - this.phase) * 12;
        }
        return ratio;
    }


    public void startAnimation() {
        this.idle = false;
        this.running = true;

        // Builds the animation thread, and 350 ms later the view's handler runs a
        // WaveStopRunnable.
        this.animThread = new Thread(new WaveAnimationRunnable(this));

        this.handler.postDelayed(new WaveStopRunnable(this), 350);
    }

}
