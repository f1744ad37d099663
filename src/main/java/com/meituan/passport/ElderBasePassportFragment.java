/*
 * Base for the elder-mode login fragments; it sends third-party login choices through a
 * privacy-agreement dialog when the provider calls for it. showOtherLoginFragment opens a dialog
 * of other login types. For tencent or weixin it first calls showElderPrivacyAgreementDialog, and
 * only the agree button then calls the subclass's checked() and starts the login. The onAgreed
 * flag is true only while the agree callback runs. Each method first asks PatchProxy whether a
 * patch replaces it and, if so, runs that instead.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.dialogs.ElderPrivacyAgreementDialog;
import com.meituan.passport.dialogs.OtherLoginDialogFragment;
import com.meituan.passport.login.type.LoginFragmentType;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.utils.PassportTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ElderBasePassportFragment extends BasePassportFragment {
     public static final String EXTRA_KEY_CHECKBOX_IS_CHECKED = "extra_key_checkbox_is_checked";
     public static ChangeQuickRedirect changeQuickRedirect;
     public boolean isCheckBoxChecked;
     /**
      * True only while the agree button's callback runs in showElderPrivacyAgreementDialog, false
      * otherwise, including right after construction.
      */
     public boolean onAgreed;
     /**
      * A single Runnable that calls the abstract initPopupWindow on the outer fragment when it
      * runs, built once in the constructor.
      */
     public Runnable initPopupWindowRunnable;

     /**
      * Called after the user agrees in the privacy dialog and before gotoThirdLogin starts the
      * login.
      */
     public abstract void checked();

     /**
      * Reached through initPopupWindowRunnable.
      */
     public abstract void initPopupWindow();

     /**
      * When a patch handles the constructor, neither onAgreed nor the Runnable is set here.
      */
     public ElderBasePassportFragment() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53819db55b78580bb05d40f3cce919c3", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53819db55b78580bb05d40f3cce919c3");
          } else {
               this.onAgreed = false;
               this.initPopupWindowRunnable = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                         if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "358dc6930a274f0ab82790741b552422", 4611686018427387904L)) {
                              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "358dc6930a274f0ab82790741b552422");
                         } else {
                              ElderBasePassportFragment.this.initPopupWindow();
                         }
                    }
               };
          }
     }

     /**
      * Builds an OtherLoginDialogFragment wired to the current view, type, arguments and this
      * fragment, and shows it. messageResourceId is kept for the privacy dialog text used if
      * tencent or weixin is picked.
      */
     public void showOtherLoginFragment(int messageResourceId, View currentView, Bundle arguments, final LoginFragmentType currentType) {
          if (PatchProxy.isSupport(new Object[]{messageResourceId, currentView, arguments, currentType}, this, changeQuickRedirect, false, "5a431eb81211cf65e610c57f093f86f7", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{messageResourceId, currentView, arguments, currentType}, this, changeQuickRedirect, false, "5a431eb81211cf65e610c57f093f86f7");
          } else {
               if (arguments != null) {
                    // Writes into the caller's own bundle, so the type tag stays visible to anyone
                    // else holding it; currentType must be non-null here.
                    arguments.putString("arg_fragment_type", currentType.getType());
               }

               final OtherLoginDialogFragment dialog = new OtherLoginDialogFragment();
               dialog.setCurrentType(currentType);
               dialog.setCurrentView(currentView);
               dialog.setArguments(arguments);
               dialog.setParentFragment(this);
               dialog.setCheckBoxListener(new OtherLoginDialogFragment.CheckBoxListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onLoginTypeSelected(final String type) {
                         if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "8cec2f98fd9f5e6f839c59a82f6281e0", 4611686018427387904L)) {
                              PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "8cec2f98fd9f5e6f839c59a82f6281e0");
                         } else {
                              // A null or empty type does nothing: no login starts and no dialog
                              // opens.
                              if (!TextUtils.isEmpty(type)) {
                                   // Only the QQ and WeChat logins ask for the privacy agreement first.
                                   if (!TextUtils.equals(type, "tencent") && !TextUtils.equals(type, "weixin")) {
                                        // Other types start at once: OAuthItem.from turns the type
                                        // string into the item whose type and name gotoThirdLogin
                                        // needs.
                                        OAuthItem oAuthItem = OAuthItem.from(type);
                                        dialog.gotoThirdLogin(oAuthItem.type, oAuthItem.name);
                                   } else {
                                        // For these two providers the login goes on only from the
                                        // agree callback; reject just records the click.
                                        ElderBasePassportFragment.this.showElderPrivacyAgreementDialog(messageResourceId, new View.OnClickListener() {
                                             public static ChangeQuickRedirect changeQuickRedirect;

                                             @Override
                                             public final void onClick(View v) {
                                                  if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6942c670b3928f5f35b4665d24a207c5", 4611686018427387904L)) {
                                                       PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6942c670b3928f5f35b4665d24a207c5");
                                                  } else {
                                                       // Runs while onAgreed is true, because this listener
                                                       // is called from the agree handler, and before the
                                                       // login starts, so the subclass's state is updated
                                                       // first.
                                                       ElderBasePassportFragment.this.checked();
                                                       OAuthItem oAuthItem = OAuthItem.from(type);
                                                       dialog.gotoThirdLogin(oAuthItem.type, oAuthItem.name);
                                                  }
                                             }
                                        }, type);
                                   }

                              }
                         }
                    }
               });
               // Uses the child fragment manager, while the privacy dialog is shown on this
               // fragment's own fragment manager.
               dialog.show(this.getChildFragmentManager(), "otherLoginServiceDialog");
          }
     }

     /**
      * Shows the elder privacy dialog with the given message and the agree and reject texts. It
      * tracks the display and each button press under loginType.
      */
     public void showElderPrivacyAgreementDialog(int messageResourceId, View.OnClickListener listener, final String loginType) {
          if (PatchProxy.isSupport(new Object[]{messageResourceId, listener, loginType}, this, changeQuickRedirect, false, "0a845e29058351945d9099a2c9f16d67", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{messageResourceId, listener, loginType}, this, changeQuickRedirect, false, "0a845e29058351945d9099a2c9f16d67");
          } else {
               // listener may be null; then agreeing is still tracked but triggers nothing.
               final View.OnClickListener callback = listener;
               ElderPrivacyAgreementDialog.Builder.create().setMessageResourceId(messageResourceId).setAgreeButtonText(this.getString(R.string.passport_elder_agree)).setRejectButtonClickListener2((View.OnClickListener)null).setRejectButtonText(this.getString(R.string.passport_elder_reject))
                       .setAgreeButtonClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View v) {
                                 if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5232e4ce1b3b6b79cbe222aea3ed5fc0", 4611686018427387904L)) {
                                      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5232e4ce1b3b6b79cbe222aea3ed5fc0");
                                 } else {
                                      // Tracking comes before the callback, so a click is recorded
                                      // even when callback is null.
                                      PassportTracker.getInstance().trackButtonClick(ElderBasePassportFragment.this.getActivity(), "\u540c\u610f", loginType);
                                      if (callback != null) {
                                           // onAgreed brackets the callback: set before, reset
                                           // after. If the callback throws, the reset is skipped
                                           // and the flag stays true.
                                           ElderBasePassportFragment.this.onAgreed = true;
                                           callback.onClick(v);
                                           ElderBasePassportFragment.this.onAgreed = false;
                                      }

                                 }
                            }
                       }).setRejectButtonClickListener2(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                         if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7d7921deef13df7d88ff4605374b0683", 4611686018427387904L)) {
                              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7d7921deef13df7d88ff4605374b0683");
                         } else {
                              // Reject only records the click: no login starts and checked() is
                              // not called.
                              PassportTracker.getInstance().trackButtonClick(ElderBasePassportFragment.this.getActivity(), "\u62d2\u7edd", loginType);
                         }
                    }
               }).setExpectTwo(2).build().show(this.getFragmentManager(), "privacyAgreementDialog");
               // The display is tracked as soon as show is requested, whichever button is pressed
               // later.
               PassportTracker.getInstance().trackDialogShow(this.getActivity(), loginType);
          }
     }
}
