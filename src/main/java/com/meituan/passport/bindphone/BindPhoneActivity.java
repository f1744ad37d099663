/*
 * Hosts the bind-phone flow. It reads the ticket, page, login type and code from the launching
 * intent, sets its theme, toolbar and navigation listener, then opens the first step that
 * getEntryType picks, the SMS-code bind step. Back presses are routed by the label of the current
 * navigation destination. Each bind step offers a retain dialog once, guarded by one of two flags,
 * and the dialog's cancel button re-enters the back handling so the second pass leaves or goes up.
 * Static members hold a shared login-check tag and turn a 101155 API error into a launch of this
 * page.
 */
package com.meituan.passport.bindphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.R;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.i18n.I18nResourceManager;
import com.meituan.passport.i18n.TranslationItem;
import com.meituan.passport.i18n.TranslationType;
import com.meituan.passport.utils.AccountManager;
import com.meituan.passport.utils.AnalyticsReporter;
import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.utils.ArgsUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.passport.view.PassportToolbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.navigation.NavController;
import com.sankuai.meituan.navigation.Navigation;
import com.sankuai.meituan.navigation.common.NavDestination;

/**
 * 绑定手机号页面的宿主Activity
 */
public final class BindPhoneActivity extends BaseActivity  {

  /**
   * Shared by all instances. It starts at "-999", the same tag trackPageShow receives, and
   * isBindPhoneTag returns true only after setLoginCheckTag stores the bind label.
   */
  public static String loginCheckTag = "-999";
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Ticket, currentPage and loginType come from intent extras and are forwarded in the first
   * step's bundle. Code defaults to 101155 when the extra is absent.
   */
  public String ticket;
  public String currentPage;
  public int code;
  public String loginType;
  public boolean started;
  /**
   * Each retain flag allows the back-press dialog once, because showConfirmDialog clears it before
   * showing. The dynamic flag covers both BindDynamic and BindDynamicVerify, so a dialog shown on
   * one step suppresses it on the other.
   */
  public boolean showRetainOnBack;
  public boolean showRetainOnBindDynamic;
  public int themeType;

  public View fragmentContainer;
  public PassportToolbar toolbar;

  public I18nResourceManager i18nManager;

  /**
   * Attached to the navigation controller in onCreate before openFirstFragment makes the first
   * navigation.
   */
  public NavController.OnNavigatedListener navigationListener = new BindPhoneNavigationListener(this);

