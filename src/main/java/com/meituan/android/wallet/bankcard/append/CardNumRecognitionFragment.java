/*
 * Shows a scanned card photo with the recognised number laid out in editable fields, and submits
 * the corrected number. fillCardNumberViews lays out the number from the arguments. Each edit in
 * any field calls afterTextChanged, which toggles the next button, rebuilds cardNum with single
 * spaces between groups and reformats a single field. Next sends the fields' digits, with spaces
 * removed, as bankcardNo to the OnClickSubmitBtn listener, the same callback CardNumInputFragment
 * uses. onResume logs the number with all but its last four digits masked.
 */
package com.meituan.android.wallet.bankcard.append;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.CardNumberFormatter;
import com.meituan.android.pay.utils.SoftKeyboardUtils;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class CardNumRecognitionFragment extends PayBaseFragment implements TextWatcher, View.OnClickListener {
    /**
     * Taken in onAttach from the activity first, then from the target fragment; if neither
     * implements OnClickSubmitBtn, onAttach throws IllegalStateException.
     */
    private OnClickSubmitBtn listener;
    private Bitmap photo;
    /**
     * Recognised number, later rebuilt from the fields by syncCardNumber; it may hold spaces
     * between groups.
     */
    private String cardNum;
    private LinearLayout cardNumLayout;
    private Button nextButton;

    public static CardNumRecognitionFragment newInstance(Bitmap photo, String cardNum) {
        CardNumRecognitionFragment fragment = new CardNumRecognitionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("photo", photo);
        arguments.putString("cardNum", cardNum);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof OnClickSubmitBtn) {
            this.listener = (OnClickSubmitBtn)activity;
        } else {
            if(!(this.getTargetFragment() instanceof OnClickSubmitBtn)) {
                throw new IllegalStateException("need a implementation of OnClickSubmitBtn");
            }

            this.listener = (OnClickSubmitBtn)this.getTargetFragment();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            this.photo = (Bitmap)this.getArguments().getParcelable("photo");
            this.cardNum = this.getArguments().getString("cardNum");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__fragment_confirm_card_num, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((androidx.appcompat.app.AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(0);
        ((ImageView)view.findViewById(R.id.img_card)).setImageBitmap(this.photo);
        this.cardNumLayout = (LinearLayout)view.findViewById(R.id.card_num_layout);
        this.nextButton = (Button)view.findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(this);
        this.getActivity();
        ViewUtils.prepare();
        this.fillCardNumberViews();
    }

    private void fillCardNumberViews() {
        // A null or empty number creates no fields.
        if(!TextUtils.isEmpty(this.cardNum)) {
            String[] parts = this.cardNum.split(" ");
            // A number without blanks goes into one field, otherwise each group gets its own field
            if(parts.length == 1) {
                EditText editText = this.createCardNumEditText(CardNumberFormatter.format(this.cardNum));
                editText.setTag("cardNumberWithoutBlank");
                this.cardNumLayout.addView(editText);
            } else {
                for(int i = 0; i < parts.length; ++i) {
                    if(i > 0) {
                        View divider = this.createDivider();
                        this.cardNumLayout.addView(divider);
                    }

                    EditText editText = this.createCardNumEditText(parts[i]);
                    this.cardNumLayout.addView(editText);
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Next is enabled only while the fields together hold at least one character once spaces
        // are removed.
        this.nextButton.setEnabled(false);
        if(!TextUtils.isEmpty(this.getCardNumber())) {
            this.nextButton.setEnabled(true);
        }

        this.syncCardNumber();
        // Only the single-field layout carries this tag, so only that field is reformatted.
        if(this.cardNumLayout.findViewWithTag("cardNumberWithoutBlank") != null) {
            CardNumberFormatter.formatInput((EditText)this.cardNumLayout.findViewWithTag("cardNumberWithoutBlank"), -1);
        }

    }

    private void submitCardNumber() {
        // Spaces are dropped, so the grouped and single-field layouts yield the same digit string.
        String cardNumber = this.getCardNumber();
        Map<Object, Object> params = new HashMap<>();
        // The map carries only this key. In CardNumInputActivity it replaces the stored params
        // before the URL request.
        params.put("bankcardNo", cardNumber);
        this.listener.onParamsReady(params);
        SoftKeyboardUtils.hide(this.getActivity());
    }

    private String getCardNumber() {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < this.cardNumLayout.getChildCount(); ++i) {
            View child = this.cardNumLayout.getChildAt(i);
            if(child instanceof EditText) {
                builder.append(((EditText)child).getText().toString().trim().replace(" ", ""));
            }
        }

        return builder.toString();
    }

    private EditText createCardNumEditText(String text) {
        EditText editText = (EditText)LayoutInflater.from(this.getActivity()).inflate(R.layout.cashier__card_numer_text, null);
        // Each field is 90 by 50 dip, and weight 1 spreads any extra row width evenly across the
        // fields.
        editText.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(this.getActivity(), 90.0F), DensityUtils.dip2px(this.getActivity(), 50.0F), 1.0F));
        // The watcher is added after setText, so the initial text does not trigger
        // afterTextChanged.
        editText.setText(text.toString().trim());
        editText.addTextChangedListener(this);
        return editText;
    }

    private View createDivider() {
        View divider = LayoutInflater.from(this.getActivity()).inflate(R.layout.cashier__vertical_divider, null);
        divider.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(this.getActivity(), 1.0F), ViewGroup.LayoutParams.MATCH_PARENT));
        return divider;
    }

    private void syncCardNumber() {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < this.cardNumLayout.getChildCount(); ++i) {
            View child = this.cardNumLayout.getChildAt(i);
            if(child instanceof EditText) {
                String part = ((EditText)child).getText().toString().replace(" ", "");
                // Uses the child index, which counts dividers too. The first field sits at index 0
                // and gets no leading space, and each later field is preceded by one space.
                if(i != 0) {
                    builder.append(" ");
                }

                builder.append(part);
            }
        }

        this.cardNum = builder.toString();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.next_button) {
            AnalyticsTracker.logAction(this.getString(R.string.cashier__mge_cid_bankcard_recognition), this.getString(R.string.cashier__mge_act_next_step));
            this.submitCardNumber();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only the first display.
        AnalyticsTracker.logEvent(this.getString(R.string.wallet__mge_cid_bankcard_recognition), this.getString(R.string.wallet__mge_act_success_in_recognition), maskCardNumber(this.cardNum));
    }

    /**
     * Keeps the last four digits and replaces every earlier digit with *, leaving spaces and other
     * characters as they are. Example: "1234 5678 9012" becomes "**** **** 9012". Null or empty
     * input is returned unchanged.
     */
    private static String maskCardNumber(String cardNumber) {
        if(TextUtils.isEmpty(cardNumber)) {
            return cardNumber;
        }

        StringBuilder masked = new StringBuilder(cardNumber);
        int visible = 4;
        for(int i = masked.length() - 1; i >= 0; --i) {
            if(Character.isDigit(masked.charAt(i))) {
                if(visible > 0) {
                    --visible;
                } else {
                    masked.setCharAt(i, '*');
                }
            }
        }

        return masked.toString();
    }
}
