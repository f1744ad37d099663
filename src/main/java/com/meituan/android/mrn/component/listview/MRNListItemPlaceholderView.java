/*
 * Wraps one list item view so that the wrapper's height follows the item's measured height and its
 * children sit at its top-left corner. setItemView attaches the item as a child. onMeasure then
 * copies the item's last measured height as an exact spec, and onLayout places each visible child
 * at (0,0) at its measured size. The item is kept in a public field and read back through
 * getItemView.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNListItemPlaceholderView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The wrapped item, or null; once set through setItemView it is also a child of this view.
     */
    public MRNListItemView itemView;

    public MRNListItemPlaceholderView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object [] {context},this,changeQuickRedirect, false, "41fce70478889af02e1ebc3195aa43ac", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object [] {context},this,changeQuickRedirect, false, "41fce70478889af02e1ebc3195aa43ac");
        }
    }

    public void setItemView(MRNListItemView view) {
        // If PatchProxy reports a redirect for this method, the redirected code runs instead and
        // the method returns before touching its own state; the same guard opens each method in
        // these classes.
        if (PatchProxy.isSupport(new Object [] {view},this,changeQuickRedirect, false, "572b0585f3867ae4259d978819200292", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object [] {view},this,changeQuickRedirect, false, "572b0585f3867ae4259d978819200292");
            return;
        }
        itemView = view;
        if (itemView != null) {
            addView(itemView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    /**
     * The item's height is read as it stands from its own last measure pass, since nothing here
     * measures the item. Example: an item measured at 180 px makes the placeholder exactly 180 px
     * tall whatever the parent's height spec, while the width still follows widthMeasureSpec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[] {widthMeasureSpec, heightMeasureSpec},this, changeQuickRedirect, false,"b92377fa84e65b9a6ab4b1a048e62782", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object [] {widthMeasureSpec,heightMeasureSpec},this,changeQuickRedirect, false, "b92377fa84e65b9a6ab4b1a048e62782");
            return;
        }
        // Take the exact measured height of the wrapped item view when there is one
        super.onMeasure(widthMeasureSpec, itemView != null ?
                MeasureSpec.makeMeasureSpec(itemView.getMeasuredHeight(), MeasureSpec.EXACTLY) :
                heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object [] {changed ? (byte) 1 : (byte) 0, l , t, r, b},this, changeQuickRedirect,false, "8edd6a4545d5fb4df428e33cd932a8f6", 4611686018427387904L)){
             PatchProxy.accessDispatch(new Object [] {changed ? (byte) 1 : (byte) 0, l, t, r, b},this, changeQuickRedirect, false, "8edd6a4545d5fb4df428e33cd932a8f6");
             return;
        }
        // l, t, r, b and padding are ignored: every child that is not GONE goes at the top-left at
        // its measured size, so a 300×180 child covers (0,0)-(300,180).
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    public MRNListItemView getItemView() {
        return itemView;
    }
}
