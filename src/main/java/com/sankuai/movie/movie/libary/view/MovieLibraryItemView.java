package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RemoteImageView;
import com.sankuai.movie.R;

public final class MovieLibraryItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView awardView;
    public TextView descView;
    public RelativeLayout imgContainer;
    public RemoteImageView poster;
    public TextView scoreView;
    public TextView titleView;

    public MovieLibraryItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13186005)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13186005);
        }
    }

    private MovieLibraryItemView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5748261)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5748261);
        }
    }

    private MovieLibraryItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16266966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16266966);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_like_item, this, true);
        this.poster = (RemoteImageView) findViewById(R.id.img);
        this.titleView = (TextView) findViewById(R.id.txt_title);
        this.descView = (TextView) findViewById(R.id.txt_desc);
        this.scoreView = (TextView) findViewById(R.id.txt_score);
        this.awardView = (TextView) findViewById(R.id.txt_award);
        this.imgContainer = (RelativeLayout) findViewById(R.id.rl_img);
        this.poster.setBackgroundResource(R.drawable.bg_poster_10precent_black_transparent);
    }

    public final RelativeLayout getRlImg() {
        return this.imgContainer;
    }

    public final void setImgUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 111259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 111259);
            return;
        }
        this.poster.setUrl(str);
    }

    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2313741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2313741);
        } else if (!TextUtils.isEmpty(str)) {
            this.titleView.setText(str);
        }
    }

    public final void setDesc(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7752749)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7752749);
        } else if (TextUtils.isEmpty(str)) {
            this.descView.setVisibility(View.GONE);
        } else {
            this.descView.setText(str);
            this.descView.setVisibility(View.VISIBLE);
        }
    }

    public final void setScore(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3500399)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3500399);
        } else if (d == 0.0d) {
            this.scoreView.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString(String.valueOf(d));
            try {
                if (spannableString.length() > 2) {
                    int indexOf = spannableString.toString().indexOf(46);
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.txt_score_num), 0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.txt_score_dot), indexOf, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.scoreView.setText(spannableString, TextView.BufferType.SPANNABLE);
            this.scoreView.setVisibility(View.VISIBLE);
        }
    }

    public final void setAward(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1437786)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1437786);
        } else if (TextUtils.isEmpty(str)) {
            this.awardView.setVisibility(View.GONE);
        } else {
            this.awardView.setVisibility(View.VISIBLE);
            this.awardView.setText(str);
        }
    }
}
