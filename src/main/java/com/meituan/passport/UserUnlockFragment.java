/*
 * A dialog fragment that hosts a web view for unlocking a locked account and reports the outcome
 * as an Rx stream. onCreate builds the web container and a URL listener, and onViewCreated loads
 * the unlock page for the username taken from the arguments. handleUrl checks each http or https
 * navigation: success emits a token and completes unlockTokenSubject, while an aborted flow or a
 * cancelled dialog signals UserUnlockAbortedException. The other lifecycle methods forward to the
 * web container, and each method first lets PatchProxy run a registered patch in its place.
 */
package com.meituan.passport;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.utils.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.TitansXWebView;
import com.sankuai.meituan.android.knb.listener.UrlLoadingListener;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class UserUnlockFragment extends DialogFragment {
     /**
      * Page template in which %s takes the username; onViewCreated formats the same template
      * written inline.
      */
     public static final String URL = "https://i.unlock.example/platform/webview?f=android&content={method:unlock,v:2,params:{username:%s}}";
     public static ChangeQuickRedirect changeQuickRedirect;
     public KNBWebCompat mKnbWebCompat;
     public KNBWebCompat.WebHandler webHandler;
     /**
      * Single source of the unlock result. Being a PublishSubject, it gives subscribers only the
      * events sent after they subscribe, and after completion or error it ignores any further
      * events.
      */
     public PublishSubject<String> unlockTokenSubject;
     /**
      * Read-only view handed out by getUnlockTokenObservable, so callers cannot push events into
      * the subject.
      */
     public Observable<String> unlockTokenObservable;
     /**
      * Read from the arguments' username key in onCreate and put into the page URL.
      */
     public String userName;

     /**
      * The subject is made at construction, before onCreate, so callers can subscribe as soon as
      * the fragment exists.
      */
     public UserUnlockFragment() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ca74f5bd47da86402a9a04c1720deae", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ca74f5bd47da86402a9a04c1720deae");
          } else {
               this.unlockTokenSubject = PublishSubject.create();
               this.unlockTokenObservable = this.unlockTokenSubject.asObservable();
          }
     }

     @Override
     public final void onCreate(Bundle savedInstanceState) {
          if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "47e69a913ce0ad3f12e03bd43aae4227", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "47e69a913ce0ad3f12e03bd43aae4227");
          } else {
               super.onCreate(savedInstanceState);
               // Style 0 is DialogFragment.STYLE_NORMAL, used with the passport dialog theme.
               this.setStyle(0, R.style.PassportDialogFragment);
               this.mKnbWebCompat = KNBWebCompactFactory.getKNBCompact(1);
               this.mKnbWebCompat.onCreate(this.getActivity(), this.getArguments());
               this.mKnbWebCompat.setOptionEnabled(false);
               this.mKnbWebCompat.getWebSettings().apply();
               this.webHandler = this.mKnbWebCompat.getWebHandler();
               // Arguments are required: getArguments() is dereferenced here, in handleUrl and in
               // onCancel, and a missing bundle throws NullPointerException.
               this.userName = this.getArguments().getString("username");
               this.mKnbWebCompat.setUrlLoadingListener(new UrlLoadingListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean shouldOverrideUrlLoading(String url) {
                         if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "081ac7e0077e762b8eff87df0285de48", 4611686018427387904L)) {
                              return (Boolean)PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "081ac7e0077e762b8eff87df0285de48");
                         } else if (url == null) {
                              return true;
                         } else {
                              Uri uri = Uri.parse(url);
                              String scheme = uri.getScheme();
                              // Non-web schemes are handed to the system instead of the web view.
                              if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                                   try {
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        // If no activity handles the scheme, startActivity throws;
                                        // the error is reported, and the navigation still counts
                                        // as handled.
                                        UserUnlockFragment.this.startActivity(intent);
                                   } catch (Exception e) {
                                        ErrorReporter.report(e);
                                   }

                                   return true;
                              } else {
                                   // The URL is checked for a result but still loaded by the web
                                   // view (false), so the page flow goes on.
                                   UserUnlockFragment.this.handleUrl(url, UserUnlockFragment.this.userName);
                                   return false;
                              }
                         }
                    }
               });
          }
     }

     @Override
     public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e409c24cafbf5f55f88d375b2d933fcb", 4611686018427387904L)) {
               return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e409c24cafbf5f55f88d375b2d933fcb");
          } else {
               // The web container's view is added inside the inflated layout root, which serves
               // as its frame.
               ViewGroup root = (ViewGroup)inflater.inflate(R.layout.passport_fragment_user_unlock, container, false);
               root.addView(this.mKnbWebCompat.onCreateView(inflater, root));
               return root;
          }
     }

     @Override
     public final void onViewCreated(View view, Bundle savedInstanceState) {
          if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "bc6b458fb826c56263d1d46fc9f14eb0", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "bc6b458fb826c56263d1d46fc9f14eb0");
          } else {
               // The page loads after onCreateView has attached the web container's view; a
               // username of abc gives params:{username:abc}.
               this.webHandler.loadUrl(String.format("https://i.unlock.example/platform/webview?f=android&content={method:unlock,v:2,params:{username:%s}}", this.userName));
               TitansXWebView titansWebView = this.mKnbWebCompat.getWebView();
               // getWebView may return null, so the white background is set only when a view
               // exists.
               if (titansWebView != null) {
                    titansWebView.setBackgroundColor(Color.WHITE);
               }

          }
     }

     /**
      * Reads the status, method and token query parameters from the page URL to choose an outcome;
      * every success or abort path needs status "0".
      */
     private void handleUrl(String url, String userName) {
          if (PatchProxy.isSupport(new Object[]{url, userName}, this, changeQuickRedirect, false, "3c4b92c3835ab867f52ae737db36a5d7", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{url, userName}, this, changeQuickRedirect, false, "3c4b92c3835ab867f52ae737db36a5d7");
          } else if (this.isAdded() && url != null) {
               Uri uri = Uri.parse(url);
               String status = uri.getQueryParameter("status");
               String method = uri.getQueryParameter("method");
               String token = uri.getQueryParameter("token");
               // First success path: a URL containing unfreeze, with status=0 and token=t1, emits
               // t1 and completes. When neither branch matches, nothing is sent and the next URL
               // is checked.
               if (url.contains("unfreeze") && !TextUtils.isEmpty(token) && TextUtils.equals("0", status)) {
                    this.unlockTokenSubject.onNext(token);
                    this.unlockTokenSubject.onCompleted();
               } else if (!TextUtils.isEmpty(method) && TextUtils.equals("0", status)) {
                    // Only a password reset result counts as success; any other method aborts the unlock.
                    int methodIndex = -1;
                    // The hash comparison only narrows the candidate and equals confirms the exact
                    // name: 0 for resetPasswordResult, 1 for unlockCancel, -1 for anything else.
                    int hashCode = method.hashCode();
                    if (hashCode != -1756662050) {
                         if (hashCode == -1209351737 && method.equals("resetPasswordResult")) {
                              methodIndex = 0;
                         }
                    } else if (method.equals("unlockCancel")) {
                         methodIndex = 1;
                    }
                    if (methodIndex != 0) {
                         // Both unlockCancel and unknown methods end here, with the message
                         // argument carried in the exception.
                         this.unlockTokenSubject.onError(new UserLockDialogFragment.UserUnlockAbortedException(this.getArguments().getString("message")));
                    } else {
                         // token may be null or empty on this path, since only method and status
                         // were checked.
                         this.unlockTokenSubject.onNext(token);
                         this.unlockTokenSubject.onCompleted();
                         // After this success the host activity is finished, unless it is already
                         // finishing.
                         if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                              this.getActivity().finish();
                         }
                    }
               }
          } else {
               // Reached when the fragment is detached or url is null: the subject completes with
               // no token, so subscribers see an empty stream.
               this.unlockTokenSubject.onCompleted();
          }
     }

     @Override
     public final void onCancel(DialogInterface dialog) {
          if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "68c46c87808dbf816a8183f91548162f", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "68c46c87808dbf816a8183f91548162f");
          } else {
               super.onCancel(dialog);
               // A cancelled dialog, by back press or a touch outside, ends the stream with an
               // error; if the subject already completed, the error is ignored.
               this.unlockTokenSubject.onError(new UserLockDialogFragment.UserUnlockAbortedException(this.getArguments().getString("message")));
          }
     }

     @Override
     public final void onResume() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36d956ce33347c5c2742fdcc54843551", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36d956ce33347c5c2742fdcc54843551");
          } else {
               super.onResume();
               // Each lifecycle step goes to the web container after the superclass, keeping the
               // container in step with the fragment.
               this.mKnbWebCompat.onResume();
          }
     }

     @Override
     public final void onSaveInstanceState(Bundle outState) {
          if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "81ec9a9f08e73a523a9b584a5228d807", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "81ec9a9f08e73a523a9b584a5228d807");
          } else {
               super.onSaveInstanceState(outState);
               // The web container writes its own state into the same bundle.
               this.mKnbWebCompat.onSaveInstanceState(outState);
          }
     }

     @Override
     public final void onPause() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7f554477d624eb0d642651cc1fb43d3", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7f554477d624eb0d642651cc1fb43d3");
          } else {
               super.onPause();
               this.mKnbWebCompat.onPause();
          }
     }

     @Override
     public final void onStop() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "906ac845190eb7b2ebc9a885891714fb", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "906ac845190eb7b2ebc9a885891714fb");
          } else {
               super.onStop();
               this.mKnbWebCompat.onStop();
          }
     }

     @Override
     public final void onDestroy() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e64049ca139fabec668b0b7c660ba21", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e64049ca139fabec668b0b7c660ba21");
          } else {
               super.onDestroy();
               // The web container is torn down after the fragment's own teardown.
               this.mKnbWebCompat.onDestroy();
          }
     }

     @Override
     public final void onActivityResult(int requestCode, int resultCode, Intent data) {
          if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "acd5420a03c202fad4593f28be7830b8", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "acd5420a03c202fad4593f28be7830b8");
          } else {
               super.onActivityResult(requestCode, resultCode, data);
               // Results of activities started from the page reach the web container only through
               // this forward.
               this.mKnbWebCompat.onActivityResult(requestCode, resultCode, data);
          }
     }

     @Override
     public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
          if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "151ff37cb097f56770984008ac6b0eb0", 4611686018427387904L)) {
               PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "151ff37cb097f56770984008ac6b0eb0");
          } else {
               super.onRequestPermissionsResult(requestCode, permissions, grantResults);
               // Permission results are forwarded the same way, so page-side permission requests
               // can finish.
               this.mKnbWebCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
          }
     }

     /**
      * Returns the same instance on every call. Since the subject does not replay, subscribe
      * before the page produces a result or the token is missed.
      */
     public final Observable<String> getUnlockTokenObservable() {
          return this.unlockTokenObservable;
     }
}
