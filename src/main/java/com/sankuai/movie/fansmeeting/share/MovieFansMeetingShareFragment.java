/*
 * Builds a shareable image card for a fan meeting and hands the captured card to the inherited
 * view-to-image share flow. initContent fetches the meeting for the seqNo argument on an IO
 * thread. It merges the result with the logged-in user's name and avatar into a ShareData, checks
 * it, and binds it to the card's views on the main thread while a progress dialog shows; any
 * failure shows a toast and finishes the activity. The poster is loaded through
 * PosterImageCallback, which sets the inherited background bitmap and imageLoaded flag; the user
 * can swap the poster for a picked image once storage permission is granted. Most methods first
 * ask PatchProxy.isSupport about their key and, when it reports a redirect, return
 * PatchProxy.accessDispatch's result without running the body.
 */
package com.sankuai.movie.fansmeeting.share;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.drarevel.android.cinema.model.MovieResponseFailureException;
import com.sankuai.common.utils.MessageUtils;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.type.ShareBase;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Fields fill in lifecycle order: onCreate sets services and pixel sizes, onViewCreated finds the
 * views, and onActivityCreated builds posterCallback. Image loads pass posterCallback, which is
 * null until onActivityCreated has run.
 */
public final class MovieFansMeetingShareFragment extends ViewToImageShareFragment {
    /**
     * Redirect table that the PatchProxy.isSupport checks in the outer class's methods consult;
     * each nested class keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View shareTargetView;
    public MovieRoundRectFImageView posterImage;
    public Button replacePictureButton;
    public ImageView userAvatar;
    public TextView dateText;
    public TextView userNameText;
    public TextView descriptionText;
    public TextView movieNameText;
    public TextView starsAttendText;
    public MovieFansMeetingService fansMeetingService;
    public String seqNo;
    public ILoginSession loginSession;
    public ImageLoader imageLoader;
    /**
     * Starts at 316dp in pixels and is replaced by the poster's laid-out width once the first
     * global layout pass runs.
     */
    public int posterWidth;
    /**
     * Zero until the first layout pass reports the poster's real height.
     */
    public int posterHeight;
    /**
     * Side length in pixels of the square QR bitmap, 50dp converted in onCreate.
     */
    public int qrCodeSize;
    public BitmapCallback posterCallback;
    public ImageView qrCodeImage;
    public View textContentView;
    /**
     * Rounds only its bottom corners; setCornersRounded switches its radius between cornerRadius
     * and 0 around a capture.
     */
    public RoundRectDrawable textContentBackground;
    /**
     * 6dp in pixels, shared by the poster's corners and textContentBackground so both parts of the
     * card use the same curve.
     */
    public float cornerRadius;
    public PermissionRequester permissionRequester;
    /**
     * Stays null until bindShareData runs; onShareTypeSelected and getShareContent fall back to an
     * empty URL while it is null.
     */
    public ShareData shareData;
    /**
     * Kept so onDestroyView can cancel the fetch started by initContent.
     */
    private Subscription shareInfoSubscription;

    /**
     * Static writer used by the anonymous layout listener; returns the value it stored.
     */
    public static int setPosterWidth(MovieFansMeetingShareFragment fragment, int width) {
        fragment.posterWidth = width;
        return width;
    }

    /**
     * Static reader used by the anonymous layout listener to reach the poster view.
     */
    public static MovieRoundRectFImageView getPosterImage(MovieFansMeetingShareFragment fragment) {
        return fragment.posterImage;
    }

    /**
     * Lets PosterImageCallback pass a decoded poster to the inherited setBackgroundBitmap.
     */
    public static void applyShareBitmap(MovieFansMeetingShareFragment fragment, Bitmap bitmap) {
        fragment.setBackgroundBitmap(bitmap);
    }

    /**
     * Sets the inherited imageLoaded flag to true and returns true.
     */
    public static boolean enableShare(MovieFansMeetingShareFragment fragment, boolean enabled) {
        fragment.imageLoaded = true;
        return true;
    }

