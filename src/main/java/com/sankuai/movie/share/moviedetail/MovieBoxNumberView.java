/*
 * Shows a box-office figure as a large number followed by an optional unit suffix, or hides itself
 * when there is no figure. Construction inflates the movie_box_number layout, sets a horizontal
 * wrap-content layout and loads an asset font for the number text. initView must run before
 * setBoxData, because setBoxData uses the two text views that initView finds. setBoxData passes
 * the string to splitNumber and shows one or two text views depending on how many parts come back.
 * Every method first asks PatchProxy whether a redirect is registered for it and, if one is,
 * dispatches there instead of running its own body.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieBoxNumberView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView numberText;
    public TextView suffixText;

    /**
     * Chains to the three-argument constructor, so initView has already run by the time the
     * redirect check below is reached.
     */
    public MovieBoxNumberView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16443518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16443518);
        }
    }

    public MovieBoxNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11834179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11834179);
        }
    }

    public MovieBoxNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15340301)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15340301);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5109467)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5109467);
            return;
        }
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below search them.
        inflate(context, R.layout.movie_box_number, this);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        this.numberText = (TextView) findViewById(R.id.box_num_tv);
        Typeface typeFace = Typeface.DEFAULT;
        // If the font asset cannot be loaded, the exception is swallowed and typeFace stays
        // Typeface.DEFAULT, so the number text still renders.
        try {
            typeFace = Typeface.createFromAsset(context.getAssets(), "DrareVelHeiTi-H.otf");
        } catch (Exception e) {
            // falls back to the default typeface
        }
        this.numberText.setTypeface(typeFace);
        this.suffixText = (TextView) findViewById(R.id.box_num_suffix_tv);
    }

    public void setBoxData(String boxNum) {
        Object[] objArr = {boxNum};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12008502)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12008502);
            return;
        }
        String[] splitResult = splitNumber(boxNum);
        // Null or empty input hides the whole view.
        if (splitResult == null || splitResult.length == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A single part means no unit was found, so the suffix view is cleared and removed from
        // layout and leaves no gap.
        if (splitResult.length == 1) {
            this.numberText.setText(splitResult[0]);
            this.suffixText.setText("");
            this.suffixText.setVisibility(View.GONE);
        }
        if (splitResult.length == 2) {
            this.numberText.setText(splitResult[0]);
            this.suffixText.setText(splitResult[1]);
            this.suffixText.setVisibility(View.VISIBLE);
        }
    }

    // Splits the number from its unit suffix, if any
    private String[] splitNumber(String boxNum) {
        Object[] objArr = {boxNum};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3297062)) {
            return (String[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3297062);
        }
        // Null or empty input returns null, which setBoxData treats as a signal to hide the view.
        if (TextUtils.isEmpty(boxNum)) {
            return null;
        }
        // 万亿 is tested before 亿 and 万 because it contains both; if 亿 were tested first, "3万亿"
        // would split into "3万" and "亿". Each branch keeps only the text before the first unit, so
        // "12.5亿元" yields ["12.5", "亿"] and anything after the unit is dropped.
        if (boxNum.contains("万亿")) {
            return new String[]{boxNum.split("万亿")[0], "万亿"};
        } else if (boxNum.contains("亿")) {
            return new String[]{boxNum.split("亿")[0], "亿"};
        } else if (!boxNum.contains("万")) {
            // With no unit, the whole string is the number, which gives a one-element array.
            return new String[]{boxNum};
        } else {
            return new String[]{boxNum.split("万")[0], "万"};
        }
    }
}
