/*
 * Builds a share card either for a movie's related content (classic lines, behind-the-scenes) or
 * for a celebrity profile, chosen by shareType, where 13 means celebrity. onCreate reads the
 * target id, share text, provider and type from the fragment arguments. The view model zips two
 * repository requests into one MovieActorRelatedShareBean, and getContentData subscribes to it.
 * bindContent then fills the title, name, text, provider line, image and logo text, and it stores
 * name and shareTitleBottom, which createShareContent later reads to build per-channel text. Each
 * method first asks PatchProxy whether to dispatch the call elsewhere, and if so returns the
 * dispatched result and skips its own body.
 */
package com.drarevel.android.presentation.sharecard.impl;

import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QqShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QzoneShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.data.sharecard.bean.ActorInfo;
import com.drarevel.android.data.sharecard.bean.MovieActorRelatedShareBean;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.data.sharecard.ShareCardRepositoryImpl;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class MovieActorRelatedShareFragment extends ShareCardHeaderFooterFragment<Long, MovieActorRelatedShareBean> {

    /**
     * Shared by every instance. Each method's PatchProxy guard passes it in to decide whether that
     * call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public long targetId;//影片、影人id
    public String shareContent;//分享语
    public int shareType;//分享类型

    /**
     * Written by bindContent from the loaded bean and read by createShareContent, so share text
     * only carries the name after data has been bound.
     */
    public String name;
    public String providerName;
    public boolean isSingleProvider;
    /**
     * Set at the end of bindContent to the card's type label and reused as the tail of share
     * texts.
     */
    public String shareTitleBottom;

    /**
     * The bundle should carry the keys read in onCreate: id, share_content, provider_name,
     * is_single_provider and share_type.
     */
    public static MovieActorRelatedShareFragment newInstance(Bundle args) {
        Object[] objects = new Object[]{args};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirectParams, true, "7c4359174962b1f51d549979c3fee73e", 4611686018427387904L)) {
            return (MovieActorRelatedShareFragment) PatchProxy.accessDispatch(objects, null, redirectParams, true, "7c4359174962b1f51d549979c3fee73e");
        }
        MovieActorRelatedShareFragment fragment = new MovieActorRelatedShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objects = new Object[]{savedInstanceState};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "7ca24b30d04be0b0bc794ba64218fa65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirectParams, false, "7ca24b30d04be0b0bc794ba64218fa65");
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep Java defaults rather than the fallbacks below:
        // targetId 0, shareType 0, null strings, and isSingleProvider false instead of true.
        if (getArguments() != null) {
            this.targetId = getArguments().getLong("id", 0);
            this.shareContent = getArguments().getString("share_content", "");
            this.providerName = getArguments().getString("provider_name", "");
            this.isSingleProvider = getArguments().getBoolean("is_single_provider", true);
            this.shareType = getArguments().getInt("share_type", 0);
        }
    }

    @Override
    public String createShareUrl() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "1b2210d2d21ff2f4b6c64408002477ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objects, this, redirectParams, false, "1b2210d2d21ff2f4b6c64408002477ac");
        }
        String url;
        // The celebrity type links to a celebrity page and every other type to a movie page, both
        // with targetId in the path. For example, targetId 42 ends the path with /42 and adds
        // share=Android to the query.
        if (shareType == 13) {
            url = String.format("http://m.movies.example/celebrity/%s?share=Android", targetId);
        } else {
            url = String.format("http://movies.example/s/movie/%d?share=Android", targetId);
        }
        return url;
    }

    @Override
    public String createShareContent(View v) {
        Object[] objects = new Object[]{v};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "ff5db6a8072f492eae06c3173bc22819", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objects, this, redirectParams, false, "ff5db6a8072f492eae06c3173bc22819");
        }
        // Each share button carries its ShareItem channel as the view tag. A null tag yields null,
        // which fails every instanceof check below and so returns the empty string.
        ShareItem item = (ShareItem) v.getTag();
        // Celebrity cards give the same hashtag text to the QQ, Qzone, SMS, Weibo and More
        // channels. For example, name X gives 推荐#X#的影人分享.
        if (shareType == 13) {
            if (item instanceof QqShareItem
                    || item instanceof QzoneShareItem
                    || item instanceof SmsShareItem
                    || item instanceof WeiboShareItem
                    || item instanceof MoreShareItem) {
                return "推荐#" + name + "#的" + shareTitleBottom;
            } else {
                return "";
            }
        } else if (item instanceof WeiboShareItem) {
            return "推荐#" + name + "#的" + shareTitleBottom;
        } else if (item instanceof MoreShareItem
                || item instanceof SmsShareItem) {
            return String.format("推荐来自星光电影的《%s》%s：%s", name, shareTitleBottom, shareContent);
        } else {
            return "";
        }
    }

    @Override
    public void getContentData() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "397cd5d08e8d63837be5c883c3f69534", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirectParams, false, "397cd5d08e8d63837be5c883c3f69534");
            return;
        }

        // Hides the QR code and footer description and forces a white background before any data
        // arrives.
        binding.setVisibility(R.id.ll_qrcode, View.GONE);
        binding.setVisibility(R.id.tv_share_page_footer_desc, View.GONE);
        binding.setBackgroundColor(R.id.rl_layout, Color.parseColor("#FFFFFFFF"));
        // bindToLifecycle ties the subscription to the fragment's lifecycle, and every emitted
        // bean is bound through bindContent.
        mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<MovieActorRelatedShareBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieActorRelatedShareBean bean) {
                Object[] objects = new Object[]{bean};
                ChangeQuickRedirect redirectParams = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirectParams, false, "eb229235507596ecaac88b95b81b7e55", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objects, this, redirectParams, false, "eb229235507596ecaac88b95b81b7e55");
                    return;
                }
                bindContent(bean);
            }
        }));
    }

    /**
     * Fills the card from one merged bean. It also sets name and shareTitleBottom, which
     * createShareContent depends on.
     */
    private void bindContent(MovieActorRelatedShareBean bean) {
        Object[] objects = new Object[]{bean};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "cedce047a4f370c12d54f598e032f6a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirectParams, false, "cedce047a4f370c12d54f598e032f6a6");
            return;
        }
        String title = "";
        // Any shareType other than 11, 12 or 13 leaves the title empty.
        switch (shareType) {
            case 11:
                //经典台词
                title = "经典台词";
                break;
            case 12:
                //幕后花絮
                title = "幕后花絮";
                break;
            case 13:
                //影人资料
                title = "影人资料";
                break;
            default:
                break;

        }
        binding.setText(R.id.tv_title, title);
        String name = "";
        // Prefers the Chinese name and falls back to the English name. If both are empty the name
        // stays empty.
        if (!TextUtils.isEmpty(bean.nm)) {
            name = bean.nm;
        } else if (!TextUtils.isEmpty(bean.enm)) {
            name = bean.enm;
        }
        this.name = name;
        // Only non-celebrity names longer than 11 characters are cut. For example, a 15-character
        // title shows its first 11 characters plus an ellipsis, while celebrity names always show
        // in full.
        String subName = (shareType != 13 && (!TextUtils.isEmpty(name)) && name.length() > 11) ? name.substring(0, 11) + "…" : name;
        binding.setText(R.id.tv_sub_title, subName);
        binding.setText(R.id.tv_content, shareContent);

        // Provider names are optional. With one provider the line reads name + " 贡献", and with
        // several the suffix 等 is inserted after the name.
        if (TextUtils.isEmpty(providerName)) {
            binding.setVisibility(R.id.ll_providers, View.GONE);
        } else {
            binding.setVisibility(R.id.ll_providers, View.VISIBLE);
            binding.setText(R.id.tv_providers, providerName + (isSingleProvider ? "" : "等") + " 贡献");
        }

        String img = "";
        // When photos exist, one of the first min(size, 4) is picked at random. For example, size
        // 7 gives a bound of 4, so the index is 0 to 3. Otherwise the bean's single img is used,
        // which the zip step filled from the actor or movie.
        if (!CollectionUtils2.isEmpty(bean.photos)) {
            Random rand = new Random();
            int randomNum = rand.nextInt(Math.min(bean.size, 4));
            img = bean.photos.get(randomNum).olink;
        } else {
            img = bean.img;
        }
        // Requests the image resized to width 310, then scales the loaded bitmap to fit the card.
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(img, new int[]{310}), new BitmapCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Bitmap bitmap) {
                Object[] objects = new Object[]{bitmap};
                ChangeQuickRedirect redirectParams = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirectParams, false, "d1ebe0d7983e73731da78f2919c5666f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objects, this, redirectParams, false, "d1ebe0d7983e73731da78f2919c5666f");
                    return;
                }
                // The target width is the screen width minus 25dp on each side. For example, on a
                // 1080px screen where 25dp is 75px, this gives 1080 - 150 = 930px.
                int w = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(25.0F) * 2;
                final Bitmap compressedBitmap = helper.scaleBitmap(bitmap, w);
                binding.setImageBitmap(R.id.img, compressedBitmap);
            }

            // A load failure leaves the image view as it was.
            @Override
            public final void onError(Exception e) {

            }
        });
        // Celebrity cards use the fixed 影人分享 label, and others reuse the section title, so an
        // unknown type leaves the logo text ending in the separator.
        shareTitleBottom = shareType == 13 ? "影人分享" : title;
        binding.setText(R.id.share_logo_txt, "星光电影" + "・" + shareTitleBottom);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup contentContainer) {
        Object[] objects = new Object[]{inflater, contentContainer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect2, false, "5736eb9b31c75e89f0ded2aefa374a4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect2, false, "5736eb9b31c75e89f0ded2aefa374a4e");
        } else {
            // Inflates the content layout directly into the container supplied by the
            // header/footer base class.
            inflater.inflate(R.layout.drarevel_sc_movie_actor_related_share, contentContainer, true);
        }
    }

    @Override
    public Map<String, Object> getValLab() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "a04714cd82a3857c921f64f3297fa89c", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(objects, this, redirectParams, false, "a04714cd82a3857c921f64f3297fa89c");
        }
        // Extends the base class's values with the target id, keyed as celebrity_id or movie_id
        // depending on the card type.
        Map<String, Object> valLab = super.getValLab();
        valLab.put(shareType == 13 ? "celebrity_id" : "movie_id", targetId);
        return valLab;
    }

    @Override
    public BaseViewModel2<Long, ?, MovieActorRelatedShareBean> createViewModel() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "f1b1200276f280ac5889b229640861ff", 4611686018427387904L)) {
            return (BaseViewModel2<Long, ?, MovieActorRelatedShareBean>) PatchProxy.accessDispatch(objects, this, redirectParams, false, "f1b1200276f280ac5889b229640861ff");
        }
        // All data requests in the use case below go through this one repository instance.
        final ShareCardRepositoryImpl phoneVerifyApi = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel<>(new UseCase<Long, MovieActorRelatedShareBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<MovieActorRelatedShareBean> createObservable(PageParams<Long> request) {
                Object[] objects = new Object[]{request};
                ChangeQuickRedirect redirectParams = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirectParams, false, "1a26b29e56c38261902f4d218ba7eb70", 4611686018427387904L)) {
                    return (Observable<MovieActorRelatedShareBean>) PatchProxy.accessDispatch(objects, this, redirectParams, false, "1a26b29e56c38261902f4d218ba7eb70");
                }
                // Celebrity cards zip actor info with related content fetched by id. zip emits
                // only after both sources emit, pairing their items in order.
                if (shareType == 13) {
                    return Observable.zip(
                            phoneVerifyApi.fetchActorInfo(targetId, 0),
                            phoneVerifyApi.fetchActorRelatedByMovie(new PageParams<>(targetId))
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends MovieActorRelatedShareBean>>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public final Observable<? extends MovieActorRelatedShareBean> call(Throwable throwable) {
                                            Object[] objects = new Object[]{throwable};
                                            ChangeQuickRedirect redirectParams = changeQuickRedirect;
                                            if (PatchProxy.isSupport(objects, this, redirectParams, false, "72b6664a4a60931b6212c624a94b3ccd", 4611686018427387904L)) {
                                                return (Observable<? extends MovieActorRelatedShareBean>) PatchProxy.accessDispatch(objects, this, redirectParams, false, "72b6664a4a60931b6212c624a94b3ccd");
                                            }
                                            // Only the related-content request is guarded. Its
                                            // failure shows a toast and substitutes an empty bean
                                            // so the zip can still complete with actor data, while
                                            // an actor-info failure is not caught here and reaches
                                            // the subscriber.
                                            ToastUtils.show(getContext(), "数据获取失败，请检查网络后刷新");
                                            return Observable.just(new MovieActorRelatedShareBean());
                                        }
                                    }),
                            new Func2<ActorInfo, MovieActorRelatedShareBean, MovieActorRelatedShareBean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final MovieActorRelatedShareBean call(ActorInfo actorInfo, MovieActorRelatedShareBean actorRelateShareBean) {
                                    Object[] objects = new Object[]{actorInfo, actorRelateShareBean};
                                    ChangeQuickRedirect redirectParams = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objects, this, redirectParams, false, "54da46d8d86f1f3a41531a7c5427a815", 4611686018427387904L)) {
                                        return (MovieActorRelatedShareBean) PatchProxy.accessDispatch(objects, this, redirectParams, false, "54da46d8d86f1f3a41531a7c5427a815");
                                    }
                                    // Copies the actor's names and background image onto the
                                    // related bean, so bindContent has a name and a fallback image
                                    // even when the related request fell back to an empty bean.
                                    actorRelateShareBean.nm = actorInfo.getCnm();
                                    actorRelateShareBean.enm = actorInfo.getEnm();
                                    actorRelateShareBean.img = actorInfo.bgImg;
                                    return actorRelateShareBean;
                                }
                            }
                    );
                } else {
                    // Movie cards zip the movie record, requested with a cache preference and a
                    // half-hour cache time, with the movie's related content.
                    return Observable.zip(
                            phoneVerifyApi.fetchMovieWrapByKeys(new PageParams<>(targetId), "prefer_cache", NetCacheTime.HALF_HOUR),
                            phoneVerifyApi.fetchActorRelated(new PageParams<>(targetId))
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends MovieActorRelatedShareBean>>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public final Observable<? extends MovieActorRelatedShareBean> call(
                                                Throwable throwable) {
                                            Object[] objects = new Object[]{throwable};
                                            ChangeQuickRedirect redirectParams = changeQuickRedirect;
                                            if (PatchProxy.isSupport(objects, this, redirectParams, false, "8bfed12b7dae6ee7948097bd248611ac", 4611686018427387904L)) {
                                                return (Observable<? extends MovieActorRelatedShareBean>) PatchProxy.accessDispatch(objects, this, redirectParams, false, "8bfed12b7dae6ee7948097bd248611ac");
                                            }
                                            // Unlike the celebrity branch, this fallback is
                                            // silent: no toast is shown before the empty bean
                                            // replaces a failed related-content request.
                                            return Observable.just(new MovieActorRelatedShareBean());
                                        }
                                    }),
                            new Func2<MovieWrap, MovieActorRelatedShareBean, MovieActorRelatedShareBean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final MovieActorRelatedShareBean call(MovieWrap movieWrap, MovieActorRelatedShareBean actorRelateShareBean) {
                                    Object[] objects = new Object[]{movieWrap, actorRelateShareBean};
                                    ChangeQuickRedirect redirectParams = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objects, this, redirectParams, false, "938a258bc5f5d0e407a26f07d6856ed5", 4611686018427387904L)) {
                                        return (MovieActorRelatedShareBean) PatchProxy.accessDispatch(objects, this, redirectParams, false, "938a258bc5f5d0e407a26f07d6856ed5");
                                    }
                                    // Fills the name and fallback image from the movie record,
                                    // which bindContent uses when the bean has no photos.
                                    actorRelateShareBean.nm = movieWrap.movie.getNm();
                                    actorRelateShareBean.enm = movieWrap.movie.getEnm();
                                    actorRelateShareBean.img = movieWrap.movie.getImg();
                                    return actorRelateShareBean;
                                }
                            }
                    );
                }
            }
        });
    }

    @Override
    public PageRequest<Long> initParams() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirectParams = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirectParams, false, "c85debbf934cb30ae63c7987c261ad4d", 4611686018427387904L)) {
            return (PageRequest<Long>) PatchProxy.accessDispatch(objects, this, redirectParams, false, "c85debbf934cb30ae63c7987c261ad4d");
        }
        // Wraps targetId, so it must already be set by onCreate before the base class asks for the
        // initial parameters.
        return new PageRequest<>(targetId);
    }
}