    public static int setPosterHeight(MovieFansMeetingShareFragment fragment, int height) {
        fragment.posterHeight = height;
        return height;
    }

    /**
     * Called from PosterImageCallback.onError to fall back to the inherited default background.
     */
    public static void notifyImageLoadFailed(MovieFansMeetingShareFragment fragment) {
        fragment.setDefaultBackground();
    }

    /**
     * Clears the inherited imageLoaded flag and returns false.
     */
    public static boolean disableShare(MovieFansMeetingShareFragment fragment, boolean enabled) {
        fragment.imageLoaded = false;
        return false;
    }

    /**
     * The seqNo is stored in the arguments Bundle under the key "seqNo", which onCreate reads
     * back, so it survives fragment recreation.
     */
    public static MovieFansMeetingShareFragment newInstance(String seqNo) {
        Object[] objArr = {seqNo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "40591f3d7f46bf3fc3ec4798363f569e", 4611686018427387904L)) {
            return (MovieFansMeetingShareFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "40591f3d7f46bf3fc3ec4798363f569e");
        }
        MovieFansMeetingShareFragment fragment = new MovieFansMeetingShareFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("seqNo", seqNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7dcd608c1dd111ee29e77bba95836079", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7dcd608c1dd111ee29e77bba95836079");
            return;
        }
        super.onCreate(bundle);
        this.fansMeetingService = MovieFansMeetingService.newInstance(getActivity());
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        Bundle arguments = getArguments();
        // With no arguments at all, seqNo becomes the empty string; if arguments exist without the
        // key, Bundle.getString returns null.
        this.seqNo = arguments != null ? arguments.getString("seqNo") : "";
        // This width is the fallback for a poster request made before layout, and the layout
        // listener overwrites it.
        this.posterWidth = DimensionUtils.dpToPx(316.0f);
        this.posterHeight = 0;
        this.qrCodeSize = DimensionUtils.dpToPx(50.0f);
        this.cornerRadius = DimensionUtils.dpToPx(6.0f);
        // Request code 2 and READ_EXTERNAL_STORAGE; onRequestPermissionsResult forwards results
        // here so the requester can run its callback.
        this.permissionRequester = new PermissionRequester(this, 2, "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f89a53a29e2fb47c92aa9b386eeb909", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f89a53a29e2fb47c92aa9b386eeb909");
            return;
        }
        super.onViewCreated(view, bundle);
        // Hides the inherited channelContent view on this screen.
        this.channelContent.setVisibility(View.GONE);
        this.shareTargetView = view.findViewById(R.id.share_target_view);
        this.posterImage = (MovieRoundRectFImageView) view.findViewById(R.id.iv_poster_image);
        this.replacePictureButton = (Button) view.findViewById(R.id.btn_replace_picture);
        this.userAvatar = (ImageView) view.findViewById(R.id.user_avatar);
        this.dateText = (TextView) view.findViewById(R.id.date);
        this.userNameText = (TextView) view.findViewById(R.id.user_name);
        this.descriptionText = (TextView) view.findViewById(R.id.description);
        this.movieNameText = (TextView) view.findViewById(R.id.movie_name);
        this.starsAttendText = (TextView) view.findViewById(R.id.stars_attend);
        this.qrCodeImage = (ImageView) view.findViewById(R.id.qrcode_image);
        this.textContentView = view.findViewById(R.id.vg_text_content);
        // The poster gets the radius on its first two corner arguments and the text block below
        // gets a drawable that rounds only its bottom corners, so together they form one card with
        // all four corners rounded.
        this.posterImage.setCornerRadii(this.cornerRadius, this.cornerRadius, 0.0f, 0.0f);
        this.textContentBackground = new RoundRectDrawable(this.cornerRadius);
        this.textContentView.setBackground(this.textContentBackground);
        // Remember the poster's laid-out size so the poster URL can be requested at that size.
        this.posterImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db68b14f97b5f95c8e90b99474a2625a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db68b14f97b5f95c8e90b99474a2625a");
                    return;
                }
                // The listener removes itself before reading the size, so it runs once; later
                // layout changes do not update posterWidth or posterHeight.
                MovieFansMeetingShareFragment.getPosterImage(MovieFansMeetingShareFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = MovieFansMeetingShareFragment.getPosterImage(MovieFansMeetingShareFragment.this).getHeight();
                int width = MovieFansMeetingShareFragment.getPosterImage(MovieFansMeetingShareFragment.this).getWidth();
                MovieFansMeetingShareFragment.setPosterWidth(MovieFansMeetingShareFragment.this, width);
                MovieFansMeetingShareFragment.setPosterHeight(MovieFansMeetingShareFragment.this, height);
            }
        });
        // throttleFirst keeps only the first tap in each 300 ms window; for example, taps at 0 ms
        // and 200 ms start one permission request, and a tap at 350 ms starts another.
        RxViews.clicks(this.replacePictureButton).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                MovieFansMeetingShareFragment.this.onReplacePictureClick((Void) obj);
            }
        });
    }

    private void onReplacePictureClick(Void click) {
        Object[] objArr = {click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4037438e3f8544307d41b2010376012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4037438e3f8544307d41b2010376012");
            return;
        }
        // If permission is granted, the image picker opens with request code 1, which
        // onActivityResult matches; a denial does nothing further.
        this.permissionRequester.request(new PermissionRequester.PermissionCallback(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPermissionResult(boolean granted) {
                Object[] objArr = {granted ? (byte) 1 : (byte) 0};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98dab4da2f0791e514361499e69ae48c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98dab4da2f0791e514361499e69ae48c");
                    return;
                }
                if (granted) {
                    // Request code 1 is the value onActivityResult checks before it loads the
                    // picked image.
                    MovieFansMeetingShareFragment.this.startActivityForResult(MovieFansMeetingShareFragment.this.createPickImageIntent(), 1);
                }
            }

            @Override
            public final String getPermissionRationale(String[] permissions) {
                Object[] objArr = {permissions};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b1426ed1a249a601de1f0c392d612b1", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b1426ed1a249a601de1f0c392d612b1");
                }
                // Rationale text the requester shows when it needs to explain why the permission
                // is asked for.
                return "需要读写权限才能进行下一步操作";
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] objArr = {requestCode, permissions, grantResults};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53d3687a7add885e379ee95d0bf10abb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53d3687a7add885e379ee95d0bf10abb");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the PermissionRequester would never learn the result, and
        // onPermissionResult would not be called.
        this.permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d86866275ddad50cedb602b024082b77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d86866275ddad50cedb602b024082b77");
            return;
        }
        super.onActivityCreated(bundle);
        // Built here with weak references to this fragment and the poster view; it is reused for
        // both the server poster and any picked image.
        this.posterCallback = createPosterCallback(this.posterImage);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops bindShareData or handleError from touching views after they are
        // gone; it also triggers the transformer's doOnUnsubscribe, which dismisses a progress
        // dialog that is still showing.
        if (this.shareInfoSubscription != null) {
            this.shareInfoSubscription.unsubscribe();
            this.shareInfoSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void initContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43a0339888b1dfdca298ec86c589313b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43a0339888b1dfdca298ec86c589313b");
            return;
        }
        // map builds ShareData, and flatMap turns incomplete data into an error; both run on the
        // IO scheduler. observeOn moves delivery to the main thread, so the dialog dismissal
        // placed after it and both subscriber actions run on the main thread. getContext is read
        // when the chain is built, and ProgressDialogTransformer's constructor shows the dialog at
        // that moment.
        this.shareInfoSubscription = this.fansMeetingService.fetchSharingFansMeeting(this.seqNo).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return MovieFansMeetingShareFragment.this.buildShareData((MovieSharingFansMeeting) obj);
            }
        }).flatMap(new Func1() {
            @Override
            public final Object call(Object obj) {
                return MovieFansMeetingShareFragment.checkShareData((ShareData) obj);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(withProgressDialog(getContext())).subscribe(new ActionSubscriber(new Action1() {
            @Override
            public final void call(Object obj) {
                MovieFansMeetingShareFragment.this.bindShareData((ShareData) obj);
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                MovieFansMeetingShareFragment.this.handleError((Throwable) obj);
            }
        }));
    }

    private ShareData buildShareData(MovieSharingFansMeeting meeting) {
        Object[] objArr = {meeting};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a6404d6563e66dfb742bd22ad647a5a0", 4611686018427387904L)) {
            return (ShareData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a6404d6563e66dfb742bd22ad647a5a0");
        }
        // The user name and avatar URL are read from the login session inside map, that is, on the
        // IO thread, when the response arrives.
        return new ShareData(meeting, this.loginSession.getUserName(), this.loginSession.getAvatarUrl());
    }

    private static Single checkShareData(ShareData data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cc4d7dee7726c885037bd312b6ce2c88", 4611686018427387904L)) {
            return (Single) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cc4d7dee7726c885037bd312b6ce2c88");
        }
        // A missing meeting, a missing sharingFansMeeting or an empty user name fails the request;
        // an empty avatar URL is allowed. For example, an empty user name gives a ShareException,
        // and handleError shows that exception's message.
        if (data.meeting != null && data.meeting.sharingFansMeeting != null && !TextUtils.isEmpty(data.userName)) {
            return Single.just(data);
        }
        return Single.error(new ShareException("请求失败，请检查网络是否正常"));
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff9a40c1cf9dabe7cc7ebc3e633bad95", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff9a40c1cf9dabe7cc7ebc3e633bad95");
        }
        // With a non-null viewGroup, the two-argument inflate attaches the layout to viewGroup and
        // returns viewGroup rather than the layout's root.
        return layoutInflater.inflate(R.layout.movie_fans_meeting_share, viewGroup);
    }

    @Override
    public final void onShareTypeSelected(ShareBase shareItem) {
        Object[] objArr = {shareItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49240e07c43de165e3beda153433399f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49240e07c43de165e3beda153433399f");
            return;
        }
        // The title comes from a string resource; the URL is the meeting's aggregation page, or
        // empty if data has not arrived yet.
        shareItem.setShareTitle(getString(R.string.movie_fans_meeting_title));
        shareItem.setShareUrl(this.shareData != null ? this.shareData.getShareUrl() : "");
    }

    @Override
    public final String getShareContent() {
        // Same URL that onShareTypeSelected sets and that the QR code encodes.
        return this.shareData != null ? this.shareData.getShareUrl() : "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {requestCode, resultCode, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "144f5f8efa8b3c1eaa37412a747a6d7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "144f5f8efa8b3c1eaa37412a747a6d7a");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the picker's request code 1 with RESULT_OK and a non-null intent is handled; a
        // cancelled pick leaves the current poster in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The picked Uri is loaded without the resize step used for server posters, so the
                // 4096-pixel check in PosterImageCallback is what rejects very large images.
                this.imageLoader.advanceLoad(this.posterImage, data, new RequestOptions.Builder().bitmapCallback(this.posterCallback).build());
            }
        }
    }

    @Override
    public final Bitmap captureBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35e2244ae1b5df8524b02ce5813a6da8", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35e2244ae1b5df8524b02ce5813a6da8");
        }
        // Capture without the replace button and with square corners, then restore.
        this.replacePictureButton.setVisibility(View.GONE);
        // Hiding the button and squaring the corners must happen before captureView, and both are
        // undone only after it returns, so the captured bitmap differs from what is on screen.
        setCornersRounded(false);
        Bitmap bitmap = PickImageUtils.captureView(this.shareTargetView);
        this.replacePictureButton.setVisibility(View.VISIBLE);
        setCornersRounded(true);
        return bitmap;
    }

    /**
     * With rounded false, both the poster and the text background get radius 0, giving a plain
     * rectangle for the captured image; rounded true restores cornerRadius.
     */
    private void setCornersRounded(boolean rounded) {
        Object[] objArr = {rounded ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5558d8047b1c7e918f0ad25e7c89dc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5558d8047b1c7e918f0ad25e7c89dc1");
        } else if (rounded) {
            this.posterImage.setTopCornerRadii(this.cornerRadius, this.cornerRadius, 0.0f, 0.0f);
            this.textContentBackground.setCornerRadius(this.cornerRadius);
        } else {
            this.posterImage.setTopCornerRadii(0.0f, 0.0f, 0.0f, 0.0f);
            this.textContentBackground.setCornerRadius(0.0f);
        }
    }

    private void bindShareData(ShareData data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "274130c754acac87a2213237ea47fa02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "274130c754acac87a2213237ea47fa02");
            return;
        }
        // Stored first so onShareTypeSelected can read the share URL from it.
        this.shareData = data;
        // Not null-checked here because checkShareData has already rejected data without
        // sharingFansMeeting.
        MovieSharingFansMeeting.Entity entity = data.meeting.sharingFansMeeting;
        String postUrl = entity.postUrl;
        if (!TextUtils.isEmpty(postUrl)) {
            // The URL is resized to the laid-out poster size; if layout has not run yet, the
            // request uses the 316dp default width and a height of 0. An empty postUrl skips the
            // load, so the poster and the imageLoaded flag stay as they were.
            this.imageLoader.advanceLoad(this.posterImage, ImageUrlUtils.getResizedUrl(postUrl, new int[]{this.posterWidth, this.posterHeight}), new RequestOptions.Builder().bitmapCallback(this.posterCallback).build());
        }
        String avatarUrl = data.avatarUrl;
        if (!TextUtils.isEmpty(avatarUrl)) {
            this.imageLoader.load(this.userAvatar, avatarUrl);
        }
        // The QR code encodes aggregationPageUrl, the same URL ShareData.getShareUrl returns, as a
        // qrCodeSize by qrCodeSize bitmap.
        Bitmap qrCode = QrCodeUtils.createQrCodeBitmap(entity.aggregationPageUrl, this.qrCodeSize, this.qrCodeSize);
        this.qrCodeImage.setImageBitmap(qrCode);
        this.userNameText.setText(data.userName);
        this.dateText.setText(entity.showDate);
        this.descriptionText.setText(entity.footprintDesc);
        // Movie name and guests go through formatters that bold their label part.
        this.movieNameText.setText(formatMovieName(entity.movieName));
        this.starsAttendText.setText(formatGuests(entity.guests));
    }

    private CharSequence formatMovieName(String movieName) {
        Object[] objArr = {movieName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05d8bfbb0b2507af9af88c17421056e2", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05d8bfbb0b2507af9af88c17421056e2");
        }
        CopyWriter copywriter = CopywriterProvider.getInstance(getActivity());
        int resId = R.string.movie_fans_meeting_movie_name;
        // The resource string is a format pattern with one placeholder that receives movieName.
        String format = String.format(copywriter.getString(resId), new Object[]{movieName});
        // Bold the label up to and including the full-width colon.
        int indexOf = format.indexOf(65306);
        SpannableString spannableString = new SpannableString(format);
        // If the full-width colon sits at index 4, the bold span covers characters 0 to 4, so the
        // label and its colon are bold and the movie name is not.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private CharSequence formatGuests(String guests) {
        Object[] objArr = {guests};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15d380e3e7f27a37c71f745a522efdb9", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15d380e3e7f27a37c71f745a522efdb9");
        }
        // Same pattern as formatMovieName, using the guests resource and the guests string.
        String format = String.format(CopywriterProvider.getInstance(getActivity()).getString(R.string.movie_fans_meeting_starts_attend), new Object[]{guests});
        int indexOf = format.indexOf(65306);
        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers exactly the same label range as the bold span above it.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe786f")), 0, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void handleError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49bc811502f7e2c077c0b014108fd90a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49bc811502f7e2c077c0b014108fd90a");
            return;
        }
        // Message priority: the server failure's display message first; else, when a
        // ShareException is in the cause chain, the throwable's own message; else null.
        MovieResponseFailureException movieResponseFailureException = MovieExceptionUtils.findCause(throwable, MovieResponseFailureException.class);
        String messageForDisplay = movieResponseFailureException != null ? movieResponseFailureException.getMessageForDisplay() : MovieExceptionUtils.findCause(throwable, ShareException.class) != null ? throwable.getMessage() : null;
        // A null or empty message falls back to the generic loading-failed resource string.
        if (TextUtils.isEmpty(messageForDisplay)) {
            messageForDisplay = CopywriterProvider.getInstance(getActivity()).getString(R.string.movie_loading_fail_try_afterwhile);
        }
        Context context = getContext();
        // The chosen message is shown with ToastUtils, with duration argument 0.
        ToastUtils.show(context, messageForDisplay, 0);
        Toast.makeText(context, messageForDisplay, Toast.LENGTH_SHORT);
        FragmentActivity activity = getActivity();
        // The activity is closed because the card cannot be shown without data; a detached
        // fragment has no activity, so nothing is finished then.
        if (activity != null) {
            activity.finish();
        }
    }

    public final Intent createPickImageIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "788449b1d2e4f877eb16cf2a2efdda16", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "788449b1d2e4f877eb16cf2a2efdda16");
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        return intent;
    }

    public final void showToast(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "068e59a36847dcd32ffe4dbe3f735af0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "068e59a36847dcd32ffe4dbe3f735af0");
            return;
        }
        // Used by PosterImageCallback to report an oversized image.
        MessageUtils.showMessage(getContext(), message);
    }

    /**
     * Returns a new transformer on each call, and its constructor shows a dialog right away on the
     * given context.
     */
    private static <T> Single.Transformer<T, T> withProgressDialog(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5bdf30f01771e800bf34b0ede50254de", 4611686018427387904L)) {
            return (Single.Transformer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5bdf30f01771e800bf34b0ede50254de");
        }
        return new ProgressDialogTransformer<>(context);
    }

    private BitmapCallback createPosterCallback(ImageView imageView) {
        Object[] objArr = {imageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26efba51238035106c4e7a1326bb52fa", 4611686018427387904L)) {
            return (BitmapCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26efba51238035106c4e7a1326bb52fa");
        }
        // Ties the callback to the given view and this fragment through weak references only.
        return new PosterImageCallback(this, imageView);
    }

    public final String getAnalyticsPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32e632fe504a7b417baca22dd8f06497", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32e632fe504a7b417baca22dd8f06497");
        }
        // Returns an empty page name for analytics.
        return "";
    }

    /**
     * Holding the fragment and view through WeakReference means a pending image load does not keep
     * them alive; if either has been collected, the result is dropped.
     */
    protected static final class PosterImageCallback extends BitmapCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<MovieFansMeetingShareFragment> fragmentRef;
        public WeakReference<ImageView> imageViewRef;

        public PosterImageCallback(MovieFansMeetingShareFragment fragment, ImageView imageView) {
            Object[] objArr = {fragment, imageView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f804f9f0f2e919e8f6b4f0a104ad311f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f804f9f0f2e919e8f6b4f0a104ad311f");
                return;
            }
            this.fragmentRef = new WeakReference<>(fragment);
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d09cb9634c337fcfd4dadf4b1a74af9e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d09cb9634c337fcfd4dadf4b1a74af9e");
                return;
            }
            ImageView imageView = this.imageViewRef.get();
            MovieFansMeetingShareFragment fragment = this.fragmentRef.get();
            // Both references must still be alive; otherwise the bitmap is ignored and nothing
            // changes.
            if (imageView != null && fragment != null) {
                // Images larger than 4096px on a side are rejected.
                if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
                    fragment.showToast("图片太大");
                    return;
                }
                imageView.setImageBitmap(bitmap);
                // The same bitmap becomes the inherited background, and the inherited flag is then
                // set to loaded.
                MovieFansMeetingShareFragment.applyShareBitmap(fragment, bitmap);
                MovieFansMeetingShareFragment.enableShare(fragment, true);
            }
        }

        @Override
        public final void onError(Exception exception) {
            Object[] objArr = {exception};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "472d37815401a492de52418b453dcff7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "472d37815401a492de52418b453dcff7");
                return;
            }
            // Only the fragment is needed here; the flag is cleared and the default background
            // restored, while the poster view is left as it was.
            MovieFansMeetingShareFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                MovieFansMeetingShareFragment.disableShare(fragment, false);
                MovieFansMeetingShareFragment.notifyImageLoadFailed(fragment);
            }
        }
    }

    /**
     * Fills its bounds with white, clipped to a rounded rectangle whose radii come from the radii
     * field.
     */
    static final class RoundRectDrawable extends ShapeDrawable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float[] radii;
        public RectF rect;
        public Path path;

        public RoundRectDrawable(final float f) {
            // The shape paints the whole canvas white with drawPaint; the clip set in onDraw is
            // what limits the fill to the rounded outline.
            super(new Shape() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void draw(Canvas canvas, Paint paint) {
                    Object[] objArr = {canvas, paint};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "849c8ed5edbffb8db5b542f5083db45d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "849c8ed5edbffb8db5b542f5083db45d");
                        return;
                    }
                    paint.setColor(Color.WHITE);
                    canvas.drawPaint(paint);
                }
            });
            Object[] objArr = {f};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62a41fbd1480e198d76d01936bd9dd61", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62a41fbd1480e198d76d01936bd9dd61");
                return;
            }
            this.radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            // Path.addRoundRect takes eight values, as x and y pairs for top-left, top-right,
            // bottom-right and bottom-left; only the last four carry f, so only the bottom corners
            // round.
            this.radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, f, f, f, f};
            this.rect = new RectF();
            this.path = new Path();
        }

        @Override
        public final void onDraw(Shape shape, Canvas canvas, Paint paint) {
            Object[] objArr = {shape, canvas, paint};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ae67a2a5475c01b565faeb98f151a9e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ae67a2a5475c01b565faeb98f151a9e");
                return;
            }
            // The rect is rebuilt from the shape's current size on every draw, so the clip follows
            // bound changes; resetting the path stops outlines from piling up across draws.
            this.rect.set(0.0f, 0.0f, shape.getWidth(), shape.getHeight());
            this.path.reset();
            this.path.addRoundRect(this.rect, this.radii, Path.Direction.CW);
            // Clipping before super.onDraw cuts the white fill outside the rounded corners.
            canvas.clipPath(this.path);
            super.onDraw(shape, canvas, paint);
        }

        // Only the bottom corners are rounded.
        public final void setCornerRadius(float f) {
            Object[] objArr = {f};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae58f5d2b3227a15e33aedbf04b798ed", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae58f5d2b3227a15e33aedbf04b798ed");
                return;
            }
            // A fresh array plus invalidateSelf makes the next draw use the new radius; a radius
            // of 0 gives a plain rectangle.
            this.radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, f, f, f, f};
            invalidateSelf();
        }
    }

    // Shows a progress dialog while the request runs and dismisses it on success or error.
    static final class ProgressDialogTransformer<T> implements Single.Transformer {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so the transformer does not keep the dialog, and through it the context, alive.
         */
        public WeakReference<ProgressDialog> dialogRef;

        /**
         * Bridges the raw Single.Transformer interface to the typed apply method.
         */
        @Override
        public final Object call(Object obj) {
            return apply((Single) obj);
        }

        public ProgressDialogTransformer(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e28cd4cedbd3f3e9c7c4a722870837b5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e28cd4cedbd3f3e9c7c4a722870837b5");
                return;
            }
            // The dialog is created and shown in the constructor, i.e. when initContent builds the
            // chain, not when the request starts.
            this.dialogRef = new WeakReference<>(ProgressDialog.show(context, null, null));
        }

        private Single<T> apply(Single<T> single) {
            Object[] objArr = {single};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc8db085f631bb03ae43e6fdc95ec4c9", 4611686018427387904L)) {
                return (Single) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc8db085f631bb03ae43e6fdc95ec4c9");
            }
            // Local alias used by the lambdas below.
            ProgressDialogTransformer<T> transformer = this;
            // The dialog is shown on subscribe and dismissed on either outcome or on unsubscribe, so it does not
            // outlive the request.
            return single.doOnSubscribe(() -> transformer.showDialog()).doOnSuccess(value -> {
                transformer.dismissOnSuccess(value);
            }).doOnError((Action1<Throwable>) throwable -> {
                transformer.dismissOnError(throwable);
            }).doOnUnsubscribe(() -> transformer.dismissOnSuccess(null));
        }

        private void showDialog() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91d5508d71ee3eabc3ad91869c03a531", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91d5508d71ee3eabc3ad91869c03a531");
                return;
            }
            // Does nothing if the dialog has been collected; otherwise calls show again on the
            // dialog the constructor already displayed.
            ProgressDialog progressDialog = this.dialogRef.get();
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        /**
         * Also called on unsubscribe with a null value, which is ignored; the isShowing guard
         * makes a second call, such as success followed by unsubscribe, do nothing.
         */
        private void dismissOnSuccess(Object value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5ec192ee52695ef86ec72812534f6fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5ec192ee52695ef86ec72812534f6fe");
                return;
            }
            ProgressDialog progressDialog = this.dialogRef.get();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Same dismissal as on success; the throwable is only passed along and not inspected.
         */
        private void dismissOnError(Throwable throwable) {
            Object[] objArr = {throwable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af7ac39d31304759d474693bb0ab6999", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af7ac39d31304759d474693bb0ab6999");
                return;
            }
            ProgressDialog progressDialog = this.dialogRef.get();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Being a RuntimeException, it can travel through Single.error; handleError finds it with
     * findCause and shows its message to the user.
     */
    public static final class ShareException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShareException(String message) {
            super(message);
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4941f5f0b9e0744ef671bb953497dbd7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4941f5f0b9e0744ef671bb953497dbd7");
            }
        }
    }

    /**
     * Combines the server response with the user name and avatar URL read from the login session.
     */
    public static final class ShareData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieSharingFansMeeting meeting;
        public String userName;
        public String avatarUrl;

        public ShareData(MovieSharingFansMeeting meeting, String userName, String avatarUrl) {
            Object[] objArr = {meeting, userName, avatarUrl};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3a54a84f7e0917048f3d976c4a169c0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3a54a84f7e0917048f3d976c4a169c0");
                return;
            }
            this.meeting = meeting;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
        }

        /**
         * Returns the aggregation page URL, or an empty string when the meeting, its
         * sharingFansMeeting or the URL itself is null.
         */
        public final String getShareUrl() {
            if (this.meeting == null || this.meeting.sharingFansMeeting == null || this.meeting.sharingFansMeeting.aggregationPageUrl == null) {
                return "";
            }
            return this.meeting.sharingFansMeeting.aggregationPageUrl;
        }
    }
}
