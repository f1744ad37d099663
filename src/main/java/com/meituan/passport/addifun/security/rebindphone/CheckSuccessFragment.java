/*
 * Shows the confirmation screen after a number has been changed or bound, formatting the new
 * number with the country code taken from the arguments. Leaving the screen sets RESULT_OK with
 * the number as the "phone" extra on the host activity. This happens through the back button or at
 * once when no mobile argument is given, and in both cases the activity also finishes. needsLogin
 * sets the same result before deferring to the base class.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.addifun.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckSuccessFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the arguments together with phone and parsed as an int to look up the country used
     * to format the number.
     */
    private String countryCode;
    private String phone;

    public CheckSuccessFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a31fdec8c6f724837d76813215df11c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a31fdec8c6f724837d76813215df11c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d413e0a9ea54e3a772e2afeb621cfec1", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d413e0a9ea54e3a772e2afeb621cfec1", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return inflater.inflate(R.layout.passport_fragment_rebind_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3bf8c85f3426673c53a229a4fda97768", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3bf8c85f3426673c53a229a4fda97768", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // An absent argument counts as true, which gives the change wording; false switches the
        // title and the success text to binding.
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.valueOf(true)).booleanValue();
        if (actionBar != null) {
            actionBar.setTitle(hasMobile ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        if (!hasMobile) {
            ((TextView) view.findViewById(R.id.passport_check_state_text)).setText(R.string.passport_binding_success);
        }
        // Reset first so that missing arguments leave phone null, which the isEmpty check below
        // treats like an empty string.
        this.phone = null;
        if (getArguments() != null) {
            this.phone = getArguments().getString("mobile", "");
            this.countryCode = getArguments().getString("countryCode", "");
        }
        // With no number to show, the screen closes at once and the result is still set.
        if (TextUtils.isEmpty(this.phone)) {
            checkReady();
            return;
        }
        TextView phoneView = (TextView) view.findViewById(R.id.passport_check_success_mobile);
        int countryCodeD = Integer.parseInt(this.countryCode);
        // The display text is "+", then the country code, a space, and the number as the looked-up
        // country formats it.
        phoneView.setText("+" + this.countryCode + " " + PassportServices.getInstance().getCountry(countryCodeD).format(this.phone));
        View backButton = view.findViewById(R.id.passport_check_success_back);
        backButton.setOnClickListener(this::onBackClick);
    }

    public final void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3064e6f8645026a4c03794c89a080b0f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3064e6f8645026a4c03794c89a080b0f", new Class[]{View.class}, Void.TYPE);
        } else {
            checkReady();
        }
    }

    /**
     * Sets RESULT_OK with the phone extra, which is null or empty when no number was given, and
     * then finishes the host activity.
     */
    private void checkReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eb5a25994e0635c33020fc8362bc251", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eb5a25994e0635c33020fc8362bc251", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("phone", this.phone);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public final boolean needsLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7aa640cdc1dd508968592b7c5863a342", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7aa640cdc1dd508968592b7c5863a342", new Class[0], Boolean.TYPE)).booleanValue();
        }
        Intent intent = new Intent();
        intent.putExtra("phone", this.phone);
        getActivity().setResult(Activity.RESULT_OK, intent);
        return super.needsLogin();
    }
}
