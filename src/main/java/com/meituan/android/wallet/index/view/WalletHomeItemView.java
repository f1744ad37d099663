/*
 * Builds a list-row view by inflating a row layout into itself and keeping references to its
 * dividers, title, icon, tips text and red-dot child views. Both constructors inflate first,
 * because setDividerMode, setTitleText and setIconDrawableId all write into the child views that
 * getLinearLayout stores, and those fields are null until inflation. The XML constructor then
 * reads icon, title and divider mode from styled attributes and sends them through the same public
 * setters that callers use later. The getters hand out the child views so callers can change the
 * tips text or the red dot directly.
 */
package com.meituan.android.wallet.index.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WalletHomeItemView extends LinearLayout {

    /**
     * Divider views switched by setDividerMode; both are assigned in getLinearLayout, so they are
     * null until the layout has been inflated.
     */
    private View topDivider;
    private View bottomDivider;
    private TextView titleText;
    private ImageView iconView;
    private TextView tipsText;
    private ImageView tipsRedDot;
    /**
     * When set, and PatchProxy reports that it supports a method's id, each guarded method hands
     * its arguments to PatchProxy and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public WalletHomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so the divider fields exist before setDividerMode runs; DISPLAY
        // starts with both dividers INVISIBLE.
        addView(getLinearLayout(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setDividerMode(DividerMode.DISPLAY);
        // Runs after the default divider mode, so a dividerMode attribute overrides it.
        initAttributes(context, attrs);
    }

    public WalletHomeItemView(Context context) {
        super(context);
        addView(getLinearLayout(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setDividerMode(DividerMode.DISPLAY);
    }

    private LinearLayout getLinearLayout() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23246)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23246);
        } else {
            // Inflated with a null parent; the constructor adds it afterwards with MATCH_PARENT
            // width and WRAP_CONTENT height.
            LinearLayout linearLayout = (LinearLayout) View.inflate(getContext(), R.layout.wallet__home_item, null);
            topDivider = linearLayout.findViewById(R.id.wallet_home_item_top_divider);
            bottomDivider = linearLayout.findViewById(R.id.wallet_home_item_bottom_divider);

            titleText = (TextView) linearLayout.findViewById(R.id.wallet_home_item_title);
            tipsText = (TextView) linearLayout.findViewById(R.id.wallet_home_item_tips_text);
            tipsRedDot = (ImageView) linearLayout.findViewById(R.id.wallet_home_item_tips_red_dot);
            iconView = (ImageView) linearLayout.findViewById(R.id.wallet_home_item_icon);
            return linearLayout;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, 23247)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, attrs}, this, patchRedirect, false, 23247);
        } else {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.wallet__HomeItemView);
            // -1 marks an absent icon attribute; setIconDrawableId skips that value, so the
            // layout's own image stays.
            int drawableId = attributes.getResourceId(R.styleable.wallet__HomeItemView_icon_wallet, -1);
            String text = attributes.getString(R.styleable.wallet__HomeItemView_titleText);
            // Codes 0 to 3 map to the enum constants in declaration order, and any other value
            // leaves DISPLAY; for example, 2 gives BOTTOM_SHOW, which shows only the bottom
            // divider.
            int dividerMode = attributes.getInt(R.styleable.wallet__HomeItemView_dividerMode, 0);
            // Recycled before the setters run, because every needed value has already been copied
            // out of the array.
            attributes.recycle();
            DividerMode dMode = DividerMode.DISPLAY;
            switch (dividerMode) {
                case 0:
                    dMode = DividerMode.DISPLAY;
                    break;
                case 1:
                    dMode = DividerMode.TOP_SHOW;
                    break;
                case 2:
                    dMode = DividerMode.BOTTOM_SHOW;
                    break;
                case 3:
                    dMode = DividerMode.BOTH;
                    break;
            }
            setDividerMode(dMode);
            // A missing titleText attribute gives null, which is passed straight on to setText.
            setTitleText(text);
            setIconDrawableId(drawableId);
        }
    }

    public enum DividerMode {
        DISPLAY, TOP_SHOW, BOTTOM_SHOW, BOTH,;
        public static ChangeQuickRedirect patchRedirect;
    }

    public void setTitleText(String text) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 23248)) {
            PatchProxy.accessDispatchVoid(new Object[]{text}, this, patchRedirect, false, 23248);
        } else {
            titleText.setText(text);
        }
    }

    public void setIconDrawableId(int id) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{id}, this, patchRedirect, false, 23249)) {
            PatchProxy.accessDispatchVoid(new Object[]{id}, this, patchRedirect, false, 23249);
        } else if (id != -1) {
            iconView.setImageResource(id);
        }
    }

    public ImageView getIconImageView() {
        return this.iconView;
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    public TextView getTipsTextView() {
        return tipsText;
    }

    public ImageView getTipsRedDotView() {
        return tipsRedDot;
    }

    public void setDividerMode(DividerMode dividerMode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{dividerMode}, this, patchRedirect, false, 23250)) {
            PatchProxy.accessDispatchVoid(new Object[]{dividerMode}, this, patchRedirect, false, 23250);
        } else {
            // Uses INVISIBLE rather than GONE, so hidden dividers still take up their space and
            // the row keeps the same height in every mode.
            switch (dividerMode) {
                case DISPLAY:
                    topDivider.setVisibility(View.INVISIBLE);
                    bottomDivider.setVisibility(View.INVISIBLE);
                    break;
                case TOP_SHOW:
                    topDivider.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.INVISIBLE);
                    break;
                case BOTTOM_SHOW:
                    topDivider.setVisibility(View.INVISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                    break;
                case BOTH:
                    topDivider.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Sets only the text; showing or hiding the tips view is left to callers through
     * getTipsTextView.
     */
    public void setTipsTextView(String text) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 23251)) {
            PatchProxy.accessDispatchVoid(new Object[]{text}, this, patchRedirect, false, 23251);
        } else {
            tipsText.setText(text);
        }
    }
}
