/*
 * Builds a phone-number input from a country button, a country-code label and a formatted text
 * field, and supplies the entered number to callers as a Mobile through getParam. restoreCountry
 * picks the country and number, from per-screen storage when rememberMobile is set or from
 * resource defaults. refreshViews then chooses that country's NumberFormatter, reformats the
 * number into the field and installs the formatter's watcher. The field keeps one TextWatcher that
 * forwards to whichever formatter watcher is current, so changing country only swaps the delegate.
 * getParam persists the number before returning it, and the country button calls
 * Utils.hideSoftInput before opening SelectCountryCodeActivity.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.PassportServices;
import com.meituan.passport.R;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.input.MobileInputContract;
import com.meituan.passport.country.SelectCountryCodeActivity;
import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.passport.param.ParamSource;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.sso.MobileCipher;
import com.meituan.passport.util.StorageUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InputMobileView2 extends RelativeLayout implements ParamSource<Mobile>, MobileInputContract {

    /**
     * When true, restoreCountry throws away a remembered country other than the default, together
     * with its number, and falls back to the default country with an empty number.
     */
    public boolean autoReset;

    public TextView countryCodeView;

    public TextButton countryButton;

    public PassportEditText mobileInput;

    /**
     * Formatter of the current country, chosen in refreshViews; its mask length is the minimum
     * digit count isLengthValid accepts.
     */
    public NumberFormatter phoneFormatter;

    /**
     * The number without spaces; refreshViews formats it into the field, and openCountryPicker and
     * saveMobile refill it from the field.
     */
    public String mobileNumber;

    public String countryName;

    /**
     * Expected as a plus sign followed by digits, since refreshViews strips the plus and parses
     * the rest as an int.
     */
    public String countryCode;

    /**
     * When true, restoreCountry reads and saveMobile writes the country and the encrypted number
     * in storage.
     */
    public boolean rememberMobile;

    /**
     * Delegate for the field's forwarding watcher; it is null until the first refreshViews and
     * while refreshViews rewrites the text.
     */
    public TextWatcher textWatcher;

    /**
     * Keys in this store start with the hosting Context's class name, so each screen keeps its own
     * country and number.
     */
    public CIPStorageCenter storage;

    public static ChangeQuickRedirect changeQuickRedirect;

    public InputMobileView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, attrs, Integer.valueOf(defStyleAttr) }, this, changeQuickRedirect, false, "8ed44f542b109f1d20efa4213d00cd09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs, Integer.valueOf(defStyleAttr) }, this, changeQuickRedirect, false, "8ed44f542b109f1d20efa4213d00cd09");
            return;
        }
        this.mobileNumber = "";
        this.autoReset = false;
        this.rememberMobile = false;
        // The store is opened and the migrate call made before restoreCountry reads from it at the
        // end of the constructor.
        this.storage = CIPStorageCenter.instance(context, "homepage_passport", 2);
        StorageUtils.migrate(context, "homepage_passport", "passport");
        View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.passport_input_mobile2, this, true);
        this.mobileInput = (PassportEditText)view.findViewById(R.id.passport_mobile_phone);
        this.countryCodeView = (TextView)view.findViewById(R.id.passport_country_code);
        this.countryButton = (TextButton)view.findViewById(R.id.passport_country);
        ((PassportClearTextView)view.findViewById(R.id.passport_mobile_delete)).setControlerView(this.mobileInput);
        // forwards every text change to the current country's formatting watcher
        this.mobileInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[] { editable }, this, changeQuickRedirect, false, "f5126107e1303afba7f579d600d8270d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] { editable }, this, changeQuickRedirect, false, "f5126107e1303afba7f579d600d8270d");
                    return;
                }
                // The null check covers the moments when refreshViews clears the delegate, so its
                // own reformatting isn't fed back into the formatter.
                if (textWatcher != null)
                    textWatcher.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                if (PatchProxy.isSupport(new Object[] { text, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after) }, this, changeQuickRedirect, false, "374ecfc33a89562df078b496e6b32e1f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] { text, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after) }, this, changeQuickRedirect, false, "374ecfc33a89562df078b496e6b32e1f");
                    return;
                }
                if (textWatcher != null)
                    textWatcher.beforeTextChanged(text, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[] { text, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count) }, this, changeQuickRedirect, false, "55ab498238a897cefa04dd90590801fc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] { text, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count) }, this, changeQuickRedirect, false, "55ab498238a897cefa04dd90590801fc");
                    return;
                }
                if (textWatcher != null)
                    textWatcher.onTextChanged(text, start, before, count);
            }
        });
        this.countryButton.setTextColor(Utils.getAttrColor(getContext(), android.R.attr.textColorLink));
        // Calling Utils.hideSoftInput is wired as the before-click step, and opening the country
        // picker as the click itself.
        this.countryButton.setBeforeClickActionListener(this::onBeforeCountryClick);
        this.countryButton.setClickAction(this::onCountryClick);
        // At this point rememberMobile and autoReset are still false, so the view starts on the
        // default country with an empty number; a caller that sets those flags calls setUp to run
        // this again.
        restoreCountry();
        // isLengthValid is handed to the field as its enable check.
        this.mobileInput.setEnableControler(this::isLengthValid);
    }

    /**
     * Both shorter constructors delegate to the three-argument one, which builds the whole view.
     */
    public InputMobileView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, false, "fa62386638f2193ccf4682b3de75b270", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, false, "fa62386638f2193ccf4682b3de75b270");
    }

    public InputMobileView2(Context context) {
        this(context, (AttributeSet)null, 0);
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, "45e0ce893cc22fdc67c62b30a3014270", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, "45e0ce893cc22fdc67c62b30a3014270");
    }

    /**
     * Counts the text's characters once spaces are removed and accepts any count at or above the
     * formatter's mask length. For a mask length of 11, 138 0013 8000 gives 11 and passes, while
     * 138 0013 800 gives 10 and fails.
     */
    private boolean isLengthValid(Editable editable) {
        if (PatchProxy.isSupport(new Object[] { editable }, this, changeQuickRedirect, false, "9477be7eeb8a5261352c874f967d54c5", 4611686018427387904L))
            return ((Boolean)PatchProxy.accessDispatch(new Object[] { editable }, this, changeQuickRedirect, false, "9477be7eeb8a5261352c874f967d54c5")).booleanValue();
        return (this.phoneFormatter.getMaskLength() <= editable.toString().replace(" ", "").length());
    }

    private void openCountryPicker() {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19b59d03c62317b65514b4f49b626321", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19b59d03c62317b65514b4f49b626321");
            return;
        }
        // The number is kept without spaces so refreshViews can reformat it for whatever country
        // is shown next.
        this.mobileNumber = this.mobileInput.getText().toString().replace(" ", "");
        Intent intent = new Intent(getContext(), SelectCountryCodeActivity.class);
        // The mark extra carries this view's class name to the picker.
        intent.putExtra("mark", getClass().getName());
        getContext().startActivity(intent);
    }

    private void refreshViews() {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea7b702dcde6fbb1ce49b5f50b3a9d03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea7b702dcde6fbb1ce49b5f50b3a9d03");
            return;
        }
        // For a code of +86 this gives 86, the key used to look up the formatter below; a code
        // with other non-digit characters makes parseInt throw NumberFormatException.
        int i = Integer.parseInt(this.countryCode.replace("+", ""));
        this.countryButton.setText(this.countryName);
        this.countryCodeView.setText(this.countryCode);
        this.phoneFormatter = PassportServices.getInstance().getCountry(i);
        // The previous watcher is cleared and setText fires before the new watcher is assigned,
        // so this change reaches no watcher.
        this.textWatcher = null;
        this.mobileInput.setText(this.phoneFormatter.format(this.mobileNumber));
        // The new watcher is made for this field only after the formatted text is in place.
        this.textWatcher = this.phoneFormatter.createWatcher(this.mobileInput);
        this.mobileInput.requestFocus();
        // The cursor goes to the end of the reformatted number.
        PassportEditText passportEditText = this.mobileInput;
        passportEditText.setSelection(passportEditText.length());
    }

    /** Shows the country and the number that the screen kept (the country's default otherwise). */
    public final void setUp() {
        // Reruns the lookup with whatever rememberMobile and autoReset values the caller has set
        // since construction.
        restoreCountry();
    }

    /** The page came back: the number's field takes the focus again. */
    public final void resume() {
        this.mobileInput.requestFocus();
    }

    private void restoreCountry() {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3618be0600f80a80bb9cd0fe8d34ac0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3618be0600f80a80bb9cd0fe8d34ac0a");
            return;
        }
        if (this.rememberMobile) {
            // Each stored value falls back to its resource default when the key is absent; the
            // number is read encrypted and decrypted through MobileCipher.
            this.countryName = this.storage.getString(getContext().getClass().getName() + "_country", getContext().getResources().getString(R.string.passport_default_country));
            this.countryCode = this.storage.getString(getContext().getClass().getName() + "_code", getContext().getResources().getString(R.string.passport_default_country_code));
            this.mobileNumber = MobileCipher.decrypt(this.storage.getString(getContext().getClass().getName() + "_mobile", ""));
        } else {
            // Without remembering, mobileNumber keeps its current value, so text captured earlier
            // is reformatted rather than cleared.
            this.countryName = getContext().getResources().getString(R.string.passport_default_country);
            this.countryCode = getContext().getResources().getString(R.string.passport_default_country_code);
        }
        // The test only compares the country name, and in the non-remembering branch the name is
        // already the default, so autoReset only takes effect on remembered values.
        if (this.autoReset && !TextUtils.equals(this.countryName, getContext().getResources().getString(R.string.passport_default_country))) {
            this.mobileNumber = "";
            this.countryName = getContext().getResources().getString(R.string.passport_default_country);
            this.countryCode = getContext().getResources().getString(R.string.passport_default_country_code);
        }
        refreshViews();
    }

    private void saveMobile() {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7aae7a0dde897361b8682e778366da7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7aae7a0dde897361b8682e778366da7e");
            return;
        }
        // The field's text is saved without spaces; with rememberMobile off, only mobileNumber is
        // updated.
        this.mobileNumber = this.mobileInput.getText().toString().replace(" ", "");
        if (this.rememberMobile) {
            // Written under the same class-name keys that restoreCountry reads, with the number
            // encrypted by MobileCipher.
            this.storage.setString(getContext().getClass().getName() + "_mobile", MobileCipher.encrypt(this.mobileNumber));
            this.storage.setString(getContext().getClass().getName() + "_country", this.countryName);
            this.storage.setString(getContext().getClass().getName() + "_code", this.countryCode);
        }
    }

    @Override
    public final Mobile getParam() {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c488d75bee401f5401b171c9f9a6bcea", 4611686018427387904L))
            return (Mobile)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c488d75bee401f5401b171c9f9a6bcea");
        saveMobile();
        Mobile mobile = new Mobile();
        mobile.countryCode = this.countryCode.replace("+", "");
        mobile.number = this.mobileNumber;
        return mobile;
    }

    public final void onBeforeCountryClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, "c3d6e4287ec4e0652425b070774e66e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, "c3d6e4287ec4e0652425b070774e66e0");
            return;
        }
        Utils.hideSoftInput(getContext(), this.mobileInput);
    }

    public final void onCountryClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, "b96fdfe955a5d2a40ca3519fa8691d7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, "b96fdfe955a5d2a40ca3519fa8691d7f");
            return;
        }
        openCountryPicker();
    }

    @Override
    public final void bindValidator(InputValidator controller) {
        ChangeQuickRedirect changeQuickRedirect = InputMobileView2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { controller }, this, changeQuickRedirect, false, "cf4574a90a5d94b069a0496c5df512fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { controller }, this, changeQuickRedirect, false, "cf4574a90a5d94b069a0496c5df512fe");
            return;
        }
        // Validation is delegated entirely to the text field.
        this.mobileInput.bindValidator(controller);
    }
}
