/*
 * Renders one recent-work row for an actor: a rounded poster, the work's name and a coloured
 * status line, and opens the work's detail page when tapped. The three-argument constructor
 * inflates the row layout, caches its child views and loads the image loader and router services.
 * bindData then fills every view and installs the click handler, while updateInfo rewrites only
 * the status line. formatRecentWork builds that line for films or series and colours its trailing
 * figure, using formatQuantityNum to shorten box-office numbers. Each method and constructor first
 * asks PatchProxy.isSupport whether to hand the call to accessDispatch; when it does, the
 * statements after that check are skipped.
 */
package com.drarevel.android.presentation.actor.widgets;

import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 最近代表作单个View
 */
public class RecentWorksItemView extends ConstraintLayout {
    /**
     * Static redirect handle passed to the PatchProxy checks in this class; the anonymous click
     * listener declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivPoster;
    public TextView tvMovieName;
    /**
     * Format conventions for formatQuantityNum and the type code for films; they are assigned 1, 2
     * and 0 only in the three-argument constructor, and hold the int default 0 until then.
     */
    public int FORMAT_TEN_THOUSAND;
    public int FORMAT_HUNDRED_MILLION;
    public int MOVIE;
    public TextView tvMovieInfo;
    public View viewDivider;
    public MediumRouter router;
    public ImageLoader imageLoader;

