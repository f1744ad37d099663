/*
 * A horizontal row holding one TextView that shows a subheading, hidden when the subheading is
 * null or empty. The one- and two-argument constructors chain into the three-argument one. That
 * constructor sets the orientation, inflates the row layout and caches the text view.
 * setSubHeadTitle then writes the text and switches the row between shown and hidden.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderSubHeadView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView subheadText;

    public MovieOrderSubHeadView(Context context) {
        this(context, null);
        
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e453a64d2557f256cff5f6666af2b067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e453a64d2557f256cff5f6666af2b067");
        }
    }

    public MovieOrderSubHeadView(Context context, AttributeSet attrs) {
        // Passes defStyle -1 to the three-argument constructor, which hands it to LinearLayout
        // unchanged.
        this(context, attrs, -1);
        
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9fd3e388ef9ede45e3bd878da49ed1a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9fd3e388ef9ede45e3bd878da49ed1a8");
        }
    }

    public MovieOrderSubHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // When PatchProxy.isSupport reports a dispatch, accessDispatch replaces the setup below,
        // so the layout is not inflated and subheadText stays null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "1eb29ce440178fd0225e90e3cfc06f22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "1eb29ce440178fd0225e90e3cfc06f22");
            return;
        }
        // Horizontal orientation lays the inflated children side by side in this row.
        setOrientation(HORIZONTAL);
        // Inflating with this view as the root adds the row layout as children, so the lookup
        // below finds the text view inside it.
        inflate(context, R.layout.movie_order_dialog_subhead_item, this);

        subheadText = super.findViewById(R.id.movie_subhead);
    }

    public void setSubHeadTitle(String subheadTitle) {
        
        if (PatchProxy.isSupport(new Object[]{subheadTitle}, this, changeQuickRedirect, false, "13971b5652231686b03a75246c11b5ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subheadTitle}, this, changeQuickRedirect, false, "13971b5652231686b03a75246c11b5ae");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty. This branch only hides the row, and
        // the other branch sets the text and shows the row again.
        if (TextUtils.isEmpty(subheadTitle)) {
            setVisibility(GONE);
        } else {
            subheadText.setText(subheadTitle);
            setVisibility(VISIBLE);
        }
    }
}
