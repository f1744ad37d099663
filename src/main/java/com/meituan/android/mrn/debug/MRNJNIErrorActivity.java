/*
 * Shows the latest error-level log for the "ReactNativeJNI" tag on a debug screen. onCreate
 * inflates the layout, turns on up navigation when an action bar exists, shows a placeholder and
 * registers a LogMonitor listener for that tag at level "E". Each log callback posts a Runnable on
 * the error TextView that replaces the text 1000 ms later with the log, or with a fallback message
 * when the log is empty. Pressing the home arrow finishes the activity.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.utils.LogMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 展示 ReactNativeJNI 产生的异常信息
 */
public class MRNJNIErrorActivity extends AppCompatActivity {
    /**
     * Consulted by PatchProxy.isSupport at the top of each method. When that check passes, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate before the listener is registered, so the callbacks that read it
     * through the outer instance find it set.
     */
    private TextView errorView;

    public MRNJNIErrorActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71c1eca3ddd096eca0b7c821f772f31c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71c1eca3ddd096eca0b7c821f772f31c", new Class[0], Void.TYPE);
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.support.v4.app.SupportActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        // When the dispatch path is taken, the method returns before super.onCreate, so the patch
        // replaces the whole body, including the super call.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d0278b059a7e3d83497cd3112e70ad4c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d0278b059a7e3d83497cd3112e70ad4c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setTitle("logger");
        setContentView(R.layout.mrn_common_jni_error);
        // getSupportActionBar can return null when the theme provides no action bar, so up
        // navigation is enabled only when a bar exists. The home item it adds is handled in
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.errorView = (TextView) findViewById(R.id.mrn_jni_error);
        // This placeholder stays until the first matching log arrives and its delayed update has
        // run.
        this.errorView.setText("异常捕获中...");
        // Each matching log schedules its own update, so a later log overwrites the text set by an
        // earlier one.
        LogMonitor.getInstance().addListener("ReactNativeJNI", "E", new LogMonitor.LogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.mrn.utils.LogMonitor.LogListener
            public final void onLog(final String errorLog) {
                if (PatchProxy.isSupport(new Object[]{errorLog}, this, changeQuickRedirect, false, "5b7705cd906e9f41551092895c61f557", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{errorLog}, this, changeQuickRedirect, false, "5b7705cd906e9f41551092895c61f557", new Class[]{String.class}, Void.TYPE);
                } else {
                    // Posting through the view runs setText on the thread that owns the view,
                    // which TextView updates require. The 1000 ms delay holds back the visible
                    // change.
                    MRNJNIErrorActivity.this.errorView.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd12b3dcde8c36656dd40cb61d7d2d64", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd12b3dcde8c36656dd40cb61d7d2d64", new Class[0], Void.TYPE);
                            } else if (!TextUtils.isEmpty(errorLog)) {
                                MRNJNIErrorActivity.this.errorView.setText(errorLog);
                            } else {
                                MRNJNIErrorActivity.this.errorView.setText("主人，目前没有找到 ReactNativeJNI 奔溃信息哦");
                            }
                        }
                    }, 1000L);
                }
            }
        });
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "8e4612bbaba74fd43887f34a00cb5183", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "8e4612bbaba74fd43887f34a00cb5183", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home id is the up arrow enabled in onCreate. Every other item falls through to the
        // superclass handler.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
