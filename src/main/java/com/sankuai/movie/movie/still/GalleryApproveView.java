/*
 * Supplies the views, icons, colors and zero-count text that the ApproveButton.ApproveHost
 * interface asks for, inflating gallery_approve_layout into itself during construction. All three
 * constructors lead to the three-argument one, so the layout is inflated once whichever
 * constructor is used.
 */
package com.sankuai.movie.movie.still;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sankuai.movie.R;
import com.sankuai.movie.approve.ApproveButton;

public class GalleryApproveView extends FrameLayout implements ApproveButton.ApproveHost {

    public GalleryApproveView(Context context) {
        this(context, null, 0);
    }

    public GalleryApproveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryApproveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.gallery_approve_layout, this);
    }

    /**
     * The view getters look up their ids on each call instead of caching them, so each returns
     * null if the inflated layout lacks that id.
     */
    @Override
    public TextView getApproveNumView() {
        return (TextView) findViewById(R.id.tv_post_like_num);
    }

    @Override
    public ImageView getApproveIconView() {
        return (ImageView) findViewById(R.id.tv_post_like_icon_big);
    }

    @Override
    public ImageView getAddOneAnimView() {
        return (ImageView) findViewById(R.id.tv_post_like_anim);
    }

    /**
     * The approved state picks the red praise icon and any other state the white one, both
     * resolved against the current theme.
     */
    @Override
    public final Drawable getApproveDrawable(boolean approved) {
        if (approved) {
            return ResourcesCompat.getDrawable(
                    getContext().getResources(), R.drawable.image_praise_red,
                    getContext().getTheme());
        }
        return ResourcesCompat.getDrawable(
                getContext().getResources(), R.drawable.image_praise_white,
                getContext().getTheme());
    }

    @Override
    public final int getApproveColor(boolean approved) {
        return getContext().getResources().getColor(approved ? R.color.hex_f03d37 : R.color.hex_b2b2b2);
    }

    /**
     * A single space, not a digit, is returned as the text for a zero count.
     */
    @Override
    public String getZeroNumText() {
        return " ";
    }

}
