/*
 * Shows a modal dialog with a title, an info text and confirm and cancel buttons, and passes
 * button taps to an OnAdClickListener. onCreate inflates the layout, binds the four TextViews and
 * then calls initData, which loads the texts through CopyWriter and hands the info text to
 * setFlagTextContentAndJump. That method turns each {…} section into a colored ClickableSpan that
 * can open an embedded url through the app's exportweb scheme link. Each method first lets
 * PatchProxy take over the call through the shared static changeQuickRedirect.
 */
package com.sankuai.movie.yc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MYYCAdDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Shared redirect checked by PatchProxy at the start of each method; when it supports a call,
     * the call is dispatched to it and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four views are bound in onCreate and stay null until the dialog is first created.
     */
    public TextView cancelTv;
    public TextView confirmTv;
    public TextView infoTv;
    /**
     * May stay null; onClick then only records the tap.
     */
    public OnAdClickListener onMYAdClickListener;
    public TextView titleTv;

    /**
     * The dialog does not dismiss itself on a tap, so the receiver decides what happens next.
     */
    public interface OnAdClickListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * i is the theme resource id handed to AlertDialog.
     */
    public MYYCAdDialog(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "323a36546564d5e2da1001cd9a67fcfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "323a36546564d5e2da1001cd9a67fcfa");
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd1068b0cd36a5f3d621364baef846e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd1068b0cd36a5f3d621364baef846e3");
            return;
        }
        super.onCreate(bundle);
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog, so the buttons are the only way out.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.my_yc_ad_dialog);
        setCancelable(false);
        // These lookups must follow setContentView, or they return null.
        this.titleTv = (TextView) findViewById(R.id.my_yc_dialog_title);
        this.infoTv = (TextView) findViewById(R.id.my_yc_dialog_info);
        this.confirmTv = (TextView) findViewById(R.id.my_yc_dialog_confirm);
        this.cancelTv = (TextView) findViewById(R.id.my_yc_dialog_cancel);
        this.confirmTv.setOnClickListener(this);
        this.cancelTv.setOnClickListener(this);
        // Runs last because it writes into the views bound above.
        initData();
    }

    private void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18e47041b1183cf10e048857b9a89368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18e47041b1183cf10e048857b9a89368");
            return;
        }
        this.titleTv.setText(CopyWriter.getInstance(getContext()).getString(R.string.my_yc_dialog_title));
        this.confirmTv.setText(CopyWriter.getInstance(getContext()).getString(R.string.my_yc_dialog_confirm));
        this.cancelTv.setText(CopyWriter.getInstance(getContext()).getString(R.string.my_yc_dialog_cancel));
        String info = CopyWriter.getInstance(getContext()).getString(R.string.my_yc_dialog_info);
        setFlagTextContentAndJump(this.infoTv, info, "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_3B9FE6));
    }

    public void setOnMYAdClickListener(OnAdClickListener onAdClickListener) {
        this.onMYAdClickListener = onAdClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The listener is read once into a local. With none set the tap is only tracked, and ids
        // other than confirm and cancel reach neither callback.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d91143d73b006ca2d0afa5db7e478093", 4611686018427387904L)) {
            OnAdClickListener onAdClickListener = this.onMYAdClickListener;
            if (onAdClickListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (R.id.my_yc_dialog_confirm == view.getId()) {
                onAdClickListener.onConfirm();
            } else if (R.id.my_yc_dialog_cancel == view.getId()) {
                onAdClickListener.onCancel();
            }
            // Tracking runs on every path, including the dispatched one below.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d91143d73b006ca2d0afa5db7e478093");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Turns each part of the text enclosed by the start and end flags into a colored link;
     * a url after "::" inside the flags is opened on click and removed from the shown text.
     */
    public void setFlagTextContentAndJump(TextView textView, String str, String str2, String str3, final int i) {
        Object[] objArr = {textView, str, str2, str3, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b198769cd99e40acdf7a7273c769557e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b198769cd99e40acdf7a7273c769557e");
            return;
        }
        // A null view is ignored, and empty text clears the view without touching its movement
        // method or visibility.
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setText("");
            return;
        }
        // Edits go to this copy while indices are searched in the unchanged str; because pairs are
        // handled from the end backwards, the indices still to be used lie before every deletion
        // and stay valid in the builder.
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int length = str.length();
        // If either flag is missing, the text is shown as is but still made visible.
        if (str.contains(str2) && str.contains(str3)) {
            while (length != -1) {
                int lastIndexOf = str.lastIndexOf(str3, length);
                if (lastIndexOf != -1) {
                    // Takes the nearest start flag before this end flag.
                    int lastIndexOf2 = str.lastIndexOf(str2, lastIndexOf);
                    if (lastIndexOf2 != -1) {
                        // The +1 here and the deletions below treat each flag as one character;
                        // full-width colons become ':' so that "::" can still be found.
                        final String content = str.substring(lastIndexOf2 + 1, lastIndexOf).replaceAll("：", ":").trim();
                        // A one-element array holds the url so the span's click handler can read
                        // it.
                        final String[] strArr = {""};
                        int i2 = 0;
                        if (content.contains("::")) {
                            strArr[0] = content.substring(content.indexOf("::") + 2, content.length());
                            i2 = strArr[0].length() + 2;
                        }
                        spannableStringBuilder.delete(lastIndexOf - i2, lastIndexOf + 1).delete(lastIndexOf2, lastIndexOf2 + 1);
                        ClickableSpan linkSpan = new ClickableSpan() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // android.text.style.ClickableSpan
                            public final void onClick(View view) {
                                Object[] objArr2 = {view};
                                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "89208c2a74ef84f01cd5e310cb249e2e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "89208c2a74ef84f01cd5e310cb249e2e");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    return;
                                }
                                // A section without a url still looks like a link, but tapping it
                                // only records the tap.
                                if (TextUtils.isEmpty(strArr[0])) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    return;
                                }
                                // Opens the url inside the app's exportweb page;
                                // appendQueryParameter encodes it as the url parameter.
                                Uri uri = Uri.parse("moviescheme://www.movie.example").buildUpon().appendEncodedPath("exportweb").appendQueryParameter("url", strArr[0]).build();
                                try {
                                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                                    MYYCAdDialog.this.getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }

                            @Override // android.text.style.CharacterStyle
                            public final void updateDrawState(TextPaint textPaint) {
                                Object[] objArr2 = {textPaint};
                                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "6d4416970b1c9c16a1a04816445a57e4", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "6d4416970b1c9c16a1a04816445a57e4");
                                    return;
                                }
                                super.updateDrawState(textPaint);
                                // The color comes from the caller, and the usual link underline is
                                // turned off.
                                textPaint.setColor(i);
                                textPaint.setUnderlineText(false);
                            }
                        };
                        // The end is the old end-flag index minus the removed "::url" and {, so
                        // the example gets 21 - 1 - 10 = 10, covering "terms" at 5 to 9.
                        spannableStringBuilder.setSpan(linkSpan, lastIndexOf2, lastIndexOf - 1 - i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The next pass looks for an end flag before this start flag.
                        length = lastIndexOf2;
                    } else {
                        length = -1;
                    }
                } else {
                    // No end flag is left, so lastIndexOf is -1 and the loop ends.
                    length = lastIndexOf;
                }
            }
        }
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }
}
