/*
 * Shows a full-screen dialog with a transparent background that asks the user about notifications,
 * with an optional image, a title, body text, an action button and a close icon. getInstance packs
 * the four values into the arguments bundle and onCreate reads them back. onCreateView and
 * onViewCreated set up the window and find the views, and onActivityCreated fills the views and
 * wires the clicks. Every exit goes through dismissAllowingStateLoss or onCancel, and both report
 * to the optional NotificationListener; show reports onShow, and the action button reports
 * onButtonClick before it opens the system notification settings. Most methods first ask
 * PatchProxy whether changeQuickRedirect holds a replacement for them, and if one exists it runs
 * and the body is skipped.
 */
package com.drarevel.android.presentation.mc.topic;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.presentation.mc.R;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYMCNotificationDialogFragment extends DialogFragment {

    /**
     * These keys are shared by getInstance and onCreate; if one side is renamed without the other,
     * the matching field keeps its default of 0 or null.
     */
    public static final String ARG_IMAGE_ID = "imageId";
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_BUTTOMSTR = "buttomStr";
    /**
     * Each method that checks this field passes its arguments to PatchProxy.isSupport first; when
     * that returns true, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Read from the arguments in onCreate and pushed into the views in onActivityCreated; 0 means
     * no image was given.
     */
    public int imageId;
    public String title;
    public String content;
    public String buttomString;

    /**
     * Found in onViewCreated and used in onActivityCreated, which runs later in the fragment
     * lifecycle, so they are already set when the text and listeners are applied.
     */
    public ImageView ivClose;
    public View llContent;
    public ImageView image;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvButtom;

    /**
     * Puts the data in the arguments bundle rather than only in fields, so the system restores it
     * when it recreates the fragment; a null title, content or button string shows as empty text.
     */
    public static MYMCNotificationDialogFragment getInstance(int imageId, String title, String content, String buttom) {
        Object[] os = {imageId, title, content, buttom};
        ChangeQuickRedirect changeQuickRedirect = MYMCNotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "5e617b4ca56495dec5fcbb0a7a8bfdd7",
                4611686018427387904L)) {
            return (MYMCNotificationDialogFragment) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "5e617b4ca56495dec5fcbb0a7a8bfdd7");
        }
        MYMCNotificationDialogFragment fragment = new MYMCNotificationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_IMAGE_ID, imageId);
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_CONTENT, content);
        bundle.putString(ARG_BUTTOMSTR, buttom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MYMCNotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4691c913b85e5a6d8168060ab11987ea",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4691c913b85e5a6d8168060ab11987ea");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments there is nothing to show, so the dialog closes at once; the override
        // below then also calls the listener's onDismiss, and the fields keep their defaults.
        if (getArguments() == null) {
            this.dismissAllowingStateLoss();
            return;
        }

        // getInt returns 0 when the key is missing, and onActivityCreated treats 0 as no image.
        imageId = getArguments().getInt(ARG_IMAGE_ID);
        title = getArguments().getString(ARG_TITLE);
        content = getArguments().getString(ARG_CONTENT);
        buttomString = getArguments().getString(ARG_BUTTOMSTR);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] os = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MYMCNotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d27645bd9868129e02c645b2102c4619",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "d27645bd9868129e02c645b2102c4619");
        }
        // Window features have to be requested before the dialog gets its content, so this setup
        // happens here rather than later, for example in onResume.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 无Title
        getDialog().setCanceledOnTouchOutside(true);
        // With a transparent window only the inflated layout is visible, and the full-size window
        // set in onResume makes the root view act as the backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景

        // attachToRoot is false because DialogFragment attaches the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.drarevel_mc_notification_dialog_fragment, container, false);
    }
    @Override
    public void onResume() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMCNotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0ed87f879f45b79c04197f789962e3e4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "0ed87f879f45b79c04197f789962e3e4");
            return;
        }
        // Both dimensions become MATCH_PARENT, so the window fills the screen and taps around the
        // content land on the root view inside the window.
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 设置dialog宽度
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // 重新设置
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        Object[] os = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "17bb9548781e323d8d3a78287a821959",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false, "17bb9548781e323d8d3a78287a821959");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(R.id.iv_close);
        llContent = view.findViewById(R.id.ll_content);
        image = view.findViewById(R.id.image);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvButtom = view.findViewById(R.id.tv_buttom);
        // Setting even a null listener makes the content container clickable, so taps on it stop
        // there and never reach the root view's dismiss listener below.
        llContent.setOnClickListener(null);
        // A tap on the transparent area around the content reaches the root view and closes the
        // dialog.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] os = {view};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "082665aca743eabdc4b76aca938bb51b",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false, "082665aca743eabdc4b76aca938bb51b");
                    return;
                }
                MYMCNotificationDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "c38883ba6d2992933b548ce9965ddbcf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false, "c38883ba6d2992933b548ce9965ddbcf");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Only a positive resource id is applied; with 0, the default when no id was passed, the
        // image keeps whatever the layout declares.
        if (imageId > 0) {
            image.setImageResource(imageId);
        }

        tvTitle.setText(title);
        tvContent.setText(content);
        tvButtom.setText(buttomString);
        // On a tap the order is: the listener's onButtonClick, then the system notification
        // settings, then dismissal, which in turn calls onDismiss.
        tvButtom.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] os = {view};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "d528004b7445adcc4f7a2dabfa142553",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false, "d528004b7445adcc4f7a2dabfa142553");
                    return;
                }
                if (notificationMgeListener != null) {
                    notificationMgeListener.onButtonClick();
                }
                NotificationUtils.openNotificationSettings(getContext());
                MYMCNotificationDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        // The close icon only dismisses, so the listener gets onDismiss but not onButtonClick.
        ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] os = {view};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "66f3bbd16ac277e2168f7f0dc2168ff6",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false, "66f3bbd16ac277e2168f7f0dc2168ff6");
                    return;
                }
                MYMCNotificationDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        Object[] os = {manager, tag};
        ChangeQuickRedirect changeQuickRedirect = MYMCNotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "55ba4894ac581877b6334bb28027b924",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "55ba4894ac581877b6334bb28027b924");
            return;
        }
        // Any exception from either transaction is printed and swallowed, so the caller sees no
        // error and onShow is not called for that attempt.
        try {
            // The same instance is first removed from the manager in its own transaction, and only
            // then does super.show add it again under tag.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);

            // super.show only commits the add transaction, so onShow can run before the dialog is
            // actually on screen.
            if (notificationMgeListener != null) {
                notificationMgeListener.onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismissAllowingStateLoss() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMCNotificationDialogFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "bd929afaeb04925ecf2e4e0e29fde5ef",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "bd929afaeb04925ecf2e4e0e29fde5ef");
            return;
        }
        super.dismissAllowingStateLoss();
        // Dismissals routed through this method notify the listener here. This covers the close
        // icon, the button, the root view tap and the missing-argument case; a platform cancel
        // notifies it in onCancel.
        if (notificationMgeListener != null) {
            notificationMgeListener.onDismiss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Unlike the other overrides, this method has no patch check, so changeQuickRedirect
        // cannot replace it.
        super.onCancel(dialog);
        if (notificationMgeListener != null) {
            notificationMgeListener.onDismiss();
        }
    }

    /**
     * Optional: each callback site checks for null first. Set it before show if onShow should be
     * received.
     */
    public NotificationListener notificationMgeListener;

    /**
     * onShow follows a show call that does not throw, onButtonClick comes before the settings
     * screen opens, and onDismiss can come from both dismissAllowingStateLoss and onCancel.
     */
    public interface NotificationListener {
        void onShow();
        void onButtonClick();
        void onDismiss();
    }

    /**
     * Replaces any earlier listener, and passing null turns the callbacks off; there is no patch
     * check here.
     */
    public void setNotificationMgeListener(NotificationListener notificationMgeListener) {
        this.notificationMgeListener = notificationMgeListener;
    }
}
