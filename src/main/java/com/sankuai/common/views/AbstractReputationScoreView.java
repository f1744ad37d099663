/*
 * Renders a reputation panel. On setData it asks the subclass for reputation items and a score,
 * then either hides itself or rebuilds two parallel rows, one of item views and one of percentage
 * labels. The constructors inflate a fixed layout and cache its child views in public fields,
 * giving the score label a font loaded from the app's assets. Taps on two regions of the layout go
 * through onClick to the subclass's onScoreClick and onCommentClick hooks.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.rest.model.moviedetail.ReputationItemModel;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public abstract class AbstractReputationScoreView<D> extends LinearLayout implements View.OnClickListener {
    /**
     * Checked at the top of every method; a registered redirect takes over the call and the rest
     * of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView commentCountView;
    public LinearLayout percentContainer;
    public RatingBar ratingBar;
    public LinearLayout reputationContainer;
    public TextView scoreView;
    public View scoreTypeView;

    /**
     * Called once per setData call. The item at each index drives both the item view and the
     * percentage label at that same index.
     */
    public abstract List<ReputationItemModel> getReputationItems(D data);

    /**
     * setData uses this only to decide visibility, where an exact 0.0 hides the panel. setData
     * never writes the value to scoreView.
     */
    public abstract double getScore(D data);

    public abstract void onCommentClick();

    public abstract void onScoreClick();

    /**
     * The one- and two-argument constructors both end up here, so inflation and listener wiring
     * happen once per view unless a redirect takes over.
     */
    public AbstractReputationScoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe9e02b00f74a64310dc549c7c344daa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe9e02b00f74a64310dc549c7c344daa");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View inflate = inflate(getContext(), R.layout.layout_movie_reputation_score, this);
        this.reputationContainer = (LinearLayout) inflate.findViewById(R.id.reputation_container);
        this.percentContainer = (LinearLayout) inflate.findViewById(R.id.reputation_percent);
        this.scoreTypeView = inflate.findViewById(R.id.movie_score_type);
        this.scoreView = (TextView) inflate.findViewById(com.drarevel.rest.R.id.score);
        this.scoreView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
        this.ratingBar = (RatingBar) inflate.findViewById(R.id.rating_bar);
        this.commentCountView = (TextView) inflate.findViewById(com.drarevel.rest.R.id.comment_count);
        // Both click targets share this view as their listener, and onClick tells them apart by
        // id, so the ids wired here must match the cases there.
        inflate.findViewById(R.id.ll_reputation).setOnClickListener(this);
        inflate.findViewById(R.id.movie_comment_container).setOnClickListener(this);
    }

    public void setData(D data) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect2, false, "8f8c9b4c36cf3397109e44906ce4f755", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect2, false, "8f8c9b4c36cf3397109e44906ce4f755");
            return;
        }
        // Clearing first lets setData be called repeatedly without stacking a second set of rows
        // onto the first. It also runs before the visibility check, so a hidden panel keeps no
        // stale children.
        this.reputationContainer.removeAllViews();
        this.percentContainer.removeAllViews();
        List<ReputationItemModel> reputationItems = getReputationItems(data);
        // Only shown with exactly three reputation items and a non-zero score.
        if (CollectionUtils2.isEmpty(reputationItems) || reputationItems.size() != 3 || getScore(data) == 0.0d) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < reputationItems.size(); i++) {
            MovieReputationItemView movieReputationItemView = new MovieReputationItemView(getContext());
            movieReputationItemView.setData(reputationItems.get(i));
            this.reputationContainer.addView(movieReputationItemView);
            // Inflated with a null root, so the layout's own root layout params are dropped and
            // addView below applies the container's default parameters.
            TextView textView = (TextView) inflate(getContext(), R.layout.textview_movie_reputation_percent, null);
            // For example, a proportion of "45" shows as "45%" while "--" is shown unchanged.
            textView.setText(appendPercent(reputationItems.get(i).proportion));
            this.percentContainer.addView(textView);
        }
    }

    // Appends "%" only when the text is a number.
    private String appendPercent(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "5f2e407646912c92efe804063df0fc94", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "5f2e407646912c92efe804063df0fc94");
        }
        try {
            // The parsed value is discarded and the call serves only as a numeric test. Any string
            // Float.parseFloat accepts, such as "3.5" or " 12 ", gets the suffix added to its
            // original text, spaces included.
            Float.parseFloat(str);
            return str.concat("%");
        } catch (NumberFormatException ignored) {
            return str;
        }
    }

    public AbstractReputationScoreView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4986e9dddc69784caed439ed0ad6c239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4986e9dddc69784caed439ed0ad6c239");
        }
    }

    public AbstractReputationScoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26f57f4c347c15d0c87ef9cbc6a93686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26f57f4c347c15d0c87ef9cbc6a93686");
        }
    }

    @Override
    public void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect2, false, "344e746f2e3fbe9d40f33f5a47c5751f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect2, false, "344e746f2e3fbe9d40f33f5a47c5751f");
            return;
        }
        // Any other id is ignored, so a new clickable region in the layout also needs a case here.
        switch (view.getId()) {
            case R.id.ll_reputation:
                onScoreClick();
                return;
            case R.id.movie_comment_container:
                onCommentClick();
                return;
            default:
                return;
        }
    }
}
