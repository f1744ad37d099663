/*
 * Shows a centered popup for a shared command: an image, a title and a browse button that opens
 * the command's URL. newInstance packs the ShareCmdData into the fragment arguments, and onCreate
 * restores it into cmdData. onCreateDialog then builds and styles the dialog window, binds the
 * views through initData and reports a view event. The isOpenDismiss flag is shared between the
 * browse click and onDismiss. It decides whether a dismissal is also reported as a close. Every
 * dismissal notifies GoldManager.
 */
package com.sankuai.movie.spread;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.spread.ShareCmdData;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.gold.GoldManager;

import java.io.Serializable;

public class ShareCmdDialog extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys: DATA_KEY carries the serialized ShareCmdData, and MAIN_FLAG carries the
     * boolean passed to newInstance.
     */
    public static final String DATA_KEY = "keyForArgs";
    public static final String MAIN_FLAG = "mainFlagKey";

    public ShareCmdData cmdData;
    /**
     * Set to true only by the browse click just before dismiss(), so onDismiss skips the close
     * report when the user left through the URL rather than closing.
     */
    public boolean isOpenDismiss;

    public ShareCmdDialog() {
        // When PatchProxy reports a replacement for this method, the call is forwarded through
        // accessDispatch and the body is skipped; the same guard opens each method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81f1a24434d9445735e9b682b1ad9486", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81f1a24434d9445735e9b682b1ad9486");
            return;
        }
        isOpenDismiss = false;
    }

    public static ShareCmdDialog newInstance(ShareCmdData cmdData, boolean mainFlag) {
        if (PatchProxy.isSupport(new Object[]{cmdData, mainFlag ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "22200c8e7fcebbacb32a083594ec2a27", 4611686018427387904L)) {
            return (ShareCmdDialog) PatchProxy.accessDispatch(new Object[]{cmdData, mainFlag ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "22200c8e7fcebbacb32a083594ec2a27");
        }
        // A null payload yields no fragment at all, so callers must check the return value before
        // showing it.
        if (cmdData == null) {
            return null;
        }
        final Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, cmdData);
        args.putBoolean(MAIN_FLAG, mainFlag);
        final ShareCmdDialog dlg = new ShareCmdDialog();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2cbbdd615d7e2605d50e1699ada28219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2cbbdd615d7e2605d50e1699ada28219");
            return;
        }
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // cmdData stays null when the arguments are missing, lack the key, hold null or hold
        // another type. initData then returns early and the dialog shows its bare layout with no
        // click listeners.
        if (args != null && args.containsKey(DATA_KEY)) {
            final Serializable serializable = args.getSerializable(DATA_KEY);
            if (serializable == null) {
                return;
            }
            if (!(serializable instanceof ShareCmdData)) {
                return;
            }
            cmdData = (ShareCmdData) serializable;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "eb23c60b28b233ed0f71e6a4172a2714", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "eb23c60b28b233ed0f71e6a4172a2714");
        }
        final Activity context = getActivity();
        final View view = context.getLayoutInflater().inflate(R.layout.dlg_share_cmd, null);
        // The view is inflated without a parent because the Dialog owns it through setContentView.
        // The dialog is shown and made cancelable by back press or outside touch before its views
        // are filled.
        final Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        initData(view, context);

        // Reports the exposure once per dialog creation, marked as a view event.
        report("c_movie_by87we7q", "b_movie_cetgsfrw_mv", true);

        final Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Centers the window and insets its decor view horizontally by the dimension resource.
            // Width is MATCH_PARENT, so the card spans the screen minus that padding on each side,
            // and the height wraps the content.
            int margin = (int) getResources().getDimension(R.dimen.share_cmd_dlg_horizon_padding);
            window.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(mLayoutParams);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "501cdf688de212be030c6c9526d7ab6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "501cdf688de212be030c6c9526d7ab6f");
            return;
        }
        super.onDismiss(dialog);
        // Back press, an outside touch, the close icon and a browse tap with no URL all reach here
        // with isOpenDismiss false, so each is reported as a close click.
        if (!isOpenDismiss) {
            report("c_movie_by87we7q", "b_movie_i2saxbgp_mc", false);
        }
        // GoldManager is notified on every dismissal, whichever path caused it.
        GoldManager.getInstance().onDialogDismissed();
    }

    private void initData(View dialogView, Context context) {
        if (PatchProxy.isSupport(new Object[]{dialogView, context}, this, changeQuickRedirect, false, "4a8762bb728e5e9dbed0a55ad9141b87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogView, context}, this, changeQuickRedirect, false, "4a8762bb728e5e9dbed0a55ad9141b87");
            return;
        }
        // Without data the views keep their layout defaults and neither button gets a listener.
        if (cmdData == null) {
            return;
        }
        final ImageView img = (ImageView) dialogView.findViewById(R.id.share_cmd_dlg_img);
        // An empty image loads only the gray placeholder. Otherwise a square URL is requested,
        // sized by the share_cmd_img_height dimension on both sides, with a placeholder while
        // loading and a failure image on error.
        if (TextUtils.isEmpty(cmdData.image)) {
            final ImageLoader loader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            loader.load(img, R.drawable.bg_default_cat_gray);
        } else {
            final int len = (int) context.getResources().getDimension(R.dimen.share_cmd_img_height);
            final ImageLoader loader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            loader.loadWithPlaceHoderAndError(img,
                    ImageUrlUtils.getResizedUrl(cmdData.image, new int[]{len, len}),
                    R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        }

        final TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_share_cmd_content);
        // An empty title clears the text instead of leaving the layout's default.
        if (TextUtils.isEmpty(cmdData.title)) {
            tvContent.setText("");
        } else {
            tvContent.setText(cmdData.title);
        }

        final View browse = dialogView.findViewById(R.id.share_cmd_dlg_browse);
        // The URL travels to the click handler through the view tag. With no URL the tag is left
        // unset, and a tap only closes the dialog.
        if (!TextUtils.isEmpty(cmdData.url)) {
            browse.setTag(cmdData.url);
        }
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6d72cef3c7dcc6dc2bfca313311b3bfe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6d72cef3c7dcc6dc2bfca313311b3bfe");
                    return;
                }
                final Object obj = v.getTag();
                // A missing or non-String tag dismisses without reporting the browse click or
                // opening anything, and onDismiss then counts it as a close.
                if (!(obj instanceof String)) {
                    dismiss();
                    return;
                }
                report("c_movie_by87we7q", "b_movie_cetgsfrw_mc", false);
                // The flag must be set before dismiss(), because onDismiss reads it to suppress
                // the close report. The order is: report the click, mark it, open the URI, then
                // close.
                isOpenDismiss = true;
                MovieIntents.openUri(context, (String) obj);
                dismiss();
            }
        });

        // The close icon only dismisses; the close report comes from onDismiss.
        dialogView.findViewById(R.id.iv_close_share_cmd_dlg).setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3c88b84ea0cc4ee9446fedfa95341d75", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3c88b84ea0cc4ee9446fedfa95341d75");
                return;
            }
            dismiss();
        });
    }

    private void report(String cid, String bid, boolean isView) {
        if (PatchProxy.isSupport(new Object[]{cid, bid, isView ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5b1beaf3778af08a9c3da58696e1cec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cid, bid, isView ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5b1beaf3778af08a9c3da58696e1cec3");
            return;
        }
        // Analytics failures are caught and printed so that a reporting error cannot break showing
        // or dismissing the dialog.
        try {
            AnalyseEvent event = AnalyseManager.newEvent();
            event.cid = cid;
            // bid is set only when non-empty. eventType is set to "view" only for exposure
            // reports; click reports leave it at whatever AnalyseManager.newEvent() gives.
            if (!TextUtils.isEmpty(bid)) {
                event.bid = bid;
            }
            if (isView) {
                event.eventType = "view";
            }
            AnalyseManager.report(event);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
