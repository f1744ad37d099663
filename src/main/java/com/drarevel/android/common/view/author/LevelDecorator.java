/*
 * Implements AvatarDecorator. setAuthorInfo stores the level and asks the attached avatar view to
 * redraw. layout works out the badge square from the avatar bounds, and draw paints the badge
 * inside that square. draw does nothing until layout has produced a non-empty square, so layout
 * must run before any drawing.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 在头像右下角画用户等级角标（圆底加等级数字），等级不大于 0 时不画
 */
public final class LevelDecorator implements AvatarDecorator {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    /**
     * Can be null; setAuthorInfo then only stores the level and does not redraw.
     */
    private AvatarView avatarView;
    private int level;

    public LevelDecorator(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        badgePaint.setColor(0xFFFAAF00);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 9dp, converted to pixels with the context's density.
        textPaint.setTextSize(9 * density);
    }

    @Override
    public void setAvatarView(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void setAuthorInfo(AuthorInfo2 info) {
        this.level = info == null ? 0 : info.level;
        if (avatarView != null) {
            avatarView.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (level <= 0 || badgeRect.isEmpty()) {
            return;
        }
        // layout makes the badge square, so the radius is half of its side.
        float radius = Math.min(badgeRect.width(), badgeRect.height()) / 2;
        canvas.drawCircle(badgeRect.centerX(), badgeRect.centerY(), radius, badgePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the digits vertically on the badge;
        // ascent is negative, so the baseline moves down.
        canvas.drawText(String.valueOf(level), badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /**
     * 角标占头像边长的三分之一，贴在右下角
     */
    @Override
    public RectF layout(RectF authorBounds, RectF decorBounds) {
        // Example: an avatar with bounds 0,0 to 90,120 gets a 30px badge spanning 60..90
        // horizontally and 90..120 vertically.
        float size = Math.min(authorBounds.width(), authorBounds.height()) / 3;
        badgeRect.set(authorBounds.right - size, authorBounds.bottom - size, authorBounds.right, authorBounds.bottom);
        // decorBounds is overwritten and returned. The badge lies inside the avatar bounds, so the
        // union leaves them unchanged.
        decorBounds.set(authorBounds);
        decorBounds.union(badgeRect);
        return decorBounds;
    }
}
