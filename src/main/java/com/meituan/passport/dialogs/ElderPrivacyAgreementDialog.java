/*
 * Shows a two-button privacy agreement dialog. The message, button texts, highlight choice and
 * layout travel in the fragment's argument Bundle, while the two click listeners are held on the
 * instance. The nested Builder collects values, writes that Bundle in build() and sets the
 * listeners; onCreate reads the Bundle back, onCreateView inflates the chosen layout, and
 * onViewCreated fills in the message and buttons. Either button runs its listener, if one is set,
 * and then dismisses the dialog. The constructors, create, build, lifecycle and click methods
 * first ask PatchProxy whether a replacement is registered and, if so, dispatch to it instead of
 * running their own body.
 */
package com.meituan.passport.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.passport.ClickableSpanMovement;
import com.meituan.passport.R;
import com.meituan.passport.utils.ColorHelper;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ElderPrivacyAgreementDialog extends DialogFragment {
    /**
     * Passed to every PatchProxy check in this class, including the static click handlers, which
     * pass null as the instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String message;
    /**
     * A value of -1 means no resource was given; onViewCreated then uses message or leaves
     * whatever text the layout already holds.
     */
    public int messageResourceId;
    public View.OnClickListener agreeButtonClickListener;
    public View.OnClickListener rejectButtonClickListener;
    public String agreeButtonText;
    public String regectButtonText;
    public int expect;
    /**
     * Layout resource that onCreateView inflates. onCreate overwrites it from the arguments
     * whenever arguments exist, so a value set through setLayout before then is replaced by the
     * Bundle's value or the stock layout.
     */
    public int layout;

    public ElderPrivacyAgreementDialog() {
        Object[] args = new Object[0];
        // When isSupport reports a registered replacement, accessDispatch runs it and the rest of
        // the body is skipped, so the defaults below are not assigned in that case.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b0930cc796437eb579b27ec6eca0317b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b0930cc796437eb579b27ec6eca0317b");
            return;
        }
        // Defaults for a dialog created without arguments: no message resource and no highlighted
        // button.
        messageResourceId = -1;
        expect = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1e7fd4a3806940b37ea1cc4d6816f39f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1e7fd4a3806940b37ea1cc4d6816f39f");
            return;
        }
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog and its views are built, for it to
        // take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The Builder writes these keys only for a non-empty message and a resource id other
            // than -1, so a missing key keeps the constructor's defaults.
            if (arguments.containsKey("message")) {
                message = arguments.getString("message");
            }
            if (arguments.containsKey("messageResourceId")) {
                messageResourceId = arguments.getInt("messageResourceId", -1);
            }

            if (arguments.containsKey("agreeButtonText")) {
                // The default passed to getString applies only when the stored value is null,
                // because the key is already known to exist; otherwise an empty or missing text
                // still ends up as the stock string resource.
                agreeButtonText = arguments.getString("agreeButtonText", getString(R.string.passport_elder_agree));
            } else {
                agreeButtonText = getString(R.string.passport_elder_agree);
            }

            if (arguments.containsKey("rejectButtonText")) {
                regectButtonText = arguments.getString("rejectButtonText", getString(R.string.passport_elder_reject));
            } else {
                regectButtonText = getString(R.string.passport_elder_reject);
            }
            expect = arguments.getInt("expect", 0);
            // Read unconditionally, so an argument Bundle from elsewhere without these keys gets
            // expect 0 and the stock layout.
            layout = arguments.getInt("layout", R.layout.passport_fragment_elder_privacy_agreement_dialog);

        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        Object[] args = {fm, tag};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e6339da0c600eae810d4d6351393070f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e6339da0c600eae810d4d6351393070f");
            return;
        }
        // The normal show commits a transaction and throws if the host's state is already saved.
        // The fallback adds the fragment with commitAllowingStateLoss, which still shows the
        // dialog but may lose it if the state is restored.
        try {
            super.show(fm, tag);
        } catch (Exception e) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    public void setRejectButtonClickListener(View.OnClickListener rejectButtonClickListener) {
        this.rejectButtonClickListener = rejectButtonClickListener;
    }

    public void setAgreeButtonListener(View.OnClickListener agreeButtonClickListener) {
        this.agreeButtonClickListener = agreeButtonClickListener;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bd88b361dec6200f2213e43b546a3458",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "bd88b361dec6200f2213e43b546a3458");
        }
        // Inflated with attachToRoot false, because the DialogFragment attaches the view to its
        // dialog itself.
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5642f121fb0f37f75c0f08874eccacac",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5642f121fb0f37f75c0f08874eccacac");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        final TextView messageView = view.findViewById(R.id.passport_privacy_agreement_message);
        // A non-empty message string wins over the resource id. For example, message "Please read"
        // with messageResourceId 123 shows "Please read"; message null with id 123 shows resource
        // 123; with neither, the layout's text is kept.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else if (-1 != messageResourceId) {
            messageView.setText(messageResourceId);
        }
        // The movement method is what lets clickable spans in the message react to taps instead of
        // being plain text.
        messageView.setMovementMethod(ClickableSpanMovement.getInstance());
        SpannableHelper.applyCommonSpans(messageView);

        TextView rejectView = view.findViewById(R.id.passport_privacy_agreement_reject);

        rejectView.setText(regectButtonText);
        // Both buttons go through the static handlers below, so a replacement registered for those
        // handlers also covers taps made from this view.
        rejectView.setOnClickListener(v -> onRejectClicked(this, v));

        // With expect 0, or any value other than 1 or 2, neither color branch runs and both
        // buttons keep the colors from the layout.
        TextView agreeView = view.findViewById(R.id.passport_privacy_agreement_agree);
        // expect 为 1 时拒绝按钮用高亮色，为 2 时同意按钮用高亮色
        if (expect == 1) {
            rejectView.setTextColor(ColorHelper.getHighlightColor(getActivity()));
            agreeView.setTextColor(ColorHelper.getNormalColor(getActivity()));
        } else if (expect == 2) {
            agreeView.setTextColor(ColorHelper.getHighlightColor(getActivity()));
            rejectView.setTextColor(ColorHelper.getNormalColor(getActivity()));
        }
        agreeView.setText(agreeButtonText);
        agreeView.setOnClickListener(v -> onAgreeClicked(this, v));

    }

    public static void onRejectClicked(ElderPrivacyAgreementDialog dialog, View v) {
        Object[] args = {dialog, v};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "3744963fd08a766b5461582c21f9db2e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "3744963fd08a766b5461582c21f9db2e");
            return;
        }
        // The listener runs before the dismiss, so it still sees the dialog attached. If the
        // listener was never set, for example after the framework recreated the fragment from its
        // Bundle, the tap only dismisses.
        if (dialog.rejectButtonClickListener != null) {
            dialog.rejectButtonClickListener.onClick(v);
        }
        // The state-loss variant avoids the exception a normal dismiss throws when the host's
        // state has already been saved.
        dialog.dismissAllowingStateLoss();
    }

    public static void onAgreeClicked(ElderPrivacyAgreementDialog dialog, View v) {
        Object[] args = {dialog, v};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1a6f9b357ccc91ea2c2842f5f6873917",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1a6f9b357ccc91ea2c2842f5f6873917");
            return;
        }
        if (dialog.agreeButtonClickListener != null) {
            dialog.agreeButtonClickListener.onClick(v);
        }
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Collects dialog settings through chained setters, each returning the same Builder, and turns
     * them into a dialog with build(). Only build() creates the fragment, so setters called after
     * build() do not affect a dialog that was already made.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String message;
        public int messageResourceId;
        public String agreeButtonText;
        public View.OnClickListener agreeButtonClickListener;
        public View.OnClickListener rejectButtonClickListener;
        public String rejectButtonText;
        public int expect;
        public int layout;

        public Builder() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6d494372aeed8151a712e9ab19e6f742",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6d494372aeed8151a712e9ab19e6f742");
                return;
            }
            // Same defaults as the dialog's own constructor, plus the stock layout, so a build()
            // with no setters yields a dialog showing the layout's own message, default button
            // texts and no highlight.
            messageResourceId = -1;
            expect = 0;
            layout = R.layout.passport_fragment_elder_privacy_agreement_dialog;
        }

        public static Builder create() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "3d26658434fc62dc7f722f7ff6d048e6",
                    4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                        "3d26658434fc62dc7f722f7ff6d048e6");
            }
            return new Builder();
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final Builder setMessageResourceId(int messageResourceId) {
            this.messageResourceId = messageResourceId;
            return this;
        }

        public final Builder setAgreeButtonText(String agreeButtonText) {
            this.agreeButtonText = agreeButtonText;
            return this;
        }

        public final Builder setRejectButtonText(String rejectButtonText) {
            this.rejectButtonText = rejectButtonText;
            return this;
        }

        public final Builder setAgreeButtonClickListener(View.OnClickListener agreeButtonClickListener) {
            this.agreeButtonClickListener = agreeButtonClickListener;
            return this;
        }

        public final Builder setRejectButtonClickListener2(View.OnClickListener rejectButtonClickListener) {
            this.rejectButtonClickListener = rejectButtonClickListener;
            return this;
        }

        public final Builder setExpectTwo(int expect) {
            this.expect = 2;
            return this;
        }

        public final Builder setLayout2(int layout) {
            this.layout = layout;
            return this;
        }

        public final ElderPrivacyAgreementDialog build() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "40f10aa4b13e6bb0d4218c98753e004a",
                    4611686018427387904L)) {
                return (ElderPrivacyAgreementDialog) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                        "40f10aa4b13e6bb0d4218c98753e004a");
            }
            // Empty strings and the -1 id are left out of the Bundle so onCreate falls back to its
            // defaults. For example, setAgreeButtonText("") stores no key, and the agree button
            // shows the passport_elder_agree string.
            ElderPrivacyAgreementDialog dialog = new ElderPrivacyAgreementDialog();
            Bundle arguments = new Bundle();
            if (!TextUtils.isEmpty(message)) {
                arguments.putString("message", message);
            }
            if (-1 != messageResourceId) {
                arguments.putInt("messageResourceId", messageResourceId);
            }
            if (!TextUtils.isEmpty(agreeButtonText)) {
                arguments.putString("agreeButtonText", agreeButtonText);
            }
            if (!TextUtils.isEmpty(rejectButtonText)) {
                arguments.putString("rejectButtonText", rejectButtonText);
            }
            // Always written, so a built dialog's onCreate reads the Builder's values rather than
            // its own defaults.
            arguments.putInt("expect", expect);
            arguments.putInt("layout", layout);
            dialog.setArguments(arguments);
            // Listeners cannot be stored in a Bundle, so they are handed straight to the new
            // instance and exist only on it.
            dialog.setAgreeButtonListener(agreeButtonClickListener);
            dialog.setRejectButtonClickListener(rejectButtonClickListener);
            return dialog;
        }
    }
}
