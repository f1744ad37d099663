/*
 * Shows the stored recommended accounts that pass RecommendHelper.shouldShowRecommendLogin as a
 * non-scrolling list, and for each tapped row either logs in or removes that account. initViews
 * filters the accounts and falls back to normal login when none remain. Otherwise it builds the
 * adapter, whose callback stores the bean and login mode on the base class and then starts login
 * or opens a removal dialog. The adapter, i18nManager and otherLoginTypeView2 are created in
 * initViews and read later by setLoginEnabled, showOauthDrawable and onDestroy, so those methods
 * depend on initViews having run first.
 */
package com.meituan.passport.login.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.i18n.I18nResourceManager;
import com.meituan.passport.i18n.TranslationItem;
import com.meituan.passport.login.DynamicPageType;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条直登记录页面
 */
public class MultipleRecommendFragment extends RecommendLoginFragment {

    /**
     * Checked at the top of each method here: when PatchProxy.isSupport reports a replacement
     * through this field, accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at -999 from the constructor. showOauthDrawable overwrites it with the adapter's
     * findLoginUserId result, and onResume compares it with -999 to pick the channel value it
     * reports.
     */
    public int selectedIndex;

    /**
     * Null until initRecyclerView runs, and still null when initViews returns early because the
     * filtered account list is empty.
     */
    public RecommendAccountAdapter adapter;

    public I18nResourceManager i18nManager;

    public TextView otherLoginTypeView2;

