package com.sankuai.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes a phone number inside a text view tappable: a tap opens the dialer with it.
 */
public final class PhoneLinkUtils {
    private PhoneLinkUtils() {
    }

    /**
     * Links the first place where phone appears in the view's text; does nothing when it does
     * not appear.
     */
    public static void linkPhone(Context context, TextView textView, String phone) {
        CharSequence text = textView.getText();
        int start = text.toString().indexOf(phone);
        if (start < 0) {
            return;
        }
        SpannableString linked = new SpannableString(text);
        linked.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, start, start + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(linked);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same as linkPhone, and the number is also drawn in the given color.
     */
    public static void linkPhone(Context context, TextView textView, String phone, int color) {
        linkPhone(context, textView, phone);
        CharSequence text = textView.getText();
        int start = text.toString().indexOf(phone);
        if (start < 0) {
            return;
        }
        SpannableString colored = new SpannableString(text);
        colored.setSpan(new ForegroundColorSpan(color), start, start + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(colored);
    }
}
