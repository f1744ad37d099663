package com.sankuai.movie.community.news;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.main.WishScoreTypefaceSpan;

/**
 * 相关电影的评分文案
 */
public final class ScoreTextBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class ScoreInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long movieId;
        public boolean wished;
        public int syntheticType;
        public double score;

        public ScoreInfo(boolean wished, double score, long movieId, int syntheticType) {
            Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : 0), Double.valueOf(score), new Long(movieId), Integer.valueOf(syntheticType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5825597)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5825597);
                return;
            }
            this.wished = wished;
            this.score = score;
            this.movieId = movieId;
            this.syntheticType = syntheticType;
        }
    }

    public static CharSequence buildScoreText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 12177407)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 12177407);
        }
        switch (computeScoreFlags(scoreInfo)) {
            case 0:
                return buildWishText(scoreInfo, context);
            case 1:
                return buildPreScoreText(scoreInfo, context);
            case 2:
                return buildNoRatingText(context);
            case 3:
                return buildRatingText(scoreInfo, context);
            default:
                return null;
        }
    }

    private static CharSequence buildWishText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 3615888)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 3615888);
        }
        int wishCount = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).wishCount(scoreInfo.movieId);
        String wishFormatNum = MovieUtils.getWishFormatNum(wishCount);
        String string = context.getString(R.string.text_wish_number, wishFormatNum);
        if (!MovieUtils.isShowWishNumOver50(wishCount)) {
            string = " ";
            wishFormatNum = " ";
        }
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, wishFormatNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_15), 0, wishFormatNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), wishFormatNum.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static CharSequence buildPreScoreText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 11918329)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 11918329);
        }
        return MovieUtils.getScoreSpannableString(context, context.getString(R.string.news_related_movie_recommend_pre_score), scoreInfo.score);
    }

    private static CharSequence buildNoRatingText(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 7198692)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 7198692);
        }
        String string = context.getString(R.string.text_movie_detail_norating);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static CharSequence buildRatingText(ScoreInfo scoreInfo, Context context) {
        Object[] objArr = {scoreInfo, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 16698074)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 16698074);
        }
        String string = context.getString(R.string.news_related_movie_recommend_drarevel_score);
        if (scoreInfo.syntheticType != 0) {
            string = context.getString(R.string.news_related_movie_recommend_synthetic_score);
        }
        return MovieUtils.getScoreSpannableString(context, string, scoreInfo.score);
    }

    // Bit 2 is set for the wished flag, bit 1 when a positive score exists.
    private static byte computeScoreFlags(ScoreInfo scoreInfo) {
        Object[] objArr = {scoreInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 13138705)) {
            return ((Byte) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 13138705)).byteValue();
        }
        byte b = scoreInfo.wished ? (byte) 2 : 0;
        return scoreInfo.score > 0.0d ? (byte) (b | 1) : b;
    }
}
