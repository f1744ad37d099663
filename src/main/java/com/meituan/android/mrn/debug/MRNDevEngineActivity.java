/*
 * Developer screen that lists the engines held by EngineHolder and lets the user change the global
 * recycle time or release idle engines one at a time. onCreate inflates the layout, wires a
 * ListView to EngineAdapter and hooks the recycle-time button. The adapter copies the engine
 * collection into an array when it is built and draws one row per engine, reading each engine's
 * loaded JS bundles through readBundleList. A row's button releases that engine unless it is in
 * use, then copies the collection again and redraws. Every method first asks PatchProxy whether to
 * dispatch the call elsewhere, and if so returns that result instead of running its own body.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.LoadedJSBundle;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.EngineStatus;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class MRNDevEngineActivity extends AppCompatActivity {

    /**
     * Passed to PatchProxy.isSupport by each method of the activity; when isSupport reports true,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the text typed as the recycle time, read only when the recycle button is clicked.
     */
    private EditText recycleTimeInput;
    
    private Button recycleButton;
    /**
     * Shown by the ListView in place of rows whenever the adapter count is 0.
     */
    private View emptyView;
    private ListView engineList;

    /**
     * The constructor has no body beyond the PatchProxy check.
     */
    public MRNDevEngineActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c06f7fb36ff6d5e79397fca3cd750bf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c06f7fb36ff6d5e79397fca3cd750bf", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "dbfc3eb943c83b3e97584e9c8d817c9d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "dbfc3eb943c83b3e97584e9c8d817c9d", new Class[]{Bundle.class}, Void.TYPE);
            // Returning here also skips super.onCreate, so a dispatched call replaces the whole
            // setup, including the superclass step.
            return;
        }
        super.onCreate(bundle);
        setTitle("引擎管理");
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and fail on first use.
        setContentView(R.layout.mrn_common_dev_engine_list);
        // Enabling the home button makes the action bar deliver android.R.id.home to
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.engineList = (ListView) findViewById(R.id.mrn_engine_list);
        this.emptyView = findViewById(R.id.mrn_engine_empty);
        // The adapter copies the engine list once here, so the screen shows the engines that
        // existed when it was created.
        this.engineList.setAdapter(new EngineAdapter(this));
        this.engineList.setEmptyView(this.emptyView);
        this.recycleTimeInput = (EditText) findViewById(R.id.mrn_bundle_recycle_time);
        this.recycleButton = (Button) findViewById(R.id.mrn_bundle_recycle_btn);
        this.recycleButton.setOnClickListener(new View.OnClickListener() { 
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override 
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d8b6a039e1825766539a867576239f40", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d8b6a039e1825766539a867576239f40", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                String input = recycleTimeInput.getText().toString();
                // An empty field is rejected before parsing, so parseInt never sees an empty
                // string.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(MRNDevEngineActivity.this, "请输入数字", 0);
                    Toast.makeText(MRNDevEngineActivity.this, "请输入数字", Toast.LENGTH_SHORT);
                    return;
                }
                try {
                    // parseInt accepts an optional sign, so "30" passes 30 and "-5" passes -5
                    // unchanged; "3.5", "abc" or "99999999999" (past int range) throw
                    // NumberFormatException.
                    MRNEngine.setRecycleTime(Integer.parseInt(input));
                    ToastUtils.show(MRNDevEngineActivity.this, "设置成功", 0);
                    Toast.makeText(MRNDevEngineActivity.this, "设置成功", Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    ToastUtils.show(MRNDevEngineActivity.this, "格式错误，请输入数字", 0);
                    Toast.makeText(MRNDevEngineActivity.this, "格式错误，请输入数字", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    // Reads the private list of loaded JS bundles from the catalyst instance via reflection.
    private static List<LoadedJSBundle> readBundleList(CatalystInstanceImpl catalystInstanceImpl) {
        // Being static, this passes null as the target and true as the static flag to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{catalystInstanceImpl}, null, changeQuickRedirect, true, "ab638caf9634d29d7e99645449b11ab4", 4611686018427387904L, new Class[]{CatalystInstanceImpl.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{catalystInstanceImpl}, null, changeQuickRedirect, true, "ab638caf9634d29d7e99645449b11ab4", new Class[]{CatalystInstanceImpl.class}, List.class);
        }
        try {
            // getDeclaredField searches only the exact runtime class, not its superclasses, so a
            // subclass instance leads to NoSuchFieldException and a null result.
            Field declaredField = catalystInstanceImpl.getClass().getDeclaredField("mJSBundleHasLoaded");
            declaredField.setAccessible(true);
            // Field.get returns the field's own list object, so the caller iterates the instance's
            // live list.
            return (List) declaredField.get(catalystInstanceImpl);
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure yields null, which getView treats the same as an empty list.
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "9f57cc61ab34b42cbf428c12be15ae80", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "9f57cc61ab34b42cbf428c12be15ae80", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the home item is handled here; all other items go to the superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Shows one row per engine from a snapshot array. The snapshot is refreshed only after a
     * recycle click, not when EngineHolder changes on its own.
     */
    private static final class EngineAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        /**
         * Stays null if the constructor is dispatched through PatchProxy, which is why getCount
         * and getItem check for null.
         */
        private Object[] engines;

        public EngineAdapter(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "af30419880ffa132b80d7de6c9e0b383", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "af30419880ffa132b80d7de6c9e0b383", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            this.context = context;
            // Collection.toArray returns a new array, so later changes in EngineHolder do not
            // alter this array.
            this.engines = EngineHolder.getInstance().getEngines().toArray();
        }

        @Override
        public final int getCount() {
            if (this.engines != null) {
                return this.engines.length;
            }
            return 0;
        }

        @Override
        public final Object getItem(int i) {
            if (this.engines != null) {
                // No bounds check; the ListView asks only for positions from 0 to getCount minus
                // 1.
                return this.engines[i];
            }
            return null;
        }

        @Override
        public final long getItemId(int i) {
            // The id is the position, so it refers to a different engine after the array is copied
            // again.
            return (long) i;
        }

        @Override
        public final View getView(final int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "f820f9a7d283daafd34e2ec404a5357e", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "f820f9a7d283daafd34e2ec404a5357e", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            // A recycled row view is reused; a new one is inflated only when none is given.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.mrn_common_engine_item, null);
            }
            TextView nameView = (TextView) view.findViewById(R.id.mrn_engine_name);
            TextView statusView = (TextView) view.findViewById(R.id.mrn_engine_status);
            TextView referenceView = (TextView) view.findViewById(R.id.mrn_engine_reference);
            TextView versionView = (TextView) view.findViewById(R.id.mrn_engine_version);
            Button button = (Button) view.findViewById(R.id.mrn_engine_recycle);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.mrn_engine_bundle_list);
            // A recycled row still holds the previous engine's bundle TextViews, so they are
            // cleared before new ones are added.
            linearLayout.removeAllViews();
            // The cast assumes every engine is an MRNEngine. Any other type throws
            // ClassCastException.
            final MRNEngine bundleManifest = (MRNEngine) this.engines[i];
            if (bundleManifest != null) {
                if (bundleManifest.bundle != null) {
                    nameView.setText(bundleManifest.bundle.name);
                    versionView.setText(bundleManifest.bundle.version);
                } else {
                    nameView.setText("");
                    versionView.setText("");
                }
                statusView.setText(bundleManifest.status.name());
                referenceView.setText(String.valueOf(bundleManifest.getReferenceCount()));
                // Bundles are read only when both the instance manager and its current context
                // exist; the catalyst cast throws ClassCastException for any other implementation.
                if (!(bundleManifest.getReactInstanceManager() == null || bundleManifest.getReactInstanceManager().getCurrentReactContext() == null)) {
                    List loadedBundles = MRNDevEngineActivity.readBundleList((CatalystInstanceImpl) bundleManifest.getReactInstanceManager().getCurrentReactContext().getCatalystInstance());
                    // A null result from readBundleList or an empty list adds no children, leaving
                    // the bundle area empty.
                    if (loadedBundles != null && loadedBundles.size() > 0) {
                        Iterator it = loadedBundles.iterator();
                        while (it.hasNext()) {
                            // One plain TextView is created per loaded bundle, showing its name.
                            TextView bundleView = new TextView(this.context);
                            bundleView.setText(((LoadedJSBundle) it.next()).getName());
                            linearLayout.addView(bundleView);
                        }
                    }
                }
            }
            // The listener is set again on every bind so that a recycled button acts on the engine
            // of its current row, captured in the final local.
            button.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "60bc72850cea8fe9c86169e681b828fe", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "60bc72850cea8fe9c86169e681b828fe", new Class[]{View.class}, Void.TYPE);
                    } else if (bundleManifest != null) {
                        // An engine in the USED state is never released here; only the message is
                        // prepared and the list is refreshed.
                        if (bundleManifest.status == EngineStatus.USED) {
                            ToastUtils.show(EngineAdapter.this.context, "引擎正在使用，不可销毁", 0);
                            Toast.makeText(EngineAdapter.this.context, "引擎正在使用，不可销毁", Toast.LENGTH_SHORT);
                        } else {
                            MRNEngine.releaseEngine(bundleManifest);
                            ToastUtils.show(EngineAdapter.this.context, "销毁成功", 0);
                            Toast.makeText(EngineAdapter.this.context, "销毁成功", Toast.LENGTH_SHORT);
                        }
                        // The list is re-snapshotted after either outcome and then redrawn. A
                        // destroyed engine disappears only if EngineHolder no longer returns it.
                        EngineAdapter.this.engines = EngineHolder.getInstance().getEngines().toArray();
                        EngineAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            return view;
        }
    }
}
