/*
 * Settings screen with one switch that shows and edits the persisted show-toast flag kept by
 * LimiterStorage. The switch reads the stored value when the screen is created and writes each
 * change back immediately.
 */
package com.sankuai.netlimiter;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.netlimiter.util.LimiterStorage;

public class SettingsActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6888754)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6888754);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.nl_activity_setting);
        Switch showToastSwitch = (Switch) findViewById(R.id.show_toast_switch);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not trigger a write.
        showToastSwitch.setChecked(LimiterStorage.isShowToast());
        showToastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle persists at once, so there is no save step.
                LimiterStorage.setShowToast(isChecked);
            }
        });
    }
}
