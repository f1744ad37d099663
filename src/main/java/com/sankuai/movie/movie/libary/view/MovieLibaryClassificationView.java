package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.common.actionbar.CustomActionBarEvent;

import java.util.List;

public class MovieLibaryClassificationView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomActionBarEvent listener;
    public TextView tagTitleView;
    public TagView filmTypeTagView;
    public TagView countryTagView;
    public TextView allTextView;

    public MovieLibaryClassificationView(final Context context) {
        this(context, null);
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, obj, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, obj, false, "");
        }
    }

    public MovieLibaryClassificationView(final Context context, final AttributeSet set) {
        this(context, set, 0);
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, set}, this, obj, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, obj, false, "");
        }
    }

    public MovieLibaryClassificationView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        ChangeQuickRedirect obj = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, set, n}, this, obj, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set, n}, this, obj, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_classification, this, true);
        this.tagTitleView = (TextView)this.findViewById(R.id.tag_title);
        this.filmTypeTagView = (TagView)this.findViewById(R.id.tag_film_type);
        this.countryTagView = (TagView)this.findViewById(R.id.tag_country);
        (this.allTextView = (TextView)this.findViewById(R.id.txt_all)).setOnClickListener(view -> onAllClick(view));
        this.filmTypeTagView.setOnTagClickListener(index -> onFilmTypeTagClick(index));
        this.countryTagView.setOnTagClickListener(index -> onCountryTagClick(index));
    }
    
    public void setiClassificationView(final CustomActionBarEvent listener) {
        this.listener = listener;
    }
    
    public void setCountryTags(final List<String> tags) {
        final ChangeQuickRedirect changeQuickRedirect = MovieLibaryClassificationView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { tags }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { tags }, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.countryTagView != null) {
            this.countryTagView.setTags(tags);
        }
    }
    
    public void setFilmTypes(final List<String> tags) {
        final ChangeQuickRedirect changeQuickRedirect = MovieLibaryClassificationView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { tags }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { tags }, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.filmTypeTagView != null) {
            this.filmTypeTagView.setTags(tags);
        }
    }
    
    public void setTagTitle(final String text) {
        final ChangeQuickRedirect changeQuickRedirect = MovieLibaryClassificationView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { text }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { text }, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            this.tagTitleView.setText(text);
        }
    }
    
    private void onCountryTagClick(final int n) {
        final ChangeQuickRedirect changeQuickRedirect = MovieLibaryClassificationView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { n }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { n }, this, changeQuickRedirect, false, "");
        }
    }
    
    private void onAllClick(final View view) {
        final ChangeQuickRedirect changeQuickRedirect = MovieLibaryClassificationView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, "");
        }
    }
    
    private void onFilmTypeTagClick(final int n) {
        final ChangeQuickRedirect changeQuickRedirect = MovieLibaryClassificationView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { n }, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { n }, this, changeQuickRedirect, false, "");
        }
    }
}
