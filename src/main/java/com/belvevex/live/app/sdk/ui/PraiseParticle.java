package com.belvevex.live.app.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One heart of a {@link PraiseView}: it starts at (startX, startY), moves with its velocity (px
 * per second), bounces off the sides (0..endX) and fades as it rises; once it has left the top it
 * turns inactive and can be restarted.
 */
class PraiseParticle {

    boolean active;

    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;

    private Bitmap mBitmap;
    private float x;
    private float y;
    private float velocityX;
    private float velocityY;

    PraiseParticle(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.x = startX;
        this.y = startY;
        this.active = true;
    }

    void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    void setVelocity(int velocityX, int velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    /** Starts the particle again from its start point with a new velocity. */
    void restart(int velocityX, int velocityY) {
        this.x = startX;
        this.y = startY;
        setVelocity(velocityX, velocityY);
        this.active = true;
    }

    /** Moves the particle by {@code elapsedMs} and draws it (through {@code matrix} if given). */
    void draw(Canvas canvas, Matrix matrix, Paint paint, int elapsedMs) {
        if (!active) {
            return;
        }
        if (mBitmap == null) {
            active = false;
            return;
        }
        x += velocityX * elapsedMs / 1000f;
        y += velocityY * elapsedMs / 1000f;
        if (x < 0) {
            x = 0;
            velocityX = -velocityX;
        } else if (x > endX) {
            x = endX;
            velocityX = -velocityX;
        }
        if (y + mBitmap.getHeight() < 0 || y > endY) {
            active = false;
            return;
        }
        int alpha = startY > 0 ? (int) (255 * Math.max(0f, Math.min(1f, y / startY))) : 255;
        int oldAlpha = paint.getAlpha();
        paint.setAlpha(alpha);
        if (matrix != null) {
            Matrix placed = new Matrix(matrix);
            placed.postTranslate(x, y);
            canvas.drawBitmap(mBitmap, placed, paint);
        } else {
            canvas.drawBitmap(mBitmap, x, y, paint);
        }
        paint.setAlpha(oldAlpha);
    }
}
