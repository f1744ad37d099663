/*
 * A screen for creating or editing a postal address. It reads an Address as JSON from the
 * "address" extra and prefills the four text fields. It fills three chained spinners (province,
 * then city, then district) from RegionRepository, so that each selection reloads the next level.
 * The confirm button stays enabled only while all four text fields are non-empty. Confirming runs
 * validateInput and then SaveAddressTask, and on a successful save the same Address object goes
 * back to the caller as JSON with RESULT_OK. The back button finishes with RESULT_CANCELED.
 */
package com.sankuai.movie.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.movie.model.dao.region.RegionDef;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.pay.bean.Address;
import com.sankuai.movie.provider.GsonProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is its own listener for text edits, both toolbar buttons and all three spinners,
 * and tells them apart by view id.
 */
public class AddressEditActivity extends DrareVelBaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * cityId, provinceId and districtId are set only as the spinners load or report selections;
     * they stay 0 until then, and buildAddress copies whatever they hold.
     */
    public long cityId;
    public String cityName;
    public EditText addressInput;
    public EditText zipcodeInput;
    public Spinner province;
    public Spinner city;
    public Spinner district;
    public EditText nameInput;
    public EditText phoneInput;
    public TextView confirmButton;
    public IcsLinearLayout dividerLayout;
    /**
     * May be null when no usable address was passed in; fillInputs, the load methods and
     * buildAddress each check for that, and buildAddress creates one on demand.
     */
    public Address address;
    public long provinceId;
    public String provinceName;
    public long districtId;
    public String districtName;
    /**
     * The three region lists are index-aligned with their spinners' adapters, which is what lets
     * onItemSelected turn a position straight into a RegionDef.
     */
    public List<RegionDef> provinces;
    public List<RegionDef> cities;
    public List<RegionDef> districts;
    public String addressJson;

    public AddressEditActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method, accessDispatch runs in its place and
        // the body is skipped; every method here with this preamble behaves this way.
        if (PatchProxy.isSupport(args, this, redirect, false, "51a10dce3037979ed35ec89df480e325", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "51a10dce3037979ed35ec89df480e325");
            return;
        }
        this.addressJson = "";
    }

    /**
     * Lets the inner SaveAddressTask reach the private returnResult through the outer instance.
     */
    public static void closeAfterSave(AddressEditActivity addressEditActivity) {
        addressEditActivity.returnResult();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "96dab7daf378758ff825e588770a419c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "96dab7daf378758ff825e588770a419c");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_address);
        bindViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra keeps the empty default from the constructor.
            this.addressJson = extras.getString("address");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Must run before fillInputs and loadProvinces, because both read this.address to prefill
        // fields and choose spinner positions.
        this.address = GsonProvider.getGson().fromJson(this.addressJson, Address.class);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_address_view, null);
        // Assigned before fillInputs adds the text listeners, because those listeners call
        // updateSubmitState, which uses confirmButton.
        this.confirmButton = (TextView) view.findViewById(R.id.right_button);
        this.confirmButton.setOnClickListener(this);
        view.findViewById(R.id.upbutton).setOnClickListener(this);
        getSupportActionBar().setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Listeners are attached before loadProvinces so that the province spinner's selection can
        // go on to load cities and then districts.
        bindSpinnerListeners();
        fillInputs();
        loadProvinces();
    }

    private void bindViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d61c07a16c71cacc4b48e4bcfbfb6cbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d61c07a16c71cacc4b48e4bcfbfb6cbd");
            return;
        }
        this.nameInput = (EditText) findViewById(R.id.name);
        this.phoneInput = (EditText) findViewById(R.id.phone_number);
        this.province = (Spinner) findViewById(R.id.province);
        this.city = (Spinner) findViewById(R.id.city);
        this.district = (Spinner) findViewById(R.id.district);
        this.addressInput = (EditText) findViewById(R.id.address);
        this.zipcodeInput = (EditText) findViewById(R.id.zipcode);
        this.dividerLayout = (IcsLinearLayout) findViewById(R.id.icsLinearLayout);
    }

    private void bindSpinnerListeners() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0636afae2d9d6dbb924996c14ecea15c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0636afae2d9d6dbb924996c14ecea15c");
            return;
        }
        this.province.setOnItemSelectedListener(this);
        this.city.setOnItemSelectedListener(this);
        this.district.setOnItemSelectedListener(this);
    }

    private void fillInputs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e60867add692df0cb47a38145277c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9e60867add692df0cb47a38145277c36");
            return;
        }
        this.dividerLayout.setDividerDrawable(getResources().getDrawable(R.drawable.address_line_one_px));
        // The listeners are added before the setText calls below, so prefilling also runs
        // afterTextChanged and sets the button's starting state.
        this.nameInput.addTextChangedListener(this);
        this.phoneInput.addTextChangedListener(this);
        this.addressInput.addTextChangedListener(this);
        this.zipcodeInput.addTextChangedListener(this);
        if (this.address != null) {
            this.nameInput.setText(this.address.getName());
            this.phoneInput.setText(this.address.getPhoneNumber());
            this.addressInput.setText(this.address.getAddress());
            this.zipcodeInput.setText(this.address.getZipcode());
        }
    }

    private void loadProvinces() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17c497faa097cfe33086bf5e0f47085b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "17c497faa097cfe33086bf5e0f47085b");
            return;
        }
        this.provinces = RegionRepository.getInstance(getApplicationContext()).getProvinces();
        this.province.setAdapter(buildAdapter(this.provinces));
        // A null address passes -1, which findPosition maps to the first province.
        this.province.setSelection(findPosition(this.address == null ? -1L : this.address.getProvince(), this.provinces));
    }

    private void loadCities(long provinceId) {
        Object[] args = {Long.valueOf(provinceId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "85440c7bf663aedcc3f74fffb2e9efc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "85440c7bf663aedcc3f74fffb2e9efc6");
            return;
        }
        // The id is recorded when cities load, so provinceId tracks the province whose cities are
        // showing.
        this.provinceId = provinceId;
        this.cities = RegionRepository.getInstance(getApplicationContext()).getCities(provinceId);
        this.city.setAdapter(buildAdapter(this.cities));
        // If the saved city is not in this province's list, findPosition falls back to the first
        // city.
        this.city.setSelection(findPosition(this.address == null ? -1L : this.address.getCity(), this.cities));
    }

    private void loadDistricts(long cityId) {
        Object[] args = {Long.valueOf(cityId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3e5672adcbd0beb16a9dd06a1e58baf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3e5672adcbd0beb16a9dd06a1e58baf4");
            return;
        }
        this.cityId = cityId;
        this.districts = RegionRepository.getInstance(getApplicationContext()).getDistricts(cityId);
        this.district.setAdapter(buildAdapter(this.districts));
        this.district.setSelection(findPosition(this.address == null ? -1L : this.address.getDistrict(), this.districts));
    }

    /**
     * Returns the index of the region with this id, or 0 when the id is not positive or not found.
     * Example: id 3 in a list with ids [1, 3, 5] gives 1, and id 7 gives 0.
     */
    private int findPosition(long id, List<RegionDef> list) {
        Object[] args = {Long.valueOf(id), list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4bf473d87cf0aac71429f18243f704b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "c4bf473d87cf0aac71429f18243f704b")).intValue();
        }
        if (id <= 0) {
            return 0;
        }
        for (int position = 0; position < list.size(); position++) {
            if (list.get(position).getId().longValue() == id) {
                return position;
            }
        }
        return 0;
    }

    private ArrayAdapter<String> buildAdapter(List<RegionDef> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9f174aab12d4307805d19557ff44eafc", 4611686018427387904L)) {
            return (ArrayAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "9f174aab12d4307805d19557ff44eafc");
        }
        // The adapter shows names only, in list order, so adapter positions line up with the
        // RegionDef list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, toNames(list));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    private List<String> toNames(List<RegionDef> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bc4d2b91647674e350ddd09e873cceba", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "bc4d2b91647674e350ddd09e873cceba");
        }
        List<String> arrayList = new ArrayList<>();
        for (RegionDef regionDef : list) {
            arrayList.add(regionDef.getName());
        }
        return arrayList;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Object[] args = {editable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92c4ab9a42e9c7ba3ee5922ac3f83608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92c4ab9a42e9c7ba3ee5922ac3f83608");
        } else {
            updateSubmitState();
        }
    }

    private void updateSubmitState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Starts as true and is turned off when any field is empty; the dispatch check below
        // returns before the value is used.
        boolean enabled = true;
        if (PatchProxy.isSupport(args, this, redirect, false, "abeea2f912778d26d9d745630637c03b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "abeea2f912778d26d9d745630637c03b");
            return;
        }
        // Only emptiness is checked here; the length and format rules are applied at confirm time
        // by validateInput.
        if (this.nameInput.getText().length() == 0 || this.phoneInput.getText().length() == 0 || this.addressInput.getText().length() == 0 || this.zipcodeInput.getText().length() == 0) {
            enabled = false;
        }
        this.confirmButton.setEnabled(enabled);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Object[] args = {adapterView, view, Integer.valueOf(position), Long.valueOf(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "35cc16b7150947adfedb978ed230b739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "35cc16b7150947adfedb978ed230b739");
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            return;
        }
        // Picks the level by the spinner's id and reads the chosen row from the matching list at
        // the same position.
        int viewId = adapterView.getId();
        if (viewId == R.id.province) {
            // Reloading cities sets a new adapter and selection on the city spinner, whose own
            // selection then loads districts, so one province change ripples down both levels.
            loadCities(this.provinces.get(position).getId().longValue());
            this.provinceName = this.provinces.get(position).getName();
        } else if (viewId == R.id.city) {
            loadDistricts(this.cities.get(position).getId().longValue());
            this.cityName = this.cities.get(position).getName();
        } else if (viewId == R.id.district) {
            // The Long id is unboxed into the primitive field.
            this.districtId = this.districts.get(position).getId();
            this.districtName = this.districts.get(position).getName();
        }
        // Re-evaluated on spinner changes as well as on text edits.
        updateSubmitState();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e8b84f4d70cd4804c0baed0e5b784a4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e8b84f4d70cd4804c0baed0e5b784a4a");
            // Click tracking runs on every path, including the dispatched one and an early return
            // after failed validation.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.right_button) {
            if (!validateInput()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else {
                // buildAddress writes into this.address and returns that same object, so the task
                // and the activity share one Address.
                new SaveAddressTask(buildAddress()).execute(new Void[0]);
            }
        } else if (id == R.id.upbutton) {
            // Leaving through the up button returns no data and discards edits.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showToast(int resId) {
        Object[] args = {Integer.valueOf(resId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3f6e8d1983139c149d49673f889c5cc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3f6e8d1983139c149d49673f889c5cc2");
        } else {
            ToastUtils.showRes(this, resId);
        }
    }

    private boolean validateInput() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0aa32ce12329809f109d79ae14ce76ee", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "0aa32ce12329809f109d79ae14ce76ee")).booleanValue();
        }
        // The checks run in a fixed order and stop at the first failure, which shows a toast and
        // usually moves focus to the field at fault.
        if (TextUtils.isEmpty(this.nameInput.getText())) {
            showToast(R.string.address_name_empty);
            this.nameInput.requestFocus();
            return false;
        } else if (this.nameInput.length() < 2 || this.nameInput.length() > 15) {
            showToast(R.string.address_name_length_invalid);
            this.nameInput.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(this.phoneInput.getText())) {
            showToast(R.string.address_phone_number_empty);
            this.phoneInput.requestFocus();
            return false;
        } else if (this.phoneInput.length() != 11) {
            showToast(R.string.address_phone_number_invalid);
            this.phoneInput.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(this.addressInput.getText())) {
            showToast(R.string.address_empty);
            this.addressInput.requestFocus();
            return false;
        } else if (this.addressInput.length() < 5 || this.addressInput.length() > 60) {
            showToast(R.string.address_length_invalid);
            this.addressInput.requestFocus();
            return false;
        } else if (Pattern.compile("[0-9]*").matcher(this.addressInput.getText()).matches()) {
            showToast(R.string.address_text_invalid);
            return false;
        } else if (TextUtils.isEmpty(this.zipcodeInput.getText())) {
            showToast(R.string.zipcode_empty);
            this.zipcodeInput.requestFocus();
            return false;
        } else if (this.zipcodeInput.length() != 6) {
            showToast(R.string.zipcode_length_invalid);
            this.zipcodeInput.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    private Address buildAddress() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cf4a300924156382d79dc089a97d16d9", 4611686018427387904L)) {
            return (Address) PatchProxy.accessDispatch(args, this, redirect, false, "cf4a300924156382d79dc089a97d16d9");
        }
        // A new Address is created only when none was passed in; otherwise the passed-in object is
        // updated in place, which keeps its existing id.
        if (this.address == null) {
            this.address = new Address();
        }
        this.address.setName(this.nameInput.getText().toString());
        this.address.setPhoneNumber(this.phoneInput.getText().toString());
        // The region ids and names come from spinner state, not from the text fields.
        this.address.setProvince(this.provinceId);
        this.address.setCity(this.cityId);
        this.address.setDistrict(this.districtId);
        this.address.setCityName(this.cityName);
        this.address.setProvinceName(this.provinceName);
        this.address.setDistrictName(this.districtName);
        this.address.setAddress(this.addressInput.getText().toString());
        this.address.setZipcode(this.zipcodeInput.getText().toString());
        return this.address;
    }

    private void returnResult() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "27cced89e675c67442f3e62420eecf82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "27cced89e675c67442f3e62420eecf82");
            return;
        }
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        // Serializes this.address, which by now may carry a server id set by SaveAddressTask.
        intent.putExtra("address", GsonProvider.getGson().toJson(this.address));
        finish();
    }

    /**
     * Saves one Address in the background. onStart shows a progress message, loadData sends the
     * request, and results and errors are handed back to the outer activity.
     */
    final class SaveAddressTask extends BaseAsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The same instance as the activity's address field, so setting its id here also updates
         * what returnResult sends back.
         */
        public Address address;

        public SaveAddressTask(Address address) {
            Object[] args = {AddressEditActivity.this, address};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f86a5f1b6bf8944774d3a4d048da6d2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f86a5f1b6bf8944774d3a4d048da6d2a");
                return;
            }
            this.address = address;
        }

        @Override
        public final void onStart() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "43c814b34b118c11c0fcae4b81ed4082", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "43c814b34b118c11c0fcae4b81ed4082");
                return;
            }
            AddressEditActivity.this.showProgress(AddressEditActivity.this.getString(R.string.saving_address));
        }

        @Override
        public final EditAddressResult loadData() throws Exception {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "2906c7894c65fb8782366010e091b4b4", 4611686018427387904L)) {
                return (EditAddressResult) PatchProxy.accessDispatch(args, this, redirect, false, "2906c7894c65fb8782366010e091b4b4");
            }
            // The request runs inside loadData, and its result or exception is passed on to
            // onSuccess or onException.
            return new SaveAddressRequest(this.address).execute();
        }

        @Override
        public final void onSuccess(Object obj) {
            // This method has no dispatch check of its own. handleResult does that check and calls
            // super.onSuccess.
            handleResult((EditAddressResult) obj);
        }

        @Override
        public final void onException(Exception exc) {
            Object[] args = {exc};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "fd4c0b0348442cfcacfbcb9368e28747", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "fd4c0b0348442cfcacfbcb9368e28747");
                return;
            }
            super.onException(exc);
            // Error display is left to the activity's handleError with no extra message.
            AddressEditActivity.this.handleError(exc, null);
        }

        private void handleResult(EditAddressResult editAddressResult) {
            Object[] args = {editAddressResult};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "4886b2ddeb59be3101c5d1538f10fa91", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "4886b2ddeb59be3101c5d1538f10fa91");
                return;
            }
            // The base handling runs first, then the progress dialog is dismissed before the
            // result is inspected, so it closes on every non-dispatched path.
            super.onSuccess(editAddressResult);
            AddressEditActivity.this.dismissProgressDialog();
            // A null result closes the dialog but leaves the screen open with no message.
            if (editAddressResult == null) {
                return;
            }
            if (editAddressResult.isOk()) {
                // A server id is copied only when positive, so an id of 0 leaves any existing id
                // in place; the activity then closes with RESULT_OK.
                if (editAddressResult.getId() > 0) {
                    this.address.setId(editAddressResult.getId());
                }
                AddressEditActivity.closeAfterSave(AddressEditActivity.this);
                return;
            }
            // A result that is not OK keeps the screen open and shows the server's error text so
            // the user can retry.
            ToastUtils.showText(AddressEditActivity.this, editAddressResult.getErrorMsg());
        }
    }
}
