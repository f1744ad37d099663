/*
 * Developer screen for switching client A/B testing on or off and viewing or overriding per-test
 * values. onCreate inflates the layout, builds the helper, wires the global toggle stored through
 * AbTestStorage, then loads the test list from the intent extra "client_abtest_pref" and binds it
 * to the ListView through AbTestAdapter together with the abTestValues map. That map is loaded in
 * loadAbTests, handed to the adapter by reference, and written back in onStop, so whatever it
 * holds when the screen stops is saved. Each method first lets PatchProxy take over the call when
 * a patch is registered.
 */
package com.meituan.android.base.abtestsupport;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.abtest.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ABTestDevConfigActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView listView;
    private AbTestHelper abTestHelper;
    /**
     * Test key to chosen value; shared with the adapter and persisted in onStop, and null until
     * loadAbTests runs.
     */
    private Map<String, String> abTestValues;

    public ABTestDevConfigActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "a42a792c8add9702a562c8458d8aa041", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a42a792c8add9702a562c8458d8aa041", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4bd35ae79a751f28301ab1a3af963f37", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4bd35ae79a751f28301ab1a3af963f37", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abtest_config_layout);
        this.listView = (ListView) findViewById(R.id.list);
        this.abTestHelper = AbTestHelperFactory.create(this);
        // The toggle is wired before loadAbTests, which may finish the activity early when the
        // intent lacks the test list.
        initToggle();
        loadAbTests();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "068271bfe8b0d6386b78a03655982db7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "068271bfe8b0d6386b78a03655982db7", new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "0ee93f87cddf6d2c0b17d9472f6feea5", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "0ee93f87cddf6d2c0b17d9472f6feea5", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30f205e8edf852ed7808b6ad20aa4a1f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30f205e8edf852ed7808b6ad20aa4a1f", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // loadAbTests assigns abTestValues before it can return early, so even a screen closed for
        // lacking the extra saves the loaded or freshly created map here.
        AbTestStorage.save(this, abTestValues);
    }

    private void loadAbTests() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5e0ee909a75c1e1dce63398eba6cd00", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5e0ee909a75c1e1dce63398eba6cd00", new Class[0], Void.TYPE);
            return;
        }
        // Seed values from the helper only when nothing has been stored yet
        boolean needFillValues = false;
        abTestValues = AbTestStorage.load(this);
        // A missing store gets a new map so the seeding puts below and the adapter have a map to
        // work with.
        if (abTestValues == null) {
            abTestValues = new HashMap<String, String>();
            needFillValues = true;
        } else if (abTestValues.isEmpty()) {
            needFillValues = true;
        }

        // finish() only schedules closing and does not leave this method, so the return is needed
        // to skip building the list.
        if (!getIntent().hasExtra("client_abtest_pref")) {
            finish();
            return;
        }

        // Unchecked cast: the element type is not verified here, so a list holding other types
        // fails at iterator.next below.
        List<ABTestBean> values = (List<ABTestBean>) getIntent().getSerializableExtra("client_abtest_pref");

        if (values != null && values.size() > 0) {
            Iterator<ABTestBean> iterator = values.iterator();
            while (iterator.hasNext()) {
                ABTestBean b = iterator.next();
                // Null beans and beans with no values are dropped from the list itself through the
                // iterator, which avoids a ConcurrentModificationException; for example [A with 2
                // values, null, B with 0 values] leaves [A] for the adapter.
                if (b == null || b.getValues() == null || b.getValues().length <= 0) {
                    iterator.remove();
                    continue;
                }
                if (needFillValues) {
                    // Seeds each key with the helper's current value; when a non-empty map was
                    // stored, its overrides are kept and keys missing from it are not seeded.
                    abTestValues.put(b.getKey(), abTestHelper.getValue(b.getKey()));
                }
            }
        }
        // values may still be null or empty here and is passed to the adapter as is.
        AbTestAdapter adapter = new AbTestAdapter(this, values, abTestValues);
        listView.setAdapter(adapter);
    }

    private void initToggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e7a65b01a3ad3adfbe0e412d01485e0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e7a65b01a3ad3adfbe0e412d01485e0", new Class[0], Void.TYPE);
            return;
        }
        ToggleButton toggleButton = (ToggleButton) findViewById(R.id.toggle_button);
        // Only a stored switch of 1 shows as on; any other value shows off.
        toggleButton.setChecked(AbTestStorage.getSwitch(this) == 1);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The boolean argument is passed to the patch dispatch as a byte, 1 for true and 0
                // for false.
                if (PatchProxy.isSupport(new Object[]{buttonView, isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "2c96e45c962acea1baea7c3d8763c399", new Class[]{CompoundButton.class, boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{buttonView, isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "2c96e45c962acea1baea7c3d8763c399", new Class[]{CompoundButton.class, boolean.class}, Void.TYPE);
                } else if (isChecked) {
                    // The switch is stored as soon as it changes, separately from the value map
                    // that is saved in onStop.
                    AbTestStorage.setSwitch(ABTestDevConfigActivity.this, 1);
                    Toast.makeText(ABTestDevConfigActivity.this, "已经打开abtest", Toast.LENGTH_SHORT).show();
                } else {
                    AbTestStorage.setSwitch(ABTestDevConfigActivity.this, 0);
                    Toast.makeText(ABTestDevConfigActivity.this, "已经关闭abtest", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "e87d16257e8ea8777aaa69996c12a28e", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "e87d16257e8ea8777aaa69996c12a28e", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The action-bar home button acts as back; the isFinishing check skips it when the
        // activity is already closing, and true is returned in both cases so the event is
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            if (!isFinishing()) {
                onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
