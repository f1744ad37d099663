package com.meituan.android.paybase.password.retrievepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Retrieving the pay password. The password is kept by the pay service, which this app has no
 * stand-in for, so the page closes at once and answers canceled; the caller then asks for the
 * password again.
 */
public class RetrievePasswordActivity extends Activity {

    /**
     * Opens the page for the fragment's result under requestCode; scene tells the page which flow
     * asks.
     */
    public static void startForResult(Fragment fragment, int scene, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RetrievePasswordActivity.class);
        intent.putExtra("scene", scene);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the page for the activity's result under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RetrievePasswordActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
