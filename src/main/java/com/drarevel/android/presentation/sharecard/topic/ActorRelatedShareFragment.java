/*
 * Builds a shareable card for a movie's quotes or behind-the-scenes notes, or for a celebrity
 * profile, with the integer share type from the arguments choosing the path. onCreate reads the
 * arguments. createViewModel zips two repository fetches into one bean. setupCardLayout subscribes
 * to that data, and bindBean fills the header view. bindBean also stores subjectName and
 * shareTitle2, which getShareDescription later reads, so descriptions carry the intended text only
 * after data has arrived.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.data.sharecard.bean.MovieActorRelatedShareBean;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QqShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QzoneShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.Map;
import java.util.Random;

import rx.Observable;

public class ActorRelatedShareFragment extends ShareCardFragment<Long, MovieActorRelatedShareBean> {
    /**
     * Movie id or celebrity id depending on shareType; 0 when the arguments lack "id".
     */
    public long targetId;
    public String shareContent;
    public String providerName;
    public boolean singleProvider;
    /**
     * 13 selects the celebrity path everywhere; any other value takes the movie path, and 11 and
     * 12 also pick a header title.
     */
    public int shareType;
    /**
     * Full, untruncated display name, set in bindBean and read by getShareDescription.
     */
    public String subjectName;
    /**
     * Set in bindBean to the header title, or a fixed label for type 13; reused in the logo text
     * and descriptions.
     */
    public String shareTitle2;

    public static ActorRelatedShareFragment newInstance(Bundle args) {
        ActorRelatedShareFragment instance = new ActorRelatedShareFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default (0, null, false), so singleProvider
        // is false here even though the bundle default is true.
        if (getArguments() != null) {
            targetId = getArguments().getLong("id", 0);
            shareContent = getArguments().getString("share_content", "");
            providerName = getArguments().getString("provider_name", "");
            singleProvider = getArguments().getBoolean("is_single_provider", true);
            shareType = getArguments().getInt("share_type", 0);
        }
    }

    @Override
    public final String getShareTitle() {
        // Type 13 links a celebrity page; every other type links a movie page with the same id.
        if (shareType == 13) {
            return String.format("http://m.starlight.example/celebrity/%s?share=Android", targetId);
        } else {
            return String.format("http://starlight.example/s/movie/%d?share=Android", targetId);
        }
    }

    @Override
    public final String getShareDescription(View view) {
        // Each channel view carries its ShareItem as tag; a non-ShareItem tag makes this cast
        // throw ClassCastException.
        ShareItem shareItem = (ShareItem) view.getTag();
        if (shareType == 13) {
            // For celebrities only these five channels get the hashtag-style text; any other
            // channel gets an empty description.
            if (shareItem instanceof QqShareItem || shareItem instanceof QzoneShareItem || shareItem instanceof SmsShareItem ||
                    shareItem instanceof WeiboShareItem || shareItem instanceof MoreShareItem) {
                return "推荐#" + subjectName + "#的" + shareTitle2;
            }
            return "";
        } else {
            // On the movie path Weibo gets the short hashtag text, while More and SMS also append
            // the share content; other channels fall through to empty.
            if (shareItem instanceof WeiboShareItem) {
                return "推荐#" + subjectName + "#的" + shareTitle2;
            }
            if (shareItem instanceof MoreShareItem || shareItem instanceof SmsShareItem) {
                return String.format("推荐来自星光剧场的《%s》%s：%s", subjectName, shareTitle2, shareContent);
            }
        }
        return "";
    }

    @Override
    public final void setupCardLayout() {
        headerView.setViewVisibility(R.id.ll_qrcode, View.GONE);
        headerView.setViewVisibility(R.id.tv_share_page_footer_desc, View.GONE);
        headerView.setBackgroundColor2(R.id.rl_layout, Color.parseColor("#FFFFFFFF"));
        // bindToLifecycle ends the subscription with the fragment's lifecycle; each emitted bean
        // is passed to bindBean.
        this.viewModel.observeData().compose(this.bindToLifecycle()).subscribe(RxObservers.ofNext(this::bindBean));
    }

    private void bindBean(MovieActorRelatedShareBean movieActorRelatedShareBean) {
        String title = "";
        // Share types other than 11, 12 and 13 leave the title empty.
        switch (shareType) {
            case 11:
                title = "经典台词";
                break;
            case 12:
                title = "幕后花絮";
                break;
            case 13:
                title = "影人资料";
                break;
        }
        headerView.setTextOf(R.id.tv_title, title);

        String subTitle = "";
        // Prefers nm, falls back to enm, otherwise stays empty.
        if (!TextUtils.isEmpty(movieActorRelatedShareBean.nm)) {
            subTitle = movieActorRelatedShareBean.nm;
        } else if (!TextUtils.isEmpty(movieActorRelatedShareBean.enm)) {
            subTitle = movieActorRelatedShareBean.enm;
        }
        subjectName = subTitle;
        // Movie names longer than 11 characters are cut: a 15-character name becomes its first 11
        // characters plus an ellipsis. Celebrity names are never cut, and subjectName keeps the
        // full text.
        if (shareType != 13 && !TextUtils.isEmpty(subTitle) && subTitle.length() > 11) {
            subTitle = subTitle.substring(0, 11) + "…";
        }

        headerView.setTextOf(R.id.tv_sub_title, subTitle);
        headerView.setTextOf(R.id.tv_content, shareContent);

        // The provider line is hidden when no provider name was passed; a non-single provider gets
        // an extra suffix before the contribution label.
        if (TextUtils.isEmpty(providerName)) {
            headerView.setViewVisibility(R.id.ll_providers, View.GONE);
        } else {
            headerView.setViewVisibility(R.id.ll_providers, View.VISIBLE);
            headerView.setTextOf(R.id.tv_providers, providerName + (singleProvider ? "" : "等") + " 贡献");
        }

        String targetImg;
        // With photos, a random index in 0 to min(size, 4) − 1 is chosen, so size 10 picks among
        // the first four; without photos the bean's img is used.
        if (CollectionUtils2.isEmpty(movieActorRelatedShareBean.photos)) {
            targetImg = movieActorRelatedShareBean.img;
        } else {
            int index = new Random().nextInt(Math.min(movieActorRelatedShareBean.size, 4));
            targetImg = movieActorRelatedShareBean.photos.get(index).olink;
        }

        // Loads a 310-wide resized URL, then scales to screen width minus 25 dp on each side, e.g.
        // 1080 px with 25 dp = 75 px gives 930 px.
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(targetImg, 310),
                new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        int iconWidth = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(25.0F) * 2;
                        Bitmap croppedBitmap = shareCardHelper.scaleBitmap(bitmap, iconWidth);
                        headerView.setImageBitmap2(R.id.img, croppedBitmap);
                    }

                    @Override
                    public void onError(Exception errorInfo) {
                    }
                });

        shareTitle2 = (shareType == 13) ? "影人分享" : title;
        headerView.setTextOf(R.id.share_logo_txt, "星光剧场" + "・"
                + shareTitle2);
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is true, so the card body is added directly into container.
        inflater.inflate(R.layout.drarevel_sc_movie_actor_related_share, container, true);
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        // Adds targetId under a key that follows the share type, on top of the parent's
        // parameters.
        Map<String, Object> maps = super.getAnalyticsParams();
        String k = shareType == 13 ? "celebrity_id" : "movie_id";
        maps.put(k, targetId);
        return maps;
    }

    @Override
    public final ViewModel<Long, MovieActorRelatedShareBean> createViewModel() {
        ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        // The share type is checked each time the data is requested
        UseCase<Long, MovieActorRelatedShareBean> useCase = new UseCase<Long, MovieActorRelatedShareBean>() {
            @Override
            public Observable<MovieActorRelatedShareBean> createObservable(PageParams<Long> pageParams) {
                // Zip emits only once both sources emit. A failed related fetch shows a snackbar
                // and is replaced by an empty bean so the card still renders. A failed actor info
                // fetch is not caught and ends the stream with an error.
                if (shareType == 13) {
                    //返回影人资料
                    return Observable.zip(
                            repository.fetchActorInfo(targetId, 0),
                            repository.fetchActorRelatedByMovie(new PageParams<>(targetId)).onErrorResumeNext(throwable -> {
                                SnackbarUtils.show(getContext(), "数据获取失败，请检查网络后刷新");
                                return Observable.just(new MovieActorRelatedShareBean());
                            }),
                            (actorInfo, movieActorRelatedShareBean) -> {
                                // Name and image in the bean are overwritten from the actor info,
                                // so bindBean shows the celebrity's own name and background image.
                                movieActorRelatedShareBean.nm = actorInfo.getCnm();
                                movieActorRelatedShareBean.enm = actorInfo.getEnm();
                                movieActorRelatedShareBean.img = actorInfo.bgImg;
                                return movieActorRelatedShareBean;
                            }
                    );
                }
                //返回电影资料（经典台词、幕后花絮需要展示所属电影信息）
                return Observable.zip(
                        repository.fetchMovieWrapByKeys(new PageParams<>(targetId), "prefer_cache", NetCacheTime.HALF_HOUR),
                        repository.fetchActorRelated(new PageParams<>(targetId)).onErrorResumeNext(throwable -> Observable.just(new MovieActorRelatedShareBean())),
                        (movieWrap, movieActorRelatedShareBean) -> {
                            // The bean's name and image are overwritten from the movie, so the
                            // card shows the movie that owns the quote or note.
                            movieActorRelatedShareBean.nm = movieWrap.movie.getNm();
                            movieActorRelatedShareBean.enm = movieWrap.movie.getEnm();
                            movieActorRelatedShareBean.img = movieWrap.movie.getImg();
                            return movieActorRelatedShareBean;
                        }
                );
            }
        };

        return new SimpleViewModel<>(useCase);
    }

    @Override
    public final PageParams<Long> createDataSource() {
        // The only request parameter is targetId, which the use case ignores in favor of the
        // field.
        return new PageParams<>(targetId);
    }
}
