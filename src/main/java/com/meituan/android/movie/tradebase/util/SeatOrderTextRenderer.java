/*
 * Fills a LinearLayout with the seat lines of a seat order: one title TextView per map key, each
 * followed by one bold TextView per section. setSeatOrder must be called before fillLayout.
 * fillLayout first builds the two inline drawables into fields, then calls buildSectionMap, which
 * groups sections by region through buildSectionTexts and buildSectionText; the last of these
 * reads those drawables. sectionMap is reused and cleared on every build, and its insertion order
 * sets the order of the titles on screen.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.model.MovieSeatPosition;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

/**
 * 构建选座订单的影厅（分区）座位信息：
 *
 * 影厅或分区名称作为标题，其下每个分区一行座位（分区名 + 坐席）
 *
 */
public final class SeatOrderTextRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each title to one styled line per section, and LinkedHashMap keeps region order. A
     * region name equal to the hall name or to an earlier region replaces that entry's lines but
     * keeps its first position, so fewer titles show.
     */
    public LinkedHashMap<String, List<SpannableStringBuilder>> sectionMap;
    public MovieSeatOrder seatOrder;
    /**
     * Both icons are set by fillLayout before each build. buildSectionText embeds them, so they
     * are still null if the builders run before fillLayout.
     */
    public Drawable separatorIcon;
    public Drawable sectionIcon;
    public int accentColor;

    public SeatOrderTextRenderer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8801244)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8801244);
        } else {
            sectionMap = new LinkedHashMap<>();
            // Used only for section names in buildSectionText.
            accentColor = Color.parseColor("#DDB85F");
        }
    }

    /**
     * Only stores the order; the text is built in fillLayout. seatOrder is read without a null
     * check later, so it must be set first.
     */
    public final SeatOrderTextRenderer setSeatOrder(MovieSeatOrder seatOrder) {
        this.seatOrder = seatOrder;
        return this;
    }
    /**
     *   解析包含影厅、分区信息数据
     */
    private Map<String, List<SpannableStringBuilder>> buildSectionMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8267259)) {
            return (Map<String, List<SpannableStringBuilder>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8267259);
        }
        // Clearing first makes each fillLayout show only the current order, not entries left from
        // an earlier one.
        sectionMap.clear();
        /**
         * 不显示区域名称时，只取第一个区域，以影厅名称为标题
         */
        if (!seatOrder.displayRegionName() && seatOrder.getRegionSectionList(0) != null) {
            sectionMap.put(seatOrder.getHallName(), buildSectionTexts(seatOrder.getRegionSectionList(0)));
        }
        /**
         * 显示区域名称时，第一个区域以影厅名称为标题，其余以区域名称为标题
         */
        if (seatOrder.displayRegionName() && seatOrder.regionSeats != null) {
            for (int i = 0; i < seatOrder.regionSeats.size(); i++) {
                if (i == 0) {
                    sectionMap.put(seatOrder.getHallName(), buildSectionTexts(seatOrder.getRegionSectionList(i)));
                } else {
                    sectionMap.put(seatOrder.regionSeats.get(i).regionName, buildSectionTexts(seatOrder.getRegionSectionList(i)));
                }
            }
        }
        return sectionMap;
    }


    /**
     *  处理分区信息
     */
    private List<SpannableStringBuilder> buildSectionTexts(List<MovieSectionSeats> movieSectionSeatsList) {
        if (PatchProxy.isSupport(new Object[]{
                movieSectionSeatsList
        }, this, changeQuickRedirect, 11333987)) {
            return (List<SpannableStringBuilder>) PatchProxy.accessDispatch(new Object[]{
                    movieSectionSeatsList
            }, this, changeQuickRedirect, 11333987);
        }
        List<SpannableStringBuilder> sectionTexts = new ArrayList<SpannableStringBuilder>();
        // A null list gives an empty list, so its title is shown with no lines below it.
        if (movieSectionSeatsList == null) {
            return sectionTexts;
        }
        SpannableStringBuilder sectionText;
        for (int i = 0; i < movieSectionSeatsList.size(); i++) {
            // One builder per section, in list order. The section name flag comes from the order
            // and is the same for every section.
            sectionText = buildSectionText(movieSectionSeatsList.get(i), seatOrder.displaySectionName());
            sectionTexts.add(sectionText);
        }
        return sectionTexts;
    }

    private SpannableStringBuilder buildSectionText(MovieSectionSeats seats, boolean sectionVisible) {
        if (PatchProxy.isSupport(new Object[]{
                seats, Byte.valueOf(sectionVisible ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, 10080622)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{
                    seats, Byte.valueOf(sectionVisible ? (byte) 1 : (byte) 0)
            }, this, changeQuickRedirect, 10080622);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Null seats, or a null or empty seat list, return an empty builder, which fillLayout
        // still adds as a blank row.
        if ((seats != null) && (!(seats.list == null || seats.list.size() == 0))) {


            // When the flag is on and the name is non-empty, the section name is drawn in the
            // accent color and followed by the gap image.
            if (sectionVisible && !TextUtils.isEmpty(seats.sectionName)) {
                builder.append(seats.sectionName);
                builder.setSpan(new ForegroundColorSpan(this.accentColor), 0, seats.sectionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int len = builder.length();
                builder.append(' ');
                builder.setSpan(new ImageSpan(this.sectionIcon), len, len + 1, SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            for(int i = 0 ; i < seats.list.size(); i++) {

                MovieSeatPosition position = seats.list.get(i);
                StringBuilder s;
                // Seats are joined by the bar image drawn over a space placeholder, with none
                // after the last seat. Seats (3,5) and (3,6) in section A give A, gap, 3排5座, bar,
                // 3排6座.
                if(i != seats.list.size() - 1) {
                    s =  new StringBuilder();
                    s.append(position.getRowId());
                    s.append("排");
                    s.append(position.getColumnId());
                    s.append("座");
                    builder.append(s.toString());
                    int len = builder.length();
                    builder.append(' ');
                    builder.setSpan(new ImageSpan(separatorIcon), len, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }else {
                    s =  new StringBuilder();
                    s.append(position.getRowId());
                    s.append("排");
                    s.append(position.getColumnId());
                    s.append("座");
                    builder.append(s.toString());
                }

            }
        }
        return builder;
    }

    public final void fillLayout(Context context, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{
                context, linearLayout
        }, this, changeQuickRedirect, 13558643)) {
            PatchProxy.accessDispatch(new Object[]{
                    context, linearLayout
            }, this, changeQuickRedirect, 13558643);
            return;
        }
        if (context == null || linearLayout == null) {
            return;
        }
        // Removing the old views lets repeated calls replace the content instead of adding to it.
        linearLayout.removeAllViews();

        // Never added to the layout; it only supplies the line height and ascent at the default
        // text size, used to size the drawables.
        TextView text = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DimensionUtils.dpToPx(5.0F);
        text.setLayoutParams(layoutParams);
        int padding = WindowInsetsUtils.dp2px(context, 5.0F);
        int textHeight = text.getLineHeight();
        // Same sizing as in SeatLabelFormatter: half of the line height not covered by the ascent
        // insets the bar at top and bottom. A width of padding*2+1 with side insets of padding
        // leaves a bar 1 px wide.
        int bounds = (int) ((textHeight + text.getPaint()
                .ascent()) / 2.);
        Drawable drawable = new PaintDrawable(Color.parseColor("#BDBDBD"));
        separatorIcon = new InsetDrawable(drawable, padding,
                bounds, padding, bounds);
        separatorIcon.setBounds(0, 0, padding * 2 + 1, textHeight);

        // A zero-height spacer, padding wide, placed after a section name.
        sectionIcon = new ShapeDrawable();
        sectionIcon.setBounds(0, 0, padding, 0);


        // Must come after the drawable setup above, since buildSectionText embeds separatorIcon
        // and sectionIcon into the spans.
        buildSectionMap();
        Set<Map.Entry<String, List<SpannableStringBuilder>>> seatSectionEntrySet = sectionMap.entrySet();

        // Titles and rows are added in map order, so the layout reads a title, then its rows, then
        // the next title.
        for (Map.Entry<String, List<SpannableStringBuilder>> entry : seatSectionEntrySet) {
            TextView seatTitle = new TextView(context);
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.bottomMargin = DimensionUtils.dpToPx(5.0F);
            seatTitle.setLayoutParams(titleLayoutParams);

            seatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            seatTitle.setTextColor(Color.parseColor("#666666"));
            seatTitle.setText(entry.getKey());
            linearLayout.addView(seatTitle);

            List<SpannableStringBuilder> value = entry.getValue();
            // A null or empty list adds just the title.
            if (!(value == null || value.size() <= 0)) {
                /**
                 * 格式化每一行的数据
                 */
                for (int i = 0; i < value.size(); i++) {
                    TextView seatInfo = new TextView(context);
                    LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Rows get a smaller bottom margin than titles, so a region's lines sit closer
                    // to each other than to the next title.
                    infoLayoutParams.bottomMargin = DimensionUtils.dpToPx(3.5f);
                    seatInfo.setLayoutParams(infoLayoutParams);
                    seatInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    seatInfo.setTextColor(Color.parseColor("#333333"));
                    seatInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    seatInfo.setText(value.get(i));
                    linearLayout.addView(seatInfo);
                }
            }
        }
    }
}
