/*
 * Shows a user's avatar from an image URL resized to 60 by 60 and, when tapped, opens that user's
 * profile screen. setUser stores the user, sets the image and registers this view as its own click
 * listener. loadImage does the same from a bare URL but leaves the stored user alone, so a tap
 * does nothing unless a user was set earlier. onClick checks the user, then the navigation flag,
 * then runs the optional listener before starting the profile activity. Drawing adds a circular
 * fill behind the image, a circular border, and a VIP badge in the bottom-right corner when
 * showVip is true.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.BezelImageView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.UserProfileActivity;

@Deprecated
public class AvatarImage extends BezelImageView implements View.OnClickListener {

    public interface MegAnalyseListener {
        void onMegAnalyse();
    }

    /**
     * Optional hook run from onClick just before the profile activity starts.
     */
    private MegAnalyseListener megAnalyse;
    /**
     * Set only by setUser; while null, onClick returns at once.
     */
    private User user;
    /**
     * When both badge sizes are -1, the badge is 30% of the view's size; otherwise these are used
     * as pixel sizes.
     */
    private int badgeWidth = -1;
    private int badgeHeight = -1;
    /**
     * Pixels the badge is moved in from the right and bottom edges.
     */
    private int badgeOffsetX = 0;
    private int badgeOffsetY = 0;
    private boolean showVip = false;
    private boolean navigationEnabled = true;

    public AvatarImage(Context context) {
        this(context, null);
    }

    public AvatarImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isInEditMode()) {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        if (user == null) {
            return;
        }
        if (!navigationEnabled) {
            return;
        }
        // Reached only after both checks pass, so the listener fires once for each profile that is
        // actually opened.
        if (megAnalyse != null) {
            megAnalyse.onMegAnalyse();
        }
        Intent i = UserProfileActivity.newIntent(getContext(), user.getId(), user.getAvatarurl(), true);
        getContext().startActivity(i);
    }

    /**
     * A null or empty URL leaves the image, the click listener and the stored user unchanged.
     */
    public AvatarImage loadImage(int mode, String url) {
        if (!TextUtils.isEmpty(url)) {
            showVip = false;
            setImageUrl(ImageUrlUtils.getResizedUrl(url, 60, 60));
            setOnClickListener(this);
        }
        return this;
    }

    /**
     * user must not be null, because its avatar URL is read straight away.
     */
    public AvatarImage setUser(User user) {
        this.user = user;
        showVip = false;
        setImageUrl(ImageUrlUtils.getResizedUrl(user.getAvatarurl(), 60, 60));
        setOnClickListener(this);
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showVip) {
            drawVipBadge(canvas);
        }
    }

    private void drawVipBadge(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Rect bitmapRect = new Rect();
        double bw, bh;
        // Example: a 100 by 100 view with default sizes and zero offsets gives bw = bh = 30 and a
        // badge rect of (70, 70, 100, 100).
        if (badgeWidth == -1 && badgeHeight == -1) {
            bw = w * 0.3f;
            bh = h * 0.3f;
        } else {
            bw = badgeWidth;
            bh = badgeHeight;
        }

        if (h >= bh) {
            bitmapRect.set(w - (int) bw - badgeOffsetX,
                    h - (int) bh - badgeOffsetY,
                    w - badgeOffsetX,
                    h - badgeOffsetY);
        } else {
            // When the badge is taller than the view, it is stretched over the whole drawing rect
            // instead.
            getDrawingRect(bitmapRect);
        }

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_user_vip, null);
        // Drawables that are not bitmaps are skipped, so no badge appears.
        if (d instanceof BitmapDrawable) {
            canvas.drawBitmap(((BitmapDrawable) d).getBitmap(), null, bitmapRect, paint);
        }
    }

    @Override
    public void drawBorder(Canvas canvas) {
        int radius = getWidth() / 2;
        // Example: width 100 and borderWidth 4 give radius 50 and inset (100 - 4 + 1) / 2 = 48, so
        // the border circle is drawn inside the view's edge; the centre uses width for both x and
        // y.
        int inset = (getWidth() - borderWidth + 1) / 2;
        canvas.drawCircle(radius, radius, inset, borderPaint);
    }

    @Override
    public void drawBackgroundLayer(Canvas canvas) {
        int radius = getWidth() / 2;
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
    }

    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
    }

    public void setMegAnalyse(MegAnalyseListener megAnalyse) {
        this.megAnalyse = megAnalyse;
    }
}
