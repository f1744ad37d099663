/*
 * Hosts a web page in an activity. It forwards each lifecycle, result, permission and back-press
 * callback to a KNBWebCompat delegate, while a lazily built Presenter supplies the content view,
 * loads the page and decides when the activity really finishes. onCreate fixes the order: the
 * intent is parsed into a Bundle, the delegate is created with it, and the title bar config is
 * built and handed over. The delegate's view is made, and only then is the Presenter built, since
 * it reads that view. Apart from getName, each method first asks PatchProxy whether a redirect
 * exists; if one does, it dispatches the call there and skips its own body.
 */
package com.sankuai.ehwebview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.widget.DefaultTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.presenter.Presenter;
import com.sankuai.ehwebview.presenter.PresenterCallback;
import com.sankuai.ehwebview.presenter.PresenterFactory;
import com.sankuai.ehwebview.util.UrlHelper;
import com.sankuai.ehwebview.view.PageContract;
import com.sankuai.ehwebview.view.PageViewHolder;
import com.sankuai.ehwebview.view.PageViewImpl;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.provider.NameProvider;

import java.net.URLDecoder;

public class EnhanceWebviewActivity extends AppCompatActivity implements PageContract {
    /**
     * Passed to each PatchProxy check in this class; the nested callback declares its own field of
     * the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    /**
     * Set from the delegate's onCreateView in onCreate; the Presenter's URL and the page view from
     * createPageView are both derived from it.
     */
    private View loadingView;
    private Presenter presenter;
    private KNBWebCompat knbDelegate;
    private DefaultTitleBar titleBar;
    private TitansUIManager titleBarConfig;

