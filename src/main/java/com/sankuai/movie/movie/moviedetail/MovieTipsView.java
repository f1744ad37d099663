/*
 * Fills a titled block with one row per tip. bindContent hands a MovieTipsVo to renderTips, which
 * sets the heading and then, for each TipItem, creates a TipsCell, gives it the stored listener,
 * the item and the next background color from a three-entry cycle, and appends it to contentList.
 * The block hides itself when there are no tips. The listener must be set before binding, because
 * each cell copies the reference when it is created.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.TipItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.util.List;

public class MovieTipsView extends AbstractTitleListBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position in colors for the next row; reset to 0 at the start of each render so the first tip
     * always gets the first color.
     */
    public int currentColorIndex;
    /**
     * Color resource IDs, not color values; each is resolved with ContextCompat.getColor when a
     * row is built.
     */
    public int[] colors;
    public TipsCell.MgeListener mgeListener;

    public MovieTipsView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b7eb710c696875e8bfdbca9ef857953", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b7eb710c696875e8bfdbca9ef857953");
        }
    }

    public MovieTipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0f37e798b213fe6090103a5d3efb8cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0f37e798b213fe6090103a5d3efb8cc");
        }
    }

    public MovieTipsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the replacement runs and
        // returns before colors is assigned below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd4f3045e25aec75050dab37b6c1f795", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd4f3045e25aec75050dab37b6c1f795");
            return;
        }
        this.colors = new int[]{R.color.hex_e4f4fd, R.color.hex_f5eef8, R.color.hex_ffecec};
    }

    public void setMgeListener(TipsCell.MgeListener mgeListener2) {
        this.mgeListener = mgeListener2;
    }

    @Override
    public final void bindContent(Object obj) {
        renderTips((MovieTipsVo) obj);
    }

    private void renderTips(MovieTipsVo movieTipsVo) {
        Object[] objArr = {movieTipsVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd15c08ee90fc4dd934e4c51a3150897", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd15c08ee90fc4dd934e4c51a3150897");
            return;
        }
        // An empty or null heading from the data falls back to the movie_tips_title string
        // resource.
        this.title.setText(TextUtils.isEmpty(movieTipsVo.getTipsTitle()) ? getResources().getString(R.string.movie_tips_title) : movieTipsVo.getTipsTitle());
        List<TipItem> tips = movieTipsVo.getTips();
        // A null or empty tip list hides the whole block and adds no rows.
        if (CollectionUtils.isEmpty(tips)) {
            setVisibility(View.GONE);
            return;
        }
        int size = tips.size();
        this.currentColorIndex = 0;
        for (int i = 0; i < size; i++) {
            TipsCell tipsCell = new TipsCell(getContext());
            tipsCell.setMgeListener(this.mgeListener);
            tipsCell.setData(tips.get(i));
            // With three colors, tips 0 to 4 get indices 0, 1, 2, 0, 1.
            tipsCell.setImageColor(ContextCompat.getColor(getContext(), this.colors[this.currentColorIndex]));
            // Cycle through the icon colors
            if (this.currentColorIndex + 1 >= this.colors.length) {
                this.currentColorIndex = 0;
            } else {
                this.currentColorIndex++;
            }
            this.contentList.addView(tipsCell);
        }
        // At least one row was just added at this point, so the block ends up VISIBLE.
        setVisibility(this.contentList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
