/*
 * Builds a share card for a topic, in one of two modes chosen by topicShareType: mode 1 shows a
 * single comment and any other value shows a short list of discussions. newInstance packs the ids
 * into arguments and onCreate reads them back into fields. createDataSource builds the request,
 * including a URL-encoded mini-program path for the QR code. createViewModel zips four repository
 * calls into one TopicShareZipModel. setupCardLayout then renders that model, in order, into the
 * header view: movie, vote, discussion list, footer background and QR code. Every method first
 * asks PatchProxy for a redirect and, when one exists, returns its result instead of running the
 * body.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.TopicDiscussion;
import com.drarevel.android.data.sharecard.bean.TopicDiscussionList;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.CornerTransformation;
import com.drarevel.android.presentation.sharecard.utils.ImageEffectTransformation;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUserWishProvider;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.widgets.VotePartGroupShareView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

/**
 * 话题详情分享卡片
 */
public class TopicShareFragment extends ShareCardFragment<ShareCardRepository.TopicRequest, TopicShareZipModel> {
    /**
     * Shared redirect table passed to every PatchProxy.isSupport and accessDispatch call below;
     * the numeric last argument differs per method and selects which method is being redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "topic_id" argument in onCreate; stays 0 when no arguments were set.
     */
    public long topicId;
    /**
     * Only meaningful when topicShareType is 1, because newInstance stores "ugcType" only in that
     * case and onCreate otherwise reads the default 0.
     */
    public int ugcType;
    /**
     * 分享类型
     */
    public int topicShareType;

