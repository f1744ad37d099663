/*
 * A debug screen that shows the update-check request this app would send and, on demand, runs that
 * check against the update server while also starting a forced download. When the views are set
 * up, showRequestInfo fills two text views using getServerUrl and buildCheckRequest. A tap on the
 * force button goes through triggerUpdate to requestUpdate, which sends the request through
 * Retrofit with RxJava and handles the reply on the main thread. The handler copies each returned
 * bundle into the shared bundles list. Both the search box and the reply handler go through
 * applyFilter to showFilteredBundles, which renders the matching entries of that list as indented
 * JSON.
 */
package com.meituan.android.mrn.debug;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.config.MRNAppConfig;
import com.meituan.android.mrn.config.RawCallProvider;
import com.meituan.android.mrn.config.MRNConfigProvider;
import com.meituan.android.mrn.config.MRNConfigs;
import com.meituan.android.mrn.config.MRNSessionHelper;
import com.meituan.android.mrn.engine.MRNEnvironmentHelper;
import com.meituan.android.mrn.update.IMRNCheckUpdate;
import com.meituan.android.mrn.update.MRNCheckUpdateRequest;
import com.meituan.android.mrn.update.MRNCheckUpdateResponse;
import com.meituan.android.mrn.update.MRNUpdateManager;
import com.meituan.android.mrn.utils.ConverterFactoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Most methods here begin with a PatchProxy.isSupport check against their class's
 * changeQuickRedirect. When that check answers true, the call goes to PatchProxy.accessDispatch
 * and the body below is skipped; non-void methods return the dispatched value instead.
 */
public class MRNDevUpdateConfigActivity extends AppCompatActivity {
    /**
     * Static hook read by this class's PatchProxy guards. Each anonymous class below declares its
     * own field with the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View hostLayout;

    /**
     * Shows the full check-update URL that showRequestInfo builds.
     */
    private TextView remoteAddressView;
    /**
     * Shows the request body, serialized to JSON with Gson.
     */
    private TextView remoteBodyView;

    /**
     * One tap starts both the check request and the forced download.
     */
    private TextView forceUpdateButton;

    // 搜索框相关
    private EditText bundleSearchEdit;
    /**
     * Shows either the filtered bundle JSON or, after a failed request, the failure log.
     */
    private TextView bundleListText;

    // 缓存所有bundle信息
    private List<SimpleBundle> bundles;

    @Keep
    private static class SimpleBundle {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays null when the server bundle has no meta entries. Gson's default drops null fields,
         * so the key is then left out of the shown JSON.
         */
        public List<SimpleBundle> meta;
        public String bundleName;
        public String bundleVersion;

        /**
         * Takes the values as given; null name or version are not replaced.
         */
        public SimpleBundle(String bundleName, String bundleVersion) {
            this.bundleName = bundleName;
            this.bundleVersion = bundleVersion;
        }
    }

    public MRNDevUpdateConfigActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9885718b1d5475724d0247f3bd3aeffb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9885718b1d5475724d0247f3bd3aeffb", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Turns on the action-bar up arrow, which onOptionsItemSelected turns into finish(). It then
     * inflates the layout before initViews, because initViews looks up views inside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "645954893e50278b141209fc51049db0", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "645954893e50278b141209fc51049db0", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The action bar can be absent, for example under a theme without one, hence the null
        // check before each use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.mrn_common_update_config);
        setTitle("远程包管理");

