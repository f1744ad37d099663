/*
 * Binds one search-result poster to a grid cell: the constructor finds the views once, and setData
 * fills them on each bind. The poster image and info line are applied inside a posted task so the
 * poster's size can be used to request a resized image. Name, score and mask are set right away.
 * The constructor and each method first check PatchProxy.isSupport and, when it reports a
 * redirect, hand the call to PatchProxy.accessDispatch instead.
 */
package com.drarevel.android.vpublish.search.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.vpublish.search.model.SeekSearchPoster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SeekSearchPosterHolder extends RecyclerView.ViewHolder {

    /**
     * Layout inflated for each cell; it must contain every id looked up in the constructor,
     * including posterContainer, whose size the adapter sets.
     */
    public static final int ITEM_VIEW_ID = R.layout.vpublish_seek_search_poster_item;

    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup mPosterContainer;
    public ImageView mPoster;
    public View mMaskLayer;
    public TextView mName;
    public TextView mInfo;
    public TextView mScore;
    /**
     * Obtained per holder from ServiceLoaderFacade in the constructor.
     */
    public ImageLoader mImageLoader;


    public SeekSearchPosterHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "5ab072c22cd3b379ca2b60a9e52b23a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "5ab072c22cd3b379ca2b60a9e52b23a8");
            return;
        }
        mPosterContainer = itemView.findViewById(R.id.posterContainer);
        mPoster = itemView.findViewById(R.id.poster);
        mMaskLayer = itemView.findViewById(R.id.maskLayer);
        mName = itemView.findViewById(R.id.name);
        mInfo = itemView.findViewById(R.id.info);
        mScore = itemView.findViewById(R.id.score);
        mImageLoader = ServiceLoaderFacade.load(itemView.getContext(), ImageLoader.class);
    }

    public void setData(SeekSearchPoster item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "e56d25ff5c8b4f6f4922c2182ba7c22d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "e56d25ff5c8b4f6f4922c2182ba7c22d");
            return;
        }
        // Posting runs this later on the poster's message queue rather than during the bind, so
        // the width and height read below are taken after layout has had a chance to run and the
        // requested image matches them.
        mPoster.post(() -> {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "fb38c828a4bd6451337503b82b2a0a9c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "fb38c828a4bd6451337503b82b2a0a9c");
                return;
            }
            int width = mPoster.getWidth();
            int height = mPoster.getHeight();
            mImageLoader.loadWithPlaceHoderAndError(mPoster, ImageUrlUtils.getResizedUrl(item.image, width, height), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            // The info text is set in the posted task too, so it appears slightly after the name.
            mInfo.setText(item.info);
        });
        mName.setText(item.name);
        // A non-empty score takes priority and is shown as a score at size 14. Otherwise a non-empty wishNumber
        // is shown with the wish pattern at size 12.
        if (!TextUtils.isEmpty(item.score)) {
            mScore.setTextColor(Color.parseColor("#FAAF00"));
            mScore.setTextSize(14);
            mScore.setText(formatScore(itemView.getContext(), item.score));
        } else if (!TextUtils.isEmpty(item.wishNumber)) {
            mScore.setTextColor(Color.parseColor("#FFFFFF"));
            mScore.setTextSize(12);
            mScore.setText(itemView.getContext().getString(R.string.vpublish_pattern_wish_number, item.wishNumber));
        } else {
            // Clearing keeps a reused holder from showing the previous item's score.
            mScore.setText("");
        }
        // The mask shows only when masked is true. It is set on every bind because holders are reused.
        mMaskLayer.setVisibility(item.masked ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the score pattern and shrinks everything after the first score.length() characters to
     * 70% size, so the pattern must begin with the score; e.g. score "8.5" keeps the first 3
     * characters at full size and shrinks the rest.
     */
    private CharSequence formatScore(Context context, String score) {
        if (PatchProxy.isSupport(new Object[]{context, score}, this, changeQuickRedirect, false, "43b43dbc5b80da45528cafb158d16363", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{context, score}, this, changeQuickRedirect, false, "43b43dbc5b80da45528cafb158d16363");
        }
        String scoreString = context.getString(R.string.vpublish_pattern_score, score);
        SpannableString spannableString = new SpannableString(scoreString);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(relativeSizeSpan, score.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Converts dp to pixels with the display density and truncates; e.g. 10 at density 2.75 gives
     * 27.5, returned as 27.
     */
    private int applyDip(int value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "6d2f39188a261d01c30e80d8e037bd29", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "6d2f39188a261d01c30e80d8e037bd29");
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, itemView.getResources().getDisplayMetrics());
    }

}
