/*
 * Picks the React Native development server host for a debug screen, from a deep link's server
 * parameter, a scanned QR code, or a typed host. Linked and scanned hosts go through
 * ConfigFetchTask, which downloads index.config on a background thread and stores the reported
 * moduleName under mrn_server_component in the default preferences. Back on the UI thread it
 * rewrites the url field and calls saveHostAndReturn. That method stores the host as
 * debug_http_host and then, depending on launchType, opens a reload link built from the url field
 * or returns the host to the caller. The url field is restored from the "mrn" preferences file in
 * onCreate and written back in onDestroy, and most methods first ask PatchProxy whether to
 * dispatch elsewhere, skipping their own body if so.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.common.logging.FLog;
import com.facebook.debug.debugoverlay.model.DebugOverlayTag;
import com.facebook.debug.holder.PrinterHolder;
import com.facebook.debug.tags.ReactDebugOverlayTags;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.CustomCaptureActivity;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.utils.UiThreadRunner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nested listeners and the fetch task reach this activity's private members through the static
 * helpers below.
 */
public class MRNDevScanActivity extends Activity {
    /**
     * Redirect handle passed to the PatchProxy checks of this class's own methods; each nested
     * class declares its own.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Assigned the default shared preferences in saveHostAndReturn; the other methods fetch
     * preferences into locals instead.
     */
    public SharedPreferences preferences;
    private EditText urlInput;
    private EditText hostInput;
    private int launchType; // 0: open the reload page, otherwise hand the host back as result
    /**
     * Compiled in the constructor's normal path and used only by isValidIp.
     */
    private Pattern ipPattern = null;

