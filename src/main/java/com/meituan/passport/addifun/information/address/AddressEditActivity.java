/*
 * Presents a form for adding or editing an address and returns the saved Address to the caller as
 * an activity result. onCreate builds the views, then a request whose fields are bound to the
 * views and to getter methods, then the api call that sends it. It reads an optional Address as
 * JSON from the intent, fills the form and records a snapshot of the field values. Save runs
 * validate and then the api call, whose success callback finishes with the server's Address. Back
 * compares the form with the snapshot to decide whether to ask before discarding. Most methods
 * first ask PatchProxy whether to redirect; if so, accessDispatch runs in place of the body.
 */
package com.meituan.passport.addifun.information.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.passport.BaseActivity;
import com.meituan.passport.ActionFactory;
import com.meituan.passport.addifun.R;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.dialogs.SimpleTipsWithContinueButton;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

/**
 * Implements ResponseConverter so that initApiCall can register this activity as the api call's
 * success callback, which lands in onSuccess.
 */
public class AddressEditActivity extends BaseActivity implements ResponseConverter {

    /**
     * Intent key used both ways: the caller passes the address as a JSON string, and
     * finishWithAddress returns the resulting Address object under the same key.
     */
    static final String EXTRA_ADDRESS = "address";
    /**
     * Boolean intent flag; when true together with an incoming address, the form is prefilled but
     * the id is reset so a new record is saved.
     */
    static final String EXTRA_COPY = "copy";

    private PassportEditText nameEdit;
    private PassportEditText phoneEdit;
    private Button districtButton;
    private PassportEditText addressEdit;
    private PassportEditText zipcodeEdit;
    private CheckBox defaultCheckBox;
    private TextView defaultText;
    /**
     * Recreated on every district click and dropped in onPause, so it is null whenever no popup
     * has been shown since the last pause.
     */
    private DistrictPopupWindow districtPopup;
    /**
     * Display height in pixels, read once in onCreate and handed to each new district popup.
     */
    private int screenHeight;

    /**
     * Address parsed from the intent; it stays null when adding a new address and supplies the id
     * sent with the request.
     */
    private Address address;
    private AddressDialogHelper dialogHelper;
    /**
     * Read from EXTRA_COPY; it only matters when an address was passed in.
     */
    private boolean isCopy;

