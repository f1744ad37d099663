/*
 * Builds a plain text dialog of the pay page's price lines, one per row, from what its creator
 * passes in. Only the seat lines, the deal union promotion, the deal lines and the extra price
 * info reach the text.
 */
package com.meituan.android.movie.tradebase.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;
import com.meituan.android.movie.tradebase.service.MovieServiceManager;
import com.sankuai.movie.trade.MovieMyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the price lines of the seats, the deals' union promotion, the deals and the extra price
 * items of the pay page, for the controller that opened it.
 */
public class MoviePriceDetailDialog extends Dialog {
    private final List<String> lines = new ArrayList<>();
    private MoviePayController controller;

    public MoviePriceDetailDialog(Context context, MovieMyImageLoader imageLoader, MovieServiceManager serviceManager, List<String> seatLines, MovieNodePayDealUnionPromotion dealUnionPromotion, List<String> dealLines, String previousStateParams, String extraPriceInfo, boolean withDiscountCard) {
        super(context);
        // Lines keep a fixed order: seats first, then the union promotion's description, then
        // deals, then the extra price info.
        lines.addAll(seatLines);
        // The promotion adds a line only when it exists and its description has text.
        if (dealUnionPromotion != null && !TextUtils.isEmpty(dealUnionPromotion.dealDesc)) {
            lines.add(dealUnionPromotion.dealDesc);
        }
        lines.addAll(dealLines);
        if (!TextUtils.isEmpty(extraPriceInfo)) {
            lines.add(extraPriceInfo);
        }
        TextView text = new TextView(context);
        // For example, seat lines "A" and "B", no promotion, deal line "C" and a null extra price
        // give the text "A\nB\nC".
        text.setText(TextUtils.join("\n", lines));
        setContentView(text);
        // A tap outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    public void setController(MoviePayController controller) {
        this.controller = controller;
    }
}
