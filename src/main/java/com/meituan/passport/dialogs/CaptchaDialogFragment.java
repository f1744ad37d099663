/*
 * Shows a captcha dialog when a request fails with one of four captcha error codes, then replays
 * that request with the code the user types. handleCaptchaError adds the fragment and waits for
 * the first value on resultSubject. Confirming non-empty text pushes it there and dismisses the
 * dialog, while cancelling pushes an empty string that ends the wait with no items. Inside the
 * dialog a refresh stream drives each image load: it clears the input, shows the progress view,
 * fetches a fresh uuid and image (falling back to the backup endpoint on failure), then swaps the
 * progress view back for the image. A replayed request that fails with a captcha code again opens
 * a new dialog.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.passport.R;
import com.meituan.passport.RxDialogFragment;
import com.meituan.passport.api.CaptchaApi;
import com.meituan.passport.api.CaptchaApiFactory;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.plugins.UUIDHook;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.FragmentEvent;

import android.graphics.Bitmap;
import androidx.appcompat.app.AlertDialog;

import rx.Notification;
import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

@Deprecated
public class CaptchaDialogFragment extends RxDialogFragment {
    /**
     * When PatchProxy.isSupport accepts a call through this redirect, accessDispatch supplies the
     * result and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bundle key for the message string resource id; written by handleCaptchaError and read back
     * in onCreateDialog.
     */
    private static String messageKey;
    /**
     * Carries the user's entry out of the dialog: confirm clicks push non-empty text and onCancel
     * pushes an empty string. As a PublishSubject it replays nothing to subscribers that arrive
     * after a value is sent.
     */
    private PublishSubject<String> resultSubject;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fb1d2a250f964d15768bdbbee4426212", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fb1d2a250f964d15768bdbbee4426212", new Class[0], Void.TYPE);
        } else {
            messageKey = "message";
        }
    }

    public CaptchaDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5846ca06634dc97404dc26e30bfad0dd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5846ca06634dc97404dc26e30bfad0dd", new Class[0], Void.TYPE);
        } else {
            // Created in the constructor rather than in onCreateDialog, so the observable returned
            // by handleCaptchaError has a subject to read from before the dialog is built.
            this.resultSubject = PublishSubject.create();
        }
    }

    private Observable<String> observeResult() {
        // take(1) lets each caller see only the first value, either typed text or the empty string
        // from onCancel, and then complete.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7535c6abac5ce5a66920064c4c91999f", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7535c6abac5ce5a66920064c4c91999f", new Class[0], Observable.class) : this.resultSubject.take(1);
    }

    // For captcha-related API errors, shows the captcha dialog and retries with the entered code.
    public static <T> Observable<T> handleCaptchaError(Throwable th, FragmentActivity fragmentActivity, Func1<String, Observable<T>> retryFunc) {
        if (PatchProxy.isSupport(new Object[]{th, fragmentActivity, retryFunc}, null, patchRedirect, true, "300a477d81e6a85de8bca6f73dfe7b39", 4611686018427387904L, new Class[]{Throwable.class, FragmentActivity.class, Func1.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{th, fragmentActivity, retryFunc}, null, patchRedirect, true, "300a477d81e6a85de8bca6f73dfe7b39", new Class[]{Throwable.class, FragmentActivity.class, Func1.class}, Observable.class);
        }
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            // Codes 101039 and 101091 get the click-change-image message, and 101040 and 101092
            // get the captcha-error message. Any other ApiException code, or any other Throwable,
            // skips the dialog.
            if (101039 == apiException.code || 101040 == apiException.code || 101091 == apiException.code || 101092 == apiException.code) {
                CaptchaDialogFragment captchaDialogFragment = new CaptchaDialogFragment();
                int code = apiException.code;
                int messageRes = R.string.passport_safety_verify_click_change_image;
                if (code == 101040 || apiException.code == 101092) {
                    messageRes = R.string.passport_captcha_error;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(messageKey, messageRes);
                captchaDialogFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, instead of throwing IllegalStateException.
                fragmentActivity.getSupportFragmentManager().beginTransaction().add(captchaDialogFragment, "captcha").commitAllowingStateLoss();
                // The entry feeds verifyCaptchaInput, which replays the request. For example,
                // entry "ab12" calls retryFunc.call("ab12") and the caller receives that
                // observable's items.
                return captchaDialogFragment.observeResult().flatMap(str -> verifyCaptchaInput(retryFunc, fragmentActivity, str));
            }
        }
        // Non-captcha failures keep the original Throwable, so the caller's own error handling
        // still sees it.
        return Observable.error(th);
    }

    /**
     * Builds the dialog and wires its streams. The positive button gets a null listener here and
     * is rebound in bindPositiveButton once the dialog is shown.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b7cca068bc3b00388022a6a872fd85a0", 4611686018427387904L, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b7cca068bc3b00388022a6a872fd85a0", new Class[]{Bundle.class}, Dialog.class);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.passport_entry_image_content);
        if (getArguments() != null) {
            // Without arguments the dialog shows no message; a fragment built by
            // handleCaptchaError always carries one.
            builder.setMessage(getArguments().getInt(messageKey));
        }
        // The uuid source and primary captcha client are captured once per dialog and reused by
        // every refresh.
        UUIDHook uuidPlugin = PassportPlugins.getInstance().getUUIDHook();
        CaptchaApi api = CaptchaApiFactory.getInstance().create();
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.passport_dialog_captcha, null);
        // Converts 24dp to pixels for the current display (for example 72px at a density of 3.0)
        // and uses it as left and right padding.
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getResources().getDisplayMetrics());
        inflate.setPadding(applyDimension, 0, applyDimension, 0);
        builder.setView(inflate).setPositiveButton(R.string.passport_confirm, null).setNegativeButton(R.string.passport_cancel, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.captcha_image);
        View findViewById = inflate.findViewById(R.id.captcha_loading_progress);
        EditText editText = (EditText) inflate.findViewById(R.id.captcha);
        // Receives each load's outcome as Notification values: an OnNext carrying the bitmap and
        // then OnCompleted, or a single OnError. Because errors arrive as values, a failed load
        // does not terminate this subject.
        PublishSubject<Notification<Bitmap>> notifications = PublishSubject.create();
        // Image clicks trigger a reload; the first load starts right away.
        Observable<Object> refresh = RxUtils.combine(RxView.clicks(imageView).share(), notifications).cast(Object.class).startWith(new Object());
        // switchMap drops an in-flight load when a new refresh arrives, so only the latest image
        // reaches the view. The outcomes go into notifications, which is itself passed to
        // RxUtils.combine when building refresh.
        refresh.switchMap(obj -> (Observable<Notification<Bitmap>>) observeRetry(uuidPlugin, api, obj)).compose(this.<Notification<Bitmap>>bindLifecycle()).subscribe((Observer<Notification<Bitmap>>) notifications);
        // Only OnNext notifications carry a bitmap; completion and error notifications are dropped
        // here and used for the loading flag instead.
        Observable<Bitmap> bitmaps = notifications.filter(Notification::isOnNext).map(Notification::getValue).compose(this.<Bitmap>bindLifecycle());
        bitmaps.subscribe(RxUtils.wrap(imageView::setImageBitmap));
        // Loading is true on each refresh and false once a load completes or errors. For example,
        // refresh gives true, OnNext(bitmap) gives nothing, and OnCompleted gives false.
        Observable<Boolean> loading = refresh.map(CaptchaDialogFragment::isAlwaysValid).mergeWith(notifications.filter(CaptchaDialogFragment::isAnyFlagSet).map(CaptchaDialogFragment::isNeverEnabled));
        // Each refresh empties the input, so text typed for an old image is not sent along with a
        // new one.
        refresh.compose(this.bindLifecycle()).subscribe(RxUtils.wrap(obj -> clearText(editText, obj)));
        // true maps to 0 (View.VISIBLE) and false to 4 (View.INVISIBLE), so the progress view
        // shows only while a load is running.
        Observable<Integer> progressVisibility = loading.map(CaptchaDialogFragment::toGoneFlag).compose(this.<Integer>bindLifecycle());
        progressVisibility.subscribe(RxUtils.wrap(findViewById::setVisibility));
        // The inverse mapping hides the image while loading and shows it afterwards. INVISIBLE
        // rather than GONE keeps its space in the layout.
        Observable<Integer> imageVisibility = loading.map(CaptchaDialogFragment::toInvisibleFlag).compose(this.<Integer>bindLifecycle());
        imageVisibility.subscribe(RxUtils.wrap(imageView::setVisibility));
        AlertDialog dialog = builder.create();
        // getButton returns the positive button only once the dialog is shown, so the click
        // binding waits for the show callback.
        dialog.setOnShowListener(dialogInterface -> bindPositiveButton(dialog, editText, dialogInterface));
        // Any non-empty result closes the dialog. The empty string from onCancel is filtered out
        // because cancelling already closes it.
        this.resultSubject.filter(CaptchaDialogFragment::hasText).subscribe(RxUtils.wrap(this::onRefresh));
        return dialog;
    }

    /**
     * The click value is unused; only the current field text decides. Null or zero-length text
     * counts as empty, whitespace does not.
     */
    private static Boolean isTextEmpty(EditText editText, Void click) {
        return PatchProxy.isSupport(new Object[]{editText, click}, null, patchRedirect, true, "05c65c80e94a6d7f173ea717da5e7600", 4611686018427387904L, new Class[]{EditText.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{editText, click}, null, patchRedirect, true, "05c65c80e94a6d7f173ea717da5e7600", new Class[]{EditText.class, Void.class}, Boolean.class) : Boolean.valueOf(TextUtils.isEmpty(editText.getText()));
    }

    private static String readText(EditText editText, Void click) {
        // Reads the field at click time, so the value is whatever is typed when confirm is
        // pressed; the click value is unused.
        return PatchProxy.isSupport(new Object[]{editText, click}, null, patchRedirect, true, "be4c9b4e791b09e22ed8073e2f85671d", 4611686018427387904L, new Class[]{EditText.class, Void.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{editText, click}, null, patchRedirect, true, "be4c9b4e791b09e22ed8073e2f85671d", new Class[]{EditText.class, Void.class}, String.class) : editText.getText().toString();
    }

    private static Boolean isNotBlank(String str) {
        // Only null or zero-length strings fail this check; a string of spaces passes and is sent
        // on as the entry.
        return PatchProxy.isSupport(new Object[]{str}, null, patchRedirect, true, "aeb49063191396933bd2ee92d13e3f2d", 4611686018427387904L, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, patchRedirect, true, "aeb49063191396933bd2ee92d13e3f2d", new Class[]{String.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(str));
    }

    /**
     * retry(0) resubscribes zero times, so the first error from the primary endpoint switches to
     * fallbackCaptcha with the same uuid. An error from the backup is passed on.
     */
    private static Observable fetchCaptcha(CaptchaApi api, String str) {
        return PatchProxy.isSupport(new Object[]{api, str}, null, patchRedirect, true, "541a1c8fe1a9c15c32ecb5165dcfdc8b", 4611686018427387904L, new Class[]{CaptchaApi.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{api, str}, null, patchRedirect, true, "541a1c8fe1a9c15c32ecb5165dcfdc8b", new Class[]{CaptchaApi.class, String.class}, Observable.class) : api.captcha(str).retry(0L).onErrorResumeNext(th -> fallbackCaptcha(str, th));
    }

    /**
     * Asks for a uuid on every refresh, fetches its image, and materializes the result; the
     * refresh value itself is unused. A failing backup therefore yields one OnError notification
     * rather than an error signal.
     */
    private static Observable observeRetry(UUIDHook uuidPlugin, CaptchaApi api, Object obj) {
        return PatchProxy.isSupport(new Object[]{uuidPlugin, api, obj}, null, patchRedirect, true, "8c1230bc7e90d71c048b1e4112201a4e", 4611686018427387904L, new Class[]{UUIDHook.class, CaptchaApi.class, Object.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{uuidPlugin, api, obj}, null, patchRedirect, true, "8c1230bc7e90d71c048b1e4112201a4e", new Class[]{UUIDHook.class, CaptchaApi.class, Object.class}, Observable.class) : uuidPlugin.getUuid().flatMap(uuid -> (Observable<Bitmap>) fetchCaptcha(api, uuid)).materialize();
    }

    private static Observable fallbackCaptcha(String str, Throwable th) {
        // The primary failure is ignored; the backup client is requested from the singleton
        // factory on every call.
        return PatchProxy.isSupport(new Object[]{str, th}, null, patchRedirect, true, "07d0eb002eaa38f4f55747a6700756fb", 4611686018427387904L, new Class[]{String.class, Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{str, th}, null, patchRedirect, true, "07d0eb002eaa38f4f55747a6700756fb", new Class[]{String.class, Throwable.class}, Observable.class) : CaptchaApiFactory.getInstance().createBackUp().captchaBackup(str);
    }

    /**
     * Maps every refresh value to true, marking the start of a load.
     */
    private static Boolean isAlwaysValid(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, null, patchRedirect, true, "45bc253e04fdd79e847fe753ed9cf3d5", 4611686018427387904L, new Class[]{Object.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, null, patchRedirect, true, "45bc253e04fdd79e847fe753ed9cf3d5", new Class[]{Object.class}, Boolean.class) : Boolean.valueOf(true);
    }

    /**
     * An empty entry, as sent by onCancel, completes without items, so the caller sees neither
     * success nor error. Otherwise retryFunc runs with the entry, and any failure goes back
     * through handleCaptchaError.
     */
    private static Observable verifyCaptchaInput(Func1 retryFunc, FragmentActivity fragmentActivity, String str) {
        return PatchProxy.isSupport(new Object[]{retryFunc, fragmentActivity, str}, null, patchRedirect, true, "035249642b591b3794f198dfb0267f21", 4611686018427387904L, new Class[]{Func1.class, FragmentActivity.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{retryFunc, fragmentActivity, str}, null, patchRedirect, true, "035249642b591b3794f198dfb0267f21", new Class[]{Func1.class, FragmentActivity.class, String.class}, Observable.class) : TextUtils.isEmpty(str) ? Observable.empty() : ((Observable) retryFunc.call(str)).onErrorResumeNext(th -> retryOnError(fragmentActivity, retryFunc, (Throwable) th));
    }

    /**
     * Recursion point: a captcha error code opens another dialog and another retry, while any
     * other error ends the chain as an error.
     */
    private static Observable retryOnError(FragmentActivity fragmentActivity, Func1 retryFunc, Throwable th) {
        return PatchProxy.isSupport(new Object[]{fragmentActivity, retryFunc, th}, null, patchRedirect, true, "bfe6d6b8b0b29bbd189b2676a682ffbd", 4611686018427387904L, new Class[]{FragmentActivity.class, Func1.class, Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{fragmentActivity, retryFunc, th}, null, patchRedirect, true, "bfe6d6b8b0b29bbd189b2676a682ffbd", new Class[]{FragmentActivity.class, Func1.class, Throwable.class}, Observable.class) : handleCaptchaError(th, fragmentActivity, retryFunc);
    }

    /**
     * Maps every terminal notification to false, marking the end of a load.
     */
    private static Boolean isNeverEnabled(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, patchRedirect, true, "c654d83417d04d18e1210c78d6035685", 4611686018427387904L, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, patchRedirect, true, "c654d83417d04d18e1210c78d6035685", new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(false);
    }

    private static Boolean isAnyFlagSet(Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, null, patchRedirect, true, "af904fe93d80c895f15483c6ea422012", 4611686018427387904L, new Class[]{Notification.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, patchRedirect, true, "af904fe93d80c895f15483c6ea422012", new Class[]{Notification.class}, Boolean.class);
        }
        // True for OnCompleted and OnError and false for OnNext, so loading ends once per load
        // rather than once per bitmap.
        return Boolean.valueOf(notification.isOnCompleted() || notification.isOnError());
    }

    /**
     * The refresh value is ignored; the field is emptied on every refresh, including the first one
     * from startWith.
     */
    private static void clearText(EditText editText, Object obj) {
        if (PatchProxy.isSupport(new Object[]{editText, obj}, null, patchRedirect, true, "c1b3a0723eb32dcb9168d5396f05a281", 4611686018427387904L, new Class[]{EditText.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText, obj}, null, patchRedirect, true, "c1b3a0723eb32dcb9168d5396f05a281", new Class[]{EditText.class, Object.class}, Void.TYPE);
        } else {
            editText.setText("");
        }
    }

    private static Integer toGoneFlag(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, null, patchRedirect, true, "3a2f38e03afa73504b7242ba88c3879a", 4611686018427387904L, new Class[]{Boolean.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bool}, null, patchRedirect, true, "3a2f38e03afa73504b7242ba88c3879a", new Class[]{Boolean.class}, Integer.class);
        }
        // Returns 0 (View.VISIBLE) for true and 4 (View.INVISIBLE) for false; applied to the
        // progress view.
        return Integer.valueOf(bool.booleanValue() ? 0 : 4);
    }

    private static Integer toInvisibleFlag(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, null, patchRedirect, true, "8dd82a170cd1d86910eb8c8d45555be1", 4611686018427387904L, new Class[]{Boolean.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bool}, null, patchRedirect, true, "8dd82a170cd1d86910eb8c8d45555be1", new Class[]{Boolean.class}, Integer.class);
        }
        // Opposite of toGoneFlag, returning 4 for true and 0 for false; applied to the image.
        return Integer.valueOf(bool.booleanValue() ? 4 : 0);
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. RxView.clicks installs its own click listener on that
     * button, so a click no longer closes the dialog by itself. An empty field shows a toast and
     * keeps the dialog open, while text goes to resultSubject and onRefresh dismisses.
     */
    private void bindPositiveButton(AlertDialog dialog, EditText editText, DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialog, editText, dialogInterface}, this, patchRedirect, false, "cfd36f0cfc10cb102d51c787a2151429", 4611686018427387904L, new Class[]{AlertDialog.class, EditText.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, editText, dialogInterface}, this, patchRedirect, false, "cfd36f0cfc10cb102d51c787a2151429", new Class[]{AlertDialog.class, EditText.class, DialogInterface.class}, Void.TYPE);
            return;
        }
        // share() lets both subscribers below run from one click listener on the button, and the
        // binding ends at DESTROY_VIEW.
        Observable<Void> clicks = RxView.clicks(dialog.getButton(-1)).share().compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        clicks.filter(click -> isTextEmpty(editText, click)).subscribe(RxUtils.wrap(this::showCaptchaNullError));
        // The same click is read once for the toast path and once for the result path. The two
        // filters are complementary, so each click takes exactly one of them.
        clicks.map(click -> readText(editText, click)).filter(CaptchaDialogFragment::isNotBlank).subscribe((Observer<String>) this.resultSubject);
    }

    private void showCaptchaNullError(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, patchRedirect, false, "b801900998efde098dc494a5b7c1caae", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{click}, this, patchRedirect, false, "b801900998efde098dc494a5b7c1caae", new Class[]{Void.class}, Void.TYPE);
        } else {
            // The toast is given the dialog window's decor view and the captcha-is-null string.
            ToastUtils.make(getDialog().getWindow().getDecorView(), getString(R.string.passport_captcha_is_null)).show();
        }
    }

    private void onRefresh(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "ceb57afd2e057c4a040767b928add36c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "ceb57afd2e057c4a040767b928add36c", new Class[]{String.class}, Void.TYPE);
        } else {
            // The entry is ignored; any non-empty result simply closes the dialog.
            dismiss();
        }
    }

    private static Boolean hasText(String str) {
        // Same test as isNotBlank: null or zero-length gives false, anything else true.
        return PatchProxy.isSupport(new Object[]{str}, null, patchRedirect, true, "ee59bccb1f9776e4af9d172a48f66386", 4611686018427387904L, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, patchRedirect, true, "ee59bccb1f9776e4af9d172a48f66386", new Class[]{String.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(str));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "07418ce1e3f67dabf2503a7323202650", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "07418ce1e3f67dabf2503a7323202650", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        super.onCancel(dialogInterface);
        // Pushing an empty string ends the caller's take(1) wait; verifyCaptchaInput then
        // completes without calling retryFunc.
        this.resultSubject.onNext("");
    }

    /**
     * Public static forwarders from here on call the private helpers above with the same arguments
     * and return their results unchanged.
     */
    public static Boolean checkTextEmpty(EditText editText, Void click) {
        return isTextEmpty(editText, click);
    }

    public static Boolean checkAlwaysValid(Object obj) {
        return isAlwaysValid(obj);
    }

    public static Boolean checkHasText(String str) {
        return hasText(str);
    }

    public static Boolean checkAnyFlagSet(Notification notification) {
        return isAnyFlagSet(notification);
    }

    public static Integer getGoneFlag(Boolean bool) {
        return toGoneFlag(bool);
    }

    /**
     * Same recursion as retryOnError: captcha error codes reopen the dialog, and other errors pass
     * through.
     */
    public static Observable dispatchRetryOnError(FragmentActivity fragmentActivity, Func1 retryFunc, Throwable th) {
        return retryOnError(fragmentActivity, retryFunc, th);
    }

    /**
     * Same primary-then-backup fetch as fetchCaptcha for the given uuid.
     */
    public static Observable dispatchFetchCaptcha(CaptchaApi api, String str) {
        return fetchCaptcha(api, str);
    }

    /**
     * Same materialized uuid-and-image load as observeRetry; the third argument is unused.
     */
    public static Observable dispatchObserveRetry(UUIDHook uuidPlugin, CaptchaApi api, Object obj) {
        return observeRetry(uuidPlugin, api, obj);
    }

    public static Observable dispatchFallbackCaptcha(String str, Throwable th) {
        return fallbackCaptcha(str, th);
    }

    /**
     * Same behaviour as verifyCaptchaInput: an empty string completes at once, and other text
     * replays the request.
     */
    public static Observable dispatchVerifyInput(Func1 retryFunc, FragmentActivity fragmentActivity, String str) {
        return verifyCaptchaInput(retryFunc, fragmentActivity, str);
    }

    public static void clearTextField(EditText editText, Object obj) {
        clearText(editText, obj);
    }

    /**
     * Runs the button binding on the given fragment; the dialog must already be shown for
     * getButton to return the button.
     */
    public static void bindPositiveButtonOf(CaptchaDialogFragment captchaDialogFragment, AlertDialog dialog, EditText editText, DialogInterface dialogInterface) {
        captchaDialogFragment.bindPositiveButton(dialog, editText, dialogInterface);
    }

    /**
     * Dismisses the given fragment; the string is ignored.
     */
    public static void refreshOf(CaptchaDialogFragment captchaDialogFragment, String str) {
        captchaDialogFragment.onRefresh(str);
    }

    /**
     * Shows the empty-entry toast through the given fragment's dialog window, so that dialog must
     * exist.
     */
    public static void showNullErrorOf(CaptchaDialogFragment captchaDialogFragment, Void click) {
        captchaDialogFragment.showCaptchaNullError(click);
    }

    public static Boolean checkNotBlank(String str) {
        return isNotBlank(str);
    }

    public static Boolean checkNeverEnabled(Notification notification) {
        return isNeverEnabled(notification);
    }

    /**
     * Same mapping as toInvisibleFlag: true gives 4 and false gives 0.
     */
    public static Integer getInvisibleFlag(Boolean bool) {
        return toInvisibleFlag(bool);
    }

    /**
     * Returns the field's current text; the click argument is unused.
     */
    public static String readTextOf(EditText editText, Void click) {
        return readText(editText, click);
    }
}