    /**
     * shareType 1 also stores commentId and ugcType. For any other value those two keys are left
     * out, so onCreate later reads 0 for both.
     */
    public static TopicShareFragment newInstance(long movieId, int shareType, long commentId, int ugcType, long topicId) {
        if (PatchProxy.isSupport(new Object[]{movieId, shareType, commentId, ugcType, topicId}, null, changeQuickRedirect, 8860310)) {
            return (TopicShareFragment) PatchProxy.accessDispatch(new Object[]{movieId, shareType, commentId, ugcType, topicId}, null, changeQuickRedirect, 8860310);
        }
        TopicShareFragment fragment = new TopicShareFragment();
        Bundle args = new Bundle();
        args.putLong("movie_id", movieId);
        args.putInt("topicShareType", shareType);
        args.putLong("topic_id", topicId);
        if (shareType == 1) {//评论页
            args.putLong("comment_id", commentId);
            args.putInt("ugcType", ugcType);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the ids from the arguments into fields; movieId and commentId are inherited fields.
     * With no arguments it returns right after super.onCreate, leaving every id at its default,
     * which the later request building then uses as is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6893438)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6893438);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        movieId = bundle.getLong("movie_id", 0L);
        topicShareType = getArguments().getInt("topicShareType", 0);
        topicId = bundle.getLong("topic_id", 0);
        commentId = bundle.getLong("comment_id", 0);
        ugcType = getArguments().getInt("ugcType", 0);
    }

    /**
     * Inflates the topic card layout directly into parent with attachToRoot true, so the ids
     * looked up later through headerView must exist in this layout.
     */
    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, 1986147)) {
            PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, 1986147);
            return;
        }
        inflater.inflate(R.layout.drarevel_sc_share_topic_discussion, parent, true);
    }

    /**
     * Wraps a use case in a SimpleViewModel. The use case fetches the QR code, movie and topic
     * detail, plus either one comment or a discussion list, depending on topicShareType at the
     * time the observable is created.
     */
    @Override
    public final ViewModel<ShareCardRepository.TopicRequest, TopicShareZipModel> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6941656)) {
            return (ViewModel<ShareCardRepository.TopicRequest, TopicShareZipModel>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6941656);
        }
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        UseCase<ShareCardRepository.TopicRequest, TopicShareZipModel> useCase = new UseCase<ShareCardRepository.TopicRequest, TopicShareZipModel>() {

            @Override
            public final Observable<TopicShareZipModel> createObservable(PageParams<ShareCardRepository.TopicRequest> source) {
                Observable moveWechatQrCodeObservable = repository.fetchTopicQrCode(new PageParams<>(source.extra.qrCodeRequest));
                Observable<MovieWrap> movieObservable = repository.fetchMovieWrap(new PageParams<Long>(source.extra.topicId));
                Observable topicDetailObservable = repository.fetchTopicDetail(source);
                // Observable.zip emits only after each of the four sources has produced an item;
                // an error from any one of them ends the combined stream with that error, so no
                // partial model is built.
                if (topicShareType == 1) {//评论页
                    Observable<TopicDiscussion> commentObservable = repository.fetchTopicDiscussion(new PageParams<>(new ShareCardRepository.TopicDiscussionQuery(commentId, topicId, ugcType)));
                    return Observable.zip(
                            moveWechatQrCodeObservable,
                            movieObservable,
                            topicDetailObservable,
                            commentObservable,
                            new Func4<String, MovieWrap, TopicShareZipModel.TopicDetailBean, TopicDiscussion, TopicShareZipModel>() {
                                @Override
                                public TopicShareZipModel call(String s, MovieWrap movieWrap, TopicShareZipModel.TopicDetailBean details, TopicDiscussion comment) {

                                    TopicShareZipModel model = new TopicShareZipModel();
                                    model.topicWechatQrcode = s;
                                    model.movie = movieWrap.movie;
                                    model.topicDetailBean = details;
                                    model.comment = comment;
                                    return model;
                                }
                            }
                    );
                } else {//话题页
                    Observable<TopicDiscussionList> topicDiscussionObservable = repository.fetchTopicDiscussionList(source);
                    return Observable.zip(
                            moveWechatQrCodeObservable,
                            movieObservable,
                            topicDetailObservable,
                            topicDiscussionObservable,
                            new Func4<String, MovieWrap, TopicShareZipModel.TopicDetailBean, TopicDiscussionList, TopicShareZipModel>() {
                                @Override
                                public TopicShareZipModel call(String s, MovieWrap movieWrap, TopicShareZipModel.TopicDetailBean details, TopicDiscussionList list) {

                                    TopicShareZipModel model = new TopicShareZipModel();
                                    model.topicWechatQrcode = s;
                                    model.movie = movieWrap.movie;
                                    model.topicDetailBean = details;
                                    model.movieTopicList = new ArrayList<>();
                                    if (list.myComment != null) {
                                        model.movieTopicList.add(list.myComment);
                                    }
                                    if (!CollectionUtils2.isEmpty(list.hotComments)) {
                                        model.movieTopicList.addAll(list.hotComments);
                                    }
                                    return model;
                                }
                            }
                    );
                }
            }
        };
        return new SimpleViewModel<>(useCase);
    }

    /**
     * Builds the single request the view model loads, including the QR code request whose path is
     * encoded as a redirect parameter.
     */
    @Override
    public final PageParams<ShareCardRepository.TopicRequest> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7382988)) {
            return (PageParams<ShareCardRepository.TopicRequest>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7382988);
        }
        // A topicId of 0 becomes an empty string rather than "0". commentId and ugcType stay empty
        // unless in comment mode; for movieId 42, topicId 7 and mode 2 the inner query is
        // movieId=42&topicId=7&commentId=&ugcType=.
        String _topicId = topicId == 0 ? "" : String.valueOf(topicId);
        String _commentId = "";
        if (topicShareType == 1) {
            _commentId = String.valueOf(commentId);
        }
        String _ugcType = "";
        if (topicShareType == 1) {
            _ugcType = String.valueOf(ugcType);
        }
        // The whole inner path with its own query string is URL-encoded so that its '?', '&' and
        // '=' characters stay part of the redirect value instead of splitting the outer query.
        String path = "/pages/movie/index?redirect=" + URLEncoder.encode("/pages/commentsub/topic?movieId=" + movieId + "&topicId=" + _topicId + "&commentId=" + _commentId + "&ugcType=" + _ugcType);
        TopicQrCodeRequest qrCodeRequest = new TopicQrCodeRequest("YOUR_WECHAT_APP_ID", "话题详情页分享图", path, "B");
        ShareCardRepository.TopicRequest topicRequest = new ShareCardRepository.TopicRequest();
        topicRequest.topicId = movieId;
        topicRequest.cursor = userId;
        topicRequest.userId = topicId;
        topicRequest.loadMore = false;
        topicRequest.qrCodeRequest = qrCodeRequest;
        if (topicShareType == 1) {
            topicRequest.offset = commentId;
            topicRequest.limit = ugcType;
        }
        PageParams<ShareCardRepository.TopicRequest> pageParams = new PageParams<>(topicRequest);
        // CachePolicy2.ForceNetWork is passed as the scheduling policy for this request.
        pageParams.setSchedulers(CachePolicy2.ForceNetWork);
        return pageParams;
    }

    /**
     * Subscribes to the view model's data for the fragment's lifecycle and renders each emitted
     * model. renderVote must run before renderTopicList because both depend on whether the topic
     * has a vote, and the list limit is chosen from it.
     */
    @Override
    public final void setupCardLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12432223)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12432223);
            return;
        }
        this.viewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(RxObservers.ofNext(new Action1<TopicShareZipModel>() {
                    @Override
                    public void call(TopicShareZipModel topicShareZipModel) {
                        handleModel(topicShareZipModel);
                    }

                    private void handleModel(TopicShareZipModel model) {
                        renderMovie(model.movie);
                        renderVote(model.topicDetailBean);
                        // In list mode a list of more than three items is cut to its first four.
                        // The extra item leaves room for one duplicate, since renderTopicList
                        // stops after at most three distinct items.
                        if (topicShareType == 2 && !CollectionUtils2.isEmpty(model.movieTopicList) && model.movieTopicList.size() > 3) {
                            model.movieTopicList = model.movieTopicList.subList(0, 4);
                        }
                        renderTopicList(model);
                        renderFooterBackground(model.topicDetailBean.moviePhoto);
                        renderQrCode(model.topicWechatQrcode, model.topicDetailBean.count);
                    }
                }));
    }

    /**
     * The share description is always empty for this card.
     */
    @Override
    public final String getShareDescription(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, 7397932)) {
            return (String) PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, 7397932);
        }
        return "";
    }

    /**
     * Formats movieId into the share link string with %d; topicId and commentId are not part of
     * it.
     */
    @Override
    public final String getShareTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2161978)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2161978);
        }
        return String.format("http://movies.example/s/movie/%d?share=Android", movieId);
    }

    /**
     * Extends the base analytics map with movie and topic ids. commentId is added only when
     * positive, so list-mode shares, whose commentId is read as 0 unless given, carry no comment
     * key.
     */
    @Override
    public final Map<String, Object> getAnalyticsParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15897399)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15897399);
        }
        Map<String, Object> params = super.getAnalyticsParams();
        params.put("movie_id", movieId);
        params.put("topic_id", topicId);
        if (commentId > 0) {
            params.put("commentId", commentId);
        }
        return params;
    }

    /**
     * 渲染电影信息
     */
    private void renderMovie(MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 13282122)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 13282122);
            return;
        }
        // Returns quietly when either the movie or the header view is missing, leaving the header
        // as inflated.
        if (movie == null || headerView == null) {
            return;
        }
        // The poster is requested resized to 54 by 74. The same drawable serves as placeholder and
        // error image, so a failed load looks the same as a pending one.
        if (!TextUtils.isEmpty(movie.getImg())) {
            ImageView imgMovie = (ImageView) headerView.findView(R.id.img_movie);
            imageLoader.loadWithPlaceHoderAndError(imgMovie, ImageUrlUtils.getResizedUrl(movie.getImg(), 54, 74), R.drawable.drarevel_sc_bg_temp_no_movie, R.drawable.drarevel_sc_bg_temp_no_movie);
        }
        // Falls back to the English name only when the local name is null or empty; the fallback
        // itself may also be empty.
        String movieNm = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        String pubDesc = movie.getPubDesc();
        headerView.setTextOf(R.id.text_movie_name, movieNm);
        headerView.setTextOf(R.id.text_movie_time, pubDesc);
        renderScore(movie, (TextView) headerView.findView(R.id.text_movie_type), (TextView) headerView.findView(R.id.text_movie_score), getContext());
    }

    /**
     * Fills two text views in one of three ways. A positive score shows the label and the score. A
     * wish count of at least 50 shows the count and a label. Otherwise the score view is hidden
     * and the category text is shown, limited to three parts.
     */
    private void renderScore(MovieFake movieBean, TextView tvMovieType, TextView tvMovieScore, Context context) {
        if (PatchProxy.isSupport(new Object[]{movieBean, tvMovieType, tvMovieScore, context}, this, changeQuickRedirect, 16632946)) {
            PatchProxy.accessDispatch(new Object[]{movieBean, tvMovieType, tvMovieScore, context}, this, changeQuickRedirect, 16632946);
            return;
        }
        if (movieBean.getScore() > 0) {
            tvMovieType.setTextSize(13);
            tvMovieType.setTextColor(Color.parseColor("#666666"));
            tvMovieType.setText("星幕评分");
            tvMovieScore.setVisibility(View.VISIBLE);
            tvMovieScore.setTextColor(Color.parseColor("#FAAF00"));
            tvMovieScore.setTextSize(16);
            tvMovieScore.setText(String.valueOf(movieBean.getScore()));
        } else if (getWishCount(movieBean.getId(), movieBean.getWishNum(), context) >= 50) {
            tvMovieType.setTextSize(16);
            tvMovieType.setTextColor(Color.parseColor("#FAAF00"));
            tvMovieType.setText(String.valueOf(getWishCount(movieBean.getId(), movieBean.getWishNum(), context)));
            tvMovieScore.setVisibility(View.VISIBLE);
            tvMovieScore.setTextColor(Color.parseColor("#666666"));
            tvMovieScore.setTextSize(13);
            tvMovieScore.setText("人想看");
        } else {
            tvMovieScore.setVisibility(View.GONE);
            tvMovieType.setTextSize(13);
            tvMovieType.setTextColor(Color.parseColor("#666666"));
            if (!TextUtils.isEmpty(movieBean.getCat())) {
                // Categories are comma separated. Up to three are joined with '/', and more are
                // cut to the first three, so "a,b,c,d" becomes "a/b/c" and "a,b" becomes "a/b".
                String[] types = movieBean.getCat().split(",");
                if (types.length <= 3) {
                    tvMovieType.setText(movieBean.getCat().replace(",", "/"));
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 3; i++) {
                        builder.append(i == 2 ? types[2] : types[i] + "/");
                    }
                    tvMovieType.setText(builder.toString());
                }
            } else {
                //防止空指针
                tvMovieType.setText("");
            }
        }
    }

    /**
     * Adds one to the server wish count when the wish provider, loaded through
     * ServiceLoaderFacade, reports that the current user has wished for the movie. This makes the
     * displayed count include the user's own wish.
     */
    private static int getWishCount(long movieId, int wishCount, Context context) {
        if (PatchProxy.isSupport(new Object[]{movieId, wishCount, context}, null, changeQuickRedirect, 156345)) {
            return (int) PatchProxy.accessDispatch(new Object[]{movieId, wishCount, context}, null, changeQuickRedirect, 156345);
        }
        ShareCardUserWishProvider userWishProvider = ServiceLoaderFacade.load(context.getApplicationContext(), ShareCardUserWishProvider.class);
        if (userWishProvider.isWished(movieId)) {
            return wishCount + 1;
        }
        return wishCount;
    }

    /**
     * 渲染投票
     */
    private void renderVote(TopicShareZipModel.TopicDetailBean detailBean) {
        if (PatchProxy.isSupport(new Object[]{detailBean}, this, changeQuickRedirect, 15462407)) {
            PatchProxy.accessDispatch(new Object[]{detailBean}, this, changeQuickRedirect, 15462407);
            return;
        }
        // The spacer and the vote view are shown together only when a vote exists; otherwise both
        // are gone, so no empty gap remains above the list.
        final VotePartGroupShareView vpgsv = (VotePartGroupShareView) headerView.findView(R.id.vpgsv);
        if (detailBean != null && detailBean.vote != null) {
            headerView.findView(R.id.vote_space).setVisibility(View.VISIBLE);
            vpgsv.setVisibility(View.VISIBLE);
        } else {
            headerView.findView(R.id.vote_space).setVisibility(View.GONE);
            vpgsv.setVisibility(View.GONE);
        }

        // bindVoteInfo is called whenever detailBean exists, even when its vote is null and the
        // view is hidden.
        if (detailBean != null) {
            vpgsv.bindVoteInfo(detailBean.vote);
        }
    }

    /**
     * 渲染话题列表
     */
    private void renderTopicList(TopicShareZipModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 12197572)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 12197572);
            return;
        }
        // Returns before touching the container when the model or header view is missing, so the
        // list keeps whatever it held.
        if (model == null) {
            return;
        }
        if (headerView == null) {
            return;
        }

        renderTopHeader(model.topicDetailBean);

        int offset = 0;
        LinearLayout contentLayout = (LinearLayout) headerView.findView(R.id.content_container);
        // Clearing the container first means a second emission of the model replaces the items
        // instead of appending to them.
        contentLayout.removeAllViews();
        if (topicShareType == 1) {//评论页
            addDiscussionItem(model.comment, contentLayout);
        } else {
            // Seen keys pair the discussion id with its ugcType, so equal ids of different types
            // both render. offset is raised for each item and lowered again for a repeat, so it
            // counts rendered items only.
            Set<Pair<Long, Integer>> ids = new HashSet<>();
            for (TopicDiscussion item : model.movieTopicList) {
                offset++;
                if (ids.contains(new Pair<>(item.id, item.ugcType))) {
                    offset--;
                    continue;
                }
                ids.add(new Pair<>(item.id, item.ugcType));
                addDiscussionItem(item, contentLayout);
                // The limit is 2 when the topic has a vote and 3 otherwise. For example, with a
                // vote and items A, A, B, the second A is skipped, B brings offset to 2, and the
                // loop stops after A and B.
                if (offset >= ((model.topicDetailBean != null && model.topicDetailBean.vote != null) ? 2 : 3)) {
                    break;
                }
            }
        }
    }

    /**
     * Draws the top banner: a vertical gradient shadow over the topic image, then the title and
     * the formatted view count.
     */
    private void renderTopHeader(TopicShareZipModel.TopicDetailBean topic) {
        if (PatchProxy.isSupport(new Object[]{topic}, this, changeQuickRedirect, 13717934)) {
            PatchProxy.accessDispatch(new Object[]{topic}, this, changeQuickRedirect, 13717934);
            return;
        }
        final ImageView topImage = (ImageView) headerView.findView(R.id.img_top);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Four colour stops are spread evenly from top to bottom of the shadow overlay.
        gradientDrawable.setColors(new int[]{
                Color.parseColor("#cc000000"),
                Color.parseColor("#66000000"),
                Color.parseColor("#33000000"),
                Color.parseColor("#80000000"),
        });
        // Corner radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
        // the two top corners get 16dp, matching the top-only corner transformation of the image
        // below.
        gradientDrawable.setCornerRadii(new float[]{
                DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16),
                DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16),
                0, 0, 0, 0
        });
        headerView.findView(R.id.img_top_shadow).setBackground(gradientDrawable);

        // An empty photo URL uses the default banner drawable directly; a load error later falls
        // back to the same drawable.
        if (TextUtils.isEmpty(topic.moviePhoto)) {
            topImage.setImageResource(R.drawable.drarevel_sc_topic_share_default_bg);
        } else {
            final CornerTransformation cornerTransformation = new CornerTransformation(getContext(), DimensionUtils.dpToPx(16), 0, CornerTransformation.Position.TOP);
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(topic.moviePhoto, 345, 174), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The loaded bitmap is scaled to the screen width minus 20dp on each side,
                    // compressed to PNG and loaded again to apply the rounded top corners. At
                    // density 3 on a 1080px screen the target width is 1080 - 120 = 960px.
                    com.bumptech.glide.Glide
                            .with(getContext())
                            .load(shareCardHelper.compressToPng(shareCardHelper.scaleBitmap(bitmap, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20) * 2)))
                            .asBitmap()
                            .dontAnimate()
                            .transform(cornerTransformation)
                            .into(topImage);
                }

                @Override
                public void onError(Exception e) {
                    topImage.setImageResource(R.drawable.drarevel_sc_topic_share_default_bg);
                }
            });
        }

        headerView.setTextOf(R.id.text_title, topic.topicName);
        // The view count is shortened by ShareCardUtils.formatLargeCount before it is inserted
        // into the placeholder string.
        String scanText = ShareCardUtils.formatLargeCount(topic.viewcount);
        headerView.setTextOf(R.id.text_scan_number, getString(R.string.drarevel_sc_scan_num_placeholder, scanText));
    }

    /**
     * Inflates one discussion row, fills avatar, name, level, label, vote, counts and the
     * own-comment marker, and appends it to parent with a 12dp top margin. Content lines depend on
     * the mode: unlimited in comment mode, two with an end ellipsis in list mode.
     */
    private void addDiscussionItem(TopicDiscussion item, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{item, parent}, this, changeQuickRedirect, 9896627)) {
            PatchProxy.accessDispatch(new Object[]{item, parent}, this, changeQuickRedirect, 9896627);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.drarevel_sc_share_topic_discussion_item, parent, false);
        //头像
        AvatarView imgAvatar = view.findViewById(R.id.img_avatar);
        imgAvatar.setAvatarUrl(item.avatarUrl);
        //昵称
        AppCompatTextView textName = view.findViewById(R.id.text_name);
        textName.setText(item.nick);
        //等级
        ImageView imgLevel = view.findViewById(R.id.img_level);
        AuthorLevelBinder.bind(imgLevel, item.userLevel);
        //imax标记
        ImageView imaxLabel = view.findViewById(R.id.iv_topic_label);
        // The label is shown only when the item is flagged and extInfo supplies a non-empty URL. A
        // later load failure hides it again from the listener.
        if (item.imax && item.extInfo != null && !TextUtils.isEmpty(item.extInfo.imaxUrl)) {
            imaxLabel.setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(imaxLabel, ImageUrlUtils.getResizedUrl(item.extInfo.imaxUrl, 49, 13), new RequestOptions.Builder()
                    .enableMemoryCache()
                    .listener(new RequestListener() {
                        @Override
                        public void onException(Exception exception, Object o, boolean b) {
                            if (imaxLabel != null) {
                                imaxLabel.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onResourceReady(Object o, Object o2, boolean b, boolean b2) {

                        }
                    })
                    .build());
        } else {
            imaxLabel.setVisibility(View.GONE);
        }
        //投票
        LinearLayout ll_vote = view.findViewById(R.id.ll_vote);
        // The vote row needs vote info, the showVote flag and at least one option; otherwise it is
        // gone.
        if (item.commentVoteInfo != null && item.showVote && !CollectionUtils2.isEmpty(item.commentVoteInfo.voteOptions)) {
            ll_vote.setVisibility(View.VISIBLE);
            ImageView iv_vote = view.findViewById(R.id.iv_vote);
            TextView tv_my_vote = view.findViewById(R.id.tv_my_vote);
            TextView tv_vote_info = view.findViewById(R.id.tv_vote_info);
            int colorRes = R.color.drarevel_sc_ff333333;
            // The default colour applies unless the vote is type 1 with exactly two options. There
            // the colour follows whether the first option is the one voted: f03d37 if so, 3b9fe6
            // if not.
            if (item.commentVoteInfo.type == 1 && item.commentVoteInfo.voteOptions.size() == 2) {
                if (item.commentVoteInfo.voteOptions.get(0).voted) {
                    colorRes = R.color.drarevel_sc_f03d37;
                } else {
                    colorRes = R.color.drarevel_sc_3b9fe6;
                }
            }
            iv_vote.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
            tv_my_vote.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            String voteContent = "";
            // Shows the content of the first voted option and stops there; if none is voted the
            // text stays empty.
            for (TopicDiscussion.VoteOption voteOption : item.commentVoteInfo.voteOptions) {
                if (voteOption.voted) {
                    voteContent = voteOption.content;
                    break;
                }
            }
            tv_vote_info.setText(voteContent);
        } else {
            ll_vote.setVisibility(View.GONE);
        }
        //点赞
        AppCompatTextView tvPraiseAmount = view.findViewById(R.id.text_praise_amount);
        // Counts of zero or less make the view invisible rather than gone, so the row layout keeps
        // its spacing.
        renderCount(item.upCount, tvPraiseAmount);

        //评论
        AppCompatTextView tvCommentAmount = view.findViewById(R.id.text_comment_amount);
        renderCount(item.replyCount, tvCommentAmount);

        // Marks the row as the viewer's own when the logged-in user id equals the item's userId.
        boolean isMe = loginSession.getUserId() == item.userId;
        view.findViewById(R.id.icon_mine).setVisibility(isMe ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimensionUtils.dpToPx(12);
        parent.addView(view, lp);

        //话题列表内容
        AppCompatTextView tvCommentContent = view.findViewById(R.id.text_comment_content);

        if (topicShareType == 1) {//评论页
            tvCommentContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
            tvCommentContent.setMaxLines(2);
        }
        tvCommentContent.setText(item.content);
    }

    /**
     * 数字显示
     */
    private void renderCount(int number, TextView amountView) {
        // Hides the view but keeps its space for non-positive numbers; positive numbers are
        // shortened by ShareCardUtils.formatCountWithW before display.
        if (PatchProxy.isSupport(new Object[]{number, amountView}, this, changeQuickRedirect, 4022271)) {
            PatchProxy.accessDispatch(new Object[]{number, amountView}, this, changeQuickRedirect, 4022271);
            return;
        }
        if (amountView == null) {
            return;
        }
        if (number <= 0) {
            amountView.setVisibility(View.INVISIBLE);
            return;
        }
        amountView.setVisibility(View.VISIBLE);
        String amountText = ShareCardUtils.formatCountWithW(number);
        amountView.setText(amountText);
    }

    /**
     * @param imgUrl 背景大图的Url
     */
    private void renderFooterBackground(String imgUrl) {
        if (PatchProxy.isSupport(new Object[]{imgUrl}, this, changeQuickRedirect, 11744277)) {
            PatchProxy.accessDispatch(new Object[]{imgUrl}, this, changeQuickRedirect, 11744277);
            return;
        }

        // The footer description is made invisible, keeping its space, and the content gets a 25dp
        // bottom padding before any background is chosen.
        headerView.setViewVisibility(R.id.tv_share_page_footer_desc, View.INVISIBLE);

        headerView.findView(R.id.rl_content).setPadding(0, 0, 0, DimensionUtils.dpToPx(25));
        // An empty URL or a load error paints a solid colour on the scroll view. A null bitmap
        // sets a colour on rl_content instead.
        if (TextUtils.isEmpty(imgUrl)) {
            headerView.findView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
            return;
        }
        //加载大图
        imageLoader.advanceLoad(null, ImageUrlUtils.getResizedUrl(imgUrl, 310), new RequestOptions.Builder()
                .enableMemoryCache()
                .transformation(new ImageEffectTransformation.Builder(getContext().getApplicationContext()).build())
                .bitmapCallback(new BitmapCallback() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        if (bitmap != null) {
                            // The bitmap is tinted with 0x80000000. The tinted bitmap is stored in
                            // bitmapCache under "card_bitmap_key" and also used as the content
                            // background.
                            Drawable srcBitmap = BitmapUtils.tintDrawable(bitmap, 0x80000000);
                            bitmapCache.put("card_bitmap_key", ((BitmapDrawable) srcBitmap).getBitmap());
                            headerView.findView(R.id.rl_content).setBackground(srcBitmap);
                        } else {
                            headerView.findView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        headerView.findView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
                    }
                })
                .build());
    }

    /**
     * 渲染二维码部分
     *
     * @param topicWechatQrcode 二维码链接
     */
    private void renderQrCode(String topicWechatQrcode, int list) {
        // Sets up the QR block: a 25dp top margin, background and title. In list mode only, it
        // adds a line that highlights the discussion count given as list, then loads the QR image.
        if (PatchProxy.isSupport(new Object[]{topicWechatQrcode, list}, this, changeQuickRedirect, 5761710)) {
            PatchProxy.accessDispatch(new Object[]{topicWechatQrcode, list}, this, changeQuickRedirect, 5761710);
            return;
        }
        final View llQrcode = headerView.findView(R.id.ll_qrcode);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llQrcode.getLayoutParams();
        lp.topMargin = DimensionUtils.dpToPx(25);
        headerView.findView(R.id.ll_qrcode).setLayoutParams(lp);
        headerView.setBackgroundResource2(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shape_rad_4dp_26ffffff_bg);
        headerView.setTextOf(R.id.tv_qrcode_title, "星幕热议分享");
        if (topicShareType == 2) {
            TextView tvQrCode = (TextView) headerView.findView(R.id.tv_qrcode_content);
            String content = ShareCardUtils.formatCountWithW(list);
            // The count text is used only when formatting gives a non-empty string and list is
            // positive; otherwise the empty placeholder string is shown instead.
            if (!TextUtils.isEmpty(content) && list > 0) {
                String contentSpan = getString(R.string.drarevel_sc_content_more_placeholder, content);
                SpannableString spannableString = new SpannableString(contentSpan);
                // Colours content.length() characters starting at index 6 of the formatted string,
                // so the placeholder text must put the count at that position.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FAAF00")), 6, 6 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvQrCode.setText(spannableString);
            } else {
                tvQrCode.setText(R.string.drarevel_sc_content_empty_placeholder);
            }
        }
        // The same drawable is both placeholder and error image for the QR code, so a failed or
        // null URL shows that icon.
        imageLoader.loadWithPlaceHoderAndError((ImageView) headerView.findView(R.id.iv_qrcode),
                topicWechatQrcode, R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }
}