    public EnhanceWebviewActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "dc7cae86d3f17a21ddd91dfcd986c101", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc7cae86d3f17a21ddd91dfcd986c101", new Class[0], Void.TYPE);
        } else {
            // The delegate is made at construction rather than in onCreate, so each lifecycle
            // forward below can use it without a null check.
            this.knbDelegate = KNBWebCompactFactory.getKNBCompact(1);
        }
    }

    private Presenter getPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea94494c547b314dc968e60ce75b7444", new Class[0], Presenter.class)) {
            return (Presenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea94494c547b314dc968e60ce75b7444", new Class[0], Presenter.class);
        }
        // Built once and reused. The first call must come after loadingView is assigned in
        // onCreate, because resolveUrl reads it only at creation.
        if (this.presenter == null) {
            this.presenter = PresenterFactory.create(this, UrlHelper.resolveUrl(this.loadingView), 2, this, new PresenterCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f2b9f02e9d863bf8f1212bfedf8107c", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f2b9f02e9d863bf8f1212bfedf8107c", new Class[0], Void.TYPE);
                    } else {
                        // Calls super.finish directly because this class's finish only delegates
                        // to presenter.close; calling the override here would re-enter close
                        // instead of ending the activity.
                        EnhanceWebviewActivity.super.finish();
                    }
                }
            });
        }
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5fecf1e7db3e7e80fad5d0f640eb9a14", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "5fecf1e7db3e7e80fad5d0f640eb9a14", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        Bundle parseIntentBundle = parseIntentBundle();
        this.knbDelegate.onCreate(this, parseIntentBundle);
        // Must run before setUIManager on the next line, which would otherwise receive a null
        // titleBarConfig.
        initTitleBar();
        this.knbDelegate.getWebSettings().setUIManager(this.titleBarConfig);
        this.knbDelegate.applyConfig(AppConfig.get().getAppKey());
        this.knbDelegate.applyConfig(AppConfig.get().getAppSecret());
        this.knbDelegate.setNameProvider(new NameProvider() {
            public final String getName() {
                return AppConstants.KNB_NAME;
            }
        });
        // Created before the first getPresenter call because the Presenter factory and
        // createPageView both read loadingView.
        this.loadingView = this.knbDelegate.onCreateView(LayoutInflater.from(this), null);
        // The Presenter's view, not loadingView itself, is set as the content view.
        this.rootView = getPresenter().createView();
        setContentView(this.rootView);
        // onActivityCreated gets the same parsed bundle that the delegate's onCreate received;
        // load runs last, once the content view is in place.
        this.knbDelegate.onActivityCreated(parseIntentBundle);
        getPresenter().load();
    }

    private void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64c59a0aae2ac208e01e22126919e575", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64c59a0aae2ac208e01e22126919e575", new Class[0], Void.TYPE);
            return;
        }
        this.titleBarConfig = new TitansUIManager();
        // Back and custom back share one drawable.
        this.titleBarConfig.setBackIconId(R.drawable.eh_ic_actionbar_back);
        this.titleBarConfig.setCustomBackIconId(R.drawable.eh_ic_actionbar_back);
        this.titleBarConfig.setCloseIconId(R.drawable.eh_ic_web_close);
        this.titleBarConfig.setProgressDrawableResId(R.drawable.eh_horizontal_progress);
        this.titleBarConfig.setMaskLayoutResId(R.layout.eh_webview_internet_error);
        this.titleBarConfig.setShareIconId(R.drawable.eh_ic_web_share);
        // Kept in a field because createPageView later passes it to PageViewImpl.
        this.titleBar = new DefaultTitleBar(this);
        this.titleBar.setBackgroundResource(R.color.eh_white);
        this.titleBarConfig.setDefaultTitleBar(this.titleBar);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80b3cb946b8349503e14a9a0e7e0dd3f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80b3cb946b8349503e14a9a0e7e0dd3f", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        this.knbDelegate.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c04dde0f39b723e906cd09e5c6b4a93f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c04dde0f39b723e906cd09e5c6b4a93f", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.knbDelegate.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c1d9b1242cad781f05637bdd0efbdf7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c1d9b1242cad781f05637bdd0efbdf7", new Class[0], Void.TYPE);
            return;
        }
        // Both arguments being 0 means no enter or exit animation for the pending transition when
        // the activity pauses.
        overridePendingTransition(0, 0);
        super.onPause();
        this.knbDelegate.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4600e33c610acf9ba87a4c76b2d7991", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4600e33c610acf9ba87a4c76b2d7991", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        this.knbDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3903fd2ccd86b4b7b2da34f9fdc02d3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3903fd2ccd86b4b7b2da34f9fdc02d3", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.knbDelegate.onDestroy();
        // The Presenter is released after the delegate has been destroyed.
        getPresenter().release();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "41252dec75de7c9d447bda189068447a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "41252dec75de7c9d447bda189068447a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        this.knbDelegate.onActivityResult(i, i2, intent);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, "c514c879c431d65e8db76cbfa6a68dd7", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, "c514c879c431d65e8db76cbfa6a68dd7", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.knbDelegate.onRequestPermissionsResult(i, strArr, iArr);
    }

    // Copies the intent extras and turns the intent data into an http(s) "url" entry plus query extras.
    private Bundle parseIntentBundle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "650d4ce7e71d9bab641177960f33a8b2", new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "650d4ce7e71d9bab641177960f33a8b2", new Class[0], Bundle.class);
        }
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        // Extras go in first, so url and query keys parsed below replace any intent extra with the
        // same name.
        if (extras != null) {
            bundle.putAll(extras);
        }
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                Uri build = new Uri.Builder().scheme(UrlHelper.isHttps() ? "https" : "http").encodedAuthority(data.getEncodedAuthority()).encodedPath(data.getEncodedPath()).encodedQuery(data.getEncodedQuery()).encodedFragment(data.getEncodedFragment()).build();
                // This full URL is the default; the branches below overwrite the same key when the
                // query carries its own url= value.
                bundle.putSerializable("url", build.toString());
                String query = build.getQuery();
                // An empty or absent query leaves the rebuilt url as the only entry added from the
                // data.
                if (!TextUtils.isEmpty(query)) {
                    // The choice uses the first '?' in the decoded query; a '?' before url= fails
                    // both tests, and the whole query is then split as plain pairs.
                    int indexOf = query.indexOf("url=");
                    int indexOf2 = query.indexOf("?");
                    if (indexOf == 0 && indexOf2 > indexOf) {
                        bundle.putString("url", query.substring(4));
                    } else {
                        if (indexOf > 0 && indexOf2 > indexOf) {
                            bundle.putString("url", query.substring(indexOf + 4));
                            query = query.substring(0, indexOf);
                        }
                        // Each part is split at its first '=' only, so values may contain '=';
                        // parts without '=' are dropped, and a repeated key keeps its last value.
                        // A url= pair reaching this loop also replaces the url entry.
                        for (String split : query.split("&")) {
                            String[] split2 = split.split("=", 2);
                            if (split2.length > 1) {
                                bundle.putString(split2[0], split2[1]);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while rebuilding or splitting is only logged; entries already put stay
                // in the returned bundle.
                e.printStackTrace();
            }
        }
        return bundle;
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af528c9e1502b2815a79d0e3f3f1b67a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af528c9e1502b2815a79d0e3f3f1b67a", new Class[0], Void.TYPE);
        } else {
            // Closing goes through the Presenter; in this class super.finish is called only from
            // the Presenter callback in getPresenter.
            getPresenter().close();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e19757fb6c9dad12ef1e6d5986c3660e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e19757fb6c9dad12ef1e6d5986c3660e", new Class[0], Void.TYPE);
        } else {
            // Back is handed entirely to the delegate; super.onBackPressed is not called here.
            this.knbDelegate.onBackPressed();
        }
    }

    @Override
    public final PageViewHolder createPageView() {
        // Relies on loadingView and titleBar already being set, which onCreate does before the
        // Presenter is first built.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "908aa1205a94882e0ec9f676b209bd03", new Class[0], PageViewHolder.class) ? (PageViewHolder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "908aa1205a94882e0ec9f676b209bd03", new Class[0], PageViewHolder.class) : new PageViewImpl(this, this.loadingView, this.titleBar);
    }
}
