/*
 * Renders one showtime row in a cinema schedule list: start time and computed end time, language
 * and format, hall name, sale and member price, a description, an optional ad icon and a buy
 * button. The constructor resolves an ImageLoader and then inflates one of two layouts. Only the
 * highlighted layout looks up the tomorrow, pre-show and show tag views. bindData fills the cells
 * from a PList through one helper per cell, and it resets hall and type colors to the defaults
 * captured at inflation so that a reused row drops an old highlight. Click listeners belong after
 * bindData, because the buy-button listener depends on the visibility that bindData leaves.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.drarevel.android.cinema.util.StringUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.drarevel.android.cinema.model.PList;
import com.drarevel.android.cinema.model.Show;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.show.view.MovieTicketStatusBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action0;

public class MovieItemSupportSeatByPoi extends LinearLayout {
    /**
     * Checked at the top of most methods: when PatchProxy.isSupport reports a redirect for the
     * given arguments, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all instances and built with the display locale. dateTimeFormat parses the row's
     * date and time joined by a space, and timeFormat prints only the hours and minutes of the end
     * time.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", WindowInsetsUtils.getDisplayLocale());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", WindowInsetsUtils.getDisplayLocale());

    public TextView startTimeView;
    public TextView endTimeView;
    public TextView showTagView;
    public TextView preShowTagView;
    public TextView tomorrowTagView;
    public TextView typeView;
    public TextView roomView;
    /**
     * Read from the inflated layout in initViews and restored on every bind before any highlight
     * color is applied.
     */
    private ColorStateList roomDefaultColors;
    private ColorStateList typeDefaultColors;

    public MoviePriceTextView priceView;
    public TextView priceSuffixView;
    public TextView descView;
    public MovieStateTextView buyButton;
    public ImageLoader imageLoader;

    public ImageView adIcon;

    public MovieVipPriceView vipPriceView;
    // 购票按钮可见时触发的回调
    public Action0 buyButtonAction;

    /**
     * highLight picks the layout. tomorrowTagView, preShowTagView and showTagView are assigned
     * only when it is true and stay null otherwise.
     */
    public MovieItemSupportSeatByPoi(Context context, boolean highLight) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, highLight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "671f076e14543c29f31656af5a57ba81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, highLight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "671f076e14543c29f31656af5a57ba81");
            return;
        }
        // Resolved before initViews, so setAdIcon can load an image as soon as construction
        // returns.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews(highLight);
    }

    private void initViews(boolean highLight) {
        if (PatchProxy.isSupport(new Object[]{highLight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5a53b11e7ffbe320a497e2d227100aa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{highLight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5a53b11e7ffbe320a497e2d227100aa0");
            return;
        }
        if (highLight) {
            inflate(getContext(), R.layout.movie_list_item_movie_show_poi_92, this);
            tomorrowTagView = (TextView) findViewById(R.id.movie_text_tomorrow);
            preShowTagView = (TextView) findViewById(R.id.pre_show_tag);
            showTagView = (TextView) findViewById(R.id.show_tag);
        } else {
            inflate(getContext(), R.layout.movie_list_item_movie_show_poi72, this);
        }
        buyButton = (MovieStateTextView) findViewById(R.id.buy);
        adIcon = (ImageView) findViewById(R.id.iv_ad_icon);
        priceView = (MoviePriceTextView) findViewById(R.id.sell_price);
        priceSuffixView = (TextView) findViewById(R.id.sell_prsuffix);
        vipPriceView = (MovieVipPriceView) findViewById(R.id.movie_show_view_vip_price);
        descView = (TextView) findViewById(R.id.movie_show_desc);

        startTimeView = (TextView) findViewById(R.id.start);
        typeView = (TextView) findViewById(R.id.type);
        endTimeView = (TextView) findViewById(R.id.end);
        roomView = (TextView) findViewById(R.id.room);
        // Captured once, after inflation, as the baseline that bindData restores.
        roomDefaultColors = roomView.getTextColors();
        typeDefaultColors = typeView.getTextColors();
    }

    public void setAdIcon(String icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, false, "34809be66e87e94cf0a987219d41ec72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, false, "34809be66e87e94cf0a987219d41ec72");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the icon without
        // touching the loader.
        if (TextUtils.isEmpty(icon)) {
            adIcon.setVisibility(GONE);
        } else {
            adIcon.setVisibility(VISIBLE);
            imageLoader.load(adIcon, icon);
        }
    }

    public final void bindData(Show show, PList seat) {
        if (PatchProxy.isSupport(new Object[]{show, seat}, this, changeQuickRedirect, false, "d5ced90d53dd9b43cd5e0d2e283d0010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{show, seat}, this, changeQuickRedirect, false, "d5ced90d53dd9b43cd5e0d2e283d0010");
            return;
        }
        // A null seat leaves every view as it was. show is not checked and must be non-null for
        // the end-time step.
        if (seat == null) {
            return;
        }
        setButtonCell(seat);
        setPriceCell(seat);
        setVipPriceCell(seat);
        // The duration comes from the movie rather than the seat; updateEndTime adds it to the
        // seat's date and time.
        updateEndTime(seat.date, seat.time, show.getMovie().getDuration());
        setType(seat);
        ViewUtils.setText(startTimeView, seat.time);
        // Tag text is written only for seats flagged high. Otherwise the tag views keep whatever
        // an earlier bind wrote.
        if (seat.isHigh()) {
            ViewUtils.setText(preShowTagView, seat.preShowTag);
            ViewUtils.setText(showTagView, seat.showTag);
            ViewUtils.setText(tomorrowTagView, seat.zeroFlag);
        }

        boolean isHallType = seat.hallTypeHighLight;
        boolean isShowType = seat.showTypeHighLight;
        int highlightColor = getResources().getColor(R.color.movieHighlightText);
        // Restoring both defaults first keeps a recycled row from carrying over the previous
        // seat's highlight.
        roomView.setTextColor(roomDefaultColors);
        typeView.setTextColor(typeDefaultColors);
        // Example: hall flag true and type flag false colors only roomView. Both flags false
        // leaves both views at the defaults just restored.
        if (isHallType && !isShowType) {
            roomView.setTextColor(highlightColor);
        } else if (!isHallType && isShowType) {
            typeView.setTextColor(highlightColor);
        } else if (isHallType && isShowType) {
            roomView.setTextColor(highlightColor);
            typeView.setTextColor(highlightColor);
        }
        ViewUtils.setText(roomView, seat.hallName);
    }

    private void setType(PList seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "760531b9465daa4cea5138d03c465e49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "760531b9465daa4cea5138d03c465e49");
            return;
        }
        // Example: language "English" with type "IMAX 3D" gives "English IMAX 3D", while type "3D"
        // gives "English3D", because the space is added only before IMAX types.
        StringBuilder sb = new StringBuilder();
        sb.append(seat.language);
        if (!StringUtils2.isEmpty(seat.type) && seat.type.contains("IMAX")) {
            sb.append(' ');
        }
        sb.append(seat.type);
        ViewUtils.setText(typeView, sb.toString());
    }

    private void updateEndTime(String strDate, String strTime, long duration) {
        if (PatchProxy.isSupport(new Object[]{strDate, strTime, new Long(duration)}, this, changeQuickRedirect, false, "d2a78ba4a84adf28ee572dfcb74b0c12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{strDate, strTime, new Long(duration)}, this, changeQuickRedirect, false, "d2a78ba4a84adf28ee572dfcb74b0c12");
            return;
        }
        try {
            // Example: time "19:30" with a duration of 120 ends at "21:30". A start of "23:00"
            // with 90 prints "00:30", because only hours and minutes are shown.
            Date date = dateTimeFormat.parse(strDate + " " + strTime);
            // The duration is treated as minutes: 120 becomes 120 * 60 * 1000 = 7,200,000 ms added
            // to the parsed start.
            date.setTime(date.getTime() + (duration * 60 * 1000));
            endTimeView.setText(getContext().getString(R.string.movie_end_time, timeFormat.format(date)));
            endTimeView.setVisibility(VISIBLE);
        } catch (ParseException e) {
            // A date or time that does not parse hides the end time rather than leaving earlier
            // text visible.
            endTimeView.setVisibility(GONE);
        }
    }

    private void setVipPriceCell(PList seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "ab70e303859fbce00c4d2ffda28e2693", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "ab70e303859fbce00c4d2ffda28e2693");
            return;
        }
        // Visibility is settled before the name and price are written.
        updateVipPriceVisibility(seat);
        vipPriceView.setVipPriceName(seat.vipPriceNameNew);
        vipPriceView.setVipPrice(seat.getVipPrice());
    }

    private void updateVipPriceVisibility(PList seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "705665401c6603005ff133c50dc0ffee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "705665401c6603005ff133c50dc0ffee");
            return;
        }
        // Without a sell price the member price is hidden even when the seat has one.
        if (TextUtils.isEmpty(seat.getSellPr())) {
            vipPriceView.setVisibility(GONE);
            return;
        }
        // This branch can only turn the view on. When a sell price exists but there is no member
        // price, the visibility from the previous bind is kept.
        if (seat.hasVipPrice()) {
            vipPriceView.setVisibility(VISIBLE);
        }
    }


    private void setButtonCell(PList seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "fdb6ab89eca9bbf2b78262f3b407dd23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "fdb6ab89eca9bbf2b78262f3b407dd23");
            return;
        }
        // Purchasable seats show the button and pass ticketStatus to MovieTicketStatusBinder for
        // its state. All other seats hide it.
        if (seat.isPurchaseSupported()) {
            buyButton.setVisibility(VISIBLE);
            MovieTicketStatusBinder.create(buyButton).updateStatus(seat.ticketStatus);
            // The button was just made visible, so the action fires on every bind of a purchasable
            // seat, provided setBuyButtonViewAction was called before bindData.
            if (buyButtonAction != null && buyButton.getVisibility() == VISIBLE) {
                buyButtonAction.call();
            }
        } else {
            buyButton.setVisibility(GONE);
        }
    }

    /**
     * The description is always rewritten. Without a sell price the suffix is hidden with the
     * price.
     */
    public void setPriceCell(PList seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, false, "9b9fa32171b513367fb9f7a7960a9c75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, false, "9b9fa32171b513367fb9f7a7960a9c75");
            return;
        }
        ViewUtils.setText(descView, seat.extraDescNew);
        // Example: a sell price with an empty suffix shows only the price. A missing sell price
        // hides both, whatever the suffix.
        if (!TextUtils.isEmpty(seat.getSellPr())) {
            priceView.setVisibility(VISIBLE);
            priceView.setPriceText(seat.getSellPr());
            if (TextUtils.isEmpty(seat.sellPrSuffix)) {
                priceSuffixView.setVisibility(GONE);
            } else {
                priceSuffixView.setVisibility(VISIBLE);
                priceSuffixView.setText(seat.sellPrSuffix);
            }
        } else {
            priceView.setVisibility(GONE);
            priceSuffixView.setVisibility(GONE);
        }
    }


    /**
     * Call after bindData. The listener is attached only while the button is visible and is
     * cleared otherwise, so a hidden button keeps no handler from an earlier bind.
     */
    public void setBuyButtonClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "5e92a3d595c78f39c82154b4f2bbbf2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "5e92a3d595c78f39c82154b4f2bbbf2d");
            return;
        }
        if (buyButton == null) {
            return;
        }
        if (buyButton.getVisibility() == VISIBLE) {
            buyButton.setOnClickListener(listener);
        } else {
            buyButton.setOnClickListener(null);
        }
    }

    /**
     * Puts the handler on the whole row, separate from the buy button's own listener.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "0d4746f7a985a150ad592d44e27baa7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "0d4746f7a985a150ad592d44e27baa7d");
            return;
        }
        setOnClickListener(listener);
    }

    /**
     * Stored without a redirect check. It affects only binds that happen after it is set.
     */
    public void setBuyButtonViewAction(Action0 buyButtonAction) {
        this.buyButtonAction = buyButtonAction;
    }
}
