/*
 * Builds a shareable fans-meeting card: it fetches the sharing record for the `seqNo` argument,
 * joins it with the logged-in user's name and avatar, and fills a layout with a poster, avatar, QR
 * code and styled texts. The user can swap the poster for a picked image once storage permission
 * is granted. The parent `MovieViewToImageFragment` captures the card through `createTargetView`,
 * `getCaptureView` and the overridden `drawViewToBitmap`. Setup runs in lifecycle order:
 * `onCreate` reads the argument and services, `onCreateView` binds views, `onViewCreated` measures
 * the poster and wires the button, and `onActivityCreated` builds the image callback before
 * loading. A failed or incomplete load shows a toast and finishes the hosting activity.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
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
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovieFansMeetingShareFragment extends MovieViewToImageFragment {
    private MovieFansMeetingService fansMeetingService;
    private ILoginSession loginSession;
    /**
     * Resize target for poster URLs: it starts at 316dp wide and 0 high, and is replaced by the
     * poster's measured size after the first layout pass.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * 50dp in pixels, used as both width and height of the generated QR code bitmap.
     */
    private int avatarSize;
    private float cornerRadius;
    private RoundRectDrawable roundRectDrawable;
    /**
     * Set only when the hosting activity implements `ShareDataListener`; otherwise it stays null
     * and load notifications are skipped.
     */
    private ShareDataListener shareDataListener;
    /**
     * Held so `onDestroyView` can cancel an in-flight load before the views it would bind are
     * gone.
     */
    private Subscription shareInfoSubscription;
    private View shareContainer;
    private View textContentView;
    private View shareTargetView;
    private ImageView qrcodeImage;
    private MovieRoundRectFImageView posterImage;
    private Button replacePictureButton;
    private ImageLoader imageLoader;
    private BitmapCallback imageLoadCallback;
    private PermissionRequester permissionHelper;

    private ImageView userAvatar;
    private TextView dateText;
    private TextView userNameText;
    private TextView descriptionText;
    private TextView movieNameText;
    private TextView startsAttendText;
    private String seqNo;

    /**
     * `onCreate` reads the `seqNo` argument without a null check, so the fragment has to be built
     * through this factory for `getArguments()` to be present.
     */
    public static MovieFansMeetingShareFragment newInstance(String seqNo) {
        MovieFansMeetingShareFragment fragment = new MovieFansMeetingShareFragment();
        Bundle args = new Bundle(1);
        args.putString("seqNo", seqNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fansMeetingService = MovieFansMeetingService.obtain(getActivity());
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        Bundle args = getArguments();
        seqNo = args.getString("seqNo");

        // Defaults used only until the layout listener in `onViewCreated` measures the poster; a
        // pick or load before that uses 316dp by 0.
        targetWidth = dipToPx(316);
        targetHeight = 0;

        avatarSize = dipToPx(50);
        cornerRadius = dipToPx(6);

        FragmentActivity activity = getActivity();
        // The listener is captured once here, so an activity that is not a `ShareDataListener`
        // never receives share data.
        if (activity instanceof ShareDataListener) {
            shareDataListener = (ShareDataListener) activity;
        }

        // Permission request code 2 is kept apart from code 1, which `onActivityResult` uses for
        // the image-picker result.
        permissionHelper = new PermissionRequester(this, 2, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.movie_fans_meeting_share, container, false);

        shareContainer = view.findViewById(R.id.share_container);
        shareTargetView = view.findViewById(R.id.share_target_view);
        posterImage = (MovieRoundRectFImageView) view.findViewById(R.id.iv_poster_image);
        replacePictureButton = (Button) view.findViewById(R.id.btn_replace_picture);
        userAvatar = (ImageView) view.findViewById(R.id.user_avatar);
        dateText = (TextView) view.findViewById(R.id.date);
        userNameText = (TextView) view.findViewById(R.id.user_name);
        descriptionText = (TextView) view.findViewById(R.id.description);
        movieNameText = (TextView) view.findViewById(R.id.movie_name);
        startsAttendText = (TextView) view.findViewById(R.id.stars_attend);
        qrcodeImage = (ImageView) view.findViewById(R.id.qrcode_image);
        textContentView = view.findViewById(R.id.vg_text_content);

        // 初始化posterImage
        posterImage.setCornerRadii(cornerRadius, cornerRadius, 0, 0);

        // 圆角白色背景
        roundRectDrawable = new RoundRectDrawable(cornerRadius);
        // The drawable is kept in a field so `applyCornerRadius` can flatten and restore its
        // bottom corners around a capture.
        textContentView.setBackground(roundRectDrawable);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        posterImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself first, so the size is recorded once from the first
                // layout and later relayouts don't overwrite it.
                posterImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                targetHeight = posterImage.getHeight();
                targetWidth = posterImage.getWidth();
            }
        });

        // Taps within 300 ms of an accepted tap are dropped, so a double tap does not open two
        // pickers; `retry()` resubscribes after an error so the button keeps working.
        RxViews.clicks(replacePictureButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .retry()
                .subscribe(ignored -> permissionHelper.request(new PermissionRequester.PermissionCallback(getContext()) {
                    @Override
                    public final void onPermissionResult(boolean granted) {
                        if (granted) {
                            // Launches the content picker with request code 1, which
                            // `onActivityResult` matches to replace the poster.
                            startActivityForResult(refreshBitmap(), 1);
                        }
                    }

                    @Override
                    public final String getPermissionRationale(String[] permissions) {
                        return "\u9700\u8981\u8bfb\u5199\u6743\u9650\u624d\u80fd\u8fdb\u884c\u4e0b\u4e00\u6b65\u64cd\u4f5c";
                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required for the `PermissionRequester` callback in `onViewCreated` to
        // receive the grant result.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before `loadFansMeeting` because `bindViews` passes this callback to the poster
        // load; it also records in the inherited `bitmapReady` flag whether a poster bitmap is in
        // place.
        imageLoadCallback = new BitmapCallback() {
            @Override
            public final void onSuccess(Bitmap bitmap) {
                posterImage.setImageBitmap(bitmap);
                bitmapReady = true;
            }

            @Override
            public final void onError(Exception e) {
                bitmapReady = false;
            }
        };
        loadFansMeeting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图返回后用所选图片替换海报
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                recycleBitmap();
                RequestOptions options = new RequestOptions.Builder().bitmapCallback(imageLoadCallback).build();
                // The picked URI is sized to the poster's measured width and height, or to
                // the defaults if layout hasn't run yet.
                imageLoader.advanceLoad(posterImage, ImageUrlUtils.getResizedUrl(uri.toString(), new int[]{targetWidth, targetHeight}), options);
            }
        }
    }

    /**
     * The parent class uses both `createTargetView` and `getCaptureView`: this returns the whole
     * container, while `getCaptureView` returns the inner share target.
     */
    @Override
    public final View createTargetView() {
        return shareContainer;
    }

    /**
     * Corners are squared for the capture and restored afterwards, so the saved image has straight
     * edges while the on-screen card keeps its rounded poster top and rounded white bottom.
     */
    @Override
    public final Bitmap drawViewToBitmap() {
        replacePictureButton.setVisibility(View.GONE); // 截图时隐藏按钮

        applyCornerRadius(false);
        Bitmap bitmap = super.drawViewToBitmap();

        replacePictureButton.setVisibility(View.VISIBLE); // 截图后显示按钮

        applyCornerRadius(true);

        return bitmap;
    }

    /**
     * With `enable` true the poster's two top corners and the background's two bottom corners get
     * `cornerRadius`; with false every radius becomes 0.
     */
    private void applyCornerRadius(boolean enable) {
        if (enable) {
            posterImage.setCornerRadii(cornerRadius, cornerRadius, 0, 0);
            roundRectDrawable.setCornerRadius(cornerRadius);
        } else {
            posterImage.setCornerRadii(0, 0, 0, 0);
            roundRectDrawable.setCornerRadius(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing also triggers the progress transformer's unsubscribe hook, which dismisses
        // a dialog that is still showing.
        if (shareInfoSubscription != null) {
            shareInfoSubscription.unsubscribe();
            shareInfoSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Pipeline: fetch on the IO scheduler, wrap the result with the session's user name and avatar
     * URL, reject incomplete data as a `ShareException`, switch to the main thread, and then
     * notify the listener before `bindViews` runs; errors go to `showError`.
     */
    private void loadFansMeeting() {
        recycleBitmap();
        shareInfoSubscription = fansMeetingService
                .fetchSharingMeeting(seqNo)
                .map(meeting -> new ShareData(meeting, loginSession.getUserName(), loginSession.getAvatarUrl()))
                .flatMap(shareData -> {
                    // 数据不完整时按请求失败处理
                    if (shareData.meeting != null && shareData.meeting.sharingFansMeeting != null
                            && !TextUtils.isEmpty(shareData.userName)) {
                        // Data passes only when the meeting, its `sharingFansMeeting` entity and a
                        // non-empty user name are all present; an empty avatar URL is still
                        // accepted.
                        return Single.just(shareData);
                    }
                    return Single.error(new ShareException("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38"));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(progressTransformer(getContext()))
                .doOnSuccess(shareData -> {
                    // Runs before the subscriber's success action, so the activity receives the
                    // data before the views are bound.
                    if (shareDataListener != null) {
                        shareDataListener.onShareData(shareData);
                    }
                })
                .subscribe(new ActionSubscriber<>(this::bindViews, this::showError));
    }

    /**
     * Runs only after the validation in `loadFansMeeting`, so `meeting` and its entity are
     * non-null here; the entity's individual fields are not checked.
     */
    private void bindViews(ShareData shareData) {
        MovieSharingFansMeeting.Entity entity = shareData.meeting.sharingFansMeeting;

        // 海报图片
        String postUrl = entity.postUrl;
        // Uses the same resize target and callback as the picked-image path; when the URL is empty
        // the poster stays unset and `bitmapReady` is not touched.
        if (!TextUtils.isEmpty(postUrl)) {
            RequestOptions options = new RequestOptions.Builder().bitmapCallback(imageLoadCallback).build();
            imageLoader.advanceLoad(posterImage, ImageUrlUtils.getResizedUrl(postUrl, new int[]{targetWidth, targetHeight}), options);
        }

        // 用户头像
        String avatarUrl = shareData.avatarUrl;
        if (!TextUtils.isEmpty(avatarUrl)) {
            imageLoader.load(userAvatar, avatarUrl);
        }

        // 二维码图片
        Bitmap qrcode = QrCodeUtils.createQrCodeBitmap(entity.aggregationPageUrl, avatarSize, avatarSize);
        qrcodeImage.setImageBitmap(qrcode);

        // 用户名
        userNameText.setText(shareData.userName);

        // 日期
        dateText.setText(entity.showDate);

        // 描述文案
        descriptionText.setText(entity.footprintDesc);

        // 电影名称
        CharSequence movieName = formatMovieName(entity.movieName);
        movieNameText.setText(movieName);

        // 星光闪耀
        CharSequence startsAttend = formatStartsAttend(entity.guests);
        startsAttendText.setText(startsAttend);
    }

    /**
     * Fills the copy template with the name and bolds everything up to and including the first
     * full-width colon. For example, the text "Label：Title" has the colon at index 5, so the span
     * covers 0–6, which is "Label：".
     */
    private CharSequence formatMovieName(String movieName) {
        String format = CopyWriter.getInstance(getActivity()).getString(R.string.movie_fans_meeting_movie_name);
        format = String.format(format, movieName);

        int start = format.indexOf('：');

        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Same template-and-colon scheme as `formatMovieName`, but the prefix through the colon gets
     * both bold and the fixed color `#fe786f`.
     */
    private CharSequence formatStartsAttend(String starsAttend) {
        String format = CopyWriter.getInstance(getActivity()).getString(R.string.movie_fans_meeting_starts_attend);
        format = String.format(format, starsAttend);

        int start = format.indexOf('：');

        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe786f")), 0, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Priority for the toast text: the display message of a `MovieResponseFailureException`, then
     * the message of a `ShareException`, then the generic loading-failure copy whenever the chosen
     * text is empty.
     */
    private void showError(Throwable throwable) {
        String message = null;
        if (throwable instanceof MovieResponseFailureException) {
            message = ((MovieResponseFailureException) throwable).getMessageForDisplay();
        } else if (throwable instanceof ShareException) {
            message = throwable.getMessage();
        }

        if (TextUtils.isEmpty(message)) {
            message = CopyWriter.getInstance(getActivity())
                    .getString(R.string.movie_loading_fail_try_afterwhile);
        }

        Context context = getContext();
        ToastUtils.show(context, message, Toast.LENGTH_SHORT);
        Toast.makeText(context, message, Toast.LENGTH_SHORT);

        // Any load error ends the screen, since there is nothing valid to share; the null check
        // covers a fragment that is already detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final View getCaptureView() {
        return shareTargetView;
    }

    /**
     * `obtain` creates a new service on each call, wired to the shared Retrofit facade from
     * `RetrofitFacadeHolder`.
     */
    public static class MovieFansMeetingService extends BaseRetrofitService<MovieFansMeetingService.MovieFansMeetingApi> {

        public static MovieFansMeetingService obtain(Context context) {
            return new MovieFansMeetingService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
        }

        private MovieFansMeetingService(Context context, IMovieRetrofitFacade iMovieRetrofitFacade) {
            super(context, iMovieRetrofitFacade, MovieFansMeetingApi.class);
        }

        /**
         * `unwrapResponse` turns the `MovieMmcsResponse` envelope into its payload, and `toSingle`
         * makes the stream fail unless exactly one item is emitted.
         */
        public final Single<MovieSharingFansMeeting> fetchSharingMeeting(String seqNo) {
            return getApi().fansmeetingSharing(getChannelId(), seqNo)
                    .compose(BaseRetrofitService.<MovieSharingFansMeeting>unwrapResponse()).toSingle();
        }

        public interface MovieFansMeetingApi {
            /**
             * GET request carrying the service's channel id and the meeting `seqNo` as query
             * parameters.
             */
            @GET("/mmcs/cinema/feature/fansmeeting/sharing.json")
            Observable<MovieMmcsResponse<MovieSharingFansMeeting>> fansmeetingSharing(@Query("channelId") int channelId, @Query("seqNo") String seqNo);
        }

    }

    /**
     * Builds a picker intent limited to image MIME types; the chosen URI comes back through
     * `onActivityResult` under request code 1.
     */
    public final Intent refreshBitmap() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Each call creates a new dialog-backed transformer, so every load gets its own progress
     * dialog.
     */
    private static <T> Single.Transformer<T, T> progressTransformer(Context context) {
        return new ProgressDialogAction<>(context);
    }

    // 白色背景，底部两角为圆角
    private static final class RoundRectDrawable extends ShapeDrawable {
        /**
         * `rect` and `path` are reused on every draw, so no objects are allocated during drawing;
         * `cornerRadii` is replaced whole by `setCornerRadius`.
         */
        private RectF rect;
        private Path path;
        private float[] cornerRadii;

        /**
         * The wrapped `Shape` paints the entire canvas white; the rounded outline comes only from
         * the clip applied in `onDraw`.
         */
        public RoundRectDrawable(float cornerRadius) {
            super(new Shape() {
                @Override
                public final void draw(Canvas canvas, Paint paint) {
                    paint.setColor(Color.WHITE);
                    canvas.drawPaint(paint);
                }
            });

            cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            // `Path.addRoundRect` reads x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the last four values round the two bottom corners.
            cornerRadii = new float[]{0, 0, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius};

            rect = new RectF();
            path = new Path();
        }

        @Override
        public final void onDraw(Shape shape, Canvas canvas, Paint paint) {
            rect.set(0, 0, shape.getWidth(), shape.getHeight());
            path.reset();
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);

            canvas.clipPath(path);
            super.onDraw(shape, canvas, paint);
        }

        /**
         * A fresh array is assigned and `invalidateSelf` requests a redraw, so the next `onDraw`
         * builds its path with the new radius, including 0 for square corners.
         */
        public final void setCornerRadius(float cornerRadius) {
            cornerRadii = new float[]{0, 0, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            invalidateSelf();

        }
    }

    /**
     * Implemented by the hosting activity to receive the validated share data on the main thread
     * before the views are bound.
     */
    public interface ShareDataListener {
        void onShareData(ShareData shareData);
    }

    /**
     * Pairs the server record with the session's user name and avatar URL; one instance goes to
     * both the listener and `bindViews`.
     */
    public static final class ShareData {
        public MovieSharingFansMeeting meeting;
        public String userName;
        public String avatarUrl;

        public ShareData(MovieSharingFansMeeting meeting, String userName, String avatarUrl) {
            this.meeting = meeting;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Marks incomplete share data so `showError` displays this exception's own message instead of
     * the generic copy.
     */
    public static final class ShareException extends RuntimeException {
        public ShareException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Holds the dialog only through a weak reference; if the dialog has been collected, every hook
     * below does nothing.
     */
    static final class ProgressDialogAction<T> implements Single.Transformer<T, T> {
        public WeakReference<ProgressDialog> dialogRef;

        public ProgressDialogAction(Context context) {
            // `ProgressDialog.show` displays the dialog immediately, before any subscription
            // exists.
            ProgressDialog dialog = ProgressDialog.show(context, null, null);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public final Single<T> call(Single<T> observable) {
            return observable
                    .doOnSubscribe(() -> {
                        ProgressDialog dialog = dialogRef.get();
                        if (dialog != null) {
                            dialog.show();
                        }
                    })
                    .doOnSuccess(result -> {
                        ProgressDialog dialog = dialogRef.get();
                        // The dialog is dismissed on success, on error or on unsubscribe, and only if it is still
                        // showing.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    })
                    .doOnError(throwable -> {
                        ProgressDialog dialog = dialogRef.get();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    })
                    .doOnUnsubscribe(() -> {
                        ProgressDialog dialog = dialogRef.get();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
        }
    }

}