    private com.meituan.passport.pojo.request.AddAddressParams request;
    private ApiCall<com.meituan.passport.pojo.request.AddAddressParams, Address> apiCall;
    /**
     * Source of the province, city and district ids sent with the request; it starts as the
     * intent's address and is replaced by each district the popup selects.
     */
    private Address currentAddress;
    // field values captured after filling the form, used to detect unsaved edits
    private String originalName;
    private String originalPhone;
    private String originalDistrict;
    private String originalAddressText;
    private String originalZipcode;
    private boolean originalChecked;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When PatchProxy reports a redirect, the constructor runs accessDispatch; it has no other
     * body of its own.
     */
    public AddressEditActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d9bae2a3968fd8cd028c0b67d84ec75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d9bae2a3968fd8cd028c0b67d84ec75", new Class[0], Void.TYPE);
        }
    }
    /**
     * Called by the api call after a successful save; the cast throws ClassCastException if the
     * result is not an Address.
     */
    @Override
    public final void onSuccess(Object obj) {
        finishWithAddress((Address) obj);
    }


    /**
     * The order of steps matters: initRequest reads the edit fields that initViews assigns, and
     * initApiCall passes on the request that initRequest builds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d8aec01d2b579f7373845d9d380741fc", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d8aec01d2b579f7373845d9d380741fc", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_edit_address);
        initViews();
        initRequest();
        initApiCall();
        // With no intent or an empty JSON extra, address and currentAddress both stay null and the
        // screen works in add mode.
        if (getIntent() != null) {
            String json = getIntent().getStringExtra(EXTRA_ADDRESS);
            if (!TextUtils.isEmpty(json)) {
                address = new Gson().fromJson(json, Address.class);
            }
            currentAddress = address;
            isCopy = getIntent().getBooleanExtra(EXTRA_COPY, false);
        }
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The title depends only on whether an address arrived, so a copied address keeps the edit
        // title.
        setTitle(address == null ? R.string.passport_add_address : R.string.passport_edit_address);
        // currentAddress refers to the same object, so resetting the id here also affects it;
        // getAddressId then yields -1 rather than the original id.
        if (address != null && isCopy) {
            //复制地址
            address.setId(-1L);
        }
        // saveOriginal must run after fillViews so that the snapshot holds the prefilled values. A
        // new address therefore starts with empty fields as its baseline, while an edited one
        // starts with its stored values.
        fillViews();
        saveOriginal();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
    }

    /**
     * The home arrow goes through onBackPressed, so it gets the same unsaved-change check as the
     * back key. Other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "70bdba376b7a8281ae89ef94b3ba7246", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "70bdba376b7a8281ae89ef94b3ba7246", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            onBackPressed();
            return true;
        }
    }
    /**
     * Each clear button is linked to its edit field, and the save button is placed in the action
     * bar, not in the layout.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a526dbee1f8b1f187d3ae943047dae1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a526dbee1f8b1f187d3ae943047dae1", new Class[0], Void.TYPE);
            return;
        }
        nameEdit = (PassportEditText) findViewById(R.id.edit_address_name);
        phoneEdit = (PassportEditText) findViewById(R.id.edit_address_phone);
        districtButton = (Button) findViewById(R.id.edit_address_district);
        addressEdit = (PassportEditText) findViewById(R.id.edit_address_address);
        zipcodeEdit = (PassportEditText) findViewById(R.id.edit_address_zipcode);
        defaultCheckBox = (CheckBox) findViewById(R.id.checked_default);
        defaultText = (TextView) findViewById(R.id.checked_text);
        ((PassportClearTextView) findViewById(R.id.edit_address_address_clear)).setControlerView(addressEdit);
        ((PassportClearTextView) findViewById(R.id.edit_address_name_clear)).setControlerView(nameEdit);
        ((PassportClearTextView) findViewById(R.id.edit_address_phone_clear)).setControlerView(phoneEdit);
        ((PassportClearTextView) findViewById(R.id.edit_address_zipcode_clear)).setControlerView(zipcodeEdit);

        // The helper is kept in a field because every district popup is built from it.
        dialogHelper = AddressDialogHelper.getInstance(this);
        addActionBarButton(getString(R.string.passport_address_save), this::onSaveClick);
        districtButton.setOnClickListener(this::onDistrictClick);
    }

    /**
     * Nothing is sent when validate fails; validate has already shown a message and, for most
     * fields, moved focus to the field in question.
     */
    private void onSaveClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "103e1ced264ba96077f4732e83965c7e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "103e1ced264ba96077f4732e83965c7e", new Class[]{View.class}, Void.TYPE);
        } else if (validate()) {
            apiCall.execute();
        }
    }

    /**
     * Focus is cleared from the four edit fields and the soft keyboard is hidden before the
     * district popup opens.
     */
    private void onDistrictClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6f260b8df17086fb6fe0f6b19b1d2ea4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6f260b8df17086fb6fe0f6b19b1d2ea4", new Class[]{View.class}, Void.TYPE);
            return;
        }
        nameEdit.clearFocus();
        phoneEdit.clearFocus();
        addressEdit.clearFocus();
        zipcodeEdit.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(districtButton.getWindowToken(), 0);
        // The popup receives address, the one from the intent, not currentAddress.
        showDistrictPopup(address);
    }
    /**
     * The request stores method references and view actions rather than values read now. Each
     * entry names where its value comes from: the edit fields, the checkbox state, and the getters
     * for ids that follow currentAddress and address.
     */
    private void initRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0b4a6bb270a8a87972c359dceae6989", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0b4a6bb270a8a87972c359dceae6989", new Class[0], Void.TYPE);
            return;
        }
        request = new com.meituan.passport.pojo.request.AddAddressParams();
        request.name = ClickActionHelper.create(nameEdit.getParamAction());
        request.phone = ClickActionHelper.create(phoneEdit.getParamAction());
        request.zipcode = ClickActionHelper.create(zipcodeEdit.getParamAction());
        request.address = ClickActionHelper.create(addressEdit.getParamAction());
        // The checkbox is bound through defaultCheckBox::isChecked rather than a captured boolean.
        request.isDefault = ClickActionHelper.create(defaultCheckBox::isChecked);
        request.city = ClickActionHelper.create(this::getCityId);
        request.province = ClickActionHelper.create(this::getProvinceId);
        request.district = ClickActionHelper.create(this::getDistrictId);
        request.id = ClickActionHelper.create(this::getAddressId);
    }
    /**
     * Returns null for a new address, the stored id when editing, and -1 for a copy, because
     * onCreate resets the id.
     */
    private Long getAddressId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdb105d988e87d59494f9f0b5479361a", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdb105d988e87d59494f9f0b5479361a", new Class[0], Long.class);
        }
        return address == null ? null : address.getId();
    }
    /**
     * Needs request to be non-null already; the api call is created once per activity and reused
     * on every save.
     */
    private void initApiCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26e576adfd53f84e5fcf023606646bc9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26e576adfd53f84e5fcf023606646bc9", new Class[0], Void.TYPE);
            return;
        }
        apiCall = ActionFactory.getInstance().create(RequestType.TYPE_ADD_ADDRESS);
        apiCall.setParams(request);
        apiCall.setContainer((FragmentActivity) this);
        apiCall.setSuccessCallback((ResponseConverter) this);
    }
    /**
     * The isFinishing check means a second success callback has no effect after the activity has
     * begun to finish.
     */
    private void finishWithAddress(Address actualAddress) {
        if (PatchProxy.isSupport(new Object[]{actualAddress}, this, changeQuickRedirect, false, "3dc043e63bf378e424d3ba4bdc3a5f8f", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actualAddress}, this, changeQuickRedirect, false, "3dc043e63bf378e424d3ba4bdc3a5f8f", new Class[]{Address.class}, Void.TYPE);
        } else if (!isFinishing()) {
            Intent data = new Intent();
            data.putExtra(EXTRA_ADDRESS, actualAddress);
            // defaultChanged is true only when editing and the default flag differs between the
            // stored and the returned address. For example, stored isDefault false and returned
            // true gives true. A new address always gets false.
            if (address != null && address.isDefault() != actualAddress.isDefault()) {
                actualAddress.setDefaultChanged(true);
            } else {
                actualAddress.setDefaultChanged(false);
            }
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
    /**
     * The three id getters read currentAddress at the moment they are called. Each returns null
     * when no address was passed in and no district has been picked.
     */
    private Long getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c84c275b644dbfc05d807ec87f828e0f", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c84c275b644dbfc05d807ec87f828e0f", new Class[0], Long.class);
        }
        return currentAddress != null ? currentAddress.getCity() : null;
    }
    private Long getProvinceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef892325c16d00600ee45e9cc0c76f00", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef892325c16d00600ee45e9cc0c76f00", new Class[0], Long.class);
        }
        return currentAddress != null ? currentAddress.getProvince() : null;
    }
    private Long getDistrictId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20bb25b3254b24ca2df8cb1ec5d51f79", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20bb25b3254b24ca2df8cb1ec5d51f79", new Class[0], Long.class);
        }
        return currentAddress != null ? currentAddress.getDistrict() : null;
    }

    /**
     * Does nothing in add mode. In edit or copy mode it copies every stored field into the form.
     */
    private void fillViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb98ecb5d8fdc6ed9fc99085b5f65042", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb98ecb5d8fdc6ed9fc99085b5f65042", new Class[0], Void.TYPE);
        } else if (address != null) {
            nameEdit.setText(address.getName());
            phoneEdit.setText(address.getPhoneNumber());
            districtButton.setText(formatDistrict(address));
            addressEdit.setText(address.getAddress());
            // The zip code is passed through KeyboardUtils.formatNumber with a length of 6 before
            // it is displayed.
            zipcodeEdit.setText(KeyboardUtils.formatNumber(address.getZipCode(), 6));
            defaultCheckBox.setChecked(address.isDefault());
            // For an address that is already the default, the checkbox stays checked and disabled,
            // and the label changes, so the default flag cannot be turned off here.
            if (address.isDefault()) {
                defaultCheckBox.setEnabled(false);
                defaultText.setText(R.string.passport_has_been_set_default_address);
            }
        }
    }

    /**
     * The values are trimmed here, just as isChanged trims them, so leading or trailing spaces
     * never count as an edit.
     */
    private void saveOriginal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5d95a6bf9236a2057c64f1fbae93f55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5d95a6bf9236a2057c64f1fbae93f55", new Class[0], Void.TYPE);
            return;
        }
        originalName = nameEdit.getParam().trim();
        originalPhone = phoneEdit.getParam().trim();
        originalDistrict = districtButton.getText().toString().trim();
        originalAddressText = addressEdit.getParam().trim();
        originalZipcode = zipcodeEdit.getParam().trim();
        originalChecked = defaultCheckBox.isChecked();
    }

    /**
     * Reports a change if any trimmed text or the checkbox differs from the snapshot. For example,
     * an original name "Li Ming" against a typed "Li Ming " compares equal and counts as no
     * change.
     */
    private boolean isChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a872520329573567025b186513c94af7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a872520329573567025b186513c94af7", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (TextUtils.equals(nameEdit.getParam().trim(), originalName)
                && TextUtils.equals(phoneEdit.getParam().trim(), originalPhone)
                && TextUtils.equals(districtButton.getText().toString().trim(), originalDistrict)
                && TextUtils.equals(addressEdit.getParam().trim(), originalAddressText)
                && TextUtils.equals(zipcodeEdit.getParam().trim(), originalZipcode)
                && defaultCheckBox.isChecked() == originalChecked) ? false : true;
    }

    /**
     * Builds "province city district" with single spaces, taking the names from the given address.
     * A null address yields an empty string, which validate treats as no region chosen.
     */
    private String formatDistrict(Address address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "6cfdcc83f1567dbf297b21b0c0db8f17", 4611686018427387904L, new Class[]{Address.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "6cfdcc83f1567dbf297b21b0c0db8f17", new Class[]{Address.class}, String.class);
        }
        StringBuilder districtBuilder = new StringBuilder();
        if (address != null) {
            districtBuilder.append(address.getProvinceName());
            districtBuilder.append(" ");
            districtBuilder.append(address.getCityName());
            districtBuilder.append(" ");
            districtBuilder.append(address.getDistrictName());
        }
        return districtBuilder.toString();
    }


    /**
     * Fields are checked in form order, and the first failure shows a message and returns false.
     * The region failure does not request focus, because the district is a button.
     */
    private boolean validate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b772fc69c3c4fbc6679f02ed5ec7dbf", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b772fc69c3c4fbc6679f02ed5ec7dbf", new Class[0], Boolean.TYPE)).booleanValue();
        }
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.passport_address_name_empty);
            nameEdit.requestFocus();
            return false;
        } else if (name.length() < 2 || name.length() > 15) {
            showToast(R.string.passport_address_name_length_invalid);
            nameEdit.requestFocus();
            return false;
        } else {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.passport_address_phone_number_empty);
                phoneEdit.requestFocus();
                return false;
            } else if (KeyboardUtils.isValidPhone(phone)) {
                String address = districtButton.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    showToast(R.string.passport_address_edit_region);
                    return false;
                }
                String addressText = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(addressText)) {
                    showToast(R.string.passport_address_empty);
                    addressEdit.requestFocus();
                    return false;
                } else if (addressText.length() < 5 || addressText.length() > 60) {
                    showToast(R.string.passport_address_length_invalid);
                    addressEdit.requestFocus();
                    return false;
                } else if (isAllDigits(addressText)) {
                    showToast(R.string.passport_address_not_numerci);
                    addressEdit.requestFocus();
                    return false;
                } else {
                    String zipcode = zipcodeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(zipcode)) {
                        showToast(R.string.passport_zipcode_empty);
                        zipcodeEdit.requestFocus();
                        return false;
                    } else if (zipcode.length() != 6) {
                        showToast(R.string.passport_zipcode_length_invalid);
                        zipcodeEdit.requestFocus();
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                showToast(R.string.passport_address_phone_number_error);
                phoneEdit.requestFocus();
                return false;
            }
        }
    }
    /**
     * Shows the message for the given string resource id as a TipSnackbar bound to this activity.
     */
    private void showToast(int string) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(string)}, this, changeQuickRedirect, false, "2f8ac8a05251887f8cc86c8d7b2751f1", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(string)}, this, changeQuickRedirect, false, "2f8ac8a05251887f8cc86c8d7b2751f1", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        new com.sankuai.meituan.android.ui.widget.TipSnackbar(this, getText(string), -1).show();
    }
    /**
     * Matches only if the whole string is made of ASCII digits. The pattern would also match an
     * empty string, but validate rejects empty text before it gets here.
     */
    private boolean isAllDigits(String add) {
        if (PatchProxy.isSupport(new Object[]{add}, this, changeQuickRedirect, false, "0789b4e94f10f3af8a9d631c6c8fed72", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{add}, this, changeQuickRedirect, false, "0789b4e94f10f3af8a9d631c6c8fed72", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return Pattern.compile("[0-9]*").matcher(add).matches();
    }


    /**
     * Does nothing once the activity is finishing. Otherwise it leaves at once when nothing
     * changed, and asks first when something did.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1cc29ac5a7a58e3eef03d3f319eae7df", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1cc29ac5a7a58e3eef03d3f319eae7df", new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            if (isChanged()) {
                showDiscardDialog();
            } else {
                super.onBackPressed();
            }
        }
    }
    /**
     * The dialog's confirm button finishes the activity through onDiscardConfirmed; it is shown
     * under the fragment tag "tips".
     */
    private void showDiscardDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "533268093b1457d053132e6aac0de8c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "533268093b1457d053132e6aac0de8c3", new Class[0], Void.TYPE);
            return;
        }
        SimpleTipsWithContinueButton.Builder.create().setOnConfirmListener(this::onDiscardConfirmed).setButtonText(getString(R.string.passport_confirm)).setMessage(getString(R.string.passport_address_edit_dialog_tip)).build().show(getSupportFragmentManager(), "tips");
    }
    /**
     * Finishes without setting a result, so the caller gets no saved address.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "f5021da4d4e7b50beabaf1067b7b79d8", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "f5021da4d4e7b50beabaf1067b7b79d8", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else if (!isFinishing()) {
            finish();
        }
    }

    /**
     * A new popup replaces any earlier one on each call, and it is not cancelable. The listener is
     * attached after show.
     */
    private void showDistrictPopup(Address address2) {
        if (PatchProxy.isSupport(new Object[]{address2}, this, changeQuickRedirect, false, "5639a222e292397e9f45be598b30e1f7", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address2}, this, changeQuickRedirect, false, "5639a222e292397e9f45be598b30e1f7", new Class[]{Address.class}, Void.TYPE);
            return;
        }
        districtPopup = new DistrictPopupWindow(this, dialogHelper);
        districtPopup.screenHeight = screenHeight;
        districtPopup.setCancelable(false);
        districtPopup.show(districtButton, 80, 0, KeyboardUtils.getBottomOffset(this), address2);
        districtPopup.setOnAddressSelectedListener(this::onDistrictSelected);
    }
    /**
     * A null selection is ignored. Otherwise the button text and currentAddress change together,
     * so the ids sent next match the region shown.
     */
    private void onDistrictSelected(Address area) {
        if (PatchProxy.isSupport(new Object[]{area}, this, changeQuickRedirect, false, "9758b7f9f063105a284b4435c1f232cb", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{area}, this, changeQuickRedirect, false, "9758b7f9f063105a284b4435c1f232cb", new Class[]{Address.class}, Void.TYPE);
        } else if (area != null) {
            districtButton.setText(formatDistrict(area));
            currentAddress = area;
        }
    }

    /**
     * Inflates the button layout without a parent and puts it at the right as the action bar's
     * custom view. Without an action bar, the button is created but never shown.
     */
    private void addActionBarButton(CharSequence text, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{text, listener}, this, changeQuickRedirect, false, "1404655571d295ba5ba93c3d0bfa6fcd", 4611686018427387904L, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, listener}, this, changeQuickRedirect, false, "1404655571d295ba5ba93c3d0bfa6fcd", new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE);
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.passport_actionbar_button, null);
        Button button = (Button) view.findViewById(R.id.text);
        button.setText(text);
        button.setOnClickListener(listener);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view, new ActionBar.LayoutParams(Gravity.RIGHT));
        }
    }
    /**
     * Dismisses and drops any open district popup when the activity pauses; the next district
     * click builds a new one.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0eea99c2deff54b2d56fc306967925da", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0eea99c2deff54b2d56fc306967925da", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        if (districtPopup != null) {
            districtPopup.dismiss();
            districtPopup = null;
        }
    }

}
