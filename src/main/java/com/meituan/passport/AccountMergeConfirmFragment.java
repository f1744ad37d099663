/*
 * Shows a web page that confirms an account merge and passes a token on each load from the page's
 * own host. launch adds the fragment under the tag the activity looks up, and onCreateView
 * supplies a web view. onViewCreated reads the token and the start URL from the hosting activity's
 * intent, configures the view, and loads the start URL with the token appended. The web view
 * client watches every URL for a success marker and then finishes the activity with RESULT_OK,
 * while goBackInWebView lets the activity route back presses through the page history.
 */
package com.meituan.passport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountMergeConfirmFragment extends RxFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String jumpUrl;
    private String token;
    private WebView webView;

    /**
     * Stores the two strings as the arguments token and jumpUrl, then adds the fragment to
     * R.id.activity_container with the tag accountmerge, which the activity's onBackPressed looks
     * up.
     */
    public static void launch(String str, String str2, FragmentActivity vVar) {
        if (PatchProxy.isSupport(new Object[]{str, str2, vVar}, null, changeQuickRedirect, true, 11384, new Class[]{String.class, String.class, FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, vVar}, null, changeQuickRedirect, true, 11384, new Class[]{String.class, String.class, FragmentActivity.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", str);
        bundle.putString("jumpUrl", str2);
        AccountMergeConfirmFragment accountMergeConfirmFragment = new AccountMergeConfirmFragment();
        accountMergeConfirmFragment.setArguments(bundle);
        vVar.getSupportFragmentManager().beginTransaction().add(R.id.activity_container, accountMergeConfirmFragment, "accountmerge").commit();
    }

    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 11385, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 11385, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(bundle);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11386, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11386, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The view is built in code and given the id R.id.webview so that findViewById in
        // onViewCreated can find it.
        View safeWebView = new SafeWebView(getActivity());
        safeWebView.setId(R.id.webview);
        return safeWebView;
    }

    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 11387, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 11387, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Both values are read from the hosting activity's intent extras.
        this.token = getActivity().getIntent().getExtras().getString("token");
        this.jumpUrl = getActivity().getIntent().getExtras().getString("jumpUrl");
        // If either value is missing, nothing is configured or loaded and webView stays null, so
        // goBackInWebView then returns false.
        if (!TextUtils.isEmpty(this.token) && !TextUtils.isEmpty(this.jumpUrl)) {
            this.webView = (WebView) view.findViewById(R.id.webview);
            // Any exception from enabling JavaScript is swallowed, and setup goes on with the
            // remaining settings.
            try {
                this.webView.getSettings().setJavaScriptEnabled(true);
            } catch (Exception e) {
            }
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Password and form-data saving are turned off, so entries typed into the page are not
            // kept by the web view.
            this.webView.getSettings().setSavePassword(false);
            this.webView.getSettings().setSaveFormData(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.setWebViewClient(new WebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 11519, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 11519, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                    } else if (str != null && str.contains("companyapp://www.company.example?accountVerifiedSucceed")) {
                        AccountMergeConfirmFragment.this.getActivity().setResult(Activity.RESULT_OK);
                        AccountMergeConfirmFragment.this.getActivity().finish();
                    }
                }

                public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    if (PatchProxy.isSupport(new Object[]{webView, str}, this, changeQuickRedirect, false, 11520, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, str}, this, changeQuickRedirect, false, 11520, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
                    }
                    // Every other page on the host of the jump url is loaded again with the token appended
                    if (str == null || !str.contains("companyapp://www.company.example?accountVerifiedSucceed")) {
                        // A URL on another host returns false, so the web view loads it as it is,
                        // without a token. For example, if the start URL is on host A, a link to
                        // host B opens unchanged, while a link on host A is reloaded with token=
                        // added.
                        if (str != null && !AccountMergeConfirmFragment.this.isJumpUrlHost(str)) {
                            return false;
                        }
                        webView.loadUrl(AccountMergeConfirmFragment.this.appendToken(str, AccountMergeConfirmFragment.this.token));
                        // Returning true cancels the original navigation, since the copy with the
                        // token has already been requested.
                        return true;
                    }
                    // The marker URL itself is never loaded; instead the activity closes with
                    // RESULT_OK.
                    AccountMergeConfirmFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    AccountMergeConfirmFragment.this.getActivity().finish();
                    return true;
                }
            });
            this.webView.loadUrl(appendToken(this.jumpUrl, this.token));
        }
    }

    /**
     * Compares hosts without regard to case. Returns false when there is no start URL or when the
     * given URL has no host.
     */
    private boolean isJumpUrlHost(String url) {
        if (TextUtils.isEmpty(this.jumpUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String jumpHost = Uri.parse(this.jumpUrl).getHost();
        return host != null && host.equalsIgnoreCase(jumpHost);
    }

    private String appendToken(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, 11388, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, 11388, new Class[]{String.class, String.class}, String.class);
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // Appends with & when a query already exists and with ? otherwise. For example, with
            // token t, /confirm?x=1 gives /confirm?x=1&token=t and /confirm gives
            // /confirm?token=t, while an empty input gives an empty string.
            return str + (str.contains("?") ? "&token=" + str2 : "?token=" + str2);
        }
    }

    /**
     * Returns true only when it stepped back in the page history, which tells the caller that the
     * back press was used up.
     */
    public final boolean goBackInWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11389, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11389, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.webView == null || !this.webView.canGoBack()) {
            return false;
        } else {
            this.webView.goBack();
            return true;
        }
    }
}
