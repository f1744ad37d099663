/*
 * Shows a full-screen dialog that asks the user to turn on notifications, with an image, a message
 * and one action button. newInstance packs the image id, message and button text into the
 * arguments bundle, and onCreate reads them back into fields. onViewCreated looks up the views,
 * and onActivityCreated then fills them and attaches the click handlers, so the views must exist
 * before that last step. The close button, the bottom button and a tap outside the content all end
 * in dismissAllowingStateLoss, which tells PopupManager the guide closed and then calls the
 * optional callback's onDismissed. Each overridden method first lets PatchProxy take the call when
 * changeQuickRedirect supports it, and then skips its own body.
 */
package com.sankuai.movie;

import android.app.Dialog;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.notify.notification.NotificationUtils;

public class NotificationDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional listener that may stay null; every place that uses it checks for null before
     * calling it.
     */
    public NotificationDialogCallback callback;
    public String buttonText;
    public String content;
    public ImageView closeButton;
    public TextView contentView;
    public TextView bottomButton;
    public ImageView imageView;

    /**
     * Drawable resource read from the "imageId" argument; it stays 0 when the arguments are
     * missing, and 0 makes onActivityCreated leave the image view unchanged.
     */
    public int imageId;

    /**
     * Static accessor that the anonymous click listeners use to reach the callback field of the
     * enclosing fragment.
     */
    public static final NotificationDialogCallback getCallback(NotificationDialogFragment notificationDialogFragment) {
        return notificationDialogFragment.callback;
    }

    public final void setCallback(NotificationDialogCallback notificationDialogCallback) {
        this.callback = notificationDialogCallback;
    }

    /**
     * Builds the fragment through its arguments bundle rather than through fields, so the values
     * survive the fragment being re-created from saved state; str becomes the message and str2 the
     * button label.
     */
    public static NotificationDialogFragment newInstance(int i, String str, String str2) {
        Object[] objArr = {R.drawable.ic_notification_dialog, str, str2};
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6615144)) {
            return (NotificationDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6615144);
        }
        NotificationDialogFragment notificationDialogFragment = new NotificationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", R.drawable.ic_notification_dialog);
        bundle.putString("content", str);
        // The key is spelled "buttomStr", and onCreate reads the same spelling, so both places
        // must change together.
        bundle.putString("buttomStr", str2);
        notificationDialogFragment.setArguments(bundle);
        return notificationDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11255870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11255870);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments there is nothing to show, so the dialog is dismissed at once and the
        // fields keep their defaults.
        if (arguments == null) {
            dismissAllowingStateLoss();
            return;
        }
        this.imageId = arguments.getInt("imageId");
        this.content = arguments.getString("content");
        this.buttonText = arguments.getString("buttomStr");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16245644)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16245644);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before the dialog gets
            // its content view, which is set after onCreateView returns.
            dialog.requestWindowFeature(1);
            dialog.setCanceledOnTouchOutside(true);
            // A transparent window background means only the inflated layout is drawn, with no
            // default dialog frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return layoutInflater.inflate(R.layout.notification_dialog_fragment, viewGroup, false);
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6331281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6331281);
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            super.onResume();
            return;
        }
        // Stretches the window to the full screen in both directions, so the root view fills it
        // and its click listener from onViewCreated catches taps around the content; this is done
        // before super.onResume.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13573054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13573054);
            return;
        }
        super.onViewCreated(view, bundle);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        View findViewById = view.findViewById(R.id.ll_content);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.contentView = (TextView) view.findViewById(R.id.tv_content);
        this.bottomButton = (TextView) view.findViewById(R.id.tv_buttom);
        // A null listener still marks the content area clickable, so taps on it are consumed there
        // and never reach the root view's dismiss listener below.
        findViewById.setOnClickListener(null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11552875)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11552875);
            return;
        }
        super.onActivityCreated(bundle);
        // getInt returns 0 for a missing key, so 0 means there is no image to set and the layout's
        // own image stays.
        if (this.imageId > 0) {
            this.imageView.setImageResource(this.imageId);
        }
        this.contentView.setText(this.content);
        this.bottomButton.setText(this.buttonText);
        // On a click the callback's onButtonClick runs first, then the system notification
        // settings open for this context, then the dialog is dismissed, which also fires
        // onDismissed.
        this.bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getCallback(NotificationDialogFragment.this) != null) {
                    getCallback(NotificationDialogFragment.this).onButtonClick();
                }
                NotificationUtils.openNotificationSettings(getContext());
                dismissAllowingStateLoss();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String str) {
        Object[] objArr = {manager, str};
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12054000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12054000);
            return;
        }
        try {
            // Queues removal of this fragment before super.show adds it, for the case where this
            // instance is already attached to the manager.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, str);
            if (callback != null) {
                callback.onShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        ChangeQuickRedirect changeQuickRedirect = NotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14565438)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14565438);
            return;
        }
        super.dismissAllowingStateLoss();
        // PopupManager hears that the guide closed before the callback gets onDismissed.
        PopupManager.getInstance().onGuideClosed();
        NotificationDialogCallback callback = this.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Callback contract: onShown after a show that did not throw, onButtonClick when the bottom
     * button is tapped, and onDismissed after each dismissAllowingStateLoss call.
     */
    public interface NotificationDialogCallback {
        void onButtonClick();

        void onDismissed();

        void onShown();
    }
}
