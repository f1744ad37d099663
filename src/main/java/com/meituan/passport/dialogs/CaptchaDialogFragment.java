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
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.plugins.UuidPlugin;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog that shows a captcha image, reloads it when the image is tapped, and hands the entered
 * code back to the caller of handleCaptchaError. handleCaptchaError creates a new instance for
 * each matching error.
 */
@Deprecated
public class CaptchaDialogFragment extends RxDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    private static String messageKey;
    /**
     * Carries the user's answer. The positive button feeds it, and onCancel pushes an empty string
     * into it.
     */
    private rx.subjects.b<String> resultSubject;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fb1d2a250f964d15768bdbbee4426212", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fb1d2a250f964d15768bdbbee4426212", new Class[0], Void.TYPE);
        } else {
            // Argument key for the string resource that handleCaptchaError picks for the message
            // line.
            messageKey = "message";
        }
    }

    public CaptchaDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5846ca06634dc97404dc26e30bfad0dd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5846ca06634dc97404dc26e30bfad0dd", new Class[0], Void.TYPE);
        } else {
            this.resultSubject = rx.subjects.b.q();
        }
    }

    private rx.d<String> observeResult() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7535c6abac5ce5a66920064c4c91999f", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7535c6abac5ce5a66920064c4c91999f", new Class[0], rx.d.class) : this.resultSubject.c(1);
    }

    // For captcha-related API errors, shows the captcha dialog and retries with the entered code.
    public static <T> rx.d<T> handleCaptchaError(Throwable th, FragmentActivity fragmentActivity, rx.functions.g<String, rx.d<T>> retryFunc) {
        if (PatchProxy.isSupport(new Object[]{th, fragmentActivity, retryFunc}, null, patchRedirect, true, "300a477d81e6a85de8bca6f73dfe7b39", 4611686018427387904L, new Class[]{Throwable.class, FragmentActivity.class, rx.functions.g.class}, rx.d.class)) {
            return (rx.d) PatchProxy.accessDispatch(new Object[]{th, fragmentActivity, retryFunc}, null, patchRedirect, true, "300a477d81e6a85de8bca6f73dfe7b39", new Class[]{Throwable.class, FragmentActivity.class, rx.functions.g.class}, rx.d.class);
        }
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            // Only these four codes open the dialog. Any other ApiException, and any other
            // Throwable, gets no dialog.
            if (101039 == apiException.code || 101040 == apiException.code || 101091 == apiException.code || 101092 == apiException.code) {
                CaptchaDialogFragment captchaDialogFragment = new CaptchaDialogFragment();
                int code = apiException.code;
                int messageRes = R.string.passport_safety_verify_click_change_image;
                // 101040 and 101092 show the captcha-error text. 101039 and 101091 keep the
                // click-to-change-image prompt.
                if (code == 101040 || apiException.code == 101092) {
                    messageRes = R.string.passport_captcha_error;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(messageKey, messageRes);
                captchaDialogFragment.setArguments(bundle);
                fragmentActivity.e().a().a(captchaDialogFragment, "captcha").d();
                return captchaDialogFragment.observeResult().g(h.a(retryFunc, fragmentActivity));
            }
        }
        return rx.d.a(th);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b7cca068bc3b00388022a6a872fd85a0", 4611686018427387904L, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b7cca068bc3b00388022a6a872fd85a0", new Class[]{Bundle.class}, Dialog.class);
        }
        android.support.v7.app.b.a builder = new android.support.v7.app.b.a(getActivity());
        builder.a(R.string.passport_entry_image_content);
        // Without arguments no message line is set, and the dialog shows only the title.
        if (getArguments() != null) {
            builder.b(getArguments().getInt(messageKey));
        }
        UuidPlugin uuidPlugin = PluginManager.getInstance().getUuidPlugin();
        CaptchaApi api = CaptchaApiFactory.getInstance().create();
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.passport_dialog_captcha, null);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. 24dp becomes 48px at density 2.0 and 72px at 3.0;
        // the int cast truncates any fraction.
        int applyDimension = (int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics());
        // Only horizontal padding is added; the top and bottom of the inflated layout stay as they
        // are.
        inflate.setPadding(applyDimension, 0, applyDimension, 0);
        builder.b(inflate).a(R.string.passport_confirm, null).b(R.string.passport_cancel, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.captcha_image);
        View findViewById = inflate.findViewById(R.id.captcha_loading_progress);
        EditText editText = (EditText) inflate.findViewById(R.id.captcha);
        rx.subjects.b notifications = rx.subjects.b.q();
        // Image clicks trigger a reload; the first load starts right away.
        rx.d refresh = RxUtils.combine(com.jakewharton.rxbinding.view.a.a(imageView).l(), notifications).a(Object.class).d(new Object());
        refresh.l(com.meituan.passport.dialogs.a.a(uuidPlugin, api)).a(bindLifecycle()).a((rx.e) notifications);
        rx.d bitmaps = notifications.e(l.a()).h(q.a()).a(bindLifecycle());
        bitmaps.b(RxUtils.wrap(r.a(imageView)));
        rx.d loading = refresh.h(s.a()).b(notifications.e(t.a()).h(u.a()));
        refresh.a(bindLifecycle()).b(RxUtils.wrap(v.a(editText)));
        rx.d progressVisibility = loading.h(w.a()).a(bindLifecycle());
        progressVisibility.b(RxUtils.wrap(com.meituan.passport.dialogs.b.a(findViewById)));
        rx.d imageVisibility = loading.h(com.meituan.passport.dialogs.c.a()).a(bindLifecycle());
        imageVisibility.b(RxUtils.wrap(d.a(imageView)));
        android.support.v7.app.b dialog = builder.b();
        // The positive button is bound in the show listener instead of here, because it is looked
        // up from the dialog after it has been shown.
        dialog.setOnShowListener(e.a(this, dialog, editText));
        this.resultSubject.e(f.a()).b(RxUtils.wrap(g.a(this)));
        return dialog;
    }

    /**
     * Spaces count as text here, so an entry made only of whitespace is not treated as empty.
     */
    private static Boolean isTextEmpty(EditText editText, Void click) {
        return PatchProxy.isSupport(new Object[]{editText, click}, null, patchRedirect, true, "05c65c80e94a6d7f173ea717da5e7600", 4611686018427387904L, new Class[]{EditText.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{editText, click}, null, patchRedirect, true, "05c65c80e94a6d7f173ea717da5e7600", new Class[]{EditText.class, Void.class}, Boolean.class) : Boolean.valueOf(TextUtils.isEmpty(editText.getText()));
    }

    /**
     * Returned untrimmed, so surrounding spaces reach retryFunc exactly as typed.
     */
    private static String readText(EditText editText, Void click) {
        return PatchProxy.isSupport(new Object[]{editText, click}, null, patchRedirect, true, "be4c9b4e791b09e22ed8073e2f85671d", 4611686018427387904L, new Class[]{EditText.class, Void.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{editText, click}, null, patchRedirect, true, "be4c9b4e791b09e22ed8073e2f85671d", new Class[]{EditText.class, Void.class}, String.class) : editText.getText().toString();
    }

    /**
     * Only null or a zero-length string fails; a string of spaces passes.
     */
    private static Boolean isNotBlank(String str) {
        return PatchProxy.isSupport(new Object[]{str}, null, patchRedirect, true, "aeb49063191396933bd2ee92d13e3f2d", 4611686018427387904L, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, patchRedirect, true, "aeb49063191396933bd2ee92d13e3f2d", new Class[]{String.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(str));
    }

    /**
     * str is passed on to the fallback as well, so the primary request and the backup request ask
     * for the same uuid.
     */
    private static rx.d fetchCaptcha(CaptchaApi api, String str) {
        return PatchProxy.isSupport(new Object[]{api, str}, null, patchRedirect, true, "541a1c8fe1a9c15c32ecb5165dcfdc8b", 4611686018427387904L, new Class[]{CaptchaApi.class, String.class}, rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[]{api, str}, null, patchRedirect, true, "541a1c8fe1a9c15c32ecb5165dcfdc8b", new Class[]{CaptchaApi.class, String.class}, rx.d.class) : api.captcha(str).b(0L).i(p.a(str));
    }

    /**
     * obj, the refresh trigger, is ignored. Every trigger asks the plugin for a uuid again before
     * the image is fetched.
     */
    private static rx.d observeRetry(UuidPlugin uuidPlugin, CaptchaApi api, Object obj) {
        return PatchProxy.isSupport(new Object[]{uuidPlugin, api, obj}, null, patchRedirect, true, "8c1230bc7e90d71c048b1e4112201a4e", 4611686018427387904L, new Class[]{UuidPlugin.class, CaptchaApi.class, Object.class}, rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[]{uuidPlugin, api, obj}, null, patchRedirect, true, "8c1230bc7e90d71c048b1e4112201a4e", new Class[]{UuidPlugin.class, CaptchaApi.class, Object.class}, rx.d.class) : uuidPlugin.getUuid().g(o.a(api)).h();
    }

    /**
     * The Throwable is ignored. Whatever went wrong, the backup endpoint is asked for an image
     * with the same uuid.
     */
    private static rx.d fallbackCaptcha(String str, Throwable th) {
        return PatchProxy.isSupport(new Object[]{str, th}, null, patchRedirect, true, "07d0eb002eaa38f4f55747a6700756fb", 4611686018427387904L, new Class[]{String.class, Throwable.class}, rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[]{str, th}, null, patchRedirect, true, "07d0eb002eaa38f4f55747a6700756fb", new Class[]{String.class, Throwable.class}, rx.d.class) : CaptchaApiFactory.getInstance().createBackUp().captchaBackup(str);
    }

    /**
     * Returns true for every input, null included.
     */
    private static Boolean isAlwaysValid(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, null, patchRedirect, true, "45bc253e04fdd79e847fe753ed9cf3d5", 4611686018427387904L, new Class[]{Object.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, null, patchRedirect, true, "45bc253e04fdd79e847fe753ed9cf3d5", new Class[]{Object.class}, Boolean.class) : Boolean.valueOf(true);
    }

    /**
     * An empty code, which is what onCancel sends, returns without calling retryFunc. A non-empty
     * code is passed to retryFunc as typed.
     */
    private static rx.d verifyCaptchaInput(rx.functions.g retryFunc, FragmentActivity fragmentActivity, String str) {
        return PatchProxy.isSupport(new Object[]{retryFunc, fragmentActivity, str}, null, patchRedirect, true, "035249642b591b3794f198dfb0267f21", 4611686018427387904L, new Class[]{rx.functions.g.class, FragmentActivity.class, String.class}, rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[]{retryFunc, fragmentActivity, str}, null, patchRedirect, true, "035249642b591b3794f198dfb0267f21", new Class[]{rx.functions.g.class, FragmentActivity.class, String.class}, rx.d.class) : TextUtils.isEmpty(str) ? rx.d.c() : ((rx.d) retryFunc.a(str)).i(i.a(fragmentActivity, retryFunc));
    }

    /**
     * Failures of a retry go back through handleCaptchaError. A retry rejected with one of the
     * four captcha codes therefore opens a fresh dialog.
     */
    private static rx.d retryOnError(FragmentActivity fragmentActivity, rx.functions.g retryFunc, Throwable th) {
        return PatchProxy.isSupport(new Object[]{fragmentActivity, retryFunc, th}, null, patchRedirect, true, "bfe6d6b8b0b29bbd189b2676a682ffbd", 4611686018427387904L, new Class[]{FragmentActivity.class, rx.functions.g.class, Throwable.class}, rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[]{fragmentActivity, retryFunc, th}, null, patchRedirect, true, "bfe6d6b8b0b29bbd189b2676a682ffbd", new Class[]{FragmentActivity.class, rx.functions.g.class, Throwable.class}, rx.d.class) : handleCaptchaError(th, fragmentActivity, retryFunc);
    }

    /**
     * Returns false for every notification.
     */
    private static Boolean isNeverEnabled(rx.c notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, patchRedirect, true, "c654d83417d04d18e1210c78d6035685", 4611686018427387904L, new Class[]{rx.c.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, patchRedirect, true, "c654d83417d04d18e1210c78d6035685", new Class[]{rx.c.class}, Boolean.class) : Boolean.valueOf(false);
    }

    private static Boolean isAnyFlagSet(rx.c notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, null, patchRedirect, true, "af904fe93d80c895f15483c6ea422012", 4611686018427387904L, new Class[]{rx.c.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, patchRedirect, true, "af904fe93d80c895f15483c6ea422012", new Class[]{rx.c.class}, Boolean.class);
        }
        return Boolean.valueOf(notification.f() || notification.e());
    }

    private static void clearText(EditText editText, Object obj) {
        if (PatchProxy.isSupport(new Object[]{editText, obj}, null, patchRedirect, true, "c1b3a0723eb32dcb9168d5396f05a281", 4611686018427387904L, new Class[]{EditText.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText, obj}, null, patchRedirect, true, "c1b3a0723eb32dcb9168d5396f05a281", new Class[]{EditText.class, Object.class}, Void.TYPE);
        } else {
            editText.setText("");
        }
    }

    /**
     * true maps to 0 (View.VISIBLE) and false to 4 (View.INVISIBLE), not View.GONE (8), so the
     * hidden view keeps its layout space.
     */
    private static Integer toGoneFlag(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, null, patchRedirect, true, "3a2f38e03afa73504b7242ba88c3879a", 4611686018427387904L, new Class[]{Boolean.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bool}, null, patchRedirect, true, "3a2f38e03afa73504b7242ba88c3879a", new Class[]{Boolean.class}, Integer.class);
        }
        return Integer.valueOf(bool.booleanValue() ? 0 : 4);
    }

    /**
     * The inverse of toGoneFlag: true gives 4 (View.INVISIBLE) and false gives 0 (View.VISIBLE).
     */
    private static Integer toInvisibleFlag(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, null, patchRedirect, true, "8dd82a170cd1d86910eb8c8d45555be1", 4611686018427387904L, new Class[]{Boolean.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bool}, null, patchRedirect, true, "8dd82a170cd1d86910eb8c8d45555be1", new Class[]{Boolean.class}, Integer.class);
        }
        return Integer.valueOf(bool.booleanValue() ? 4 : 0);
    }

    /**
     * The -1 below is DialogInterface.BUTTON_POSITIVE. The click subscriptions last until the
     * fragment's DESTROY_VIEW event.
     */
    private void bindPositiveButton(android.support.v7.app.b dialog, EditText editText, DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialog, editText, dialogInterface}, this, patchRedirect, false, "cfd36f0cfc10cb102d51c787a2151429", 4611686018427387904L, new Class[]{android.support.v7.app.b.class, EditText.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, editText, dialogInterface}, this, patchRedirect, false, "cfd36f0cfc10cb102d51c787a2151429", new Class[]{android.support.v7.app.b.class, EditText.class, DialogInterface.class}, Void.TYPE);
            return;
        }
        rx.d clicks = com.jakewharton.rxbinding.view.a.a(dialog.a(-1)).l().a(bindUntilEvent(com.trello.rxlifecycle.b.DESTROY_VIEW));
        clicks.e(j.a(editText)).b(RxUtils.wrap(k.a(this)));
        clicks.h(m.a(editText)).e(n.a()).a((rx.e) this.resultSubject);
    }

    private void showCaptchaNullError(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, patchRedirect, false, "b801900998efde098dc494a5b7c1caae", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{click}, this, patchRedirect, false, "b801900998efde098dc494a5b7c1caae", new Class[]{Void.class}, Void.TYPE);
        } else {
            ToastUtils.make(c().getWindow().getDecorView(), R.string.passport_captcha_is_null).a();
        }
    }

    /**
     * The entered string is not used here.
     */
    private void onRefresh(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "ceb57afd2e057c4a040767b928add36c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "ceb57afd2e057c4a040767b928add36c", new Class[]{String.class}, Void.TYPE);
        } else {
            a();
        }
    }

    private static Boolean hasText(String str) {
        return PatchProxy.isSupport(new Object[]{str}, null, patchRedirect, true, "ee59bccb1f9776e4af9d172a48f66386", 4611686018427387904L, new Class[]{String.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, patchRedirect, true, "ee59bccb1f9776e4af9d172a48f66386", new Class[]{String.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(str));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "07418ce1e3f67dabf2503a7323202650", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "07418ce1e3f67dabf2503a7323202650", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        // Cancelling also sends an empty string as the result. verifyCaptchaInput reads it as no
        // code and does not call retryFunc.
        super.onCancel(dialogInterface);
        this.resultSubject.onNext("");
    }

    /**
     * This and the public static methods below only forward to the private helpers of the same
     * meaning and add no behaviour.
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

    public static Boolean checkAnyFlagSet(rx.c notification) {
        return isAnyFlagSet(notification);
    }

    public static Integer getGoneFlag(Boolean bool) {
        return toGoneFlag(bool);
    }

    public static rx.d dispatchRetryOnError(FragmentActivity fragmentActivity, rx.functions.g retryFunc, Throwable th) {
        return retryOnError(fragmentActivity, retryFunc, th);
    }

    public static rx.d dispatchFetchCaptcha(CaptchaApi api, String str) {
        return fetchCaptcha(api, str);
    }

    public static rx.d dispatchObserveRetry(UuidPlugin uuidPlugin, CaptchaApi api, Object obj) {
        return observeRetry(uuidPlugin, api, obj);
    }

    public static rx.d dispatchFallbackCaptcha(String str, Throwable th) {
        return fallbackCaptcha(str, th);
    }

    public static rx.d dispatchVerifyInput(rx.functions.g retryFunc, FragmentActivity fragmentActivity, String str) {
        return verifyCaptchaInput(retryFunc, fragmentActivity, str);
    }

    public static void clearTextField(EditText editText, Object obj) {
        clearText(editText, obj);
    }

    public static void bindPositiveButtonOf(CaptchaDialogFragment captchaDialogFragment, android.support.v7.app.b dialog, EditText editText, DialogInterface dialogInterface) {
        captchaDialogFragment.bindPositiveButton(dialog, editText, dialogInterface);
    }

    public static void refreshOf(CaptchaDialogFragment captchaDialogFragment, String str) {
        captchaDialogFragment.onRefresh(str);
    }

    public static void showNullErrorOf(CaptchaDialogFragment captchaDialogFragment, Void click) {
        captchaDialogFragment.showCaptchaNullError(click);
    }

    public static Boolean checkNotBlank(String str) {
        return isNotBlank(str);
    }

    public static Boolean checkNeverEnabled(rx.c notification) {
        return isNeverEnabled(notification);
    }

    public static Integer getInvisibleFlag(Boolean bool) {
        return toInvisibleFlag(bool);
    }

    public static String readTextOf(EditText editText, Void click) {
        return readText(editText, click);
    }
}
