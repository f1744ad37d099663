/*
 * Lists the bundle names offered by a remote update service and lets the developer narrow the list
 * and open an entry. onCreate builds the list view and search box, reads the environment flag from
 * the launching intent, and builds a Retrofit client for the matching host. It then calls
 * loadBundleList, which fetches the list on an IO thread and hands the sorted names to
 * BundleListAdapter on the main thread. Search edits filter the stored full list into a new list
 * for the adapter. Tapping a row starts MRNDevDownloadSpecBundleActivity with that name and the
 * same environment flag.
 */
package com.meituan.android.mrn.debug;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.debug.MRNDevListBundleResponse.BodyItem;
import com.meituan.android.mrn.utils.HttpCallFactoryHolder;
import com.meituan.android.mrn.utils.ConverterFactoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MRNDevListBundleActivity extends AppCompatActivity {
    /**
     * Methods that begin with a PatchProxy.isSupport check pass the call to an installed patch and
     * skip their own body; quickRedirect is the hook that check reads.
     */
    public static ChangeQuickRedirect quickRedirect;
    private RecyclerView recyclerView;
    private BundleListAdapter adapter;
    private EditText searchEditText;
    /**
     * Built in onCreate before loadBundleList runs, which needs it to be set.
     */
    private IMRNDevDownloadBundle downloadBundleApi;
    /**
     * Kept so onDestroy can cancel the request if it is still pending.
     */
    private Subscription subscription;

    /**
     * Full, unfiltered list of names, and the source every search filters from. It starts empty,
     * so searching before the response arrives gives an empty list. After onNext it is the same
     * sorted list object the adapter may be showing.
     */
    private List<String> bundleNames;
    private boolean prod; //true: 发布环境  false: 测试环境

    public MRNDevListBundleActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6a6b105d3c8d1c4b43f902417b5b8fe0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6a6b105d3c8d1c4b43f902417b5b8fe0", new Class[0], Void.TYPE);
            return;
        }
        this.bundleNames = new ArrayList(0);
        this.prod = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "663c69e1078fb299646b56333ba9c16f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "663c69e1078fb299646b56333ba9c16f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mrn_common_dev_list_bundle_activity);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Vertical and not reversed, so the sorted names read from top to bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.adapter = new BundleListAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.searchEditText = (EditText) findViewById(R.id.search);
        // Each edit filters the full list again rather than the last result, so deleting
        // characters widens the matches again.
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, quickRedirect, false, "804b48867bc2f970caadc20715b6a426", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, quickRedirect, false, "804b48867bc2f970caadc20715b6a426", new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                String keyWord = s.toString();
                // Empty text restores the full list itself, not a filtered copy.
                if (TextUtils.isEmpty(keyWord)) {
                    MRNDevListBundleActivity.this.adapter.setBundleNames(MRNDevListBundleActivity.this.bundleNames);
                } else if (MRNDevListBundleActivity.this.bundleNames != null) {
                    List<String> filter = new ArrayList();
                    for (String name : MRNDevListBundleActivity.this.bundleNames) {
                        // Case-sensitive substring match. With names [home, myhome, order] and
                        // keyword "home", the adapter gets [home, myhome]; keyword "Home" matches
                        // none.
                        if (name.contains(keyWord)) {
                            filter.add(name);
                        }
                    }
                    MRNDevListBundleActivity.this.adapter.setBundleNames(filter);
                }
            }
        });
        Intent intent = getIntent();
        // Without an intent, prod keeps the false value set by the constructor, which selects the
        // test environment.
        if (intent != null) {
            this.prod = intent.getBooleanExtra("INTENT_PRODUCTION_ENV", false);
        }
        // prod chooses the host: the production host when true, the test host otherwise. The flag
        // has to be read before this point because the client is fixed once it is built.
        downloadBundleApi = new Retrofit.Builder()
                .baseUrl(prod ? "http://appupdate.example/" : "http://api.appupdate.test.example/")
                .callFactory(HttpCallFactoryHolder.getCallFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.getConverterFactory()).build().create(IMRNDevDownloadBundle.class);
        // Called last, once the adapter and the API both exist, because the request uses the API
        // and the response callback writes to the adapter.
        loadBundleList();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late response or error from updating the adapter or showing a
        // toast after the activity is destroyed.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadBundleList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8a2062cc9e40ce9ba8be764d6af82554", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8a2062cc9e40ce9ba8be764d6af82554", new Class[0], Void.TYPE);
            return;
        }
        // Each item of response.body is reduced to its name and collected by toList, so the
        // observer gets one onNext carrying all names. The request and mapping run on the IO
        // scheduler, and results arrive on the main thread, where the adapter can be updated.
        this.subscription = this.downloadBundleApi.listHost("", "", "").flatMap(new rx.functions.Func1<MRNDevListBundleResponse, Observable<List<String>>>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Observable<List<String>> call(MRNDevListBundleResponse response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, "fec1a0f9ccf86b1b5ff4aa0f1297dc30", 4611686018427387904L, new Class[]{MRNDevListBundleResponse.class}, Observable.class)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, "fec1a0f9ccf86b1b5ff4aa0f1297dc30", new Class[]{MRNDevListBundleResponse.class}, Observable.class);
                }
                return Observable.from(response.body).map(new rx.functions.Func1<BodyItem, String>() {
                    @Override
                    public String call(BodyItem bodyItem) {
                        return bodyItem.name;
                    }
                }).toList();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "ab6fd8eea199b9badebb6a006d9a733f", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "ab6fd8eea199b9badebb6a006d9a733f", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // On failure only a message is shown. bundleNames keeps its previous value, so the
                // list and search go on working with the old data.
                ToastUtils.show(MRNDevListBundleActivity.this, "拉取包列表失败", 0);
                Toast.makeText(MRNDevListBundleActivity.this, "拉取包列表失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(List<String> bundleNames) {
                if (PatchProxy.isSupport(new Object[]{bundleNames}, this, quickRedirect, false, "87b7baf1d158b224128a334845d4ad1a", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bundleNames}, this, quickRedirect, false, "87b7baf1d158b224128a334845d4ad1a", new Class[]{List.class}, Void.TYPE);
                    return;
                }
                // The received list replaces the stored one and is sorted in place, so the adapter
                // and later filters share this one sorted object.
                MRNDevListBundleActivity.this.bundleNames = bundleNames;
                // Natural String order compares UTF-16 code units: [order, Home, cart] becomes
                // [Home, cart, order], with uppercase before lowercase.
                Collections.sort(MRNDevListBundleActivity.this.bundleNames);
                MRNDevListBundleActivity.this.adapter.setBundleNames(MRNDevListBundleActivity.this.bundleNames);
            }
        });
    }

    /**
     * Shows whichever list setBundleNames last received. It stores the reference it is given, not
     * a copy.
     */
    private final class BundleListAdapter extends Adapter {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Null until the first setBundleNames call; getItemCount and bindBundleItem treat null as
         * an empty list.
         */
        private List<String> bundleNames;

        private BundleListAdapter() {
            if (PatchProxy.isSupport(new Object[]{MRNDevListBundleActivity.this}, this, quickRedirect, false, "7667937544637823f93783b3c06aa413", 4611686018427387904L, new Class[]{MRNDevListBundleActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MRNDevListBundleActivity.this}, this, quickRedirect, false, "7667937544637823f93783b3c06aa413", new Class[]{MRNDevListBundleActivity.class}, Void.TYPE);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Every row comes from createBundleViewHolder, so this cast holds.
            bindBundleItem((BundleViewHolder) viewHolder, i);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createBundleViewHolder(viewGroup, i);
        }

        private BundleViewHolder createBundleViewHolder(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, quickRedirect, false, "0073f9e13d9284273025b991903e438c", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, BundleViewHolder.class)) {
                return (BundleViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, quickRedirect, false, "0073f9e13d9284273025b991903e438c", new Class[]{ViewGroup.class, Integer.TYPE}, BundleViewHolder.class);
            }
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            return new BundleViewHolder(MRNDevListBundleActivity.this.getLayoutInflater().inflate(R.layout.mrn_common_dev_list_bundle_item, viewGroup, false));
        }

        private void bindBundleItem(BundleViewHolder viewHolder, int i) {
            if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(i)}, this, quickRedirect, false, "c1e7508aa3ecf0b18fc92460dae18b3c", 4611686018427387904L, new Class[]{BundleViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(i)}, this, quickRedirect, false, "c1e7508aa3ecf0b18fc92460dae18b3c", new Class[]{BundleViewHolder.class, Integer.TYPE}, Void.TYPE);
            } else if (this.bundleNames != null && i < this.bundleNames.size()) {
                final String bundleName = this.bundleNames.get(i);
                viewHolder.nameView.setText(bundleName);
                // A new listener is set on each bind so that a recycled row opens the bundle it
                // now shows, not the one it showed before.
                viewHolder.nameView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "a2c30096950eac1c430f4f8129913bc3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "a2c30096950eac1c430f4f8129913bc3", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(MRNDevListBundleActivity.this, MRNDevDownloadSpecBundleActivity.class);
                        // The next screen gets the same environment flag this list was loaded
                        // with.
                        intent.putExtra("INTENT_PRODUCTION_ENV", MRNDevListBundleActivity.this.prod);
                        intent.putExtra("INTENT_BUNDLE_NAME", bundleName);
                        MRNDevListBundleActivity.this.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4c3978e86101b7be4b3e07822b0af1a5", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4c3978e86101b7be4b3e07822b0af1a5", new Class[0], Integer.TYPE)).intValue();
            } else if (this.bundleNames == null) {
                // Before any list is set, the view shows no rows.
                return 0;
            } else {
                return this.bundleNames.size();
            }
        }

        public void setBundleNames(List<String> bundleNames) {
            if (PatchProxy.isSupport(new Object[]{bundleNames}, this, quickRedirect, false, "3e2a397f623777848649feb300b17e79", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundleNames}, this, quickRedirect, false, "3e2a397f623777848649feb300b17e79", new Class[]{List.class}, Void.TYPE);
                return;
            }
            this.bundleNames = bundleNames;
            // A full refresh, because the new list can differ from the old one at any position.
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no reference to the activity. It looks up the name TextView once per
     * inflated row and keeps it for later binds.
     */
    private static class BundleViewHolder extends ViewHolder {
        public TextView nameView;

        public BundleViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.mrn_download_bundle_item_name);
        }
    }
}
