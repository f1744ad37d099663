/*
 * Shows one guard's avatar with a level badge. Setup inflates the item layout, reads a size factor
 * from XML and makes the badge a square that many dp wide. bindGuard later loads the avatar, dims
 * it by status, picks the badge image by level and attaches a click listener that carries the
 * bound guard.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.room.model.GuardInfo;

public class GuardHeadLayoutItemView extends FrameLayout {
    Context context;
    private SimpleDraweeView avatarView;
    private ImageView levelIcon;


    public GuardHeadLayoutItemView(Context context) {
        super(context);
        initView(context, null);
    }


    public GuardHeadLayoutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public GuardHeadLayoutItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Badge side length in dp, from the qiju_factor attribute, 5 when the attribute is absent.
     */
    private int factor;

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.qiju_guard_head_item_view_layout, this);

        // With null attrs, as from the one-argument constructor, the default factor is used.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.qiju_GuardHeadLayoutItemView);
        factor = array.getInteger(R.styleable.qiju_GuardHeadLayoutItemView_qiju_factor, 5);
        avatarView = (SimpleDraweeView) findViewById(R.id.frescoImageView);
        levelIcon = (ImageView) findViewById(R.id.ivGuardLevelIcon);

        int width = dpToPx(this.context, factor);

        ViewGroup.LayoutParams layoutParams = levelIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        levelIcon.setLayoutParams(layoutParams);

        array.recycle();
    }


    /**
     * Adds 0.5 before truncating to round to the nearest pixel. 5 dp at density 3 is 15 + 0.5 =
     * 15.5, giving 15; at density 2.75 it is 13.75 + 0.5 = 14.25, giving 14.
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void bindGuard(final GuardInfo guardInfo) {
        if (guardInfo == null) {
            return;
        }
        levelIcon.setVisibility(View.VISIBLE);
        String avatarUrl = guardInfo.avatarUrl;
        // A null or empty URL leaves the avatar's current image, including one from an earlier
        // bind.
        if (avatarUrl != null && !TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageURI(Uri.parse(guardInfo.avatarUrl));
        }
        // Status 0 dims the avatar to 60 % opacity; any other status shows it fully opaque.
        if (0 == guardInfo.guardStatus) {
            avatarView.setAlpha(0.6f);
        } else {
            avatarView.setAlpha(1f);
        }

        // Levels other than 1, 2 and 3 keep the badge's current image.
        switch (guardInfo.level) {
            case 1:
                levelIcon.setImageResource(R.drawable.qiju_guard_icon_silver);
                break;
            case 2:
                levelIcon.setImageResource(R.drawable.qiju_guard_icon_gold);
                break;
            case 3:
                levelIcon.setImageResource(R.drawable.qiju_guard_icon_diamond);
                break;
        }
        // Each bind replaces the previous listener, so a click refers to the most recently bound
        // guard.
        setOnClickListener(new GuardHeadClickListener(this, guardInfo));
    }
}
