/*
 * Base for a share-card fragment that shows one data item of type D on an inflated wish/comment
 * layout. onCreate parses the arguments when there are any and subscribes to the subclass's
 * createDataSource, and each non-null emission is stored in data and drawn by showContent.
 * onViewCreated binds the view fields, restyles the card inherited from ViewToImageShareFragment
 * and starts a record-count request whose result may fill userDesc. BitmapLoadCallback scales a
 * loaded poster to the poster view's width and gives it to the base class as the background
 * bitmap, or asks for the default background on error.
 */
package com.sankuai.movie.share;

import com.drarevel.android.image.service.BitmapCallback;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.data.MovieDetailApi;

import rx.functions.Action1;

/**
 * D is whatever createDataSource emits. Because of type erasure, the cast in setData is unchecked,
 * so an emission of another type would fail only where a subclass uses data.
 */
public abstract class AbstractShareWishFragment<D> extends ViewToImageShareFragment {
    /**
     * This static field is shared by every instance. Each method of this class first passes it to
     * PatchProxy.isSupport, and when that returns true the call goes to accessDispatch and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * This stays null until the first non-null emission reaches setData, and showContent is only
     * ever called after it has been set.
     */
    protected D data;

    /**
     * These view references are filled by bindViews in onViewCreated and are null before then. A
     * lookup whose id is absent from the inflated layout also leaves its field null.
     */
    protected TextView scoreCount;
    protected TextView brandText;
    protected View qrcodeLayout;
    protected TextView userDesc;
    protected TextView share_type;
    protected TextView french_quote;

    protected TextView tv_detail_score;

    protected ImageView qrcodeImage;
    protected TextView score;
    protected TextView wishLabel;
    protected TextView movieName;
    protected ImageView posterImage;
    protected TextView qrcodeText;
    protected View wishLayout;
    protected AvatarImage userAvatar;
    protected TextView userTitle;
    protected View userLayout;
    protected ImageView wishIcon;
    protected View scoreLayout;

