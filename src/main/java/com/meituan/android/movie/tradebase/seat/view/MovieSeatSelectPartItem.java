/*
 * Shows one seat section as a chip in the top strip: an icon loaded from sectionIcon, a price, a
 * name cut to fit, and a badge shown only for one exact activity value. Everything is set up in
 * the constructor. The section passed in is kept in sectionInfo and is not read again here.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSeatSelectPartItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View favourableView;
    public TextView nameView;
    public ImageView partSeatPicView;
    public TextView partSeatPriceView;
    public MovieSeatInfo.SectionInfo sectionInfo;

    public MovieSeatSelectPartItem(Context context, MovieSeatInfo.SectionInfo sectionInfo) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, sectionInfo}, this, changeQuickRedirect, false, "0eb5937cb45409dc9914ec67b3db5075", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, sectionInfo}, this, changeQuickRedirect, false, "0eb5937cb45409dc9914ec67b3db5075");
            return;
        }
        // sectionInfo is read directly below, so it must be non-null.
        inflate(context, R.layout.movie_item_part_seat, this);
        this.sectionInfo = sectionInfo;
        this.partSeatPicView = (ImageView) findViewById(R.id.partSeatPic);
        this.favourableView = findViewById(R.id.partFavourablePic);
        // The badge starts hidden. Only the check below can show it.
        this.favourableView.setVisibility(View.GONE);
        this.nameView = (TextView) findViewById(R.id.partName);
        this.partSeatPriceView = (TextView) findViewById(R.id.partPrice);
        // Only the exact string 惠 shows the badge. A null, empty or any other activity text leaves
        // it hidden.
        if (!TextUtils.isEmpty(sectionInfo.sectionActivity) && "惠".equals(sectionInfo.sectionActivity)) {
            this.favourableView.setVisibility(View.VISIBLE);
        }
        ViewUtils.setText(this.partSeatPriceView, sectionInfo.sectionPrice);
        ViewUtils.setText(this.nameView, truncateName(sectionInfo.sectionName));
        // Icon loading goes through whichever ImageLoader ServiceLoaderFacade supplies for this
        // context.
        ServiceLoaderFacade.load(getContext(), ImageLoader.class).load(this.partSeatPicView, sectionInfo.sectionIcon);
    }

    /**
     * Returns an empty string for null or empty input and keeps names of up to 5 characters
     * unchanged. Longer names become their first 4 characters plus "...". For example, a
     * 6-character name becomes 4 characters followed by the dots, while a 5-character name stays
     * whole.
     */
    private String truncateName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "6ca13f1d266e0bb2480f024adf22e8e5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "6ca13f1d266e0bb2480f024adf22e8e5");
        }
        return !TextUtils.isEmpty(str) ? str.length() > 5 ? str.substring(0, 4) + "..." : str : "";
    }
}
