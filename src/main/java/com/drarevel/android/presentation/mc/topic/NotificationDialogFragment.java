/*
 * Shows a full-screen dialog with a clear background, an optional image, a message and one button
 * that opens the system notification settings. newInstance packs the image id, message and button
 * text into arguments, and onCreate reads them back. onViewCreated finds the views and
 * onActivityCreated fills them and sets their click handlers, so the views are found before they
 * are filled. An optional DialogListener hears onShow from show, onConfirm from the button, and
 * onDismiss from dismissAllowingStateLoss or from a platform cancel. Each method first asks
 * PatchProxy whether to dispatch a replacement, and if so it skips its own body.
 */
package com.drarevel.android.presentation.mc.topic;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.presentation.comment.R;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotificationDialogFragment extends DialogFragment {
    /**
     * Shared by every method's PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView buttonText;
    public TextView contentText;
    public ImageView closeButton;
    public View contentLayout;
    public ImageView image;
    /**
     * Drawable resource id, where only positive values are applied to the image view.
     */
    public int imageId;
    public String content;
    public String bottomStr;
    /**
     * May be null, and every call site checks before using it. It lives only in this field and not
     * in the arguments, so a new instance needs setListener again.
     */
    public DialogListener listener;

    /**
     * Static accessor through which the button's inner click listener reads the listener.
     */
    public static DialogListener getListener(NotificationDialogFragment notificationDialogFragment) {
        return notificationDialogFragment.listener;
    }

    /**
     * The button text is stored under the key "buttomStr", and onCreate must read that same key.
     * For example, newInstance(0, "msg", "Open") stores imageId 0, so the layout's own image stays
     * in place.
     */
    public static NotificationDialogFragment newInstance(int imageId, String content, String text) {
        Object[] objArr = {imageId, content, text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2993073)) {
            return (NotificationDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2993073);
        }
        NotificationDialogFragment notificationDialogFragment = new NotificationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", imageId);
        bundle.putString("content", content);
        bundle.putString("buttomStr", text);
        notificationDialogFragment.setArguments(bundle);
        return notificationDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13105615)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13105615);
            return;
        }
        super.onCreate(bundle);
        // With no arguments set, the dialog asks to dismiss itself.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
        }
        // A missing key makes getInt give 0 and getString give null, so absent values fall through
        // to "no image" and empty text.
        this.imageId = getArguments().getInt("imageId");
        this.content = getArguments().getString("content");
        this.bottomStr = getArguments().getString("buttomStr");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13676544)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13676544);
        }
        // Feature 1 is the no-title feature. It has to be requested before content is set, which
        // is why it runs here before the view is inflated.
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        // The clear window background lets the inflated layout's own backdrop and card show
        // through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(R.layout.drarevel_mc_notification_dialog_fragment, viewGroup, false);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 704768)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 704768);
            return;
        }
        // The window size is set in onResume, after the dialog window exists. Matching the parent
        // on both axes makes the root view cover the screen, so taps beside the card land on the
        // root view's dismiss listener.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attributes);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10125805)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10125805);
            return;
        }
        super.onViewCreated(view, bundle);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        this.contentLayout = view.findViewById(R.id.ll_content);
        this.image = (ImageView) view.findViewById(R.id.image);
        this.contentText = (TextView) view.findViewById(R.id.tv_content);
        this.buttonText = (TextView) view.findViewById(R.id.tv_buttom);
        // On Android, setting even a null click listener makes the view clickable. The card then
        // takes taps inside it, and they do not reach the root view's dismiss listener.
        this.contentLayout.setOnClickListener(null);
        // Tapping outside the content card closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NotificationDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16309263)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16309263);
            return;
        }
        super.onActivityCreated(bundle);
        int i = this.imageId;
        // A value of 0 or below means no image was given, and the layout's default stays.
        if (i > 0) {
            this.image.setImageResource(i);
        }
        this.contentText.setText(this.content);
        this.buttonText.setText(this.bottomStr);
        this.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The order is onConfirm, then the notification settings, then dismissal. Dismissal also
                // calls onDismiss, so a confirm produces both callbacks.
                if (NotificationDialogFragment.getListener(NotificationDialogFragment.this) != null) {
                    NotificationDialogFragment.getListener(NotificationDialogFragment.this).onConfirm();
                }
                NotificationUtils.openNotificationSettings(NotificationDialogFragment.this.getContext());
                NotificationDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        // The close button only dismisses, so the listener gets onDismiss without onConfirm.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NotificationDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String str) {
        Object[] objArr = {manager, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14911747)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14911747);
            return;
        }
        try {
            // The fragment is removed from the manager in its own committed transaction before
            // show adds it. Any exception from either step is printed and swallowed, and then
            // onShow is not called.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, str);
            DialogListener dialogListener = this.listener;
            if (dialogListener != null) {
                // This fires once show has been requested. DialogFragment.show commits a
                // transaction, so the dialog may not be on screen yet.
                dialogListener.onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7519444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7519444);
            return;
        }
        // The confirm button, the close button and the outside tap all end here, so each gives one
        // onDismiss after the superclass has started dismissal.
        super.dismissAllowingStateLoss();
        DialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A platform cancel, such as the back key, does not pass through dismissAllowingStateLoss.
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    /**
     * Set this before show, or onShow is missed.
     */
    public final void setListener(DialogListener dialogListener) {
        this.listener = dialogListener;
    }

    /**
     * Callbacks in the order a confirm produces them: onShow, then onConfirm, then onDismiss.
     */
    public interface DialogListener {
        void onConfirm();

        void onDismiss();

        void onShow();
    }
}
