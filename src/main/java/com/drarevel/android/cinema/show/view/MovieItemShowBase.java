/*
 * Base class for rows that show a single showing from a PList. Subclasses supply the buy-button
 * listener and the button block, and may override setPriceCell, which does nothing here. setType
 * writes the language followed by the type into typeView, and two static formats give date-time
 * and time-only text in the display locale.
 */
package com.drarevel.android.cinema.show.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.model.PList;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.drarevel.android.cinema.util.StringUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;

public abstract class MovieItemShowBase extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These static formats are shared by every subclass: dateTimeFormat gives the date with a
     * 24-hour time, and timeFormat gives the time only.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
        WindowInsetsUtils.getDisplayLocale());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", WindowInsetsUtils.getDisplayLocale());
    public TextView typeView;

    private void setType(PList list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "5eba9fd38f2771acad42b9fefc6b84fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "5eba9fd38f2771acad42b9fefc6b84fd");
            return;
        }
        // Example: language "English" with type "IMAX 3D" gives "English IMAX 3D", while type "3D"
        // adds no space and gives "English3D".
        StringBuilder typeStr = new StringBuilder();
        typeStr.append(list.language);
        if (!StringUtils2.isEmpty(list.type) && list.type.contains("IMAX")) {
            typeStr.append(' ');
        }
        typeStr.append(list.type);
        ViewUtils.setText(typeView, typeStr.toString());
    }

    public abstract void setBuyBtnListener(View.OnClickListener listener);

    public abstract void setBtnBlock(PList pList);

    public void setPriceCell(PList list) {
    }

    protected MovieItemShowBase() {
        super(null);
    }
}
