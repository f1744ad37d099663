/*
 * Builds a shareable card for one movie's hot discussion topics, with a movie header, up to three
 * topics, a tinted photo background and a QR code block. onCreate reads the movie id, and
 * createDataSource turns it into a query that createViewModel's use case sends as three parallel
 * repository requests. setupCardLayout subscribes to the view model and hands each combined result
 * to the bind methods. The code shares state held by the base class: headerView, imageLoader,
 * shareCardHelper and bitmapCache.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.TopicListShareBean;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.ImageEffectTransformation;
import com.drarevel.android.presentation.sharecard.utils.CornerTransformation;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.widgets.HotTopicListItemView;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.net.URLEncoder;
import java.util.Map;

import rx.Observable;

public class TopicListShareFragment extends ShareCardFragment<ShareCardRepository.TopicQrCodeQuery, TopicListShareBean> {

    /**
     * The id is stored under "movie_id", the same key onCreate reads back.
     */
    public static TopicListShareFragment newInstance(long movieId) {
        TopicListShareFragment fragment = new TopicListShareFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movie_id", movieId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments movieId keeps whatever value it already had, and later query and share
        // text use that value.
        if(arguments == null) {
            return;
        }
        movieId = arguments.getLong("movie_id", 0);
    }

    @Override
    public final String getShareTitle() {
        // Formats movieId as a decimal path segment of the share address, so movieId 42 ends the
        // path in /42.
        return String.format("http://movies.example/s/movie/%d?share=Android", movieId);
    }

    @Override
    public final String getShareDescription(View root) {
        return "";
    }

    @Override
    public final void setupCardLayout() {
        // bindToLifecycle ties the subscription to this fragment's lifecycle. The four binds run
        // on every emission, so each of them must be able to overwrite a previous binding.
        this.viewModel.observeData().compose(bindToLifecycle())
                .subscribe(RxObservers.ofNext(data -> {
                    bindMovie(data.movie);
                    bindTopicList(data.topicHotList);
                    bindBackground(data.topicHotList.moviePhoto);
                    bindQrCode(data.topicWechatQrcode, data.topicHotList.commentCount);
                }));
    }

    private void bindMovie(MovieFake movieFake) {
        // Nothing is bound while headerView is not set yet, or when the movie is absent.
        if (movieFake != null && headerView != null) {
            if (!TextUtils.isEmpty(movieFake.getImg())) {
                imageLoader.loadWithPlaceHoderAndError((ImageView) headerView.findView(R.id.img_movie), ImageUrlUtils.getResizedUrl(movieFake.getImg(), 54, 74), com.drarevel.android.presentation.R.drawable.drarevel_sc_bg_temp_no_movie, com.drarevel.android.presentation.R.drawable.drarevel_sc_bg_temp_no_movie);
            }
            // Falls back to the Enm value when Nm is empty.
            String movieName = TextUtils.isEmpty(movieFake.getNm()) ? movieFake.getEnm() : movieFake.getNm();
            String releaseDateDesc = movieFake.getPubDesc();
            headerView.setTextOf(R.id.text_movie_name, movieName);
            headerView.setTextOf(R.id.text_movie_time, releaseDateDesc);
            TextView tvType = (TextView) headerView.findView(R.id.text_movie_type);
            tvType.setTextSize(13);
            tvType.setTextColor(Color.parseColor("#666666"));
            if (!TextUtils.isEmpty(movieFake.getCat())) {
                String[] typeArr = movieFake.getCat().split(",");
                // Keeps at most three comma-separated categories, joined with "/".
                // "Action,Drama,Comedy,Romance" splits into 4 parts and becomes
                // "Action/Drama/Comedy", while "Action,Drama" becomes "Action/Drama" through the
                // plain replace.
                if (typeArr.length <= 3) {
                    tvType.setText(movieFake.getCat().replace(",", "/"));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < 3; i++) {
                        stringBuilder.append(i == 2 ? typeArr[i] : typeArr[i] + "/");
                    }
                    tvType.setText(stringBuilder.toString());
                }
            } else {
                // Clears the text so an earlier binding's categories do not remain.
                tvType.setText("");
            }
        }
    }

    private void bindBackground(String moviePhoto) {
        // Hides the footer text and adds 25dp bottom padding to the content area before any
        // background is chosen.
        headerView.setViewVisibility(R.id.tv_share_page_footer_desc, View.INVISIBLE);
        headerView.findView(R.id.rl_content).setPadding(0, 0, 0, DimensionUtils.dpToPx(25));
        if (TextUtils.isEmpty(moviePhoto)) {
            headerView.findView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
        } else {
            // Loads the photo resized by getResizedUrl with the effect transformation, and passes
            // no target view, so the callback alone applies the result.
            imageLoader.advanceLoad(null, ImageUrlUtils.getResizedUrl(moviePhoto, 310), new RequestOptions.Builder()
                    .enableMemoryCache()
                    .transformation(new ImageEffectTransformation.Builder(getContext().getApplicationContext()).build())
                    .bitmapCallback(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (bitmap != null) {
                                // Overlays half-transparent black (alpha 0x80) on the photo, then
                                // stores the tinted bitmap under "card_bitmap_key" before it is
                                // used as the content background.
                                Drawable drawable = BitmapUtils.tintDrawable(bitmap, 0x80000000);
                                bitmapCache.put("card_bitmap_key", ((BitmapDrawable)drawable).getBitmap());
                                headerView.findView(R.id.rl_content).setBackground(drawable);
                            } else {
                                // A null bitmap sets the flat color on rl_content, whereas a load
                                // error sets it on the scrollview.
                                headerView.findView(R.id.rl_content).setBackgroundColor(Color.parseColor("#595247"));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            headerView.findView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
                        }
                    }).build());
        }
    }

    private void bindQrCode(String qrCodeUrl, long commentCount) {
        // The margin is changed on the existing layout params and set back, so the QR block sits
        // 25dp below the view above it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerView.findView(R.id.ll_qrcode).getLayoutParams();
        layoutParams.topMargin = DimensionUtils.dpToPx(25);
        headerView.findView(R.id.ll_qrcode).setLayoutParams(layoutParams);

        headerView.setBackgroundResource2(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shape_rad_4dp_26ffffff_bg);
        headerView.setTextOf(R.id.tv_qrcode_title, "影迷热议分享");
        // formatLargeCount produces the displayed count, which goes into the string resource as
        // its argument.
        String numStr = ShareCardUtils.formatLargeCount(commentCount);
        String contentStr = getString(R.string.drarevel_sc_content_more_placeholder, numStr);
        SpannableString spannableString = new SpannableString(contentStr);
        // Colors numStr starting at character 6 of the formatted text. With a three-character
        // numStr, characters 6 to 8 are colored; the offset matches only a resource whose number
        // begins at that position.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FAAF00")), 6, 6 + numStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) headerView.findView(R.id.tv_qrcode_content)).setText(spannableString);
        // The QR icon serves as both placeholder and error image, so the block never stays empty
        // while the code loads or fails.
        imageLoader.loadWithPlaceHoderAndError(((ImageView) headerView.findView(R.id.iv_qrcode)), qrCodeUrl, R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }

    private void bindTopicList(TopicListShareBean.TopicHotList topicHotList) {
        // Returns early, leaving the previous topic views, when there is no list, no topics or no
        // headerView.
        if (topicHotList == null || CollectionUtils2.isEmpty((topicHotList.topicList)) || headerView == null) {
            return;
        }
        ImageView backgroundImg = (ImageView) headerView.findView(R.id.img_top);

        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Four-stop top-to-bottom gradient of translucent blacks laid over the top image.
        gradientDrawable.setColors(new int[]{Color.parseColor("#cc000000"), Color.parseColor("#66000000"), Color.parseColor("#33000000"), Color.parseColor("#80000000")});
        // GradientDrawable reads these eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so only the top two corners get a 16dp radius.
        gradientDrawable.setCornerRadii(new float[]{DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), 0, 0, 0, 0});
        headerView.findView(R.id.img_top_shadow).setBackground(gradientDrawable);

        // One top-corner transformation is shared by the remote-photo path and the fallback path,
        // so both backgrounds get the same rounding.
        final CornerTransformation cornerTransformation = new CornerTransformation(getContext(), DimensionUtils.dpToPx(16), 0, CornerTransformation.Position.TOP);
        if (TextUtils.isEmpty(topicHotList.moviePhoto)) {
            loadBlurredBackground(backgroundImg, cornerTransformation);
        } else {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(topicHotList.moviePhoto, 345, 106), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Scales the bitmap to the screen width minus 20dp on each side, for example
                    // 1080px minus 120px at density 3 gives 960px. The PNG is then reloaded
                    // through Glide so the corner transformation is applied.
                    Glide.with(getContext())
                            .load(shareCardHelper.compressToPng(shareCardHelper.scaleBitmap(bitmap, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20) * 2)))
                            .asBitmap().dontAnimate().transform(cornerTransformation).into(backgroundImg);
                }

                @Override
                public void onError(Exception e) {
                    // A failed photo load falls back to the bundled default background.
                    loadBlurredBackground(backgroundImg, cornerTransformation);
                }
            });
        }

        // Fills the count line with the topic count and the formatted comment count.
        headerView.setTextOf(R.id.text_scan_number, getString(R.string.drarevel_sc_topic_discussion_num_placeholder, topicHotList.count, ShareCardUtils.formatLargeCount(topicHotList.commentCount)));
        LinearLayout contentLayout = (LinearLayout) headerView.findView(R.id.content_container);
        // Clears earlier children so a repeated emission does not stack duplicate topics.
        contentLayout.removeAllViews();
        // Shows at most three topics. Each one gets a 4dp light divider after it, the last one
        // included, so three topics add six children.
        for (int i = 0; i < Math.min(3, topicHotList.topicList.size()); i++) {
            HotTopicListItemView item = new HotTopicListItemView(getContext());
            item.bind(topicHotList.topicList.get(i));
            contentLayout.addView(item);

            View divider = new View(getContext());
            divider.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(4)));
            divider.setBackgroundColor(Color.parseColor("#f5f5f5"));
            contentLayout.addView(divider);
        }
    }

    /**
     * Loads the bundled default image into backgroundImg, scales it to the same card width as the
     * remote photo and rounds it with a 16dp radius. Errors are ignored, which leaves the view
     * unchanged.
     */
    private void loadBlurredBackground(ImageView backgroundImg, CornerTransformation cornerTransformation) {
        imageLoader.advanceLoad(backgroundImg, R.drawable.drarevel_sc_topic_share_default_bg, new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // MATRIX draws the prepared bitmap without fitting or cropping, so it keeps the
                // size computed here.
                backgroundImg.setScaleType(ImageView.ScaleType.MATRIX);
                backgroundImg.setImageBitmap(ShareCardUtils.toRoundedCorners((shareCardHelper.scaleBitmap(bitmap, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20) * 2)), DimensionUtils.dpToPx(16)));
            }

            @Override
            public void onError(Exception e) {
            }
        }).build());
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is true, so the body becomes a child of viewGroup directly.
        inflater.inflate(R.layout.drarevel_sc_share_topic_list, viewGroup, true);
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        // Extends the base analytics map with the movie id instead of replacing it.
        Map<String, Object> analyticsParams = super.getAnalyticsParams();
        analyticsParams.put("movie_id", movieId);
        return analyticsParams;
    }

    @Override
    public final ViewModel<ShareCardRepository.TopicQrCodeQuery, TopicListShareBean> createViewModel() {
        ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel<ShareCardRepository.TopicQrCodeQuery, TopicListShareBean>(new UseCase<ShareCardRepository.TopicQrCodeQuery, TopicListShareBean>() {

            @Override
            public final Observable<TopicListShareBean> createObservable(PageParams<ShareCardRepository.TopicQrCodeQuery> requestValuesPageParams) {
                // zip waits until each of the three requests has emitted, then combines the first
                // value of each into one bean, and an error in any request fails the whole result.
                // Both the movie and the hot-list requests take topicId, which createDataSource
                // sets to movieId.
                return Observable.zip(repository.fetchTopicQrCode(new PageParams<>(requestValuesPageParams.extra.request)), repository.fetchMovieWrap(new PageParams<>(requestValuesPageParams.extra.topicId)), repository.fetchTopicHotList(new PageParams<>(requestValuesPageParams.extra.topicId)), (s, movieWrap, topicHotList) -> {
                    TopicListShareBean shareBean = new TopicListShareBean();
                    shareBean.topicWechatQrcode = s;
                    shareBean.topicHotList = topicHotList;
                    // Only the movie inside the wrapper is kept.
                    shareBean.movie = movieWrap.movie;
                    return shareBean;
                });
            }

        });
    }

    @Override
    public final PageParams<ShareCardRepository.TopicQrCodeQuery> createDataSource() {
        ShareCardRepository.TopicQrCodeQuery topicQrCodeQuery = new ShareCardRepository.TopicQrCodeQuery();
        // topicId carries the movie id, and both repository requests that take topicId receive it.
        topicQrCodeQuery.topicId = movieId;
        // The inner path is URL-encoded before it goes into redirect, so with movieId 42 its "/",
        // "?" and "=" become %2F, %3F and %3D. The mini-program can then read the whole path as a
        // single parameter value.
        String scene = "/pages/movie/index?redirect=" + URLEncoder.encode("/pages/commentsub/topic-list?movieId=" + movieId);
        topicQrCodeQuery.request = new TopicQrCodeRequest("YOUR_WECHAT_APP_ID", "热议列表页分享图", scene, "B");
        // Wraps the query as the extra of a PageParams, which createObservable reads back as
        // requestValuesPageParams.extra.
        return new PageParams<>(topicQrCodeQuery);
    }
}
