/*
 * Builds the content of a share card for a topic. The card shows either one comment
 * (topicShareType 1) or a short list of discussions (any other type; the list is trimmed only for
 * type 2), with the movie, the topic header, an optional vote, a blurred background and a QR code.
 * newInstance packs the ids into arguments, and onCreate copies them into fields. initParams turns
 * those fields into a TopicRequest. createViewModel zips four repository calls into one
 * TopicShareZipModel. getContentData subscribes to that model and fills the views in a fixed
 * order. topicShareType, commentId, ugcType, topicId and productionId are read by almost every
 * method, so they must be set in onCreate before anything else runs.
 */
package com.drarevel.android.presentation.sharecard.impl;

import android.text.Spanned;
import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.TopicDiscussion;
import com.drarevel.android.data.sharecard.bean.TopicDiscussionList;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.android.data.sharecard.bean.TopicShareZipModel.TopicDetailBean;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.domain.repository.ShareCardRepository.TopicDiscussionQuery;
import com.drarevel.android.domain.repository.ShareCardRepository.TopicRequest;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.utils.CornerTransformation;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUserWishProvider;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.utils.blur.BlurTransformer;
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

import rx.functions.Action1;
import rx.functions.Func4;

public class MYShareTopicCommentFragment extends ShareCardHeaderFooterFragment<TopicRequest, TopicShareZipModel> {
    /**
     * Guard field for PatchProxy. Every method below first asks PatchProxy.isSupport whether a
     * redirect exists for it. If one does, the call goes to PatchProxy.accessDispatch and that
     * result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the card layout. In this file, 1 means a single comment and 2 means the
     * hot-discussion list. Any other value takes the list path in createViewModel and
     * bindShareContent, but it skips the trimming in getContentData and the joined-count text in
     * bindQrCode.
     */
    public int topicShareType;
    /**
     * Sent as the first argument of the TopicQrCodeRequest built in initParams.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public long topicId;
    public int ugcType;

    /**
     * The comment id and ugcType are stored only when type is 1. For any other type, onCreate
     * reads their defaults of 0, so createShareUrl and getValLab treat the card as having no
     * comment.
     */
    public static MYShareTopicCommentFragment newInstance(long movieId, int type, long commentId, int ugcType, long topicId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), type, new Long(commentId), ugcType, new Long(topicId)}, null, changeQuickRedirect, true, "9ef38ed935a281c519c1184eb22fe699", 4611686018427387904L)) {
            return (MYShareTopicCommentFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), type, new Long(commentId), ugcType, new Long(topicId)}, null, changeQuickRedirect, true, "9ef38ed935a281c519c1184eb22fe699");
        }
        MYShareTopicCommentFragment fragment = new MYShareTopicCommentFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong("movie_id", movieId);
        bundle.putInt("topicShareType", type);
        bundle.putLong("topic_id", topicId);
        if (type == 1) {
            bundle.putLong("comment_id", commentId);
            bundle.putInt("ugcType", ugcType);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5a9e28b814024a7033b1566fd950e711", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5a9e28b814024a7033b1566fd950e711");
            return;
        }
        // If arguments are missing, the method returns early and every id field keeps its default
        // of 0. initParams then builds a query with an empty topicId part, and createShareUrl
        // builds the movie URL for id 0.
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.productionId = arguments.getLong("movie_id", 0L);
        this.topicShareType = getArguments().getInt("topicShareType", 0);
        this.topicId = arguments.getLong("topic_id", 0L);
        this.commentId = arguments.getLong("comment_id", 0L);
        this.ugcType = getArguments().getInt("ugcType", 0);
    }

    @Override
    public PageRequest<TopicRequest> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c238752c586734b5b29fb91e89a22c0e", 4611686018427387904L)) {
            return (PageRequest<TopicRequest>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c238752c586734b5b29fb91e89a22c0e");
        }
        // A topicId of 0 becomes an empty string instead of "0", so the topic parameter is left
        // blank in the redirect URL.
        final String fid = (this.topicId == 0) ? "" : String.valueOf(this.topicId);
        final String cmId = (this.topicShareType == 1) ? String.valueOf(this.commentId) : "";
        final String puType = (this.topicShareType == 1) ? String.valueOf(this.ugcType) : "";
        final String page = "/pages/movie/index";
        final String url = "/pages/commentsub/topic?movieId=" + this.productionId + "&topicId=" + fid + "&commentId=" + cmId + "&ugcType=" + puType;
        final String qrCodePath = page + "?redirect=" + URLEncoder.encode(url);
        // Passes the app id, a fixed escaped title, the path built above and the fixed string "B"
        // to the QR request. The repository receives this inside the TopicRequest as
        // qrCodeRequest.
        final TopicQrCodeRequest topicQrCodeRequest = new TopicQrCodeRequest(MYShareTopicCommentFragment.APP_ID, "\u8bdd\u9898\u8be6\u60c5\u9875\u5206\u4eab\u56fe", qrCodePath, "B");
        final TopicRequest repoParams = new TopicRequest();
        // The request's fields are named as the repository reads them: topicId carries the
        // movie, cursor the user, userId the topic, offset the comment and limit its ugcType.
        repoParams.topicId = this.productionId;
        // userId is not declared in this class, so it comes from the base fragment.
        repoParams.cursor = this.userId;
        repoParams.userId = this.topicId;
        repoParams.loadMore = false;
        repoParams.qrCodeRequest = topicQrCodeRequest;
        // The comment and its ugcType are set on the repository params only for a single-comment card.
        if (this.topicShareType == 1) {
            repoParams.offset = this.commentId;
            repoParams.limit = this.ugcType;
        }
        final PageRequest<TopicRequest> pageRequest = new PageRequest<TopicRequest>(repoParams);
        // ForceNetWork makes the view model request fresh data rather than a cached card.
        pageRequest.setCachePolicy(CachePolicy2.ForceNetWork);
        return pageRequest;
    }

    @Override
    public BaseViewModel2<TopicRequest, ?, TopicShareZipModel> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10e6029eb3da7d08790ddacda36a4428", 4611686018427387904L)) {
            return (BaseViewModel2<TopicRequest, ?, TopicShareZipModel>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10e6029eb3da7d08790ddacda36a4428");
        }
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(this.getContext());
        final UseCase<TopicRequest, TopicShareZipModel> qrCodeUseCase = new UseCase<TopicRequest, TopicShareZipModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public rx.Observable<TopicShareZipModel> createObservable(final PageParams<TopicRequest> pageRequest) {
                if (PatchProxy.isSupport(new Object[]{pageRequest}, this, changeQuickRedirect, false, "7a386103c337f0dc6377a9e070cee841", 4611686018427387904L)) {
                    return (rx.Observable<TopicShareZipModel>) PatchProxy.accessDispatch(new Object[]{pageRequest}, this, changeQuickRedirect, false, "7a386103c337f0dc6377a9e070cee841");
                }
                // The QR code fetch gets its own PageParams that wrap only the qrCodeRequest built
                // in initParams.
                final rx.Observable<String> getQrCodeObservable = repository.fetchTopicQrCode(new PageParams<>(pageRequest.extra.qrCodeRequest));
                // extra.topicId holds the movie id here, because initParams stored productionId in
                // that field.
                final rx.Observable<MovieWrap> getMovieObservable = repository.fetchMovieWrap(new PageParams<Long>(pageRequest.extra.topicId));
                final rx.Observable<TopicDetailBean> getTopicDetailObservable = repository.fetchTopicDetail(pageRequest);
                // For a single-comment card, the fourth source is that one discussion, looked up
                // by commentId, topicId and ugcType. The hot-discussion list is never fetched on
                // this path.
                if (MYShareTopicCommentFragment.this.topicShareType == 1) {
                    final TopicDiscussionQuery request = new TopicDiscussionQuery(MYShareTopicCommentFragment.this.commentId, MYShareTopicCommentFragment.this.topicId, MYShareTopicCommentFragment.this.ugcType);
                    final PageParams<TopicDiscussionQuery> pageRequest2 = new PageParams<TopicDiscussionQuery>(request);
                    final rx.Observable<TopicDiscussion> getTopicDetailCommentObservable = repository.fetchTopicDiscussion(pageRequest2);
                    return rx.Observable.zip(getQrCodeObservable, getMovieObservable, getTopicDetailObservable, getTopicDetailCommentObservable, new Func4<String, MovieWrap, TopicDetailBean, TopicDiscussion, TopicShareZipModel>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public TopicShareZipModel call(final String topicWechatQrcode, final MovieWrap movieWrap, final TopicDetailBean topicDetailBean, final TopicDiscussion comment) {
                            if (PatchProxy.isSupport(new Object[]{topicWechatQrcode, movieWrap, topicDetailBean, comment}, this, changeQuickRedirect, false, "95c7cb1131f7f8598525ef90c9d110b7", 4611686018427387904L)) {
                                return (TopicShareZipModel)PatchProxy.accessDispatch(new Object[]{topicWechatQrcode, movieWrap, topicDetailBean, comment}, this, changeQuickRedirect, false, "95c7cb1131f7f8598525ef90c9d110b7");
                            }
                            final TopicShareZipModel zipModel = new TopicShareZipModel();
                            zipModel.topicWechatQrcode = topicWechatQrcode;
                            // Only the movie inside the MovieWrap is kept. The rest of the wrap is
                            // dropped.
                            zipModel.movie = movieWrap.movie;
                            zipModel.topicDetailBean = topicDetailBean;
                            zipModel.comment = comment;
                            return zipModel;
                        }
                    });
                }
                // For a list card, the fourth source is the discussion list fetched with the same
                // page request as the topic detail.
                final rx.Observable<TopicDiscussionList> getTopicDetailHotCommentObservable = repository.fetchTopicDiscussionList(pageRequest);
                return rx.Observable.zip(getQrCodeObservable, getMovieObservable, getTopicDetailObservable, getTopicDetailHotCommentObservable, new Func4<String, MovieWrap, TopicDetailBean, TopicDiscussionList, TopicShareZipModel>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public TopicShareZipModel call(final String topicWechatQrcode, final MovieWrap movieWrap, final TopicDetailBean topicDetailBean, final TopicDiscussionList topicDiscussionList) {
                        if (PatchProxy.isSupport(new Object[]{topicWechatQrcode, movieWrap, topicDetailBean, topicDiscussionList}, this, changeQuickRedirect, false, "e468a4575ab4df62bf1e590b5c3dd7c5", 4611686018427387904L)) {
                            return (TopicShareZipModel)PatchProxy.accessDispatch(new Object[]{topicWechatQrcode, movieWrap, topicDetailBean, topicDiscussionList}, this, changeQuickRedirect, false, "e468a4575ab4df62bf1e590b5c3dd7c5");
                        }
                        final TopicShareZipModel zipModel = new TopicShareZipModel();
                        zipModel.topicWechatQrcode = topicWechatQrcode;
                        zipModel.movie = movieWrap.movie;
                        zipModel.topicDetailBean = topicDetailBean;
                        // The user's own comment is added first so that it leads the list. The hot
                        // comments follow it in server order. A missing or empty part adds
                        // nothing, so the list may end up empty but is never null.
                        zipModel.movieTopicList = new ArrayList<TopicDiscussion>();
                        if (topicDiscussionList.myComment != null) {
                            zipModel.movieTopicList.add(topicDiscussionList.myComment);
                        }
                        if (!CollectionUtils2.isEmpty(topicDiscussionList.hotComments)) {
                            zipModel.movieTopicList.addAll(topicDiscussionList.hotComments);
                        }
                        return zipModel;
                    }
                });
            }
        };
        return new SimpleViewModel<TopicRequest, TopicShareZipModel>(qrCodeUseCase);
    }

    @Override
    public String createShareUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9fdbd14274a2bd1abf26eb9f631f553b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9fdbd14274a2bd1abf26eb9f631f553b");
        }
        String url;
        if (this.commentId > 0L) {
            url = "http://m.movie.example/movie/%s/replies/%s?&share=Android";
            url = String.format(url, this.productionId, this.commentId);
        } else {
            url = "http://movie.example/s/movie/%d?share=Android";
            url = String.format(url, this.productionId);
        }
        return url;
    }

    @Override
    public void getContentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03abddb77910c733be18821c91c0c29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03abddb77910c733be18821c91c0c29d");
            return;
        }
        this.mBaseViewModel.observeData().compose(this.bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<TopicShareZipModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final TopicShareZipModel topicShareZipModel) {
                if (PatchProxy.isSupport(new Object[]{topicShareZipModel}, this, changeQuickRedirect, false, "eba98a4367199089ac0b678e145c4979", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{topicShareZipModel}, this, changeQuickRedirect, false, "eba98a4367199089ac0b678e145c4979");
                    return;
                }
                // Binding order matters here. The movie and vote are bound first, then the list is
                // trimmed, the content is bound, and finally the background and QR code.
                // moviePhoto from the topic detail serves as both the header image and the
                // background.
                MYShareTopicCommentFragment.this.bindMovie(topicShareZipModel.movie);
                MYShareTopicCommentFragment.this.showVote(topicShareZipModel.topicDetailBean);
                if (MYShareTopicCommentFragment.this.topicShareType == 2 && !CollectionUtils2.isEmpty(topicShareZipModel.movieTopicList)) {
                    // For a type 2 card with more than three discussions, only the first four are
                    // kept. For example, a list of 6 becomes 4. bindShareContent then shows at
                    // most three of them, or two when there is a vote, and skips duplicates.
                    if (topicShareZipModel.movieTopicList.size() > 3) {
                        topicShareZipModel.movieTopicList = topicShareZipModel.movieTopicList.subList(0, 4);
                    }
                }
                MYShareTopicCommentFragment.this.bindShareContent(topicShareZipModel);
                MYShareTopicCommentFragment.this.bindBackground(topicShareZipModel.topicDetailBean.moviePhoto);
                MYShareTopicCommentFragment.this.bindQrCode(topicShareZipModel.topicWechatQrcode, topicShareZipModel.topicDetailBean.count);
            }
        }));
    }

    @Override
    public void createContentView(final LayoutInflater inflater, final ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "b9a4b688e3ea58d9a7ead534d2eb1448", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "b9a4b688e3ea58d9a7ead534d2eb1448");
            return;
        }
        // The layout is attached directly to the container passed in by the base class, so the
        // inflated view itself is not kept.
        inflater.inflate(R.layout.drarevel_sc_share_topic_discussion, container, true);
    }

    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aec18d2d70da4e645c52ba9a27641ed4", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aec18d2d70da4e645c52ba9a27641ed4");
        }
        final Map<String, Object> map = super.getValLab();
        map.put("movie_id", this.productionId);
        map.put("topic_id", this.topicId);
        if (this.commentId > 0L) {
            map.put("commentId", this.commentId);
        }
        return map;
    }

    /**
     * Returns without changes if the movie or the binding is missing. The poster is loaded only
     * when there is an image URL, so a movie without one keeps whatever the layout shows.
     */
    private void bindMovie(final MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "bfe12998f811e519754a63ef2f1082c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "bfe12998f811e519754a63ef2f1082c1");
            return;
        }
        if (movie == null) {
            return;
        }
        if (this.binding == null) {
            return;
        }
        if (!TextUtils.isEmpty(movie.getImg())) {
            final ImageView imageView = (ImageView) this.binding.getView(R.id.img_movie);
            // The poster URL is resized to 54 by 74, and the same no-movie drawable is used both
            // as the placeholder and on error.
            this.imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrl(movie.getImg(), 54, 74), R.drawable.drarevel_sc_bg_temp_no_movie, R.drawable.drarevel_sc_bg_temp_no_movie);
        }
        // Falls back to the second name getter when the first name is empty. The result can still
        // be empty or null if both are missing.
        final String movieName = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        final String publish = movie.getPubDesc();
        this.binding.setText(R.id.text_movie_name, movieName);
        this.binding.setText(R.id.text_movie_time, publish);
        this.dealWithScore(movie, (TextView) this.binding.getView(R.id.text_movie_type), (TextView) this.binding.getView(R.id.text_movie_score), this.getContext());
    }

    /**
     * Chooses one of three displays for the two text views. A positive score shows the score.
     * Otherwise, a wish count of at least 50 shows that count. Otherwise, the score view is hidden
     * and the categories are shown. The first two cases swap the size and colour roles of the
     * views.
     */
    private void dealWithScore(final MovieFake movie, final TextView movieType, final TextView movieScore, final Context context) {
        if (PatchProxy.isSupport(new Object[]{movie, movieType, movieScore, context}, this, changeQuickRedirect, false, "bb89e6183fbd94cd464594b4dbb59af3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie, movieType, movieScore, context}, this, changeQuickRedirect, false, "bb89e6183fbd94cd464594b4dbb59af3");
            return;
        }
        if (movie.getScore() > 0.0) {
            movieType.setTextSize(13.0f);
            movieType.setTextColor(Color.parseColor("#666666"));
            movieType.setText("\u5f71\u8ff7\u8bc4\u5206");
            movieScore.setVisibility(View.VISIBLE);
            movieScore.setTextColor(Color.parseColor("#FAAF00"));
            movieScore.setTextSize(16.0f);
            movieScore.setText(String.valueOf(movie.getScore()));
        } else if (showMovieWishCount(movie.getId(), movie.getWishNum(), context) >= 50) {
            movieType.setTextSize(16.0f);
            movieType.setTextColor(Color.parseColor("#FAAF00"));
            movieType.setText(String.valueOf(showMovieWishCount(movie.getId(), movie.getWishNum(), context)));
            movieScore.setVisibility(View.VISIBLE);
            movieScore.setTextColor(Color.parseColor("#666666"));
            movieScore.setTextSize(13.0f);
            movieScore.setText("\u4eba\u60f3\u770b");
        } else {
            movieScore.setVisibility(View.GONE);
            movieType.setTextSize(13.0f);
            movieType.setTextColor(Color.parseColor("#666666"));
            if (!TextUtils.isEmpty(movie.getCat())) {
                // Categories are comma-separated. Up to three are shown with every comma replaced
                // by a slash. For example, "a,b,c,d" takes the else branch and becomes "a/b/c".
                final String[] cats = movie.getCat().split(",");
                if (cats.length <= 3) {
                    movieType.setText(movie.getCat().replace(",", "/"));
                } else {
                    // only the first three categories are shown
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 3; ++i) {
                        sb.append((i == 2) ? cats[2] : (cats[i] + "/"));
                    }
                    movieType.setText(sb.toString());
                }
            } else {
                movieType.setText("");
            }
        }
    }

    /**
     * Adds one to the server's wish count when the locally loaded wish provider reports that this
     * user has wished the movie. This keeps the shown number consistent with the user's own
     * action.
     */
    private static int showMovieWishCount(final long movieId, final int oldCount, final Context context) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), oldCount, context}, null, changeQuickRedirect, true, "d5b72347dba4dcc7d7d59a41a12cec62", 4611686018427387904L)) {
            return (int)PatchProxy.accessDispatch(new Object[]{new Long(movieId), oldCount, context}, null, changeQuickRedirect, true, "d5b72347dba4dcc7d7d59a41a12cec62");
        }
        // The provider is loaded through ServiceLoaderFacade with the application context on every
        // call. No instance is cached in this class.
        final ShareCardUserWishProvider shareCardUserWishProvider = ServiceLoaderFacade.load(context.getApplicationContext(), ShareCardUserWishProvider.class);
        final boolean isWished = shareCardUserWishProvider.isWished(movieId);
        int newCount = oldCount;
        if (isWished) {
            newCount = oldCount + 1;
        }
        return newCount;
    }

    /**
     * Both the spacer and the vote view are shown only when the topic has a vote, and hidden
     * otherwise. When the bean exists, its vote is passed to the view even if it is null. Unlike
     * the other binders, this method does not check whether binding is null.
     */
    private void showVote(final TopicDetailBean vote) {
        if (PatchProxy.isSupport(new Object[]{vote}, this, changeQuickRedirect, false, "f37b1f9239e12c91188b180897d602f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{vote}, this, changeQuickRedirect, false, "f37b1f9239e12c91188b180897d602f6");
            return;
        }
        final VotePartGroupShareView votePartGroupShareView = (VotePartGroupShareView) this.binding.getView(R.id.vpgsv);
        if (vote != null && vote.vote != null) {
            this.binding.getView(R.id.vote_space).setVisibility(View.VISIBLE);
            votePartGroupShareView.setVisibility(View.VISIBLE);
        } else {
            this.binding.getView(R.id.vote_space).setVisibility(View.GONE);
            votePartGroupShareView.setVisibility(View.GONE);
        }
        if (vote != null) {
            votePartGroupShareView.bindVoteInfo(vote.vote);
        }
    }

    /**
     * Rebuilds the content container from scratch each time it is called. It first binds the
     * header, then either one comment (type 1) or the deduplicated discussion list.
     */
    private void bindShareContent(final TopicShareZipModel discussion) {
        if (PatchProxy.isSupport(new Object[]{discussion}, this, changeQuickRedirect, false, "d0fcc44cec07d4d76ae2001d92b1f043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{discussion}, this, changeQuickRedirect, false, "d0fcc44cec07d4d76ae2001d92b1f043");
            return;
        }
        if (discussion == null) {
            return;
        }
        if (this.binding == null) {
            return;
        }
        this.bindHeader(discussion.topicDetailBean);
        final LinearLayout contentLayout = (LinearLayout) this.binding.getView(R.id.content_container);
        // removeAllViews makes a repeated delivery from the view model replace the items rather
        // than append a second set.
        contentLayout.removeAllViews();
        if (this.topicShareType == 1) {
            this.bindTopicDiscussItem(discussion.comment, contentLayout);
            return;
        }
        int count = 0;
        // the same comment may appear both as my comment and as a hot comment; show it once
        final Set<Pair<Long, Integer>> set = new HashSet<Pair<Long, Integer>>();
        // count tracks how many distinct items have been added, because a duplicate decrements the
        // count again right away. For example, with my comment A, hot comments A, B, C and no
        // vote, A, B and C are shown and the loop stops at 3.
        for (final TopicDiscussion topicDetailComment : discussion.movieTopicList) {
            ++count;
            // Pair compares its two members with equals, so the generic types used here do not
            // affect the match. An item counts as a duplicate when both its id and its ugcType
            // match.
            if (set.contains(new Pair<Object, Object>(topicDetailComment.id, topicDetailComment.ugcType))) {
                --count;
            } else {
                set.add(new Pair<Long, Integer>(topicDetailComment.id, topicDetailComment.ugcType));
                this.bindTopicDiscussItem(topicDetailComment, contentLayout);
                final int defaultMaxCount = 3;
                // When the topic has a vote, only two items are shown, leaving room on the card
                // for the vote view.
                final int maxPartGroupCount = (discussion.topicDetailBean != null && discussion.topicDetailBean.vote != null) ? 2 : defaultMaxCount;
                if (count >= maxPartGroupCount) {
                    break;
                }
            }
        }
    }

    /**
     * Paints a top-to-bottom four-stop dark gradient over the header image. Shape 0 is a
     * rectangle, and gradient type 0 is linear. The method reads detailBean fields without a null
     * check.
     */
    private void bindHeader(final TopicDetailBean detailBean) {
        if (PatchProxy.isSupport(new Object[]{detailBean}, this, changeQuickRedirect, false, "30bcee368d7a3464e1ed40fac40e48c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detailBean}, this, changeQuickRedirect, false, "30bcee368d7a3464e1ed40fac40e48c8");
            return;
        }
        final ImageView img = (ImageView) this.binding.getView(R.id.img_top);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setGradientType(0);
        drawable.setColors(new int[] { Color.parseColor("#cc000000"), Color.parseColor("#66000000"), Color.parseColor("#33000000"), Color.parseColor("#80000000") });
        final int corner = DimensionUtils.dpToPx(16.0f);
        // The radii come in pairs, starting with top-left, then top-right, bottom-right and
        // bottom-left. Only the two top corners are rounded, by 16dp, to match the image
        // transformation below.
        drawable.setCornerRadii(new float[] { corner, corner, corner, corner, 0.0f, 0.0f, 0.0f, 0.0f });
        final View shadow = this.binding.getView(R.id.img_top_shadow);
        shadow.setBackground(drawable);
        if (TextUtils.isEmpty(detailBean.moviePhoto)) {
            img.setImageResource(R.drawable.drarevel_sc_topic_share_default_bg);
        } else {
            // The image is fetched resized to 345 by 174. On success it is scaled to the screen
            // width minus 20dp on each side, compressed to PNG, and loaded through Glide with the
            // top-corner transformation. On error the default background is used.
            final CornerTransformation transformation = new CornerTransformation(this.getContext(), DimensionUtils.dpToPx(16.0f), 0, CornerTransformation.Position.TOP);
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(detailBean.moviePhoto, 345, 174), new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "f4a94f469c91c2d43eb58d03980c4e36", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "f4a94f469c91c2d43eb58d03980c4e36");
                        return;
                    }
                    final Bitmap bitmap2 = MYShareTopicCommentFragment.this.helper.scaleBitmap(bitmap, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20.0f) * 2);
                    Glide.with(MYShareTopicCommentFragment.this.getContext().getApplicationContext()).load(MYShareTopicCommentFragment.this.helper.compressToPng(bitmap2)).asBitmap().dontAnimate().transform(transformation).into(img);
                }

                @Override
                public void onError(final Exception e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "1de0f5b99a53a25208689cb775dd2c37", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "1de0f5b99a53a25208689cb775dd2c37");
                        return;
                    }
                    img.setImageResource(R.drawable.drarevel_sc_topic_share_default_bg);
                }
            });
        }
        this.binding.setText(R.id.text_title, detailBean.topicName);
        // The view count is formatted by ShareCardUtils.formatLargeCount and inserted into a
        // string resource placeholder.
        final String read = ShareCardUtils.formatLargeCount(detailBean.viewcount);
        this.binding.setText(R.id.text_scan_number, this.getString(R.string.drarevel_sc_scan_num_placeholder, read));
    }

    /**
     * Inflates one discussion row without attaching it, fills the avatar, name, level, vote,
     * counts and own-comment marker, and then adds it with a 12dp top margin. The order in which
     * rows are added to the container is the order they appear on the card.
     */
    private void bindTopicDiscussItem(final TopicDiscussion discussion, final ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{discussion, container}, this, changeQuickRedirect, false, "73a6d5b5599cfbc2e4a466d4145647f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{discussion, container}, this, changeQuickRedirect, false, "73a6d5b5599cfbc2e4a466d4145647f2");
            return;
        }
        final View discussionView = LayoutInflater.from(this.getContext()).inflate(R.layout.drarevel_sc_share_topic_discussion_item, container, false);
        final AvatarView avatar = (AvatarView) discussionView.findViewById(R.id.img_avatar);
        avatar.setAvatarUrl(discussion.avatarUrl);
        final TextView name = (AppCompatTextView) discussionView.findViewById(R.id.text_name);
        name.setText((CharSequence) discussion.nick);
        final ImageView userLevelImg = (ImageView) discussionView.findViewById(R.id.img_level);
        AuthorLevelBinder.bind(userLevelImg, discussion.userLevel);
        final LinearLayout voteLl = (LinearLayout) discussionView.findViewById(R.id.ll_vote);
        // The vote row is shown only when vote info exists, the discussion is flagged to show it,
        // and it has at least one option.
        if (discussion.commentVoteInfo != null && discussion.showVote && !CollectionUtils2.isEmpty(discussion.commentVoteInfo.voteOptions)) {
            voteLl.setVisibility(View.VISIBLE);
            final ImageView iv = (ImageView) discussionView.findViewById(R.id.iv_vote);
            final TextView voteAuthorTv = (TextView) discussionView.findViewById(R.id.tv_my_vote);
            final TextView voteContentTv = (TextView) discussionView.findViewById(R.id.tv_vote_info);
            int votedColor = R.color.drarevel_sc_ff333333;
            // a two-option vote colours the first option red and the second blue
            if (discussion.commentVoteInfo.type == 1 && discussion.commentVoteInfo.voteOptions.size() == 2) {
                // In the two-option case, the colour is red only when the first option is voted. A
                // second-option vote, or no vote at all, gives blue. Every other vote type keeps
                // the default dark colour.
                if (discussion.commentVoteInfo.voteOptions.get(0).voted) {
                    votedColor = R.color.drarevel_sc_f03d37;
                } else {
                    votedColor = R.color.drarevel_sc_3b9fe6;
                }
            }
            iv.setColorFilter(ContextCompat.getColor(this.getContext(), votedColor));
            voteAuthorTv.setTextColor(ContextCompat.getColor(this.getContext(), votedColor));
            // The text shown is the first option marked as voted. It stays empty when no option is
            // voted.
            String myVoteInfo = "";
            for (final TopicDiscussion.VoteOption voteOption : discussion.commentVoteInfo.voteOptions) {
                if (voteOption.voted) {
                    myVoteInfo = voteOption.content;
                    break;
                }
            }
            voteContentTv.setText(myVoteInfo);
        } else {
            voteLl.setVisibility(View.GONE);
        }
        final TextView likeAmount = (AppCompatTextView) discussionView.findViewById(R.id.text_praise_amount);
        final TextView commentAmount = (AppCompatTextView) discussionView.findViewById(R.id.text_comment_amount);
        this.showNum(discussion.upCount, likeAmount);
        this.showNum(discussion.replyCount, commentAmount);
        // The own-comment icon appears only when the logged-in user's id equals the discussion's
        // userId.
        final boolean iMine = this.mILoginSession.getUserId() == discussion.userId;
        discussionView.findViewById(R.id.icon_mine).setVisibility(iMine ? View.VISIBLE : View.GONE);
        final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = DimensionUtils.dpToPx(12.0f);
        container.addView(discussionView, (ViewGroup.LayoutParams) linearLayoutParams);
        final TextView textView2 = (AppCompatTextView) discussionView.findViewById(R.id.text_comment_content);
        // A single-comment card shows the whole text. List items are limited to two lines and end
        // with an ellipsis.
        if (this.topicShareType == 1) {
            textView2.setMaxLines(Integer.MAX_VALUE);
        }
        else {
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setMaxLines(2);
        }
        textView2.setText((CharSequence)discussion.content);
    }

    /**
     * A count of zero or less makes the view INVISIBLE rather than GONE, so it still keeps its
     * space in the row. Positive counts are formatted by ShareCardUtils.formatCountWithW.
     */
    private void showNum(final int count, final TextView textView) {
        if (PatchProxy.isSupport(new Object[]{count, textView}, this, changeQuickRedirect, false, "3f55d8213d179571020a270289f64f09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count, textView}, this, changeQuickRedirect, false, "3f55d8213d179571020a270289f64f09");
            return;
        }
        if (textView == null) {
            return;
        }
        if (count <= 0) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(ShareCardUtils.formatCountWithW(count));
    }

    /**
     * Hides the footer description, gives the content 25dp of bottom padding, and then sets the
     * card background. An empty cover colours the scroll view with a flat colour. Otherwise, the
     * cover is loaded at width 310 through a blur transformation.
     */
    private void bindBackground(final String topicCover) {
        if (PatchProxy.isSupport(new Object[]{topicCover}, this, changeQuickRedirect, false, "212dc0a541b3ee649219d54c1582bc16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topicCover}, this, changeQuickRedirect, false, "212dc0a541b3ee649219d54c1582bc16");
            return;
        }
        this.binding.setVisibility(R.id.tv_share_page_footer_desc, View.INVISIBLE);
        this.binding.getView(R.id.rl_content).setPadding(0, 0, 0, DimensionUtils.dpToPx(25.0f));
        if (TextUtils.isEmpty(topicCover)) {
            this.binding.getView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
            return;
        }
        this.imageLoader.advanceLoad(null, ImageUrlUtils.getResizedUrl(topicCover, new int[]{310}), new RequestOptions.Builder().transformation(new BlurTransformer(this.getContext().getApplicationContext()).build()).bitmapCallback(new BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "fce6f18c61bdf715d347d4d5203be60c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "fce6f18c61bdf715d347d4d5203be60c");
                    return;
                }
                if (bitmap != null) {
                    // Integer.MIN_VALUE is 0x80000000, which is black at alpha 0x80. The result is
                    // cast to BitmapDrawable, so tintDrawable must return one. Its bitmap is
                    // kept in memoryCache under "card_bitmap_key".
                    final Drawable drawable = BitmapUtils.tintDrawable(bitmap, Integer.MIN_VALUE);
                    MYShareTopicCommentFragment.this.memoryCache.put("card_bitmap_key", ((BitmapDrawable) drawable).getBitmap());
                    MYShareTopicCommentFragment.this.binding.getView(R.id.rl_content).setBackground(drawable);
                } else {
                    // A successful load with a null bitmap colours rl_content, whereas a load
                    // error colours the scroll view behind it.
                    MYShareTopicCommentFragment.this.binding.getView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                }
            }

            @Override
            public void onError(final Exception ex) {
                if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "2a59b49a4a12568040311b8784f0ed0c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "2a59b49a4a12568040311b8784f0ed0c");
                    return;
                }
                MYShareTopicCommentFragment.this.binding.getView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
            }
        }).build());
    }

    /**
     * Places the QR block 25dp below the content and gives it a rounded translucent background and
     * a fixed title. A type 2 card also shows the number of participants. The QR image falls back
     * to a built-in icon both while loading and on error.
     */
    private void bindQrCode(final String qrCode, final int joined) {
        if (PatchProxy.isSupport(new Object[]{qrCode, joined}, this, changeQuickRedirect, false, "5e918d4f8da3d698097b234c44a714c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, joined}, this, changeQuickRedirect, false, "5e918d4f8da3d698097b234c44a714c0");
            return;
        }
        final View ll_qrcode = this.binding.getView(R.id.ll_qrcode);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_qrcode.getLayoutParams();
        params.topMargin = DimensionUtils.dpToPx(25.0f);
        ll_qrcode.setLayoutParams(params);
        this.binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shape_rad_4dp_26ffffff_bg);
        this.binding.setText(R.id.tv_qrcode_title, "\u5f71\u8ff7\u70ed\u8bae\u5206\u4eab");
        if (this.topicShareType == 2) {
            final TextView qrCodeContent = (TextView) this.binding.getView(R.id.tv_qrcode_content);
            final String result = ShareCardUtils.formatCountWithW(joined);
            // A non-positive count, or an empty formatted result, shows the empty placeholder
            // instead of the highlighted count.
            if (TextUtils.isEmpty(result) || joined <= 0) {
                qrCodeContent.setText(R.string.drarevel_sc_content_empty_placeholder);
            } else {
                final SpannableString spannableString = new SpannableString(this.getString(R.string.drarevel_sc_content_more_placeholder, new Object[] { result }));
                // highlight the count that follows the six-character prefix
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FAAF00")), 6, result.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                qrCodeContent.setText((CharSequence) spannableString);
            }
        }
        this.imageLoader.loadWithPlaceHoderAndError((ImageView) this.binding.getView(R.id.iv_qrcode), qrCode, R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }

    @Override
    public String createShareContent(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "df42fd687eefd5a6afa0d10fb92321ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "df42fd687eefd5a6afa0d10fb92321ac");
        }
        return "";
    }


}
