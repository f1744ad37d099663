/*
 * Builds a share card for a movie's hot-topic list: it shows the movie header, a banner image, up
 * to three hot topics, a blurred background and a QR-code block. newInstance stores the movie id
 * in the arguments, and onCreate copies it into productionId. initParams uses that id to build the
 * query, and createViewModel zips three repository fetches into one TopicListShareBean.
 * getContentData then subscribes to the view model and hands each part of the bean to its own bind
 * method. The bind methods, the ones they call and the image callbacks all write into the shared
 * binding, imageLoader and helper from the base fragment.
 */
package com.drarevel.android.presentation.sharecard.impl;

import com.drarevel.android.image.service.option.RequestOptions;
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
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.TopicListShareBean;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.domain.repository.ShareCardRepository.TopicQrCodeQuery;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.utils.CornerTransformation;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.presentation.sharecard.utils.blur.BlurTransformer;
import com.drarevel.android.presentation.sharecard.widgets.HotTopicListItemView;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.net.URLEncoder;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func3;

public class MYShareTopicListFragment extends ShareCardHeaderFooterFragment<TopicQrCodeQuery, TopicListShareBean> {

    /**
     * Passed as the first argument of the TopicQrCodeRequest that initParams builds.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Argument key that newInstance writes and onCreate reads back, so both must use this same
     * constant.
     */
    private static final String KEY_MOVIE_ID = "movie_id";

    /**
     * Use this factory so the movie id travels in the arguments, which the platform keeps when it
     * re-creates the fragment.
     */
    public static MYShareTopicListFragment newInstance(long movieId) {
        MYShareTopicListFragment fragment = new MYShareTopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_MOVIE_ID, movieId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments productionId is left as it was; when the key is absent it falls back
        // to 0.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        productionId = bundle.getLong(KEY_MOVIE_ID, 0);
    }

    @Override
    public String createShareUrl() {
        return String.format("http://films.example/s/movie/%d?share=Android", productionId);
    }

