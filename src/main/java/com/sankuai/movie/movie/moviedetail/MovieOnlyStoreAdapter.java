package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.photoview.PhotoBrowserImageViewRadius;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.still.StillGalleryActivity;
import com.sankuai.movie.movie.still.StillPhotoFragment;
import com.sankuai.movie.data.MovieDataRepository;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

public class MovieOnlyStoreAdapter extends RecyclerView.Adapter<MovieOnlyStoreAdapter.StoreHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public List<String> mUrls;
    public long mId;
    public ImageLoader imageLoader;
    public ILoginSession accountService;
    public MovieDataRepository mmdbService;
    public UGCSubSwitch stillSwitch;
    public int itemCount;
    public String ugcUrl;
    public int subjectType;
    public String movieName;
    public ArrayList<String> mDisplayUrlList;

    public static class StoreHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PhotoBrowserImageViewRadius stillImage;
        public RelativeLayout ugcLayout;
        public View item;

        public StoreHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.stillImage = (PhotoBrowserImageViewRadius) view.findViewById(R.id.still_item);
            this.stillImage.setRadiusDp(8.0F);
            this.ugcLayout = (RelativeLayout) view.findViewById(R.id.still_ugc_layout);
            this.item = view;
        }
    }

    public MovieOnlyStoreAdapter(MovieStillVo movieStillVo) {
        Object[] objArr = {movieStillVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.mContext = movieStillVo.mContext;
        this.mUrls = movieStillVo.mUrls;
        this.mId = movieStillVo.id;
        this.imageLoader = ServiceLoaderFacade.load(this.mContext.getApplicationContext(), ImageLoader.class);
        this.accountService = ServiceLoaderFacade.load(this.mContext, ILoginSession.class);
        this.mmdbService = new MovieDataRepository(this.mContext.getApplicationContext());
        if (movieStillVo.subSwitch != null) {
            this.stillSwitch = movieStillVo.subSwitch;
        } else {
            this.stillSwitch = new UGCSubSwitch();
        }
        this.itemCount = (CollectionUtils.isEmpty(this.mUrls) ? 0 : this.mUrls.size()) + (this.stillSwitch.isOpen() ? 1 : 0);
        this.ugcUrl = this.stillSwitch.getUrl();
        this.subjectType = movieStillVo.subjectType;
        this.movieName = movieStillVo.name;
        this.mDisplayUrlList = new ArrayList<>();
    }

    // The stills start at position 0 (the UGC entry, when open, comes last): no header item.
    public boolean hasHeader() {
        return false;
    }

    public void setUgcSwitch(UGCSubSwitch uGCSubSwitch) {
        Object[] objArr = {uGCSubSwitch};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.stillSwitch = uGCSubSwitch;
        this.itemCount = (CollectionUtils.isEmpty(this.mUrls) ? 0 : this.mUrls.size()) + (this.stillSwitch.isOpen() ? 1 : 0);
        this.ugcUrl = this.stillSwitch.getUrl();
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (StoreHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return new StoreHolder(LayoutInflater.from(this.mContext).inflate(R.layout.movie_only_detail_store_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(StoreHolder storeHolder, final int i) {
        Object[] objArr = {storeHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(this.mId));
        hashMap.put("image_url", (CollectionUtils.isEmpty(this.mUrls) || i < 0 || i >= this.mUrls.size()) ? "" : this.mUrls.get(i));
        final AnalyseEvent viewEvent = AnalyseManager.newEvent().setBid("").setEventType("view").setParams(hashMap);
        if (i == 0) {
            if (!CollectionUtils.isEmpty(this.mUrls)) {
                storeHolder.stillImage.setVisibility(View.VISIBLE);
                storeHolder.ugcLayout.setVisibility(View.GONE);
                this.imageLoader.advanceLoad(storeHolder.stillImage, ImageUrlUtils.getResizedUrl(this.mUrls.get(i), 140, 93), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // BitmapCallback
                    public final void onSuccess(Bitmap bitmap) {
                        Object[] objArr = {bitmap};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        storeHolder.stillImage.setImageBitmap(bitmap);
                        AnalyseManager.report(viewEvent);
                    }

                    @Override // BitmapCallback
                    public final void onError(Exception exc) {
                        Object[] objArr = {exc};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        storeHolder.stillImage.setImageDrawable(null);
                        storeHolder.stillImage.setImageResource(R.drawable.bg_default_load_fail);
                    }
                }).build());
            } else {
                storeHolder.ugcLayout.setVisibility(View.VISIBLE);
            }
        } else if (!this.stillSwitch.isOpen() || i != this.itemCount - 1) {
            storeHolder.stillImage.setVisibility(View.VISIBLE);
            storeHolder.ugcLayout.setVisibility(View.GONE);
            this.imageLoader.advanceLoad(storeHolder.stillImage, ImageUrlUtils.getResizedUrl(this.mUrls.get(i), 140, 93), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // BitmapCallback
                public final void onSuccess(Bitmap bitmap) {
                    Object[] objArr = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    storeHolder.stillImage.setImageBitmap(bitmap);
                    AnalyseManager.report(viewEvent);
                }

                @Override // BitmapCallback
                public final void onError(Exception exc) {
                    Object[] objArr = {exc};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    storeHolder.stillImage.setImageDrawable(null);
                    storeHolder.stillImage.setImageResource(R.drawable.bg_default_load_fail);
                }
            }).build());
        } else {
            storeHolder.stillImage.setVisibility(View.GONE);
            storeHolder.ugcLayout.setVisibility(View.VISIBLE);
        }
        if (i == 0) {
            storeHolder.item.setPadding(DimensionUtils.dpToPx(0.0f), 0, 0, 0);
        } else if (i == this.itemCount - 1) {
            storeHolder.item.setPadding(DimensionUtils.dpToPx(8.0f), 0, DimensionUtils.dpToPx(16.0f), 0);
        } else {
            storeHolder.item.setPadding(DimensionUtils.dpToPx(8.0f), 0, 0, 0);
        }
        storeHolder.stillImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(final View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (!DeviceUtils.isNetworkAvailable(view.getContext())) {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.movie_wallet__seat_payresult_neterror));
                } else {
                    Analyse.sendEventWithParams("", true, new Object[]{"movie_id", Long.valueOf(MovieOnlyStoreAdapter.this.mId), "index", Integer.valueOf(i), "image_url", (CollectionUtils.isEmpty(MovieOnlyStoreAdapter.this.mUrls) || i < 0 || i >= MovieOnlyStoreAdapter.this.mUrls.size()) ? "" : MovieOnlyStoreAdapter.this.mUrls.get(i)});
                    Analyse.sendEventWithParams("", true, new Object[]{"movie_id", Long.valueOf(MovieOnlyStoreAdapter.this.mId), "index", Integer.valueOf(i), "image_url", (CollectionUtils.isEmpty(MovieOnlyStoreAdapter.this.mUrls) || i < 0 || i >= MovieOnlyStoreAdapter.this.mUrls.size()) ? "" : MovieOnlyStoreAdapter.this.mUrls.get(i)});
                    RxUtils.subscribe(MovieOnlyStoreAdapter.this.mmdbService.loadMoviePhotosByType(MovieOnlyStoreAdapter.this.mId, 0, MovieOnlyStoreAdapter.this.subjectType, "1800"),
                            wrapper -> onStillsLoaded(i, view, wrapper),
                            (Activity) MovieOnlyStoreAdapter.this.mContext);
                }
            }

            // Opens the still gallery once the full still list has been loaded
            private void onStillsLoaded(int index, View view, StillBeanListWrapper stillBeanListWrapper) {
                Object[] objArr = {index, view, stillBeanListWrapper};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (stillBeanListWrapper != null && !CollectionUtils.isEmpty(stillBeanListWrapper.photos)) {
                    MovieOnlyStoreAdapter.this.mDisplayUrlList.clear();
                    for (StillBean stillBean : stillBeanListWrapper.photos) {
                        MovieOnlyStoreAdapter.this.mDisplayUrlList.add(stillBean.getOlink());
                    }
                    Activity activity = (Activity) MovieOnlyStoreAdapter.this.mContext;
                    Intent intent = new Intent(MovieOnlyStoreAdapter.this.mContext, StillGalleryActivity.class);
                    intent.putExtra("_extra_entrance", "movie");
                    intent.putExtra("_extra_index", index);
                    intent.putExtra("_extra_subject_type", MovieOnlyStoreAdapter.this.subjectType);
                    intent.putExtra("_extra_id", MovieOnlyStoreAdapter.this.mId);
                    intent.putExtra("_extra_type", "detail");
                    StillPhotoFragment.sharedPhotoLinks = new SoftReference<>(MovieOnlyStoreAdapter.this.mDisplayUrlList);
                    StillGalleryActivity.startActivityWithTransition(intent, activity, view.findViewById(R.id.still_item));
                }
            }
        });
        storeHolder.ugcLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                Analyse.sendEventWithParams("", true, new Object[0]);
                if (MovieOnlyStoreAdapter.this.accountService.isLogin()) {
                    if (!TextUtils.isEmpty(MovieOnlyStoreAdapter.this.ugcUrl)) {
                        MovieIntents.startIntentWithCallback(MovieOnlyStoreAdapter.this.mContext, MovieIntents.resolveIntent(MovieOnlyStoreAdapter.this.ugcUrl), null);
                    }
                } else {
                    ToastUtils.showToast(MovieOnlyStoreAdapter.this.mContext, MovieOnlyStoreAdapter.this.mContext.getResources().getString(R.string.need_login_for_still));
                    if (MovieOnlyStoreAdapter.this.mContext instanceof DrareVelBaseActivity) {
                        ((DrareVelBaseActivity) MovieOnlyStoreAdapter.this.mContext).startActivityForResult(new Intent(MovieOnlyStoreAdapter.this.mContext, DrarevelLoginActivity.class), 100);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }
}
