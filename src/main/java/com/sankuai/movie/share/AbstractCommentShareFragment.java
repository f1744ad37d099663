/*
 * A share card fragment that loads one comment-like record of type D and lays it out for sharing
 * as an image, on top of ViewToImageShareFragment. onCreate hands the fragment arguments to
 * parseArguments and then subscribes to createDataObservable, and each non-null result is stored
 * in data before refreshViews runs. onViewCreated separately binds the child views, adjusts the
 * card layout and calls bindData. imageLoadCallback scales a downloaded bitmap to the share image
 * width and also uses it as the background, and it records success or failure in the base class
 * imageLoaded flag. Star and score helpers let subclasses show a rating.
 */
package com.sankuai.movie.share;

import com.drarevel.android.image.service.BitmapCallback;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;

import rx.Observable;

public abstract class AbstractCommentShareFragment<D> extends ViewToImageShareFragment {
    public static ChangeQuickRedirect patchRedirect;
    protected TextView contentText;
    protected TextView frenchQuote;
    /**
     * Created in the constructor, so it exists before any subclass starts an image load that
     * reports to it.
     */
    protected com.drarevel.android.image.service.BitmapCallback imageLoadCallback;
    protected boolean isWish;
    protected boolean isOwnComment;
    protected View dividerLayout;
    /**
     * Holds the latest non-null result from createDataObservable, and stays null until the first
     * one arrives.
     */
    protected D data;

    protected ImageView qrcodeImage;
    protected ImageView scoreImage;
    protected RatingBar starGreen;
    protected RatingBar starRed;
    protected RatingBar starYellow;
    protected ImageView shareImage;
    protected View layoutUser;

    protected TextView shareBrandText;
    protected View layoutScore;
    protected TextView userDesc;
    protected TextView shareType;
    protected AvatarImage userAvatar;
    protected TextView qrcodeText;

    protected String label;
    protected View layoutQrcode;
    protected TextView userTitle;
    protected TextView movieName;
    protected int commentType;

    /**
     * Static bridge that lets the anonymous callback restore the base class default background
     * after a failed load.
     */
    public static void refreshShareView(AbstractCommentShareFragment abstractCommentShareFragment) {
        abstractCommentShareFragment.setDefaultBackground();
    }

    /**
     * Hands the bitmap to the base class as the card background, and the callback passes the
     * unscaled original here.
     */
    public static void applyBitmap(AbstractCommentShareFragment abstractCommentShareFragment, Bitmap bitmap) {
        abstractCommentShareFragment.setBackgroundBitmap(bitmap);
    }

    /**
     * Sets the base class imageLoaded flag to true and returns true.
     */
    public static boolean markImageLoaded(AbstractCommentShareFragment abstractCommentShareFragment, boolean value) {
        abstractCommentShareFragment.imageLoaded = true;
        return true;
    }

    /**
     * Clears imageLoaded and returns false, so the base class sees the image as not available.
     */
    public static boolean markImageFailed(AbstractCommentShareFragment abstractCommentShareFragment, boolean value) {
        abstractCommentShareFragment.imageLoaded = false;
        return false;
    }

