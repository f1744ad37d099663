/*
 * A single tab label that inflates a layout holding one name TextView and switches that text
 * between a selected and an unselected style. The colours start as the theme colour and a dark
 * grey, and setColors can replace them. index is a plain slot the owner stores and reads back to
 * tell tabs apart. setColors only stores values, so the new colours show only after a later
 * setTabSelected call.
 */
package com.sankuai.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class DramaTabView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public int selectedColor;
    public int unselectedColor;
    public int index;

    public DramaTabView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs
        // instead and the return skips inflation, leaving nameView and both colours unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "803d8c84a4444ffefd772c7b89405ebe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "803d8c84a4444ffefd772c7b89405ebe");
            return;
        }
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById below can find the name view.
        LayoutInflater.from(context).inflate(R.layout.detail_tab_layout, this);
        this.nameView = (TextView) findViewById(com.drarevel.rest.R.id.name);
        this.selectedColor = getResources().getColor(R.color.my_theme);
        // Unselected text uses the RGB value (33, 33, 33), a near-black grey.
        this.unselectedColor = Color.rgb(33, 33, 33);
    }

    public void setName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d113bf43e99fdeaf9ac81cd3b6afa1fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d113bf43e99fdeaf9ac81cd3b6afa1fd");
            return;
        }
        this.nameView.setText(str);
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * A selected tab gets selectedColor in bold, and an unselected one gets unselectedColor at the
     * default weight. The boolean is boxed as byte 1 or 0 for the patch check.
     */
    public void setTabSelected(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e245016e09a19cbaa19d23fadb368b77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e245016e09a19cbaa19d23fadb368b77");
        } else if (z) {
            this.nameView.setTextColor(this.selectedColor);
            this.nameView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            this.nameView.setTextColor(this.unselectedColor);
            this.nameView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Only stores the pair; text already on screen keeps its colour until setTabSelected runs
     * again.
     */
    public final void setColors(int i, int i2) {
        this.selectedColor = i;
        this.unselectedColor = i2;
    }
}
