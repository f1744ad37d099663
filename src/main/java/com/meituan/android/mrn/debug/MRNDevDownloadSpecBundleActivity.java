/*
 * Shows a debug screen that lists the published versions of one bundle and lets the user download,
 * verify, install and lock a chosen version. onCreate reads the bundle name and environment flag
 * from the launching Intent, then fetchBundleList queries one of two lazily built Retrofit
 * services on the io scheduler and hands the result to the list on the main thread. A search box
 * narrows the shown rows by version text, always starting from the last fetched list. Tapping a
 * row's button subscribes to downloadBundle, whose chain writes the archive, checks its MD5,
 * unzips it, then installs and locks the version, stopping at the first failing step.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.config.MRNConfigs;
import com.meituan.android.mrn.engine.BundleConstants;
import com.meituan.android.mrn.engine.BundleRegistry;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.utils.AppInfoUtils;
import com.meituan.android.mrn.utils.HttpCallFactoryHolder;
import com.meituan.android.mrn.utils.ConverterFactoryProvider;
import com.meituan.android.mrn.utils.Md5Utils;
import com.meituan.android.mrn.utils.ZipUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * Most methods begin with a PatchProxy guard: when patchRedirect claims the call, accessDispatch
 * runs the replacement and the original body is skipped.
 */
public class MRNDevDownloadSpecBundleActivity extends AppCompatActivity {

  /**
   * Static redirect consulted by the PatchProxy guards of the outer class, including the static
   * methods, which pass null as the instance.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Shared by all instances of the screen and built once, together with testBundleApi, on the
   * first fetch; the productionEnv flag picks which one serves a request.
   */
  private static IMRNDevDownloadBundle bundleApi;
  private static IMRNDevDownloadBundle testBundleApi;
  private RecyclerView bundleList;
  private BundleAdapter adapter;
  private EditText searchInput;
  /**
   * Full, unfiltered result of the last fetch; the search filter reads from this list, never from
   * what the adapter currently shows.
   */
  private List<MRNDevAppupdateBundleResponse.Bundle> bundles;
  private String bundleName;
  /**
   * False selects testBundleApi; set from the Intent extra, which also defaults to false when
   * absent.
   */
  private boolean productionEnv;

