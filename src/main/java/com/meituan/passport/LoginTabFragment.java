/*
 * Builds a tabbed login screen: a ViewPager filled by the inner TabAdapter, a RadioGroup kept in
 * step with the pager, a zone of third-party sign-in buttons, and a popup listing single-sign-on
 * accounts. onCreate fills tabTypes, which maps each page position to a login type (0 for the
 * password page, 1 for the dynamic-login page), before the adapter, titles or start page read it.
 * An OAuth icon click launches the hook's login intent, whose parsed result returns through
 * onActivityResult into oauthResultSubject and becomes a connect request. A click on an SSO
 * account runs a similar shareLogin request. Both requests are materialized into Notification
 * streams that drive a progress dialog and error tip dialogs, and on success they store the user
 * and finish the activity with RESULT_OK.
 */
package com.meituan.passport;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.passport.accountmerge.AccountMergeHelper;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.callback.AccountChangeListener;
import com.meituan.passport.callback.MobileAware;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.AnalysisHook;
import com.meituan.passport.plugins.OAuthHook;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.sso.SSOInfo;
import com.meituan.passport.sso.SsoLoader;
import com.meituan.passport.sso.SsoPopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.passport.utils.Utils;

import rx.Notification;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class LoginTabFragment extends RxFragment
    implements ViewPager.OnPageChangeListener, AccountChangeListener {

  private ViewPager viewPager;
  private TabAdapter tabAdapter;
  private RadioGroup tabGroup;
  /**
   * Current pager position. It is saved in onSaveInstanceState and restored in onCreate; on a
   * fresh start it is derived from startTab through getTabPosition.
   */
  private int loginTabPosition;
  /**
   * Key is the page position and value is the login type; its size is the page count the adapter
   * reports.
   */
  private SparseArray<Integer> tabTypes = new SparseArray<>();//order for tabs
  /*
   * SSO popup window dismiss or visible status,user trigger is true,background close is false
   */
  private boolean ssoPopupDismissed = true;
  /**
   * Set by onPageSelected and combined with oauthZoneVisible in updateOAuthVisibility, so an SMS
   * state change cannot reveal the OAuth zone while page 1 is showing.
   */
  private boolean firstTabSelected = true;

  private LinearLayout oauthZone;
  /**
   * Last visibility pushed by the SmsupLoginFragment state subject; starts true, so page 0 shows
   * the zone until told otherwise.
   */
  private boolean oauthZoneVisible = true;
  /**
   * A login type read from the "startWith" argument, not a page position; getTabPosition converts
   * it.
   */
  private int startTab = 0;
  /**
   * Zero selects the fixed order in buildTabTypes and any other value selects the swapped order;
   * onCreate sets it to zero.
   */
  private int tabOrder = 0;

  /**
   * Fed by onActivityResult; setupOAuth flatMaps each value into a connect request. Being a
   * PublishSubject, it loses any value pushed before that subscription exists.
   */
  final PublishSubject<OAuthResult> oauthResultSubject = PublishSubject.create();
  private UserCenter userManager;
  private AccountApi accountApi;
  private OAuthHook oauthHook;
  private LoginTabHelper loginTabHelper;
  private SsoPopupWindow ssoPopup;
  private AnalysisHook analysisHook;
  private SsoLoader ssoLoader;
  /**
   * Subscription to the SmsupLoginFragment state stream. It is replaced each time the adapter
   * builds such a page and is released in onDestroy.
   */
  private Subscription stateSubscription;


  /**
   * startWithTab is a login type (0 password, 1 dynamic); onCreate turns it into a page position.
   */
  public static LoginTabFragment newInstance(int startWithTab) {
    Bundle args = new Bundle();
    LoginTabFragment fragment = new LoginTabFragment();
    args.putInt("startWith", startWithTab);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Forces start type 1. The adapter hands this fragment's own arguments to the type-1 page, so
   * "mobile" reaches that page too.
   */
  public static LoginTabFragment newInstanceForMobile(String mobile) {
    Bundle args = new Bundle();
    LoginTabFragment fragment = new LoginTabFragment();
    args.putString("mobile", mobile);
    args.putInt("startWith", 1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Retaining the instance keeps the fields, subjects and subscriptions alive across
    // configuration changes instead of rebuilding them.
    setRetainInstance(true);

    userManager = UserCenter.getInstance(getActivity());
    accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
    oauthHook = PassportPlugins.getInstance().getOAuthHook();
    analysisHook = PassportPlugins.getInstance().getAnalysisHook();

    PassportPlugins.getInstance().getLoginTabOrderHook();
    // With the fixed order, the password page sits at position 0 whenever both login types are
    // available.
    tabOrder = 0;

    loginTabHelper = LoginTabHelper.getInstance();

    if (getArguments() != null) {
      startTab = getArguments().getInt("startWith", 0);
    }
    // Must run before getTabPosition, which searches tabTypes; an empty map would always yield
    // position 0.
    buildTabTypes();

    // A restored position wins over startTab. Example: startTab 1 with both types gives position
    // 1, but when dynamic login is unavailable tabTypes is {0:0}, nothing matches type 1, and the
    // result is 0.
    if (savedInstanceState != null) {
      loginTabPosition = savedInstanceState.getInt("loginTabPosition", 0);
    } else {
      loginTabPosition = getTabPosition(startTab);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.passport_fragment_login_tab, parent, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getActivity().setTitle(R.string.passport_login);

    viewPager = (ViewPager) view.findViewById(R.id.login_viewpager);
    tabGroup = (RadioGroup) view.findViewById(R.id.login_tab);
    // Assigns oauthZone, which the onPageSelected call at the end of this method uses through
    // setOAuthZoneVisible.
    setupOAuth(view);
    tabAdapter = new TabAdapter(getChildFragmentManager(), getContext());
    viewPager.setAdapter(tabAdapter);
    viewPager.addOnPageChangeListener(this);
    // Installs the RadioGroup listener before onPageSelected checks a button, so that check also
    // drives onTabChecked, which sets the pager to the page it already shows.
    setupTabs();
    viewPager.setCurrentItem(loginTabPosition);
    // ViewPager不会主动触发初始页选中，所以手动触发一下
    onPageSelected(loginTabPosition);
  }

  /**
   * Runs on every start, so a popup closed by onStop can reappear, depending on ssoPopupDismissed.
   */
  @Override
  public void onStart() {
    super.onStart();
    //页面进入时popup展示
    if (PassportPlugins.getInstance().getLoginTabOrderHook().isSsoEnabled()) {
      showSsoPopup();
    }
  }


  //sso popup init and show action
  private void showSsoPopup() {
    if (ssoPopup == null) {
      ssoPopup = createSsoPopup();
    }

    if (ssoPopupDismissed) {
      //status is dismissed, keep popup hidden

      ssoPopup.dismiss();
    } else {
      if (ssoPopup.hasData()) {

        ssoPopup.showAtLocation(this.getView(), Gravity.BOTTOM, 0, 0);
        hideKeyboard();
        ssoPopupDismissed = false;
      } else {
        //       sso load account list
        ssoLoader = new SsoLoader(getContext());
        //sso list load
        ssoLoader
            .load()
            .observeOn(AndroidSchedulers.mainThread())
            .filter(LoginTabFragment::hasItems)
            .compose(this.<List<SSOInfo>>lifecycleTransformer())
            .subscribe(this::showSsoList);
      }
    }
  }

  /**
   * Null or empty lists return false, so an empty account list never opens the popup.
   */
  private static Boolean hasItems(List<SSOInfo> ssoInfoList) {
    return ssoInfoList != null && ssoInfoList.size() > 0;
  }

  /**
   * Sets the data, routes each non-null clicked account into loginWithSsoInfo, shows the popup at
   * the bottom of the fragment's root view, and clears the dismissed flag so dismissSsoPopup will
   * act on it. Each call adds a further subscription to itemClicks.
   */
  private void showSsoList(List<SSOInfo> ssoInfoList) {
    if (ssoPopup != null) {
      ssoPopup.setData(ssoInfoList);
      ssoPopup.update();
      Observable<SSOInfo> ssoClick = ssoPopup.itemClicks();
      ssoClick
          .observeOn(AndroidSchedulers.mainThread())
          .filter(LoginTabFragment::hasSsoInfo)
          .subscribe(this::handleSsoInfo);

      ssoPopup.showAtLocation(this.getView(), Gravity.BOTTOM, 0, 0);
      hideKeyboard();
      ssoPopupDismissed = false;
    }
  }


  private static Boolean hasSsoInfo(SSOInfo s) {
    return s != null;
  }

  private void handleSsoInfo(SSOInfo s) {
//    sso login with sso info
    loginWithSsoInfo(s);
  }

  /**
   * Assumes the RadioGroup has at least getCount children and labels each from getPageTitle. With
   * one login type the second button is INVISIBLE rather than GONE, so it keeps its layout space.
   */
  private void setupTabs() {
    for (int i = 0; i < tabAdapter.getCount(); ++i) {
      RadioButton btn = (RadioButton) tabGroup.getChildAt(i);
      btn.setText(tabAdapter.getPageTitle(i));
    }

    if (tabTypes.size() <= 1) {
      tabGroup.findViewById(R.id.login_tab_second).setVisibility(View.INVISIBLE);
    } else {
      tabGroup.findViewById(R.id.login_tab_second).setVisibility(View.VISIBLE);
    }

    tabGroup.setOnCheckedChangeListener(this::onTabChecked);
  }

  /**
   * Acts only when the id equals the group's current checked button, and maps the second button to
   * page 1 and any other button to page 0.
   */
  private void onTabChecked(RadioGroup radioGroup, int checkedId) {
    if (checkedId == radioGroup.getCheckedRadioButtonId()) {
      if (checkedId == R.id.login_tab_second) {
        viewPager.setCurrentItem(1);
      } else {
        viewPager.setCurrentItem(0);
      }
    }
  }

  /**
   * Success, ApiException failures and other failures are handled separately. ApiException shows the
   * server message; other failures show a clock or I/O text.
   */
  @SuppressWarnings("unchecked")
  private void bindLoginResult(Observable<Notification<User>> result,
      Observable<Boolean> trigger) {
    // The filter admits only ApiException throwables, so the cast cannot fail.
    Observable<ApiException> apiError = result
        .filter(LoginTabFragment::isPassportError)
        .map(n -> n.getThrowable())
        .cast(ApiException.class);
    Observable<Throwable> otherError = result
        .filter(LoginTabFragment::isNonPassportError)
        .map(n -> n.getThrowable());

    // Only onNext notifications carry a value; completed and error notifications are skipped here.
    result
        .filter(n -> n.getValue() != null)
        .compose(this.<Notification<User>>lifecycleTransformer())
        .subscribe(n -> handleLoginResult(true, n));
    //show progress dialog,if hide, indicate by trigger
    ProgressDialogFragment.bind(getChildFragmentManager(), trigger.compose(this.<Boolean>lifecycleTransformer()));

    //deal with error
    Observable.merge(
        apiError.map(LoginTabFragment::createApiErrorTips),
        otherError.map(this::createNetworkErrorDialog))
        .compose(this.<AlertDialogFragment.SimpleTipsWithKnownButton>lifecycleTransformer())
        .subscribe(this::showTipsDialog);
  }

  static Boolean isPassportError(Notification<User> f) {
    return f.isOnError() && f.getThrowable() instanceof ApiException;
  }

  static Boolean isNonPassportError(Notification<User> f) {
    return f.isOnError() && !(f.getThrowable() instanceof ApiException);
  }

  /**
   * needVerifyUnion values 1 and 2 send the user into AccountMergeHelper with 300 instead of
   * finishing; any other value stores the user and finishes. The only caller in this class passes
   * true for verifyUnion.
   */
  private void handleLoginResult(boolean verifyUnion, Notification<User> result) {
    if (verifyUnion && ((result.getValue().needVerifyUnion == 1) || (result.getValue().needVerifyUnion == 2))) {
      AccountMergeHelper.start(result.getValue(), getActivity(), 300);
    } else {
      finishWithUser(result.getValue());
    }
  }

  private void onLoginSuccess(User user) {
    finishWithUser(user);
  }

  private static AlertDialogFragment.SimpleTipsWithKnownButton createApiErrorTips(ApiException e) {
    return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(e.getMessage());
  }

  /**
   * Utils.isClockError chooses between the system-clock text and the generic I/O text.
   */
  private AlertDialogFragment.SimpleTipsWithKnownButton createNetworkErrorDialog(Throwable t) {
    return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(
        getString(Utils.isClockError(t) ? R.string.passport_login_tips_system_clock_error :
            R.string.passport_tips_io_error));
  }

  /**
   * Shown in the parent fragment manager under the tag "tips", while the progress dialog lives in
   * the child manager.
   */
  private void showTipsDialog(AlertDialogFragment.SimpleTipsWithKnownButton dialog) {
    dialog.show(getFragmentManager(), "tips");
  }

  /**
   * A null user does nothing, so the activity stays open.
   */
  private void finishWithUser(User user) {
    if(user != null){
      userManager.setUser(user, 300);
      getActivity().setResult(Activity.RESULT_OK);
      getActivity().finish();}
  }

  /**
   * switchEnabled is read once and captured by the flatMap, so later changes in the hook are not
   * seen. The progress trigger emits true for each OAuth result, because isOAuthAllowed returns
   * true, and false once its request completes or fails, because isLoginCancelled returns false.
   */
  @SuppressWarnings("unchecked")
  private void setupOAuth(View root) {
    boolean switchEnabled = PassportPlugins.getInstance().getOAuthHook().isConnectEnabled();

    List<Observable<Intent>> intents = new ArrayList<>();

    oauthZone = (LinearLayout) root.findViewById(R.id.oauth_zone);
    buildOAuthButtons(intents, oauthZone);

    // Each intent stream already carries the lifecycle transformer. With no OAuth items the list
    // is empty and nothing is launched.
    Observable.merge(intents).subscribe(this::launchIntent);

    // share lets every subscriber in bindLoginResult and in the progress trigger observe one
    // request per OAuth result.
    final Observable<Notification<User>> result =
        oauthResultSubject
            .flatMap(r -> loginWithOAuth(switchEnabled, r)).share();

    Observable<Boolean> progressTrigger = oauthResultSubject
        .map(LoginTabFragment::isOAuthAllowed)
        .mergeWith(
            result
                .filter(LoginTabFragment::isFinishedOrFailed)
                .map(LoginTabFragment::isLoginCancelled));

    bindLoginResult(result, progressTrigger);
  }

  /**
   * Request code 0 is the only code onActivityResult acts on.
   */
  private void launchIntent(Intent intent) {
    startActivityForResult(intent, 0 /* reqCode */);
  }

  /**
   * LoginRequestFactory supplies the two strings to the lambda. A failure goes first to the
   * user-lock handler, and anything still failing goes to the bind-phone handler. materialize
   * turns the outcome into Notifications, so an error reaches bindLoginResult as a value instead
   * of ending the flatMap over oauthResultSubject and ignoring later results.
   */
  @SuppressWarnings("unchecked")
  private Observable<Notification<User>> loginWithOAuth(boolean shouldConnect, OAuthResult result) {
    return
        LoginRequestFactory
            .create((pwKey, uuid) -> connectAccount(result, shouldConnect, pwKey, uuid))
            .onErrorResumeNext(e -> createUserLockObservable((Throwable) e))
            .onErrorResumeNext(e -> startBindPhone((Throwable) e))
            .materialize();
  }

  /**
   * Sends the result's type, token and openid together with the connect switch state and the two
   * factory-supplied strings.
   */
  final Observable connectAccount(OAuthResult result, boolean shouldConnect, String pwKey, String uuid) {
    return accountApi.connect(result.type, result.token, result.openid, shouldConnect, pwKey, uuid);
  }

  /**
   * The user-lock handler receives an empty username here, unlike the SSO path, which passes the
   * account's username.
   */
  private Observable createUserLockObservable(Throwable e) {
    return UserLockDialogFragment.handleUserLock(e, "", getActivity());
  }

  private Observable startBindPhone(Throwable e) {
    return BindPhoneActivity.handleError(e, getActivity());
  }


  private static Boolean isOAuthAllowed(OAuthResult e) {
    return true;
  }

  static Boolean isLoginCancelled(Notification<User> n) {
    return false;
  }

  /**
   * Either terminal notification ends the progress dialog.
   */
  static Boolean isFinishedOrFailed(Notification<User> f) {
    return f.isOnCompleted() || f.isOnError();
  }

  /**
   * Without OAuth items it hides the switch zone and the tip and adds no streams. Otherwise each
   * item gets an inflated view with its image and name, and a shared click stream that feeds
   * several pipelines. The checkbox then sets the initial collapsed or expanded state and animates
   * later toggles.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  private void buildOAuthButtons(List<Observable<Intent>> intents, LinearLayout zone) {
    if (oauthHook.getOAuthItems() == null || oauthHook.getOAuthItems().isEmpty()) {
      zone.findViewById(R.id.oauth_switch_zone).setVisibility(View.GONE);
      zone.findViewById(R.id.oauth_tip).setVisibility(View.GONE);
      return;
    }


    LinearLayout oauthLayout = (LinearLayout) zone.findViewById(R.id.oauth_layout);
    LayoutInflater inflator = LayoutInflater.from(oauthLayout.getContext());

    for (final OAuthItem item : oauthHook.getOAuthItems()) {
      final View itemView = inflator.inflate(R.layout.passport_oauth_item, oauthLayout, false);
      ((ImageView) itemView.findViewById(R.id.oauth_image)).setImageResource(item.imageRes);

      ((TextView) itemView.findViewById(R.id.oauth_type)).setText(item.name);
      oauthLayout.addView(itemView);

      // share lets one click listener on the image serve every pipeline built from icon.
      Observable<Void> icon = RxView
          .clicks(itemView.findViewById(R.id.oauth_image))
          .share();

      // mapItemToResult returns null for each click, so the null filter forwards nothing to the
      // subject; OAuth results arrive through onActivityResult.
      icon
          .map(v -> mapItemToResult(item, v))
          .filter(LoginTabFragment::isResultPresent)
          .compose(this.<OAuthResult>lifecycleTransformer())
          .subscribe(oauthResultSubject::onNext);

      icon
          .map(v -> emitOAuthClick(item, v));

      // toOAuthResult returns null, so isResultNull passes every click, and each click becomes the
      // hook's login intent for that item's type.
      Observable<Intent> nextIntent = icon
          .map(v -> toOAuthResult(item, v))
          .filter(LoginTabFragment::isResultNull)
          .map(r -> createOAuthIntent(item, r))
          .compose(this.<Intent>lifecycleTransformer())
      ;

      intents.add(nextIntent);
    }
    final CheckBox oauthSwitch = (CheckBox) zone.findViewById(R.id.oauth_switch);
    FrameLayout oauthSwitchClickArea = (FrameLayout) zone.findViewById(R.id.oauth_switch_click_area);
    // The surrounding frame forwards its clicks to the checkbox, so the whole area toggles it.
    oauthSwitchClickArea.setOnClickListener(v -> performCheckClick(oauthSwitch, v));
    // Collapsed starts unchecked with the list GONE. Expanded starts checked with the arrow turned
    // 180 degrees instantly, since the duration is 0.
    if (oauthHook.isCollapsed()) {
      oauthSwitch.setChecked(false);
      oauthLayout.setVisibility(View.GONE);
    } else {
      oauthSwitch.setChecked(true);
      ObjectAnimator.ofFloat(oauthSwitch, "rotation", 0, 180).setDuration(0).start();
      oauthLayout.setVisibility(View.VISIBLE);
    }
    oauthSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        animateOAuthZone(oauthLayout, oauthSwitch, zone, buttonView, isChecked));
  }

  final OAuthResult mapItemToResult(OAuthItem item, Void v) {
    return null;
  }

  private static Boolean isResultPresent(OAuthResult r) {
    return r != null;
  }

  private Boolean emitOAuthClick(OAuthItem item, Void v) {
    // a click yields no direct result here
    getActivity();
    return false;
  }

  private Intent createOAuthIntent(OAuthItem item, OAuthResult o) {
    return oauthHook.getLoginIntent(item.type);
  }

  private OAuthResult toOAuthResult(OAuthItem b, Void a) {
    return null;
  }

  private static Boolean isResultNull(OAuthResult r) {
    return r == null;
  }

  private static void performCheckClick(CheckBox oauthSwitch, View oauthSwitchClickArea) {
    oauthSwitch.performClick();
  }

  /**
   * On close, a list that has never been laid out (height 0) is simply hidden and the arrow turned
   * instantly. Otherwise the whole zone slides down by the list height over 300 ms while the list
   * stays VISIBLE. Opening reverses this. Example: at height 120 px, closing animates translationY
   * 0 to 120 and opening animates 120 to 0, with the arrow going 180 to 360 and 0 to 180.
   */
  static void animateOAuthZone(LinearLayout oauthLayout, CheckBox oauthSwitch,
      LinearLayout oauthZone, CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) { // close
      if (oauthLayout.getHeight() == 0) {
        oauthLayout.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(oauthSwitch, "rotation", 180, 360).setDuration(0).start();
      } else {
        ObjectAnimator.ofFloat(oauthZone, "translationY", 0, oauthLayout.getHeight())
            .setDuration(300L).start();
        ObjectAnimator.ofFloat(oauthSwitch, "rotation", 180, 360).setDuration(300).start();
      }
    } else { // open
      if (oauthLayout.getVisibility() == View.GONE) {
        oauthLayout.setVisibility(View.VISIBLE);
      }
      // A list just made VISIBLE from GONE has no height yet, so only the arrow turns and no slide
      // runs.
      if (oauthLayout.getHeight() == 0) {
        ObjectAnimator.ofFloat(oauthSwitch, "rotation", 0, 180).setDuration(0).start();
      } else {
        ObjectAnimator.ofFloat(oauthSwitch, "rotation", 0, 180).setDuration(300).start();
        ObjectAnimator.ofFloat(oauthZone, "translationY", oauthLayout.getHeight(), 0)
            .setDuration(300L).start();
      }
    }
  }

  /**
   * Uses GONE, so the hidden zone takes no layout space.
   */
  private void setOAuthZoneVisible(boolean visible) {
    oauthZone.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Clears ssoPopupDismissed so the next showSsoPopup, for example in onStart, opens the popup;
   * the returned callback is dismissSsoPopup.
   */
  public final LoginActivity.LoginActivityCallback getLoginListener() {
    ssoPopupDismissed = false;

    return this::dismissSsoPopup;
  }

  /**
   * Returns true only when it closes a showing popup that was not already marked dismissed, and it
   * marks it dismissed so onStart keeps it hidden afterwards.
   */
  final boolean dismissSsoPopup() {
    if (ssoPopup != null && ssoPopup.isShowing() && !ssoPopupDismissed) {
      ssoPopupDismissed = true;
      ssoPopup.dismiss();
      return true;
    }
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results of the intents from launchIntent; a null parse is dropped. Pushing into the subject
    // starts the connect chain built in setupOAuth.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      OAuthResult result = oauthHook.parseResult(data);
      if (result != null) {
        oauthResultSubject.onNext(result);
      }
    }
  }

  private SsoPopupWindow createSsoPopup() {
    return new SsoPopupWindow(getContext());
  }

  /**
   * Builds a one-shot chain for a single account. Observable.just emits once, so the progress
   * trigger gets true from it and false when the request ends. Each call binds new result
   * subscriptions and dialogs.
   */
  private void loginWithSsoInfo(SSOInfo ssoInfo) {
    Observable<SSOInfo> ssoInfoClick = Observable.just(ssoInfo);
    final Observable<Notification<User>> result = ssoInfoClick.flatMap(
        info -> loginWithSsoAccount(ssoInfo, info)).share();
    Observable<Boolean> progressTrigger = ssoInfoClick
        .map(LoginTabFragment::isSsoAllowed)
        .mergeWith(
            result
                .filter(LoginTabFragment::isSsoFinished)
                .map(LoginTabFragment::isSsoCancelled));
    bindSsoResult(result, progressTrigger);
  }

  @SuppressWarnings("unchecked")
  private Observable<Notification<User>> loginWithSsoAccount(SSOInfo ssoInfo, SSOInfo mobile) {
    return LoginRequestFactory.create((pwKey, password) -> shareLoginWithSso(mobile, pwKey, password))
        .onErrorResumeNext(e -> createSsoUserLockObservable(ssoInfo, (Throwable) e))
        .materialize();
  }

  final Observable shareLoginWithSso(SSOInfo ssoInfo, String pwKey, String password) {
    return accountApi.shareLogin(ssoInfo.token, pwKey, password);
  }

  private Observable createSsoUserLockObservable(SSOInfo ssoInfo, Throwable e) {
    return UserLockDialogFragment.handleUserLock(e, ssoInfo.username, getActivity());
  }

  private static Boolean isSsoAllowed(SSOInfo s) {
    return true;
  }

  static Boolean isSsoCancelled(Notification<User> n) {
    return false;
  }

  static Boolean isSsoFinished(Notification<User> f) {
    return f.isOnCompleted() || f.isOnError();
  }

  /**
   * Has the same shape as bindLoginResult, but success goes straight to finishWithLogin with no
   * account-merge check, and other errors use the SSO-specific text.
   */
  @SuppressWarnings("unchecked")
  private void bindSsoResult(Observable<Notification<User>> result, Observable<Boolean> trigger) {
    Observable<ApiException> apiError = result
        .filter(LoginTabFragment::isSsoPassportError)
        .map(n -> n.getThrowable())
        .cast(ApiException.class);

    Observable<Throwable> otherError = result
        .filter(LoginTabFragment::isSsoNonPassportError)
        .map(n -> n.getThrowable());

    result
        .filter(n -> n.getValue() != null)
        .compose(this.<Notification<User>>lifecycleTransformer())
        .subscribe(this::finishWithLogin);

    ProgressDialogFragment.bind(getChildFragmentManager(), trigger.compose(this.<Boolean>lifecycleTransformer()));

    Observable.merge(apiError.map(LoginTabFragment::createSsoApiErrorTips),
        otherError.map(this::createSsoIoErrorDialog))
        .compose(this.<AlertDialogFragment.SimpleTipsWithKnownButton>lifecycleTransformer())
        .subscribe(this::showSsoTipsDialog);
  }

  static Boolean isSsoPassportError(Notification<User> f) {
    return f.isOnError() && f.getThrowable() instanceof ApiException;
  }

  static Boolean isSsoNonPassportError(Notification<User> f) {
    return f.isOnError() && !(f.getThrowable() instanceof ApiException);
  }

  /**
   * Has no null check of its own; it is reached only through the non-null value filter in
   * bindSsoResult.
   */
  final void finishWithLogin(Notification<User> result) {
    userManager.setUser(result.getValue(), 300);
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  private static AlertDialogFragment.SimpleTipsWithKnownButton createSsoApiErrorTips(ApiException e) {
    return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(e.getMessage());
  }

  private AlertDialogFragment.SimpleTipsWithKnownButton createSsoIoErrorDialog(Throwable t) {
    // SSO failures that are not ApiException always show the SSO I/O text, with no clock check.
    return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(getString(R.string.passport_tips_io_sso_error));
  }

  private void showSsoTipsDialog(AlertDialogFragment.SimpleTipsWithKnownButton dialog) {
    dialog.show(getFragmentManager(), "tips");
  }

  /**
   * Cancels a pending SSO load and closes the popup. ssoPopupDismissed is left as it is, so the
   * next onStart decides again from it.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (this.ssoLoader != null) {
      this.ssoLoader.cancel();
    }
    if (ssoPopup != null) {
      ssoPopup.dismiss();
    }
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.passport_menu_login, menu);
  }

  /**
   * Replaces the activity container in the parent manager with the signup fragment and adds it to
   * the back stack under "signup", so Back returns to login.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_signup) {
      getFragmentManager()
          .beginTransaction()
          .replace(R.id.activity_container, loginTabHelper.createSignupFragment())
          .addToBackStack("signup")
          .commit();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /*
   * build real tab display order
   */
  private void buildTabTypes() {
    tabTypes.clear();

    if (!loginTabHelper.isDynamicLoginAvailable()) {
      //如果短信登录不可用,自动回退密码登录
      tabTypes.put(0, 0);
    } else if (tabOrder == 0) {
      //fixed order
      tabTypes.put(0, 0);
      tabTypes.put(1, 1);
    } else {
      //adaptive order
      tabTypes.put(0, 1);
      tabTypes.put(1, 0);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /*
   * selected page info
   */
  @Override
  public void onPageSelected(int position) {
    loginTabPosition = position;

    switch (position) {
      case 0:
        tabGroup.check(R.id.login_tab_first);
        firstTabSelected = true;
        setOAuthZoneVisible(this.oauthZoneVisible);
        break;
      case 1:
        tabGroup.check(R.id.login_tab_second);
        firstTabSelected = false;
        setOAuthZoneVisible(false);
        break;
      default:
        break;
    }

    if (getTabTitle(position) == null) {
      // unregistered tab, nothing is done
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /*
   * callback when mobile or mobilekey changed
   */
  @Override
  public final void onAccountChanged(String mobilekey, Boolean accountReady) {
    viewPager.setCurrentItem(getTabPosition(1));
    for (Fragment f : getChildFragmentManager().getFragments()) {
      if (f instanceof MobileAware) {
        ((MobileAware) f).onMobileChanged(mobilekey, accountReady);
      }
    }
  }

  /**
   * @param type,login type, password or dynamic
   * @return TabPosition
   */
  private int getTabPosition(int type) {
    for (int i = 0; i < tabTypes.size(); i++) {
      if (tabTypes.valueAt(i) == type) {
        return tabTypes.keyAt(i);
      }
    }
    return 0;
  }

  /*
   * hide soft keyboard
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }
  }


  /*
   * get used title from strings
   */
  private CharSequence getTabTitle(int position) {
    if (getContext() == null) {
      return null;
    }

    if (tabTypes.get(position) != null) {
      switch (tabTypes.get(position)) {
        case 0:
          return getContext().getText(R.string.passport_account_login);
        case 1:
          return getContext().getText(R.string.passport_dynamic_login);
        default:
            break;
      }
    }

    return null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("loginTabPosition", loginTabPosition);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (stateSubscription != null) {
      stateSubscription.unsubscribe();
      stateSubscription = null;
    }
  }

  /**
   * Built with the child fragment manager, so its pages belong to this fragment, and its page
   * count follows tabTypes.
   */
  class TabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    FragmentManager fragmentManager;
    Context context;

    public TabAdapter(FragmentManager fm, Context context) {
      super(fm);
      this.fragmentManager = fm;
      this.context = context;
    }

    @Override
    public final Fragment getItem(int i) {
      return createFragment(i);
    }

    /**
     * Type 0 gets a new LoginFragment with a fresh bundle. Type 1 gets the helper's dynamic
     * fragment with this fragment's own arguments, so "mobile" and "startWith" reach it and
     * showSoftInput is written into that shared bundle as well. An unknown type returns null.
     */
    private Fragment createFragment(int position) {
      Fragment fragment = null;
      Bundle args = null;

      if (tabTypes.get(position) != null) {
        switch (tabTypes.get(position)) {
          case 0:
            fragment = new LoginFragment();
            args = new Bundle();
            break;

          case 1:
            fragment = loginTabHelper.createDynamicLoginFragment();
            if (fragment instanceof SmsupLoginFragment) {
              // Only the newest SmsupLoginFragment state subscription is kept; the previous one is
              // dropped before subscribing again.
              if (stateSubscription != null) {
                stateSubscription.unsubscribe();
              }
              stateSubscription = SmsupLoginFragment.getStateSubject().subscribe(this::updateOAuthVisibility);
            }
            args = getArguments() != null
                ? getArguments()
                : new Bundle();
            break;
          default:
            break;
        }
      }

      if ((fragment != null) && args != null) {
        // Position 0 gets false and every other position gets true.
        args.putBoolean("showSoftInput", position != 0);//first tab not show keyboard
        fragment.setArguments(args);
      }

      return fragment;
    }

    /**
     * Stores the reported visibility but shows the zone only while page 0 is selected.
     */
    private void updateOAuthVisibility(Boolean visible) {
      LoginTabFragment.this.oauthZoneVisible = visible;
      setOAuthZoneVisible(LoginTabFragment.this.oauthZoneVisible && LoginTabFragment.this.firstTabSelected);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      CharSequence charSequence = getTabTitle(position);
      return charSequence == null ? super.getPageTitle(position) : charSequence;
    }

    @Override
    public int getCount() {
      return tabTypes.size();
    }
  }

}
