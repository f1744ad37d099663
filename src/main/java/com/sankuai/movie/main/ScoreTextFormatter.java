/*
 * Builds the styled score label for a movie from a ScoreInfo. getScoreText turns the info into a
 * two-bit code and picks one of four builders: wish-count text, preview-score text, a no-rating
 * label or the regular score. The regular score switches to the preview form when
 * MovieUtils.isShowDianYingScore accepts showInfo. Scores are formatted by a per-thread
 * DecimalFormat, then styled with AbsoluteSizeSpan sizes and the shared WishScoreTypefaceSpan.
 * Every builder returns a fresh spannable, and only the wish builder returns a plain empty string.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;

import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.CountFormatter;

import java.text.DecimalFormat;

public final class ScoreTextFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DecimalFormat is not thread-safe, so each thread gets its own. "#.0" keeps one decimal,
     * rounds half-even and drops a leading zero: 8.25 gives "8.2", 0.5 gives ".5" and 9 gives
     * "9.0".
     */
    public static final ThreadLocal<DecimalFormat> decimalFormat = new ThreadLocal<DecimalFormat>() {

        @Override
        protected final DecimalFormat initialValue() {
            return createDecimalFormat();
        }

        private DecimalFormat createDecimalFormat() {
            return new DecimalFormat("#.0");
        }
    };

    public static CharSequence getScoreText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15114702)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15114702);
        }
        // Examples: isSpecial true with score 8.5 gives 3 and the regular score; isSpecial false
        // with score 0 gives 0 and the wish text.
        switch (getScoreType(scoreInfo)) {
            case 0:
                return getWishText(scoreInfo.movieId, context);
            case 1:
                return getPreviewScoreText(scoreInfo, context);
            case 2:
                return getNoRatingText(context);
            case 3:
                return getDisplayScoreText(scoreInfo, context);
            default:
                // b | b2 can only be 0 to 3, so this branch is never reached.
                return null;
        }
    }

    // Bit 1: special flag set, bit 0: a positive score exists
    private static byte getScoreType(ScoreInfo scoreInfo) {
        Object[] objArr = {scoreInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8471401)) {
            return ((Byte) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8471401)).byteValue();
        }
        byte b = 0;
        byte b2 = scoreInfo.isSpecial ? (byte) 2 : 0;
        // A zero, negative or NaN score leaves bit 0 clear.
        if (scoreInfo.score > 0.0d) {
            b = 1;
        }
        return (byte) (b | b2);
    }

    private static CharSequence getDisplayScoreText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13616807)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13616807);
        } else if (MovieUtils.isShowDianYingScore(scoreInfo.showInfo)) {
            return getPreviewScoreText(scoreInfo, context);
        } else {
            return getScoreSpannable(scoreInfo, context);
        }
    }

    private static CharSequence getPreviewScoreText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6963479)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6963479);
        }
        String format = decimalFormat.get().format(scoreInfo.score);
        // The prefix "点映 " is 3 chars including the space, so the number starts at index 3. For
        // 8.5 the text is "点映 8.5分": 0–3 at 10sp, "8.5" at 3–6 at 14sp with the custom typeface,
        // and the last char at 6–7 at 10sp.
        String str = "点映 " + String.format("%s分", format);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(14.0f)), 3, format.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), format.length() + 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(WishScoreTypefaceSpan.getInstance(context), 3, format.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private static CharSequence getScoreSpannable(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2508583)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2508583);
        }
        String format = decimalFormat.get().format(scoreInfo.score);
        // This layout has a space before the unit: for 8.5, "8.5 分" puts the number at 0–3 (14sp,
        // custom typeface) and " 分" at 3–5 (10sp).
        String format2 = String.format("%s 分", format);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format2);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(14.0f)), 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0f)), format.length(), format2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Plain mutable holder; getScoreType reads isSpecial and score, and the builders read score,
     * movieId and showInfo.
     */
    public static final class ScoreInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isSpecial;
        public long movieId;
        public double score;
        public String showInfo;

        public ScoreInfo(boolean z, double d, long j, String str) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Double.valueOf(d), Long.valueOf(j), str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2506092)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2506092);
                return;
            }
            this.isSpecial = z;
            this.score = d;
            this.movieId = j;
            this.showInfo = str;
        }
    }

    public static CharSequence getWishText(long j, Context context) {
        Object[] objArr = {Long.valueOf(j), context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3146723)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3146723);
        }
        // The count comes from the LocalWishProvider service, loaded with the application context
        // rather than the caller's context.
        int wishCount = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).wishCount(j);
        // When isShowWishNumOver50 rejects the count the label is an empty string, not null.
        if (!MovieUtils.isShowWishNumOver50(wishCount)) {
            return "";
        }
        String formatCount = CountFormatter.INSTANCE.formatCount(wishCount);
        // The whole string gets the white 10 style, while only the formatted count carries the
        // custom typeface.
        String str = formatCount + context.getString(R.string.text_wish_number_home_page);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.main_wish_score_txt_white_10), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, formatCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private static CharSequence getNoRatingText(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14603725)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14603725);
        }
        String string = context.getString(R.string.text_movie_detail_norating);
        SpannableString spannableString = new SpannableString(string);
        // One yellow 10 style covers the whole label, with no custom typeface.
        spannableString.setSpan(new TextAppearanceSpan(context.getApplicationContext(), R.style.main_wish_score_txt_yellow_10), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
