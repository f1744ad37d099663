/*
 * A phone-number input built from a country-code label, an editable number field and a clear
 * button, inflated from one layout. Every text change in the number field passes through one
 * merged watcher, which calls the current country rule's formatting watcher first and then the
 * caller's watcher. setCountryCodeAndNumber installs the rule, its watcher, the formatted number
 * and the length-based enable controller, so it must run before any length check. getParam builds
 * a Mobile from the label with "+" removed and the number with spaces removed. Tapping the country
 * code hides the keyboard, then notifies up to two optional listeners.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.R;
import com.meituan.passport.param.ParamSource;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.input.MobileInputContract;
import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.sankuai.common.utils.SafeParser;

public class PassportMobileInputViewV2 extends RelativeLayout implements ParamSource<Mobile>, MobileInputContract {
    public interface CountryCodeChooseListener {
        void onCountryCodeChosen(View view);
    }

    public PassportEditText phoneInput;

    public TextView countryCodeView;
    public CountryCodeChooseListener countryCodeChooseListener;
    public NumberFormatter rule;
    public TextWatcher mobileInputTextWatcher;
    public TextWatcher ruleWatcher;
    public View.OnClickListener countryCodeClickListener;

    /**
     * Registered once in initView and never replaced. Each callback reads ruleWatcher and
     * mobileInputTextWatcher when it runs, so changing either field takes effect at once without
     * re-registering. The rule watcher runs first, so the caller's afterTextChanged sees the text
     * after the rule's watcher has handled it.
     */
    public TextWatcher mergedTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (ruleWatcher != null) {
                ruleWatcher.beforeTextChanged(s, start, count, after);
            }

            if (mobileInputTextWatcher != null) {
                mobileInputTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ruleWatcher != null) {
                ruleWatcher.onTextChanged(s, start, before, count);
            }

            if (mobileInputTextWatcher != null) {
                mobileInputTextWatcher.onTextChanged(s, start, before, count);
            }

        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (ruleWatcher != null) {
                ruleWatcher.afterTextChanged(s);
            }

            if (mobileInputTextWatcher != null) {
                mobileInputTextWatcher.afterTextChanged(s);
            }
        }
    };

    public PassportMobileInputViewV2(Context context) {
        this(context, null, 0);
    }

    public PassportMobileInputViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassportMobileInputViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout itself, and the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.passport_input_mobile_v2, this, true);
        phoneInput = (PassportEditText) view.findViewById(R.id.passport_mobile_phone);
        countryCodeView = (TextView) view.findViewById(R.id.passport_country_code);
        countryCodeView.setTextColor(getResources().getColor(R.color.textColorPrimary));
        countryCodeView.setCompoundDrawablePadding(Utils.dip2px(context, 12.0f));
        PassportClearTextView mobileDelete = (PassportClearTextView) view.findViewById(R.id.passport_mobile_delete);
        // Binds the clear button to the number field so it clears that field.
        mobileDelete.setControlerView(phoneInput);
        mobileDelete.setClearTextBtnContent(com.meituan.passport.utils.Utils.getString(getContext(), R.string.passport_accessibility_clear_textview_clear_phone_no));
        setDeleteButtonSize(mobileDelete);
        com.meituan.passport.utils.Utils.setHintWithSize(phoneInput, context.getString(R.string.passport_please_enter_phone), 16);
        // The merged watcher is the only watcher added here; later watcher changes only swap the
        // fields it forwards to.
        phoneInput.addTextChangedListener(mergedTextWatcher);


        countryCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before either listener runs, so a country chooser opens
                // without the keyboard covering it.
                Utils.hideSoftInput(getContext(), phoneInput);

                if (countryCodeChooseListener != null) {
                    countryCodeChooseListener.onCountryCodeChosen(v);
                }

                if (countryCodeClickListener != null) {
                    countryCodeClickListener.onClick(v);
                }
            }
        });

    }

    private void setDeleteButtonSize(PassportClearTextView mobileDelete) {
        // Only display type 1 forces a 23dp square; any other type keeps the size from the layout.
        if (YodaThemeUtils.getDisplayType() == 1) {
            ViewGroup.LayoutParams layoutParams = mobileDelete.getLayoutParams();
            layoutParams.width = Utils.dip2px(getContext(), 23.0f);
            layoutParams.height = Utils.dip2px(getContext(), 23.0f);
            mobileDelete.setLayoutParams(layoutParams);
        }
    }

    public final void focusPhoneInput() {
        phoneInput.requestFocus();
        Utils.showSoftInput(getContext(), phoneInput);
    }

    private boolean isLengthValid(Editable editable) {
        // Formatting spaces are not counted, e.g. "138 0013 8000" counts as 11 digits. The input
        // is valid once that count reaches the rule's mask length. It needs rule, which is set by
        // setCountryCodeAndNumber.
        int editableLength = editable.toString().replace(" ", "").length();
        return rule.getMaskLength() <= editableLength;
    }

    // Entry point for the input's length check as an enable controller.
    public static boolean checkLength(PassportMobileInputViewV2 view, Editable editable) {
        return view.isLengthValid(editable);
    }

    //---------- public api ----------
    public void setCountryCodeChooseListener(CountryCodeChooseListener listener) {
        countryCodeChooseListener = listener;
    }

    public void setMobileInputTextWatcher(TextWatcher watcher) {
        mobileInputTextWatcher = watcher;
    }

    public void setContryCodeClickListener(View.OnClickListener listener) {
        countryCodeClickListener = listener;
    }

    public void setEditTextSize(int size) {
        if (phoneInput != null) {
            phoneInput.setTextSize(size);
        }
    }

    public void setHintTextSize(int size) {
        if (getContext() != null) {
            Utils.setHintWithSize(phoneInput, getContext().getString(R.string.passport_please_enter_phone), size);
        }
    }

    public void setLeftTextSize(float size) {
        if (countryCodeView != null) {
            countryCodeView.setTextSize(size);
        }
    }

    public void setHintTextColor(int color) {
        if (phoneInput != null) {
            phoneInput.setHintTextColor(color);
        }
    }

    public void setLeftTextColor(int color) {
        if (countryCodeView != null) {
            countryCodeView.setTextColor(color);
        }
    }

    /**
     * An empty country code becomes "86". The label shows the normalized code, while the rule is
     * looked up from the integer parsed from the raw code.
     */
    public final void setCountryCodeAndNumber(String countryCode, String number) {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "86";
        }
        if (getContext() != null) {
            Resources resources = getContext().getResources();
            if (resources != null) {
                countryCodeView.setText(resources.getString(R.string.passport_plus_sign, normalizeCountryCode(countryCode)));
                int realCountryCode = parseCountryCode(countryCode);
                rule = YodaThemeUtils.getCountryHandler(realCountryCode);
                // Replaces the previous rule watcher; the old one stops receiving callbacks
                // because the merged watcher reads this field.
                ruleWatcher = rule.createWatcher(phoneInput);
                // setText fires the merged watcher, which now forwards to the new rule's watcher
                // as well as the caller's.
                phoneInput.setText(rule.format(number));
                phoneInput.requestFocus();
                // Puts the cursor after the last character so typing continues from the end of the
                // number.
                phoneInput.setSelection(phoneInput.length());
                // The field's enable state now follows isLengthValid, using the rule installed
                // above.
                phoneInput.setEnableControler(this::isLengthValid);
            }
        }
    }

    private int parseCountryCode(String countryCode) {
        // A code that cannot be parsed as an integer falls back to 86.
        return SafeParser.parseIntOrDefault(countryCode, 86);
    }

    public String getCountryCode() {
        // Reads back the label, so "+852" gives "852".
        return normalizeCountryCode(countryCodeView.getText().toString());
    }

    private String normalizeCountryCode(String countryCode) {
        // A null, empty or all-whitespace code becomes "86". Otherwise every "+" is removed and
        // the result is trimmed, so " +1 " becomes "1".
        return !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryCode.trim()) ? countryCode.replace("+", "").trim() : "86";
    }

    public String getPhoneNumber() {
        // Removes the spaces the formatter inserted, so "138 0013 8000" gives "13800138000".
        return phoneInput.getText().toString().replace(" ", "");
    }

    @Override
    public Mobile getParam() {
        Mobile phone = new Mobile();
        phone.countryCode = getCountryCode();
        phone.number = getPhoneNumber();
        return phone;
    }

    @Override
    public final void bindValidator(InputValidator validator) {
        phoneInput.bindValidator(validator);
    }

    public final void setPhoneInfo(String countryCode, String number, String title) {
        if (phoneInput != null) {
            phoneInput.setPhoneInfo(countryCode, number, title);
        }
    }

    /**
     * A watcher that does nothing, so subclasses override only the callbacks they need.
     */
    public static class EmptyTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
