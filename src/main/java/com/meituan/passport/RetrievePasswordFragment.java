/*
 * Runs password retrieval inside a web view. onViewCreated asks the UUID hook for an id,
 * buildRiskResetUrl turns it into the reset page address, and the web view loads it. If the lookup
 * fails, ErrorTipDialog is shown instead, and cancelling it pops the back stack. Every page start
 * is pushed into a PublishSubject; when a started URL passes isRiskResetSuccess, openResetPassword
 * reads the user from it and swaps this screen for ResetPasswordFragment. Each method first offers
 * its call to PatchProxy and runs its own body only when no redirect handles it.
 */
package com.meituan.passport;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.plugins.AppInfoHook;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Notification;
import rx.Observable;
import rx.subjects.PublishSubject;

public class RetrievePasswordFragment extends RxFragment {
    /**
     * Read by the static and instance guards of this class; the nested classes declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the address with three query parameters: content holds JSON with method riskreset and
     * a params object, f is android, and utm_term is the app's term as a string. Example: uuid abc
     * gives content
     * {"method":"riskreset","params":{"platform":4,"partner":1,"uuid":"abc","os":"android"}},
     * which appendQueryParameter percent-encodes.
     */
    static String buildRiskResetUrl(final String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, null, changeQuickRedirect, true, 10865, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uuid}, null, changeQuickRedirect, true, 10865, new Class[]{String.class}, String.class);
        }
        AppInfoHook appInfoHook = PassportPlugins.getInstance().getAppInfoHook();
        Uri.Builder builder = Uri.parse("https://i.host.example/platform/webview").buildUpon();
        JsonObject json = new JsonObject();
        JsonObject param = new JsonObject();
        param.addProperty("platform", 4);
        param.addProperty("partner", 1);
        param.addProperty("uuid", uuid);
        param.addProperty("os", "android");
        json.addProperty("method", "riskreset");
        json.add("params", param);
        builder.appendQueryParameter("content", new Gson().toJson(json));
        builder.appendQueryParameter("f", "android");
        builder.appendQueryParameter("utm_term", String.valueOf(appInfoHook.getUtmTerm()));
        return builder.toString();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10866, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10866, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The web view is built in code rather than inflated, and this id is what lets
        // onViewCreated find it again with findViewById.
        WebView webview = new SafeWebView(container.getContext());
        webview.setId(R.id.webview);
        return webview;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10867, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10867, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.passport_retrieve_password);
        // Carries the URL of every page start to the success check below; it is local to this
        // call, so each created view gets its own stream.
        final PublishSubject subject = PublishSubject.create();
        final WebView webview = (WebView) view.findViewById(R.id.webview);
        // JavaScript is on for the reset pages; caching, saved passwords and saved form data are
        // off, and the overview and wide-viewport settings fit the page width to the screen.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setSaveFormData(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 10785, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 10785, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                } else {
                    // Pushed as soon as a page begins loading, so the success page is detected
                    // without waiting for it to finish.
                    subject.onNext(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 10786, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 10786, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                }
                // Only http and https stay in the web view (return false). Any other scheme,
                // including a URL with no scheme since getScheme then gives null, is sent out as
                // an ACTION_VIEW intent and the web view is told not to load it (return true).
                final Uri uri = Uri.parse(url);
                final String scheme = uri.getScheme();
                if (! "http".equalsIgnoreCase(scheme) && ! "https".equalsIgnoreCase(scheme)) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The browsable category plus the cleared component and selector leave the
                        // intent to resolve like a link tapped in a browser. If no app takes it or
                        // the start fails, the exception is dropped and nothing happens.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }
        });
        // once the success page of the reset flow starts loading, continue with the new password
        subject.filter(url -> isRiskResetSuccess((String) url)).compose(bindToLifecycle()).subscribe(url -> openResetPassword((String) url));
        // the uuid becomes the reset page url; a failure shows a tip instead
        final Observable uuid = PassportPlugins.getInstance().getUUIDHook().getUuid().map(id -> buildRiskResetUrl(id)).materialize().cache();
        // lifecycleTransformer holds the load until the fragment is started and delivers it on the
        // main thread, where the web view has to be called.
        uuid.filter(notification -> ((Notification) notification).isOnNext()).map(notification -> ((Notification) notification).getValue()).compose(this.lifecycleTransformer()).subscribe(url -> webview.loadUrl((String) url));

        // createErrorTip ignores the error itself, so every failure shows the same message.
        uuid.filter(notification -> ((Notification) notification).isOnError()).map(notification -> createErrorTip((Notification) notification)).compose(this.lifecycleTransformer()).subscribe(dialog -> showErrorTip((ErrorTipDialog) dialog));
    }

    /**
     * Returns false for null; otherwise it is a plain substring match, so the marker may sit
     * anywhere in the URL, for example with more query parameters after it.
     */
    static Boolean isRiskResetSuccess(final String url) {
        return PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 10871, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 10871, new Class[]{String.class}, Boolean.class) : Boolean.valueOf(url != null && url.contains("https://i.host.example/platform/webview/ok?method=riskreset&status=0"));
    }

    /**
     * Receives the started URL that passed isRiskResetSuccess. The pop is queued before the
     * replace is committed, and the fragment manager runs them in that order, so this web page's
     * entry is gone before the reset screen is added.
     */
    final void openResetPassword(final String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 10870, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 10870, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Takes the value after "user=" up to the next "&" or the end of the url. Example: "ok?user=bob&s=1" has "user"
        // at 3 and "&" at 11, so user is substring(8, 11) = "bob". A match at index 0 is ignored.
        final int startIndex = result.indexOf("user");
        if (startIndex > 0) {
            final int endIndex = result.indexOf("&", startIndex) < 0 ? result.length() : result.indexOf("&", startIndex);
            // Keeps the substring bounds valid. With "user" at the very end, startIndex + 5 passes
            // the length and nothing opens; "user=" at the end gives an empty user. The character
            // after "user" is skipped without being checked.
            if (endIndex >= startIndex + 5) {
                final String user = result.substring(startIndex + 5, endIndex);
                getFragmentManager().popBackStack();
                final androidx.fragment.app.Fragment fragment = new ResetPasswordFragment();
                final Bundle args = new Bundle();
                args.putString("user", user);
                args.putInt("resetpasswordType", 0);
                fragment.setArguments(args);
                // The replace is put on the back stack under resetPassword, so back reverses it.
                getFragmentManager().beginTransaction().replace(R.id.activity_container, fragment).addToBackStack("resetPassword").commit();
            }
        }
    }

    /**
     * Shown under the tag tips through this fragment's manager, which is also the manager whose
     * back stack ErrorTipDialog pops on cancel.
     */
    final void showErrorTip(final ErrorTipDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 10868, new Class[]{ErrorTipDialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 10868, new Class[]{ErrorTipDialog.class}, Void.TYPE);
        } else {
            dialog.show(getFragmentManager(), "tips");
        }
    }

    /**
     * Creates a fresh dialog for each error; the notification is not read.
     */
    static ErrorTipDialog createErrorTip(final Notification event) {
        return PatchProxy.isSupport(new Object[]{event}, null, changeQuickRedirect, true, 10869, new Class[]{Notification.class}, ErrorTipDialog.class) ? (ErrorTipDialog) PatchProxy.accessDispatch(new Object[]{event}, null, changeQuickRedirect, true, 10869, new Class[]{Notification.class}, ErrorTipDialog.class) : new ErrorTipDialog();
    }

    /**
     * Tip shown when the UUID lookup fails. Its only button is the known button, and any cancel,
     * from that button or otherwise, leaves the retrieve-password screen through onCancel.
     */
    public static class ErrorTipDialog extends AlertDialogFragment.SimpleTipsWithKnownButton {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void buildDialog(final AlertDialog.Builder builder) {
            if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, 11418, new Class[]{AlertDialog.Builder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, 11418, new Class[]{AlertDialog.Builder.class}, Void.TYPE);
            } else {
                // super.buildDialog runs first, so the button and message set afterwards replace
                // anything the base dialog set for them.
                super.buildDialog(builder);
                builder.setPositiveButton(R.string.passport_known, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 11043, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 11043, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            // Calls cancel rather than dismiss, so that onCancel below runs and
                            // pops the back stack.
                            dialog.cancel();
                        }
                    }
                }).setMessage(R.string.passport_tips_io_error);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 11419, new Class[]{DialogInterface.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 11419, new Class[]{DialogInterface.class}, Void.TYPE);
            } else {
                // Pops the top entry of the manager the dialog was shown in, leaving the screen
                // whose page could not be loaded.
                getFragmentManager().popBackStack();
            }
        }
    }
}
