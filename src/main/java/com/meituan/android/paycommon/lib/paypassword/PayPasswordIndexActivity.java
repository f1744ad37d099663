/*
 * Shows the pay password menu with two rows and opens the retrieve-password or modify-password
 * screen for the row that is tapped.
 */
package com.meituan.android.paycommon.lib.paypassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.ModifyPasswordActivity;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayPasswordIndexActivity extends BasePayActivity implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22171)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 22171);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__password_index);
        getSupportActionBar().setTitle(R.string.paycommon__password_index_title);
        // The activity listens to both rows itself. onClick tells them apart by view id and
        // ignores any other id.
        findViewById(R.id.retrieve_password).setOnClickListener(this);
        findViewById(R.id.modify_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 22172)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 22172);
        } else if (v.getId() == R.id.retrieve_password) {
            // A plain Intent with no extras, so the target screen starts with no data from this
            // menu.
            startActivity(new Intent(this, RetrievePasswordActivity.class));
        } else if (v.getId() == R.id.modify_password) {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
        }
    }
}
