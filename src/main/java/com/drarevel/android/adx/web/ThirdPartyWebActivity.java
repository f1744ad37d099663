/*
 * Hosts ThirdPartyWebFragment for the URL found in the "url" query parameter of the launch
 * intent's data, and replaces the support action bar's content with a CustomActionBar. onCreate
 * logs a page view, sets the empty layout, builds the bar and adds the fragment into
 * content_layout. After that, the fragment reports the title, share data and button visibility
 * through Callback2, and taps on the bar come back through ActionBarListener. Back presses and the
 * home button go to the fragment's goBack while it is added, close finishes the activity, and
 * share forwards the last share info received. Most overrides defer to PatchProxy first when a
 * patch is installed.
 */
package com.drarevel.android.adx.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.ThridPartyShareInfo;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThirdPartyWebActivity extends AppCompatActivity implements ThirdPartyWebFragment.Callback2, ActionBarListener {
    /**
     * Null when there is no support action bar or onCreate returned early; every use checks it for
     * null.
     */
    public CustomActionBar actionBarView;

    /**
     * The last share info reported by the fragment; onShareClicked does nothing while it is null.
     */
    public ThridPartyShareInfo shareInfo;
    /**
     * Stays null if onCreate returns early, so every use checks both null and isAdded.
     */
    public ThirdPartyWebFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,15116179)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this, changeQuickRedirect,15116179);
            return;
        }

        super.onCreate(savedInstanceState);
        // The page-view event is sent before the intent is checked, so it fires even when no page
        // is shown.
        ServiceLoaderFacade.load(this,IAnalyseClient.class)
                .advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_zl4tucgc").setLegacyEventName("view").build());
        setContentView(R.layout.drarevel_adx_activity_empty);

        Intent intent = getIntent();
        // With no intent data, or, a few steps later, an empty url parameter, onCreate stops here:
        // the activity keeps the empty layout with no fragment and no custom bar, and back then
        // falls through to the default behaviour.
        if (intent == null || intent.getData() == null) {
            return;
        }

        String urlStr = intent.getData().getQueryParameter("url");
        // The interception extras reach the fragment only when shouldIntercept is true; with
        // false, shouldInterceptUrl and interceptJumpScheme are read but ignored.
        boolean shouldIntercept = intent.getBooleanExtra("shouldIntercept",false);
        String shouldInterceptUrl = intent.getStringExtra("shouldInterceptUrl");
        String interceptUrl = intent.getStringExtra("interceptJumpScheme");
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        // getSupportActionBar returns null when the theme has no action bar; createActionBarView
        // then returns null, and later title and button updates are skipped.
        actionBarView = createActionBarView(this, this, getSupportActionBar(), "");
        if(shouldIntercept){
            fragment = ThirdPartyWebFragment.newInstance(urlStr, "",shouldIntercept,shouldInterceptUrl,interceptUrl);
        }else {
            fragment= ThirdPartyWebFragment.newInstance(urlStr, "");
        }
        // The fragment is placed in content_layout of drarevel_adx_activity_empty.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,5324318)){
            PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,5324318);
            return;
        }

        // While the fragment is attached, back always goes to goBack and never to super, so
        // whether the page can be left depends on goBack.
        if (fragment != null && fragment.isAdded()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHomeClicked() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,305513)){
            PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,305513);
            return;
        }

        // Unlike back, the home button does nothing when the fragment is not added.
        if (fragment != null && fragment.isAdded()) {
            fragment.goBack();
        }
    }

    @Override
    public void onCloseClicked() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,8570274)){
            PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,8570274);
            return;
        }

        // Close finishes at once without calling goBack.
        finish();
    }


    @Override
    public void onShareClicked() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,5182879)){
            PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,5182879);
            return;
        }

        // Share needs an attached fragment and share info already delivered through
        // onShareInfoLoaded; a tap before that is ignored.
        if (fragment != null && fragment.isAdded() && shareInfo != null) {
            fragment.share(shareInfo);
        }
    }

    /**
     * The fragment's back-visibility request toggles the bar's close view, not the home image.
     */
    @Override
    public void setBackVisibility(int visibility) {
        if(PatchProxy.isSupport(new Object[]{visibility},this,changeQuickRedirect,8355267)){
            PatchProxy.accessDispatch(new Object[]{visibility},this, changeQuickRedirect,8355267);
            return;
        }

        if (actionBarView != null) {
            actionBarView.setCloseBottonVisibility(visibility);
        }
    }

    /**
     * Toggles the action image whose tap leads to onShareClicked.
     */
    @Override
    public void setShareVisibility(int visibility) {
        if(PatchProxy.isSupport(new Object[]{visibility},this,changeQuickRedirect,894268)){
            PatchProxy.accessDispatch(new Object[]{visibility},this, changeQuickRedirect,894268);
            return;
        }

        if (actionBarView != null) {
            actionBarView.setActionButtonVisibility(visibility);
        }
    }


    /**
     * Loading progress from the fragment is not shown.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onTitleReceived(String title) {
        if(PatchProxy.isSupport(new Object[]{title},this,changeQuickRedirect,9807384)){
            PatchProxy.accessDispatch(new Object[]{title},this, changeQuickRedirect,9807384);
            return;
        }

        if (actionBarView != null) {
            actionBarView.setTitle(title);
        }
    }

    /**
     * Replaces any earlier info; passing null turns sharing off again.
     */
    @Override
    public void onShareInfoLoaded(ThridPartyShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Hides the stock home, up and title displays and enables custom view mode, which the action
     * bar needs before it shows the installed custom view; returns null without a support action
     * bar.
     */
    private CustomActionBar createActionBarView(Context context, ActionBarListener listener, ActionBar actionBar, CharSequence titleText) {
        if(PatchProxy.isSupport(new Object[]{context,listener,actionBar,titleText},this,changeQuickRedirect,8849358)){
            return (CustomActionBar) PatchProxy.accessDispatch(new Object[]{context, listener, actionBar, titleText}, this,changeQuickRedirect, 8849358);
        }

        if (actionBar == null) {
            return null;
        }
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        CustomActionBar customBar = new CustomActionBar(context, null, 0);
        customBar.setCustomActionBarEvent(listener);

        actionBar.setCustomView(customBar);
        return customBar;
    }
}
