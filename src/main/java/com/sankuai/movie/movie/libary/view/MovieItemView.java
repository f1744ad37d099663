/*
 * Builds a poster card for a film list. The three-argument constructor inflates the item layout
 * into this view, caches its child views in public fields and gives the poster a translucent
 * background. Callers then fill the card through the setters. Each setter first offers the call to
 * PatchProxy and runs its own body only when no dispatch is supported. Description, score and
 * award hide their views on empty input and show them again otherwise, so a recycled card can be
 * refilled in any order; the title setter instead keeps the old text on empty input.
 */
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

/**
 * The public view fields are assigned only in the three-argument constructor, which the other two
 * constructors reach by chaining.
 */
public class MovieItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView awardText;
    public RemoteImageView image;
    public RelativeLayout imageContainer;
    public TextView scoreText;
    public TextView titleText;

    public TextView descText;

    /**
     * Chains to the two-argument form with a null attribute set, so the patch check here runs only
     * after inflation has already finished.
     */
    public MovieItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "061177d8c544470ccf22a2f8a203e01a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "061177d8c544470ccf22a2f8a203e01a");
        }
    }

    public MovieItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "723bd05fdf438dc1258df517b3de6574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "723bd05fdf438dc1258df517b3de6574");
        }
    }

    /**
     * All inflation happens here. If PatchProxy dispatches the call, the method returns before
     * inflating, and every view field stays null.
     */
    public MovieItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4db7c7dba7302844cedaa615b74c05d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4db7c7dba7302844cedaa615b74c05d");
            return;
        }
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_like_item, this, true);
        this.image = findViewById(R.id.img);
        this.titleText = findViewById(R.id.txt_title);
        this.descText = findViewById(R.id.txt_desc);
        this.scoreText = findViewById(R.id.txt_score);
        this.awardText = findViewById(R.id.txt_award);
        this.imageContainer = findViewById(R.id.rl_img);
        this.image.setBackgroundResource(R.drawable.bg_poster_10precent_black_transparent);
    }

    /**
     * Returns the container around the poster. Unlike the setters, it does no patch check.
     */
    public RelativeLayout getRlImg() {
        return this.imageContainer;
    }

    public void setImgUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c00726b1ba7f0e71db2e9e7c8842c97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c00726b1ba7f0e71db2e9e7c8842c97");
            return;
        }
        this.image.setUrl(str);
    }

    public void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "090aeb4bb24a47d52a44e66df30e3e7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "090aeb4bb24a47d52a44e66df30e3e7a");
        } else if (!TextUtils.isEmpty(str)) {
            this.titleText.setText(str);
        }
    }

    public void setDesc(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffaa495322421abf89e664d8ac9d4468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffaa495322421abf89e664d8ac9d4468");
        } else if (TextUtils.isEmpty(str)) {
            this.descText.setVisibility(View.GONE);
        } else {
            this.descText.setText(str);
            this.descText.setVisibility(View.VISIBLE);
        }
    }

    public void setScore(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6d3f3c1f4bca740e3ba9ce2df27d33a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6d3f3c1f4bca740e3ba9ce2df27d33a");
        } else if (d == 0.0d) {
            this.scoreText.setVisibility(View.GONE);
        } else {
            // For example, 8.5 gives "8.5": indexOf(".") is 1, so "8" (span 0..1) gets the number
            // style and ".5" (span 1..3) gets the decimal style.
            SpannableString spannableString = new SpannableString(String.valueOf(d));
            try {
                // Strings of two characters or fewer are shown unstyled. Values printed in
                // scientific form such as "1.0E7" are still split at the first dot.
                if (spannableString.length() > 2) {
                    // Integer part and decimal part get different text styles
                    int indexOf = spannableString.toString().indexOf(".");
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.txt_score_num), 0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.txt_score_dot), indexOf, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // BufferType.SPANNABLE keeps the spans attached inside the TextView.
            this.scoreText.setText(spannableString, TextView.BufferType.SPANNABLE);
            this.scoreText.setVisibility(View.VISIBLE);
        }
    }

    public void setAward(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6220e5d5cec103a977d0bf17a37bcc67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6220e5d5cec103a977d0bf17a37bcc67");
        } else if (TextUtils.isEmpty(str)) {
            this.awardText.setVisibility(View.GONE);
        } else {
            this.awardText.setVisibility(View.VISIBLE);
            this.awardText.setText(str);
        }
    }
}
