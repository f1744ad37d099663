/*
 * Builds a fixed-height pay-page row that shows an enjoy card discount. The constructor stores the
 * context and the compact flag, then initViews lays out and inflates the row and setData fills in
 * its texts. Both steps read compact, so it must be assigned before either of them runs. A
 * non-compact row is clickable: a tap opens the card page through MovieRouter and logs a click
 * event through the analytics client that ServiceLoaderFacade loads. Callers may later put an
 * amount into the exchange view with setExchangeText.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.activity.PaySeatActivity;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayEnjoyCardDiscountCell extends RelativeLayout {

    /**
     * Every method checks this hook first. When PatchProxy.isSupport reports a replacement, the
     * call is routed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public TextView displayView;
    public TextView totalDiscountView;
    public TextView exchangeView;
    /**
     * When true, the row gets no click listener and the discount text has its compound drawables
     * cleared.
     */
    public boolean compact;


    public MoviePayEnjoyCardDiscountCell(Context context, MoviePriceEnjoyCardDiscount enjoyCardDiscount, boolean compact) {
        super(context);
        // The fields are assigned and the init calls made only in the else branch, so a dispatched
        // constructor leaves every view field null.
        if (PatchProxy.isSupport(new Object[]{context, enjoyCardDiscount, new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b7c33df09a31afcadf9a6602c627e2db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, enjoyCardDiscount, new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b7c33df09a31afcadf9a6602c627e2db");
        } else {
            this.context = context;
            this.compact = compact;
            initViews();
            setData(enjoyCardDiscount);
        }
    }


    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a978b302e9d031a5ac7d6bcda379df53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a978b302e9d031a5ac7d6bcda379df53");
            return;
        }
        // The row is full width and 43 dp tall, with dpToPx giving the pixel height. The
        // CENTER_VERTICAL rule only takes effect when the parent is a RelativeLayout.
        LayoutParams relativeParams = new LayoutParams(LayoutParams.MATCH_PARENT, TradeViewUtils.dpToPx(getContext(), 43.0F));
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        // One 15 dp value pads both sides, while top and bottom padding stay 0 so the fixed height
        // alone sets the vertical size.
        int hp = TradeViewUtils.dpToPx(getContext(), 15.0F);
        setPadding(hp, 0, hp, 0);
        setLayoutParams(relativeParams);

        // Inflating with this as root attaches the layout's children to the cell, so the
        // findViewById calls below search those children.
        inflate(getContext(), R.layout.movie_view_pay_enjoy_card_discount, this);

        displayView = (TextView) findViewById(R.id.enjoy_card_display);
        totalDiscountView = (TextView) findViewById(R.id.enjoy_card_total_discount);
        exchangeView = (TextView) findViewById(R.id.enjoy_card_exchange);

        if (!compact) {
            // The lambda hands this cell to the static handler so the handler can reach the
            // context stored in the field.
            setOnClickListener(view -> onCellClick(this, view));
        }
    }


    // Opens the enjoy card page and reports the click.
    public static void onCellClick(MoviePayEnjoyCardDiscountCell cell, View view) {
        if (PatchProxy.isSupport(new Object[]{cell, view}, null, changeQuickRedirect, true, "e8a0e078aa2f851c5971afa7a8199886", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cell, view}, null, changeQuickRedirect, true, "e8a0e078aa2f851c5971afa7a8199886");
            return;
        }
        // The stored context field launches the activity, while the intent and the analytics calls
        // use getContext(). Both return the context passed to the constructor.
        cell.context.startActivity(MovieRouter.zhihexinIntent(cell.getContext(), true, false));
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        if (PaySeatActivity.class.getName() != null) {
            // The page name is looked up from the hash code of PaySeatActivity's class name, so
            // the event is tagged to that page whichever screen hosts the cell.
            builder.setPageName(MovieStatistics.getLabel(cell.getContext(), PaySeatActivity.class.getName().hashCode()));
            builder.setEventName("click");
            builder.setPageId("b_a486q9t9");
            ServiceLoaderFacade.load(cell.getContext(), IAnalyseClient.class).advancedLogMge(builder.build());
        }
    }


    private void setData(MoviePriceEnjoyCardDiscount enjoyCardDiscount) {
        if (PatchProxy.isSupport(new Object[]{enjoyCardDiscount}, this, changeQuickRedirect, false, "6fcd411711d1ca9d6d6237f4b0ce5d33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enjoyCardDiscount}, this, changeQuickRedirect, false, "6fcd411711d1ca9d6d6237f4b0ce5d33");
            return;
        }
        displayView.setText(enjoyCardDiscount.getDisplay());
        // The default color is applied first so that a blank getColor() leaves the text in it. A
        // value such as "#FF5500" overrides it, and a string Color.parseColor cannot read makes
        // that call throw IllegalArgumentException.
        totalDiscountView.setTextColor(getResources().getColor(R.color.movie_color_333333));
        totalDiscountView.setText(enjoyCardDiscount.getDesc());
        if (!TextUtils.isEmpty(enjoyCardDiscount.getColor())) {
            totalDiscountView.setTextColor(Color.parseColor(enjoyCardDiscount.getColor()));
        }
        if (compact) {
            // Compact rows drop all four compound drawables and their padding, whatever the layout
            // gave the total-discount view.
            totalDiscountView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            totalDiscountView.setCompoundDrawablePadding(0);
        }
    }


    public final TextView setExchangeText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "fe778dd25bd0aa8a7d4fcb3ba2e96d69", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "fe778dd25bd0aa8a7d4fcb3ba2e96d69");
        }
        // Prefixes a plus sign and the yen sign, so "12.5" shows as "+ ¥12.5". The view is
        // returned so the caller can adjust it further.
        exchangeView.setText("+ \u00a5" + text);
        return exchangeView;
    }
}
