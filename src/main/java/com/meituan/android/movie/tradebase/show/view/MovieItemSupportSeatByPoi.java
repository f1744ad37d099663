/*
 * Shows one screening as a row in a cinema's show list: start and end time, language and type,
 * hall, price, VIP price, an ad icon and a buy button. The constructor inflates one of two layouts
 * and caches the child views. bind then fills them from a PList, using the Show only for the movie
 * duration that yields the end time. The listener setters read the buy button's visibility as bind
 * left it, and the buy-button action must be set before bind to run, so the expected order is
 * setBuyButtonViewAction, bind, then setBuyButtonClickListener.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action0;

public class MovieItemSupportSeatByPoi extends LinearLayout {

    public TextView startTimeView;
    public TextView endTimeView;
    public TextView typeView;
    public TextView roomView;
    public TextView showTagView;
    public TextView preShowTagView;
    public TextView tomorrowTagView;
    public MoviePriceCustomTextView priceView;
    public TextView sellPriceSuffixView;
    public TextView descView;
    public MovieVipPriceView vipPriceView;
    public MovieStateTextView buyButton;
    public ImageView adIcon;
    public Action0 buyButtonAction;
    public ImageLoader imageLoader;
    /**
     * Read right after inflation so that bind can restore the layout's own colours on every call;
     * a row bound again for another show would otherwise keep an earlier highlight.
     */
    private ColorStateList roomDefaultColors;
    private ColorStateList typeDefaultColors;

    public MovieItemSupportSeatByPoi(Context context, boolean ifShowTag) {
        super(context);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews(ifShowTag);
    }

    /**
     * The flag picks the layout with tags or the one without; the three tag views are looked up
     * only in the tag layout, so with a false flag tomorrowTagView, preShowTagView and showTagView
     * stay null.
     */
    private void initViews(boolean ifShowTag) {
        if (ifShowTag) {
            inflate(getContext(), R.layout.movie_list_item_movie_show_poi_92, this);

            tomorrowTagView = (TextView) findViewById(R.id.movie_text_tomorrow);
            preShowTagView = (TextView) findViewById(R.id.pre_show_tag);
            showTagView = (TextView) findViewById(R.id.show_tag);
        } else {
            inflate(getContext(), R.layout.movie_list_item_movie_show_poi72, this);
        }

        buyButton = (MovieStateTextView) findViewById(R.id.buy);
        adIcon = (ImageView) findViewById(R.id.iv_ad_icon);

        priceView = (MoviePriceCustomTextView) findViewById(R.id.sell_price);
        sellPriceSuffixView = (TextView) findViewById(R.id.sell_prsuffix);
        vipPriceView = (MovieVipPriceView) findViewById(R.id.movie_show_view_vip_price);
        descView = (TextView) findViewById(R.id.movie_show_desc);

        startTimeView = (TextView) findViewById(R.id.start);
        typeView = (TextView) findViewById(R.id.type);

        endTimeView = (TextView) findViewById(R.id.end);
        roomView = (TextView) findViewById(R.id.room);
        roomDefaultColors = roomView.getTextColors();
        typeDefaultColors = typeView.getTextColors();
    }

    /**
     * A null or empty url hides the icon; any other value shows it and hands loading to the
     * ImageLoader fetched in the constructor.
     */
    public void setAdIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            adIcon.setVisibility(View.GONE);
        } else {
            adIcon.setVisibility(View.VISIBLE);
            imageLoader.load(adIcon, url);
        }
    }

    /**
     * Shared by every instance and built once, with the locale from WindowInsetsUtils.getDisplayLocale.
     */
    public static final SimpleDateFormat dateTimeFormat
            = new SimpleDateFormat("yyyy-MM-dd HH:mm", WindowInsetsUtils.getDisplayLocale());

    /**
     * Formats only hour and minute, so an end time past midnight shows as, for example, 00:30 with
     * no day.
     */
    public static final SimpleDateFormat timeFormat
            = new SimpleDateFormat("HH:mm", WindowInsetsUtils.getDisplayLocale());

    /**
     * A null pList returns at once and leaves the views as the last bind set them; once pList is
     * present, show and its movie are dereferenced without a check. The button cell is set first,
     * so a stored buyButtonAction runs before the rest of the row is filled.
     */
    public final void bind(Show show, PList pList) {
        if (pList == null) {
            return;
        }

        setButtonCell(pList);
        setPriceCell(pList);
        setVipPriceCell(pList);

        updateEndTime(pList.date, pList.time, show.getMovie().getDuration());

        setType(pList);

        ViewUtils.setText(startTimeView, pList.time);

        // Tag texts are written only for rows where isHigh is true; other rows keep whatever the
        // tag views already hold.
        if (pList.isHigh()) {
            ViewUtils.setText(preShowTagView, pList.preShowTag);

            ViewUtils.setText(showTagView, pList.showTag);

            ViewUtils.setText(tomorrowTagView, pList.zeroFlag);
        }

        // Both views go back to their own colours first, then a true flag sets the highlight.
        final boolean hallTypeHighLight = pList.hallTypeHighLight;
        final boolean showTypeHighLight = pList.languageHighLight || pList.dimHighLight;
        final int colorHighlight = getResources().getColor(R.color.movieHighlightText);
        roomView.setTextColor(roomDefaultColors);
        typeView.setTextColor(typeDefaultColors);
        // With neither flag set both views keep their restored default colours; for example,
        // languageHighLight true and hallTypeHighLight false colours only the type view.
        if (hallTypeHighLight && !showTypeHighLight) {
            roomView.setTextColor(colorHighlight);
        } else if (!hallTypeHighLight && showTypeHighLight) {
            typeView.setTextColor(colorHighlight);
        } else if (hallTypeHighLight && showTypeHighLight) {
            roomView.setTextColor(colorHighlight);
            typeView.setTextColor(colorHighlight);
        }
        ViewUtils.setText(roomView, pList.hallName);
    }

    /**
     * Language and type are joined with a space only when the type contains IMAX: "English" and
     * "IMAX 3D" give "English IMAX 3D", while "English" and "3D" give "English3D".
     */
    private void setType(PList pList) {
        StringBuilder sb = new StringBuilder();
        sb.append(pList.language);

        if (!TextUtils.isEmpty(pList.type) && pList.type.contains("IMAX")) {
            sb.append(' ');
        }
        sb.append(pList.type);

        ViewUtils.setText(typeView, sb.toString());
    }

    /**
     * Joins date and time into one string for dateTimeFormat, adds the duration in minutes and
     * shows only the resulting hour and minute; a 19:30 start with a duration of 120 gives 21:30.
     */
    private void updateEndTime(String date, String time, long duration) {
        try {
            Date startDate = dateTimeFormat.parse(date + " " + time);
            Date endDate = startDate;
            // endDate refers to the same Date object as startDate, so setTime changes both;
            // minutes become milliseconds by multiplying by 60000.
            endDate.setTime(startDate.getTime() + duration * 1000 * 60);
            endTimeView.setText(getContext().getString(R.string.movie_end_time, timeFormat.format(endDate)));
            endTimeView.setVisibility(View.VISIBLE);
        } catch (ParseException ignored) {
            endTimeView.setVisibility(View.GONE);
        }
    }

    private void setVipPriceCell(PList pList) {
        updateVipPriceVisibility(pList);
        vipPriceView.setVipPriceName(pList.vipPriceNameNew);
        vipPriceView.setVipPrice(pList.getVipPrice());
    }

    /**
     * An empty sell price hides the VIP view; with a sell price it is shown only when hasVipPrice
     * is true, and otherwise its visibility is left as it was.
     */
    private void updateVipPriceVisibility(PList pList) {
        if (TextUtils.isEmpty(pList.getSellPr())) {
            vipPriceView.setVisibility(View.GONE);

        } else {
            if (pList.hasVipPrice()) {
                vipPriceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The button is made visible just before the check, so buyButtonAction runs on each bind of a
     * row that supports purchase.
     */
    private void setButtonCell(PList pList) {
        if (pList.isPurchaseSupported()) {
            buyButton.setVisibility(View.VISIBLE);
            MovieTicketStatusBinder.create(buyButton).updateStatus(pList.ticketStatus);
            if (buyButtonAction != null && buyButton.getVisibility() == VISIBLE) {
                buyButtonAction.call();
            }
        } else {
            buyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Without a sell price the suffix is hidden with the price.
     */
    public void setPriceCell(PList pList) {
        ViewUtils.setText(descView, pList.extraDescNew);
        if (!TextUtils.isEmpty(pList.getSellPr())) {
            priceView.setVisibility(View.VISIBLE);
            priceView.renderText(pList.getSellPr());
            if (TextUtils.isEmpty(pList.sellPrSuffix)) {
                sellPriceSuffixView.setVisibility(View.GONE);
            } else {
                sellPriceSuffixView.setVisibility(View.VISIBLE);
                sellPriceSuffixView.setText(pList.sellPrSuffix);
            }
        } else {
            priceView.setVisibility(View.GONE);
            sellPriceSuffixView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the visibility left by the last bind: a visible button gets the listener, and a hidden
     * one has its listener cleared, so a reused row cannot keep a click handler for a show that
     * cannot be bought.
     */
    public void setBuyButtonClickListener(OnClickListener listener) {
        if (buyButton == null) {
            return;
        }
        if (buyButton.getVisibility() == VISIBLE) {
            buyButton.setOnClickListener(listener);
        } else {
            buyButton.setOnClickListener(null);
        }
    }

    public void setItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Only stored here; it takes effect on the next bind, through setButtonCell.
     */
    public void setBuyButtonViewAction(Action0 action) {
        this.buyButtonAction = action;
    }
}
