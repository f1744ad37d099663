/*
 * A label that shows a chosen vote option and its support, filled from a VoteResultItem by bind.
 * The constructor sets three colors, then inflates the layout and binds the icon and three text
 * views, so bind depends on construction having completed. bind chooses one color for both the
 * icon tint and the title text, and copies the option text and the prebuilt support text into the
 * other two views.
 */
package com.drarevel.android.presentation.mc.topic.discussion.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.topic.discussion.model.VoteResultItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 投票结果标签
 */
public class VoteResultLabelView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int voteColor;
    public int defaultColor;
    public int optionColor;

    public ImageView icon;

    public TextView titleText;
    public TextView contentText;
    public TextView popularityText;

    public VoteResultLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{ context, attrs }, this, changeQuickRedirect, 8370038)) {
            PatchProxy.accessDispatch(new Object[]{ context, attrs }, this, changeQuickRedirect, 8370038);
        } else {
            voteColor = Color.parseColor("#F03D37");
            defaultColor = Color.parseColor("#333333");
            optionColor = Color.parseColor("#3B9FE6");
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{ context }, this, changeQuickRedirect, 10072349)) {
            PatchProxy.accessDispatch(new Object[]{ context }, this, changeQuickRedirect, 10072349);
        } else {
            LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_vote_result_label, this, true);
            bindViews();
        }
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12160013)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12160013);
        } else {
            icon = findViewById(R.id.iv_vote);
            titleText = findViewById(R.id.tv_vote);
            contentText = findViewById(R.id.tv_vote_content);
            popularityText = findViewById(R.id.tv_vote_popularity);
        }
    }

    public final void bind(VoteResultItem item) {
        if (PatchProxy.isSupport(new Object[]{ item }, this, changeQuickRedirect, 12326875)) {
            PatchProxy.accessDispatch(new Object[]{ item }, this, changeQuickRedirect, 12326875);
        } else {
            int color;
            // Only vote type 1 tells options apart: colorType 1 gets voteColor, and any other
            // value, whether 2 or the -1 default, gets optionColor. Every other voteType,
            // including the -1 default of an item without vote info, uses defaultColor whatever
            // its colorType.
            if (item.voteType == 1) {
                color = item.colorType == 1 ? voteColor : optionColor;
            } else {
                color = defaultColor;
            }
            icon.setImageTintList(ColorStateList.valueOf(color));
            titleText.setTextColor(ColorStateList.valueOf(color));
            // Both strings are shown as given. For an item with no voted option, the constructor's
            // empty-string defaults leave these views blank.
            contentText.setText(item.optionContent);
            popularityText.setText(item.voteCountText);
        }
    }

}
