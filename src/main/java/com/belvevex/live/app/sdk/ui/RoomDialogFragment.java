/*
 * Room dialog fragment whose look and close behaviour come from two arguments, an int type and a
 * message, set by newInstance. onCreateDialog returns a plain platform AlertDialog for types 2 and
 * 3 and an AlertDialogBuilder notice for every other type, choosing button text, listener and
 * message formatting per type. Several types set finishOnDismiss, and onDismiss then finishes the
 * RoomBaseActivity captured in onCreate. The show listeners only log.
 */
package com.belvevex.live.app.sdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LiveDialogFragment;
import android.text.Html;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.ui.dialog.AlertDialogBuilder;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.common.util.Logger;

/**
 * Dialog fragment  弹窗
 */
public class RoomDialogFragment extends LiveDialogFragment {
    private Handler handler;
    /**
     * Captured in onCreate by casting the host, so the host must be a RoomBaseActivity. It is
     * cleared once finished, so a later dismiss does nothing to it.
     */
    RoomBaseActivity activity;
    /**
     * Written by onCreateDialog for several types and by setFinishOnDismiss; read only in
     * onDismiss.
     */
    private boolean finishOnDismiss = false;
    /**
     * Sets the ok text and an OkClickListener that dismisses the fragment, allowing state loss.
     */
    private void setOkButton(AlertDialogBuilder builder, int id) {
        builder.setOkText(getActivity().getString(id));
        builder.setListener(new OkClickListener(this));
    }


    /**
     * Sets the confirm text and a ConfirmClickListener that dismisses the fragment the same way.
     */
    private void setConfirmButton(AlertDialogBuilder builder, int id) {
        builder.setConfirmText(getActivity().getString(id));
        builder.setListener(new ConfirmClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        activity = (RoomBaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments must come from newInstance, since a missing bundle throws here. A missing
        // type reads as 0 and falls through to default.
        int tag = bundle.getInt("type");
        CharSequence msg = bundle.getString("msg");
        AlertDialog.Builder build=new android.app.AlertDialog.Builder(getActivity());
        // Types 2 and 3 return before the switch, so finishOnDismiss keeps whatever
        // setFinishOnDismiss set.
        if (2 == tag || 3 == tag) {
            build.setMessage(msg);

            android.app.AlertDialog dialog=build.create();

            dialog.setOnShowListener(new AlertShowListener(this));
            return dialog;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());

        // Types 10, 4, 6, 9, 13, 10001 and 10002 finish the activity on dismiss. Types 1 and 5 set
        // confirm text without a listener, and default sets no button text.
        switch (tag) {
            case 10:
                setConfirmButton(builder, R.string.qiju_li_room_text_login);
                finishOnDismiss = true;
                break;
            case 4:
            case 6:
                setOkButton(builder, R.string.qiju_li_sdk_btn_ok);
                finishOnDismiss = true;
                break;
            case 9:
                setConfirmButton(builder, R.string.qiju_li_sdk_btn_ok);
                finishOnDismiss = true;
                break;
            case 13:
                setConfirmButton(builder, R.string.qiju_li_sdk_btn_confirm);
                finishOnDismiss = true;
                break;
            case 5:
                builder.setConfirmText(getActivity().getString(R.string.qiju_li_sdk_btn_ok));
                break;
            case 1:

                builder.setConfirmText(getActivity().getString(R.string.qiju_li_sdk_btn_ok));

                // msg must be non-null here; its text is compared with two resource strings.
                String resultMsg = msg.toString();
                String str30s = UserManager.getInstance().getAppContext().getString(R.string.qiju_li_room_msg_send_fail_30_second);
                String strMsgFast = UserManager.getInstance().getAppContext().getString(R.string.qiju_li_room_msg_send_fast);
                //标识30秒禁止发言
                if (resultMsg.equals(str30s)) {
                    // A match is shown as the generic send-fail text, a space, then the matched
                    // text.
                    msg = UserManager.getInstance().getAppContext().getString(R.string.qiju_li_room_msg_send_fail)
                            + " " + UserManager.getInstance().getAppContext().getString(R.string.qiju_li_room_msg_send_fail_30_second);
                } else if (resultMsg.equals(strMsgFast)) {
                    msg = UserManager.getInstance().getAppContext().getString(R.string.qiju_li_room_msg_send_fail)
                            + " " + UserManager.getInstance().getAppContext().getString(R.string.qiju_li_room_msg_send_fast);
                }
                // Strips full-width exclamation marks, then parses the text as HTML, so tags
                // render as styled text and entities are decoded.
                msg = msg.toString().replace("！", "");
                msg = Html.fromHtml(msg.toString());
                break;
            case 10002:
                builder.setConfirmText(getActivity().getString(R.string.qiju_li_sdk_btn_ok));
                msg = msg.toString().replace("！", "");
                msg = Html.fromHtml(msg.toString());
                finishOnDismiss = true;
                break;
            case 10001:
                setConfirmButton(builder, R.string.qiju_li_sdk_btn_ok);
                finishOnDismiss = true;
                break;
            default:
                break;
        }
        // For types 1 and 10002, msg is now a Spanned from Html.fromHtml; other types pass the raw
        // string.
        builder.setMessage(msg);

        Dialog dialog=builder.build();
        dialog.setOnShowListener(new DialogShowListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The reference is nulled after finishing, so the activity is finished at most once from
        // here.
        if (finishOnDismiss && activity != null) {
            activity.finish();
            activity = null;
        }
    }

    /**
     * Puts type and message in the arguments, so they survive the fragment being recreated.
     */
    public static RoomDialogFragment newInstance(int type, String msg) {
        RoomDialogFragment dialog = new RoomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Lets callers ask for finishing on types the switch leaves alone, such as 2 or 3. Types the
     * switch marks set it to true regardless.
     */
    public void setFinishOnDismiss(boolean finishOnDismiss) {
        this.finishOnDismiss = finishOnDismiss;
    }

    /** The notice's ok button: closes the dialog fragment (which may finish the room). */
    static class OkClickListener implements AlertDialogBuilder.Listener {
        private final RoomDialogFragment fragment;

        OkClickListener(RoomDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /** The notice's confirm button: closes the dialog fragment (which may finish the room). */
    static class ConfirmClickListener implements AlertDialogBuilder.Listener {
        private final RoomDialogFragment fragment;

        ConfirmClickListener(RoomDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /** Notes that the plain message (types 2 and 3) was shown. */
    static class AlertShowListener implements DialogInterface.OnShowListener {
        private final RoomDialogFragment fragment;

        AlertShowListener(RoomDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            Logger.d("RoomDialogFragment", "message shown, tag " + fragment.getTag());
        }
    }

    /** Notes that the notice was shown. */
    static class DialogShowListener implements DialogInterface.OnShowListener {
        private final RoomDialogFragment fragment;

        DialogShowListener(RoomDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            Logger.d("RoomDialogFragment", "notice shown, tag " + fragment.getTag());
        }
    }
}
