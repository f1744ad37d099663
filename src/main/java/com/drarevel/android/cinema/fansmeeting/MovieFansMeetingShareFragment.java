/*
 * Builds a shareable fan-meeting card: it fetches sharing info for a sequence number, checks it,
 * fills in a poster, avatar, QR code and texts, and can render the card area to a bitmap with
 * square corners. onCreate reads seqNo and looks up services, onCreateView binds views and
 * installs RoundCornerDrawable, and onActivityCreated starts refreshBitmap. That method's Rx chain
 * fetches on an io thread and binds on the main thread behind a ProgressDialogTransformer. The
 * replace button asks for storage read permission, then launches an image picker whose result
 * reloads the poster through the same bitmap callback. Loaded data goes to the host activity if it
 * implements OnShareDataListener; a load error shows a toast and finishes the activity.
 */
package com.drarevel.android.cinema.fansmeeting;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import com.drarevel.android.image.service.BitmapCallback;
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
import androidx.fragment.app.FragmentActivity;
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

import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.cinema.R;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.cinema.model.MovieResponseFailureException;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovieFansMeetingShareFragment extends MovieViewToImageFragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    protected static final String ARG_SEQ_NO = "seqNo";
    public MovieRoundRectFImageView posterImage;
    public MovieFansMeetingService fansMeetingService;
    public ILoginSession loginSession;
    public ImageLoader imageLoader;
    public String seqNo;
    /**
     * Built in onActivityCreated by createLoadCallback for posterImage, and shared by both poster
     * loads: the server poster URL in bindShareData and a picked image in onActivityResult.
     */
    public BitmapCallback imageOptions;
    public MovieFansMeetingShareFragment.RoundCornerDrawable roundCornerDrawable;
    public PermissionRequester permissionHelper;
    public OnShareDataListener listener;
    /**
     * Held so that onDestroyView can cancel an in-flight fetch, which also dismisses the progress
     * dialog through its unsubscribe hook.
     */
    private Subscription shareInfoSubscription;
    public View shareContainer;
    public View shareTargetView;
    public Button replacePictureButton;
    public ImageView userAvatar;
    public TextView dateText;
    public TextView userNameText;
    public TextView descriptionText;
    public TextView movieNameText;
    public TextView starsAttendText;
    public ImageView qrcodeImage;
    public View textContentView;
    /**
     * Starts as 316 dp (via dpToPx) by 0 in onCreate and is replaced by the poster's measured size
     * after the first layout; bindShareData sends both values to ImageUrlUtils.getResizedUrl.
     */
    public int posterWidth;
    public int posterHeight;
    /**
     * Despite the avatar wording, this value is used as both the width and the height of the
     * generated QR code bitmap.
     */
    public int avatarSize;
    /**
     * One radius, used for the poster's top corners and the text panel's bottom corners;
     * setRoundCorners swaps it with 0 during capture.
     */
    public float cornerRadius;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnShareDataListener {
        void onShareDataLoaded(ShareData shareData);
    }

    /**
     * Intended entry point: it stores seqNo in the arguments Bundle, where onCreate reads it; a
     * fragment created without these arguments fails in onCreate.
     */
    public static MovieFansMeetingShareFragment newInstance(String seqNo) {
        Object[] args = {seqNo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect, the accessDispatch result is returned and
        // the body is skipped; the same guard opens most methods in this class.
        if (PatchProxy.isSupport(args, null, redirect, true, "50dce38864366041019c216b710eacf2", 4611686018427387904L)) {
            return (MovieFansMeetingShareFragment) PatchProxy.accessDispatch(args, null, redirect, true, "50dce38864366041019c216b710eacf2");
        }
        MovieFansMeetingShareFragment fragment = new MovieFansMeetingShareFragment();
        Bundle arguments = new Bundle(1);
        arguments.putString(ARG_SEQ_NO, seqNo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "efcf9d96b3c9d26167a6d889c6220f5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "efcf9d96b3c9d26167a6d889c6220f5b");
            return;
        }
        super.onCreate(savedInstanceState);
        // Services are created here rather than in onCreateView, so they exist before
        // onActivityCreated starts the fetch.
        this.fansMeetingService = MovieFansMeetingService.create(getActivity());
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        // getArguments() must be non-null, so the fragment has to be built through newInstance or
        // be given an equivalent Bundle.
        this.seqNo = getArguments().getString(ARG_SEQ_NO);
        this.posterWidth = dpToPx(316.0f);
        // Height 0 stays in effect until the layout listener in onViewCreated measures the poster.
        this.posterHeight = 0;
        this.avatarSize = dpToPx(50.0f);
        this.cornerRadius = dpToPx(6.0f);
        FragmentActivity activity = getActivity();
        // The listener is set only when the host activity implements the interface; otherwise
        // notifyShareDataLoaded does nothing.
        if (activity instanceof OnShareDataListener) {
            this.listener = (OnShareDataListener) activity;
        }
        // The helper asks for READ_EXTERNAL_STORAGE; onRequestPermissionsResult must forward to
        // it, or its callback never fires.
        this.permissionHelper = new PermissionRequester(this, 2, "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f892e9ba2d395abed5faf759da8b9521", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "f892e9ba2d395abed5faf759da8b9521");
        }
        View view = inflater.inflate(R.layout.movie_fans_meeting_share, container, false);
        this.shareContainer = view.findViewById(R.id.share_container);
        this.shareTargetView = view.findViewById(R.id.share_target_view);
        this.posterImage = (MovieRoundRectFImageView) view.findViewById(R.id.iv_poster_image);
        this.replacePictureButton = (Button) view.findViewById(R.id.btn_replace_picture);
        this.userAvatar = (ImageView) view.findViewById(R.id.user_avatar);
        this.dateText = (TextView) view.findViewById(R.id.date);
        this.userNameText = (TextView) view.findViewById(R.id.user_name);
        this.descriptionText = (TextView) view.findViewById(R.id.description);
        this.movieNameText = (TextView) view.findViewById(R.id.movie_name);
        this.starsAttendText = (TextView) view.findViewById(R.id.stars_attend);
        this.qrcodeImage = (ImageView) view.findViewById(R.id.qrcode_image);
        this.textContentView = view.findViewById(R.id.vg_text_content);
        // Rounds only the first two corner values of the poster, leaving the other two square.
        this.posterImage.setCornerRadii(this.cornerRadius, this.cornerRadius, 0.0f, 0.0f);
        this.roundCornerDrawable = new RoundCornerDrawable(this.cornerRadius);
        // The drawable is kept in a field so that setRoundCorners can change its radius later.
        this.textContentView.setBackground(this.roundCornerDrawable);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "980cc989421baf33a588703311f50a50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "980cc989421baf33a588703311f50a50");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Width and height are only known after layout, so they are read in a global layout
        // callback instead of here.
        this.posterImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] layoutArgs = new Object[0];
                ChangeQuickRedirect layoutRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(layoutArgs, this, layoutRedirect, false, "b756ce93a59134f82b3277429599e6f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(layoutArgs, this, layoutRedirect, false, "b756ce93a59134f82b3277429599e6f1");
                    return;
                }
                // Global layout fires on every layout pass; removing the listener first keeps only
                // the first measurement. For example, a poster laid out at 948 by 600 px sets
                // posterWidth to 948 and posterHeight to 600 for the resized-URL request.
                MovieFansMeetingShareFragment.this.posterImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = MovieFansMeetingShareFragment.this.posterImage.getHeight();
                int width = MovieFansMeetingShareFragment.this.posterImage.getWidth();
                MovieFansMeetingShareFragment.this.posterWidth = width;
                MovieFansMeetingShareFragment.this.posterHeight = height;
            }
        });
        // throttleFirst keeps the first tap in each 300 ms window and drops the rest; retry
        // resubscribes after an error so the button keeps responding.
        ViewClicks.clicks(this.replacePictureButton).throttleFirst(300L, TimeUnit.MILLISECONDS).retry().subscribe((Void unused) -> onReplacePictureClicked(this, unused));
    }

    /**
     * Static, taking the fragment explicitly, so that the click subscription calls it with the
     * fragment captured from onViewCreated.
     */
    public static void onReplacePictureClicked(MovieFansMeetingShareFragment fragment, Void unused) {
        Object[] args = {fragment, unused};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e658a016b16a203508ec818581ec7ad0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "e658a016b16a203508ec818581ec7ad0");
            return;
        }
        // The callback runs only after the permission result is known, and it launches the picker
        // only when permission is granted.
        fragment.permissionHelper.request(new PermissionRequester.PermissionCallback(fragment.getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPermissionResult(boolean result) {
                Object[] callbackArgs = {Byte.valueOf(result ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(callbackArgs, this, callbackRedirect, false, "a6dd4b054bdb651fdf6425d84638de95", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callbackArgs, this, callbackRedirect, false, "a6dd4b054bdb651fdf6425d84638de95");
                } else if (result) {
                    // Request code 1 is the value onActivityResult checks before it treats the
                    // result as a picked image.
                    fragment.startActivityForResult(fragment.createPickImageIntent(), 1);
                }
            }

            @Override
            public final String getPermissionRationale(String[] permissions) {
                Object[] callbackArgs = {permissions};
                ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                // Returns the fixed rationale text shown with the permission request, unless a
                // redirect supplies another.
                return PatchProxy.isSupport(callbackArgs, this, callbackRedirect, false, "353c0816f68e4008b3ef08af73907dbe", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(callbackArgs, this, callbackRedirect, false, "353c0816f68e4008b3ef08af73907dbe") : "需要读写权限才能进行下一步操作";
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] args = {Integer.valueOf(requestCode), permissions, grantResults};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b420f1b1edeacb7730f606711f18049", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b420f1b1edeacb7730f606711f18049");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base call comes first, and the result is then handed to the helper, which invokes
        // the callback registered in onReplacePictureClicked.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "67a4cc80ae5c851c45475eb8f0463b94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "67a4cc80ae5c851c45475eb8f0463b94");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The callback needs posterImage, which exists only after onCreateView, and it must be set
        // before refreshBitmap so that bindShareData and picked images can pass it in
        // RequestOptions.
        this.imageOptions = createLoadCallback(this.posterImage);
        refreshBitmap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] args = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "34e8313ab0151c4c1d5e3e0cf0bb249b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "34e8313ab0151c4c1d5e3e0cf0bb249b");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 with a non-null Intent and data URI is
        // loaded; a cancelled picker leaves the current poster in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedImageUri = data.getData();
            if (pickedImageUri != null) {
                // recycleBitmap runs before the new load starts, the same order refreshBitmap
                // uses.
                recycleBitmap();
                RequestOptions options = new RequestOptions.Builder().bitmapCallback(this.imageOptions).build();
                this.imageLoader.advanceLoad(this.posterImage, pickedImageUri, options);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the subscriber from binding into destroyed views and triggers the
        // transformer's unsubscribe hook, which dismisses the dialog.
        if (this.shareInfoSubscription != null) {
            this.shareInfoSubscription.unsubscribe();
            this.shareInfoSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public final View createBackgroundView() {
        return this.shareContainer;
    }

    @Override
    public final Bitmap captureViewBitmap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "176daecd882c281b9e8f3da1c6334837", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(args, this, redirect, false, "176daecd882c281b9e8f3da1c6334837");
        }
        // Hide the replace button and square the corners while capturing.
        this.replacePictureButton.setVisibility(View.GONE);
        // The steps run in order: hide the button and set square corners, capture, then restore
        // both, so the button and the rounding show on screen but not in the image.
        setRoundCorners(false);
        Bitmap bitmap = super.captureViewBitmap();
        this.replacePictureButton.setVisibility(View.VISIBLE);
        setRoundCorners(true);
        return bitmap;
    }

    /**
     * Moves both rounded surfaces together, the poster's top corners and the text panel's bottom
     * corners, between cornerRadius and 0.
     */
    private void setRoundCorners(boolean round) {
        Object[] args = {Byte.valueOf(round ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a67e0af23de4e558e7de3ef4b715f8a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a67e0af23de4e558e7de3ef4b715f8a3");
        } else if (round) {
            // setTopCornerRadii is used here, while onCreateView set the initial values with
            // setCornerRadii; both take the radius in their first two values.
            this.posterImage.setTopCornerRadii(this.cornerRadius, this.cornerRadius, 0.0f, 0.0f);
            this.roundCornerDrawable.setCornerRadius(this.cornerRadius);
        } else {
            this.posterImage.setTopCornerRadii(0.0f, 0.0f, 0.0f, 0.0f);
            this.roundCornerDrawable.setCornerRadius(0.0f);
        }
    }

    /**
     * Starts the share-info fetch and stores the subscription; called once from onActivityCreated.
     */
    private void refreshBitmap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f976d2033705fff545788af8031e336b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f976d2033705fff545788af8031e336b");
            return;
        }
        recycleBitmap();
        // The chain wraps the response with the user's name and avatar, then rejects incomplete
        // data as an error. It fetches on an io thread and switches to the main thread before the
        // progress transformer, so dialog changes, the listener call and binding happen on the UI
        // thread. doOnSuccess notifies the host before bindShareData fills the views.
        this.shareInfoSubscription = this.fansMeetingService.fetchSharingInfo(this.seqNo)
                .map((MovieSharingFansMeeting result) -> createShareData(this, result))
                .flatMap(MovieFansMeetingShareFragment::checkShareData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(MovieFansMeetingShareFragment.<ShareData>progressTransformer(getContext()))
                .doOnSuccess((ShareData shareData) -> notifyShareDataLoaded(this, shareData))
                .subscribe(new ActionSubscriber<ShareData>(this::bindShareData, this::showLoadError));
    }

    /**
     * Runs on the io thread inside map; the user name and avatar URL come from the login session
     * at that moment, not from the response.
     */
    public static ShareData createShareData(MovieFansMeetingShareFragment fragment, MovieSharingFansMeeting result) {
        Object[] args = {fragment, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d0342e564457c5cc578c4c4cb0219c4d", 4611686018427387904L)) {
            return (ShareData) PatchProxy.accessDispatch(args, null, redirect, true, "d0342e564457c5cc578c4c4cb0219c4d");
        }
        return new ShareData(result, fragment.loginSession.getUserName(), fragment.loginSession.getAvatarUrl());
    }

    public static Single<ShareData> checkShareData(ShareData shareData) {
        Object[] args = {shareData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "060d1a8867867d43caf18fd7870fe22c", 4611686018427387904L)) {
            return (Single<ShareData>) PatchProxy.accessDispatch(args, null, redirect, true, "060d1a8867867d43caf18fd7870fe22c");
        }
        // This check lets bindShareData dereference meeting.sharingFansMeeting without null
        // checks. A response lacking either object, or a session with an empty user name, becomes
        // a ShareException, which showLoadError turns into a toast.
        if (shareData.meeting == null || shareData.meeting.sharingFansMeeting == null || TextUtils.isEmpty(shareData.userName)) {
            return Single.error(new ShareException("请求失败，请检查网络是否正常"));
        }
        return Single.just(shareData);
    }

    /**
     * Static helper for the doOnSuccess step; it does nothing when the host activity did not
     * implement OnShareDataListener.
     */
    public static void notifyShareDataLoaded(MovieFansMeetingShareFragment fragment, ShareData shareData) {
        Object[] args = {fragment, shareData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "ee0382ab6cd9603fbf4487dfc1253cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "ee0382ab6cd9603fbf4487dfc1253cba");
            return;
        }
        OnShareDataListener listener = fragment.listener;
        if (listener != null) {
            listener.onShareDataLoaded(shareData);
        }
    }

    /**
     * Relies on checkShareData having passed, so meeting and sharingFansMeeting are non-null here;
     * the text fields and the QR URL themselves are not checked.
     */
    private void bindShareData(ShareData shareData) {
        Object[] args = {shareData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8480c3fb5e51eeb0032eadb5145626ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8480c3fb5e51eeb0032eadb5145626ac");
            return;
        }
        MovieSharingFansMeeting.Entity eachFansMeeting = shareData.meeting.sharingFansMeeting;
        String postUrl = eachFansMeeting.postUrl;
        // An empty poster URL skips the load and leaves whatever posterImage already shows;
        // otherwise the URL is rewritten for the current posterWidth and posterHeight.
        if (!TextUtils.isEmpty(postUrl)) {
            RequestOptions options = new RequestOptions.Builder().bitmapCallback(this.imageOptions).build();
            this.imageLoader.advanceLoad(this.posterImage, ImageUrlUtils.getResizedUrl(postUrl, new int[]{this.posterWidth, this.posterHeight}), options);
        }
        String avatarUrl = shareData.avatarUrl;
        if (!TextUtils.isEmpty(avatarUrl)) {
            this.imageLoader.load(this.userAvatar, avatarUrl);
        }
        String qrcodeUrl = eachFansMeeting.aggregationPageUrl;
        // The QR code encodes aggregationPageUrl as a square bitmap, avatarSize pixels wide and
        // high.
        Bitmap qrcodeBitmap = QrCodeUtils.createQrCodeBitmap(qrcodeUrl, this.avatarSize, this.avatarSize);
        this.qrcodeImage.setImageBitmap(qrcodeBitmap);
        this.userNameText.setText(shareData.userName);
        this.dateText.setText(eachFansMeeting.showDate);
        this.descriptionText.setText(eachFansMeeting.footprintDesc);
        // Movie name and guests go through the format helpers, which bold the label prefix; the
        // other texts are set as plain strings.
        this.movieNameText.setText(formatMovieName(eachFansMeeting.movieName));
        this.starsAttendText.setText(formatStarsAttend(eachFansMeeting.guests));
    }

    /**
     * Inserts the name into the localized template from CopyWriter, then bolds everything up to
     * and including the first character with code 65306.
     */
    private CharSequence formatMovieName(String movieName) {
        Object[] args = {movieName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9b14422e5843345349726ce188bf883f", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(args, this, redirect, false, "9b14422e5843345349726ce188bf883f");
        }
        String text = String.format(CopyWriter.getInstance(getActivity()).getString(R.string.movie_fans_meeting_movie_name), movieName);
        // If that character is at index 4, the bold span covers indices 0 to 4 (end 5 exclusive).
        // If it is absent, indexOf returns -1, and the span runs from 0 to 0, so nothing is
        // bolded.
        int index = text.indexOf(65306);
        SpannableString result = new SpannableString(text);
        result.setSpan(new StyleSpan(Typeface.BOLD), 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Same approach as formatMovieName, using the guests template; the label prefix gets both bold
     * style and a color.
     */
    private CharSequence formatStarsAttend(String guests) {
        Object[] args = {guests};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fb57024265075628c7c1af1d41534b89", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(args, this, redirect, false, "fb57024265075628c7c1af1d41534b89");
        }
        String text = String.format(CopyWriter.getInstance(getActivity()).getString(R.string.movie_fans_meeting_starts_attend), guests);
        int index = text.indexOf(65306);
        SpannableString result = new SpannableString(text);
        result.setSpan(new StyleSpan(Typeface.BOLD), 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span uses the same range as the bold span, so a template without the character
        // gets neither style.
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#fe786f")), 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Error handler of the fetch subscriber. The message is chosen in this order: the display
     * message of a MovieResponseFailureException anywhere in the cause chain, then the message of
     * the top-level throwable when a ShareException is in the chain, then a localized fallback.
     */
    private void showLoadError(Throwable e) {
        Object[] args = {e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a5ac39dd08206e542fc708da4432a41a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a5ac39dd08206e542fc708da4432a41a");
            return;
        }
        String message = null;
        MovieResponseFailureException responseFailureException = MovieExceptionUtils.findCause(e, MovieResponseFailureException.class);
        if (responseFailureException != null) {
            message = responseFailureException.getMessageForDisplay();
        } else {
            ShareException shareException = MovieExceptionUtils.findCause(e, ShareException.class);
            if (shareException != null) {
                message = e.getMessage();
            }
        }
        // This fallback also covers a response failure whose display message is empty.
        if (TextUtils.isEmpty(message)) {
            message = CopyWriter.getInstance(getActivity()).getString(R.string.movie_loading_fail_try_afterwhile);
        }
        Context context = getContext();
        ToastUtils.show(context, message, 0);
        Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The activity is finished after any load error, so the share screen never stays open
        // without data.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final View getCaptureView() {
        return this.shareTargetView;
    }

    /**
     * Builds a GET_CONTENT Intent limited to image MIME types; the chooser's result comes back to
     * onActivityResult with request code 1.
     */
    public final Intent createPickImageIntent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7184b4bc962f5766c880d5d71d48e3ae", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(args, this, redirect, false, "7184b4bc962f5766c880d5d71d48e3ae");
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        return intent;
    }

    /**
     * Each call builds a new transformer, and its constructor shows a ProgressDialog at once, so
     * the dialog is visible before the chain is subscribed.
     */
    private static <T> Single.Transformer<T, T> progressTransformer(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "cce42b184eec0a4a348644f12ad6c69d", 4611686018427387904L) ? (Single.Transformer<T, T>) PatchProxy.accessDispatch(args, null, redirect, true, "cce42b184eec0a4a348644f12ad6c69d") : new ProgressDialogTransformer<>(context);
    }

    /**
     * Marks share data rejected by checkShareData; showLoadError finds it in the cause chain and
     * displays its message.
     */
    public static final class ShareException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShareException(String detailMessage) {
            super(detailMessage);
            Object[] args = {detailMessage};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "50970fdf138635ff4128b51fa3f0f8d3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "50970fdf138635ff4128b51fa3f0f8d3");
            }
        }
    }

    /**
     * Holds the raw response together with the session's user name and avatar URL, so that one
     * object flows through the Rx chain to the listener and bindShareData.
     */
    public static final class ShareData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieSharingFansMeeting meeting;
        public String userName;
        public String avatarUrl;

        public ShareData(MovieSharingFansMeeting meeting, String userName, String avatarUrl) {
            Object[] args = {meeting, userName, avatarUrl};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "9ff07955a86c5c79c5f4960ef572e872", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "9ff07955a86c5c79c5f4960ef572e872");
                return;
            }
            this.meeting = meeting;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Background for the text panel: it fills its bounds with white, clipped to a rectangle whose
     * bottom corners are rounded by the radius and whose top corners are square.
     */
    static final class RoundCornerDrawable extends ShapeDrawable {
        public RectF rect;
        public Path path;
        public float[] corners;
        public static ChangeQuickRedirect changeQuickRedirect;

        public RoundCornerDrawable(float cornerRadius) {
            // This Shape paints the whole canvas white; the visible outline comes only from the
            // clip applied in onDraw.
            super(new Shape() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void draw(Canvas canvas, Paint paint) {
                    Object[] args = {canvas, paint};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "c397b7ecc3602a0966bd461b458d8614", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "c397b7ecc3602a0966bd461b458d8614");
                        return;
                    }
                    paint.setColor(Color.WHITE);
                    canvas.drawPaint(paint);
                }
            });
            Object[] args = {Float.valueOf(cornerRadius)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f44da1e8f1ebfa84c17ecd1691342644", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f44da1e8f1ebfa84c17ecd1691342644");
                return;
            }
            this.corners = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            // Path.addRoundRect reads the radii as x,y pairs for the top-left, top-right,
            // bottom-right and bottom-left corners, so the four zeros keep the top square and the
            // radius rounds the bottom.
            this.corners = new float[]{0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            this.rect = new RectF();
            this.path = new Path();
        }

        @Override
        public final void onDraw(Shape shape, Canvas canvas, Paint paint) {
            Object[] args = {shape, canvas, paint};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "45d6b6c07db93d4d62dc24e658a210bb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "45d6b6c07db93d4d62dc24e658a210bb");
                return;
            }
            this.rect.set(0.0f, 0.0f, shape.getWidth(), shape.getHeight());
            this.path.reset();
            this.path.addRoundRect(this.rect, this.corners, Path.Direction.CW);
            // Clipping before super.onDraw limits the white fill to the rounded outline.
            canvas.clipPath(this.path);
            super.onDraw(shape, canvas, paint);
        }

        /**
         * Replaces the corner array with a new one using the same layout as the constructor and
         * calls invalidateSelf so the view redraws; captureViewBitmap relies on this when it
         * passes 0 and then cornerRadius.
         */
        public final void setCornerRadius(float cornerRadius) {
            Object[] args = {Float.valueOf(cornerRadius)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "39141e92d716c1d42f1fa5c9b60121a8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "39141e92d716c1d42f1fa5c9b60121a8");
                return;
            }
            this.corners = new float[]{0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            invalidateSelf();
        }
    }

    /**
     * Ties a ProgressDialog to the life of a Single: the dialog is shown on subscribe and
     * dismissed on success, on error or on unsubscribe.
     */
    static final class ProgressDialogTransformer<T> implements Single.Transformer<T, T> {
        /**
         * Held through a WeakReference, so every hook checks for null before using the dialog.
         */
        public WeakReference<ProgressDialog> dialogRef;
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Single<T> call(Single<T> obj) {
            return decorateWithProgress(obj);
        }

        public ProgressDialogTransformer(Context context) {
            Object[] args = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "6002e1f345ab4ca5678e4aaaed7588b8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "6002e1f345ab4ca5678e4aaaed7588b8");
            } else {
                // The dialog is shown here, with no title or message, as soon as the transformer
                // is built.
                this.dialogRef = new WeakReference<>(ProgressDialog.show(context, null, null));
            }
        }

        /**
         * The success and unsubscribe hooks both call dismissDialogOnNext, and unsubscribe passes
         * a null value; the isShowing check makes a second dismissal harmless.
         */
        private Single<T> decorateWithProgress(Single<T> source) {
            Object[] args = {source};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            return PatchProxy.isSupport(args, this, redirect, false, "57dc3b6a22d43ad3a444c90d20e01bb9", 4611686018427387904L) ? (Single<T>) PatchProxy.accessDispatch(args, this, redirect, false, "57dc3b6a22d43ad3a444c90d20e01bb9") : source.doOnSubscribe(() -> showDialog(this)).doOnSuccess((Object value) -> dismissDialogOnNext(this, value)).doOnError((Throwable error) -> dismissDialogOnError(this, error)).doOnUnsubscribe(() -> dismissDialogOnNext(this, null));
        }

        /**
         * Shows the dialog again at subscription if it still exists; does nothing once the
         * reference has been cleared.
         */
        public static void showDialog(ProgressDialogTransformer progressDialogTransformer) {
            Object[] args = {progressDialogTransformer};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "ce6688293d555c57bd96303eb1cdc6fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, null, redirect, true, "ce6688293d555c57bd96303eb1cdc6fc");
                return;
            }
            ProgressDialog dialog = (ProgressDialog) progressDialogTransformer.dialogRef.get();
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * Dismisses only a dialog that still exists and is showing, so the calls on success and on
         * unsubscribe do not conflict.
         */
        public static void dismissDialogOnNext(ProgressDialogTransformer progressDialogTransformer, Object value) {
            Object[] args = {progressDialogTransformer, value};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "2e390a7f724994523fc4ce01ed3ca964", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, null, redirect, true, "2e390a7f724994523fc4ce01ed3ca964");
                return;
            }
            ProgressDialog dialog = (ProgressDialog) progressDialogTransformer.dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Same dismissal as the success path, used when the Single fails; the error itself
         * continues to the subscriber's error handler.
         */
        public static void dismissDialogOnError(ProgressDialogTransformer progressDialogTransformer, Throwable error) {
            Object[] args = {progressDialogTransformer, error};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "ce95c4918b9fee4692d9c2265307e93c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, null, redirect, true, "ce95c4918b9fee4692d9c2265307e93c");
                return;
            }
            ProgressDialog dialog = (ProgressDialog) progressDialogTransformer.dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
