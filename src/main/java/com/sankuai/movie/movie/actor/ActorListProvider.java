/*
 * Builds and fills the head of an actor's page: avatar, name and a horizontal strip of photos. The
 * block requests the actor's info through ActorDataApi with the refer type it was given. bindData
 * fills the name and photos first. Then, when a BlurCallback is set and the bound fragment is
 * attached or absent, it passes the actor to the callback and loads the avatar and background
 * bitmaps for it to draw blurred. Finished image loads check attachment again, because the
 * fragment may detach while a load is pending.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.request.ActorDataApi;

import java.util.Arrays;

import rx.Observable;

/**
 * The head of an actor's page: avatar, name and a row of the actor's photos over a blurred copy of
 * the background image. The page's activity hears the loaded actor and draws the blurred images,
 * while the page's fragment is attached.
 */
public class ActorListProvider extends RxBlock<ActorInfo> {

    /**
     * Set by the host to draw blurred copies of the loaded bitmaps and to receive the loaded
     * actor.
     */
    public interface BlurCallback {
        void setBlurredBackground(View view, Bitmap bitmap);

        void setBlurredImage(ImageView imageView, Bitmap bitmap);

        void bindActorInfo(ActorInfo actorInfo);
    }

    private long actorId;
    private int referType;
    private BlurCallback headerListener;
    private ActorDetailFragment bindFragment;
    private LinearLayout headerLayout;
    private ImageView avatarView;
    private TextView nameView;
    private RecyclerView actorList;
    private PhotoAdapter photoAdapter;

    public ActorListProvider(Context context, long actorId, int referType) {
        super(context);
        this.actorId = actorId;
        this.referType = referType;
    }

    public void setActorHeaderListener(BlurCallback headerListener) {
        this.headerListener = headerListener;
    }

    public void setBindFragment(ActorDetailFragment bindFragment) {
        this.bindFragment = bindFragment;
    }

    /**
     * Null until getContentView has run.
     */
    public RecyclerView getActorList() {
        return this.actorList;
    }

    @Override
    public View getContentView() {
        Context context = getContext();
        this.headerLayout = new LinearLayout(context);
        this.headerLayout.setOrientation(LinearLayout.VERTICAL);
        this.avatarView = new ImageView(context);
        this.headerLayout.addView(this.avatarView);
        this.nameView = new TextView(context);
        this.headerLayout.addView(this.nameView);
        this.actorList = new RecyclerView(context);
        // Horizontal and not reversed, so photos run from start to end in list order.
        this.actorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.photoAdapter = new PhotoAdapter(context);
        this.actorList.setAdapter(this.photoAdapter);
        this.headerLayout.addView(this.actorList);
        return this.headerLayout;
    }

    @Override
    public Observable<? extends ActorInfo> createObservable(String nettype) {
        return new ActorDataApi(getContext()).getActorInfo(this.actorId, this.referType, nettype);
    }

    @Override
    public void bindData(ActorInfo actorInfo) {
        // Shows getCnm, or getEnm when getCnm is empty or null.
        this.nameView.setText(TextUtils.isEmpty(actorInfo.getCnm()) ? actorInfo.getEnm() : actorInfo.getCnm());
        // When photos is unset, it is derived from the comma-separated photoList; for example
        // "a.jpg,b.jpg" gives two entries. The result is stored on actorInfo, so a later bind of
        // the same object skips the split.
        if (actorInfo.getPhotos() == null && !TextUtils.isEmpty(actorInfo.getPhotoList())) {
            actorInfo.setPhotos(Arrays.asList(actorInfo.getPhotoList().split(",")));
        }
        this.photoAdapter.setData(actorInfo.getPhotos());
        // The name and photos are bound even when the fragment is detached. Only the callback and
        // the bitmap loads are skipped.
        if (!isFragmentAttached() || this.headerListener == null) {
            return;
        }
        this.headerListener.bindActorInfo(actorInfo);
        loadBitmap(actorInfo.getAvatar(), bitmap -> this.headerListener.setBlurredImage(this.avatarView, bitmap));
        // The background uses getBgImg, falling back to the avatar url when that is empty, so the
        // head still gets a blurred background.
        loadBitmap(TextUtils.isEmpty(actorInfo.getBgImg()) ? actorInfo.getAvatar() : actorInfo.getBgImg(), bitmap -> this.headerListener.setBlurredBackground(this.headerLayout, bitmap));
    }

    private boolean isFragmentAttached() {
        // A block with no bound fragment counts as attached, so its callback work runs whenever a
        // listener is set.
        return this.bindFragment == null || this.bindFragment.isAdded();
    }

    private interface BitmapTarget {
        void onBitmap(Bitmap bitmap);
    }

    private void loadBitmap(String url, BitmapTarget target) {
        // An empty url or a missing image loader skips the load, and the target is then never
        // called.
        if (TextUtils.isEmpty(url) || this.imageLoader == null) {
            return;
        }
        this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(url), new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Checked again here because the load finishes later and the fragment may have
                // left in the meantime. A null bitmap is dropped.
                if (bitmap != null && isFragmentAttached()) {
                    target.onBitmap(bitmap);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Each photo is an 80dp square cell, cropped to fill. Its url is resized by ImageUrlUtils
     * before loading.
     */
    final class PhotoAdapter extends HeaderFooterAdapter<String> {

        PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {
            ImageView photo = new ImageView(parent.getContext());
            int size = DimensionUtils.dpToPx(80.0f);
            photo.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            photo.setId(R.id.avatar);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return photo;
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            // Without an image loader the cell stays blank.
            if (ActorListProvider.this.imageLoader != null) {
                ActorListProvider.this.imageLoader.load((ImageView) holder.itemView, ImageUrlUtils.getResizedUrl(getItem(position)));
            }
        }
    }
}
