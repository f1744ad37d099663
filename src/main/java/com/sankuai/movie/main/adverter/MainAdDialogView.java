package com.sankuai.movie.main.adverter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.main.adverter.MainAdManager.AdInfo;

import rx.functions.Action1;

public class MainAdDialogView extends LinearLayout implements Action1 {

    public static ChangeQuickRedirect patchRedirect;

    private TextView textView;

    private ImageView imageView;

    private Dialog dialog;

    public MainAdDialogView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public MainAdDialogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.movie_main_ad_dialog, this);
        this.imageView = (ImageView) findViewById(R.id.iv);
        this.textView = (TextView) findViewById(R.id.tv);
        this.textView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                MainAdDialogView.dismiss(MainAdDialogView.this);
            }
        });
    }

    @Override
    public void call(Object o) {
        bindAd((AdInfo) o);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    private void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void bindAd(final AdInfo adInfo) {
        if (PatchProxy.isSupport(new Object[]{adInfo}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{AdInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adInfo}, this, patchRedirect, false, "", new Class[]{AdInfo.class}, Void.TYPE);
            return;
        }
        this.imageView.setImageBitmap(adInfo.bitmap);
        if (adInfo.ad.delayTime <= 0) {
            this.textView.setText("");
        } else {
            this.textView.setText(buildCountdownText(adInfo.ad.delayTime));
            this.textView.postDelayed(new CountdownRunnable(adInfo.ad.delayTime), 1000);
        }
        this.imageView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                try {
                    String str = adInfo.ad.link;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    MovieIntents.startIntent(view.getContext(), intent);
                    AdEventReporter.reportAdClickSimple(view.getContext(), 1062L, adInfo.ad);
                } catch (Throwable th) {
                    // A broken ad link must not crash the dialog
                }
            }
        });
    }

    private SpannableString buildCountdownText(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, SpannableString.class)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, SpannableString.class);
        } else if (i <= 0) {
            return new SpannableString("");
        } else {
            String valueOf = String.valueOf(i);
            SpannableString spannableString = new SpannableString(valueOf + "");
            spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, valueOf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    public static TextView getCountdownView(MainAdDialogView view) {
        return view.textView;
    }

    final class CountdownRunnable implements Runnable {
        public static ChangeQuickRedirect patchRedirect;
        private int secondsLeft;

        public CountdownRunnable(int i) {
            if (PatchProxy.isSupport(new Object[]{MainAdDialogView.this, new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MainAdDialogView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MainAdDialogView.this, new Integer(i)}, this, patchRedirect, false, "", new Class[]{MainAdDialogView.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.secondsLeft = i;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                return;
            }
            MainAdDialogView.getCountdownView(MainAdDialogView.this).setText(MainAdDialogView.countdownText(MainAdDialogView.this, --this.secondsLeft));
            if (this.secondsLeft > 0) {
                MainAdDialogView.getCountdownView(MainAdDialogView.this).postDelayed(new CountdownRunnable(secondsLeft), 1000);
            } else {
                MainAdDialogView.dismiss(MainAdDialogView.this);
            }
        }
    }

    public static SpannableString countdownText(MainAdDialogView view, int i) {
        return view.buildCountdownText(i);
    }

    public static void dismiss(MainAdDialogView view) {
        view.dismissDialog();
    }
}
