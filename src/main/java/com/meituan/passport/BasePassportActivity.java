/*
 * Base activity for the passport screens that fixes the order of startup work in onCreate. The
 * theme from getThemeResource is applied, the exception monitor and PassportService are set up,
 * and then the platform onCreate runs. After that come the onCreateExtra hook and the abstract
 * initContent that each subclass supplies.
 */
package com.meituan.passport;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.passport.exception.monitor.PassportExceptionMonitor;
import com.meituan.passport.service.PassportService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity基类
 */
public abstract class BasePassportActivity extends AppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;

    public BasePassportActivity() {
        // When PatchProxy.isSupport reports a redirect, the constructor's call goes through
        // accessDispatch; the constructor has no other body.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "27ad91dda413abd2dc231aa7e7aa9a46", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "27ad91dda413abd2dc231aa7e7aa9a46", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "b0575487d0f05516ad8389172cb1931e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "b0575487d0f05516ad8389172cb1931e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The theme is set before super.onCreate so that views built during and after it use this
        // theme; subclasses choose another by overriding getThemeResource.
        setTheme(getThemeResource());
        PassportExceptionMonitor.register(this);
        PassportService.getInstance().init(this.getApplicationContext());
        super.onCreate(savedInstanceState);
        // onCreateExtra runs after the platform onCreate and before initContent, so subclass setup
        // done there is in place when the content is built.
        onCreateExtra(savedInstanceState);
        initContent(savedInstanceState);
    }

    public int getThemeResource() {
        return R.style.PassportTheme;
    }

    public void onCreateExtra(Bundle savedInstanceState) {

    }

    public abstract void initContent(Bundle savedInstanceState);
}