    /**
     * Delegates to the two-argument constructor and so to the full one; the PatchProxy check runs
     * after the view is already built, so it has nothing left to skip.
     */
    public RecentWorksItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1fca3196fcd34ff9c87562c5a64453f6", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1fca3196fcd34ff9c87562c5a64453f6");
        }
    }

    public RecentWorksItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "35be48cbeaa1d26209eb9865a23f4046", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "35be48cbeaa1d26209eb9865a23f4046");
        }
    }

    public RecentWorksItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "87fe0778648173c0fa2cdddeedbdc1d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "87fe0778648173c0fa2cdddeedbdc1d2");
            // Returning here skips setting the constants, inflating the layout and loading the
            // services, so those fields stay unset.
            return;
        }
        FORMAT_TEN_THOUSAND = 1;
        FORMAT_HUNDRED_MILLION = 2;
        MOVIE = 0;
        // init must run before bindData, which dereferences the cached child views; the services
        // loaded next are used only by bindData and its click handler.
        init(context);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class, true);
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "be2b2ad52b31e48af64aabed9ed0dd53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "be2b2ad52b31e48af64aabed9ed0dd53");
            return;
        }
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_recent_works_item, this, true);
        ivPoster = findViewById(R.id.iv_poster);
        tvMovieName = findViewById(R.id.tv_movie_name);
        tvMovieInfo = findViewById(R.id.tv_movie_info);
        viewDivider = findViewById(R.id.view_divider);
    }

    /**
     * Fills the row for one work. index and count give the row's place in the list, index is also
     * reported in the click event, and actorId is used only in that event. A null movie fails at
     * the first field access.
     */
    public void bindData(final long actorId, final RecentMovie movie, final int index, int count) {
        if (PatchProxy.isSupport(new Object[]{new Long(actorId), movie, new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, "90f0330d7d7e126756f28e845de2e8dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(actorId), movie, new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, "90f0330d7d7e126756f28e845de2e8dd");
            return;
        }
        tvMovieName.setText(movie.name);
        tvMovieInfo.setText(formatRecentWork(movie));
        //圆角图片设置
        RequestOptions imageOptionsBuilder = new RequestOptions.Builder()
                .transformation(new BorderTransformation()
                        .setRadius(2.0F)
                        .setBorderWidth(1.0F)
                        .setBorderColor(Color.parseColor("#66FFFFFF"))
                        .build()).build();
        // Requests the poster resized with the size pair 45, 60 and loads it into ivPoster with
        // the rounded, translucent white border options built above.
        String url = ImageUrlUtils.getResizedUrl(movie.avatar, new int[]{45, 60});
        imageLoader.advanceLoad(ivPoster, url, imageOptionsBuilder);
        // The divider is hidden only for a single-item list; the shown code never sets it visible
        // again.
        if (index == 0 && count == 1) {
            viewDivider.setVisibility(GONE);
        }
        // Replaces any earlier listener; the anonymous class captures the final actorId, movie and
        // index, so a tap reports the values from the latest bindData call.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2409a795cb760d8bb10dfd6ca1ff10b1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2409a795cb760d8bb10dfd6ca1ff10b1");
                    return;
                }
                // The actor id goes in under two keys. The event is sent with setImmediate(true)
                // and is logged before the detail page is launched.
                Map<String, Object> widgetValue = new HashMap<>();
                widgetValue.put("actorId", actorId);
                widgetValue.put("celebrity_id", actorId);
                widgetValue.put("movie_id", movie.id);
                widgetValue.put("index", index);
                IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_qcp0tfb2_mc")
                        .setParams(widgetValue).setEventName("click").setImmediate(true).build();
                ServiceLoaderFacade.load(v.getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
                // The detail page is opened from only the work's id and name, using the router
                // loaded in the constructor, through startActivitySafely.
                MediumRouter.MovieDetailParams moviePageParams = new MediumRouter.MovieDetailParams();
                moviePageParams.movieId = movie.id;
                moviePageParams.movieName = movie.name;
                ActivityLauncher.startActivitySafely(v.getContext(), router.movieDetail(moviePageParams));
            }
        });
    }

    /**
     * Refreshes just the status line; name, poster, divider and click handler keep the values set
     * by bindData.
     */
    public void updateInfo(RecentMovie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "3ce12a40feef28831763606780b38075", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "3ce12a40feef28831763606780b38075");
            return;
        }
        tvMovieInfo.setText(formatRecentWork(movie));
    }

    private SpannableStringBuilder formatRecentWork(RecentMovie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "15e534285e62d703612b68a9af5ebaf0", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "15e534285e62d703612b68a9af5ebaf0");
        }
        SpannableStringBuilder str;
        // A type equal to MOVIE (0) selects film wording; any other type value takes the series
        // branch.
        if (movie.type == MOVIE) {
            String moiveDesc = "";
            //电影
            if (movie.mbox == 0) {
                //无票房
                if (movie.showst == 3) {
                    // With no box office, showst 3 gives duty + 影片 + 正在热映 (now showing); any other
                    // showst puts comingTitleDesc before 即将上映 (coming soon).
                    moiveDesc = String.format("%s影片%s", movie.duty, "正在热映");
                } else {
                    moiveDesc = String.format("%s影片%s%s", movie.duty, movie.comingTitleDesc, "即将上映");
                }
            } else {
                //有票房
                String state;
                // With box office, showst 3 pairs 正在热映 with the 实时 (real-time) label, and any
                // other value pairs 即将上映 with 预售 (presale).
                if (movie.showst == 3) {
                    state = "正在热映";
                } else {
                    state = "即将上映";
                }
                String boxOfficeTypeDesc;
                if (movie.showst == 3) {
                    boxOfficeTypeDesc = "实时";
                } else {
                    boxOfficeTypeDesc = "预售";
                }
                // Box office is always shortened in units of 万 here; mbox 123456 becomes 12.34万,
                // giving text such as X影片正在热映，实时票房12.34万.
                String boxOffice = formatQuantityNum(movie.mbox, 2, FORMAT_TEN_THOUSAND);
                moiveDesc = String.format("%s影片%s，%s票房%s",
                        movie.duty, state, boxOfficeTypeDesc, boxOffice);
            }
            str = new SpannableStringBuilder(moiveDesc);
            if (movie.mbox != 0) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#faaf00"));
                // The highlight starts just after the first 房 in the text, so a 房 inside duty or
                // comingTitleDesc would move it. Below 10000 the figure is plain digits and is
                // coloured to the end. From 10000 up the end is length-1, which leaves the
                // trailing 万 uncoloured: for 12.34万 only 12.34 gets #faaf00.
                if (movie.mbox < 10000) {
                    str.setSpan(foregroundColorSpan, moiveDesc.indexOf("房") + 1, moiveDesc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    str.setSpan(foregroundColorSpan, moiveDesc.indexOf("房") + 1, moiveDesc.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } else {//电视剧
            String moiveDesc = "";
            // Only ranks 1 to 30 add the ranking label and number, so rank 7 ends the text with
            // No.7. Rank 0, a negative rank or one above 30 gives only the now-showing text.
            if (movie.rank <= 30 && movie.rank > 0) {
                moiveDesc = String.format("%s剧集正在热映，%s%s", movie.duty, "猫眼热度实时排名No.", movie.rank);
            } else {
                moiveDesc = String.format("%s剧集正在热映", movie.duty);
            }
            str = new SpannableStringBuilder(moiveDesc);
            if (movie.rank <= 30 && movie.rank > 0) {
                ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#faaf00"));
                // Colours from the first 实, where the ranking label begins, to the end, covering
                // the label and the rank number.
                str.setSpan(blue, moiveDesc.indexOf("实"), moiveDesc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return str;
    }

    private String formatQuantityNum(long quantity, int decimals, int convention) {
        if (PatchProxy.isSupport(new Object[]{new Long(quantity), new Integer(decimals), new Integer(convention)}, this, changeQuickRedirect, false, "1bbbe18cc13b6f2c2a123eb0f4c9aeb0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(quantity), new Integer(decimals), new Integer(convention)}, this, changeQuickRedirect, false, "1bbbe18cc13b6f2c2a123eb0f4c9aeb0");
        }
        // Values below 10000, negatives included, come back as plain digits: 9999 gives 9999, with
        // no unit for the caller's span to exclude.
        if (quantity < 10000)
            return String.valueOf(quantity);
        StringBuilder format = new StringBuilder();
        BigDecimal divisor = new BigDecimal("10000");
        BigDecimal divisor_yi = new BigDecimal("100000000");
        BigDecimal divisor_wanyi = new BigDecimal("1000000000000");
        BigDecimal num = new BigDecimal(String.valueOf(quantity));
        // The default divides by 10000 to decimals places with ROUND_FLOOR and uses the unit 万:
        // 123456 with 2 decimals gives 12.34万, and 10000 gives 1.00万. The BigDecimal is built from
        // a String, so the long converts exactly.
        String numText = num.divide(divisor, decimals, BigDecimal.ROUND_FLOOR).toString();
        String unit = "万";
        // Only FORMAT_HUNDRED_MILLION switches to larger units, and it compares with strict
        // greater-than: above 10^12 gives 万亿 and above 10^8 gives 亿, so exactly 100000000 stays
        // 10000.00万. formatRecentWork passes FORMAT_TEN_THOUSAND, so its figures from 10000 up
        // always end in 万.
        if (convention == FORMAT_HUNDRED_MILLION) {
            if (num.compareTo(divisor_wanyi) > 0) {
                numText = num.divide(divisor_wanyi, decimals, BigDecimal.ROUND_FLOOR).toString();
                unit = "万亿";
            } else if (num.compareTo(divisor_yi) > 0) {
                numText = num.divide(divisor_yi, decimals, BigDecimal.ROUND_FLOOR).toString();
                unit = "亿";
            }
        }
        format.append(numText).append(unit);
        return format.toString();
    }
}
