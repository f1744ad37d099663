/*
 * Screen for creating a shipping address, or editing one passed in the intent, with a switch for
 * whether it is the default. onCreate reads the address and the existing address count from the
 * intent before initViews, because both decide the title, the prefilled fields and the starting
 * switch state. Saving validates the fields, shows a loading dialog and sends a create or update
 * request. The outcome arrives later as an event: code 0 closes the screen with RESULT_OK, and any
 * other code shows a network-error toast.
 */
package com.belvevex.live.app.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.bean.AddressListEvent.ReceiverAddress;
import com.belvevex.live.core.bean.CreateAddressEvent;
import com.belvevex.live.core.bean.UpdateAddressEvent;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends LiveBaseFragmentActivity implements View.OnClickListener {
    private EditText  nameEdit, phoneEdit, addressEdit;
    private TextView  defaultLabel;
    private ImageView defaultSwitch;
    /**
     * Null means a new address is being created. Non-null means editing, and the object is also
     * the baseline for change detection when going back.
     */
    public  ReceiverAddress address;
    private int     addressCount;
    /**
     * Starts true, so a first address is created as the default. initViews turns it off when other
     * addresses already exist.
     */
    private boolean isDefault = true;

    private void showTip(String tip) {
        DialogHelper.showDialog(this, tip, getString(R.string.qiju_li_sdk_btn_ok), "", null);
    }

    private void updateDefaultSwitch() {
        defaultSwitch.setImageResource(isDefault ? R.drawable.qiju_li_address_switch_checked : R.drawable.qiju_li_address_switch_unchecked);
    }

    private boolean isNetworkAvailable() {
        if (ScreenUtils.isNetworkAvailable(this)) {
            return true;
        }
        return false;
    }

    private void initViews() {
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(address == null ? R.string.qiju_li_app_add_shipping_address : R.string.qiju_li_app_edit_receive_address);
        initLeftButton(R.drawable.qiju_li_btn_back);

        nameEdit = (EditText) findViewById(R.id.et_receiver_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        addressEdit = (EditText) findViewById(R.id.et_address);
        defaultLabel = (TextView) findViewById(R.id.tv_def);
        defaultSwitch = (ImageView) findViewById(R.id.img_def);

        defaultSwitch.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        if (address != null) {
            nameEdit.setText(address.receiverName);
            phoneEdit.setText(String.valueOf(address.phone));
            addressEdit.setText((address.detailAddress));

            // A default address keeps its default status: the switch is hidden and isDefault stays
            // true. Otherwise the switch shows the address's current value, which is false in this
            // branch.
            if (address.isDefault()) {
                defaultLabel.setVisibility(View.INVISIBLE);
                defaultSwitch.setVisibility(View.INVISIBLE);
            } else {
                isDefault = address.isDefault();
                updateDefaultSwitch();
            }
        } else {
            // new address
            if (1 <= addressCount) {
                // A new address with at least one existing address, for example a count of 2,
                // starts with the switch off. With a count of 0 the switch stays on.
                isDefault = false;
                updateDefaultSwitch();
            }
        }
    }

    private void confirmExit() {
        DialogHelper.showDialog(this, getString(R.string.qiju_li_app_continue_edit), getString(R.string.qiju_li_sdk_btn_ok),
                getString(R.string.qiju_li_sdk_btn_cancel), new ExitConfirmListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                String name, phone, addr;
                name = nameEdit.getText().toString();
                // Fields are checked in the order name, phone, address. Only the first empty one
                // produces a tip dialog.
                if (TextUtils.isEmpty(name)) {
                    showTip(getString(R.string.qiju_li_app_add_shipping_address_tips1));
                    return;
                }
                phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showTip(getString(R.string.qiju_li_app_add_shipping_address_tips2));
                    return;
                }
                addr = addressEdit.getText().toString();
                if (TextUtils.isEmpty(addr)) {
                    showTip(getString(R.string.qiju_li_app_add_shipping_address_tips3));
                    return;
                }

                // The loading dialog is shown before the network check and dismissed at once when
                // offline, so no request is sent.
                showLoadingDialog();
                if (!isNetworkAvailable()) {
                    dismissLoadingDialog();
                    ToastUtils.show(this, R.string.qiju_li_room_net_error);
                    return;
                }

                // The request reports back through the event bus. The dialog stays up until one of
                // the event handlers dismisses it.
                if (address == null) {
                    new RecommendRequester().createAddress(name, phone, addr, isDefault);
                } else {
                    new RecommendRequester().updateAddress(address.id, name, phone, addr, isDefault);
                }
                break;
            case R.id.img_def:
                // With a count of 0 the switch can't be turned off, so a first address is always
                // saved as the default. A current default can't be unset here either.
                if (addressCount <= 0 || (address != null && address.isDefault())) {
                    ToastUtils.show(this, R.string.qiju_li_app_default_address_choose_one);
                    return;
                }
                isDefault = !isDefault;
                updateDefaultSwitch();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_add_address);

        EventBusHelper.getInstance().register(this);

        address = (ReceiverAddress) getIntent().getSerializableExtra("address_bean");
        addressCount = getIntent().getIntExtra("address_count", 0);
        initViews();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCreateAddress(CreateAddressEvent event) {
        // A nonzero code leaves the screen open with the entered values, so saving can be tried
        // again.
        if (event.getCode() != 0) {
            dismissLoadingDialog();
            ToastUtils.show(this, R.string.qiju_li_room_net_error);
            return;
        }
        dismissLoadingDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateAddress(UpdateAddressEvent event) {
        if (0 != event.getCode()) {
            dismissLoadingDialog();
            ToastUtils.show(this, R.string.qiju_li_room_net_error);
            return;
        }
        dismissLoadingDialog();
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void onLeftBtnClick(View v) {
        String name, phone, addr;
        name = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        addr = addressEdit.getText().toString();
        // A new address asks for confirmation if any field has text. An edited address asks if any
        // field is empty or differs from the original, including the default flag; the phone is
        // compared as String.valueOf of the stored value. Only when nothing would be lost does the
        // screen finish directly.
        if (address == null && (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(addr))) {
            confirmExit();
        } else if (address != null && (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(addr)
                || !address.receiverName.equals(name) || !String.valueOf(address.phone).equals(phone) ||
                !address.detailAddress.equals(addr) || isDefault != address.isDefault())) {
            confirmExit();
        } else {
            finish();
        }
    }

}
