/*
 * Turns a RangeInfo's score, wish count and label into styled CharSequence text. buildScoreText
 * gets a 0 to 3 case from getScoreFlags, built from the enabled flag and whether amount is
 * positive, and hands off to the wish-count, preview, no-score or preview-or-score builder.
 * buildStringScoreText styles a score that is already a string. Several builders branch on whether
 * the resource home_show_sell_channel parses to 5, choosing the score-plus-unit style with
 * WishScoreTypefaceSpan over the labelled style. Number formatting shares one thread-local
 * DecimalFormat, and each static builder first defers to PatchProxy when PatchProxy.isSupport
 * returns true.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.WishConfigHolder;
import com.meituan.android.movie.tradebase.home.view.WishScoreTypefaceSpan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public final class WishScoreTextBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DecimalFormat is not thread-safe, so each thread lazily gets its own. The pattern #.0 prints
     * exactly one fraction digit, e.g. 9 gives 9.0 and 8.56 gives 8.6.
     */
    public static final ThreadLocal<DecimalFormat> decimalFormat =
            new ThreadLocal<DecimalFormat>() {
                @Override
                protected final DecimalFormat initialValue() {
                    return createDecimalFormat();
                }

                private static DecimalFormat createDecimalFormat() {
                    return new DecimalFormat("#.0");
                }
            };

    public static CharSequence buildScoreText(RangeInfo rankingInfo, Context context) {
        Object[] objArr = {rankingInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6954312)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6954312);
        }
        // getScoreFlags adds 2 for enabled and 1 for a positive amount. So 0 is disabled with no
        // score, 1 disabled with a score, 2 enabled with no score and 3 enabled with a score; e.g.
        // enabled with amount 8.5 gives 3.
        switch (getScoreFlags(rankingInfo)) {
            case 0:
                // When the channel resource parses to 5, the wish text comes from WishConfigHolder
                // fed endTime; otherwise it is the count read from startTime. parseInt throws
                // NumberFormatException if the resource is not a plain integer, here and at each
                // such check.
                if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
                    return WishConfigHolder.getWishConfig(context).getWishText(rankingInfo.endTime, context);
                }
                return buildWishNumberText(rankingInfo, context);
            case 1:
                return buildPreviewScoreText(rankingInfo, context);
            case 2:
                return buildNoScoreText(context);
            case 3:
                return buildPreviewOrScoreText(rankingInfo, context);
            // getScoreFlags' own body returns only 0 to 3.
            default:
                return null;
        }
    }

    /**
     * Counts of 10000 or more are divided by 10000 as floats, formatted to one decimal and given
     * the 万 unit, e.g. 123456 gives 12.3万 and 15000 gives 1.5万. Smaller counts print as plain
     * digits, e.g. 9999.
     */
    private static String formatCount(long count) {
        Object[] objArr = {Long.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3135303)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3135303);
        } else if (((float) count) >= 10000.0f) {
            return decimalFormat.get().format(((float) count) / 10000.0f) + "万";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Takes a score the caller has already formatted, so no rounding happens here. Channel 5 gives
     * the score-plus-unit layout, any other value the labelled layout.
     */
    public static CharSequence buildStringScoreText(String commonScore, Context context) {
        Object[] objArr = {commonScore, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2757658)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2757658);
        }
        if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
            return buildScoreSuffixText(commonScore, context);
        }
        return buildCatEyeScoreTextFromString(commonScore);
    }

    private static CharSequence buildWishNumberText(RangeInfo rankingInfo, Context context) {
        Object[] objArr = {rankingInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9979212)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9979212);
        }
        // The wish count comes from startTime, not amount. When NumberUtils.hasEnoughRatings
        // rejects it, the result is an empty string rather than null.
        long wishAmount = rankingInfo.startTime;
        if (!NumberUtils.hasEnoughRatings(wishAmount)) {
            return "";
        }
        String startTime = formatCount(wishAmount);
        String startScoreSuffix = startTime + context.getString(R.string.text_wish_number_home_page);
        // Splits the text at the end of the formatted count, e.g. at index 4 for 1.5万, giving the
        // count and the appended suffix separate spans of the white 10 style.
        SpannableStringBuilder startScoreSuffixSpan = new SpannableStringBuilder(startScoreSuffix);
        startScoreSuffixSpan.setSpan(
                new TextAppearanceSpan(context, R.style.main_wish_score_txt_white_10), 0,
                startTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        startScoreSuffixSpan.setSpan(
                new TextAppearanceSpan(context, R.style.main_wish_score_txt_white_10),
                startTime.length(), startScoreSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return startScoreSuffixSpan;
    }

    private static CharSequence buildNoScoreText(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10101070)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10101070);
        }
        String noScoreText = context.getString(R.string.movie_no_score);
        SpannableString outText = new SpannableString(noScoreText);
        // One yellow 10 style covers the whole text, resolved through the application context.
        outText.setSpan(
                new TextAppearanceSpan(context.getApplicationContext(), R.style.main_wish_score_txt_yellow_10),
                0, noScoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return outText;
    }

    private static CharSequence buildCatEyeScoreText(RangeInfo rankingInfo) {
        Object[] objArr = {rankingInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15375125)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15375125);
        }
        // Rounds amount to one decimal first, e.g. 8.56 becomes 猫眼评分 8.6.
        return buildCatEyeScoreTextFromString(decimalFormat.get().format(rankingInfo.amount));
    }

    private static CharSequence buildCatEyeScoreTextFromString(String catEyeScore) {
        Object[] objArr = {catEyeScore};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1882392)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1882392);
        }
        // The label is four characters, so 0..4 is the label at 10sp and 4..end is the space and
        // score at 11sp; e.g. score 8.6 gives 8 characters split at 4. Changing the label text
        // means changing these fixed offsets.
        String catEyeScoreSuffix = String.format("猫眼评分 %s", new Object[]{catEyeScore});
        SpannableStringBuilder catEyeScoreSuffixSpan = new SpannableStringBuilder(catEyeScoreSuffix);
        catEyeScoreSuffixSpan.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        catEyeScoreSuffixSpan.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(11.0f)), 4,
                catEyeScoreSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return catEyeScoreSuffixSpan;
    }

    /**
     * Only reached from case 3 for a score whose label is not the preview label. Channel 5 gets
     * the score-plus-unit layout, other values the labelled one.
     */
    private static CharSequence buildScoreOrSellText(RangeInfo rankingInfo, Context context) {
        Object[] objArr = {rankingInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12207161)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12207161);
        }
        if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
            return buildFormattedScoreText(rankingInfo, context);
        }
        return buildCatEyeScoreText(rankingInfo);
    }

    private static CharSequence buildPreviewScoreText(RangeInfo previewRangeInfo, Context context) {
        Object[] objArr = {previewRangeInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7896896)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7896896);
        }
        String formattedScore = decimalFormat.get().format(previewRangeInfo.amount);
        // 点映 and its space fill indices 0..3, so the score runs from 3 to 3 plus its length and
        // the unit fills the rest. E.g. 8.6 gives 点映 8.6分, with the label at 0..3, the score at
        // 3..6 and the unit at 6..7.
        String scoreText = "点映 " + String.format("%s分", new Object[]{formattedScore});
        SpannableStringBuilder scorePrefixSpannable = new SpannableStringBuilder(scoreText);
        scorePrefixSpannable.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Channel 5 enlarges the score to 14sp and adds the typeface span over the same range;
        // other values keep 11sp and the default typeface.
        if (5 == Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel))) {
            scorePrefixSpannable.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(14.0f)), 3, formattedScore.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            scorePrefixSpannable.setSpan(WishScoreTypefaceSpan.getInstance(context), 3, formattedScore.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            scorePrefixSpannable.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(11.0f)), 3, formattedScore.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        scorePrefixSpannable.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), formattedScore.length() + 3, scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return scorePrefixSpannable;
    }

    private static CharSequence buildPreviewOrScoreText(RangeInfo data, Context context) {
        Object[] objArr = {data, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3542424)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3542424);
        }
        // Only a label exactly equal to 猫眼点映评分 takes the preview layout; a null or any other label
        // falls to the regular score text.
        if (isPreviewScoreType(data.label)) {
            return buildPreviewScoreText(data, context);
        }
        return buildScoreOrSellText(data, context);
    }

    private static boolean isPreviewScoreType(String label) {
        Object[] objArr = {label};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9400951)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9400951)).booleanValue();
        }
        return "猫眼点映评分".equals(label);
    }

    // Bit 2: enabled, bit 1: has a positive score.
    private static byte getScoreFlags(RangeInfo wishRankInfo) {
        Object[] objArr = {wishRankInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4252813)) {
            return ((Byte) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4252813)).byteValue();
        }
        // E.g. enabled with amount 0 gives 2, and disabled with amount 7.5 gives 1. An amount of 0
        // or below leaves the low bit clear.
        byte scoreFlags = wishRankInfo.enabled ? (byte) 2 : 0;
        if (wishRankInfo.amount > 0.0d) {
            return (byte) (scoreFlags | 1);
        }
        return scoreFlags;
    }

    private static CharSequence buildFormattedScoreText(RangeInfo rankingInfo, Context context) {
        Object[] objArr = {rankingInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7904731)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7904731);
        }
        // Applies the same one-decimal rounding as the labelled path before the score-plus-unit
        // layout.
        return buildScoreSuffixText(decimalFormat.get().format(rankingInfo.amount), context);
    }

    private static CharSequence buildScoreSuffixText(String score, Context context) {
        Object[] objArr = {score, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3212175)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3212175);
        }
        // The format puts a space before the unit. The score spans 0 to its length at 12sp with
        // the typeface, and the space plus unit take the rest at 10sp; e.g. 8.6 gives 8.6 分, split
        // at 3 of 5.
        String commonScoreSuffix = String.format("%s 分", new Object[]{score});
        SpannableStringBuilder commonScoreSuffixSpan = new SpannableStringBuilder(commonScoreSuffix);
        commonScoreSuffixSpan.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(12.0f)), 0, score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonScoreSuffixSpan.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), score.length(), commonScoreSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonScoreSuffixSpan.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commonScoreSuffixSpan;
    }
}
