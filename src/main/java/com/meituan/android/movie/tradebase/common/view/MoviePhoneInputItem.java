/*
 * Builds a phone-number form row by inflating a layout into this LinearLayout and keeping
 * references to its title and input text views. setPhoneText fills the input view and returns the
 * item for chained calls.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 填写手机号的表单条目
 */
public class MoviePhoneInputItem extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleTv;

    public TextView phoneInput;

    public MoviePhoneInputItem(Context context) {
        // Delegates to the AttributeSet constructor, so initView has already run when this patch
        // check executes.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16099228)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16099228);
        }
    }

    public MoviePhoneInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4695916)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4695916);
            return;
        }
        initView();
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4092723)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4092723);
            return;
        }
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as root attaches the inflated views to this layout, so the lookups below
        // search its new children. getTitleTv and setPhoneText rely on the fields set here.
        inflate(getContext(), R.layout.movie_view_form_item_phone_input, this);
        titleTv = (TextView) super.findViewById(R.id.movie_view_form_item_title);
        phoneInput = (TextView) super.findViewById(R.id.movie_view_form_item_phone_input);
    }

    public final MoviePhoneInputItem setPhoneText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 7184636)) {
            return (MoviePhoneInputItem) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 7184636);
        }
        // Null or empty text becomes a single space, so this method never sets the input to empty
        // text.
        if (TextUtils.isEmpty(text)) {
            text = " ";
        }
        phoneInput.setText(text);
        return this;
    }
}