    public MultipleRecommendFragment() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 9225327)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 9225327);
            return;
        }
        // Initial value that onResume tests against; it stays -999 if showOauthDrawable is never
        // reached.
        selectedIndex = -999;
    }

    /**
     * Static accessor for the adapter field; it returns null before initRecyclerView has run.
     */
    public static RecommendAccountAdapter getAdapter(MultipleRecommendFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Sets the adapter's delete mode and updates the surrounding views to match. true hides the
     * other-login entry and makes the agreement text invisible while keeping its space. false
     * shows the entry, and shows the agreement only when CommonHornUtils.isRecommendShowAgreement
     * allows it; otherwise the agreement's visibility is left unchanged. otherLoginTypeView2 and
     * privacyAgreementView are not null-checked, so this must run after initViews.
     */
    public final void setLoginEnabled(boolean loginEnabled) {
        // The boolean is passed to the patch arguments as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{loginEnabled ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, 7608993)) {
            PatchProxy.accessDispatch(new Object[]{loginEnabled ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, 7608993);
            return;
        }
        // The adapter is absent when no account passed the filter, and then only the views are
        // toggled.
        if (null != adapter) {
            adapter.setDeleteMode(loginEnabled, true);
        }
        if (loginEnabled) {
            otherLoginTypeView2.setVisibility(View.GONE);
            privacyAgreementView.setVisibility(View.INVISIBLE);
        } else {
            if (CommonHornUtils.isRecommendShowAgreement()) {
                privacyAgreementView.setVisibility(View.VISIBLE);
            }
            otherLoginTypeView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_multiple_fragment_recommend;
    }


    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState},
                this, changeQuickRedirect, 9280369)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState},
                    this, changeQuickRedirect, 9280369);
            return;
        }
        // The views and i18nManager are set before bindPasswordWatcher and initRecyclerView.
        // bindPasswordWatcher returns early on a null manager, and initRecyclerView hands the
        // manager to the adapter.
        otherLoginTypeView2 = view.findViewById(R.id.layout_other_login_type);
        privacyAgreementView = (TextView) view.findViewById(R.id.privacy_agreement_message);
        i18nManager = new I18nResourceManager(view, "MultipleRecommendFragment");
        bindPasswordWatcher();
        List<RecommendBean> recommendBeans = bindRecommendData();

        // With no displayable account, the page hands off to normal login and skips the list
        // setup, so adapter stays null.
        if (Utils.isEmpty(recommendBeans)) {
            RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
            return;
        }
        logAccountView();
        initRecyclerView(view, recommendBeans);
        // showOauthDrawable reads the adapter, so it must follow initRecyclerView.
        showOauthDrawable();
    }

    /**
     * Returns, in their original order, the recommended users for which
     * shouldShowRecommendLogin(bean, true) holds; the manager's own list is not modified. An empty
     * result makes initViews fall back to normal login.
     */
    private List<RecommendBean> bindRecommendData() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 12377232)) {
            return (List<RecommendBean>) PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 12377232);
        }
        List<RecommendBean> recommendBeans = RecommendUserManager.getInstance().getRecommendUsers();
        List<RecommendBean> newRecommendBeans = new ArrayList<>();
        for (RecommendBean recommendBean : recommendBeans) {
            if (RecommendHelper.getInstance().
                    shouldShowRecommendLogin(recommendBean, true)) {
                newRecommendBeans.add(recommendBean);
            }
        }
        return newRecommendBeans;
    }

    /**
     * Stores the adapter's findLoginUserId result in selectedIndex and refreshes the term text for
     * it. Without an adapter, the current selectedIndex is used, which is -999 at first.
     */
    private void showOauthDrawable() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 14156943)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 14156943);
            return;
        }
        if (adapter != null) {
            selectedIndex = adapter.findLoginUserId();
        }
        updateTermText(selectedIndex);
    }

    private void initRecyclerView(View parent, List<RecommendBean> recommendBeans) {
        if (PatchProxy.isSupport(new Object[]{parent, recommendBeans},
                this, changeQuickRedirect, 9899469)) {
            PatchProxy.accessDispatch(new Object[]{parent, recommendBeans},
                    this, changeQuickRedirect, 9899469);
            return;
        }
        RecyclerView recyclerView = parent.findViewById(R.id.passport_recommend_recyclerView);
        // This layout manager turns off vertical scrolling for the list itself.
        recyclerView.setLayoutManager(new NonScrollableLayoutManager(getContext()));
        // The callback receives the tapped position, a type, the bean and the login mode. Type 1
        // logs in with that account; any other type asks whether to remove it.
        recyclerView.setAdapter(adapter = new RecommendAccountAdapter(recommendBeans,
                (position, type, recommendBean, finalMode) -> {
                    FragmentActivity activity = getActivity();
                    // Ignores taps that carry no bean or that arrive after the fragment has lost
                    // its activity, since both the login and the dialog need one.
                    if (null == recommendBean || null == activity) {
                        return;
                    }
                    // The bean and mode are stored first so that loginMode, read by the branches
                    // below, reflects this tap.
                    setRecommendBean(recommendBean);
                    setLoginMode(finalMode);
                    if (type == 1) {
                        // Mode 100 does not log in here. It reports the click and opens the
                        // RecommendLogin page with the bean and a from-multi flag, returning
                        // before any presenter is created.
                        if (loginMode == 100) {
                            LoginMonitor.reportLoginBtn(RecommendUserManager.getInstance().getChannelName(loginMode), "点击");
                            LoginTracker.getInstance().reportLoginClick(getActivity(), true, "-999");
                            LoginTracker.getInstance().reportLoginAction(getActivity(), "-999", "login");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("key.bundle.bean", recommendBean);
                            bundle.putBoolean("key.bundle.from.multi", true);
                            Utils.jumpToPage(getActivity(), DynamicPageType.RecommendLogin.getType(), bundle);
                            return;
                        } else if (loginMode == 600 || loginMode == 700) {
                            // Modes 600 and 700 load their oauth item first, then continue to the
                            // shared presenter creation and login call used by every mode except
                            // 100.
                            loadOauthItem(loginMode);
                        }
                        createLoginPresenter();
                        onLoginClick();
                    } else {
                        // Any type other than 1 opens a removal dialog. Its display and both
                        // button clicks are tracked under the tag derived from loginMode.
                        final String cancelText = getString(R.string.passport_cancel);
                        final String confirmText = getString(R.string.passport_confirm);
                        final String title = "确定移除此登录记录吗？";
                        final int buttonStyle = R.layout.passport_fragment_privacy_agreement_dialog;
                        String tag = LoginTracker.getInstance().getTag(loginMode);
                        LoginTracker.getInstance().reportDialogShow(getActivity(), tag);
                        ConfirmDialog confirmDialog = ConfirmDialog.
                                ConfirmDialogBuilder.
                                create().
                                setTitle(title).
                                setShowTitle(true).
                                setNegativeText(cancelText).
                                setNegativeListener(v -> LoginTracker.getInstance().reportDialogClick(getActivity(), cancelText, tag)).
                                setPositiveText(confirmText).
                                setPositiveListener(v -> {
                                    // Deletes the user from the stored recommendations and drops
                                    // the row at the position captured when it was tapped. If the
                                    // list is now empty, it goes to normal login. If rows remain
                                    // and finalMode is a special status code, the term text is
                                    // reset with -999 and the agreement is hidden. The toast shows
                                    // in both cases.
                                    LoginTracker.getInstance().reportDialogClick(getActivity(), confirmText, tag);
                                    RecommendUserManager.getInstance().deleteRecommendUser(recommendBean.userId);
                                    adapter.removeItem(position);
                                    if (adapter.getItemCount() == 0) {
                                        RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
                                    } else if (LoginUtils.isSpecialStatusCode(finalMode)) {
                                        updateTermText(-999);
                                        privacyAgreementView.setVisibility(View.INVISIBLE);
                                    }
                                    ToastUtils.showToast(MultipleRecommendFragment.this, getActivity(), "移除成功");
                                }).
                                setButtonStyle(2).
                                setLayoutRes(buttonStyle).
                                setCustomLayoutEnabled(true).
                                build();
                        // Back presses and outside taps do not dismiss the dialog, so it closes
                        // only through its two buttons.
                        confirmDialog.setCancelable(false);
                        confirmDialog.show(activity.getSupportFragmentManager(), "managerDialog");
                    }
                }, i18nManager));
        // Adds a gap above every row except the first. For position 0 the rect keeps the value the
        // superclass set; each later row gets a top offset of 42.3dp, converted to pixels by
        // Utils.dip2px.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = Utils.dip2px(getContext(), 42.3f);
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 3439768)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 3439768);
            return;
        }
        super.onResume();
        // The channel id comes from the configured login channel, or is an empty string when no
        // channel is set.
        String channel = PassportConfig2.getInstance().getLoginChannel() != null
                ? PassportConfig2.getInstance().getLoginChannel().getId() : "";
        // Once selectedIndex is no longer -999, the page view reports the channel parsed as an
        // int: an id of "12" gives 12, and a non-numeric id gives -999. Otherwise -999 is reported
        // directly.
        if (selectedIndex != -999) {
            LoginTracker.getInstance().reportPageView(getActivity(), LoginTracker.RECOMMEND_PAGE,
                    SafeParser.parseIntOrDefault(channel, -999));
        } else {
            LoginTracker.getInstance().reportPageView(getActivity(), LoginTracker.RECOMMEND_PAGE, -999);
        }
    }

    /**
     * Makes otherLoginTypeView2 leave this page. A tap reports the click, resets the tracker
     * session, jumps to normal login, and reports the switch under the channel name for the
     * current loginMode.
     */
    private void logAccountView() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 6841183)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 6841183);
            return;
        }
        otherLoginTypeView2.setOnClickListener(view -> {
            LoginTracker.getInstance().reportOtherLoginClick(getActivity(), true);
            LoginTracker.SessionReset.reset();
            RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
            LoginMonitor.reportSwitchLoginTypeBtn(RecommendUserManager.getInstance().getChannelName(loginMode), "登录其他账号");
        });
    }

    /**
     * LinearLayoutManager for the recommended-account list; it never scrolls vertically.
     */
    public static class NonScrollableLayoutManager extends LinearLayoutManager {

        public static ChangeQuickRedirect changeQuickRedirect;

        public NonScrollableLayoutManager(Context context) {
            // super must be the first call in a constructor, so the patch check comes after it.
            // Nothing follows the dispatch, so no return is needed.
            super(context);
            if (PatchProxy.isSupport(new Object[]{context},
                    this, changeQuickRedirect, 12714413)) {
                PatchProxy.accessDispatch(new Object[]{context},
                        this, changeQuickRedirect, 12714413);
            }
        }

        @Override
        public final boolean canScrollVertically() {
            // Returning false stops the RecyclerView from scrolling its rows vertically.
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 4378661)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 4378661);
            return;
        }
        super.onDestroy();
        // i18nManager is null when initViews never ran, which is why it is checked before release.
        if (i18nManager != null) {
            i18nManager.release();
        }
    }

    /**
     * Registers two view-to-string pairs with i18nManager: the other-login entry and the title.
     * Does nothing when there is no manager, so it must be called after the manager is created in
     * initViews.
     */
    private void bindPasswordWatcher() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 11413033)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 11413033);
            return;
        }
        if (null == i18nManager) {
            return;
        }
        TranslationItem[] translationItems = new TranslationItem[]{
                new TranslationItem(R.id.layout_other_login_type,
                        R.string.passport_recommend_login_other_login_methods),
                new TranslationItem(R.id.multiple_recommend_title,
                        R.string.passport_welcome_login)
        };
        i18nManager.registerItems(translationItems);
    }
}
