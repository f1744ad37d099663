/*
 * Shows a modal, non-cancelable dialog with a remote poster, a description in which a label
 * substring is colored red, and two buttons. Both buttons run the caller's listener and then
 * dismiss the dialog, so the caller sees the click before the dialog closes. A null context makes
 * show return without doing anything.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;

public final class TicketRemindCloseDialog {
    public static int posterWidth = 182;
    public static int posterHeight = 172;

    public static void show(Context context, String imageUrl,
                            View.OnClickListener listener) {
        if (context == null) {
            return;
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.movie_show_ticket_remind_close_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.main_show_ticket_remind_close_alertDialog)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        dialog.show();

        ImageView ivShowBuyTicketEntrance = (ImageView) dialogView.findViewById(R.id.iv_show_buy_ticket_entrance);
        TextView tvShowDescription = (TextView) dialogView.findViewById(R.id.tv_show_close_description);
        TextView tvGotIt = (TextView) dialogView.findViewById(R.id.tv_got_it);
        ImageView ivCloseBtn = (ImageView) dialogView.findViewById(R.id.iv_close_btn);

        // The image loader comes from the service loader; the memory cache is skipped, and one
        // default drawable serves as both placeholder and error image.
        ImageLoader imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        imageLoader.advanceLoad(ivShowBuyTicketEntrance,
                ImageUrlUtils.getResizedUrl(imageUrl, 182, 172),
                new RequestOptions.Builder()
                        .disableMemoryCache()
                        .errorResId(R.drawable.movie_deal_guide_image_default)
                        .placeholderResId(R.drawable.movie_deal_guide_image_default)
                        .build());

        String des = context.getString(R.string.movie_show_ticket_close_des);
        String label = context.getString(R.string.movie_show_ticket_close_label);
        // If the label is not inside the description, index is -1 and the text stays uncolored;
        // for example, a label of length 4 found at index 5 colors characters 5 through 8.
        int index = des.indexOf(label);
        SpannableString text = new SpannableString(des);
        if (index != -1) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.movie_color_f03d37));
            text.setSpan(redSpan, index, index + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvShowDescription.setText(text);

        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The caller's listener runs before dismiss and receives the tapped view, so it
                // can tell the two buttons apart.
                listener.onClick(v);

                dialog.dismiss();
            }
        };

        // Both buttons share one listener, and these two buttons are the only way to close the
        // dialog, because setCancelable(false) blocks the back key and outside taps.
        tvGotIt.setOnClickListener(listener2);
        ivCloseBtn.setOnClickListener(listener2);
    }
}