  public MRNDevDownloadSpecBundleActivity() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "1dd8e0a0cf625824a689e8e559a0010f", 4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "1dd8e0a0cf625824a689e8e559a0010f", new Class[0], void.class);
      return;
    }
    // Starting with an empty list rather than null keeps the search filter working if the user
    // types before the fetch returns.
    bundles = new ArrayList<>();
    productionEnv = false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy
        .isSupport(new Object[] { savedInstanceState }, this, patchRedirect, false,
            "5114a15d082660cedefc58d016832efc", 4611686018427387904L, new Class[] { Bundle.class },
            void.class)) {
      PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, patchRedirect, false,
          "5114a15d082660cedefc58d016832efc", new Class[] { Bundle.class }, void.class);
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mrn_common_dev_list_bundle_activity);
    bundleList = (RecyclerView) findViewById(R.id.rv);
    // Rows are stacked vertically in normal (non-reversed) order.
    bundleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new BundleAdapter();
    bundleList.setAdapter(adapter);
    searchInput = (EditText) findViewById(R.id.search);
    // Filtering runs after each edit, so every keystroke rebuilds the shown list from the full
    // one.
    searchInput.addTextChangedListener(new TextWatcher() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (PatchProxy
            .isSupport(new Object[] { s }, this, patchRedirect, false,
                "802c0f249d51037c473164ef90b7ddb2", 4611686018427387904L,
                new Class[] { Editable.class }, void.class)) {
          PatchProxy.accessDispatch(new Object[] { s }, this, patchRedirect, false,
              "802c0f249d51037c473164ef90b7ddb2", new Class[] { Editable.class }, void.class);
          return;
        }
        String query = s.toString();
        // An empty query shows the whole fetched list again, undoing any earlier filter.
        if (TextUtils.isEmpty(query)) {
          adapter.setItems(bundles);
        } else if (bundles != null) {
          // Matching is a case-sensitive substring test on the version text, not a prefix test:
          // with versions 1.2.3 and 2.1.3 and the query 1.3, only 2.1.3 is kept. If bundles is
          // null, the shown list is left unchanged.
          List<MRNDevAppupdateBundleResponse.Bundle> temp = new ArrayList<>();
          for (MRNDevAppupdateBundleResponse.Bundle bundle : bundles) {
            if (bundle.bundleVersion.contains(query)) {
              temp.add(bundle);
            }
          }
          adapter.setItems(temp);
        }
      }
    });
    // A missing extra leaves bundleName null, and that null is passed to the request unchanged.
    final Intent intent = getIntent();
    if (intent != null) {
      productionEnv = intent.getBooleanExtra("INTENT_PRODUCTION_ENV", false);
      bundleName = intent.getStringExtra("INTENT_BUNDLE_NAME");
    }

    // The fetch runs on the io scheduler and results are moved to the main thread here, because
    // the adapter and toasts touch views.
    fetchBundleList(this, bundleName, productionEnv)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<MRNDevAppupdateBundleResponse.Bundle>>() {
          public static ChangeQuickRedirect patchRedirect;

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // A failed fetch only shows the error text; the list keeps whatever it showed before.
            ToastUtils.show(MRNDevDownloadSpecBundleActivity.this, e.getLocalizedMessage(),
                Toast.LENGTH_SHORT);
          }

          @Override
          public void onNext(List<MRNDevAppupdateBundleResponse.Bundle> bundles) {
            if (PatchProxy
                .isSupport(new Object[] { bundles }, this, patchRedirect, false,
                    "7c5ed3063a33af4160f9cfaea9a6675c", 4611686018427387904L,
                    new Class[] { List.class }, void.class)) {
              PatchProxy.accessDispatch(new Object[] { bundles }, this, patchRedirect, false,
                  "7c5ed3063a33af4160f9cfaea9a6675c", new Class[] { List.class }, void.class);
              return;
            }
            // The parameter shadows the field, so the outer instance is named explicitly; storing
            // the list here is what lets later searches filter the new data.
            MRNDevDownloadSpecBundleActivity.this.bundles = bundles;
            adapter.setItems(bundles);
          }
        });
  }

  /**
   * Returns a cold Observable: no request is sent until something subscribes, and each
   * subscription sends a new one.
   */
  private static Observable<List<MRNDevAppupdateBundleResponse.Bundle>> fetchBundleList(Context context,
      String bundleName, boolean productionEnv) {
    if (PatchProxy
        .isSupport(new Object[] { context, bundleName, (byte) (productionEnv ? 1 : 0) }, null,
            patchRedirect, true, "7db38a2dfcb15ffe0a25e0d5d0ab4cdd", 4611686018427387904L,
            new Class[] { Context.class, String.class, boolean.class }, Observable.class)) {
      return (Observable<List<MRNDevAppupdateBundleResponse.Bundle>>) PatchProxy
          .accessDispatch(new Object[] { context, bundleName, (byte) (productionEnv ? 1 : 0) },
              null, patchRedirect, true, "7db38a2dfcb15ffe0a25e0d5d0ab4cdd",
              new Class[] { Context.class, String.class, boolean.class }, Observable.class);
    }
    // Both services are rebuilt whenever either is null, so they are always created as a pair and
    // share one call factory and converter setup.
    if (MRNDevDownloadSpecBundleActivity.bundleApi == null
        || MRNDevDownloadSpecBundleActivity.testBundleApi == null) {
      RawCall.Factory callFactory = HttpCallFactoryHolder.getCallFactory();
      MRNDevDownloadSpecBundleActivity.bundleApi = new Retrofit.Builder()
          .baseUrl("http://api.mobile.example/")
          .callFactory(callFactory)
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
          .build()
          .create(IMRNDevDownloadBundle.class);
      MRNDevDownloadSpecBundleActivity.testBundleApi = new Retrofit.Builder()
          .baseUrl("http://api.mobile.test.example/")
          .callFactory(callFactory)
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
          .build()
          .create(IMRNDevDownloadBundle.class);
    }
    // The request carries the app version name, app name, app id, the platform string and the
    // channel, with the bundle name passed as a separate argument.
    return (productionEnv ? MRNDevDownloadSpecBundleActivity.bundleApi
        : MRNDevDownloadSpecBundleActivity.testBundleApi).bundle(
        new MRNDevAppupdateBundleRequest(AppInfoUtils.getAppVersionName(context),
            MRNConfigs.getInstance().getAppName(), MRNConfigs.getInstance().getAppId(), "Android",
            MRNConfigs.getInstance().getChannel()), bundleName)
        .map(new rx.functions.Func1<MRNDevAppupdateBundleResponse, List<MRNDevAppupdateBundleResponse.Bundle>>() {

          @Override
          public List<MRNDevAppupdateBundleResponse.Bundle> call(
              MRNDevAppupdateBundleResponse bundleResponse) {
            // Only the bundle list inside the response body is passed on; the rest of the response
            // is dropped.
            return bundleResponse.body.bundles;
          }
        }).subscribeOn(rx.schedulers.Schedulers.io());
  }

  /**
   * Builds the install pipeline for one version; it is cold, so nothing is downloaded until the
   * caller subscribes. Each later step runs only after the previous one finished without error.
   */
  public static Observable<String> downloadBundle(String bundleName, String bundleVersion, String url,
      String md5) {
    if (PatchProxy.isSupport(new Object[] { bundleName, bundleVersion, url, md5 }, null,
        patchRedirect, true, "9e1b01332d727cd21ba81aefa95cd8c0", 4611686018427387904L,
        new Class[] { String.class, String.class, String.class, String.class }, Observable.class)) {
      return (Observable<String>) PatchProxy
          .accessDispatch(new Object[] { bundleName, bundleVersion, url, md5 }, null, patchRedirect,
              true, "9e1b01332d727cd21ba81aefa95cd8c0",
              new Class[] { String.class, String.class, String.class, String.class },
              Observable.class);
    }
    final File zipDir = BundleRegistry.getInstance().getZipDir();
    // Name and version form the key for both paths: for bundle foo at version 1.0.2 the key is
    // foo_1.0.2, giving zipDir/foo_1.0.2 plus the bundle suffix and unzipDir/foo_1.0.2.
    final String bundleKey = bundleName + "_" + bundleVersion;
    final File bundleFile = new File(zipDir, bundleKey + BundleConstants.BUNDLE_FILE_SUFFIX);
    final File unzipDir = BundleRegistry.getInstance().getUnzipDir();
    final File bundleDir = new File(unzipDir, bundleKey);
    // This source downloads the archive on the io scheduler and emits one empty string that only
    // serves as the signal for the checksum, unzip and install steps chained after it.
    return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void call(Subscriber<? super String> subscriber) {
        if (PatchProxy
            .isSupport(new Object[] { subscriber }, this, patchRedirect, false,
                "e0f3410585a614dd07625da162adb157", 4611686018427387904L,
                new Class[] { Subscriber.class }, void.class)) {
          PatchProxy.accessDispatch(new Object[] { subscriber }, this, patchRedirect, false,
              "e0f3410585a614dd07625da162adb157", new Class[] { Subscriber.class }, void.class);
          return;
        }
        // A new client is built for every subscription, so each download gets a fresh SSL context.
        final OkHttpClient okHttpClient = MRNDevDownloadSpecBundleActivity.createTrustAllClient();
        final Request request = new Request.Builder().url(url).build();
        // Both the response and the file stream are closed when the block ends, on success or on
        // error; FileOutputStream truncates any earlier file with the same key.
        try (Response response = okHttpClient.newCall(request).execute();
            FileOutputStream fos = new FileOutputStream(bundleFile)) {
          // The whole body is read into memory before it is written, so the archive must fit in
          // memory.
          fos.write(response.body().bytes());
          // The value is never read; only the arrival of an item triggers the steps below.
          subscriber.onNext("");
        } catch (Exception e) {
          subscriber.onError(e);
        }
        subscriber.onCompleted();
      }
    }).subscribeOn(rx.schedulers.Schedulers.io()).doOnNext(new rx.functions.Action1<String>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void call(String s) {
        if (PatchProxy
            .isSupport(new Object[] { s }, this, patchRedirect, false,
                "fe7cb760dfd27cc736d06005d9acc8ba", 4611686018427387904L,
                new Class[] { String.class }, void.class)) {
          PatchProxy.accessDispatch(new Object[] { s }, this, patchRedirect, false,
              "fe7cb760dfd27cc736d06005d9acc8ba", new Class[] { String.class }, void.class);
          return;
        }
        // With no expected MD5 the check is skipped and the file goes straight on to unzip.
        if (md5 == null || md5.isEmpty()) {
          return;
        }
        String calculatedMd5 = Md5Utils.fileMd5(bundleFile);
        // The comparison ignores case, so an upper-case hex digest given by the server still
        // matches a lower-case computed one.
        if (!calculatedMd5.equalsIgnoreCase(md5)) {
          try {
            throw new RuntimeException("校验失败");
          } catch (Exception ex) {
            // propagate rethrows as an unchecked exception, which Rx turns into onError for the
            // subscriber, so unzip and install never run on a bad file.
            rx.exceptions.Exceptions.propagate(ex);
          }
        }
      }
    }).doOnNext(new rx.functions.Action1<String>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void call(String s) {
        if (PatchProxy
            .isSupport(new Object[] { s }, this, patchRedirect, false,
                "d284a6373f106ac545516f7592319f2a", 4611686018427387904L,
                new Class[] { String.class }, void.class)) {
          PatchProxy.accessDispatch(new Object[] { s }, this, patchRedirect, false,
              "d284a6373f106ac545516f7592319f2a", new Class[] { String.class }, void.class);
          return;
        }
        // The archive is extracted into unzipDir itself, while the install step reads
        // unzipDir/key, so the extracted files are expected under that key's folder.
        boolean ret = ZipUtils.unzip(bundleFile, unzipDir);
        if (!ret) {
          try {
            throw new RuntimeException("解压失败");
          } catch (Exception ex) {
            rx.exceptions.Exceptions.propagate(ex);
          }

        }
      }
    }).doOnNext(new rx.functions.Action1<String>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void call(String s) {
        if (PatchProxy
            .isSupport(new Object[] { s }, this, patchRedirect, false,
                "21a3371905db80f890e67892e9014942", 4611686018427387904L,
                new Class[] { String.class }, void.class)) {
          PatchProxy.accessDispatch(new Object[] { s }, this, patchRedirect, false,
              "21a3371905db80f890e67892e9014942", new Class[] { String.class }, void.class);
          return;
        }
        // The installed version is then locked by name and version; only the boolean returned by
        // the lock call is checked, so a failed lock is what ends the chain with an error here.
        MRNBundleManager.sharedInstance().installBundleFromFile(bundleDir);
        boolean ret = MRNBundleManager.sharedInstance().lockSpecBundle(bundleName, bundleVersion);
        if (!ret) {
          try {
            throw new RuntimeException("安装 & 锁定失败");
          } catch (Exception ex) {
            rx.exceptions.Exceptions.propagate(ex);
          }
        }
      }
    });
  }

  // Client that uses the platform default certificate and host name checks, used for dev bundle downloads.
  private static OkHttpClient createTrustAllClient() {
    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
        "810ff61acdbaa4a0139a3807e847f61c", 4611686018427387904L, new Class[0],
        OkHttpClient.class)) {
      return (OkHttpClient) PatchProxy
          .accessDispatch(new Object[0], null, patchRedirect, true,
              "810ff61acdbaa4a0139a3807e847f61c", new Class[0], OkHttpClient.class);
    }
    try {
      // Passing a null KeyStore to init makes the factory use the platform's default trust store.
      TrustManagerFactory tmf =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init((KeyStore) null);
      // Only the first trust manager is used, cast to X509TrustManager; every check of the wrapper
      // below is forwarded to it unchanged.
      final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
      final TrustManager[] trustAllCerts = new TrustManager[] {
          new X509TrustManager() {
            @Override
            public void checkClientTrusted(final X509Certificate[] chain, final String authType)
                throws CertificateException {
              defaultTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(final X509Certificate[] chain, final String authType)
                throws CertificateException {
              defaultTm.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
              return defaultTm.getAcceptedIssuers();
            }
          }
      };
      // The context is set up with the wrapping trust manager, no key managers and a fresh
      // SecureRandom.
      SSLContext mSSLCtx = SSLContext.getInstance("SSL");
      mSSLCtx.init(null, trustAllCerts, new SecureRandom());
      SSLSocketFactory sslSocketFactory = mSSLCtx.getSocketFactory();
      OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
      // The traffic hook is installed on the builder before the socket factory and host name
      // verifier are set, and before build, so it applies to the built client.
      com.meituan.metrics.traffic.okhttp.OkHttpTrafficHook.install(okBuilder);
      okBuilder.sslSocketFactory(sslSocketFactory);
      // Host name checks are forwarded to the default verifier of HttpsURLConnection.
      okBuilder.hostnameVerifier(new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
          return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
      });
      return okBuilder.build();
    } catch (Exception e) {
      // Any setup failure, such as a missing algorithm or a trust manager of another type, is
      // rethrown unchecked to the caller.
      throw new RuntimeException(e);
    }
  }

  /**
   * Inner (non-static) adapter so it can inflate rows with the activity's LayoutInflater and show
   * toasts on it.
   */
  private final class BundleAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds whatever list was last given to setItems, either the full fetched list or a filtered
     * copy; it may be null before the first set.
     */
    private List<MRNDevAppupdateBundleResponse.Bundle> items;

    private BundleAdapter() {
      if (PatchProxy.isSupport(new Object[] { MRNDevDownloadSpecBundleActivity.this }, this,
          patchRedirect, false, "83a17df327e263e697f4fc1094c7bea1", 4611686018427387904L,
          new Class[] { MRNDevDownloadSpecBundleActivity.class }, void.class)) {
        PatchProxy.accessDispatch(new Object[] { MRNDevDownloadSpecBundleActivity.this }, this,
            patchRedirect, false, "83a17df327e263e697f4fc1094c7bea1",
            new Class[] { MRNDevDownloadSpecBundleActivity.class }, void.class);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Every row uses one layout, so viewType is passed along but not used to choose a layout.
      return createBundleViewHolder(parent, viewType);
    }

    private BundleViewHolder createBundleViewHolder(ViewGroup parent, int viewType) {
      if (PatchProxy
          .isSupport(new Object[] { parent, new Integer(viewType) }, this, patchRedirect, false,
              "3aa9bf2cd3fbbb6c362dab4dd1c04949", 4611686018427387904L,
              new Class[] { ViewGroup.class, int.class }, BundleViewHolder.class)) {
        return (BundleViewHolder) PatchProxy
            .accessDispatch(new Object[] { parent, new Integer(viewType) }, this, patchRedirect,
                false, "3aa9bf2cd3fbbb6c362dab4dd1c04949",
                new Class[] { ViewGroup.class, int.class }, BundleViewHolder.class);
      }
      // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
      // passed so the row's layout params are resolved.
      View itemView = MRNDevDownloadSpecBundleActivity.this.getLayoutInflater()
          .inflate(R.layout.mrn_common_dev_download_bundle_item, parent, false);
      return new BundleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((BundleViewHolder) holder, position);
    }

    private void bindViewHolder(BundleViewHolder holder, int position) {
      if (PatchProxy
          .isSupport(new Object[] { holder, new Integer(position) }, this, patchRedirect, false,
              "9c792f1f1ee4dc779f08d3a692ca9ea3", 4611686018427387904L,
              new Class[] { BundleViewHolder.class, int.class }, void.class)) {
        PatchProxy.accessDispatch(new Object[] { holder, new Integer(position) }, this,
            patchRedirect, false, "9c792f1f1ee4dc779f08d3a692ca9ea3",
            new Class[] { BundleViewHolder.class, int.class }, void.class);
        return;
      }
      // Guards against a null list or a position beyond its end, leaving the row as it was.
      if (items == null || position >= items.size()) return;
      final MRNDevAppupdateBundleResponse.Bundle bundle = items.get(position);
      // The button label and click listener are set on every bind, so a recycled row never keeps
      // the listener of the bundle it showed before.
      holder.versionText.setText(bundle.bundleVersion);
      holder.downloadButton.setText("下载&锁定");
      holder.downloadButton.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View v) {
          if (PatchProxy.isSupport(new Object[] { v }, this, patchRedirect, false,
              "f5af88d0693a833bf980c22161585d88", 4611686018427387904L, new Class[] { View.class },
              void.class)) {
            PatchProxy.accessDispatch(new Object[] { v }, this, patchRedirect, false,
                "f5af88d0693a833bf980c22161585d88", new Class[] { View.class }, void.class);
            return;
          }
          // Each tap starts a new, independent download of the version bound to this row; results
          // come back on the main thread to show toasts.
          downloadBundle(bundle.bundleName, bundle.bundleVersion, bundle.url, bundle.md5)
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new Observer<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override public void onCompleted() {
                  if (PatchProxy
                      .isSupport(new Object[0], this, patchRedirect, false,
                          "5c99cc70ecbe3ac71cfa0fad4da798a4", 4611686018427387904L, new Class[0],
                          void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "5c99cc70ecbe3ac71cfa0fad4da798a4", new Class[0], void.class);
                    return;
                  }
                  // Rx delivers onCompleted only when no step raised an error, so this message
                  // means download, checksum, unzip and lock all succeeded.
                  ToastUtils.show(MRNDevDownloadSpecBundleActivity.this, "下载&锁定 成功",
                      Toast.LENGTH_SHORT);
                  Toast.makeText(MRNDevDownloadSpecBundleActivity.this, "下载&锁定 成功",
                      Toast.LENGTH_SHORT);
                }

                @Override public void onError(Throwable throwable) {
                  if (PatchProxy
                      .isSupport(new Object[] { throwable }, this, patchRedirect, false,
                          "f25472125e1ecabc6d867a16cc123894", 4611686018427387904L,
                          new Class[] { Throwable.class }, void.class)) {
                    PatchProxy.accessDispatch(new Object[] { throwable }, this, patchRedirect, false,
                        "f25472125e1ecabc6d867a16cc123894", new Class[] { Throwable.class },
                        void.class);
                    return;
                  }
                  // The text comes from the first failing step, for example the exception raised
                  // by the checksum, unzip or lock step, or a network or file error.
                  String message = throwable.getLocalizedMessage();
                  ToastUtils.show(MRNDevDownloadSpecBundleActivity.this, message,
                      Toast.LENGTH_SHORT);
                  Toast.makeText(MRNDevDownloadSpecBundleActivity.this, message, Toast.LENGTH_SHORT);
                }

                // The single empty item carries no data, so nothing is done with it.
                @Override public void onNext(String s) {

                }
              });
        }
      });
    }

    @Override
    public int getItemCount() {
      if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
          "50c2665ceecdaf7e7f8bcef6116fe141", 4611686018427387904L, new Class[0], int.class)) {
        return ((Integer) PatchProxy
            .accessDispatch(new Object[0], this, patchRedirect, false,
                "50c2665ceecdaf7e7f8bcef6116fe141", new Class[0], int.class)).intValue();
      }
      // A null list counts as empty, so the view shows no rows instead of failing.
      if (items == null) return 0;
      return items.size();
    }

    /**
     * Stores the given list directly and redraws all rows; the activity's own list and this field
     * can be the same object when no filter is active.
     */
    public void setItems(List<MRNDevAppupdateBundleResponse.Bundle> items) {
      if (PatchProxy
          .isSupport(new Object[] { items }, this, patchRedirect, false,
              "25e966dfed9abd17c3cb4603e1a5466e", 4611686018427387904L, new Class[] { List.class },
              void.class)) {
        PatchProxy.accessDispatch(new Object[] { items }, this, patchRedirect, false,
            "25e966dfed9abd17c3cb4603e1a5466e", new Class[] { List.class }, void.class);
        return;
      }
      this.items = items;
      notifyDataSetChanged();
    }
  }

  /**
   * Static, since it only caches the two views of one row and needs nothing from the activity.
   */
  private static class BundleViewHolder extends RecyclerView.ViewHolder {

    /**
     * The download control is looked up as a TextView, so any TextView subclass in the row layout
     * works for it.
     */
    public TextView versionText, downloadButton;

    public BundleViewHolder(View itemView) {
      super(itemView);
      versionText = (TextView) itemView.findViewById(R.id.mrn_download_bundle_item_version);
      downloadButton = (TextView) itemView.findViewById(R.id.mrn_download_bundle_item_download);
    }
  }
}
