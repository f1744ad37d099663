package com.meituan.android.mtnb.system;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;

import com.meituan.android.mtnb.MTNB;

public class RequestPermissionActivity extends Activity {
    public static final String REQUEST_CONTACTS = "request_contacts_permission";

    private static final int REQUEST_CONTACT_PERMISSION = 0;
    private OnGetContactPermissionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            String key = getIntent().getStringExtra(REQUEST_CONTACTS);
            Object object = MTNB.getAndRemoveListenerObject(key);
            if (object instanceof OnGetContactPermissionListener) {
                listener = (OnGetContactPermissionListener) object;
            }
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACT_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    requestCallback(true);
                } else {
                    requestCallback(false);
                }
                finish();
                break;
        }
    }

    private void requestCallback(boolean ret) {
        if (null != listener) {
            listener.onGetContactPermission(ret);
        }
    }
}
