/*
 * Builds a shareable card for a user's comment, score or wish/seen status on a movie or series,
 * and supplies the text and link sent with it. createFromUri turns URI query parameters into
 * fragment arguments, onCreate copies them into inherited fields, and createDataSource packs them
 * into the query that createViewModel uses. createViewModel zips four repository streams (movie,
 * comment, share link, record count) into one MovieCommentShareZipBean. setupCardLayout subscribes
 * to that result and runs the bind methods into headerView. bindComment stores comment and movie,
 * which getShareDescription, getShareTitle, bindWishInfo and bindScore then read, so those give
 * results only after data has arrived.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.data.sharecard.bean.MovieCommentShareZipBean;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.RecordCountWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.domain.repository.ShareCardRepository.RecordCountQuery;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.BitmapHelper;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.utils.UriParams;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ThemeUtils;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;

/**
 * The first type argument is the query used to load the card and the second is the zipped result;
 * both are handed to the inherited base fragment.
 */
public class MovieCommentShareFragment extends ShareCardFragment<RecordCountQuery, MovieCommentShareZipBean> {
    /**
     * Used only for the IMAX label load in bindImaxLabel, so its failure listener only has to deal
     * with that label.
     */
    public RequestOptions imageOptions;

    public MovieCommentShareFragment() {
        // Built once per fragment. If an image load fails, the IMAX label is hidden so an empty
        // slot is not left on the card. The callback can arrive after the view is gone, hence the
        // headerView check.
        imageOptions = new RequestOptions.Builder().enableMemoryCache().listener(new RequestListener() {
            @Override
            public void onException(Exception e, Object model, boolean isFirstResource) {
                if (headerView != null) {
                    headerView.setViewVisibility(R.id.iv_short_label, View.GONE);
                }
            }

            // Nothing is needed on success because bindImaxLabel makes the label visible before
            // starting the load.
            @Override
            public void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
            }

        }).build();
    }

    /**
     * Set once in onCreate by comparing the user_id argument with the logged-in user;
     * getShareDescription reads it to switch the comment author's name to a first-person word.
     */
    public boolean isSelf;
    /**
     * Assigned only in bindComment and null until the first data emission; getShareDescription
     * returns an empty string while it or movie is still null.
     */
    public MovieComment comment;

    /**
     * Assigned together with comment in bindComment, from the same zipped result.
     */
    public MovieFake movie;

    /**
     * A missing query parameter becomes 0 or an empty string, except share_type, which defaults to
     * 3 (the comment/score layout). The values are stored under the same keys as the URI
     * parameters, which are the keys onCreate reads back.
     */
    public static Fragment createFromUri(Uri data) {
        Bundle arguments = new Bundle();
        long movieId = UriParams.getLongQueryParam(data, 0L, "production_id");
        long commentId = UriParams.getLongQueryParam(data, 0L, "comment_id");
        long userId = UriParams.getLongQueryParam(data, 0L, "user_id");
        int commentSource = UriParams.getIntQueryParam(data, 0, "from");
        String bookCommentStr = UriParams.getQueryParam(data, "", "book_comment_str");
        int shareType = UriParams.getIntQueryParam(data, 3, "share_type");
        int productionType = UriParams.getIntQueryParam(data, 0, "production_type");
        String shareWishTitleUrl = UriParams.getQueryParam(data, "", "share_wish_status_url");
        String shareWishContent = UriParams.getQueryParam(data, "", "share_wish_content");
        putArguments(arguments, movieId, commentId, userId, commentSource, bookCommentStr,
                shareType, productionType, shareWishTitleUrl, shareWishContent);
        return newInstance(arguments);
    }

    /**
     * The bundle must carry the keys onCreate reads. If share_type is missing, onCreate reads it
     * as 0, not the 3 that createFromUri defaults to.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new MovieCommentShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes all nine values, strings included, even when empty, so later getString calls find an
     * entry for each key.
     */
    private static Bundle putArguments(Bundle args, long movieId, long commentId, long userId, int commentSource,
                                       String bookCommentStr, int shareType, int productionType, String shareWishTitleUrl, String shareWishContent) {
        args.putLong("production_id", movieId);
        args.putLong("comment_id", commentId);
        args.putLong("user_id", userId);
        args.putInt("from", commentSource);
        args.putString("book_comment_str", bookCommentStr);
        args.putInt("share_type", shareType);
        args.putInt("production_type", productionType);
        args.putString("share_wish_status_url", shareWishTitleUrl);
        args.putString("share_wish_content", shareWishContent);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment has to be created
        // through newInstance or given arguments some other way.
        movieId = this.getArguments().getLong("production_id");
        commentId = this.getArguments().getLong("comment_id");
        userId = this.getArguments().getLong("user_id");
        // The check runs once at creation and is not redone if the login changes while the
        // fragment is alive.
        isSelf = userId == loginSession.getUserId();
        commentSource = this.getArguments().getInt("from", 0);
        // pageType drives most branching below: 3 means the comment/score card, 1 the wish card
        // (and hasCardContent returns false for it), and 2 is handled only where the code names
        // it.
        pageType = this.getArguments().getInt("share_type");
        sourceType = this.getArguments().getInt("production_type");
        // shareTitle holds an image URL for the wish-status icon and shareSubtitle holds its text;
        // bindComment shows each one only when it is non-empty.
        shareTitle = this.getArguments().getString("share_wish_status_url");
        shareSubtitle = this.getArguments().getString("share_wish_content");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //修改二维码背景色
        headerView.setBackgroundResource2(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shape_rad_4dp_29ffffff_bg);
    }

    /**
     * The label shows only when the comment is flagged imax and carries a non-empty imaxUrl. The
     * URL is resized to 49×13. Visibility is set before the load so that the imageOptions failure
     * listener can hide it again.
     */
    private void bindImaxLabel(MovieComment data) {
        if (data == null || headerView == null) return;
        if (data.imax && data.extInfo != null && !TextUtils.isEmpty(data.extInfo.imaxUrl)) {
            headerView.setViewVisibility(R.id.iv_short_label, View.VISIBLE);
            imageLoader.advanceLoad((ImageView) headerView.findView(R.id.iv_short_label),
                    ImageUrlUtils.getResizedUrl(data.extInfo.imaxUrl, 49, 13), imageOptions);

        } else {
            headerView.setViewVisibility(R.id.iv_short_label, View.GONE);
        }
    }

    /**
     * content is a template whose "{}" marks are all replaced by the count. For example,
     * markedCount 12 and content "{} people" give "12 people". With a zero count or no
     * placeholder, the layout's existing text is left as it is.
     */
    public final void bindRecordCount(RecordCountWrap data) {
        if (headerView == null) {
            return;
        }
        if (data.markedCount > 0 && !TextUtils.isEmpty(data.content) && data.content.contains("{}")) {
            headerView.setTextOf(R.id.tv_user_record_desc, data.content.replace("{}", String.valueOf(data.markedCount)));
        }
    }

    /**
     * The same drawable serves as placeholder and as error image, so a failed or missing QR URL
     * still leaves a QR-shaped image; the URL is resized to 150×150.
     */
    public final void bindQrCode(String data) {
        imageLoader.loadWithPlaceHoderAndError((ImageView) headerView.findView(R.id.iv_qrcode),
                ImageUrlUtils.getResizedUrl(data, 150, 150), R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }

    /**
     * The view's tag is the ShareItem of the channel the user picked, and the movie/wish branch
     * below uses it to choose channel-specific wording.
     */
    @Override
    public final String getShareDescription(View view) {
        if (comment == null || movie == null) {
            return "";
        }
        String commentUserName = "";
        if (!TextUtils.isEmpty(comment.nick)) {
            commentUserName = comment.nick;
        }
        String title = null;
        // With pageType 3, a score of 0 gives the "watched" sentence and any other score gives the
        // scored sentence with the number inserted, e.g. score 8 puts 8 into the text. Any other
        // pageType uses the hashtag wish form.
        if (pageType == 3) {
            if (comment.score == 0) {
                // The self-name swap happens in both branches; for another user the nick is used,
                // or an empty name if nick is empty.
                if (isSelf) {
                    commentUserName = "我";
                }
                title = String.format("%s看过《%s》", commentUserName, movie.getNm());
            } else {
                if (isSelf) {
                    commentUserName = "我";
                }
                title = String.format("%s给《%s》打%s分", commentUserName, movie.getNm(), comment.score);
            }
        } else {
            title = String.format("想看#%s# ", movie.getNm());
        }

        // For a movie on a wish card, the text depends only on the channel and replaces the title
        // built above. Weibo gets a hashtag plus the movie's scm content, More and SMS get a
        // sentence plus that content when non-empty, and any other channel gets an empty string.
        if (movie.isAbsMovie() && pageType == 1) {
            String text = "";
            ShareItem tag = (ShareItem) view.getTag();
            if (tag instanceof WeiboShareItem) {
                text = "想看#" + movie.getNm() + "#" + movie.getScmContent();
            } else if (tag instanceof MoreShareItem || tag instanceof SmsShareItem) {
                text = String.format("我想看电影《%s》", movie.getNm());
                if (!TextUtils.isEmpty(movie.getScmContent())) {
                    text += String.format("，%s", movie.getScmContent());
                }
            }
            return text;

        } else {
            // Other cases append "@" and a theme-resolved handle; the literal is the fallback when
            // the attribute can't be resolved.
            return title + "@" + ThemeUtils.resolveThemeString(getContext(), com.drarevel.android.presentation.R.attr.drarevel_component_share_weibo, "示例影视");
        }
    }

    /**
     * Each emission rebinds the whole card. bindToLifecycle ends the subscription with the
     * fragment lifecycle, so late results don't reach a torn-down view.
     */
    @Override
    public final void setupCardLayout() {
        viewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(RxObservers.ofNext(new Action1<MovieCommentShareZipBean>() {
                    @Override
                    public void call(MovieCommentShareZipBean data) {
                        onShareDataLoaded(data);
                    }

                    private void onShareDataLoaded(MovieCommentShareZipBean data) {
                        // bindComment runs before setupEditButton, so by then comment and movie
                        // hold the new data.
                        bindQrCode(data.qrCode);
                        bindRecordCount(data.recordCountWrap);
                        bindComment(data.movieComment, data.movieFake);
                        bindImaxLabel(data.movieComment);
                        setupEditButton();
                    }
                }));
    }

    /**
     * Returns early for a null comment, but movie is dereferenced throughout, so the zipped result
     * has to carry one. The order of steps matters because later visibility checks read the state
     * set by earlier ones.
     */
    private void bindComment(final MovieComment comment, final MovieFake movie) {
        if (comment == null || headerView == null) {
            return;
        }
        this.comment = comment;
        this.movie = movie;
        ((AvatarView) headerView.findView(R.id.user_avatar)).setAvatarUrl(comment.avatarUrl);
        headerView.setTextOf(R.id.tv_user_name, comment.nick);
        AuthorLevelBinder.bind(
                ((ImageView) headerView.findView(R.id.iv_user_vip_level)),
                comment.userLevel);

        headerView.setTextOf(R.id.tv_production_name, getResources().getString(R.string.drarevel_sc_production_name, movie.getNm()));

        // Three cases for the type badge: pageType 3 with no text and no score shows the orange
        // "watched" badge, pageType 3 otherwise shows the grey comment badge, and every other
        // pageType hides it.
        if (pageType == 3 && TextUtils.isEmpty(comment.content) && comment.score == 0) {
            headerView.setViewVisibility(R.id.share_type, View.VISIBLE);
            headerView.setTextOf(R.id.share_type, "看过");
            headerView.setTextColor2(R.id.share_type, 0xFFFF9E00);
        } else if (pageType == 3) {
            headerView.setViewVisibility(R.id.share_type, View.VISIBLE);
            headerView.setTextOf(R.id.share_type, "评");
            headerView.setTextColor2(R.id.share_type, 0xFFC5C5C5);
        } else {
            headerView.setViewVisibility(R.id.share_type, View.GONE);
        }

        // The whole wish row hides only when both title and subtitle are empty; otherwise the icon
        // and the text are shown or hidden independently.
        LinearLayout wishLayout = (LinearLayout) headerView.findView(R.id.fl_wish_status);
        if (TextUtils.isEmpty(shareTitle) && TextUtils.isEmpty(shareSubtitle)) {
            wishLayout.setVisibility(View.GONE);
        } else {
            wishLayout.setVisibility(View.VISIBLE);
            ImageView iconWish = (ImageView) headerView.findView(R.id.iv_wish_status);
            if (TextUtils.isEmpty(shareTitle)) {
                iconWish.setVisibility(View.GONE);
            } else {
                iconWish.setVisibility(View.VISIBLE);
                imageLoader.load(iconWish, ImageUrlUtils.getResizedUrl(shareTitle, 22, 22));
            }
            TextView content = (TextView) headerView.findView(R.id.tv_wish_status_content);
            if (TextUtils.isEmpty(shareSubtitle)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(shareSubtitle);
            }
        }
        // Only teleplays and variety shows get a type label, and a non-empty tvShareTag wins over
        // the generic type description.
        if (movie.isAbsTeleplay() || movie.isAbsVariety()) {
            String type = "";
            if (!TextUtils.isEmpty(movie.tvShareTag)) {
                type = movie.tvShareTag;
            } else {
                type = movie.getTypeDesc();
            }
            headerView.setTextOf(R.id.tv_type, type);
            headerView.setViewVisibility(R.id.tv_type, View.VISIBLE);
        } else {
            headerView.setViewVisibility(R.id.tv_type, View.GONE);
        }
        // With no text and no positive score the QR title follows pageType. A pageType outside 1–3
        // keeps the initial string, the same one as case 3.
        if (TextUtils.isEmpty(comment.content) && !(comment.score > 0)) {
            String title = "示例看过分享";
            switch (pageType) {
                case 3:
                    title = "示例看过分享";
                    break;
                case 2:
                    title = "示例在追分享";
                    break;
                case 1:
                    title = "示例想看分享";
                    break;
            }
            headerView.setTextOf(R.id.tv_qrcode_title, title);
        } else {
            // For a comment or score, the QR title inserts a movie-review word for movies and a
            // series-review word for everything else.
            String sourceTypeStr = movie.isAbsMovie() ? "影评" : "剧评";
            String title = getString(R.string.drarevel_sc_comment_share_qrcode_title, sourceTypeStr);
            headerView.setTextOf(R.id.tv_qrcode_title, title);
        }
        // The score is on a 1–10 scale and the stars get half of it. For example, 7 selects the
        // score7 image and rates 3.5 stars.
        if (comment.score > 0) {
            headerView.setViewVisibility(R.id.layout_score, View.VISIBLE);
            setScoreImage((ImageView) headerView.findView(R.id.score), comment.score);
            setRatingBars((RatingBar) headerView.findView(R.id.star_green),
                    (RatingBar) headerView.findView(R.id.star_red),
                    (RatingBar) headerView.findView(R.id.star_yellow),
                    comment.score / 2f);
        } else {
            headerView.setViewVisibility(R.id.layout_score, View.GONE);
        }
        // bindWishInfo must run before the divider check below, because it can make
        // ll_drarevel_score visible and that check reads it.
        bindWishInfo();

        if (TextUtils.isEmpty(comment.content)) {
            headerView.setViewVisibility(R.id.content, View.GONE);
        } else {
            headerView.setViewVisibility(R.id.content, View.VISIBLE);
            headerView.setTextOf(R.id.content, comment.content);
        }

        if (comment.topic != null && !TextUtils.isEmpty(comment.topic.name)) {
            headerView.setViewVisibility(R.id.tv_comment_topic, View.VISIBLE);
            headerView.setTextOf(R.id.tv_comment_topic, comment.topic.name);
        } else {
            headerView.setViewVisibility(R.id.tv_comment_topic, View.GONE);
        }

        // 评分+文字时
        if ((headerView.findView(R.id.layout_score).getVisibility() == View.VISIBLE || headerView.findView(R.id.ll_drarevel_score).getVisibility() == View.VISIBLE)
                && headerView.findView(R.id.content).getVisibility() == View.VISIBLE) {
            headerView.setViewVisibility(R.id.ll_divider, View.VISIBLE);
        } else {
            headerView.setViewVisibility(R.id.ll_divider, View.GONE);
            // Without the divider, the content gets its own padding of 20/12/20/18 dp to make up
            // for the missing separator spacing.
            headerView.findView(R.id.content).setPadding(DimensionUtils.dpToPx(20),
                    DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(20), DimensionUtils.dpToPx(18));
        }

        // A fixed fallback poster is used when the movie has no image, and the URL is resized to
        // width 310 before loading.
        String url = TextUtils.isEmpty(movie.getImg()) ? "http://img.movies.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg" : movie.getImg();
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(url, 310), new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null bitmap gives a dark background for movies and light grey for other types;
                // a load error always gives light grey.
                if (bitmap != null) {
                    setCardBackground(bitmap);
                    // The same bitmap also feeds setCardBackground, and the poster is scaled to
                    // the screen width minus 70 dp.
                    headerView.setImageBitmap2(R.id.img, shareCardHelper.scaleBitmap(bitmap, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(70)));
                } else {
                    if (movie.isAbsMovie()) {
                        headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_ff3b3a4f);
                    } else {
                        headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
            }
        });
    }

    /**
     * Reads the comment and movie fields, so it works only after bindComment has assigned them.
     * Any score or text hides the wish block; otherwise movies and other types take separate
     * paths.
     */
    private void bindWishInfo() {
        if (comment.score > 0 || !TextUtils.isEmpty(comment.content)) {
            headerView.setViewVisibility(R.id.ll_wish_info, View.GONE);
        } else {
            if (movie.isAbsMovie()) {
                // For a movie, pageType 3 hides the block and pageType 1 fills it. Pageype 2
                // matches neither branch, so the block keeps its layout state.
                if (pageType == 3) {
                    headerView.setViewVisibility(R.id.ll_wish_info, View.GONE);
                } else if (pageType == 1) {
                    headerView.setViewVisibility(R.id.ll_wish_info, View.VISIBLE);
                    headerView.setViewVisibility(R.id.icon_i_wish, View.VISIBLE);
                    headerView.setImageResourceById(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_wish_share_wish);
                    // A positive movie score shows the numeric block, labelled by release state.
                    // Without one, pubDesc is shown instead at 15sp. If both are missing, the
                    // score block is hidden.
                    if (movie.getScore() > 0) {
                        bindScore();
                        headerView.setTextOf(R.id.tv_score, movie.getGlobalReleased() ? getString(R.string.drarevel_sc_wish_share_aud_scorenum) : getString(R.string.drarevel_sc_wish_share_pre_scorenum));
                    } else if (!TextUtils.isEmpty(movie.getPubDesc())) {
                        headerView.setViewVisibility(R.id.ll_drarevel_score, View.VISIBLE);
                        headerView.setViewVisibility(R.id.tv_detail_score, View.GONE);
                        headerView.setViewVisibility(R.id.tv_score_count, View.GONE);
                        headerView.setViewVisibility(R.id.tv_score, View.VISIBLE);
                        headerView.setTextOf(R.id.tv_score, movie.getPubDesc());
                        headerView.setTextSize2(R.id.tv_score, 15);
                    } else {
                        headerView.setViewVisibility(R.id.ll_drarevel_score, View.GONE);
                    }
                }
            } else {
                // For non-movie types the row is always shown, the score block only for a positive
                // score, and the icon is the wish drawable on pageType 1 and the seen drawable on
                // every other type.
                headerView.setViewVisibility(R.id.ll_wish_info, View.VISIBLE);
                headerView.setViewVisibility(R.id.icon_i_wish, View.VISIBLE);
                headerView.setViewVisibility(R.id.ll_drarevel_score, movie.getScore() > 0 ? View.VISIBLE : View.GONE);
                if (movie.getScore() > 0) {
                    bindScore();
                }
                if (pageType == 1) {
                    headerView.setImageResourceById(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_wish_share_wish);
                } else {
                    headerView.setImageResourceById(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_has_seen);
                }
            }
        }
    }

    /**
     * Shows the numeric movie score in an asset font. It falls back to Typeface.DEFAULT when the
     * context is null or the font fails to load, so a missing asset doesn't break the card.
     */
    private void bindScore() {
        headerView.setViewVisibility(R.id.ll_drarevel_score, View.VISIBLE);
        headerView.setViewVisibility(R.id.tv_score, View.VISIBLE);
        headerView.setViewVisibility(R.id.tv_detail_score, View.VISIBLE);
        Typeface face;
        try {
            face = getContext() != null ? Typeface.createFromAsset(getContext().getAssets(), "MYHT.otf") : Typeface.DEFAULT;
        } catch (Exception e) {
            face = Typeface.DEFAULT;
        }
        ((TextView) headerView.findView(R.id.tv_detail_score)).setTypeface(face);
        headerView.setTextOf(R.id.tv_detail_score, String.valueOf(movie.getScore()));
        // The count is formatted by ShareCardUtils before going into the people-count string, and
        // the line is hidden when the count is 0.
        headerView.setTextOf(R.id.tv_score_count, String.format(getString(R.string.drarevel_sc_people_num), ShareCardUtils.formatCount(movie.getScoreNum())));
        headerView.setViewVisibility(R.id.tv_score_count, movie.getScoreNum() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup contentFrame) {
        // The body is inflated straight into contentFrame (attachToRoot true), so it needs no
        // return value.
        inflater.inflate(R.layout.drarevel_sc_share_card_variety_tvplay_content, contentFrame, true);
    }

    // 分享链接
    @Override
    public final String getShareTitle() {
        // Returns a link, not a title. With a positive comment id it points to that comment's
        // replies page, otherwise to the movie page. Both forms use movie's id, so movie must
        // already be set.
        if (comment != null && comment.id > 0) {
            return String.format("http://m.movies.example/movie/%s/replies/%s?&share=Android", movie.getId(), comment.id);
        } else {
            return String.format("http://movies.example/s/movie/%d?share=Android", movie.getId());
        }
    }

    @Override
    public final boolean hasCardContent() {
        // Only the wish card (pageType 1) reports that it has no card content.
        return pageType != 1;
    }

    @Override
    public final ViewModel<RecordCountQuery, MovieCommentShareZipBean> createViewModel() {
        // zip emits once each of the four sources has emitted, pairing their first items, and an
        // error from any source ends the stream with that error, so the card binds only when all
        // four succeed.
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel<>(new UseCase<RecordCountQuery, MovieCommentShareZipBean>() {
            @Override
            public Observable<MovieCommentShareZipBean> createObservable(final PageParams<RecordCountQuery> params) {
                // With commentId 0 there is no comment to fetch, so a local comment is built from
                // the login session with empty content. That lets the wish/seen card bind without
                // a network call for the comment.
                return Observable.zip(repository.fetchMovieWrap(new PageParams<>(params.extra.movieId)),
                        commentId == 0 ?
                                Observable.just(new MovieComment())
                                        .map(new Func1<MovieComment, MovieComment>() {
                                            @Override
                                            public MovieComment call(MovieComment movieComment) {
                                                return fillEmptyComment(movieComment);
                                            }

                                            private MovieComment fillEmptyComment(MovieComment movieComment) {
                                                movieComment.avatarUrl = loginSession.getAvatarUrl();
                                                movieComment.userId = loginSession.getUserId();
                                                movieComment.nick = loginSession.getNickName();
                                                movieComment.userLevel = loginSession.getUserVipLevel();
                                                movieComment.movieId = movieId;
                                                movieComment.content = "";
                                                return movieComment;
                                            }

                                        }) :
                                repository.fetchMovieComment(new PageParams<>(params.extra.userId)),
                        repository.fetchShareLink(new PageParams<>(params.extra.movieId)),
                        repository.fetchRecordCount(new PageParams<>(params.extra.timeOrder)), new Func4<MovieWrap, MovieComment, String, RecordCountWrap, MovieCommentShareZipBean>() {
                            private MovieCommentShareZipBean combineShareData(MovieWrap wrap,
                                                                              MovieComment movieComment,
                                                                              String qrCode,
                                                                              RecordCountWrap recordCountWrap) {
                                // Only the movie inside the wrapper is kept; the bean's argument
                                // order differs from the zip order.
                                return new MovieCommentShareZipBean(wrap.movie, movieComment, recordCountWrap, qrCode);
                            }

                            @Override
                            public MovieCommentShareZipBean call(MovieWrap movieWrap, MovieComment movieComment, String qrcode, RecordCountWrap recordCountWrap) {
                                return combineShareData(movieWrap, movieComment, qrcode, recordCountWrap);
                            }

                        });
            }
        });
    }

    @Override
    public final PageParams<RecordCountQuery> createDataSource() {
        // Always forces a network load with a fresh cursor. The share type is mapped by
        // BitmapHelper before it goes into the query, together with the movie, comment and user
        // ids.
        return new PageParams<>(CachePolicy2.ForceNetWork, new RecordCountQuery(movieId, commentId, BitmapHelper.mapShareType(pageType), userId), new PageCursor());
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        // Adds the movie and comment ids to the base fragment's parameters under the keys shown.
        Map<String, Object> map = super.getAnalyticsParams();
        map.put("movie_id", movieId);
        map.put("commentId", commentId);
        return map;
    }

    /**
     * Returns the movie id read in onCreate.
     */
    public final long initChannelItems() {
        return movieId;
    }

    /**
     * Returns the user id read in onCreate.
     */
    public final long renderChannels() {
        return userId;
    }

    /**
     * Returns the comment id read in onCreate.
     */
    public final long logPageView() {
        return commentId;
    }

    //获取评论数据
    public final MovieComment getCommentValue() {
        // Null until bindComment has run with a non-null comment.
        return comment;
    }

    public final int getShareType() {
        // Returns the share_type argument read in onCreate.
        return pageType;
    }

    /**
     * Exactly one bar is visible, chosen by rating. Rating ≤1 gives green (score 2 → 1.0), ≤4
     * gives yellow (score 8 → 4.0), and higher gives red (score 9 → 4.5).
     */
    private void setRatingBars(RatingBar starGreen, RatingBar starRed, RatingBar starYellow, float rating) {
        if (rating <= 1) {
            starGreen.setVisibility(View.VISIBLE);
            starRed.setVisibility(View.GONE);
            starYellow.setVisibility(View.GONE);
            starGreen.setRating(rating);
        } else if (rating <= 4) {
            starYellow.setVisibility(View.VISIBLE);
            starGreen.setVisibility(View.GONE);
            starRed.setVisibility(View.GONE);
            starYellow.setRating(rating);
        } else {
            starRed.setVisibility(View.VISIBLE);
            starGreen.setVisibility(View.GONE);
            starYellow.setVisibility(View.GONE);
            starRed.setRating(rating);
        }
    }

    /**
     * Scores 1 to 10 each pick their own drawable; bindComment calls this only when the score is
     * positive.
     */
    private void setScoreImage(ImageView imageView, int score) {
        int resId = -1;
        switch (score) {
            case 1:
                resId = R.drawable.drarevel_sc_ic_share_score1;
                break;
            case 2:
                resId = R.drawable.drarevel_sc_ic_share_score2;
                break;
            case 3:
                resId = R.drawable.drarevel_sc_ic_share_score3;
                break;
            case 4:
                resId = R.drawable.drarevel_sc_ic_share_score4;
                break;
            case 5:
                resId = R.drawable.drarevel_sc_ic_share_score5;
                break;
            case 6:
                resId = R.drawable.drarevel_sc_ic_share_score6;
                break;
            case 7:
                resId = R.drawable.drarevel_sc_ic_share_score7;
                break;
            case 8:
                resId = R.drawable.drarevel_sc_ic_share_score8;
                break;
            case 9:
                resId = R.drawable.drarevel_sc_ic_share_score9;
                break;
            case 10:
                resId = R.drawable.drarevel_sc_ic_share_score10;
                break;
        }
        imageView.setImageResource(resId);
    }

}
