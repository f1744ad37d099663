/*
 * A level badge view that inflates its own layout and, on each setLevel call, shows the level as a
 * number and swaps the background, icon and horizontal padding by level tier. Both constructors
 * must inflate before looking up the three child views. Callers only drive it through setLevel;
 * nothing is set until that method runs.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

public class LevelLayout extends FrameLayout {

    /**
     * The container that receives the tier background and the horizontal padding; levelIcon and
     * levelText sit inside it.
     */
    private final View layoutLevel;
    private final ImageView levelIcon;
    private TextView levelText;

    public LevelLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qiju_li_layout_level, this);

        layoutLevel = findViewById(R.id.layout_level);
        levelIcon = (ImageView)findViewById(R.id.iv_level_icon);
        levelText = (TextView) findViewById(R.id.tv_level);

    }

    public void setLevel(int level) {

        // Zero and negatives are shown as 1, but the tier checks below still use the raw value, so
        // -5 shows "1" and lands in the lowest tier.
        levelText.setText(String.valueOf(level <= 0? 1 : level));

        // Tiers are tested from the top down, so the order matters: 100 matches here, 95 matches
        // the next branch, and 80 falls to the level 4 tier because each test is strictly
        // greater-than.
        if (level >= 100){
            layoutLevel.setBackgroundResource(R.drawable.qiju_user_level_bg_level_5);
            levelIcon.setImageResource(R.drawable.qiju_user_level_icon_5);
            // This is the only tier with 1 dp of side padding; every other tier, including the one
            // for 81 to 99 that shares these drawables, uses 2 dp.
            layoutLevel.setPadding(ScreenUtils.dp2px(getContext(), 1.0F), 0, ScreenUtils.dp2px(getContext(), 1.0F), 0);
        } else if (level > 80) {
            layoutLevel.setBackgroundResource(R.drawable.qiju_user_level_bg_level_5);
            levelIcon.setImageResource(R.drawable.qiju_user_level_icon_5);
            layoutLevel.setPadding(ScreenUtils.dp2px(getContext(), 2.0F), 0, ScreenUtils.dp2px(getContext(), 2.0F), 0);
        } else if (level > 60) {
            layoutLevel.setBackgroundResource(R.drawable.qiju_user_level_bg_level_4);
            levelIcon.setImageResource(R.drawable.qiju_user_level_icon_4);
            layoutLevel.setPadding(ScreenUtils.dp2px(getContext(), 2.0F), 0, ScreenUtils.dp2px(getContext(), 2.0F), 0);
        } else if (level > 40) {
            layoutLevel.setBackgroundResource(R.drawable.qiju_user_level_bg_level_3);
            levelIcon.setImageResource(R.drawable.qiju_user_level_icon_3);
            layoutLevel.setPadding(ScreenUtils.dp2px(getContext(), 2.0F), 0, ScreenUtils.dp2px(getContext(), 2.0F), 0);
        } else if (level > 20) {
            layoutLevel.setBackgroundResource(R.drawable.qiju_user_level_bg_level_2);
            levelIcon.setImageResource(R.drawable.qiju_user_level_icon_2);
            layoutLevel.setPadding(ScreenUtils.dp2px(getContext(), 2.0F), 0, ScreenUtils.dp2px(getContext(), 2.0F), 0);
        } else {
            // Everything at 20 or below falls here, including zero and negative levels.
            layoutLevel.setBackgroundResource(R.drawable.qiju_user_level_bg_level_1);
            levelIcon.setImageResource(R.drawable.qiju_user_level_icon_1);
            layoutLevel.setPadding(ScreenUtils.dp2px(getContext(), 2.0F), 0, ScreenUtils.dp2px(getContext(), 2.0F), 0);
        }
    }

    /**
     * Constructor used when the view is declared in XML; its setup mirrors the single-argument
     * constructor so the final fields are assigned on both paths.
     */
    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.qiju_li_layout_level, this);

        layoutLevel = findViewById(R.id.layout_level);
        levelIcon = (ImageView)findViewById(R.id.iv_level_icon);
        levelText = (TextView) findViewById(R.id.tv_level);

    }

}
