/*
 * Shows one web page in a WebView hosted by a fragment. newInstance puts url and title into the
 * arguments, onCreate reads them back, onViewCreated finds the progress bar and web view, and
 * onActivityCreated configures the view, resolves the url and loads it; that order matters because
 * each step uses fields set by the one before. resolveUrl unwraps links of one custom scheme into
 * the page named by their url query parameter, and loadUrl accepts only http or https and posts
 * the load to the view. Three inner listeners share the fragment's fields: ChromeClient drives the
 * progress bar and supplies a title, PageClient hides the bar when a page finishes, and
 * DownloadStartListener hands downloads to a VIEW intent. handleKeyDown lets the host activity
 * route back presses into the page history, and onDestroy detaches and destroys the view.
 */
package com.sankuai.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class OutWebviewFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title given by the caller; while it is empty, ChromeClient uses the page's own title
     * instead.
     */
    protected String title;
    /**
     * Starts as the argument value, is replaced by the resolved form in onActivityCreated, and is
     * what onSaveInstanceState stores.
     */
    protected String url;
    /**
     * Both view fields are null until onViewCreated runs.
     */
    protected ProgressBar progressBar;
    protected WebView webView;

    public static OutWebviewFragment newInstance(String url, String title) {
        if (PatchProxy.isSupport(new Object[]{url, title}, null, changeQuickRedirect, true, "f5beeea36e3657f10a691dbf73bcaf8d", 4611686018427387904L, new Class[]{String.class, String.class}, OutWebviewFragment.class)) {
            return (OutWebviewFragment) PatchProxy.accessDispatch(new Object[]{url, title}, null, changeQuickRedirect, true, "f5beeea36e3657f10a691dbf73bcaf8d", new Class[]{String.class, String.class}, OutWebviewFragment.class);
        }
        // Storing the values as arguments lets the fragment manager hand them back after
        // recreation, where onCreate reads them again.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        OutWebviewFragment outWebviewFragment = new OutWebviewFragment();
        outWebviewFragment.setArguments(bundle);
        return outWebviewFragment;
    }

    public OutWebviewFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce405378a0bdcc82c5538a667767e718", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce405378a0bdcc82c5538a667767e718", new Class[0], Void.TYPE);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "654769421cfd98c3ae42749285a1bae2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "654769421cfd98c3ae42749285a1bae2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Arguments are null when the fragment is built with the plain constructor; url and title
        // then stay null and onActivityCreated falls back to the saved state.
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("title");
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "b5a1ff4438a25d25b853e405a13a8339", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "b5a1ff4438a25d25b853e405a13a8339", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : layoutInflater.inflate(R.layout.topic_fragment, viewGroup, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "8c9dc89e7909d588eae547f1c2c8f818", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "8c9dc89e7909d588eae547f1c2c8f818", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pbGuideWeb);
        // onActivityCreated uses webView without a null check, so the inflated layout must contain
        // this id.
        this.webView = (WebView) view.findViewById(com.drarevel.rest.R.id.scroll);
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0cb8cc958b728ef58995f32858e68a8d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0cb8cc958b728ef58995f32858e68a8d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Settings and the three listeners are applied before any load, so the first page already
        // reports progress, titles and downloads to this fragment.
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.setDownloadListener(new DownloadStartListener());
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setWebViewClient(new PageClient());
        // setMediaPlaybackRequiresUserGesture exists only from API 17; false lets pages start
        // media without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (!TextUtils.isEmpty(this.url)) {
            try {
                this.url = resolveUrl(Uri.parse(this.url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadUrl(this.url);
        } else if (bundle != null) {
            // The saved url was stored after resolution, so it is loaded without resolving it
            // again.
            loadUrl(bundle.getString("url"));
        }
        // An explicit title always wins; ChromeClient.onReceivedTitle only acts while this field
        // is empty.
        if (!TextUtils.isEmpty(this.title)) {
            getActivity().setTitle(this.title);
        }
    }

    /**
     * Returns "" for a null uri or for a custom-scheme link without a url parameter, the rebuilt
     * uri unchanged for any other scheme, and otherwise the inner url with ieic and msid copied
     * over.
     */
    private String resolveUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "c51992c245745c68cb31c08636d4b671", 4611686018427387904L, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "c51992c245745c68cb31c08636d4b671", new Class[]{Uri.class}, String.class);
        }
        if (uri == null) {
            return "";
        }
        // The scheme is lower-cased first, so the match ignores case; a uri without a scheme makes
        // getScheme return null and the call throws, which onActivityCreated catches.
        if (!TextUtils.equals("imeituan", uri.getScheme().toLowerCase())) {
            return uri.buildUpon().toString();
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            return "";
        }
        Uri.Builder buildUpon = Uri.parse(uri.getQueryParameter("url")).buildUpon();
        if (!TextUtils.isEmpty(uri.getQueryParameter("ieic"))) {
            buildUpon.appendQueryParameter("ieic", uri.getQueryParameter("ieic"));
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
            buildUpon.appendQueryParameter("msid", uri.getQueryParameter("msid"));
        }
        return buildUpon.toString();
    }

    /**
     * Empty urls and any scheme other than http or https are dropped with no load and no error.
     */
    private void loadUrl(final String pageUrl) {
        if (PatchProxy.isSupport(new Object[]{pageUrl}, this, changeQuickRedirect, false, "81cc6dd903ef4e921c6cd200382714e5", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl}, this, changeQuickRedirect, false, "81cc6dd903ef4e921c6cd200382714e5", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(pageUrl) && isWebUrl(pageUrl)) {
            // The load is posted to the view's message queue, and run checks the webView field
            // again before using it.
            this.webView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2436321c784d55051c1d62fc2c01ba56", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2436321c784d55051c1d62fc2c01ba56", new Class[0], Void.TYPE);
                    } else if (OutWebviewFragment.this.webView != null) {
                        OutWebviewFragment.this.webView.loadUrl(pageUrl);
                    }
                }
            });
        }
    }

    private static boolean isWebUrl(String pageUrl) {
        String scheme = Uri.parse(pageUrl).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override // android.support.v4.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c520ddaa316bd34f164fd2c7e4f60c17", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c520ddaa316bd34f164fd2c7e4f60c17", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Read back by onActivityCreated only when the argument url is empty.
        bundle.putString("url", this.url);
    }

    /**
     * Called by ChromeClient when progress reaches 100 and by PageClient when a page finishes,
     * whichever comes first.
     */
    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3eccdb2e675053e0ad958618bd525d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3eccdb2e675053e0ad958618bd525d1", new Class[0], Void.TYPE);
        } else if (this.progressBar != null) {
            // The bar is null before onViewCreated has run.
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public final boolean handleKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "ee5179f62409b87b0a4f25efd9cf101d", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "ee5179f62409b87b0a4f25efd9cf101d", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (i != 4 || this.webView == null || !this.webView.canGoBack()) {
            return false;
        } else {
            this.webView.goBack();
            return true;
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c657187c67e88eb45b44dc5e0540b5f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c657187c67e88eb45b44dc5e0540b5f", new Class[0], Void.TYPE);
            return;
        }
        // The view is removed from its parent and its children are cleared before destroy(), and
        // super.onDestroy runs only after that.
        if (this.webView != null) {
            ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Inner class so it can reach the outer fragment's progress bar, title and isAdded.
     */
    private final class ChromeClient extends WebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.webkit.WebChromeClient
        public final void onProgressChanged(WebView webView, int i) {
            if (PatchProxy.isSupport(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, "b3a99e5335090466db6c2b0733748795", 4611686018427387904L, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, "b3a99e5335090466db6c2b0733748795", new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            } else if (i == 100) {
                OutWebviewFragment.this.hideProgress();
            } else if (OutWebviewFragment.this.progressBar != null) {
                OutWebviewFragment.this.progressBar.setProgress(i);
            }
        }

        private ChromeClient() {
            if (PatchProxy.isSupport(new Object[]{OutWebviewFragment.this}, this, changeQuickRedirect, false, "3ae40fe6d98675163cdc91191d191e82", 4611686018427387904L, new Class[]{OutWebviewFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{OutWebviewFragment.this}, this, changeQuickRedirect, false, "3ae40fe6d98675163cdc91191d191e82", new Class[]{OutWebviewFragment.class}, Void.TYPE);
            }
        }

        @Override // android.webkit.WebChromeClient
        public final void onReceivedTitle(WebView webView, String title) {
            if (PatchProxy.isSupport(new Object[]{webView, title}, this, changeQuickRedirect, false, "d36ae57854564c0f4378caf01af6555d", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, title}, this, changeQuickRedirect, false, "d36ae57854564c0f4378caf01af6555d", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedTitle(webView, title);
            // isAdded guards getActivity, which can be null once the fragment is detached; the
            // page title is used only when no title was passed and the page supplied a non-empty
            // one.
            if (OutWebviewFragment.this.isAdded() && TextUtils.isEmpty(OutWebviewFragment.this.title) && !TextUtils.isEmpty(title)) {
                OutWebviewFragment.this.getActivity().setTitle(title);
            }
        }
    }

    private final class DownloadStartListener implements DownloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.webkit.DownloadListener
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            if (PatchProxy.isSupport(new Object[]{url, userAgent, contentDisposition, mimeType, new Long(contentLength)}, this, changeQuickRedirect, false, "28bfe2d68e8bf8243c81ec87fe6a4c62", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, userAgent, contentDisposition, mimeType, new Long(contentLength)}, this, changeQuickRedirect, false, "28bfe2d68e8bf8243c81ec87fe6a4c62", new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
                return;
            }
            // Each download url goes to whatever activity handles ACTION_VIEW for it;
            // startActivity throws ActivityNotFoundException if none does.
            OutWebviewFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }

        private DownloadStartListener() {
            if (PatchProxy.isSupport(new Object[]{OutWebviewFragment.this}, this, changeQuickRedirect, false, "6594088eb9ae08cda1492ec95ae28368", 4611686018427387904L, new Class[]{OutWebviewFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{OutWebviewFragment.this}, this, changeQuickRedirect, false, "6594088eb9ae08cda1492ec95ae28368", new Class[]{OutWebviewFragment.class}, Void.TYPE);
            }
        }
    }

    private final class PageClient extends WebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.webkit.WebViewClient
        public final void onPageFinished(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, "4cf4211b3904f36a7f743075ea28ec5c", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, "4cf4211b3904f36a7f743075ea28ec5c", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onPageFinished(webView, url);
            // Hiding the bar here covers pages whose progress never reports exactly 100.
            OutWebviewFragment.this.hideProgress();
        }

        private PageClient() {
            if (PatchProxy.isSupport(new Object[]{OutWebviewFragment.this}, this, changeQuickRedirect, false, "72d02d7deeec3b339b2c405b160aab1f", 4611686018427387904L, new Class[]{OutWebviewFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{OutWebviewFragment.this}, this, changeQuickRedirect, false, "72d02d7deeec3b339b2c405b160aab1f", new Class[]{OutWebviewFragment.class}, Void.TYPE);
            }
        }
    }
}
