/*
 * A horizontal row of five ScoreStarView children. Each constructor calls initViews, which
 * inflates five_score_stars_view into this layout and collects the five stars into the public
 * stars list in order from first to fifth. Callers reach individual stars through that list, so
 * index 0 is the first star and index 4 the fifth. If PatchProxy takes a constructor or initViews
 * call, the list is not built here and stays null.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;

public class FiveScoreStarsView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled once per instance by initViews. findViewById returns null for an id missing from the
     * layout, so such an entry would be null rather than absent, keeping the size at five.
     */
    public ArrayList<ScoreStarView> stars;

    public FiveScoreStarsView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = FiveScoreStarsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f350f285a31cb060ad13d815ab96eec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f350f285a31cb060ad13d815ab96eec");
        } else {
            initViews();
        }
    }

    public FiveScoreStarsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = FiveScoreStarsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f1e7a8298cede46fdc315c4808f659d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f1e7a8298cede46fdc315c4808f659d");
        } else {
            initViews();
        }
    }

    public FiveScoreStarsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = FiveScoreStarsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2def8edb177551e534b079f6335527c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2def8edb177551e534b079f6335527c");
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FiveScoreStarsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb0894986970d23ae544c61fd92c6e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb0894986970d23ae544c61fd92c6e35");
            return;
        }
        // Set before inflating so the five stars are laid out side by side.
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with this as root attaches the stars as children, which is why findViewById on
        // this view finds them right after.
        LayoutInflater.from(getContext()).inflate(R.layout.five_score_stars_view, this);
        this.stars = new ArrayList<>();
        this.stars.add((ScoreStarView) findViewById(R.id.first_star));
        this.stars.add((ScoreStarView) findViewById(R.id.second_star));
        this.stars.add((ScoreStarView) findViewById(R.id.third_star));
        this.stars.add((ScoreStarView) findViewById(R.id.fourth_star));
        this.stars.add((ScoreStarView) findViewById(R.id.fifth_star));
    }
}
