/*
 * A form row view with a title, a subtitle that can show prices, and an arrow. The constructor
 * first inflates the layout, then fills the row from XML attributes: title and subtitle text,
 * optional colors, and a drawable with padding to the left of the title. After construction, the
 * chained setters return this and change the title, the subtitle or the price. Every public setter
 * and initView first ask PatchProxy.isSupport, and when that is true they return through
 * PatchProxy.accessDispatch without running their own body.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFormDefaultItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrowView;
    private TextView titleView;
    private MoviePriceTextView subtitleView;

    public MovieFormDefaultItem(Context context) {
        // With null attributes every styled value falls back to its default: null text, no color
        // change, and no title drawable.
        this(context, null);
    }

    public MovieFormDefaultItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Must run before the attribute reads below, because they write into titleView and
        // subtitleView, which stay null until initView looks them up.
        initView();
        String title;
        int resourceId;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFormDefaultItem);
        title = obtainStyledAttributes.getString(R.styleable.MovieFormDefaultItem_formItemTitle);
        String string = obtainStyledAttributes.getString(R.styleable.MovieFormDefaultItem_formItemSubtitle);
        // -1 is the default when the attribute is absent. A color is applied only when the
        // attribute is present.
        resourceId = obtainStyledAttributes.getColor(R.styleable.MovieFormDefaultItem_formItemTitleColor, -1);
        int color = obtainStyledAttributes.getColor(R.styleable.MovieFormDefaultItem_formItemSubtitleColor, -1);
        this.titleView.setText(title);
        this.subtitleView.setText(string);
        if (obtainStyledAttributes.hasValue(R.styleable.MovieFormDefaultItem_formItemTitleColor)) {
            this.titleView.setTextColor(resourceId);
        }
        if (obtainStyledAttributes.hasValue(R.styleable.MovieFormDefaultItem_formItemSubtitleColor)) {
            this.subtitleView.setTextColor(color);
        }
        // resourceId is reused here for the drawable id; the default 0 means no drawable, so the
        // title gets no left drawable.
        resourceId = obtainStyledAttributes.getResourceId(R.styleable.MovieFormDefaultItem_formItemTitleDrawable, 0);
        // The dimension is converted to whole pixels, and the padding defaults to 0 when the
        // attribute is absent.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieFormDefaultItem_formItemTitleDrawablePadding, 0);
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        this.titleView.setCompoundDrawablePadding(dimensionPixelSize);
        // Every read from the TypedArray comes before this call, because the array must not be
        // used after recycle.
        obtainStyledAttributes.recycle();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4563, new Class[0], Void.TYPE);
            return;
        }
        // Inflates with this view as the parent, so the layout's children are added to this row
        // and can be found by findViewById.
        inflate(getContext(), R.layout.movie_view_form_item, this);
        this.titleView = (TextView) findViewById(R.id.movie_view_form_item_title);
        this.subtitleView = (MoviePriceTextView) findViewById(R.id.movie_view_form_item_subtitle);
        this.arrowView = (ImageView) findViewById(R.id.movie_view_form_item_arrow);
    }

    public final MovieFormDefaultItem setTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 4557, new Class[]{String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 4557, new Class[]{String.class}, MovieFormDefaultItem.class);
        }
        this.titleView.setText(str);
        return this;
    }

    public final MovieFormDefaultItem setSubtitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 4558, new Class[]{String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 4558, new Class[]{String.class}, MovieFormDefaultItem.class);
        }
        this.subtitleView.setText(str);
        return this;
    }

    public final MovieFormDefaultItem setPrice(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 4559, new Class[]{String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 4559, new Class[]{String.class}, MovieFormDefaultItem.class);
        }
        // Writes through the price path of the same subtitle view that setSubtitle uses.
        this.subtitleView.setPriceText(str);
        return this;
    }

    public final MovieFormDefaultItem setPriceWithFormat(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, 4560, new Class[]{String.class, String.class}, MovieFormDefaultItem.class)) {
            return (MovieFormDefaultItem) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, 4560, new Class[]{String.class, String.class}, MovieFormDefaultItem.class);
        }
        // The format is stored before the price, so setPriceText runs with the new format already
        // in place.
        this.subtitleView.setPriceTextFormat(str2);
        this.subtitleView.setPriceText(str);
        return this;
    }
}
