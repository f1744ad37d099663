package com.sankuai.movie.movie.moviedetail;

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

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.photoview.PhotoBrowserImageViewRadius;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.still.StillGalleryActivity;
import com.sankuai.movie.movie.still.StillPhotoFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public final class StillAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public int itemCount;
    public ArrayList<String> stillLinks;
    public ImageLoader mImageLoader;
    public List<String> mImageUrls;
    public ILoginSession mLoginSession;
    public MovieDataRepository mSlListRequest;
    public long mSlMovieId;
    public int mSlSubjectType;
    public UGCSubSwitch mSlUgcSubSwitch;
    public String ugcUrl;

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    public static final class StillViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PhotoBrowserImageViewRadius stillImage;
        public RelativeLayout ugcLayout;
        public View itemRoot;

        public StillViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = StillViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1730001)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1730001);
                return;
            }
            this.stillImage = (PhotoBrowserImageViewRadius) view.findViewById(R.id.still_item);
            this.stillImage.setRadiusDp(8.0f);
            this.ugcLayout = (RelativeLayout) view.findViewById(R.id.still_ugc_layout);
            this.itemRoot = view;
        }
    }

    public StillAdapter(MovieStillVo movieStillVo) {
        Object[] objArr = {movieStillVo};
        ChangeQuickRedirect changeQuickRedirect = StillAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1150508)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1150508);
            return;
        }
        this.context = movieStillVo.mContext;
        this.mImageUrls = movieStillVo.mUrls;
        this.mSlMovieId = movieStillVo.id;
        this.mImageLoader = ServiceLoaderFacade.load(this.context.getApplicationContext(), ImageLoader.class);
        this.mLoginSession = ServiceLoaderFacade.load(this.context, ILoginSession.class);
        this.mSlListRequest = new MovieDataRepository(this.context.getApplicationContext());
        if (movieStillVo.subSwitch != null) {
            this.mSlUgcSubSwitch = movieStillVo.subSwitch;
        } else {
            this.mSlUgcSubSwitch = new UGCSubSwitch();
        }
        // one extra trailing item for the UGC entry when it is open
        this.itemCount = (CollectionUtils2.isEmpty(this.mImageUrls) ? 0 : this.mImageUrls.size()) + (this.mSlUgcSubSwitch.isOpen() ? 1 : 0);
        this.ugcUrl = this.mSlUgcSubSwitch.getUrl();
        this.mSlSubjectType = movieStillVo.subjectType;
        this.stillLinks = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindStillViewHolder((StillViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createStillViewHolder(viewGroup, i);
    }

    private StillViewHolder createStillViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = StillAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5990230)) {
            return (StillViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5990230);
        }
        return new StillViewHolder(LayoutInflater.from(this.context).inflate(R.layout.movie_only_detail_store_item, viewGroup, false));
    }

    private void bindStillViewHolder(StillViewHolder stillViewHolder, int i) {
        Object[] objArr = {stillViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = StillAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1305441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1305441);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", this.mSlMovieId);
        hashMap.put("image_url", (CollectionUtils2.isEmpty(this.mImageUrls) || i < 0 || i >= this.mImageUrls.size()) ? "" : this.mImageUrls.get(i));
        final Mge extras = Analyse.obtainMge().setEventId("").setAction("view_list").setExtras(hashMap);
        if (i == 0) {
            if (!CollectionUtils2.isEmpty(this.mImageUrls)) {
                stillViewHolder.stillImage.setVisibility(View.VISIBLE);
                stillViewHolder.ugcLayout.setVisibility(View.GONE);
                this.mImageLoader.advanceLoad(stillViewHolder.stillImage, ImageUrlUtils.getResizedUrl(this.mImageUrls.get(i), 140, 93), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        stillViewHolder.stillImage.setImageBitmap(bitmap);
                        Analyse.sendMge(extras);
                    }

                    @Override
                    public final void onError(Exception exc) {
                        stillViewHolder.stillImage.setImageDrawable(null);
                        stillViewHolder.stillImage.setImageResource(R.drawable.bg_default_load_fail);
                    }
                }).build());
            } else {
                stillViewHolder.ugcLayout.setVisibility(View.VISIBLE);
            }
        } else if (this.mSlUgcSubSwitch.isOpen() && i == this.itemCount - 1) {
            stillViewHolder.stillImage.setVisibility(View.GONE);
            stillViewHolder.ugcLayout.setVisibility(View.VISIBLE);
        } else {
            stillViewHolder.stillImage.setVisibility(View.VISIBLE);
            stillViewHolder.ugcLayout.setVisibility(View.GONE);
            this.mImageLoader.advanceLoad(stillViewHolder.stillImage, ImageUrlUtils.getResizedUrl(this.mImageUrls.get(i), 140, 93), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    stillViewHolder.stillImage.setImageBitmap(bitmap);
                    Analyse.sendMge(extras);
                }

                @Override
                public final void onError(Exception exc) {
                    stillViewHolder.stillImage.setImageDrawable(null);
                    stillViewHolder.stillImage.setImageResource(R.drawable.bg_default_load_fail);
                }
            }).build());
        }
        if (i == 0) {
            stillViewHolder.itemRoot.setPadding(DimensionUtils.dpToPx(0.0f), 0, 0, 0);
        } else if (i == this.itemCount - 1) {
            stillViewHolder.itemRoot.setPadding(DimensionUtils.dpToPx(8.0f), 0, DimensionUtils.dpToPx(16.0f), 0);
        } else {
            stillViewHolder.itemRoot.setPadding(DimensionUtils.dpToPx(8.0f), 0, 0, 0);
        }
        stillViewHolder.stillImage.setOnClickListener(new StillItemClickListener(this, i));
        stillViewHolder.ugcLayout.setOnClickListener(new StillMoreClickListener(this));
    }

    private void openStillGallery(final int i, final View view) {
        Object[] objArr = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect = StillAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13256301)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13256301);
        } else if (!DeviceUtils.isNetworkAvailable(view.getContext())) {
            SnackbarUtils.showResource(view.getContext(), R.string.movie_wallet__seat_payresult_neterror);
        } else {
            Analyse.sendEventWithParams("", true, new Object[0]);
            Analyse.sendEventWithParams("", true, new Object[0]);
            RxUtils.subscribe(this.mSlListRequest.loadMoviePhotosByType(this.mSlMovieId, 0, this.mSlSubjectType, "1800"), new Action1() {
                @Override
                public final void call(Object obj) {
                    onPhotosLoaded((StillBeanListWrapper) obj);
                }

                private void onPhotosLoaded(StillBeanListWrapper stillBeanListWrapper) {
                    if (stillBeanListWrapper != null && !CollectionUtils2.isEmpty(stillBeanListWrapper.photos)) {
                        StillAdapter.this.stillLinks.clear();
                        for (StillBean olink : stillBeanListWrapper.photos) {
                            StillAdapter.this.stillLinks.add(olink.getOlink());
                        }
                        Activity activity = (Activity) StillAdapter.this.context;
                        Intent intent = new Intent(StillAdapter.this.context, StillGalleryActivity.class);
                        intent.putExtra("_extra_entrance", "movie");
                        intent.putExtra("_extra_index", i);
                        intent.putExtra("_extra_subject_type", StillAdapter.this.mSlSubjectType);
                        intent.putExtra("_extra_id", StillAdapter.this.mSlMovieId);
                        intent.putExtra("_extra_in_type", "detail");
                        StillPhotoFragment.sharedPhotoLinks = new SoftReference(StillAdapter.this.stillLinks);
                        StillGalleryActivity.startActivityWithTransition(intent, activity, view.findViewById(R.id.still_item));
                    }
                }
            }, (Activity) this.context);
        }
    }

    private void openUgcPage(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = StillAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12869921)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12869921);
            return;
        }
        Analyse.sendEventWithParams("", true, new Object[0]);
        if (!this.mLoginSession.isLogin()) {
            SnackbarUtils.showResource(this.context, R.string.need_login_for_still);
            Context context = this.context;
            if (context instanceof DrareVelBaseActivity) {
                ((DrareVelBaseActivity) context).startActivityForResult(new Intent(this.context, DrarevelLoginActivity.class), 100);
            }
        } else if (!TextUtils.isEmpty(this.ugcUrl)) {
            MovieIntents.startIntentWithCallback(this.context, MovieIntents.buildViewIntent(this.ugcUrl), null);
        }
    }

    public static void onStillClick(StillAdapter adapter, int position, View view) {
        adapter.openStillGallery(position, view);
    }

    public static void onUgcClick(StillAdapter adapter, View view) {
        adapter.openUgcPage(view);
    }
}
