/*
 * Shows a card-entry form built from a BankInfo's factor groups and reports the entered values to
 * a listener on submit. The card number field drives most of the state. Its first six characters
 * trigger a single CardBinRequest, whose result or error updates the bank tip. The flags
 * bankUnknown and cardNumLongEnough join each field's own validity in isFormValid to enable the
 * submit button. When scanning is offered, the camera result replaces this fragment with
 * CardNumRecognitionFragment. Submitting merges editable factor values and read-only row values
 * into one map passed to onParamsReady.
 */
package com.meituan.android.wallet.bankcard.append;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.android.cashier.listener.CardSubmitListener;
import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.utils.FactorUtils;
import com.meituan.android.pay.utils.SoftKeyboardUtils;
import com.meituan.android.pay.widget.OnFactorChangedListener;
import com.meituan.android.pay.widget.edittext.CardSquareEditText;
import com.meituan.android.pay.widget.edittext.ValidatableView;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.PayCallback;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.android.wallet.bankcard.append.bean.CardBinTip;
import com.meituan.android.wallet.bankcard.append.request.CardBinRequest;
import com.meituan.android.wallet.index.WalletActivity;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class CardNumInputFragment extends PayBaseFragment implements View.OnClickListener, OnFactorChangedListener, PayCallback {
    /**
     * Null when the fragment was created without a bankInfo argument; setupFactors then builds no
     * form.
     */
    private BankInfo bankInfo;
    /**
     * Flat list extracted from the grouped factors of bankInfo.
     */
    private List<BankFactor> factors;
    private OnClickSubmitBtn listener;
    private Button button;
    /**
     * Keeps the BIN lookup from repeating while the number stays at six or more characters; it is
     * reset when the number drops below six.
     */
    private boolean binQueried = false;
    /**
     * Set to true by error 118050, which makes isFormValid return false. It is cleared once the
     * number drops below six characters.
     */
    private boolean bankUnknown = false;
    /**
     * True while the card number has at least 12 characters; isFormValid requires it.
     */
    private boolean cardNumLongEnough = false;

    public static CardNumInputFragment newInstance(BankInfo bankInfo) {
        CardNumInputFragment fragment = new CardNumInputFragment();
        Bundle arguments = new Bundle();
        // A null bankInfo is left out of the arguments, so onCreate reads null back.
        if(bankInfo != null) {
            arguments.putSerializable("bankInfo", bankInfo);
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(this.getArguments() != null) {
            this.bankInfo = (BankInfo)this.getArguments().getSerializable("bankInfo");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is preferred as listener; otherwise the target fragment is used. Throws
        // IllegalStateException when the activity isn't an OnClickSubmitBtn and the target
        // fragment isn't an OnClickSubmitBtn.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__fragment_card_number, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.button = (Button)view.findViewById(R.id.button);
        this.getActivity();
        ViewUtils.prepare();
        this.button.setOnClickListener(this);
        this.setupFactors();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title comes from bankInfo. The cast requires the host to be an AppCompatActivity
        // with a support action bar.
        if(this.bankInfo != null) {
            ((androidx.appcompat.app.AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(this.bankInfo.getPageTitle());
        }

    }

    private void setupFactors() {
        if(this.bankInfo != null) {
            if(!TextUtils.isEmpty(this.bankInfo.getPageTip())) {
                ((TextView)this.getView().findViewById(R.id.page_tip)).setText(this.bankInfo.getPageTip());
            }

            // Factors are shown both as a flat list and as groups. The group pass builds the
            // editable fields through createFactorView.
            this.factors = FactorUtils.extractFactors(this.bankInfo.getFactors());
            this.showFactors(this.factors);
            this.showFactorGroups(this.bankInfo.getFactors());
            // Sets the initial button state; later updates come through onValidityChanged.
            this.button.setEnabled(this.isFormValid());
        }

    }

    private void showFactors(List<BankFactor> factors) {
        FactorUtils.showFactors(this.getView(), factors, this.getActivity());
    }

    private void showFactorGroups(List<List<BankFactor>> factorGroups) {
        // These are set on FactorUtils before showFactorGroups, so the views it builds use this
        // fragment's factory and change listener.
        FactorUtils.setFactorChangedListener(this);
        FactorUtils.setEditTextFactory(this::createFactorView);
        FactorUtils.showFactorGroups(this.getView(), this.getActivity(), factorGroups);
    }

    private CardSquareEditText createFactorView(BankFactor factor) {
        CardSquareEditText editText;
        // Offer card scanning only when it is allowed and a camera exists
        if(this.bankInfo.isScancardAvailable() && this.getActivity().getPackageManager().hasSystemFeature("android.hardware.camera")) {
            editText = new CardSquareEditText(this.getActivity(), factor, this.getResources().getDrawable(R.drawable.cashier__camera), this::openCamera);
        } else {
            editText = new CardSquareEditText(this.getActivity(), factor);
        }

        // Every text change in this field goes to onCardNumberInput, which drives the BIN lookup
        // and the length flag.
        editText.setAfterTextChangedListener(this::onCardNumberInput);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)this.getActivity().getBaseContext().getSystemService("input_method");
        // Toggles the soft keyboard after focus moves to the new field.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        return editText;
    }

    @Override
    public final void onCardScanCancelled() {
    }

    /**
     * Request code 0 is the one matched in onActivityResult. Always returns true to the field's
     * camera callback.
     */
    final boolean openCamera() {
        SoftKeyboardUtils.hide(this.getActivity());
        Intent intent = new Intent(this.getActivity(), MTCCameraActivity.class);
        this.startActivityForResult(intent, 0);
        return true;
    }

    private void onCardNumberInput(String cardNumber) {
        // Look up the card's bank once, as soon as the first six digits are entered
        if(cardNumber.length() >= 6 && !this.binQueried) {
            CardBinRequest request = new CardBinRequest(cardNumber.substring(0, 6));
            request.execute(this, 0);
            this.binQueried = true;
        }

        if(cardNumber.length() < 6) {
            this.hideBankTip();
            this.binQueried = false;
            this.bankUnknown = false;
        }

        // isFormValid reads this flag, but it runs only from setupFactors and onValidityChanged,
        // so a change here shows on the button at the next validity callback.
        if(cardNumber.length() >= 12) {
            this.cardNumLongEnough = true;
        } else {
            this.cardNumLongEnough = false;
        }

    }

    private void showBankTip(CardBinTip tip) {
        this.getView().findViewById(R.id.bank_tips).setVisibility(View.VISIBLE);
        this.getView().findViewById(R.id.bank_icon).setVisibility(View.VISIBLE);
        // Restores the icon and the normal name colour that the 118050 error path hides and
        // recolours. An empty icon URL keeps whatever image the view already holds.
        if(!TextUtils.isEmpty(tip.getIcon())) {
            Picasso.with(this.getActivity().getApplicationContext()).load(tip.getIcon()).into((ImageView)this.getView().findViewById(R.id.bank_icon));
        }

        if(!TextUtils.isEmpty(tip.getName())) {
            ((TextView)this.getView().findViewById(R.id.bank_name)).setTextColor(this.getResources().getColor(R.color.cashier__bank_name));
            ((TextView)this.getView().findViewById(R.id.bank_name)).setText(tip.getName());
        }

    }

    private void hideBankTip() {
        this.getView().findViewById(R.id.bank_tips).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onRouteInfoLoaded(int tag, Object result) {
        // A null result leaves the tip unchanged.
        if(tag == 0 && result != null) {
            this.showBankTip((CardBinTip)result);
        }

    }

    @Override
    public final void onRouteInfoError(int tag, Exception exception) {
        if(tag == 0) {
            // Other PayException codes and other exception types on tag 0 change nothing; errors
            // on any other tag go to the shared handler.
            if(exception instanceof PayException) {
                // The bank of this card cannot be determined
                if(((PayException) exception).getCode() == 118050) {
                    this.bankUnknown = true;
                    this.getView().findViewById(R.id.bank_tips).setVisibility(View.VISIBLE);
                    ((TextView)this.getView().findViewById(R.id.bank_name)).setTextColor(this.getResources().getColor(R.color.cashier__cannot_know_bank));
                    ((TextView)this.getView().findViewById(R.id.bank_name)).setText(exception.getMessage());
                    this.getView().findViewById(R.id.bank_icon).setVisibility(View.GONE);
                } else if(((PayException) exception).getCode() == 118051) {
                    this.hideBankTip();
                }
            }
        } else {
            ErrorUtils.handleException(this.getActivity(), exception, WalletActivity.class);
        }

    }

    @Override
    public final void onPrimaryAction(int tag) {
        // The BIN lookup runs under tag 0 with no progress indicator; only other tags show and
        // hide one.
        if(tag != 0) {
            this.showProgress();
        }

    }

    @Override
    public final void onSecondaryAction(int tag) {
        if(tag != 0) {
            this.hideProgress();
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.button) {
            Map<Object, Object> formData = this.collectFormData();
            // The map holds values from editable factors plus read-only rows; in
            // CardNumInputActivity it starts the URL request.
            this.listener.onParamsReady(formData);
        }

    }

    private void fillReadOnlyInfo(Map<Object, Object> formData) {
        LinearLayout container = (LinearLayout)this.getView().findViewById(R.id.read_only_bankinfo_container);

        // Each row's tag becomes the key, and its readonly_value text, trimmed and with all spaces
        // removed, becomes the value. A row overwrites any earlier entry under the same key.
        for(int i = 0; i < container.getChildCount(); ++i) {
            ViewGroup item = (ViewGroup)container.getChildAt(i);
            // When FactorUtils returned no map, nothing is added.
            if(formData != null) {
                formData.put(item.getTag(), ((TextView)item.findViewById(R.id.readonly_value)).getText().toString().trim().replaceAll(" ", ""));
            }
        }

    }

    private Map<Object, Object> collectFormData() {
        Map<Object, Object> formData = FactorUtils.collectValues(this.getView());
        this.fillReadOnlyInfo(formData);
        return formData;
    }

    @Override
    public final void onValidityChanged(boolean valid) {
        // The valid argument is ignored: the whole form is re-checked so that the bank and length
        // flags count too.
        this.button.setEnabled(this.isFormValid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the camera request started by openCamera are handled.
        if(requestCode == 0) {
            this.getActivity();
            if(resultCode == Activity.RESULT_OK && data != null) {
                // The photo and recognised number go to the recognition fragment, which replaces
                // the content container and can be popped with Back. commitAllowingStateLoss lets
                // the swap go ahead even after state was saved.
                CardNumRecognitionFragment fragment = CardNumRecognitionFragment.newInstance((Bitmap)data.getParcelableExtra("photo"), data.getStringExtra("cardNum"));
                this.getFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
            }
        }

    }

    private boolean isFormValid() {
        if(this.getView() != null) {
            // Each row in bankinfo_container is read as holding its input views in its second
            // child. The first ValidatableView that reports invalid ends both loops.
            ViewGroup container = (ViewGroup)this.getView().findViewById(R.id.bankinfo_container);
            int rowCount = container.getChildCount();
            boolean allValid = true;

            for(int i = 0; i < rowCount; ++i) {
                ViewGroup row = (ViewGroup)container.getChildAt(i);
                row = (ViewGroup)row.getChildAt(1);
                int childCount = row.getChildCount();

                for(int j = 0; j < childCount; ++j) {
                    View child = row.getChildAt(j);
                    if(child instanceof ValidatableView && !((ValidatableView)child).isValid()) {
                        allValid = false;
                        break;
                    }
                }

                if(!allValid) {
                    break;
                }
            }

            // Example: all fields valid and 16 characters typed, but the bank is unknown, gives
            // false. Shortening the number below six clears bankUnknown, yet 12 characters are
            // again needed.
            return allValid && !this.bankUnknown && this.cardNumLongEnough;
        } else {
            // Before the view exists, the form counts as invalid.
            return false;
        }
    }
}