        initViews();
    }

    /**
     * Binds the views and listeners. showRequestInfo runs before the remaining views are looked up
     * because it touches only the two request views.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68bc1260f64a6c95074f5bc5545d713b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68bc1260f64a6c95074f5bc5545d713b", new Class[0], Void.TYPE);
            return;
        }
        hostLayout = findViewById(R.id.ll_host);
        remoteAddressView = (TextView) findViewById(R.id.tv_remote_address);
        remoteBodyView = (TextView) findViewById(R.id.tv_remote_body);
        showRequestInfo();

        forceUpdateButton = (TextView) findViewById(R.id.mrn_dev_force_btn);
        bundleSearchEdit = (EditText) findViewById(R.id.search_bundle_edit);
        bundleListText = (TextView) findViewById(R.id.bundle_list_text);

        // The check request and the forced download start together. forceUpdate is called without
        // waiting for the request's reply, which arrives later on the main thread.
        forceUpdateButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "78f176d61c11e27daa42684d72d204e3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "78f176d61c11e27daa42684d72d204e3", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                triggerUpdate(MRNDevUpdateConfigActivity.this);
                // An exception from forceUpdate only produces a failure toast; the check request
                // that requestUpdate already started keeps running.
                try {
                    MRNUpdateManager.getInstance().forceUpdate();
                    ToastUtils.show(MRNDevUpdateConfigActivity.this, "开始下载……", 0);
                    Toast.makeText(MRNDevUpdateConfigActivity.this, "开始下载……", Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    e.getMessage();
                    ToastUtils.show(MRNDevUpdateConfigActivity.this, "更新失败", 0);
                    Toast.makeText(MRNDevUpdateConfigActivity.this, "更新失败", Toast.LENGTH_SHORT);
                }
            }
        });

        // Only afterTextChanged acts. Each edit refilters the cached list with the whole current
        // text of the box.
        bundleSearchEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public final void afterTextChanged(final Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "be3c38cefe5ca718ec8c52a2b3a75765", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "be3c38cefe5ca718ec8c52a2b3a75765", new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                applyFilter(MRNDevUpdateConfigActivity.this, s.toString());
            }
        });
    }

    /**
     * Builds the display URL the same way requestUpdate addresses its call: the base server URL,
     * then the checkUpdateV2 path, then a ci query value. No slash is inserted, so the base must
     * end with one. For example, base B and city id 0 give B + "appupdate/mrn/checkUpdateV2?ci=1".
     */
    private void showRequestInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20283f8e09293ee52e38ebdb2ae3a23c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20283f8e09293ee52e38ebdb2ae3a23c", new Class[0], Void.TYPE);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.
                append(getServerUrl()).
                append("appupdate/mrn/checkUpdateV2");
        long curCI = MRNConfigProvider.getInstance(this).getCityId();
        // A city id of zero or below falls back to 1, the same fallback requestUpdate uses.
        if (curCI <= 0) {
            curCI = 1;
        }
        stringBuilder.append("?").
                append("ci").append("=").append(curCI);
        remoteAddressView.setText(stringBuilder.toString());

        // The body shown is a freshly built request, holding the same values requestUpdate sends.
        final Gson gson = new Gson();
        final String json = gson.toJson(buildCheckRequest());
        remoteBodyView.setText(json);
    }

    /**
     * Single source of the base URL, used both for the displayed address and for the Retrofit base
     * URL.
     */
    private String getServerUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6742f537cb5c4c43aeed7de30c0ab5a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6742f537cb5c4c43aeed7de30c0ab5a", new Class[0], String.class);
        }
        return MRNEnvironmentHelper.getUpdateServerUrl(this);
    }

    /**
     * Reads the shared app config on every call. A null version name or channel becomes an empty
     * string, while app name and uuid pass through unchanged. The platform is fixed to "Android"
     * and the last argument is left null.
     */
    private MRNCheckUpdateRequest buildCheckRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d703763e584fea69a8a867ccead9b0f8", 4611686018427387904L, new Class[0], MRNCheckUpdateRequest.class)) {
            return (MRNCheckUpdateRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d703763e584fea69a8a867ccead9b0f8", new Class[0], MRNCheckUpdateRequest.class);
        }
        MRNAppConfig appConfig = MRNConfigs.getAppConfig();
        return new MRNCheckUpdateRequest(
                "Android",
                appConfig.getAppName(),
                String.valueOf(appConfig.getVersionCode()),
                appConfig.getVersionName() == null ? "" : appConfig.getVersionName(),
                appConfig.getUuid(),
                appConfig.getChannel() == null ? "" : appConfig.getChannel(),
                null
        );
    }

    /**
     * Does nothing while no bundles are cached. So typing before a successful reply leaves the
     * text view as it is, including any failure log.
     */
    private void showFilteredBundles(final String filter) {
        if (PatchProxy.isSupport(new Object[]{filter}, this, changeQuickRedirect, false, "afba0bec09103b0f45fb42a4c1a5543a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false, "afba0bec09103b0f45fb42a4c1a5543a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (bundles == null || bundles.size() <= 0) {
            return;
        }
        List<SimpleBundle> filtered = filterBundles(filter);
        Gson gson = new Gson();
        // Prepends a fixed notice line to the formatJson output of the filtered list.
        final String json = "请稍候，正在更新的包信息如下：\n" + formatJson(gson.toJson(filtered));
        bundleListText.setText(json);
    }

    /**
     * Returns null when nothing is cached. For an empty or null filter it returns the cached list
     * itself, not a copy. Otherwise it returns a new list of top-level bundles whose name contains
     * the filter, case-sensitively; meta names are not searched. For example, filter "ab" keeps
     * "xabc" but not "AB".
     */
    private List<SimpleBundle> filterBundles(final String filter) {
        if (PatchProxy.isSupport(new Object[]{filter}, this, changeQuickRedirect, false, "621628141a71f61780395a910141a872", 4611686018427387904L, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false, "621628141a71f61780395a910141a872", new Class[]{String.class}, List.class);
        }
        if (bundles == null || bundles.size() <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(filter)) {
            return bundles;
        }
        final List<SimpleBundle> filtered = new ArrayList<>();
        for (SimpleBundle bundle : bundles) {
            if (bundle.bundleName.contains(filter)) {
                filtered.add(bundle);
            }
        }
        return filtered;
    }

    /**
     * Shows a non-cancellable dialog, checks the server URL, then sends checkUpdateV2. The dialog
     * closes on every path: at once when no URL is set, or 1500 ms after completion or error.
     */
    private void requestUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c450fb8728f57d956bb339c351690d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c450fb8728f57d956bb339c351690d0", new Class[0], Void.TYPE);
            return;
        }
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在拉取包信息，后台已开启静默下载，请稍候……");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Shared by the error path and the bad-reply path. It is local to one call, so each tap
        // starts with an empty log.
        final StringBuilder logBuilder = new StringBuilder();

        final String serverUrl = getServerUrl();
        // With no base URL, the dialog is dismissed and nothing is sent.
        if (TextUtils.isEmpty(serverUrl)) {
            progressDialog.dismiss();
            ToastUtils.show(this, "未定义请求地址，请确认后重试", 0);
            Toast.makeText(this, "未定义请求地址，请确认后重试", Toast.LENGTH_SHORT);
            return;
        }
        // Built anew on every tap from the current server URL. The RxJava adapter makes
        // checkUpdateV2 return an Observable, and the converter factory decodes the reply.
        final Retrofit retrofit = new Retrofit.Builder().
                baseUrl(serverUrl).
                callFactory(RawCallProvider.getCallFactory(MRNDevUpdateConfigActivity.this)).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                addConverterFactory(ConverterFactoryProvider.getConverterFactory()).build();
        final IMRNCheckUpdate checkUpdate = retrofit.create(IMRNCheckUpdate.class);
        final MRNCheckUpdateRequest requestPack = buildCheckRequest();
        // Same non-positive fallback to 1 as the displayed address, so the sent ci matches what
        // the screen shows.
        long curCI = MRNConfigProvider.getInstance(this).getCityId();
        if (curCI <= 0) {
            curCI = 1;
        }
        MRNSessionHelper.getInstance();
        // Subscribing starts the call. The network work runs on the io scheduler, and the observer
        // below runs on the main thread, so it can touch views directly.
        checkUpdate.checkUpdateV2(curCI, null, requestPack).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Observer<MRNCheckUpdateResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // RxJava calls this after onNext when the call succeeds. showMessage(null)
                    // keeps the dialog text and closes the dialog after the delay.
                    @Override
                    public final void onCompleted() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f76694770d30869352ebf194bfe6e9bf", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f76694770d30869352ebf194bfe6e9bf", new Class[0], Void.TYPE);
                            return;
                        }
                        showMessage(null);
                    }

                    // On a network or conversion failure, the exception message is appended to the
                    // log and the search box is hidden. The cache is dropped so later typing
                    // changes nothing, and the retry prompt stays in the dialog for 1500 ms.
                    @Override
                    public final void onError(final Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "68f1d68a73c38c10b71d196ae59872e2", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "68f1d68a73c38c10b71d196ae59872e2", new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        logBuilder.append("请求失败\n");
                        logBuilder.append(throwable.getMessage());
                        getBundleListText(MRNDevUpdateConfigActivity.this).setText(logBuilder.toString());
                        getBundleSearchEdit(MRNDevUpdateConfigActivity.this).setVisibility(View.GONE);
                        setBundles(MRNDevUpdateConfigActivity.this, null);
                        showMessage("请求失败，请重试");
                    }

                    @Override
                    public final void onNext(final MRNCheckUpdateResponse response) {
                        handleResponse(response);
                    }

                    // A reply counts as usable only with code 0, a non-null body and a non-null
                    // bundles list. Otherwise the log shows a failure, search is hidden and the
                    // cache is dropped. The dialog still closes through onCompleted, since no
                    // error is raised.
                    private void handleResponse(final MRNCheckUpdateResponse response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "41992d46fc514dadad70c70f15cfff43", 4611686018427387904L, new Class[]{MRNCheckUpdateResponse.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "41992d46fc514dadad70c70f15cfff43", new Class[]{MRNCheckUpdateResponse.class}, Void.TYPE);
                            return;
                        }
                        if (response == null || response.code != 0 || response.body == null || response.body.bundles == null) {
                            logBuilder.append("请求失败\n");
                            getBundleListText(MRNDevUpdateConfigActivity.this).setText(logBuilder.toString());
                            getBundleSearchEdit(MRNDevUpdateConfigActivity.this).setVisibility(View.GONE);
                            setBundles(MRNDevUpdateConfigActivity.this, null);
                            return;
                        }
                        getBundleSearchEdit(MRNDevUpdateConfigActivity.this).setVisibility(View.VISIBLE);
                        final List<com.meituan.android.mrn.update.Bundle> list = response.body.bundles;
                        // Reuses any existing list across taps and clears it first, so entries
                        // from an earlier reply do not linger.
                        if (getBundles(MRNDevUpdateConfigActivity.this) == null) {
                            setBundles(MRNDevUpdateConfigActivity.this, new ArrayList<SimpleBundle>());
                        }
                        getBundles(MRNDevUpdateConfigActivity.this).clear();
                        if (list != null) {
                            for (final com.meituan.android.mrn.update.Bundle bundle : list) {
                                SimpleBundle simple = new SimpleBundle(bundle.bundleName, bundle.bundleVersion);
                                // Copies only one level of meta; any meta nested inside a
                                // sub-bundle is not carried over.
                                if (bundle.meta != null && bundle.meta.size() > 0) {
                                    simple.meta = new ArrayList<>();
                                    for (com.meituan.android.mrn.update.Bundle sub : bundle.meta) {
                                        simple.meta.add(new SimpleBundle(sub.bundleName, sub.bundleVersion));
                                    }
                                }
                                getBundles(MRNDevUpdateConfigActivity.this).add(simple);
                            }
                        }
                        // A null filter shows every bundle, regardless of what is currently typed
                        // in the search box.
                        applyFilter(MRNDevUpdateConfigActivity.this, null);
                    }

                    // A null or empty message keeps the current dialog text. The dismiss waits
                    // 1500 ms so the text can be read, and a dialog that is no longer showing is
                    // left alone.
                    private void showMessage(final String message) {
                        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "6e7a6378e88b76dd628ad2ea1b1fbdbd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "6e7a6378e88b76dd628ad2ea1b1fbdbd", new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        if (!TextUtils.isEmpty(message)) {
                            progressDialog.setMessage(message);
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            // new Handler() binds to the calling thread's looper, which here is
                            // the main thread because of observeOn.
                            new Handler().postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7c93878443dfe3be2316599e3a59bc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7c93878443dfe3be2316599e3a59bc5", new Class[0], Void.TYPE);
                                        return;
                                    }
                                    progressDialog.dismiss();
                                }
                            }, 1500);
                        }
                    }
                });
    }

    /**
     * The up arrow finishes the activity; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "808ab873a2f7cd59fce90341cae2e989", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "808ab873a2f7cd59fce90341cae2e989", new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // 简单格式化JSON，按层级用制表符缩进
    private String formatJson(final String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "78acb538700c5e17eef60bcfff4d45ac", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "78acb538700c5e17eef60bcfff4d45ac", new Class[]{String.class}, String.class);
        }
        // Null or empty input gives an empty string, so nothing below runs on it.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        final StringBuilder formatted = new StringBuilder();
        // last keeps the previous character so that ']' can tell whether it closes an empty array.
        char last = 0;
        char current = 0;
        int indent = 0;
        final int length = json.length();
        // Works character by character. For example, {"a":[]} becomes "{", newline, tab, "a": [],
        // newline, "}".
        for (int i = 0; i < length; i++) {
            last = current;
            current = json.charAt(i);
            switch (current) {
                // The level rises before writing, so the first member lands one tab deeper than
                // the brace.
                case '{':
                    indent++;
                    formatted.append(current).append("\n").append(indent(indent));
                    break;
                // The level drops first, so the brace lines up with its opener.
                case '}':
                    indent--;
                    formatted.append("\n").append(indent(indent)).append(current);
                    break;
                // Each comma ends the line and stays at the current level.
                case ',':
                    formatted.append(current).append("\n").append(indent(indent));
                    break;
                case ':':
                    formatted.append(current).append(" ");
                    break;
                case '[':
                    indent++;
                    // An empty array stays as [] on one line. The level is still raised here and
                    // lowered again at the matching ']', so it stays balanced.
                    if (json.charAt(i + 1) == ']') {
                        formatted.append(current);
                    } else {
                        formatted.append(current).append("\n").append(indent(indent));
                    }
                    break;
                case ']':
                    indent--;
                    // Pairs with the check on '[' above, so an empty array never gets a line
                    // break.
                    if (last == '[') {
                        formatted.append(current);
                    } else {
                        formatted.append("\n").append(indent(indent)).append(current);
                    }
                    break;
                // Every other character, including quotes and spaces, is copied unchanged.
                default:
                    formatted.append(current);
            }
        }
        return formatted.toString();
    }

    /**
     * Returns that many tab characters; zero or a negative count gives an empty string.
     */
    private String indent(final int indent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(indent)}, this, changeQuickRedirect, false, "748f658592b809a095bc126ca3e8f9a8", 4611686018427387904L, new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(indent)}, this, changeQuickRedirect, false, "748f658592b809a095bc126ca3e8f9a8", new Class[]{int.class}, String.class);
        }
        final StringBuilder indented = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            indented.append('\t');
        }
        return indented.toString();
    }

    /**
     * These static accessors let the anonymous listeners and the observer reach this activity's
     * private fields and methods through an explicit activity argument.
     */
    static TextView getBundleListText(MRNDevUpdateConfigActivity activity) {
        return activity.bundleListText;
    }

    static EditText getBundleSearchEdit(MRNDevUpdateConfigActivity activity) {
        return activity.bundleSearchEdit;
    }

    /**
     * Returns the cached list itself, so callers such as handleResponse can clear and fill it in
     * place.
     */
    static List getBundles(MRNDevUpdateConfigActivity activity) {
        return activity.bundles;
    }

    /**
     * Returns the list it just assigned, which may be null.
     */
    static List setBundles(MRNDevUpdateConfigActivity activity, List bundles) {
        return activity.bundles = bundles;
    }

    /**
     * Routes the force-button tap to requestUpdate.
     */
    static void triggerUpdate(MRNDevUpdateConfigActivity activity) {
        activity.requestUpdate();
    }

    /**
     * Routes both search edits and fresh replies to showFilteredBundles.
     */
    static void applyFilter(MRNDevUpdateConfigActivity activity, String filter) {
        activity.showFilteredBundles(filter);
    }
}