    /**
     * Builds the image callback only, because views and data come later in onViewCreated and
     * onCreate.
     */
    public AbstractCommentShareFragment() {
        // This guard appears in every method: when the Robust redirect reports support, the call
        // goes to accessDispatch and the body below is skipped, so here imageLoadCallback would
        // stay null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cd02d8fbe86cb50653becf329cd888e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cd02d8fbe86cb50653becf329cd888e6", new Class[0], Void.TYPE);
            return;
        }
        this.imageLoadCallback = new com.drarevel.android.image.service.BitmapCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onError(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, "2989ea9c6be877b8e577b106aa93b650", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, "2989ea9c6be877b8e577b106aa93b650", new Class[]{Exception.class}, Void.TYPE);
                    return;
                }
                // A failed load clears the flag before the default background is restored, so the
                // card never keeps a stale loaded state.
                AbstractCommentShareFragment.markImageFailed(AbstractCommentShareFragment.this, false);
                AbstractCommentShareFragment.refreshShareView(AbstractCommentShareFragment.this);
            }

            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "2c64a6153eb07ab431bc0bc68eafa0b4", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "2c64a6153eb07ab431bc0bc68eafa0b4", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                // The result can arrive after the fragment is detached, and in that case the
                // bitmap is dropped and no view is touched.
                if (AbstractCommentShareFragment.this.isAdded()) {
                    // Width is kept and height scales by the same ratio: for a 1000x500 bitmap and
                    // an 870 px target, 1000/870 is about 1.149 and 500/1.149 gives a height of
                    // 435.
                    double width = (double) bitmap.getWidth();
                    double height = (double) bitmap.getHeight();
                    int viewWidth = AbstractCommentShareFragment.this.shareImage.getWidth();
                    // Before layout the view has no width, so fall back to the screen width minus the side margins
                    double targetWidth = (double) viewWidth;
                    if (viewWidth == 0) {
                        // For example, with a 1080 px screen and 35 dp equal to 105 px, the target
                        // width is 1080 - 210 = 870.
                        targetWidth = ((double) DeviceInfo2.screenWidth) - (2.0d * ((double) DimensionUtils.dpToPx(35.0f)));
                    }
                    Bitmap scaledBitmap = PickImageUtils.scaleBitmap(bitmap, targetWidth, (int) ((float) height / (float) (width / targetWidth)));
                    // The flag is set before the view and background are updated, so anything
                    // reading imageLoaded after this callback sees true.
                    AbstractCommentShareFragment.markImageLoaded(AbstractCommentShareFragment.this, true);
                    AbstractCommentShareFragment.this.shareImage.setImageBitmap(scaledBitmap);
                    AbstractCommentShareFragment.applyBitmap(AbstractCommentShareFragment.this, bitmap);
                }
            }
        };
    }

    /**
     * Arguments are parsed before loading, so createDataObservable can use whatever parseArguments
     * stored.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "54b4d77bf48c2fa9981bb4acd3943f6d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "54b4d77bf48c2fa9981bb4acd3943f6d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // getArguments returns null when the fragment was created without arguments, and
        // parseArguments receives that null as is.
        parseArguments(getArguments());
        loadComments();
    }

    /**
     * Subscribes once per onCreate, and each emitted value goes to onDataLoaded.
     */
    private void loadComments() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2ada853c1af49248b0d68736394e83fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            RxUtils.subscribe(createDataObservable(), this::onDataLoaded, this);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2ada853c1af49248b0d68736394e83fc", new Class[0], Void.TYPE);
        }
    }

    /**
     * The result is cast to D without a check, so a value of another type only fails later where
     * subclasses use data.
     */
    public final void onDataLoaded(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "5a225c306268cd815c1c3668dab08c91", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "5a225c306268cd815c1c3668dab08c91", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null result keeps the previous data and skips refreshViews.
        if (result != null) {
            this.data = (D) result;
            refreshViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "8f54fcbd017612006fde9a83c24b9416", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "8f54fcbd017612006fde9a83c24b9416", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Views are bound first because setupLayout, bindData and initContent (run by the base in
        // onActivityCreated) all read these fields.
        initViews(view);
        setupLayout();
        bindData();
    }

    /**
     * The ids must exist in the inflated layout, or the fields stay null and later calls on them
     * throw.
     */
    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5cf64de06830ee2c77d081b51c7be320", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5cf64de06830ee2c77d081b51c7be320", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.layoutUser = view.findViewById(R.id.layout_user);
        this.userAvatar = (AvatarImage) view.findViewById(R.id.user_avatar);
        this.userTitle = (TextView) view.findViewById(R.id.user_title);
        this.userDesc = (TextView) view.findViewById(R.id.user_desc);
        this.movieName = (TextView) view.findViewById(R.id.movie_name);
        this.layoutScore = view.findViewById(R.id.layout_score);
        this.starGreen = (RatingBar) view.findViewById(R.id.star_green);
        this.starYellow = (RatingBar) view.findViewById(R.id.star_yellow);
        this.starRed = (RatingBar) view.findViewById(R.id.star_red);
        this.scoreImage = (ImageView) view.findViewById(R.id.score);
        this.dividerLayout = view.findViewById(R.id.ll_divider);
        this.contentText = (TextView) view.findViewById(R.id.content);
        this.shareImage = (ImageView) view.findViewById(R.id.img);
        this.qrcodeImage = (ImageView) view.findViewById(R.id.qrcode);
        this.qrcodeText = (TextView) view.findViewById(R.id.qrcode_text);
        this.shareBrandText = (TextView) view.findViewById(R.id.share_brand_txt);
        this.layoutQrcode = view.findViewById(R.id.layout_qrcode);
        this.shareType = (TextView) view.findViewById(R.id.share_type);
        this.frenchQuote = (TextView) view.findViewById(R.id.french_quote);
    }

    private void setupLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f39b6b74fafd7c4df9512cf8867eb80", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f39b6b74fafd7c4df9512cf8867eb80", new Class[0], Void.TYPE);
            return;
        }
        // The cast requires shareCard to sit in a RelativeLayout. Any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.shareCard.getLayoutParams();
        // The card gets 20 dp on each side, 25 dp on top and no bottom margin.
        layoutParams.setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f), DimensionUtils.dpToPx(20.0f), 0);
        this.shareCard.setLayoutParams(layoutParams);
        this.shareCard.setBackgroundResource(R.drawable.bg_share_shadow);
        // 8 is View.GONE and 0 is View.VISIBLE, so the logo text is hidden and the QR code,
        // brand text and image are shown.
        this.shareLogoText.setVisibility(View.GONE);
        this.layoutQrcode.setVisibility(View.VISIBLE);
        this.shareBrandText.setVisibility(View.VISIBLE);
        this.shareImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "331a7dc0954b05c42b362d8d667790f5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "331a7dc0954b05c42b362d8d667790f5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
    }

    /**
     * Inflating with a non-null root attaches the layout to viewGroup and returns viewGroup itself
     * rather than the inflated child.
     */
    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "48435c0e122f79b5145a6099c9df614d", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "48435c0e122f79b5145a6099c9df614d", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.layout_share_temp_wish_comment, viewGroup);
    }

    // Low ratings use the green stars, middle ones yellow, high ones red
    public final void setRatingStars(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, patchRedirect, false, "4f053bf4564fb116687ee3f88ead84f6", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, patchRedirect, false, "4f053bf4564fb116687ee3f88ead84f6", new Class[]{Float.TYPE}, Void.TYPE);
        } else if (f <= 1.0f) {
            // Exactly one bar stays visible. A rating of 1.0 shows green, 3.5 shows yellow and 4.5
            // shows red, and the chosen bar receives the raw value.
            this.starGreen.setVisibility(View.VISIBLE);
            this.starRed.setVisibility(View.GONE);
            this.starYellow.setVisibility(View.GONE);
            this.starGreen.setRating(f);
        } else if (f <= 4.0f) {
            this.starYellow.setVisibility(View.VISIBLE);
            this.starGreen.setVisibility(View.GONE);
            this.starRed.setVisibility(View.GONE);
            this.starYellow.setRating(f);
        } else {
            this.starRed.setVisibility(View.VISIBLE);
            this.starGreen.setVisibility(View.GONE);
            this.starYellow.setVisibility(View.GONE);
            this.starRed.setRating(f);
        }
    }

    /**
     * Maps a score from 1 to 10 to its drawable, so a score of 7 shows ic_share_score7.
     */
    public final void setScoreImage(ImageView imageView, int i) {
        if (!PatchProxy.isSupport(new Object[]{imageView, new Integer(i)}, this, patchRedirect, false, "aea96bc6beddc10e544fadcee1996502", 4611686018427387904L, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE)) {
            // A score outside 1 to 10 matches no case and leaves -1 as the resource id passed to
            // setImageResource.
            int i2 = -1;
            switch (i) {
                case 1:
                    i2 = R.drawable.ic_share_score1;
                    break;
                case 2:
                    i2 = R.drawable.ic_share_score2;
                    break;
                case 3:
                    i2 = R.drawable.ic_share_score3;
                    break;
                case 4:
                    i2 = R.drawable.ic_share_score4;
                    break;
                case 5:
                    i2 = R.drawable.ic_share_score5;
                    break;
                case 6:
                    i2 = R.drawable.ic_share_score6;
                    break;
                case 7:
                    i2 = R.drawable.ic_share_score7;
                    break;
                case 8:
                    i2 = R.drawable.ic_share_score8;
                    break;
                case 9:
                    i2 = R.drawable.ic_share_score9;
                    break;
                case 10:
                    i2 = R.drawable.ic_share_score10;
                    break;
            }
            imageView.setImageResource(i2);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{imageView, new Integer(i)}, this, patchRedirect, false, "aea96bc6beddc10e544fadcee1996502", new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE);
    }

    /**
     * Called once from onCreate, and its non-null emissions become data.
     */
    public abstract Observable<D> createDataObservable();

    /**
     * Runs only after data has been set to a non-null value.
     */
    public abstract void refreshViews();

    /**
     * Receives the fragment arguments during onCreate, before any data is requested.
     */
    public abstract void parseArguments(Bundle bundle);

    /**
     * Runs in onViewCreated after the views are bound and the layout is set, and before
     * initContent.
     */
    public abstract void bindData();
}
