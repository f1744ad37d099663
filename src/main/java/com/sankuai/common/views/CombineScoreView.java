/*
 * A horizontal row that shows a score string and an about label; tapping the label opens a popup
 * built from combine_score_pop. The three-argument constructor inflates combine_score_view into
 * this layout, looks up the two text views and registers the view itself as the label's click
 * listener. setScore and setTypeface then touch only the score text. As in the other views, every
 * method defers to PatchProxy first and skips its body when a patch handles the call.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CombineScoreView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both text views are found once in the constructor. setScore and setTypeface need the layout
     * to supply a TextView under the score id, and the click wiring needs one under the about id;
     * otherwise these calls throw NullPointerException.
     */
    public TextView aboutView;
    public TextView scoreView;

    public CombineScoreView(Context context) {
        // Chains to the three-argument constructor, where all inflation and wiring happen.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CombineScoreView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afcc99b443c208a8d75fbdc4151ac568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afcc99b443c208a8d75fbdc4151ac568");
        }
    }

    public CombineScoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = CombineScoreView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "145501a57764987888511a2236d7562e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "145501a57764987888511a2236d7562e");
        }
    }

    public CombineScoreView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CombineScoreView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ede2e40209f76b6d1b22475761bcb6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ede2e40209f76b6d1b22475761bcb6a");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as root attaches the layout's views as children, and the returned view is
        // this layout itself, so the padding below lands on CombineScoreView.
        View inflate = inflate(context, R.layout.combine_score_view, this);
        // Adds 38dp of bottom padding, converted to pixels through DimensionUtils.
        inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(38.0f));
        // The score id is taken from a different R class than the layout and the about id, so both
        // resource sets must resolve against the same inflated layout.
        this.scoreView = (TextView) inflate.findViewById(com.drarevel.rest.R.id.score);
        this.aboutView = (TextView) inflate.findViewById(R.id.about);
        // The view itself is the listener, so onClick below handles only taps on the about label.
        this.aboutView.setOnClickListener(this);
    }

    public void setScore(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = CombineScoreView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f61c165a3ea108957d98798cd9ac16bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f61c165a3ea108957d98798cd9ac16bd");
        } else {
            this.scoreView.setText(str);
        }
    }

    public void setTypeface(Typeface typeface) {
        Object[] objArr = {typeface};
        ChangeQuickRedirect changeQuickRedirect = CombineScoreView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ca4e8f3e32849a9c0bd07e303b31a5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ca4e8f3e32849a9c0bd07e303b31a5e");
        } else {
            this.scoreView.setTypeface(typeface);
        }
    }

    /**
     * Builds a fresh popup on each tap: 188dp by 26dp, focusable so it takes touches and the Back
     * key, and anchored just below the about label.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = CombineScoreView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdd4c34ae3f362a645e41ef1bed5ad83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdd4c34ae3f362a645e41ef1bed5ad83");
            return;
        }
        PopupWindow popupWindow = new PopupWindow(LayoutInflater.from(getContext()).inflate(R.layout.combine_score_pop, null), DimensionUtils.dpToPx(188.0f), DimensionUtils.dpToPx(26.0f), true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it; the color is transparent so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        // Shifts the popup 77dp left of the label's left edge and 4dp below its bottom, so the
        // 188dp wide popup spans across the label rather than starting at it.
        popupWindow.showAsDropDown(this.aboutView, DimensionUtils.dpToPx(-77.0f), DimensionUtils.dpToPx(4.0f));
    }
}