    public MRNDevScanActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "52f79ef2eeef781513cef18ca190c85b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "52f79ef2eeef781513cef18ca190c85b", new Class[0], Void.TYPE);
        } else {
            this.ipPattern = Pattern.compile("((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))");
        }
    }

    /**
     * The static forwarders let the anonymous Runnable and listeners call private methods and read
     * fields of a given activity instance.
     */
    public static void appendServerComponentFor(MRNDevScanActivity activity) {
        activity.appendServerComponent();
    }

    public static void saveHostFor(MRNDevScanActivity activity, String host) {
        activity.saveHostAndReturn(host);
    }

    public static EditText getUrlInput(MRNDevScanActivity activity) {
        return activity.urlInput;
    }

    public static EditText getHostInput(MRNDevScanActivity activity) {
        return activity.hostInput;
    }

    /**
     * Expects a non-null host and that onCreate has already bound urlInput; every path ends by
     * calling finish().
     */
    private void saveHostAndReturn(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, redirectPatch, false, "e9b702902e6c2c3d6357acfcabfd5b0d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, redirectPatch, false, "e9b702902e6c2c3d6357acfcabfd5b0d", new Class[]{String.class}, Void.TYPE);
            return;
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        if (host.endsWith("/")) {
            host = host.replace("/", "");
        }
        preferences.edit().putString("debug_http_host", host).apply();
        // launchType 0 is the default when the "type" extra is absent.
        if (launchType == 0) {
            Uri uri = Uri.parse(urlInput.getText().toString());
            // Both mrn_biz and mrn_entry must be present in the url field; otherwise the host is
            // still saved and the screen just closes.
            if (TextUtils.isEmpty(uri.getQueryParameter("mrn_biz")) || TextUtils.isEmpty(uri.getQueryParameter("mrn_entry"))) {
                finish();
                return;
            }
            // Values are concatenated without encoding; for a url field carrying mrn_biz=b,
            // mrn_entry=e and mrn_component=c with nothing stored, the result ends
            // "reload?mrn_biz=b&mrn_entry=e&mrn_component=c".
            String reloadUrl = "imeituan://www.meituan.com/mrn/reload?mrn_biz=" + uri.getQueryParameter("mrn_biz") + "&";
            reloadUrl += "mrn_entry=" + uri.getQueryParameter("mrn_entry") + "&";
            // the component reported by the dev server wins over the one in the url
            SharedPreferences serComponentPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            String component = serComponentPreferences.getString("mrn_server_component", "");
            if (TextUtils.isEmpty(component)) {
                component = uri.getQueryParameter("mrn_component");
            }
            reloadUrl += "mrn_component=" + component;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reloadUrl));
            // The host also travels with the reload intent as the url extra.
            intent.putExtra("url", host);
            startActivityForResult(intent, 222);
            finish();
        } else {
            // Any non-zero launchType hands the host back to the caller under the url extra with
            // RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("url", host);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Handles two request codes: 111 from the scanner started by mrn_test_text3, and 222 from the
     * intents opened from the url field or the reload link.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, redirectPatch, false, "5d895a7238e6392dfe68c23da04df73b", 4611686018427387904L, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, redirectPatch, false, "5d895a7238e6392dfe68c23da04df73b", new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 111:
                // result of the QR code scanner
                if (intent != null && intent.getExtras() != null) {
                    String url = intent.getExtras().getString("result_url").replace("http://", "");
                    new StringBuilder("url:").append(url);
                    Uri uri = Uri.parse(url);
                    // For the two accepted app schemes the host comes from the server query
                    // parameter; any other scanned text is treated as a bare address.
                    if ("imeituan".equalsIgnoreCase(uri.getScheme()) || "dianping".equalsIgnoreCase(uri.getScheme())) {
                        String server = uri.getQueryParameter("server");
                        if (server != null) {
                            ConfigFetchTask task = new ConfigFetchTask();
                            task.execute(new String[]{server.contains("/") ? server.replace("/", "") : server});
                        } else {
                            // Shows a fixed message followed by the scanned text.
                            String tip = "\u4e8c\u7ef4\u7801\u534f\u8bae\u4e0d\u6b63\u786e:" + url;
                            ToastUtils.show(MRNDevScanActivity.this, tip, Toast.LENGTH_SHORT);
                            Toast.makeText(MRNDevScanActivity.this, tip, Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (isValidIp(url)) {
                            ConfigFetchTask task = new ConfigFetchTask();
                            task.execute(new String[]{url.contains("/") ? url.replace("/", "") : url});
                        } else {
                            String tip = "\u4e8c\u7ef4\u7801\u534f\u8bae\u4e0d\u6b63\u786e:" + url;
                            ToastUtils.show(MRNDevScanActivity.this, tip, Toast.LENGTH_SHORT);
                            Toast.makeText(MRNDevScanActivity.this, tip, Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            // On return from an opened url, the url field's mrn_component is refreshed from the
            // stored server component.
            case 222:
                appendServerComponent();
                break;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, redirectPatch, false, "1bfbdc1af4d6717fc48672e551b0555c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, redirectPatch, false, "1bfbdc1af4d6717fc48672e551b0555c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.mrn_common_dev_scan);
        // The type extra selects between opening the reload link (0, also the default) and
        // returning the host as a result.
        launchType = getIntent().getIntExtra("type", 0);
        Uri uri = getIntent().getData();
        // A deep link carrying a non-empty server starts the fetch at once and hides the manual
        // controls; on success the task saves the host and the screen closes.
        if (uri != null) {
            if (!TextUtils.isEmpty(uri.getQueryParameter("server"))) {
                String server = uri.getQueryParameter("server").replace("http://", "");
                ConfigFetchTask task = new ConfigFetchTask();
                task.execute(new String[]{server});
                // The task's result is delivered on the UI thread after onCreate returns, so
                // urlInput and hostInput below are bound before handleConfig uses them.
                findViewById(R.id.mrn_scan_root).setVisibility(View.GONE);
            }
        }

        urlInput = (EditText) findViewById(R.id.mrn_dev_url);
        hostInput = (EditText) findViewById(R.id.mrn_host_edit);
        // Opens the url field text as a VIEW intent under request 222, so the component refresh
        // runs when it returns.
        findViewById(R.id.mrn_test_text).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirectPatch;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirectPatch, false, "f6364e062576c0cf04a0729ac714ccf6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirectPatch, false, "f6364e062576c0cf04a0729ac714ccf6", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUrlInput(MRNDevScanActivity.this).getText().toString()));
                startActivityForResult(intent, 222);
            }
        });
        // This button and mrn_host_btn below behave the same: both save the typed host through
        // saveHostAndReturn without fetching the config.
        findViewById(R.id.mrn_test_text2).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirectPatch;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirectPatch, false, "4f1882352c1bb3a2bdb82b0afb13f1d0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirectPatch, false, "4f1882352c1bb3a2bdb82b0afb13f1d0", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                String host = getHostInput(MRNDevScanActivity.this).getText().toString();
                saveHostFor(MRNDevScanActivity.this, host);
            }
        });
        findViewById(R.id.mrn_host_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirectPatch;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirectPatch, false, "de6bc517c92fd6e1727663e494fe610e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirectPatch, false, "de6bc517c92fd6e1727663e494fe610e", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                String host = getHostInput(MRNDevScanActivity.this).getText().toString();
                saveHostFor(MRNDevScanActivity.this, host);
            }
        });
        // Starts the QR scanner; its result arrives in onActivityResult under request 111.
        findViewById(R.id.mrn_test_text3).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirectPatch;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, redirectPatch, false, "257147a016e2fb87b3110b78424f7450", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, redirectPatch, false, "257147a016e2fb87b3110b78424f7450", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(MRNDevScanActivity.this, CustomCaptureActivity.class);
                startActivityForResult(intent, 111);
            }
        });
        // Restores the url last written by onDestroy from the private "mrn" preferences file.
        SharedPreferences preference = getSharedPreferences("mrn", Context.MODE_PRIVATE);
        String url = preference.getString("url", "");
        if (!TextUtils.isEmpty(url)) {
            urlInput.setText(url);
        }
    }

    /**
     * Persists the url field and may sync the stored server component before the activity goes
     * away.
     */
    @Override
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "352a85da015bd6d88d361e4adfdb9d35", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "352a85da015bd6d88d361e4adfdb9d35", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        SharedPreferences preference = getSharedPreferences("mrn", Context.MODE_PRIVATE);
        Uri uri = Uri.parse(urlInput.getText().toString());
        SharedPreferences serComponentPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String component = serComponentPreferences.getString("mrn_server_component", "");
        // The stored server component is overwritten with the url field's mrn_component only when
        // both are non-empty, so an empty store stays empty.
        if (!TextUtils.isEmpty(uri.getQueryParameter("mrn_component")) && !TextUtils.isEmpty(component)) {
            serComponentPreferences.edit().putString("mrn_server_component", uri.getQueryParameter("mrn_component")).apply();
        }
        // Saved even when empty, so clearing the field clears what onCreate restores next time.
        preference.edit().putString("url", urlInput.getText().toString()).apply();
    }

    /*
     * Replaces the mrn_component of the url input with the component reported by the dev server.
     */
    private void appendServerComponent() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "05b071bb7a6d3df1d1b8855872e9101b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "05b071bb7a6d3df1d1b8855872e9101b", new Class[0], Void.TYPE);
            return;
        }
        // Only a url that already has mrn_component is changed; a url without one is left as is
        // rather than gaining the parameter.
        String urlString = urlInput.getText().toString();
        Uri uri = Uri.parse(urlString);

        SharedPreferences serComponentPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String serverComponent = serComponentPreferences.getString("mrn_server_component", "");
        if (!TextUtils.isEmpty(uri.getQueryParameter("mrn_component")) && !TextUtils.isEmpty(serverComponent)) {
            urlString = replaceQueryParam(urlString, "mrn_component", serverComponent);
            urlInput.setText(urlString);
        }
    }

    /**
     * Fetches index.config from the dev server and stores the module name it reports.
     */
    private final class ConfigFetchTask extends AsyncTask {
        public static ChangeQuickRedirect redirectPatch;
        /**
         * Stays null when the request or parsing fails, and a null result makes handleConfig do
         * nothing.
         */
        private JSONObject configJson;

        /**
         * The outer activity is passed to the guard because an inner class constructor receives it
         * implicitly.
         */
        private ConfigFetchTask() {
            if (PatchProxy.isSupport(new Object[]{MRNDevScanActivity.this}, this, redirectPatch, false, "f32ef30f4f069bb8fa32dcbca2ae1924", 4611686018427387904L, new Class[]{MRNDevScanActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MRNDevScanActivity.this}, this, redirectPatch, false, "f32ef30f4f069bb8fa32dcbca2ae1924", new Class[]{MRNDevScanActivity.class}, Void.TYPE);
                return;
            }
            configJson = null;
        }

        /**
         * A raw AsyncTask, so params arrive as Object[] and are cast; each execute call in this
         * class passes a one-element String[].
         */
        @Override
        public final Object doInBackground(Object[] params) {
            return this.fetchConfig((String[]) params);
        }

        /**
         * Runs on the UI thread with the value returned by doInBackground.
         */
        @Override
        public final void onPostExecute(Object param) {
            this.handleConfig((JSONObject) param);
        }

        private JSONObject fetchConfig(String... hostAddress) {
            if (PatchProxy.isSupport(new Object[]{hostAddress}, this, redirectPatch, false, "b970a0ab837515b2e6e8cda9c2aaf952", 4611686018427387904L, new Class[]{String[].class}, JSONObject.class)) {
                return (JSONObject) PatchProxy.accessDispatch(new Object[]{hostAddress}, this, redirectPatch, false, "b970a0ab837515b2e6e8cda9c2aaf952", new Class[]{String[].class}, JSONObject.class);
            }
            try {
                // Only the first host in the array is used.
                String address = hostAddress.clone()[0];
                String configUrl = buildConfigUrl(address);
                Uri.Builder builder = Uri.parse(configUrl).buildUpon();
                configUrl = builder.build().toString();
                OkHttpClient client = new OkHttpClient();
                com.meituan.metrics.traffic.reflection.OkHttpTrafficHook.install(client);
                Request request = (new Request.Builder()).url(configUrl).get().build();
                Response response = client.newCall(request).execute();
                // The body is read whole regardless of HTTP status, so any non-JSON reply, such as
                // an error page, ends in the JSONException branch.
                configJson = new JSONObject(response.body().string());
                // Storing the requested address under mrnurl lets handleConfig save the same host
                // without keeping other state.
                configJson.put("mrnurl", address);
            } catch (JSONException e) {
                UiThreadRunner.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect redirectPatch;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "636cd9f67cedf31bbe288c2e573c8565", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "636cd9f67cedf31bbe288c2e573c8565", new Class[0], Void.TYPE);
                            return;
                        }
                        String tip = "\u672c\u5730server\u8fd4\u56de\u6570\u636e\u5f02\u5e38";
                        ToastUtils.show(MRNDevScanActivity.this, tip, Toast.LENGTH_LONG);
                        Toast.makeText(MRNDevScanActivity.this, tip, Toast.LENGTH_LONG);
                    }
                });
                e.printStackTrace();
            } catch (IOException e) {
                UiThreadRunner.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect redirectPatch;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "215656b95f0c8656c6e1f5951b3f4e0a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "215656b95f0c8656c6e1f5951b3f4e0a", new Class[0], Void.TYPE);
                            return;
                        }
                        String tip = "\u8fde\u63a5\u5f02\u5e38,\u8bf7\u786e\u4fdd\u624b\u673a\u548c\u7535\u8111\u5728\u540c\u4e00\u7f51\u6bb5";
                        ToastUtils.show(MRNDevScanActivity.this, tip, Toast.LENGTH_LONG);
                        Toast.makeText(MRNDevScanActivity.this, tip, Toast.LENGTH_LONG);
                    }
                });
                FLog.e("ReactNative", "Failed not talk to server", e);
            }

            // Null whenever either exception was caught, since configJson is assigned only after
            // parsing succeeds.
            return configJson;
        }

        /**
         * Expects the shape {"data":{"moduleName":"..."},"mrnurl":"host"}; a missing data or
         * moduleName key throws before anything is saved or posted.
         */
        private void handleConfig(JSONObject param) {

            if (PatchProxy.isSupport(new Object[]{param}, this, redirectPatch, false, "e793fdb5ba77927d4b46c85ce9fefb9f", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{param}, this, redirectPatch, false, "e793fdb5ba77927d4b46c85ce9fefb9f", new Class[]{JSONObject.class}, Void.TYPE);
                return;
            }
            // Fails fast if called off the UI thread, since it writes preferences and touches the
            // activity's views through the posted Runnable.
            UiThreadUtil.assertOnUiThread();
            if (param != null) {
                super.onPostExecute(param);
                PrinterHolder.getPrinter();
                DebugOverlayTag tagModel = ReactDebugOverlayTags.RN_CORE;
                JSONObject dataObj;
                try {
                    dataObj = param.getJSONObject("data");
                    final String moduleName = dataObj.getString("moduleName");
                    // An empty moduleName leaves the stored component unchanged, but the host is
                    // still saved below.
                    if (!TextUtils.isEmpty(moduleName)) {
                        // remember the module served by the dev server
                        SharedPreferences serComponentPreferences = PreferenceManager.getDefaultSharedPreferences(MRNDevScanActivity.this.getApplicationContext());
                        serComponentPreferences.edit().putString("mrn_server_component", moduleName).apply();
                    }
                    // The url field is updated before saving the host, so onDestroy, which runs
                    // after the finish() in saveHostAndReturn, stores the updated url.
                    UiThreadRunner.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect redirectPatch;

                        @Override
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "d18574da10adcb86dcb13bf429895f7a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "d18574da10adcb86dcb13bf429895f7a", new Class[0], Void.TYPE);
                                return;
                            }
                            try {
                                appendServerComponentFor(MRNDevScanActivity.this);
                                saveHostFor(MRNDevScanActivity.this, param.getString("mrnurl"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    cancel(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final String buildConfigUrl(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, redirectPatch, false, "2e238b7e3470831d28ea0b2322e45990", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{host}, this, redirectPatch, false, "2e238b7e3470831d28ea0b2322e45990", new Class[]{String.class}, String.class);
        }
        return String.format(Locale.US, "http://%s/index.config", host);
    }

    private boolean isValidIp(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, redirectPatch, false, "d476ed8ac416a703b982609cac4337d2", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{address}, this, redirectPatch, false, "d476ed8ac416a703b982609cac4337d2", new Class[]{String.class}, Boolean.TYPE);
        }
        // find rather than matches accepts any string containing a dotted quad, including ones
        // with a port or path.
        return this.ipPattern.matcher(address).find() ? true : false;
    }

    /**
     * Rewrites every occurrence of a parameter's value by regex over the raw url text instead of
     * parsing the query.
     */
    private static String replaceQueryParam(String url, String oldParam, String newParam) {
        if (PatchProxy.isSupport(new Object[]{url, oldParam, newParam}, null, redirectPatch, true, "59ac8980473c2748780e546626dd46c4", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, oldParam, newParam}, null, redirectPatch, true, "59ac8980473c2748780e546626dd46c4", new Class[]{String.class, String.class, String.class}, String.class);
        }
        // An empty url or parameter name returns the url unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(oldParam)) {
            return url;
        }

        // The value runs up to the next '&' or the end, so for "x?mrn_component=old&a=1" the group
        // is "mrn_component=old".
        Pattern p = Pattern.compile("(" + oldParam + "=[^&]*)");
        Matcher m = p.matcher(url);

        // Continuing that example with "new" gives "x?mrn_component=new&a=1"; the new value is
        // inserted without encoding.
        return m.replaceAll(oldParam + "=" + newParam);
    }
}
