/*
 * Shows the bundles known to MRNBundleManager on a debug screen and lets the user filter them by
 * name, lock one version per name, view a bundle's file path, delete entry bundles, clear the
 * BundleRegistry, and install a bundle from a zip picked with a GET_CONTENT chooser. onCreate
 * loads allBundles and copies it into filteredBundles before initViews builds the
 * BundleListAdapter on that second list; every later change refills filteredBundles in place and
 * then calls notifyDataSetChanged. Tapping a row opens an action dialog whose choices reach the
 * private methods through the static ...For helpers. A picked file flows from onActivityResult to
 * getPathFromUri to installFromPath, which unzips into files/mrn/assets, registers the result and
 * reloads the list. Most methods first ask PatchProxy.isSupport whether a redirect is installed
 * and, if it is, hand the call to PatchProxy.accessDispatch and skip their own body.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.debug.adapter.BundleListAdapter;
import com.meituan.android.mrn.engine.BundleRegistry;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.EngineStatus;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.ZipUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MRNDevBundleListActivity extends AppCompatActivity {
    /**
     * Redirect handle passed to every PatchProxy call made by the activity's own methods; each
     * anonymous listener declares its own field of the same name for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // The permission list and its request code are set only on the non-redirected path; when a
        // redirect handles this block, both statics keep their Java defaults, null and 0.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "df913e9dcc62b9db79878d294d5b8d42", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "df913e9dcc62b9db79878d294d5b8d42", new Class[0], Void.TYPE);
        } else {
            // onCreate requests both permissions together, and onRequestPermissionsResult matches
            // the answer against storagePermissionRequestCode.
            storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            storagePermissionRequestCode = 1;
        }
    }

    /**
     * initViews looks up all four view fields after setContentView, so they stay null until
     * onCreate has run.
     */
    private ListView listView;

    private View emptyView;

    private EditText searchEdit;

    private View addButton;

    /**
     * Created in initViews. filterBundles, toggleLock, installFromPath, deleteBundle and the clear
     * button all call notifyDataSetChanged on it, so none of them may run before initViews.
     */
    private BundleListAdapter adapter;

    /**
     * Holds the result of the last MRNBundleManager.getAllBundles call. filterBundles always
     * rebuilds from this list rather than from filteredBundles, so both narrowing and widening a
     * search work.
     */
    private List<MRNBundle> allBundles;

    /**
     * The list handed to the adapter. loadAllBundles and filterBundles clear and refill it in
     * place, and it is reassigned only when it is null, so the instance given to BundleListAdapter
     * stays the one that changes.
     */
    private List<MRNBundle> filteredBundles;

    /**
     * Matches an rn_<x>_<y>_<version> stem in which the version is only digits and dots;
     * installFromPath uses it to trim the name of a picked zip.
     */
    private Pattern bundleNamePattern;


    private static String[] storagePermissions;
    private static int storagePermissionRequestCode;

    public MRNDevBundleListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58b2b1d9385640d6d0592d6d4efb6dbe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58b2b1d9385640d6d0592d6d4efb6dbe", new Class[0], Void.TYPE);
            return;
        }
        // Both lists start empty here; refreshBundles fills them in onCreate.
        this.bundleNamePattern = Pattern.compile("^rn_.+_.+_[.0-9]+");
        this.allBundles = new ArrayList();
        this.filteredBundles = new ArrayList();
        // itemListener is built in the constructor so that it already exists when initViews passes
        // it to the adapter.
        this.itemListener = new BundleListAdapter.BundleItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(final MRNBundle bundleInfo, View view) {
                if (PatchProxy.isSupport(new Object[]{bundleInfo, view}, this, changeQuickRedirect, false, "08379be522bce6953d3fa53b5bb1b0da", 4611686018427387904L, new Class[]{MRNBundle.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bundleInfo, view}, this, changeQuickRedirect, false, "08379be522bce6953d3fa53b5bb1b0da", new Class[]{MRNBundle.class, View.class}, Void.TYPE);
                    return;
                }
                // The labels and the delete guard below both read this snapshot of the lock state,
                // taken when the dialog opens.
                final boolean locked = bundleInfo.locked;
                // The switch below dispatches on each label's index: 0 toggles the lock, 1 shows
                // the path and 2 deletes. The text of items 0 and 2 depends on the lock state.
                final String[] items = {locked ? "解锁该版本包" : "锁定使用该版本包", "真实文件路径", locked ? "此包被锁定，无法删除" : "删除本地包"};
                AlertDialog.Builder builder = new AlertDialog.Builder(MRNDevBundleListActivity.this);
                builder.setTitle(bundleInfo.name + ":" + bundleInfo.version);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "2756495eec302f3f42a4e7d378c6eafc", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "2756495eec302f3f42a4e7d378c6eafc", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // setItems reports the index of the tapped row, so the default branch runs
                        // only if an index outside 0 to 2 arrives.
                        switch (i) {
                            case 0:
                                MRNDevBundleListActivity.toggleLockFor(MRNDevBundleListActivity.this, bundleInfo);
                                return;
                            case 1:
                                MRNDevBundleListActivity.showRealPathFor(MRNDevBundleListActivity.this, bundleInfo);
                                return;
                            case 2:
                                // This dialog never passes a locked bundle to confirmDelete; the
                                // user gets a toast asking them to unlock it first.
                                if (locked) {
                                    MRNDevBundleListActivity.showToastFor(MRNDevBundleListActivity.this, "此包被锁定，无法删除，请先解锁");
                                    return;
                                } else {
                                    MRNDevBundleListActivity.confirmDeleteFor(MRNDevBundleListActivity.this, bundleInfo);
                                    return;
                                }
                            default:
                                MRNDevBundleListActivity.showToastFor(MRNDevBundleListActivity.this, "搞不懂你想要干嘛（switch走到default里了，是不是没写break）");
                                return;
                        }
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Each static helper takes the activity explicitly and forwards to a private method or field,
     * and the anonymous listeners call them with MRNDevBundleListActivity.this. getBundles returns
     * the filtered list, not allBundles.
     */
    public static List getBundles(MRNDevBundleListActivity activity) {
        return activity.filteredBundles;
    }

    public static void toggleLockFor(MRNDevBundleListActivity activity, MRNBundle bundleInfo) {
        activity.toggleLock(bundleInfo);
    }

    public static void filterBundlesFor(MRNDevBundleListActivity activity, String str) {
        activity.filterBundles(str);
    }

    public static BundleListAdapter getAdapter(MRNDevBundleListActivity activity) {
        return activity.adapter;
    }

    public static void showRealPathFor(MRNDevBundleListActivity activity, MRNBundle bundleInfo) {
        activity.showRealPath(bundleInfo);
    }

    public static void showToastFor(MRNDevBundleListActivity activity, String str) {
        activity.showToast(str);
    }

    public static void confirmDeleteFor(MRNDevBundleListActivity activity, MRNBundle bundleInfo) {
        activity.confirmDelete(bundleInfo);
    }

    public static void deleteBundleFor(MRNDevBundleListActivity activity, MRNBundle bundleInfo) {
        activity.deleteBundle(bundleInfo);
    }

    /**
     * Returns removeBundle's result; the release listener in deleteBundle, its only caller here,
     * ignores the returned boolean.
     */
    public static boolean removeBundleFor(MRNDevBundleListActivity activity, MRNBundle bundleInfo) {
        return activity.removeBundle(bundleInfo);
    }

    /**
     * Assigned in the constructor and installed on the adapter in initViews; it routes row clicks
     * to the action dialog.
     */
    public BundleListAdapter.BundleItemListener itemListener;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "32ea9183b5fe1899f1efcfbebedd2534", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "32ea9183b5fe1899f1efcfbebedd2534", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // getSupportActionBar is null when the theme has no action bar, and the guard skips
        // enabling the up arrow in that case.
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setContentView must come before initViews, because initViews resolves its views against
        // this layout with findViewById.
        setContentView(R.layout.mrn_common_dev_bundle_list);
        setTitle("本地包管理");
        // refreshBundles fills filteredBundles before initViews creates the adapter, so the first
        // draw already lists every bundle.
        refreshBundles();
        initViews();
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when access is granted, so both
        // storage permissions are requested only on API levels above 21 and only when write access
        // is missing.
        if (Build.VERSION.SDK_INT > 21 && ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode);
        }
    }

    private void refreshBundles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3c63ae39312197b929f562d27ca8327", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3c63ae39312197b929f562d27ca8327", new Class[0], Void.TYPE);
        } else {
            // refreshBundles only wraps loadAllBundles, which does all of the reload work.
            loadAllBundles();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "924406b5a11cb25343f8acb35e60115a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "924406b5a11cb25343f8acb35e60115a", new Class[0], Void.TYPE);
            return;
        }
        this.listView = (ListView) findViewById(R.id.mrn_bundle_list);
        this.emptyView = findViewById(R.id.mrn_bundle_empty);
        this.searchEdit = (EditText) findViewById(R.id.mrn_bundle_add_edit);
        this.addButton = findViewById(R.id.mrn_bundle_add_btn);
        // With the empty view set, the ListView shows mrn_bundle_empty whenever the adapter has
        // zero items, for example after the clear button or after a search that matches nothing.
        this.listView.setEmptyView(this.emptyView);
        this.adapter = new BundleListAdapter(this, this.filteredBundles);
        this.adapter.setItemListener(this.itemListener);
        this.listView.setAdapter(this.adapter);
        // Every text change runs the filter again on the whole current text, so the result is
        // recomputed from allBundles each time rather than built up step by step.
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, "e798a7ec17db3c8530d31b10502bfe31", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, "e798a7ec17db3c8530d31b10502bfe31", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                MRNDevBundleListActivity.filterBundlesFor(MRNDevBundleListActivity.this, charSequence.toString());
            }
        });
        this.addButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d6098f28f612311f16e15ef9052c96bb", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d6098f28f612311f16e15ef9052c96bb", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    // Request code 1 is the value onActivityResult checks before it treats the
                    // result as a picked zip. If no activity can handle the intent,
                    // startActivityForResult throws and the catch reports the message.
                    MRNDevBundleListActivity.this.startActivityForResult(intent, 1);
                } catch (Exception e) {
                    MRNDevBundleListActivity activity = MRNDevBundleListActivity.this;
                    String str = "安装异常:" + e.getMessage();
                    ToastUtils.show(activity, str, 0);
                    Toast.makeText(activity, str, Toast.LENGTH_SHORT);
                }
            }
        });
        findViewById(R.id.mrn_bundle_clear).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bd8424370deb3a8c324fd6257c436995", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bd8424370deb3a8c324fd6257c436995", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The registry is cleared first, then only filteredBundles is emptied, so the list
                // blanks at once; allBundles keeps its entries until loadAllBundles runs again.
                BundleRegistry.getInstance().clear();
                MRNDevBundleListActivity.getBundles(MRNDevBundleListActivity.this).clear();
                MRNDevBundleListActivity.getAdapter(MRNDevBundleListActivity.this).notifyDataSetChanged();
                MRNDevBundleListActivity activity = MRNDevBundleListActivity.this;
                ToastUtils.show(activity, "清包完成！请重启App!", 0);
                Toast.makeText(activity, "清包完成！请重启App!", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Deletion is offered only when DebugKitConfig.isOnline is false and bundleType is 1 (an entry bundle). Online mode and
     * every other kind get a refusal toast instead. The dialog is cancelable, and the negative
     * button has no listener, so it just closes.
     */
    private void confirmDelete(final MRNBundle bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "c3a2019a79eb6e0e3b6d27f5559b4431", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "c3a2019a79eb6e0e3b6d27f5559b4431", new Class[]{MRNBundle.class}, Void.TYPE);
        } else if (!DebugKitConfig.isOnline) {
            if (bundleInfo.bundleType == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("确认删除");
                builder.setMessage(bundleInfo.name + ":" + bundleInfo.version);
                builder.setCancelable(true);
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "965dd94be73fcb06a67b33800e93dc6a", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "965dd94be73fcb06a67b33800e93dc6a", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // deleteBundle checks name, version and path again before it touches any
                        // files, so a bundle with any of them empty only produces a toast.
                        MRNDevBundleListActivity.deleteBundleFor(MRNDevBundleListActivity.this, bundleInfo);
                    }
                });
                builder.show();
                return;
            }
            showToast("依赖包暂不支持删除");
        } else {
            showToast("线上包不支持删除");
        }
    }

    /**
     * Builds a plain message dialog with no buttons; AlertDialog is cancelable by default, so back
     * or a touch outside closes it.
     */
    private void showRealPath(MRNBundle bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "3ec33f166daaf8d41e6bae36965872eb", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "3ec33f166daaf8d41e6bae36965872eb", new Class[]{MRNBundle.class}, Void.TYPE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("真实路径");
        builder.setMessage(bundleInfo.getBundlePath());
        builder.show();
    }

    /**
     * Only an offline build and an entry bundle (bundleType 1) can toggle the lock. An online
     * build returns silently with no toast, while other bundle types get a refusal toast. The
     * change is made only on the in-memory MRNBundle objects, which allBundles and filteredBundles
     * share as the same references.
     */
    private void toggleLock(MRNBundle bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "383341852aeadef6cb4b6a54b8ef1bed", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "383341852aeadef6cb4b6a54b8ef1bed", new Class[]{MRNBundle.class}, Void.TYPE);
        } else if (!DebugKitConfig.isOnline) {
            if (bundleInfo.bundleType == 1) {
                bundleInfo.locked = !bundleInfo.locked;
                // Only one version of a bundle may stay locked at a time
                for (MRNBundle other : this.filteredBundles) {
                    // Example: with rn_x 1.0 locked, locking rn_x 1.1 sets 1.1 to true, and this
                    // loop then sets 1.0 to false. equals skips the bundle being toggled, and the
                    // loop visits only the entries in filteredBundles.
                    if (!other.equals(bundleInfo) && other.name.equals(bundleInfo.name) && other.locked) {
                        other.locked = false;
                    }
                }
                this.adapter.notifyDataSetChanged();
                return;
            }
            showToast("依赖包暂不支持版本锁定，一般主包会指定其依赖包的版本");
        }
    }

    /**
     * Runs a case-sensitive substring match on name, keeping the order of allBundles. An empty
     * query matches every bundle, because contains("") is true, so clearing the search box
     * restores the full list. Every name must be non-null, or contains throws.
     */
    private void filterBundles(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "69c504629753075c53e8cf8fea3f5de6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "69c504629753075c53e8cf8fea3f5de6", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.filteredBundles.clear();
        for (int i = 0; i < this.allBundles.size(); i++) {
            MRNBundle bundleInfo = this.allBundles.get(i);
            if (bundleInfo.name.contains(str)) {
                this.filteredBundles.add(bundleInfo);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), resultData}, this, changeQuickRedirect, false, "4301b7134935cc82782ae5cc11f35f59", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), resultData}, this, changeQuickRedirect, false, "4301b7134935cc82782ae5cc11f35f59", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only a successful pick with request code 1 goes on to install; the picked Uri is read
        // from resultData.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Uri uri = resultData.getData();
            // This toast shows the raw Uri path, which for a content Uri is not a file path;
            // getPathFromUri resolves the real one next.
            String str = "文件路径：" + uri.getPath().toString();
            ToastUtils.show(this, str, 0);
            Toast.makeText(this, str, Toast.LENGTH_SHORT);
            try {
                // Any exception from resolving the path, unzipping or registering ends here and is
                // shown as a toast instead of propagating. That includes the IOException thrown
                // after three failed unzips.
                installFromPath(getPathFromUri(this, uri));
            } catch (Exception e) {
                e.getMessage();
                String str2 = "安装异常:" + e.getMessage();
                ToastUtils.show(this, str2, 0);
                Toast.makeText(this, str2, Toast.LENGTH_SHORT);
            }
        }
    }

    private void showToast(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "ff1f6b86877ff8c58391ee06a1fef50e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "ff1f6b86877ff8c58391ee06a1fef50e", new Class[]{String.class}, Void.TYPE);
        } else {
            // Used for the refusal messages from confirmDelete and toggleLock; the other outcomes
            // are reported through ToastUtils.show.
            new com.sankuai.meituan.android.ui.widget.MessageToast(this, str, 0).show();
        }
    }

    private void loadAllBundles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef1bb7ea0cf2668e9467a8cf7ffda95c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef1bb7ea0cf2668e9467a8cf7ffda95c", new Class[0], Void.TYPE);
            return;
        }
        // allBundles is replaced by the manager's current list, while filteredBundles is refilled
        // in place so the adapter keeps the same list instance. The refreshed list is unfiltered,
        // whatever the search box holds.
        this.allBundles = MRNBundleManager.sharedInstance().getAllBundles();
        // filteredBundles is null here only when a redirect skipped the constructor body.
        if (this.filteredBundles == null) {
            this.filteredBundles = new ArrayList();
        } else {
            this.filteredBundles.clear();
        }
        this.filteredBundles.addAll(this.allBundles);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "255deb6d4e3715a5b374710ade2f47a2", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "255deb6d4e3715a5b374710ade2f47a2", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays, so index i pairs each permission with
        // its outcome.
        if (requestCode == storagePermissionRequestCode) {
            for (int i = 0; i < permissions.length; i++) {
                new StringBuilder("申请的权限为：").append(permissions[i]).append(",申请结果：").append(grantResults[i]);
            }
        }
    }

    private void installFromPath(final String zipFilePath) throws IOException {
        if (PatchProxy.isSupport(new Object[]{zipFilePath}, this, changeQuickRedirect, false, "1258be737a4bdfb94026b36cfb1ac169", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zipFilePath}, this, changeQuickRedirect, false, "1258be737a4bdfb94026b36cfb1ac169", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // An empty or null path, which is what getPathFromUri returns when it cannot resolve the
        // Uri, and a file that doesn't exist both end the install silently with no toast.
        if (!TextUtils.isEmpty(zipFilePath)) {
            File zipFile = new File(zipFilePath);
            if (!zipFile.exists()) {
                return;
            }
            boolean unzip = false;
            // replace removes every occurrence of .zip in the name, not only a trailing one.
            String bundleName = zipFile.getName().replace(".zip", "");
            // Strip anything after the "rn_<group>_<name>_<version>" prefix of the file name
            try {
                Matcher matcher = this.bundleNamePattern.matcher(bundleName);
                // The ^ anchors the match at the start of the name. For example, rn_a_b_1.2.0(1)
                // yields the group rn_a_b_1.2.0, because [.0-9]+ stops at the parenthesis. A name
                // that doesn't match, or any error thrown here, leaves bundleName unchanged.
                if (matcher.find() && !TextUtils.isEmpty(matcher.group())) {
                    bundleName = matcher.group();
                }
            } catch (Throwable th) {
            }
            File filesDir = getFilesDir();
            // Every install unpacks into the same mrn/assets directory under the app's internal
            // files dir, creating it on first use.
            File outputDir = new File(filesDir, "mrn/assets");
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            new StringBuilder("bundleName:").append(bundleName).append(" and zipFile:").append(zipFile).append(" and outputDir:").append(outputDir);
            // Tries up to three times and stops at the first attempt that returns true. If all
            // three fail, unzip stays false and the IOException below names the original zip path.
            for (int i = 0; !unzip && i < 3; i++) {
                unzip = ZipUtils.unzip(zipFile, outputDir);
            }
            if (!unzip) {
                throw new IOException(String.format("unzip %s failed", zipFilePath));
            }
            // The archive must unpack into a directory named exactly bundleName. When
            // MRNBundle.fromFile returns null, nothing is registered and the failure toast is
            // shown.
            File bundleDir = new File(outputDir, bundleName);
            // The install counts as successful only when this returns non-null. The bundle is then
            // registered, and loadAllBundles followed by notifyDataSetChanged puts it into the
            // list.
            MRNBundle bundleInfo = MRNBundle.fromDioFile(bundleDir, false);
            if (bundleInfo != null) {
                BundleRegistry.getInstance().register(bundleInfo);
                String str = "安装成功:" + bundleDir.getPath();
                MRNDevBundleListActivity activity = MRNDevBundleListActivity.this;
                ToastUtils.show(activity, str, 0);
                Toast.makeText(activity, str, Toast.LENGTH_SHORT);
                loadAllBundles();
                this.adapter.notifyDataSetChanged();
                return;
            }
            MRNDevBundleListActivity activity = MRNDevBundleListActivity.this;
            ToastUtils.show(activity, "安装失败:", 0);
            Toast.makeText(activity, "安装失败:", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only content and file schemes resolve. A content Uri is looked up through the _data column
     * of the content resolver. An empty cursor returns null, and so does any exception, such as a
     * null cursor or a provider without that column; finally closes the cursor in every case. A
     * file Uri returns its path. Any other scheme, or a null one, returns null, because
     * equalsIgnoreCase is called on the constant.
     */
    private static String getPathFromUri(final Context context, final Uri uri) throws URISyntaxException {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, "51a0a3316f7b809494b0a344abff0d55", 4611686018427387904L, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, "51a0a3316f7b809494b0a344abff0d55", new Class[]{Context.class, Uri.class}, String.class);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndexOrThrow);
                }
                return null;
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else {
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "2d4706643befa91ebae0cad6588b1cc3", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "2d4706643befa91ebae0cad6588b1cc3", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // android.R.id.home is the up arrow enabled in onCreate; tapping it finishes this screen
        // rather than navigating to a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void deleteBundle(final MRNBundle bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "ccba797dbef2e9514ba9031be1a14d47", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "ccba797dbef2e9514ba9031be1a14d47", new Class[]{MRNBundle.class}, Void.TYPE);
        } else if (bundleInfo == null || TextUtils.isEmpty(bundleInfo.name) || TextUtils.isEmpty(bundleInfo.version) || TextUtils.isEmpty(bundleInfo.getBundlePath())) {
            ToastUtils.show(this, "异常，无法删除", 0);
            Toast.makeText(this, "异常，无法删除", Toast.LENGTH_SHORT);
        } else {
            // What happens next depends on the engine EngineHolder finds for the bundle: with no
            // engine the bundle is deleted at once, with an engine that is not USED the engine is
            // unloaded and the bundle deleted, and with a USED engine deletion waits for release.
            MRNEngine manifest = EngineHolder.getInstance().findManifest(bundleInfo);
            if (manifest != null) {
                // While the engine is USED, nothing is deleted now. The method returns after
                // adding the listener, and the list is not refreshed.
                if (manifest.status == EngineStatus.USED) {
                    ToastUtils.show(this, "当前包正在被使用，无法删除，当前包（引擎）不再被使用后会自动删除", 1);
                    Toast.makeText(this, "当前包正在被使用，无法删除，当前包（引擎）不再被使用后会自动删除", Toast.LENGTH_LONG);
                    // Delete the bundle once its engine is released
                    manifest.addReleaseListener(new MRNEngine.EngineReleaseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onRelease() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ba350acb318f4771b914e0434ce0ca3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ba350acb318f4771b914e0434ce0ca3", new Class[0], Void.TYPE);
                                return;
                            }
                            // The engine is looked up again at release time, and if none is found
                            // then, the bundle is left in place. This path neither reloads the
                            // list nor shows a toast.
                            MRNEngine releasedManifest = EngineHolder.getInstance().findManifest(bundleInfo);
                            if (releasedManifest != null) {
                                releasedManifest.unload();
                                MRNDevBundleListActivity.removeBundleFor(MRNDevBundleListActivity.this, bundleInfo);
                            }
                        }
                    });
                    return;
                }
                // unload is called before removeBundle, and it has already happened even if the
                // deletion then fails.
                manifest.unload();
                // Only a successful removal reloads the list; on failure the list is left as it
                // was and only a toast reports it.
                if (removeBundle(bundleInfo)) {
                    loadAllBundles();
                    this.adapter.notifyDataSetChanged();
                    ToastUtils.show(this, "当前包有引擎正在使用，但该引擎当前不在使用中，包删除成功", 1);
                    Toast.makeText(this, "当前包有引擎正在使用，但该引擎当前不在使用中，包删除成功", Toast.LENGTH_LONG);
                    return;
                }
                ToastUtils.show(this, "当前包有引擎正在使用，但该引擎当前不在使用中，包删除失败", 1);
                Toast.makeText(this, "当前包有引擎正在使用，但该引擎当前不在使用中，包删除失败", Toast.LENGTH_LONG);
            } else if (removeBundle(bundleInfo)) {
                loadAllBundles();
                this.adapter.notifyDataSetChanged();
                ToastUtils.show(this, "删除成功", 1);
                Toast.makeText(this, "删除成功", Toast.LENGTH_LONG);
            } else {
                ToastUtils.show(this, "删除失败", 1);
                Toast.makeText(this, "删除失败", Toast.LENGTH_LONG);
            }
        }
    }

    private boolean removeBundle(MRNBundle bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "035e4d2981c48bd1344f0f49f951255a", 4611686018427387904L, new Class[]{MRNBundle.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "035e4d2981c48bd1344f0f49f951255a", new Class[]{MRNBundle.class}, Boolean.TYPE)).booleanValue();
        } else if (bundleInfo == null || TextUtils.isEmpty(bundleInfo.getBundlePath())) {
            return false;
        } else {
            BundleRegistry bundleRegistry = BundleRegistry.getInstance();
            // The file is deleted first, and the registry is changed only when that succeeds, so a
            // failed deletion leaves the registry untouched. unregister drops this exact entry,
            // and removeByName then removes the entries filed under its name.
            if (MRNBundleManager.deleteBundleFile(bundleInfo.getBundlePath())) {
                bundleRegistry.unregister(bundleInfo);
                bundleRegistry.removeByName(bundleInfo.name);
                return true;
            }
            return false;
        }
    }
}
