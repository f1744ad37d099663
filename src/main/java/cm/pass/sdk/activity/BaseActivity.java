package cm.pass.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import cm.pass.sdk.utils.AuthManager;

/**
 * The operator sign-in pages' base: each open page is known to the sign-in engine, which closes
 * those still open when the sign-in ends; a page leaving on its own is taken off.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AuthManager.removeActivity(this);
        super.onDestroy();
    }
}
