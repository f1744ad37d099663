/*
 * Builds styled score and wish-count text. buildScoreText uses getScoreType to pick one of three
 * forms from a ScoreInfo, while buildWishSpanForMovie and buildScoreValueText build the wish or
 * plain score form directly. Wish text styles the formatted count with yellow_12 and a typeface
 * span and the rest with yellow_11; score text puts the one-decimal number into a format string
 * and styles all of it yellow_12. An empty string comes back when the wish count fails
 * isShowWishNumOver50 or the score is not above zero. Each static method first offers its call to
 * PatchProxy and returns the dispatched result when supported.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.main.WishScoreTypefaceSpan;

import java.text.DecimalFormat;

/**
 * 评分区域文案格式化工具：输出想看、点映评分、普通评分的带样式文本
 */
public final class ScoreTextFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * DecimalFormat is not thread-safe, so each thread gets its own. "#.0" keeps one decimal and
     * drops a zero integer part: 8.25 gives "8.2" under the default half-even rounding, 9.0 gives
     * "9.0" and 0.5 gives ".5".
     */
    public static final ThreadLocal<DecimalFormat> decimalFormat =
            new ThreadLocal<DecimalFormat>() {
                @Override
                protected DecimalFormat initialValue() {
                    return new DecimalFormat("#.0");
                }
            };

    /**
     * Holds the inputs that getScoreType and the builders read.
     */
    public static final class ScoreInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double score;
        public boolean approved;
        public int wishCount;

        public ScoreInfo(final boolean approved, final double score, final int wishCount) {
            // The boolean goes to PatchProxy as byte 1 or 0.
            Object[] args = {approved ? (byte) 1 : (byte) 0, score, wishCount};
            if (PatchProxy.isSupport(args, this, ScoreInfo.changeQuickRedirect, 11512788)) {
                PatchProxy.accessDispatch(args, this, ScoreInfo.changeQuickRedirect, 11512788);
                return;
            }
            this.approved = approved;
            this.score = score;
            this.wishCount = wishCount;
        }
    }

    /** 构建文本评分信息：根据不同情况组装为不同样式 */
    public static CharSequence buildScoreText(final ScoreInfo info, final Context context) {
        Object[] args = {info, context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 975338)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 975338);
        }
        // Case 1 is the point score, 2 the wish count and 3 the plain score; getScoreType returns
        // only 1, 2 or 3, so the null default is never reached through it.
        switch (getScoreType(info)) {
            case 1:
                return buildScorePointText(info, context);
            case 2:
                return buildWishScoreText(info, context);
            case 3:
                return buildScorePlainText(info, context);
            default:
                return null;
        }
    }

    /** 构建想看文本评分信息：想看人数使用 yellow_12 样式，其余文字使用 yellow_11 样式 */
    private static CharSequence buildWishScoreText(ScoreInfo info, Context context) {
        Object[] args = {info, context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 351813)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 351813);
        }
        return buildWishSpan(context, info.wishCount);
    }

    private static CharSequence buildWishSpan(final Context context, final int wishNum) {
        Object[] args = {context, wishNum};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11137773)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11137773);
        }
        String wishNumStr;
        // When isShowWishNumOver50 rejects the count, an empty string is returned instead of a
        // span.
        if (!MovieUtils.isShowWishNumOver50(wishNum)) {
            return "";
        } else {
            wishNumStr = MovieUtils.getWishFormatNum(wishNum);
        }

        // The spans assume the formatted number starts the string: for a five-character number in
        // an eight-character wishStr, characters 0 to 4 get yellow_12 and the typeface, and
        // characters 5 to 7 get yellow_11.
        String wishStr = context.getString(R.string.text_wish_number_blank, wishNumStr);
        SpannableStringBuilder ssb = new SpannableStringBuilder(wishStr);

        ssb.setSpan(new TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_12), 0,
                wishNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Applied over the same range as the yellow_12 span, so only the number takes this
        // typeface.
        ssb.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, wishNumStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_11), wishNumStr.length(), wishStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /** 构建评分点文本评分信息：<评分yellow_12>分(点映)*/
    private static CharSequence buildScorePointText(final ScoreInfo info, final Context context) {
        Object[] args = {info, context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7355421)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7355421);
        }
        return formatScoreSpan(context, "%s\u5206(\u70b9\u6620)", info.score, 3);
    }

    /** 构建普通评分信息：<评分yellow_12>分 */
    private static CharSequence buildScorePlainText(final ScoreInfo info, final Context context) {
        Object[] args = {info, context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4079034)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4079034);
        }
        return formatScoreSpan(context, "%s\u5206", info.score, 3);
    }

    private static CharSequence formatScoreSpan(
            final Context context,
            final String formatStr,
            final double score,
            final int format) {
        Object[] args = {context, formatStr, score, format};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 254063)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 254063);
        }
        // A score of zero or below, including -0.0, gives empty text; NaN is not caught here
        // because Double.compare orders it above 0.
        if (Double.compare(score, 0) <= 0) {
            return "";
        }
        // E.g. score 8.25 is first formatted as "8.2" and then placed at %s in formatStr; the
        // whole result is then styled yellow_12.
        String scoreNumStr = String.format(formatStr, decimalFormat.get().format(score));
        SpannableStringBuilder ssb = new SpannableStringBuilder(scoreNumStr);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_12), 0,
                scoreNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static CharSequence buildWishSpanForMovie(Context context, final long id, final int wish) {
        Object[] args = {context, id, wish};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 445179)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 445179);
        }
        // The locally stored wish count for this id wins when positive; otherwise the wish
        // argument is used, so a local 0 and a wish of 120 give 120.
        LocalWishProvider wishProvider = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class);
        int wishNum = wishProvider.wishCount(id);
        if (wishNum <= 0) {
            wishNum = wish;
        }
        return buildWishSpan(context, wishNum);
    }

    /**
     * 将评分格式化为 score分 的样式。
     * 1. 12号字体
     * 2. 黄色
     */
    public static CharSequence buildScoreValueText(final Context context, final double score) {
        Object[] args = {context, score};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 449882)) {
            return (CharSequence) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 449882);
        }
        return formatScoreSpan(context, "%s\u5206", score, 3);
    }

    /**
     * 确定不同的评分类型
     *
     * @return 1. 评分点，2. 想看，3. 普通评分
     */
    private static int getScoreType(final ScoreInfo info) {
        Object[] args = {info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9173075)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9173075);
        }
        // A positive score gives plain (3) when approved and point (1) when not; a score of 0 or
        // below, or NaN, gives wish (2) whatever approved is. E.g. score 7.5 with approved false
        // gives 1.
        if (info.score > 0) {
            if (info.approved) {
                return 3;
            } else {
                return 1;
            }
        }
        return 2;
    }
}
