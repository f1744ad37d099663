/*
 * Frameless dialog form of YodaConfirmFragment, used to recover from sign-up errors.
 * handleYodaError looks for an ApiException with code 121048 or 121060 and a non-empty data field,
 * puts that data into a YodaConfirmDialog as the page to load, and adds the dialog to the
 * activity. When the dialog's resultObservable yields codes, verifyWithCallback and
 * submitSignUpInfo send them to VerifyApi.signUpInfo with the region, the area code and flag 4. If
 * resultObservable errors, the returned stream just completes empty. Any other error comes back
 * unchanged as Observable.error.
 */
package com.meituan.passport;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.passport.api.VerifyApi;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.BaseResult;
import com.meituan.passport.pojo.YodaConfirmData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class YodaConfirmDialog extends YodaConfirmFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so only handleYodaError creates the dialog. The data goes into the arguments bundle
     * under confirm_data, which a fragment keeps across recreation.
     */
    private static YodaConfirmDialog newInstance(YodaConfirmData confirmData) {
        if (PatchProxy.isSupport(new Object[]{confirmData}, null, changeQuickRedirect, true, 11684, new Class[]{YodaConfirmData.class}, YodaConfirmDialog.class)) {
            return (YodaConfirmDialog) PatchProxy.accessDispatch(new Object[]{confirmData}, null, changeQuickRedirect, true, 11684, new Class[]{YodaConfirmData.class}, YodaConfirmDialog.class);
        }
        Bundle args = new Bundle();
        args.putParcelable("confirm_data", confirmData);
        YodaConfirmDialog dialog = new YodaConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11685, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11685, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // No frame and the web-dialog theme, so only the layout from onCreateView shows.
        // toastPending is set after super.onCreate, so this value is the one left in place.
        setStyle(STYLE_NO_FRAME, R.style.PassportBase_WebDialog);
        toastPending = false;
    }

    @Override
    public final WebView setupWebView(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 11686, new Class[]{View.class}, WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, 11686, new Class[]{View.class}, WebView.class);
        }
        // Keeps the superclass's setup and only hides both scrollbars.
        WebView webView = super.setupWebView(root);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11687, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11687, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        FrameLayout decor = new FrameLayout(getActivity());
        WebView webView = new SafeWebView(getActivity());
        webView.setId(R.id.webview);
        // The frame is at least 198 dp tall whatever the page asks for. At density 2.0 that is
        // (int)(2.0 * 198) = 396 pixels, and at 1.5 it is 297. The web view fills the frame and
        // keeps the webview id, so it can be looked up by id.
        final float density = getResources().getDisplayMetrics().density;
        decor.setMinimumHeight((int) (density * 198));
        decor.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return decor;
    }

    @Override
    public final void postConfirmRequest(WebView webview) {
        if (PatchProxy.isSupport(new Object[]{webview}, this, changeQuickRedirect, false, 11688, new Class[]{WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webview}, this, changeQuickRedirect, false, 11688, new Class[]{WebView.class}, Void.TYPE);
            return;
        }
        // Appends with &, so jumpUrl is expected to carry a query string already: a jumpUrl ending
        // ?a=1 becomes ?a=1&forceCallback=true&succCallbackUrl= followed by the callback address.
        // Uri.encode escapes the address's : and / characters so it stays a single parameter
        // value.
        webview.loadUrl(confirmData.jumpUrl + "&forceCallback=true&succCallbackUrl=" + Uri.encode(confirmData.succCallbackUrl));
    }

    public static Observable<BaseResult> handleYodaError(final Throwable error, final String region, final String areaCode, final FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{error, region, areaCode, new Integer(4), activity}, null, changeQuickRedirect, true, 11689, new Class[]{Throwable.class, String.class, String.class, Integer.TYPE, FragmentActivity.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{error, region, areaCode, new Integer(4), activity}, null, changeQuickRedirect, true, 11689, new Class[]{Throwable.class, String.class, String.class, Integer.TYPE, FragmentActivity.class}, Observable.class);
        }
        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            // these codes come with a confirmation page that has to be shown first
            if ((apiError.code == 121048 || apiError.code == 121060) && !TextUtils.isEmpty(apiError.data)) {

                YodaConfirmData data = new YodaConfirmData();
                // Only jumpUrl comes from the error; the success callback address is the same for
                // both codes.
                data.jumpUrl = apiError.data;
                data.succCallbackUrl = "https://verify.host.example/signup/success";

                if (TextUtils.isEmpty(data.jumpUrl)) return Observable.error(error);
                final YodaConfirmDialog dialog = YodaConfirmDialog.newInstance(data);
                // commitAllowingStateLoss adds the dialog even after the activity has saved its
                // state, instead of throwing. The cost is that the add can be lost if the activity
                // is restored.
                activity.getSupportFragmentManager().beginTransaction().add(dialog, "yoda").commitAllowingStateLoss();
                final VerifyApi verifyApi = PassportPlugins.getInstance().getRestAdapterHook().create(VerifyApi.class);
                // signUpInfo is called only when the dialog emits codes, once for each set of
                // codes through flatMap, with the flag fixed at 4.
                return dialog.resultObservable().onErrorResumeNext(throwable -> emptyResult2(throwable)).flatMap(codes -> verifyWithCallback(verifyApi, region, areaCode, 4, (YodaConfirmFragment.YodaCodes) codes));
            }
        }
        return Observable.error(error);
    }

    /**
     * Swallows any error from the dialog, whatever its type, and completes without a value, so the
     * caller sees neither a result nor the error.
     */
    static Observable emptyResult2(Throwable throwable) {
        return PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 11692, new Class[]{Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 11692, new Class[]{Throwable.class}, Observable.class) : Observable.empty();
    }

    static Observable verifyWithCallback(VerifyApi verifyApi, String region, String areaCode, int flag, YodaConfirmFragment.YodaCodes yodaCodes) {
        if (PatchProxy.isSupport(new Object[]{verifyApi, region, areaCode, new Integer(flag), yodaCodes}, null, changeQuickRedirect, true, 11690, new Class[]{VerifyApi.class, String.class, String.class, Integer.TYPE, YodaConfirmFragment.YodaCodes.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{verifyApi, region, areaCode, new Integer(flag), yodaCodes}, null, changeQuickRedirect, true, 11690, new Class[]{VerifyApi.class, String.class, String.class, Integer.TYPE, YodaConfirmFragment.YodaCodes.class}, Observable.class);
        }
        // The confirm page's two codes become requestCode and responseCode, in that order.
        return submitSignUpInfo(verifyApi, region, areaCode, flag, yodaCodes.requestCode, yodaCodes.responseCode);
    }

    /**
     * Passes the arguments straight to VerifyApi.signUpInfo in the same order and returns its
     * Observable unchanged.
     */
    static Observable submitSignUpInfo(VerifyApi verifyApi, String region, String areaCode, int flag, String requestCode, String responseCode) {
        if (PatchProxy.isSupport(new Object[]{verifyApi, region, areaCode, new Integer(flag), requestCode, responseCode}, null, changeQuickRedirect, true, 11691, new Class[]{VerifyApi.class, String.class, String.class, Integer.TYPE, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{verifyApi, region, areaCode, new Integer(flag), requestCode, responseCode}, null, changeQuickRedirect, true, 11691, new Class[]{VerifyApi.class, String.class, String.class, Integer.TYPE, String.class, String.class}, Observable.class);
        }
        return verifyApi.signUpInfo(region, areaCode, flag, requestCode, responseCode);
    }
}
