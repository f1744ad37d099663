/*
 * Builds and fills one row for a single showtime in a cinema show list. The constructor inflates a
 * large or a small layout and caches its child views. bind then fills start and end time, language
 * and format, hall, price, VIP price, and either a buy button or a sale-time block, all from one
 * PList entry. Clicks on the price description are logged and passed on through clickSubject, and
 * clicks on the label open a web page. setBuyButtonViewAction must be called before bind to take
 * effect, and setBuyButtonClickListener after bind, because both depend on the buy button
 * visibility that bind sets.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.subjects.PublishSubject;

public final class MovieShowItemView extends LinearLayout {
   /**
    * Static formatters shared by every instance; setEndTime parses with the first and prints with
    * the second.
    */
   public static final SimpleDateFormat dateTimeFormat;
   public static final SimpleDateFormat timeFormat;
   public ImageView explainIcon;
   public ImageLoader imageLoader;
   public RequestOptions imageOptions;
   public LinearLayout showDescContainer;
   public TextView showDesc;
   public MoviePriceCustomTextView sellPrice;
   public TextView sellPriceSuffix;
   public TextView sellPricePrefix;
   public MovieVipPriceView vipPriceView;
   public MovieStateTextView buyButton;
   public RelativeLayout buyLayout;
   public TextView tomorrowText;
   public TextView preShowTag;
   public TextView showTag;
   public TextView reduceStateText;
   public TextView dayText;
   public TextView playTimeText;
   public LinearLayout timeLayout;
   public TextView startTime;
   public TextView typeText;
   public TextView endTime;
   public TextView roomText;
   private ColorStateList roomTextDefaultColors;
   public LinearLayout xuanfaLabelLayout;
   public ImageView xuanfaIcon;
   public TextView xuanfaTipText;
   /**
    * Receives explainIcon each time the price description container is clicked; callers reach it
    * through getClickSubject.
    */
   public PublishSubject<View> clickSubject;
   /**
    * Run from setButtonCell only when the buy button ends up visible, so it must be set before
    * bind.
    */
   public Action0 buyButtonAction;
   public long releatedMovieId;
   public long cinemaId;

   public MovieShowItemView(Context context, boolean largeLayout, long releatedMovieId, long cinemaId) {
      super(context);
      this.clickSubject = PublishSubject.create();
      this.releatedMovieId = releatedMovieId;
      this.cinemaId = cinemaId;
      this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
      // These options are used only for the label icon loaded in setXuanfaLabel, with the memory
      // cache turned off.
      this.imageOptions = (new RequestOptions.Builder()).disableMemoryCache().build();
      this.initViews(largeLayout);
   }

   private void initViews(boolean largeLayout) {
      // Only the large layout looks up tomorrowText, preShowTag and showTag; with the small layout
      // these three fields stay null.
      if(largeLayout) {
         inflate(this.getContext(), R.layout.movie_list_item_movie_show_poi_92, this);
         this.tomorrowText = (TextView)this.findViewById(R.id.movie_text_tomorrow);
         this.preShowTag = (TextView)this.findViewById(R.id.pre_show_tag);
         this.showTag = (TextView)this.findViewById(R.id.show_tag);
      } else {
         inflate(this.getContext(), R.layout.movie_list_item_movie_show_poi72, this);
      }

      this.explainIcon = (ImageView)this.findViewById(R.id.explain_ic);
      this.reduceStateText = (TextView)this.findViewById(R.id.reduce_state_text);
      this.dayText = (TextView)this.findViewById(R.id.btn_time_day);
      this.playTimeText = (TextView)this.findViewById(R.id.btn_time_play);
      this.buyLayout = (RelativeLayout)this.findViewById(R.id.ll_btn_buy);
      this.timeLayout = (LinearLayout)this.findViewById(R.id.ll_btn_time);
      this.buyButton = (MovieStateTextView)this.findViewById(R.id.buy);
      this.sellPrice = (MoviePriceCustomTextView)this.findViewById(R.id.sell_price);
      this.sellPriceSuffix = (TextView)this.findViewById(R.id.sell_prsuffix);
      this.sellPricePrefix = (TextView)this.findViewById(R.id.sell_price_prefix);
      this.vipPriceView = (MovieVipPriceView)this.findViewById(R.id.movie_show_view_vip_price);
      this.showDesc = (TextView)this.findViewById(R.id.movie_show_desc);
      this.showDescContainer = (LinearLayout)this.findViewById(R.id.show_desc_container);
      this.startTime = (TextView)this.findViewById(R.id.start);
      this.typeText = (TextView)this.findViewById(R.id.type);
      this.endTime = (TextView)this.findViewById(R.id.end);
      this.roomText = (TextView)this.findViewById(R.id.room);
      // Saved so that bind can restore the layout's own colors after a highlighted hall name,
      // since the same view can be bound again with another entry.
      this.roomTextDefaultColors = this.roomText.getTextColors();
      this.xuanfaLabelLayout = (LinearLayout)this.findViewById(R.id.xuanfa_label_layout);
      this.xuanfaIcon = (ImageView)this.findViewById(R.id.xuanfa_icon);
      this.xuanfaTipText = (TextView)this.findViewById(R.id.xuanfa_tip_text);
   }

   /**
    * A null pList changes nothing, so the view keeps whatever the previous bind showed.
    */
   public final void bind(Show show, PList pList) {
      if(pList != null) {
         this.setButtonCell(pList);
         this.setPriceCell(pList);
         this.setVipPriceCell(pList);
         // The movie duration is passed in minutes; setEndTime adds it to the start time.
         this.setEndTime(pList.date, pList.time, show.getMovie().getDuration());
         this.setType(pList);
         TradeViewUtils.setTextOrGone(this.startTime, pList.time);
         // Only entries for which isHigh holds touch the tomorrow text, the two tags and the
         // label; for other entries those views keep their earlier state.
         if(pList.isHigh()) {
            TradeViewUtils.setTextOrGoneSafe(this.tomorrowText, pList.zeroFlag);

            // A label image URL takes priority: the label is shown and both tags are hidden.
            // Without one, the label is hidden and each tag shows its text or goes away.
            if(!TextUtils.isEmpty(pList.getLabelPicImgUrl())) {
               this.setXuanfaLabel(pList);
               this.preShowTag.setVisibility(View.GONE);
               this.showTag.setVisibility(View.GONE);
            } else {
               this.xuanfaLabelLayout.setVisibility(View.GONE);
               TradeViewUtils.setTextOrGoneSafe(this.preShowTag, pList.preShowTag);
               TradeViewUtils.setTextOrGoneSafe(this.showTag, pList.showTag);
            }
         }

         if(pList.hallTypeHighLight) {
            this.roomText.setTextColor(this.getResources().getColor(R.color.movieHighlightText));
         } else {
            this.roomText.setTextColor(this.roomTextDefaultColors);
         }

         TradeViewUtils.setTextOrGone(this.roomText, pList.hallName);
      }
   }

   /**
    * Shows the label icon and bubble text, then logs a view event whose map records "type" as
    * "none" or "description" and "click_type" as "null" or "click".
    */
   private void setXuanfaLabel(final PList item) {
      this.xuanfaLabelLayout.setVisibility(View.VISIBLE);
      this.imageLoader.advanceLoad(this.xuanfaIcon, item.getLabelPicImgUrl(), this.imageOptions);
      HashMap map = new HashMap();
      if(TextUtils.isEmpty(item.getLabelBubblesContent())) {
         this.xuanfaTipText.setText("");
         map.put("type", "none");
      } else {
         this.xuanfaTipText.setText(item.getLabelBubblesContent());
         map.put("type", "description");
      }

      // Without a jump URL the arrow and the click listener are removed, so a reused view does not
      // keep the previous entry's target.
      if(TextUtils.isEmpty(item.getLabelJumpUrl())) {
         this.xuanfaTipText.setCompoundDrawables(null, null, null, null);
         map.put("click_type", "null");
         this.xuanfaLabelLayout.setOnClickListener((OnClickListener)null);
      } else {
         this.xuanfaTipText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_xuanfa_arrow, 0);
         map.put("click_type", "click");
         this.xuanfaLabelLayout.setOnClickListener(new XuanfaLabelClickListener(this, item));
      }

      MovieStatistics.logView(this.getContext(), "b_movie_psdxomen_mv", map, this.getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
   }

   // Entry point for XuanfaLabelClickListener.
   public static void dispatchLabelClick(MovieShowItemView owner, PList item, View view) {
      owner.openLabelJump(item, view);
   }

   /**
    * Logs the click with the same "type" value as the view event, then starts a web page intent
    * built from the application context and the label's jump URL.
    */
   private void openLabelJump(PList item, View view) {
      HashMap map = new HashMap();
      map.put("type", TextUtils.isEmpty(item.getLabelBubblesContent())?"none":"description");
      MovieStatistics.logClick(this.getContext(), "b_movie_psdxomen_mc", map, this.getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
      this.getContext().startActivity(MovieRouter.webPageIntent2(this.getContext().getApplicationContext(), item.getLabelJumpUrl()));
   }

   /**
    * Builds language followed by type and colors each part separately. For language "EN" and type
    * "IMAX 3D" the text is "EN IMAX 3D"; the language highlight spans 0 to 2 and the format
    * highlight spans 2 to 10, which includes the added space. For type "2D" no space is added and
    * the text is "EN2D".
    */
   private void setType(PList pList) {
      StringBuilder stringbuilder = new StringBuilder();
      stringbuilder.append(pList.language);
      // The separating space is inserted only before a type that contains "IMAX".
      if(!NumberUtils.isEmptyOrNull(pList.type) && pList.type.contains("IMAX")) {
         stringbuilder.append(' ');
      }

      stringbuilder.append(pList.type);
      SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(stringbuilder.toString());
      boolean langHighLight = pList.languageHighLight;
      boolean dimHighLight = pList.dimHighLight;
      int highLightColor = this.getResources().getColor(R.color.movieHighlightText);
      if(langHighLight) {
         spannablestringbuilder.setSpan(new ForegroundColorSpan(highLightColor), 0, pList.language.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      if(dimHighLight) {
         spannablestringbuilder.setSpan(new ForegroundColorSpan(highLightColor), pList.language.length(), stringbuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      this.typeText.setText(spannablestringbuilder);
      // The view is hidden when the two parts together produce no text.
      if(TextUtils.isEmpty(spannablestringbuilder.toString())) {
         this.typeText.setVisibility(View.GONE);
      } else {
         this.typeText.setVisibility(View.VISIBLE);
      }

   }

   // duration is given in minutes
   private void setEndTime(String date, String time, long duration) {
      try {
         // The combined string must match "yyyy-MM-dd HH:mm", and any ParseException hides the end
         // time. A start of 19:30 with a duration of 120 minutes shows 21:30. A start of 23:00
         // with 120 minutes shows 01:00, because only hours and minutes are printed.
         Date endDate = dateTimeFormat.parse(date + " " + time);
         endDate.setTime(endDate.getTime() + duration * 1000L * 60L);
         this.endTime.setText(this.getContext().getString(R.string.movie_end_time, timeFormat.format(endDate)));
         this.endTime.setVisibility(View.VISIBLE);
      } catch (ParseException ex) {
         this.endTime.setVisibility(View.GONE);
      }

   }

   private void setVipPriceCell(PList pList) {
      this.updateVipPriceVisibility(pList);
      this.vipPriceView.setVipPriceName(pList.vipPriceNameNew);
      this.vipPriceView.setVipPrice(pList.getVipPrice());
   }

   /**
    * With no sell price the VIP view is hidden; with a sell price and a VIP price it is shown; in
    * any other case its visibility stays as it was. setVipPriceCell sets the name and price in
    * every case.
    */
   private void updateVipPriceVisibility(PList pList) {
      if(TextUtils.isEmpty(pList.getSellPr())) {
         this.vipPriceView.setVisibility(View.GONE);
      } else if(pList.hasVipPrice()) {
         this.vipPriceView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Chooses one of three states: a sale date and time block, a buy layout whose button reflects
    * the ticket status, or neither.
    */
   private void setButtonCell(PList pList) {
      // In this branch only the buy layout is hidden; the buy button's own visibility is left
      // unchanged.
      if(pList.theatreSaleTimeTag) {
         this.buyLayout.setVisibility(View.GONE);
         this.timeLayout.setVisibility(View.VISIBLE);
         TradeViewUtils.setTextOrGone(this.dayText, pList.saleDate);
         TradeViewUtils.setTextOrGone(this.playTimeText, pList.saleTimeText);
      } else if(pList.isPurchaseSupported()) {
         this.buyLayout.setVisibility(View.VISIBLE);
         this.buyButton.setVisibility(View.VISIBLE);
         TradeViewUtils.setTextOrGone(this.reduceStateText, pList.ticketStatusContent);
         this.timeLayout.setVisibility(View.GONE);
         MovieTicketStatusBinder statusBinder = MovieTicketStatusBinder.create(this.buyButton);
         statusBinder.updateStatus(pList.ticketStatus);
         // Checked after updateStatus, so the action runs only when the status left the button
         // visible.
         if(this.buyButtonAction != null && this.buyButton.getVisibility() == View.VISIBLE) {
            this.buyButtonAction.call();
         }
      } else {
         this.buyButton.setVisibility(View.GONE);
         this.timeLayout.setVisibility(View.GONE);
         this.buyLayout.setVisibility(View.GONE);
      }

   }

   /**
    * The prefix text is applied in every case. The price appears only when discountSellPrice is
    * non-empty, and the suffix also needs sellPrSuffix.
    */
   public final void setPriceCell(PList pList) {
      TradeViewUtils.setTextOrGone(this.sellPricePrefix, pList.sellPriceContent);
      if(!TextUtils.isEmpty(pList.discountSellPrice)) {
         this.sellPrice.setVisibility(View.VISIBLE);
         this.sellPrice.renderText(pList.discountSellPrice);
         if(TextUtils.isEmpty(pList.sellPrSuffix)) {
            this.sellPriceSuffix.setVisibility(View.GONE);
         } else {
            this.sellPriceSuffix.setVisibility(View.VISIBLE);
            this.sellPriceSuffix.setText(pList.sellPrSuffix);
         }
      } else {
         this.sellPrice.setVisibility(View.GONE);
      }

      // One map carries the cinema and movie ids to both the view event here and the click event
      // in onPriceDescClick.
      HashMap hashMap = new HashMap();
      hashMap.put("cinemaid", Long.valueOf(this.cinemaId));
      hashMap.put("releated_movie_id", Long.valueOf(this.releatedMovieId));
      // The view event is logged only when the reduce money text is actually shown.
      if(TextUtils.isEmpty(pList.getReduceMoneyContent())) {
         this.showDescContainer.setVisibility(View.GONE);
      } else {
         this.showDescContainer.setVisibility(View.VISIBLE);
         this.showDesc.setText(pList.getReduceMoneyContent());
         MovieStatistics.logView(this.getContext(), "b_movie_o55p1ged_mv", hashMap, this.getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
      }

      // The listener is attached even when the container is hidden.
      this.showDescContainer.setOnClickListener(new ReduceMoneyClickListener(this, hashMap));
   }

   // Entry point for ReduceMoneyClickListener.
   public static void dispatchPriceDescClick(MovieShowItemView owner, Map trackMap, View view) {
      owner.onPriceDescClick(trackMap, view);
   }

   /**
    * Logs the click, then emits explainIcon rather than the clicked view, so subscribers receive
    * the same view on every click.
    */
   private void onPriceDescClick(Map<String, Object> trackMap, View view) {
      MovieStatistics.logClick(this.getContext(), "b_movie_o55p1ged_mc", trackMap, this.getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
      this.clickSubject.onNext(this.explainIcon);
   }

   /**
    * Checks visibility at call time. Calling this before bind may leave a stale listener or none,
    * and a hidden button gets no listener.
    */
   public final void setBuyButtonClickListener(OnClickListener buyButtonClickListener) {
      if(this.buyButton == null) {
         return;
      }

      if(this.buyButton.getVisibility() == View.VISIBLE) {
         this.buyButton.setOnClickListener(buyButtonClickListener);
      } else {
         this.buyButton.setOnClickListener((OnClickListener)null);
      }

   }

   public final void setItemClickListener(OnClickListener itemClickListener) {
      this.setOnClickListener(itemClickListener);
   }

   public final void setBuyButtonViewAction(Action0 buyButtonAction) {
      this.buyButtonAction = buyButtonAction;
   }

   public final PublishSubject<View> getClickSubject() {
      return this.clickSubject;
   }

   static {
      // Both formatters use the locale returned by WindowInsetsUtils.getDisplayLocale().
      dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", WindowInsetsUtils.getDisplayLocale());
      timeFormat = new SimpleDateFormat("HH:mm", WindowInsetsUtils.getDisplayLocale());
   }
}