    @Override
    public void getContentData() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so no bind runs
        // after the view is gone. The four binds run in this order on each emitted bean.
        mBaseViewModel.observeData().compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<TopicListShareBean>() {
                    @Override
                    public final void call(TopicListShareBean bean) {

                        bindMovie(bean.movie);
                        bindContent(bean.topicHotList);
                        bindBackground(bean.topicHotList.moviePhoto);
                        bindQrCode(bean.topicWechatQrcode, bean.topicHotList.commentCount);
                    }
                }));
    }

    private void bindMovie(MovieFake movie) {
        if (movie == null) {
            return;
        }

        if (this.binding == null) {
            return;
        }

        if (!TextUtils.isEmpty(movie.getImg())) {
            ImageView imageView = (ImageView) binding.getView(R.id.img_movie);

            imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrl(movie.getImg(), 54, 74),
                    R.drawable.drarevel_sc_bg_temp_no_movie, R.drawable.drarevel_sc_bg_temp_no_movie);
        }

        // Uses the getNm() name and falls back to getEnm() only when getNm() is null or empty.
        String movieName = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        String movieTime = movie.getPubDesc();

        binding.setText(R.id.text_movie_name, movieName);
        binding.setText(R.id.text_movie_time, movieTime);

        TextView tvType = (TextView) binding.getView(R.id.text_movie_type);
        tvType.setTextSize(13);
        tvType.setTextColor(Color.parseColor("#666666"));

        if (!TextUtils.isEmpty(movie.getCat())) {
            // Shows at most three categories joined by "/": "a,b" becomes "a/b", and "a,b,c,d,e"
            // gives five parts, so the loop keeps only "a/b/c".
            String[] typeArray = movie.getCat().split(",");

            if (typeArray.length <= 3) {
                tvType.setText(movie.getCat().replace(",", "/"));
            } else {
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < 3; i++) {
                    // The third part is appended without a trailing slash, so the text never ends
                    // in "/".
                    sb.append(i == 2 ? typeArray[i] : typeArray[i] + "/");
                }

                tvType.setText(sb.toString());
            }
        } else {
            tvType.setText("");
        }
    }

    private void bindBackground(String photo) {
        // Hides the footer description and adds 25dp of bottom padding before any image loads, so
        // the layout is set even when loading fails.
        binding.setVisibility(R.id.tv_share_page_footer_desc, View.INVISIBLE);
        binding.getView(R.id.rl_content).setPadding(0, 0, 0, DimensionUtils.dpToPx(25));
        if (TextUtils.isEmpty(photo)) {
            // With no photo the plain color goes on the scroll view, not on rl_content.
            binding.getView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
            return;
        }

        // There is no target view, so the result arrives only through the callback: the photo is
        // resized, center-cropped and blurred first.
        imageLoader.advanceLoad(null, ImageUrlUtils.getResizedUrl(photo, new int[]{310}),
                new RequestOptions.Builder()
                        .centerCrop()
                        .transformation(new BlurTransformer(getContext().getApplicationContext()).build())
                        .bitmapCallback(new BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap success) {
                                if (success != null) {
                                    // The tinted bitmap is also stored under "card_bitmap_key" in
                                    // memoryCache before it becomes the background of rl_content.
                                    Drawable drawable = BitmapUtils.tintDrawable(success, Integer.MIN_VALUE);
                                    memoryCache.put("card_bitmap_key", ((BitmapDrawable) drawable).getBitmap());
                                    binding.getView(R.id.rl_content).setBackground(drawable);

                                } else {
                                    // A null bitmap gives rl_content a solid fallback color, while
                                    // a load error instead colors the scroll view.
                                    binding.getView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);

                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                binding.getView(R.id.scrollview).setBackgroundColor(Color.parseColor("#595247"));
                            }
                        })
                        .build());
    }

    /**
     * 绑定二维码
     */
    private void bindQrCode(String qrCode, long commentCount) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.getView(R.id.ll_qrcode).getLayoutParams();
        // Sets a 25dp top margin through the existing layout params, then applies them back so the
        // view lays out again.
        params.topMargin = DimensionUtils.dpToPx(25);
        binding.getView(R.id.ll_qrcode).setLayoutParams(params);
        binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shape_rad_4dp_26ffffff_bg);


        binding.setText(R.id.tv_qrcode_title, "星影热议分享");
        String commentSize = ShareCardUtils.formatLargeCount(commentCount);
        SpannableString spannableString = new SpannableString(getString(R.string.drarevel_sc_content_more_placeholder, commentSize));
        // Colors the characters from index 6 to 6 plus the count's length, so a four-character
        // count string colors indices 6 to 9. The formatted placeholder text must have the count
        // starting at index 6.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FAAF00")), 6, 6 + commentSize.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) binding.getView(R.id.tv_qrcode_content)).setText(spannableString);
        imageLoader.loadWithPlaceHoderAndError((ImageView) binding.getView(R.id.iv_qrcode), qrCode, R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }

    /**
     * Draws nothing when the hot list is null, its topic list is empty or the binding is gone, so
     * the header, counts and items all stay as they were.
     */
    private void bindContent(TopicListShareBean.TopicHotList topicHotList) {
        if (topicHotList == null) {
            return;
        }

        if (CollectionUtils2.isEmpty(topicHotList.topicList) || binding == null) {
            return;
        }

        //top picture
        final ImageView imageView = (ImageView) binding.getView(R.id.img_top);


        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Four stops fade from top to bottom over the banner, which keeps the text placed on it
        // readable.
        gradientDrawable.setColors(new int[]{Color.parseColor("#cc000000"), Color.parseColor("#66000000"), Color.parseColor("#33000000"), Color.parseColor("#80000000")});
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top corners are rounded at 16dp. This matches the TOP
        // CornerTransformation below.
        gradientDrawable.setCornerRadii(new float[]{DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), 0, 0, 0, 0});
        binding.getView(R.id.img_top_shadow).setBackground(gradientDrawable);
        final CornerTransformation transform = new CornerTransformation(getContext(), DimensionUtils.dpToPx(16), 0, CornerTransformation.Position.TOP);

        if (TextUtils.isEmpty(topicHotList.moviePhoto)) {
            setDefaultHeadImage(imageView, transform);
        } else {
            // The banner is first fetched as a bitmap, then scaled to the card width and reloaded
            // through Glide with the rounded-corner transform. A failed fetch falls back to the
            // default image.
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(topicHotList.moviePhoto, 345, 106), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap success) {
                    // The target width is the screen width minus 20dp on each side: 1080px at
                    // density 3 gives 1080 - 120 = 960px.
                    Glide.with(getContext().getApplicationContext()).load(helper.compressToPng(helper.scaleBitmap(success, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20) * 2)))
                            .asBitmap()
                            .dontAnimate()
                            .transform(transform)
                            .into(imageView);
                }

                @Override
                public void onError(Exception e) {
                    setDefaultHeadImage(imageView, transform);
                }
            });
        }

        //topicInfo
        binding.setText(R.id.text_scan_number, getString(R.string.drarevel_sc_topic_discussion_num_placeholder, topicHotList.count, ShareCardUtils.formatLargeCount(topicHotList.commentCount)));

        //content
        LinearLayout contentLayout = (LinearLayout) binding.getView(R.id.content_container);
        // Clearing first stops a second bean from adding items beside those of an earlier one.
        contentLayout.removeAllViews();

        // Shows at most three topics, and each one is followed by a 4dp gray separator, so two
        // topics add four child views.
        for (int i = 0, n = Math.min(3, topicHotList.topicList.size()); i < n; i++) {
            HotTopicListItemView itemView = new HotTopicListItemView(getContext());
            itemView.bind(topicHotList.topicList.get(i));
            contentLayout.addView(itemView);

            View lineView = new View(getContext());
            lineView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(4)));
            lineView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            contentLayout.addView(lineView);
        }
    }

    /**
     * The MATRIX scale type draws the bitmap at its own size, so it is scaled to the card width
     * and rounded at 16dp here. A load error leaves the image view unchanged.
     */
    private void setDefaultHeadImage(ImageView imageView, CornerTransformation transform) {
        imageLoader.advanceLoad(imageView, R.drawable.drarevel_sc_topic_share_default_bg, new RequestOptions.Builder()
                .bitmapCallback(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap success) {
                        imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        imageView.setImageBitmap(ShareCardUtils.toRoundedCorners(helper.scaleBitmap(success, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20) * 2), DimensionUtils.dpToPx(16)));
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                })
                .build());
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.drarevel_sc_share_topic_list, parent, true);
    }

    @Override
    public Map<String, Object> getValLab() {
        // Adds movie_id to the values map built by the base class.
        Map<String, Object> map = super.getValLab();
        map.put("movie_id", productionId);
        return map;
    }

    @Override
    public BaseViewModel2<TopicQrCodeQuery, ?, TopicListShareBean> createViewModel() {
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel<>(new UseCase<TopicQrCodeQuery, TopicListShareBean>() {
            @Override
            public rx.Observable<TopicListShareBean> createObservable(PageParams<TopicQrCodeQuery> pageRequest) {
                // zip emits only after all three fetches have each emitted, and an error from any
                // one of them ends the stream. The movie and hot-list fetches both use topicId,
                // which initParams sets to productionId.
                return rx.Observable.zip(
                        repository.fetchTopicQrCode(new PageParams<TopicQrCodeRequest>(pageRequest.extra.request)),
                        repository.fetchMovieWrap(new PageParams<Long>(pageRequest.extra.topicId)),
                        repository.fetchTopicHotList(new PageParams<Long>(pageRequest.extra.topicId)),
                        new Func3<String, MovieWrap, TopicListShareBean.TopicHotList, TopicListShareBean>() {
                            @Override
                            public TopicListShareBean call(String url, MovieWrap movie, TopicListShareBean.TopicHotList topicHotList) {

                                TopicListShareBean bean = new TopicListShareBean();
                                bean.topicWechatQrcode = url;
                                bean.topicHotList = topicHotList;
                                // Only the inner movie from the MovieWrap is kept, and it is what
                                // bindMovie later receives.
                                bean.movie = movie.movie;
                                return bean;
                            }
                        });
            }
        });
    }

    @Override
    public PageRequest<TopicQrCodeQuery> initParams() {
        TopicQrCodeQuery params = new TopicQrCodeQuery();
        params.topicId = productionId;
        // The inner path is URL-encoded, so id 42 yields
        // "/pages/movie/index?redirect=%2Fpages%2Fcommentsub%2Ftopic-list%3FmovieId%3D42", with
        // the one-argument URLEncoder.encode using the platform default charset.
        String path = "/pages/movie/index?redirect=" + URLEncoder.encode("/pages/commentsub/topic-list?movieId=" + productionId);
        params.request = new TopicQrCodeRequest(APP_ID, "热议列表页分享图", path, "B");
        return new PageRequest<>(params);
    }

    @Override
    public String createShareContent(View contentView) {
        // Returns an empty string, so this card adds no share text of its own.
        return "";
    }
}
