package com.sankuai.movie.cinema;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewHelper;
import com.meituan.movie.model.rxrequest.bean.cinema.RecommendCinemaList.RecommendCinema;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.adapter.RecentTimeAdapter;
import com.sankuai.movie.cinema.model.CinemaShowingTable;
import com.sankuai.movie.cinema.views.MovieFeatureView;
import com.sankuai.movie.locate.MYLocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public final class CinemaItemBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LayoutInflater inflater;
    public MYLocationHelper.MYLocation location;
    public Movie movie;
    public int position;
    public String[] titles;
    public Typeface typeface;
    public String keyword;
    public String[] extraLabels;
    public String selectedDate;

    public static Context getContext(CinemaItemBinder cinemaItemBinder) {
        return cinemaItemBinder.context;
    }

    private CinemaItemBinder(Context context, Movie movie) {
        Object[] objArr = new Object[]{context, movie};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6784540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6784540);
            return;
        }
        this.extraLabels = new String[]{"", ""};
        this.selectedDate = "";
        this.context = context;
        this.movie = movie;
        this.inflater = LayoutInflater.from(context);
        this.titles = context.getResources().getStringArray(R.array.cinema_title_list);
        this.typeface = Typeface.DEFAULT;
    }

    public CinemaItemBinder(Context context, Movie movie, String str) {
        this(context, null);
        Object[] objArr = new Object[]{context, null, str};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16130586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16130586);
            return;
        }
        this.keyword = str;
    }

    private boolean isNumeric(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10650257)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10650257)).booleanValue();
        }
        return Pattern.compile("[0-9]*\\.?[0-9]+").matcher(str).matches();
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    public final void bindItem(CinemaInfoSearch cinemaInfoSearch, ViewHelper viewHelper, CinemaShowingTable cinemaShowingTable, int i) {
        Object[] objArr = new Object[]{cinemaInfoSearch, viewHelper, null, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1922853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1922853);
            return;
        }
        viewHelper.setVisibility(R.id.price_tag, View.VISIBLE);
        String str = cinemaInfoSearch.sellPrice;
        String str2 = cinemaInfoSearch.referencePrice;
        if (!isPriceEmptyOrZero(str)) {
            viewHelper.setText2(R.id.reference_price, "");
            viewHelper.setText2(R.id.price, str);
        } else if (!isPriceEmptyOrZero(str2)) {
            viewHelper.setText2(R.id.reference_price, CopyWriterHelper.getInstance(this.context).getLocalizedString(R.string.cinema_reference_price_tag));
            viewHelper.setText2(R.id.price, cinemaInfoSearch.referencePrice);
        } else {
            viewHelper.setText2(R.id.reference_price, CopyWriterHelper.getInstance(this.context).getLocalizedString(R.string.cinema_no_reference_price_tag));
            viewHelper.setText2(R.id.price, "");
            viewHelper.setVisibility(R.id.price_tag, View.INVISIBLE);
        }
        if (TextUtils.isEmpty(this.keyword)) {
            viewHelper.setText2(R.id.name, cinemaInfoSearch.name.trim());
            viewHelper.setText2(R.id.address, cinemaInfoSearch.addr);
        } else {
            ((TextView) viewHelper.findView(R.id.name)).setText(TextFormatUtils.highlightKeyword(cinemaInfoSearch.name.trim(), this.keyword));
            ((TextView) viewHelper.findView(R.id.address)).setText(TextFormatUtils.highlightKeyword(cinemaInfoSearch.addr, this.keyword));
        }
        bindTags(cinemaInfoSearch, viewHelper);
        if (this.location != null) {
            String[] distance = WindowInsetsUtils.splitDistance(Double.valueOf(MovieUtils.getDistance(this.location, cinemaInfoSearch.lat, cinemaInfoSearch.lng)));
            if (!TextUtils.isEmpty(distance[0])) {
                viewHelper.setVisibility(R.id.distance, View.VISIBLE);
                viewHelper.setText2(R.id.distance, distance[1] + distance[0]);
            }
        } else {
            viewHelper.setVisibility(R.id.distance, View.GONE);
        }
        viewHelper.setVisibility(R.id.favourite, View.VISIBLE);
        if (cinemaInfoSearch.getShowIconFlag() > 0) {
            viewHelper.setVisibility(R.id.favourite, View.VISIBLE);
            viewHelper.setImageResource2(R.id.favourite, cinemaInfoSearch.getShowIconFlag());
        } else {
            viewHelper.setVisibility(R.id.favourite, View.GONE);
        }
        bindRecentTimes(cinemaInfoSearch, viewHelper, new ArrayList());
        Mge obtainMge = Analyse.obtainMge();
        obtainMge.eventId = "";
        obtainMge.setAction("view");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("activity_name", cinemaInfoSearch.getMgeActivityName());
        hashMap.put("cinemaid", cinemaInfoSearch.getId());
        hashMap.put("index", Integer.valueOf(i));
        obtainMge.setExtras(hashMap);
        Analyse.sendMge(obtainMge);
    }

    private boolean isPriceEmptyOrZero(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9210285)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9210285)).booleanValue();
        }
        return TextUtils.isEmpty(str) || (isNumeric(str) && Double.parseDouble(str) == 0.0d);
    }

    private void bindRecentTimes(MovieCinema movieCinema, ViewHelper viewHelper, List<PList> list) {
        Object[] objArr = new Object[]{movieCinema, viewHelper, list};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 422675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 422675);
        } else if (!hasMovie() || this.movie == null || TextUtils.isEmpty(this.selectedDate) || CollectionUtils2.isEmpty(list)) {
            viewHelper.setVisibility(R.id.recent_time_content, View.GONE);
            if (hasMovie()) {
                viewHelper.setVisibility(R.id.tv_recent_time, View.VISIBLE);
                if (TextUtils.isEmpty(movieCinema.showTimes)) {
                    viewHelper.setText2(R.id.tv_recent_time, CopyWriterHelper.getInstance(this.context).getFormattedString(R.string.cinema_today_cienema, new Object[]{CopyWriterHelper.getInstance(this.context).getLocalizedString(R.string.cinema_recent_empty)}));
                } else {
                    viewHelper.setText2(R.id.tv_recent_time, CopyWriterHelper.getInstance(this.context).getFormattedString(R.string.cinema_recent_cinema, new Object[]{movieCinema.showTimes}));
                }
            } else {
                viewHelper.setVisibility(R.id.tv_recent_time, View.GONE);
            }
        } else {
            viewHelper.setVisibility(R.id.recent_time_content, View.VISIBLE);
            viewHelper.setVisibility(R.id.tv_recent_time, View.GONE);
            RecyclerView recyclerView = (RecyclerView) viewHelper.findView(R.id.recent_time_content);
            recyclerView.setHasFixedSize(true);
            if (recyclerView.getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                RecentTimeAdapter recentTimeAdapter = new RecentTimeAdapter(this.context);
                recentTimeAdapter.setTypeface(this.typeface);
                recyclerView.setAdapter(recentTimeAdapter);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.width = Math.min(DimensionUtils.dpToPx(80.0f) * list.size(), DeviceInfo2.screenWidth - DimensionUtils.dpToPx(15.0f));
            recyclerView.setLayoutParams(layoutParams);
            RecentTimeAdapter recentTimeAdapter2 = (RecentTimeAdapter) recyclerView.getAdapter();
            if (recentTimeAdapter2 != null) {
                recentTimeAdapter2.setSelectedDate(this.selectedDate);
                recentTimeAdapter2.setData(list);
                recentTimeAdapter2.setOnItemClickListener(new CinemaItemClickListener(this, movieCinema));
            }
        }
    }

    public static void dispatchSessionClick(CinemaItemBinder cinemaItemBinder, MovieCinema movieCinema, View view) {
        cinemaItemBinder.onSessionClick(movieCinema, view);
    }

    private void onSessionClick(MovieCinema movieCinema, View view) {
        Object[] objArr = {movieCinema, view};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7866620)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7866620);
            return;
        }
        openCinemaSchedule(movieCinema, (PList) view.getTag());
    }

    private void bindTags(CinemaInfoSearch cinemaInfoSearch, ViewHelper viewHelper) {
        Object[] objArr = new Object[]{cinemaInfoSearch, viewHelper};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10330741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10330741);
            return;
        }
        MovieFeatureGroupView movieFeatureGroupView = (MovieFeatureGroupView) viewHelper.findView(R.id.preTag);
        movieFeatureGroupView.setVisibility(View.VISIBLE);
        movieFeatureGroupView.removeAllViews();
        int i = 0;
        if (cinemaInfoSearch.hasLabels()) {
            for (int i2 = 0; i2 < cinemaInfoSearch.labels.size(); i2++) {
                final MovieCinema.MovieLabel movieLabel = cinemaInfoSearch.labels.get(i2);
                if (TextUtils.isEmpty(movieLabel.url)) {
                    addTextLabel(movieLabel, movieFeatureGroupView);
                } else {
                    addImageLabel(movieLabel, movieFeatureGroupView);
                }
                i++;
            }
        }
        boolean[] zArr = new boolean[]{cinemaInfoSearch.hasSell(), cinemaInfoSearch.hasDeal()};
        for (int i3 = 0; i3 < 2; i3++) {
            if (zArr[i3]) {
                TextView textView = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
                movieFeatureGroupView.addView(textView, i);
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(this.context.getResources().getColor(R.color.hex_579DAF));
                textView.setBackgroundResource(R.drawable.action_txt_stroke_lightblue);
                textView.setText(this.titles[i3]);
                i++;
            }
        }
        boolean[] zArr2 = new boolean[3];
        zArr2[0] = cinemaInfoSearch.canRefund();
        zArr2[1] = cinemaInfoSearch.canEndorse();
        for (int i4 = 0; i4 < 3; i4++) {
            if (zArr2[i4]) {
                TextView textView2 = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
                movieFeatureGroupView.addView(textView2, i);
                textView2.setVisibility(View.VISIBLE);
                textView2.setTextColor(this.context.getResources().getColor(R.color.hex_579DAF));
                textView2.setBackgroundResource(R.drawable.action_txt_stroke_lightblue);
                textView2.setText(this.extraLabels[i4]);
                i++;
            }
        }
        if (cinemaInfoSearch.hasSnack()) {
            TextView textView3 = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView3, i);
            textView3.setVisibility(View.VISIBLE);
            textView3.setTextColor(this.context.getResources().getColor(R.color.hex_ff9900));
            textView3.setBackgroundResource(R.drawable.action_txt_stroke_orange);
            textView3.setText(CopyWriterHelper.getInstance(this.context).getLocalizedString(R.string.cinema_has_snack));
            i++;
        }
        if (!TextUtils.isEmpty(cinemaInfoSearch.vipTag)) {
            TextView textView4 = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView4, i);
            textView4.setVisibility(View.VISIBLE);
            textView4.setTextColor(this.context.getResources().getColor(R.color.hex_ff9900));
            textView4.setBackgroundResource(R.drawable.action_txt_stroke_orange);
            textView4.setText(cinemaInfoSearch.vipTag);
            i++;
        }
        if (cinemaInfoSearch.hasCoupon()) {
            TextView textView5 = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView5, i);
            textView5.setVisibility(View.VISIBLE);
            textView5.setTextColor(this.context.getResources().getColor(R.color.hex_ff9900));
            textView5.setBackgroundResource(R.drawable.action_txt_stroke_orange);
            textView5.setText(CopyWriterHelper.getInstance(this.context).getLocalizedString(R.string.movie_keep_cinema_has_coupon));
            i++;
        }
        MovieFeatureView movieFeatureView = (MovieFeatureView) viewHelper.findView(R.id.couponTag);
        if (hasMovie()) {
            movieFeatureView.setVisibility(View.GONE);
            addPreferentialTags(cinemaInfoSearch, movieFeatureGroupView, i);
        } else {
            movieFeatureView.setVisibility(View.VISIBLE);
            bindPreferentialTags(cinemaInfoSearch, movieFeatureView);
        }
        String vipTag = cinemaInfoSearch.getVipTag();
        if (!TextUtils.isEmpty(vipTag)) {
            TextView textView6 = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
            movieFeatureGroupView.addView(textView6, i);
            textView6.setVisibility(View.VISIBLE);
            textView6.setTextColor(this.context.getResources().getColor(R.color.hex_ff9900));
            textView6.setBackgroundResource(R.drawable.action_txt_stroke_orange);
            textView6.setText(vipTag);
            i++;
        }
        if (cinemaInfoSearch.hallType != null) {
            for (String str : cinemaInfoSearch.hallType) {
                if (!TextUtils.isEmpty(str)) {
                    TextView textView7 = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
                    movieFeatureGroupView.addView(textView7, i);
                    textView7.setVisibility(View.VISIBLE);
                    textView7.setTextColor(this.context.getResources().getColor(R.color.hex_579DAF));
                    textView7.setBackgroundResource(R.drawable.action_txt_stroke_lightblue);
                    textView7.setText(str);
                    i++;
                }
            }
        }
        if (i == 0) {
            movieFeatureGroupView.setVisibility(View.GONE);
        }
    }

    private void addImageLabel(final MovieCinema.MovieLabel movieLabel, final ViewGroup viewGroup) {
        Object[] objArr = new Object[]{movieLabel, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3380434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3380434);
            return;
        }
        final LinearLayout linearLayout = new LinearLayout(this.context);
        viewGroup.addView(linearLayout);
        SimpleTarget target = new SimpleTarget() {
            @Override
            public final void onResourceReady(Object resource, GlideAnimation animation) {
                addHallImage((Bitmap) resource, animation);
            }

            private void addHallImage(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                ImageView imageView = (ImageView) View.inflate(CinemaItemBinder.getContext(CinemaItemBinder.this), R.layout.movie_cinema_list_item_hall_imageview, null);
                imageView.setImageBitmap(bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float dpToPx = TradeViewUtils.dpToPx(CinemaItemBinder.getContext(CinemaItemBinder.this), 16.0f);
                imageView.setLayoutParams(new ViewGroup.LayoutParams((int) ((((float) width) * dpToPx) / ((float) height)), (int) dpToPx));
                linearLayout.addView(imageView);
            }

            // Falls back to a text label when the label image cannot be loaded.
            @Override
            public final void onLoadFailed(Exception exc, Drawable drawable) {
                CinemaItemBinder.dispatchTextLabel(CinemaItemBinder.this, movieLabel, linearLayout);
            }
        };
        Glide.with(this.context).load(movieLabel.url).asBitmap().into(target);
    }

    private void addTextLabel(MovieCinema.MovieLabel movieLabel, ViewGroup viewGroup) {
        Object[] objArr = new Object[]{movieLabel, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10504514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10504514);
            return;
        }
        TextView textView = (TextView) View.inflate(this.context, R.layout.list_cinema_pretag, null);
        textView.setText(movieLabel.name);
        textView.setTextColor(parseColorOrDefault(movieLabel.color));
        textView.setBackground(createLabelBackground(movieLabel.color));
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.addView(textView);
        viewGroup.addView(linearLayout);
    }

    private Drawable createLabelBackground(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2438440)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2438440);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(2, parseColorOrDefault(str));
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius((float) DimensionUtils.dpToPx(1.0f));
            gradientDrawable.setColor(ContextCompat.getColor(this.context, android.R.color.transparent));
            return gradientDrawable;
        }
    }

    private int parseColorOrDefault(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11058149)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11058149)).intValue();
        }
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return Color.BLACK;
        }
    }

    private void addPreferentialTags(MovieCinema movieCinema, MovieFeatureGroupView movieFeatureGroupView, int i) {
        Object[] objArr = new Object[]{movieCinema, movieFeatureGroupView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8290329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8290329);
            return;
        }
        if (movieCinema.hasPlatformActivity()) {
            movieFeatureGroupView.addView(createTagView(R.drawable.movie_shape_rectangle_orange, movieFeatureGroupView, R.string.movie_preferential_discount), i);
            i++;
        }
        if (movieCinema.hasMerchantActivity()) {
            movieFeatureGroupView.addView(createTagView(R.drawable.movie_shape_rectangle_red, movieFeatureGroupView, R.string.movie_preferential_promotion), i);
            i++;
        }
        if (movieCinema.hasCouponPromotion()) {
            movieFeatureGroupView.addView(createTagView(R.drawable.movie_shape_rectangle_green, movieFeatureGroupView, R.string.movie_preferential_coupon), i);
            i++;
        }
        if (movieCinema.hasCardPromotion()) {
            movieFeatureGroupView.addView(createTagView(R.drawable.movie_shape_rectangle_purple, movieFeatureGroupView, R.string.movie_preferential_card), i);
            i++;
        }
        if (movieCinema.hasStarActivity()) {
            movieFeatureGroupView.addView(createTagView(R.drawable.movie_shape_rectangle_pink, movieFeatureGroupView, R.string.movie_preferential_star), i);
        }
    }

    private void bindPreferentialTags(MovieCinema movieCinema, MovieFeatureView movieFeatureView) {
        Object[] objArr = new Object[]{movieCinema, movieFeatureView};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11265877)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11265877);
            return;
        }
        movieFeatureView.clearTags();
        if (movieCinema instanceof CinemaInfoSearch) {
            List<CinemaInfoSearch.LongLabel> list = ((CinemaInfoSearch) movieCinema).longLabels;
            if (!ListUtils.isListEmpty(list)) {
                for (CinemaInfoSearch.LongLabel longLabel : list) {
                    if (longLabel.isShowLabel()) {
                        View inflate = this.inflater.inflate(R.layout.movie_preferential_tag_of_cinema_list, movieFeatureView, false);
                        TextView textView = (TextView) inflate.findViewById(R.id.cinema_label_icon_text);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.cinema_label_content_text);
                        View findViewById = inflate.findViewById(R.id.cinema_label_icon_image);
                        if (findViewById != null) {
                            findViewById.setVisibility(View.GONE);
                        }
                        ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor(longLabel.color));
                        textView.setText(longLabel.label);
                        textView2.setText(longLabel.activity);
                        movieFeatureView.addTag(inflate);
                    }
                }
            }
        }
        if (movieCinema != null) {
            if (movieCinema.hasPlatformActivity()) {
                TextView textView3 = (TextView) this.inflater.inflate(R.layout.movie_preferential_tag_of_search_cinema_item, movieFeatureView, false);
                textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_discount, 0, 0, 0);
                textView3.setText(movieCinema.getPlatFormActivityTag());
                movieFeatureView.addTag(textView3);
            }
            if (movieCinema.hasMerchantActivity()) {
                TextView textView4 = (TextView) this.inflater.inflate(R.layout.movie_preferential_tag_of_search_cinema_item, movieFeatureView, false);
                textView4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_promotion, 0, 0, 0);
                textView4.setText(movieCinema.getMerchantActivityTag());
                movieFeatureView.addTag(textView4);
            }
            if (movieCinema.hasCouponPromotion()) {
                TextView textView5 = (TextView) this.inflater.inflate(R.layout.movie_preferential_tag_of_search_cinema_item, movieFeatureView, false);
                textView5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_coupon, 0, 0, 0);
                textView5.setText(movieCinema.getCouponPromotionTag());
                movieFeatureView.addTag(textView5);
            }
            if (movieCinema.hasCardPromotion()) {
                TextView textView6 = (TextView) this.inflater.inflate(R.layout.movie_preferential_tag_of_search_cinema_item, movieFeatureView, false);
                textView6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_card_prom, 0, 0, 0);
                textView6.setText(movieCinema.getCardPromotionTag());
                movieFeatureView.addTag(textView6);
            }
            if (movieCinema.hasStarActivity()) {
                TextView textView7 = (TextView) this.inflater.inflate(R.layout.movie_preferential_tag_of_search_cinema_item, movieFeatureView, false);
                textView7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_star, 0, 0, 0);
                textView7.setText(movieCinema.getStarActivityTag());
                movieFeatureView.addTag(textView7);
            }
        }
    }

    private void openCinemaSchedule(MovieCinema movieCinema, PList pList) {
        Object[] objArr = new Object[]{movieCinema, pList};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6127595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6127595);
            return;
        }
        Intent intent = MovieRouter.cinemaMovieDateIntent(MovieApplication.getInstance(), movieCinema.cinemaId, -1L, -1L, this.movie.getId(), pList.date);
        this.context.startActivity(intent);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pos", Integer.valueOf(this.position + 1));
        jsonObject.addProperty("", Long.valueOf(movieCinema.cinemaId));
        jsonObject.addProperty("seqId", pList.seqNo);
    }

    private long getMovieId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8717006)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8717006)).longValue();
        }
        Movie movie = this.movie;
        return movie != null ? movie.getId() : -1L;
    }

    private boolean hasMovie() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9575537)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9575537)).booleanValue();
        }
        return getMovieId() > 0;
    }

    private TextView createTagView(int i, MovieFeatureGroupView movieFeatureGroupView, int i2) {
        Object[] objArr = new Object[]{Integer.valueOf(i), movieFeatureGroupView, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = CinemaItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4016756)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4016756);
        }
        TextView textView = (TextView) this.inflater.inflate(R.layout.list_cinema_pretag, movieFeatureGroupView, false);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(this.context.getResources().getColor(R.color.white));
        textView.setBackgroundResource(i);
        textView.setText(this.context.getString(i2));
        return textView;
    }

    public final CinemaItemBinder setLocation(MYLocationHelper.MYLocation mYLocation) {
        this.location = mYLocation;
        return this;
    }

    public static void dispatchTextLabel(CinemaItemBinder cinemaItemBinder, MovieCinema.MovieLabel movieLabel, ViewGroup viewGroup) {
        cinemaItemBinder.addTextLabel(movieLabel, viewGroup);
    }

    /**
     * One recommended cinema: its name, address, distance and price (the sell price, else the
     * reference price).
     */
    public final void bind(RecommendCinema cinema, ViewHelper viewHelper) {
        viewHelper.setText2(R.id.name, cinema.getNm());
        viewHelper.setText2(R.id.address, cinema.getAddr());
        viewHelper.setText2(R.id.distance, cinema.getDistance());
        viewHelper.setText2(R.id.price, !isPriceEmptyOrZero(cinema.getSellPrice()) ? cinema.getSellPrice() : cinema.getReferencePrice());
    }
}
