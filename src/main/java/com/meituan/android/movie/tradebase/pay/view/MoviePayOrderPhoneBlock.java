/*
 * Wraps the pay page's phone section. Each of the three constructors inflates the bind-phone
 * layout into this frame and binds the editable phone field, the change-phone row and the phone
 * text view. The phone string and the change-phone listener live in fields with plain setters and
 * getters, apart from those views.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieEditTextWithClearButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayOrderPhoneBlock extends FrameLayout {

    /**
     * Every method with a guard checks this hook first. When PatchProxy.isSupport reports a
     * replacement, the call goes to PatchProxy.accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieEditTextWithClearButton phoneEditText;
    public LinearLayout changePhoneLayout;
    public TextView phoneView;
    /**
     * Holds only what setPhone stored. getPhoneNumber returns this field, not the text shown in
     * phoneEditText or phoneView.
     */
    public String phone;
    public OnChangePhoneClickListener changePhoneListener;


    public MoviePayOrderPhoneBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4f2ab833892b867baa216b8690617a57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4f2ab833892b867baa216b8690617a57");
            return;
        }
        // Each constructor ends with the same initViews call, so the views exist whichever
        // constructor code or XML inflation uses.
        initViews(context);
    }


    public MoviePayOrderPhoneBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "32438b4feb1f396f5fa47ad7243fb7dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "32438b4feb1f396f5fa47ad7243fb7dc");
            return;
        }
        initViews(context);
    }

    public MoviePayOrderPhoneBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bd181a3070cec021c98fb32fee4145c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bd181a3070cec021c98fb32fee4145c6");
            return;
        }
        initViews(context);
    }


    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c8d4c8eb313ea8f9f486b94a8ecbced3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c8d4c8eb313ea8f9f486b94a8ecbced3");
            return;
        }
        // Passing this as root attaches the inflated children to the block and returns the block
        // itself, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.movie_block_pay_order_bind_phone,  this);
        // The casts require the layout's views with these ids to have these types, otherwise a
        // ClassCastException is thrown.
        phoneEditText = (MovieEditTextWithClearButton) view.findViewById(R.id.no_verify_mode_phone);
        changePhoneLayout = (LinearLayout) view.findViewById(R.id.change_phone_layout);
        phoneView = (TextView) view.findViewById(R.id.phone);
    }


    public void setOnChangePhoneClickListener(OnChangePhoneClickListener changePhoneListener) {
        // Replaces any listener set earlier, and passing null clears it.
        this.changePhoneListener = changePhoneListener;
    }


    public String getPhoneNumber() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Declares no methods, so an implementation gives the block nothing to call.
     */
    public interface OnChangePhoneClickListener {

    }
}
