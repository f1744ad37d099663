/*
 * Builds a vertical dialog body in which messages are inserted at the top and buttons are appended
 * at the bottom, each call returning this so calls can be chained. Every method first asks
 * PatchProxy whether a hot patch covers it and, if so, returns the patch's result instead of
 * running its own body. The constructor runs init, which sets the orientation and caches the
 * button text color that addButton applies later.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PassportDialogLayout extends LinearLayout {
    /**
     * Robust patch hook shared by all instances; while it is null, PatchProxy.isSupport finds no
     * patch and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once in init, so changing it afterwards only affects buttons added after the change.
     */
    public int textColor;

    public PassportDialogLayout(Context context) {
        super(context);
        // When a patch covers the constructor, init is skipped, so orientation and textColor keep
        // their defaults unless the patch sets them.
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 12058219)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 12058219);
        } else {
            init();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9410130)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9410130);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        textColor = Utils.getColor(getContext());
    }

    // 在顶部插入一条消息文本
    public final PassportDialogLayout addMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 1284975)) {
            return (PassportDialogLayout) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 1284975);
        }
        TextView tv = new TextView(getContext());
        tv.setText(message);
        tv.setTextColor(getResources().getColor(R.color.passport_black2));
        // Messages use 16sp with a fixed dark color, while buttons use 14sp in textColor.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(getResources().getDimensionPixelOffset(R.dimen.passport_dialog_left_right_padding),
                getResources().getDimensionPixelOffset(R.dimen.passport_dialog_message_top_padding),
                getResources().getDimensionPixelOffset(R.dimen.passport_dialog_left_right_padding),
                getResources().getDimensionPixelOffset(R.dimen.passport_dialog_message_bottom_padding));
        // Full width with wrapped height, so a long message grows the dialog instead of being
        // clipped.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        // Index 0 puts each new message above earlier ones; for example, addMessage("A") then
        // addMessage("B") shows B, then A, then any buttons.
        addView(tv, 0);
        return this;
    }

    /**
     * Resolves the string resource and delegates to the String overload, so both paths style the
     * text the same way.
     */
    public final PassportDialogLayout addMessage(int strId) {
        if (PatchProxy.isSupport(new Object[]{strId}, this, changeQuickRedirect,  7743053)) {
            return (PassportDialogLayout) PatchProxy.accessDispatch(new Object[]{strId}, this, changeQuickRedirect, 7743053);
        }
        String str = getContext().getResources().getString(strId);
        return this.addMessage(str);
    }

    /**
     * Only public way to add a button, because the String overload is private; callers must pass a
     * string resource id.
     */
    public final PassportDialogLayout addButton(int strId, OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{strId, clickListener}, this, changeQuickRedirect,  4840563)) {
            return (PassportDialogLayout) PatchProxy.accessDispatch(new Object[]{strId, clickListener}, this, changeQuickRedirect, 4840563);
        }
        String str = getContext().getResources().getString(strId);
        return this.addButton(str, clickListener);
    }

    private PassportDialogLayout addButton(String buttonText, OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{buttonText, clickListener}, this, changeQuickRedirect,  14773175)) {
            return (PassportDialogLayout) PatchProxy.accessDispatch(new Object[]{buttonText, clickListener}, this, changeQuickRedirect, 14773175);
        }
        TextView tv = new TextView(getContext());
        tv.setText(buttonText);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Right gravity plus right-only padding keeps the label near the right edge of the
        // full-width row.
        tv.setGravity(Gravity.RIGHT);
        tv.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.passport_dialog_button_right_padding), 0);
        // Fixed height from a dimension rather than WRAP_CONTENT, so every button row has the same
        // height.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.passport_dialog_button_height));
        tv.setLayoutParams(lp);
        tv.setOnClickListener(clickListener);
        // Appended at the end, so buttons appear in call order below every message.
        addView(tv);
        return this;
    }
}