  public BindPhoneActivity() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 8388971)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 8388971);
    } else {
      // Retain dialogs start enabled, and the disable methods turn them off.
      started = true;
      showRetainOnBack = true;
      showRetainOnBindDynamic = true;
    }
  }

  @Override
  public final void setupTheme() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 12937809)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 12937809);
    } else {
      themeType = YodaThemeUtils.getDisplayType();
      // Display type 1 picks the elder theme; any other value picks the normal one.
      if (themeType == 1) {
        setTheme(R.style.BindPhoneThemeElder);
      } else {
        setTheme(R.style.BindPhoneThemeNormal);
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(
      new Object[]{savedInstanceState}, this, changeQuickRedirect, 14778453)) {
      PatchProxy.accessDispatch(
          new Object[]{savedInstanceState}, this, changeQuickRedirect, 14778453);
    } else {
      super.onCreate(savedInstanceState);
      AnalyticsReporter.trackActivity(this);
      // Extras are read before the layout and navigation exist, so ticket, currentPage and
      // loginType are already set when openFirstFragment builds its bundle.
      readIntentExtras();
      setContentView(R.layout.passport_activity_login_navigation_bindphone);
      setupToolbar();

      fragmentContainer = findViewById(R.id.fragment_container);
      // The listener is attached before openFirstFragment, so it is in place for the first
      // navigation.
      Navigation.findNavController(fragmentContainer).addOnNavigatedListener(navigationListener);
      openFirstFragment();
    }
  }


  /**
   * Sends a close-and-back event to LoginMonitor with the fixed back label and the caller's type.
   */
  void reportBack(String type) {
    if (PatchProxy.isSupport(
        new Object[]{type}, this, changeQuickRedirect, 8567243)) {
      PatchProxy.accessDispatch(
          new Object[]{type}, this, changeQuickRedirect, 8567243);
    } else {
      LoginMonitor.reportCloseAndBack("返回", type);
    }
  }

  private BindStep.BindEntryType getEntryType() {
    if (PatchProxy.isSupport(
        new Object[0], this, changeQuickRedirect, 3951526)) {
      return (BindStep.BindEntryType) PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 3951526);
    } else {
      PassportConfig2.getInstance().isOperatorBindEnabled();
      AccountManager.hasEnteredBefore();
      // 始终从短信验证码绑定进入
      return BindStep.BindEntryType.DYNAMIC;
    }
  }

  /**
   * 根据入口类型开启第一个Fragment
   */
  private void openFirstFragment() {
    if (PatchProxy.isSupport(
        new Object[0], this, changeQuickRedirect, 9258344)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 9258344);
      return;
    }

    BindStep.BindEntryType nodeType = getEntryType();
    if (nodeType == null) {
      return;
    }

    PassportLogger.logWarn("switchToFirstFragment", "node:" + nodeType.getTypeName(), "");
    Bundle bundle = new ArgsUtils.BundleBuilder().setTicket(ticket).build();
    bundle.putString("currentPage", currentPage);
    bundle.putString("loginType", loginType);
    switch (nodeType) {
      case DYNAMIC:
      // DYNAMIC and any type without its own case share the SMS path, which calls
      // DynamicBindPhoneFragment.resetPendingState before navigating.
      default:
        DynamicBindPhoneFragment.resetPendingState();
        Utils.navigate(this, BindStep.BindDynamic.getNodeName(), bundle);
        break;
      case CHINA_MOBILE:
        Utils.navigate(this, BindStep.BindChinaMobile.getNodeName(), bundle);
        break;
    }
  }

  @Override
  public final void onResume() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 12806399)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 12806399);
    } else {
      super.onResume();
    }
  }

  @Override
  public final void onDestroy() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 15446063)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 15446063);
    } else {
      super.onDestroy();
    }
  }

  private void readIntentExtras() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 14586466)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 14586466);
    } else {
      if (null == getIntent()) {
        finish();
      }
      ticket = getIntent().getStringExtra("ticket");
      currentPage = getIntent().getStringExtra("currentPage");
      loginType = getIntent().getStringExtra("loginType");
      // Without a code extra the page tracks itself under 101155, the same code that handleError
      // puts in the intent.
      code = getIntent().getIntExtra("code", 101155);
      // Page show is tracked with the fixed "-999" check tag, not with the current loginCheckTag.
      LoginTracker.getInstance().trackPageShow(this, loginType, "-999", code);

      // TextUtils.isEmpty treats null and "" alike, so either one finishes the activity.
      if (TextUtils.isEmpty(ticket)) {
        finish();
      }
    }
  }

  private void setupToolbar() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 1453616)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 1453616);
    } else {
      toolbar = (PassportToolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      // The toolbar was just set as the support action bar, so the action bar exists here. Its
      // title display is turned off.
      getSupportActionBar().setDisplayShowTitleEnabled(false);

      // The manager is created only here, so refreshI18nMenu does nothing until setupToolbar has
      // run.
      i18nManager = new I18nResourceManager(toolbar, "BindPhoneActivityToolbar");
    }
  }


  @Override
  public final void onBackPressed() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 9597143)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 9597143);
    } else {
      // Every back press goes through handleBack, whether it comes from the system or from the
      // dialog's cancel button.
      handleBack();
    }
  }

  private void handleBack() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 8677533)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 8677533);
    } else {
      // If there is no current destination, or it has no label, the press is ignored and the
      // activity stays open.
      final NavDestination step = Navigation.findNavController(fragmentContainer).getCurrentDestination();
      if (null == step || null == step.getLabel()) {
        return;
      }

      // The label is mapped back to a BindStep. On BindDynamic with its flag cleared, back uses
      // the activity's default handling and marks the app inactive.
      if (BindStep.fromNodeName(step.getLabel().toString()) == BindStep.BindDynamic) {
        if (showRetainOnBindDynamic) {
          showConfirmDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content),
                  Utils.getString(R.string.passport_bind_continue_login), BindStep.BindDynamic);
        } else {
          super.onBackPressed();
          AppStateUtils.setActive(false);
        }
      } else if (BindStep.fromNodeName(step.getLabel().toString()) == BindStep.BindDynamicVerify) {
        // On the verify step, once the dialog has been used, back moves one step up the navigation
        // stack instead of closing the activity.
        if (showRetainOnBindDynamic) {
          showConfirmDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content_v2),
                  Utils.getString(R.string.passport_bind_continue_wait_dynamic_code), BindStep.BindDynamicVerify);
        } else {
          Navigation.findNavController(fragmentContainer).navigateUp();
        }
      } else {
        // Any other step, including BindChinaMobile or an unknown label, uses showRetainOnBack and
        // reports the dialog as BindChinaMobile.
        if (showRetainOnBack) {
          showConfirmDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content),
                  Utils.getString(R.string.passport_bind_continue_login), BindStep.BindChinaMobile);
        } else {
          super.onBackPressed();
          AppStateUtils.setActive(false);
        }
      }
    }
  }

  public final void disableRetainChinaMobile(boolean done) {
    showRetainOnBack = false;
  }

  public final void disableRetainDynamic(boolean done) {
    showRetainOnBindDynamic = false;
  }

  /**
   * The tag is static, so a value set for one page is seen by every later isBindPhoneTag call
   * until it is set again.
   */
  public static void setLoginCheckTag(String loginCheckTag) {
    BindPhoneActivity.loginCheckTag = loginCheckTag;
  }

  public static String getLoginCheckTag() {
    return loginCheckTag;
  }

  /**
   * A sign-in refused with passport's bind-phone code 101155 opens this page with the code and
   * the error's data as its ticket; the page ends the sign-in itself, so the answer is empty. Any
   * other error passes through.
   */
  public static rx.Observable handleError(Throwable e, androidx.fragment.app.FragmentActivity activity) {
    // A null activity, another exception type or another code returns the error unchanged to the
    // subscriber.
    if (e instanceof com.meituan.passport.exception.ApiException
        && ((com.meituan.passport.exception.ApiException) e).code == 101155 && activity != null) {
      android.content.Intent intent = new android.content.Intent(activity, BindPhoneActivity.class);
      intent.putExtra("code", 101155);
      intent.putExtra("ticket", ((com.meituan.passport.exception.ApiException) e).data);
      activity.startActivity(intent);
      // The empty observable completes without emitting, so the caller's error handler is not
      // invoked.
      return rx.Observable.empty();
    }
    return rx.Observable.error(e);
  }

  public static boolean isBindPhoneTag() {
    if (PatchProxy.isSupport(
      new Object[0], null, changeQuickRedirect, 15122508)) {
      return (Boolean) PatchProxy.accessDispatch(
          new Object[0], null, changeQuickRedirect, 15122508);
    } else {
      // TextUtils.equals accepts null, so a tag set to null gives false instead of throwing.
      return TextUtils.equals(loginCheckTag, "输入手机号绑定");
    }
  }

  void showConfirmDialog(String dialogTip, final String confirmText, final BindStep step) {
    if (PatchProxy.isSupport(
      new Object[]{dialogTip, confirmText, step}, this, changeQuickRedirect, 15169703)) {
      PatchProxy.accessDispatch(
          new Object[]{dialogTip, confirmText, step}, this, changeQuickRedirect, 15169703);
    } else {
      // The flag check makes the dialog one-shot. A second call for the same flag returns before
      // showing, and the flag is cleared first so the cancel button's onBackPressed falls through.
      // Example: on BindDynamicVerify, back shows the dialog and clears the dynamic flag; cancel
      // then calls onBackPressed, which now navigates up.
      if (step == BindStep.BindChinaMobile) {
        if (showRetainOnBack) {
          disableRetainChinaMobile(false);
        } else {
          return;
        }
      } else if (step == BindStep.BindDynamic || step == BindStep.BindDynamicVerify) {
        if (showRetainOnBindDynamic) {
          disableRetainDynamic(false);
        } else {
          return;
        }
      }

      // A step outside the three checked steps, such as null, reaches here without any flag check,
      // so its dialog shows on every call.
      Utils.hideSoftKeyboard(this);

      final int layoutRes = R.layout.passport_fragment_privacy_agreement_dialog;
      final String cancelText = Utils.getString(R.string.passport_bind_phone_retain_dialog_cancel_btn);
      ConfirmDialog dialog = ConfirmDialog.ConfirmDialogBuilder.create()
              .setDismissOnClick(true)
              .setMessage(dialogTip)
              .setPositiveText(confirmText)
              .setNegativeText(cancelText)
              .setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Confirm only records the click with the button text and step. Nothing here
                  // navigates, so the user stays on the current step.
                  LoginTracker.getInstance().trackRetainDialogClick(BindPhoneActivity.this, BindPhoneBaseFragment.getLoginTypeName(loginType), confirmText, step);
                }
              })
              .setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  LoginTracker.getInstance().trackRetainDialogClick(BindPhoneActivity.this, BindPhoneBaseFragment.getLoginTypeName(loginType), cancelText, step);
                  // This second pass through handleBack finds the flag cleared, so it closes or
                  // goes up instead of showing the dialog again.
                  onBackPressed();
                }
              })
              .setButtonStyle(2)
              .setLayoutRes(layoutRes)
              .setHighlightPositive(true)
              .build();
      // Back presses and outside taps do not close the dialog.
      dialog.setCancelable(false);
      dialog.show(getSupportFragmentManager(), "quitAlertDialog");
      // The show event is recorded after the dialog is shown, with the same login type name and
      // step as the click events.
      LoginTracker.getInstance().trackRetainDialogShow(BindPhoneActivity.this, BindPhoneBaseFragment.getLoginTypeName(loginType), step);
    }
  }

  /*
   * 刷新i18n菜单
   */
  void refreshI18nMenu() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 9206834)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 9206834);
    } else {
      if (i18nManager == null) {
        return;
      }

      // Only the help menu entry is registered: R.id.menu is mapped to the passport_menu_help
      // string as a text view.
      TranslationItem[] items = new TranslationItem[]{
        new TranslationItem(R.id.menu, R.string.passport_menu_help,
                TranslationType.TEXT_VIEW)
      };

      i18nManager.registerItems(items);
    }
  }

}