    public AbstractShareWishFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f4bb2e10f64affa41c88b90656980880", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f4bb2e10f64affa41c88b90656980880", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "84a6490e542bb4d02c00fdc33056dfc8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "84a6490e542bb4d02c00fdc33056dfc8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // parseArguments runs before refresh so createDataSource can use the parsed values.
        // With no arguments it is skipped, but the data source is still subscribed.
        if (getArguments() != null) {
            parseArguments(getArguments());
        }
        refresh();
    }

    /**
     * This is called from onCreate only when getArguments() is non-null, and always before the
     * first refresh.
     */
    public abstract void parseArguments(Bundle bundle);

    /**
     * This is called anew on each refresh, and its emissions are delivered to setData, where null
     * items are dropped.
     */
    public abstract rx.Observable<D> createDataSource();

    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6da89bc9d2ab2899c9c3437c398753f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6da89bc9d2ab2899c9c3437c398753f3", new Class[0], Void.TYPE);
        } else {
            // createDataSource is called on every refresh (onCreate and the host's onResume), so
            // each call subscribes afresh.
            RxUtils.subscribe(createDataSource(), this::setData, this);
        }
    }

    /**
     * It accepts Object and casts it to D. A null emission leaves both the previous data and the
     * view unchanged, while each non-null one replaces data and runs showContent again.
     */
    public final void setData(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "30294c4c5e7e861c416fa66113bb4f0f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "30294c4c5e7e861c416fa66113bb4f0f", new Class[]{Object.class}, Void.TYPE);
        } else if (obj != null) {
            this.data = (D) obj;
            showContent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, quickRedirect, false, "47841c8dc9af0744ac889a8b045f5a71", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, quickRedirect, false, "47841c8dc9af0744ac889a8b045f5a71", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Order matters. bindViews must fill the fields before applyLayoutStyle and initContent
        // (run by the base in onActivityCreated) touch them, and before the record-count result
        // can write userDesc.
        super.onViewCreated(view, bundle);
        bindViews(view);
        applyLayoutStyle();
        loadRecordCount();
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "f71cc2ce3f814d6ca462efda595d0b29", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "f71cc2ce3f814d6ca462efda595d0b29", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.userLayout = view.findViewById(R.id.layout_user);
        this.userAvatar = (AvatarImage) view.findViewById(R.id.user_avatar);
        this.userTitle = (TextView) view.findViewById(R.id.user_title);
        this.userDesc = (TextView) view.findViewById(R.id.user_desc);
        this.movieName = (TextView) view.findViewById(R.id.movie_name);
        this.wishLabel = (TextView) view.findViewById(R.id.wish);
        this.posterImage = (ImageView) view.findViewById(R.id.img);
        this.qrcodeImage = (ImageView) view.findViewById(R.id.qrcode);
        this.qrcodeText = (TextView) view.findViewById(R.id.qrcode_text);
        this.brandText = (TextView) view.findViewById(R.id.share_brand_txt);
        this.qrcodeLayout = view.findViewById(R.id.layout_qrcode);
        this.share_type = (TextView) view.findViewById(R.id.share_type);
        this.french_quote = (TextView) view.findViewById(R.id.french_quote);
        this.wishLayout = view.findViewById(R.id.rl_wish);
        this.tv_detail_score = (TextView) view.findViewById(R.id.tv_detail_score);
        this.scoreCount = (TextView) view.findViewById(R.id.tv_score_count);
        this.score = (TextView) view.findViewById(R.id.tv_score);
        this.wishIcon = (ImageView) view.findViewById(R.id.icon_i_wish);
        this.scoreLayout = view.findViewById(R.id.layout_score);
    }

    private void applyLayoutStyle() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ebf76e1d4ac9d4aaaa2c8c3bb808604f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ebf76e1d4ac9d4aaaa2c8c3bb808604f", new Class[0], Void.TYPE);
            return;
        }
        // shareCard and shareLogoText are inherited. The card gets 20dp side margins, a 25dp top
        // margin, no bottom margin and a shadow background.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.shareCard.getLayoutParams();
        layoutParams.setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f), DimensionUtils.dpToPx(20.0f), 0);
        this.shareCard.setLayoutParams(layoutParams);
        this.shareCard.setBackgroundResource(R.drawable.bg_share_shadow);
        // The header is hidden while the QR code, brand
        // text, poster and wish icon are forced visible.
        this.shareLogoText.setVisibility(View.GONE);
        this.qrcodeLayout.setVisibility(View.VISIBLE);
        this.brandText.setVisibility(View.VISIBLE);
        this.posterImage.setVisibility(View.VISIBLE);
        this.wishIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This requests the record count for the account's user id, using accountService, which is not
     * declared in this class. The result only writes userDesc, so it does not depend on data
     * having arrived.
     */
    private void loadRecordCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d5eaa7b51d08f98dc3834f293b3825dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d5eaa7b51d08f98dc3834f293b3825dc", new Class[0], Void.TYPE);
        } else {
            RxUtils.subscribe(new MovieDetailApi(getContext()).loadRecordCount(this.accountService.getUserId()), new Action1<RecordCount>() {
                // This is a separate static redirect for the anonymous class. showRecordCount
                // consults it, but call has no check of its own.
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void call(RecordCount recordCount) {
                    showRecordCount(recordCount);
                }

                private void showRecordCount(RecordCount recordCount) {
                    if (PatchProxy.isSupport(new Object[]{recordCount}, this, quickRedirect, false, "97c74e88894ba02eefe1688d2dac7e2f", 4611686018427387904L, new Class[]{RecordCount.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recordCount}, this, quickRedirect, false, "97c74e88894ba02eefe1688d2dac7e2f", new Class[]{RecordCount.class}, Void.TYPE);
                    } else if (AbstractShareWishFragment.this.userDesc != null && recordCount.markedCount > 0) {
                        // The count is boxed as the format argument, so with markedCount 12 the
                        // string resource is formatted with 12.
                        AbstractShareWishFragment.this.userDesc.setText(AbstractShareWishFragment.this.getString(R.string.drarevel_movie_comment_share_count, Integer.valueOf(recordCount.markedCount)));
                    }
                }
            }, this);
        }
    }

    public abstract void showContent();

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "ca8036abf37b013b8615fb419f3d31a1", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "ca8036abf37b013b8615fb419f3d31a1", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.layout_share_temp_wish_comment, viewGroup);
    }

    /**
     * This is an inner, non-static class, so it must be created through a fragment instance, and
     * it writes that fragment's poster, imageLoaded and background.
     */
    public final class BitmapLoadCallback extends BitmapCallback {
        public static ChangeQuickRedirect quickRedirect;

        public BitmapLoadCallback() {
            if (PatchProxy.isSupport(new Object[]{AbstractShareWishFragment.this}, this, quickRedirect, false, "044f5ee1827b615090a97dfeecc343f8", 4611686018427387904L, new Class[]{AbstractShareWishFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AbstractShareWishFragment.this}, this, quickRedirect, false, "044f5ee1827b615090a97dfeecc343f8", new Class[]{AbstractShareWishFragment.class}, Void.TYPE);
            }
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "fec970252d5b608642721ce2256cba3a", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "fec970252d5b608642721ce2256cba3a", new Class[]{Bitmap.class}, Void.TYPE);
            } else if (AbstractShareWishFragment.this.isAdded()) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int targetWidth = AbstractShareWishFragment.this.posterImage.getWidth();
                // Poster not laid out yet: fall back to screen width minus side margins
                if (targetWidth == 0) {
                    // For example, if dpToPx(35) returns 105 and screenWidth is 1080, targetWidth
                    // becomes 1080 - 210 = 870.
                    targetWidth = DeviceInfo2.screenWidth - (DimensionUtils.dpToPx(35.0f) * 2);
                }
                double d = width * 1.0d;
                // The height is divided by the width-to-target ratio, which keeps the aspect
                // ratio. A 600x900 bitmap with targetWidth 300 gives a ratio of 2.0, so it is
                // scaled to 300x450.
                Bitmap scaledBitmap = PickImageUtils.scaleBitmap(bitmap, targetWidth, (int) (((float) height) / ((float) (d / ((double) targetWidth)))));
                // imageLoaded is set before setBackgroundBitmap runs, so the image already counts
                // as ready.
                AbstractShareWishFragment.this.imageLoaded = true;
                AbstractShareWishFragment.this.posterImage.setImageBitmap(scaledBitmap);
                // The same scaled bitmap goes both to the poster view and to the base class's
                // setBackgroundBitmap.
                AbstractShareWishFragment.this.setBackgroundBitmap(scaledBitmap);
            }
        }

        @Override
        public final void onError(Exception exc) {
            if (PatchProxy.isSupport(new Object[]{exc}, this, quickRedirect, false, "3b4f946fec965a4c964a5e995c0b32d6", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{exc}, this, quickRedirect, false, "3b4f946fec965a4c964a5e995c0b32d6", new Class[]{Exception.class}, Void.TYPE);
            } else {
                // On failure no scaled bitmap exists and imageLoaded is not set here.
                // setDefaultBackground handles the display.
                AbstractShareWishFragment.this.setDefaultBackground();
            }
        }
    }
}
