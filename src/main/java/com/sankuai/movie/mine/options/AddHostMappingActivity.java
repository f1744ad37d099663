/*
 * Screen that shows an editable host mapping made of a name, a source host and a target host,
 * prefilled from the optional intent extras name, from and to. onCreate sets the layout, wires the
 * save button and then copies the extras into the three text fields. The save action itself is
 * handled by AddHostMappingClickListener, which receives this activity.
 */
package com.sankuai.movie.mine.options;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.BaseActivity;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class AddHostMappingActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131558956)
    EditText nameEditText;
    /**
     * Optional extras stay null when absent, and setText(null) leaves the field empty.
     */
    @InjectExtra(optional = true, value = "name")
    private String mappingName;
    @InjectExtra(optional = true, value = "from")
    private String fromHost;
    @InjectExtra(optional = true, value = "to")
    private String toHost;
    @InjectView(2131558957)
    EditText fromEditText;
    @InjectView(2131558958)
    EditText toEditText;
    @InjectView(2131558959)
    private Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903170);
        // Both calls use the injected views, so they must follow setContentView.
        setupListeners();
        populateFields();
    }

    private void populateFields() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            this.nameEditText.setText(this.mappingName);
            this.fromEditText.setText(this.fromHost);
            this.toEditText.setText(this.toHost);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    private void setupListeners() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // A new listener is created for this activity on each call.
            this.saveButton.setOnClickListener(new AddHostMappingClickListener(this));
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }
}
