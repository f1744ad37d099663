/*
 * Draws praise bitmaps as particles on a view. addPraise adds to pendingCount and sends message 1;
 * the handler then spawns one particle per message, 100 ms apart, until pendingCount reaches zero.
 * Particles live in a fixed array of 100. Once the array is full, an inactive particle is
 * restarted instead of creating a new one. startAnimation loops message 0, which calls
 * postInvalidate, and onDraw passes the milliseconds since the last frame to each active particle.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.belvevex.live.common.util.ScreenUtils;

import java.util.Random;

/**
 * 介绍：赞动画
 */
public class PraiseView extends View {
    /**
     * Fixed capacity of 100, filled in order through nextIndex until full.
     */
    private PraiseParticle[] particles;

    private volatile int particleCount;
    private volatile int nextIndex;

    private long lastFrameTime;

    private Paint paint;

    private PraiseHandler animHandler;
    Random random = new Random();

    public PraiseView(Context context) {
        super(context);

        init();
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private volatile int pendingCount = 0;

    public void spawnParticle() {
        // After 100 particles have been created, the array is never grown; existing slots are
        // reused instead.
        if (particleCount >= 100) {
            reviveParticle();
        } else {
            this.particles[this.nextIndex++] = createParticle();

            this.particleCount++;
        }
    }

    private void reviveParticle() {
        // 粒子已满时，复用第一个未激活的粒子
        for (int i = 0; i < 100; i++) {
            PraiseParticle particle = this.particles[i];
            // Null slots and still-active particles are skipped. If all 100 are active, this spawn
            // does nothing.
            if (particle == null || particle.active) continue;
            // The horizontal speed is between -150 and 149. The vertical speed is negative,
            // between 100 dp and 150 dp converted to pixels, so particles move upward.
            particle.restart(randomInt(-150, 150), randomInt(ScreenUtils
                    .dip2px(getContext(), 100), ScreenUtils.dip2px(getContext(), 150)) * -1);
            break;
        }
    }

    private PraiseParticle createParticle() {
        // 确定竖直起始位置
        int g;
        int h;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int endY;
        int endX;
        // The particle starts at the horizontal centre with its bottom edge on the view's bottom.
        // The end bounds keep the bitmap inside the view width.
        g = viewWidth / 2;
        // randomInt(0, 10) returns 0 to 9, which picks the drawable name suffix. If the resource
        // is not found, the bitmap may be null and its size is treated as 0.
        int randomPraiseResourceID = randomInt(0, 10);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier("qiju_li_room_praise_" + randomPraiseResourceID, "drawable", getContext().getPackageName()));
        int bitmapWidth = bitmap != null ? bitmap.getWidth() : 0;
        int bitmapHeight = bitmap != null ? bitmap.getHeight() : 0;
        endX = viewWidth - bitmapWidth;
        h = viewHeight - bitmapHeight;
        endY = viewHeight;

        PraiseParticle particle = null;
        particle = new PraiseParticle(g, h, endX, endY);
        particle.setmBitmap(bitmap);
        // 随机速度
        particle.setVelocity(randomInt(-150, 150), randomInt(ScreenUtils
                .dip2px(getContext(), 100), ScreenUtils.dip2px(getContext(), 150)) * -1);

        return particle;
    }

    private void init() {
        this.particles = new PraiseParticle[100];
        this.particleCount = 0;
        this.nextIndex = 0;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        this.animHandler = new PraiseHandler();
    }

    public void startAnimation() {
        this.animHandler.startAnimation();
    }

    public void stopAnimation() {
        this.animHandler.stopAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the counts makes new spawns overwrite the array from index 0. The old entries
        // stay in place until they are overwritten.
        this.animHandler.removeCallbacksAndMessages(null);
        this.animHandler.running = false;

        this.particleCount = 0;
        this.nextIndex = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 还没允许执行
        if (this.animHandler.running == false) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        // The first frame measures from the time set in startAnimation, so the first step is small
        // rather than the whole time since the epoch.
        long moveTime = nowTime - this.lastFrameTime;

        this.lastFrameTime = nowTime;

        canvas.save();

        for (int i = 0; i < 100; i++) {
            PraiseParticle particle = this.particles[i];
            if (particle != null && particle.active) {
                particle.draw(canvas, null, this.paint, (int) moveTime);
            }
        }

        canvas.restore();

    }

    /**
     * Returns a value in [min, max), so max must be greater than min. For example, randomInt(-150,
     * 150) calls nextInt(300), giving 0 to 299, then subtracts 150 for -150 to 149.
     */
    public int randomInt(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    private class PraiseHandler extends Handler {
        public boolean running;
        public int frameDelay = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    removeMessages(1);
                    // Each message uses up one pending praise. The next spawn is queued only while
                    // some remain, so praises appear 100 ms apart.
                    pendingCount -= 1;
                    spawnParticle();
                    if (pendingCount > 0) {
                        sendEmptyMessageDelayed(1, 100);
                    }
                    break;
                case 0:
                    if (running == false) {
                        return;
                    }

                    postInvalidate();

                    // With frameDelay 0, the next frame message is queued right away, so redraws
                    // repeat for as long as running stays true.
                    this.sendEmptyMessageDelayed(0, this.frameDelay);
                    break;
            }
        }

        private void startAnimation() {
            if (this.running) {
                return;
            }

            lastFrameTime = System.currentTimeMillis();

            this.running = true;

            this.sendEmptyMessageDelayed(0, 0);

        }

        private void stopAnimation() {
            this.running = false;
            // The final invalidate reaches onDraw with running false, so it returns without
            // drawing any particles.
            lastFrameTime = 0;
            postInvalidate();

            removeCallbacksAndMessages(null);
        }
    }

    public void addPraise(int praiseCount) {
        pendingCount += praiseCount;
        // The target time of 100 ms uptime is already in the past, so the first spawn message is
        // delivered as soon as the queue allows.
        animHandler.sendEmptyMessageAtTime(1, 100);
    }
}
