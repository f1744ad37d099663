/*
 * Shows a user's avatar full screen and, when the viewer owns it, lets them pick a new image and
 * upload it. onCreate reads the image URL and ownership flag from the intent, then initViews loads
 * the image through imageLoadCallback, which hands the bitmap to setHeaderBitmap for pinch zoom. A
 * picked and cropped image comes back through dispatchCropResult into handleCropResult, and
 * uploadImage then decodes it and sends it down one of two Rx chains, uploadBitmap or
 * compressAndUpload. Both chains end in saveAvatar on success, which stores the new URL, reloads
 * the picture and posts a UserAvatarUpdate event. A tap on the picture or a touch elsewhere closes
 * the screen.
 */
package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserAvatarUpdate;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.user.UserAvatar;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.UploadResultModelWrap;
import com.meituan.movie.model.datarequest.mine.bean.UserModifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AvatarPicker;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.net.MultipartUploader;
import com.sankuai.movie.net.UserProfileRepository;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnViewTapListener so that setHeaderBitmap can register the activity as the tap
 * handler of the zoomable picture.
 */
public class UserBigPictureActivity extends DrareVelBaseActivity implements PhotoViewAttacher.OnViewTapListener {
    /**
     * Every method below passes this to PatchProxy.isSupport; when that check succeeds,
     * PatchProxy.accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate only when isMine is true, so it stays null for other users' avatars; the
     * change button that uses it is hidden in that case.
     */
    public AvatarPicker actionMenu;
    public ImageView headerImageView;
    public BitmapCallback imageLoadCallback;
    /**
     * Stays visible until a bitmap arrives through setHeaderBitmap, or until initViews finds there
     * is no URL to load.
     */
    public ImageView loadingImageView;

    /**
     * Set in onCreate before initViews, which unboxes it and would fail if it were still null.
     */
    public Boolean isMine;
    /**
     * Starts as the intent extra and is replaced by saveAvatar with the newly uploaded avatar URL.
     */
    public String headerUrl = null;
    /**
     * Built on first use in requestUploadAvatar and reused afterwards, so its URL keeps the user
     * id read at that first call.
     */
    public MultipartUploader uploadRequest;
    /**
     * Created lazily in uploadBitmap; the flatMap function there reads it again to send the
     * updateAvatar request.
     */
    public UserProfileRepository userProfileRepository;
    public View.OnClickListener backgroundClickListener;

    public UserBigPictureActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6887582)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6887582);
            return;
        }
        // Checks the view id, so only the change-avatar button opens the picker and logs the click
        // event.
        this.backgroundClickListener = new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (view.getId() == R.id.change_header_backgroud) {
                    UserBigPictureActivity.this.actionMenu.showChooser("b_movie_vc34g4op_mc", "b_movie_qfuaath5_mc", "c_movie_297xpzcx");
                    ServiceLoaderFacade.load(UserBigPictureActivity.this.getApplicationContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_297xpzcx").setPageId("b_movie_1wlvin7h_mc").setEventName("click").build());
                }
            }
        };
        // A successful load ends in setHeaderBitmap; onError does nothing, so after a failed load
        // the loading image stays visible.
        this.imageLoadCallback = new BitmapCallback() {

            @Override
            public final void onSuccess(Bitmap bitmap) {
                UserBigPictureActivity.this.headerImageView.setImageBitmap(bitmap);
                UserBigPictureActivity.this.setHeaderBitmap(bitmap);
            }

            @Override
            public final void onError(Exception exc) {
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 9742314)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 9742314);
            return;
        }
        super.onCreate(bundle);
        // The viewer is shown without an action bar; a missing bar is simply skipped.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.user_header_image_popup);
        // The launching intent must carry extras; headerUrl may be absent and then ends up null,
        // and isMine is false when absent.
        Bundle extras = getIntent().getExtras();
        this.headerUrl = extras.getString("headerUrl");
        this.isMine = Boolean.valueOf(extras.getBoolean("isMine"));
        if (this.isMine.booleanValue()) {
            // The picker must exist before initViews wires the click listener that calls
            // showChooser on it.
            this.actionMenu = new AvatarPicker(this, new UserPictureResultCallback(this));
        }
        initViews();
    }

    /**
     * Uploads only when the crop reports success and gives a Uri; a failed flag or a null Uri is
     * logged with the throwable instead, and no message is shown.
     */
    private void handleCropResult(Uri uri, boolean z, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{uri, z ? (byte) 1 : (byte) 0, th}, this, changeQuickRedirect, 11706225)) {
            PatchProxy.accessDispatch(new Object[]{uri, z ? (byte) 1 : (byte) 0, th}, this, changeQuickRedirect, 11706225);
        } else if (z && uri != null) {
            uploadImage(uri);
        } else {
            DrarevelCodeLog.e(getApplicationContext(), CodeLogScene.Movie.MAIN, "PhotoPicker:crop", th);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12622170)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12622170);
            return;
        }
        this.headerImageView = (ImageView) findViewById(R.id.image);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.change_header_backgroud);
        // The button is set up and wired even for other users' avatars; visibility is decided just
        // below.
        linearLayout.setBackgroundResource(R.drawable.action_btn_stroke_gray_gray);
        this.loadingImageView = (ImageView) findViewById(R.id.loading_image);
        linearLayout.setOnClickListener(this.backgroundClickListener);
        // For other users' avatars the button is removed from layout, so its listener can no
        // longer fire and the null actionMenu is never used.
        if (!this.isMine.booleanValue()) {
            findViewById(R.id.change_header_backgroud).setVisibility(View.GONE);
        }
        // With a URL the image loads asynchronously and the loading image is hidden later in
        // setHeaderBitmap.
        if (!TextUtils.isEmpty(this.headerUrl)) {
            this.imageLoader.loadTarget(this.headerUrl, this.imageLoadCallback);
            return;
        }
        // Without a URL, for example null or "", the default picture is shown at once and no zoom
        // is attached.
        this.loadingImageView.setVisibility(View.GONE);
        this.imageLoader.load(this.headerImageView, R.drawable.user_big_image_default);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, 11084372)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, 11084372);
        } else if (i2 == Activity.RESULT_CANCELED && i == 100) {
            finish();
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    public final void setHeaderBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 13110771)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 13110771);
            return;
        }
        // This runs after every successful load, including the reload done by saveAvatar. Each
        // call creates a new PhotoViewAttacher on headerImageView and registers this activity with
        // it.
        this.loadingImageView.setVisibility(View.GONE);
        this.headerImageView.setImageBitmap(bitmap);
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(this.headerImageView);
        // Zoom is capped at twice the fitted size.
        photoViewAttacher.setMaximumScale(2.0f);
        photoViewAttacher.setOnViewTapListener(this);
    }

    /**
     * A null Uri and an unreadable Uri both end in the same failure message, and nothing is
     * uploaded.
     */
    private void uploadImage(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 7471162)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 7471162);
            return;
        }
        if (uri == null) {
            SnackbarUtils.showResource(getApplicationContext(), R.string.user_icon_modify_fail);
        } else {
            try {
                // openInputStream throws FileNotFoundException for a Uri it cannot open, which the
                // catch below turns into the failure message.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                Bitmap decodeStream;
                try {
                    // Default options decode the image at full size with no sampling.
                    decodeStream = BitmapFactory.decodeStream(inputStream, null, new BitmapFactory.Options());
                } finally {
                    // Closing in finally releases the stream even when decoding throws.
                    IoUtils.closeQuietly(inputStream);
                }
                // Accounts signed in through the user center upload through the upload service,
                // the others through the legacy settings endpoint
                if (this.accountService.useUserCenterToken) {
                    uploadBitmap(decodeStream);
                } else {
                    compressAndUpload(decodeStream);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                SnackbarUtils.showResource(getApplicationContext(), R.string.user_icon_modify_fail);
            }
        }
    }

    /**
     * Runs a two-step upload: the bitmap goes to the image service, and the URL it returns is then
     * set as the avatar.
     */
    private void uploadBitmap(final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 6416044)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 6416044);
            return;
        }
        if (this.userProfileRepository == null) {
            this.userProfileRepository = new UserProfileRepository();
        }
        // The first subscribeOn puts the network work on the io scheduler; the second one, placed
        // after doOnSubscribe, makes the progress action run on the main thread; results, errors
        // and completion are all delivered on the main thread.
        addSubscription(this.userProfileRepository.uploadImage(bitmap).flatMap(new Func1() {

            private Observable<UserAvatar> toAvatarObservable(UploadResultModelWrap uploadResultModelWrap) {
                // A null wrap, a false success flag, missing data or an empty URL all become an
                // error, so updateAvatar is called only with a non-empty URL.
                if (uploadResultModelWrap == null || !uploadResultModelWrap.success || uploadResultModelWrap.data == null || TextUtils.isEmpty(uploadResultModelWrap.data.url)) {
                    return Observable.error(new Throwable());
                }
                return UserBigPictureActivity.this.userProfileRepository.updateAvatar(uploadResultModelWrap.data.url);
            }

            @Override
            public final Object call(Object obj) {
                return toAvatarObservable((UploadResultModelWrap) obj);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new UserBigPictureCallAction(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserAvatarLoadAction(this), new UserBigPictureErrorAction(this), new UserBitmapAction(this, bitmap)));
    }

    /**
     * Shows the uploading progress dialog; dispatchShowProgress reaches it from outside the class.
     */
    private void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16183009)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16183009);
            return;
        }
        showProgress("正在上传图片...");
    }

    /**
     * Closes the progress dialog and shows the generic failure message, whatever the throwable
     * holds.
     */
    private void onUploadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 7011089)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 7011089);
            return;
        }
        dismissProgressDialog();
        SnackbarUtils.showResource(getApplicationContext(), R.string.user_icon_modify_fail);
    }

    /**
     * Closes the progress dialog and frees the decoded bitmap; the isRecycled check makes a second
     * call harmless.
     */
    private void recycleAfterUpload(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 1629945)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 1629945);
            return;
        }
        dismissProgressDialog();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Upload path for accounts that do not use the user center token; Observable.just wraps the
     * bitmap so that BitmapTransformFunc runs on the io scheduler.
     */
    private void compressAndUpload(final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 3724404)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 3724404);
            return;
        }
        // The scheduler order matches uploadBitmap: work on io, progress and results on the main
        // thread.
        addSubscription(Observable.just(bitmap).flatMap(new BitmapTransformFunc(this)).subscribeOn(Schedulers.io()).doOnSubscribe(new UserBigPictureRefreshAction(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserModifyResultAction(this), new UserModifyErrorAction(this), new UserBitmapApplyAction(this, bitmap)));
    }

    // Posts the bitmap to the user settings endpoint and parses the returned user
    private Observable requestUploadAvatar(Bitmap bitmap) {
        // Called with the bitmap to upload; the response is read as JSON, and a null response
        // counts as no result.
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 9651163)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 9651163);
        }
        if (this.uploadRequest == null) {
            // The user id fills the %s in the settings path, and the extra form field avatartype
            // is sent with the value 255.
            this.uploadRequest = new MultipartUploader(String.format(MovieIntents.buildUrl("/user/settings/%s"), this.accountService.getUserId()), new String[]{"avatartype", "255"});
        }
        // Sends the bitmap as the form part named pic and returns the raw response body, or null.
        String upload = this.uploadRequest.upload("pic", bitmap, "utf-8");
        if (upload != null) {
            JsonObject asJsonObject = new JsonParser().parse(upload).getAsJsonObject();
            // A reply such as {"error":{"code":…,"message":…}} becomes a ServerLogicException
            // carrying that code and message.
            if (asJsonObject.has("error")) {
                JsonObject asJsonObject2 = asJsonObject.get("error").getAsJsonObject();
                return Observable.error(new ServerLogicException(asJsonObject2.get("code").getAsInt(), asJsonObject2.get("message").getAsString()));
            }
            // Otherwise the "user" object is mapped to UserModifyResult; a reply with neither
            // error nor user would throw here.
            return Observable.just(this.movieDataManager.getGson().fromJson(asJsonObject.get("user").getAsJsonObject(), UserModifyResult.class));
        }
        // Emits null rather than an error, so onModifyResult takes its failure branch and shows a
        // network-dependent message.
        return Observable.just(null);
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13544943)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13544943);
            return;
        }
        showProgress("正在上传图片...");
    }

    /**
     * Passes the throwable to the base class's handleError with no extra argument.
     */
    private void reportUploadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 15214970)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 15214970);
        } else {
            handleError(th, null);
        }
    }

    /**
     * Same steps as recycleAfterUpload: close the dialog, then recycle the bitmap if it has not
     * been recycled yet.
     */
    private void hideProgressAndRecycle(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 7094374)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 7094374);
            return;
        }
        dismissProgressDialog();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Success needs a non-null avatar with a non-empty URL; the avatar type is then saved as -1,
     * since this path gets no type from the server.
     */
    private void onAvatarUploaded(UserAvatar userAvatar) {
        if (PatchProxy.isSupport(new Object[]{userAvatar}, this, changeQuickRedirect, 7801866)) {
            PatchProxy.accessDispatch(new Object[]{userAvatar}, this, changeQuickRedirect, 7801866);
            return;
        }
        String str = "fail";
        boolean z = false;
        if (userAvatar != null && !TextUtils.isEmpty(userAvatar.avatarUrl)) {
            z = true;
        }
        if (z) {
            saveAvatar(-1, userAvatar.avatarUrl);
            str = "success";
        } else {
            onActionButtonClick();
        }
        try {
            // The response is logged as JSON; serialisation errors are caught so logging cannot
            // break the success or failure handling.
            DrarevelCodeLog.i(this, CodeLogScene.Movie.DEFAULT, "upload handleMyUpload", new Gson().toJson(userAvatar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports "success" or "fail" after the UI has been updated in either branch.
        trackStatus(str);
    }

    /**
     * Any non-null result counts as success and its type and URL are saved as given, even when the
     * URL is empty.
     */
    private void onModifyResult(UserModifyResult userModifyResult) {
        if (PatchProxy.isSupport(new Object[]{userModifyResult}, this, changeQuickRedirect, 2941560)) {
            PatchProxy.accessDispatch(new Object[]{userModifyResult}, this, changeQuickRedirect, 2941560);
            return;
        }
        String str = "fail";
        if (userModifyResult != null) {
            saveAvatar(userModifyResult.getAvatartype(), userModifyResult.getAvatarurl());
            str = "success";
        } else {
            onActionButtonClick();
        }
        trackStatus(str);
    }

    /**
     * Stores the type and URL in the account first, then reloads the picture from the new URL,
     * which runs setHeaderBitmap again.
     */
    private void saveAvatar(int i, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, changeQuickRedirect, 3172914)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, changeQuickRedirect, 3172914);
            return;
        }
        this.accountService.saveAvatarType(i);
        this.accountService.saveAvatarUrl(str);
        this.headerUrl = str;
        this.imageLoader.loadTarget(this.headerUrl, this.imageLoadCallback);
        SnackbarUtils.showResource(getApplicationContext(), R.string.user_info_modify_success);
        // Tells other screens that the avatar changed; the event carries no data, so listeners
        // must read the new URL from the account.
        BusApiFactory.createProxy(EventStreams.class).observeUserAvatarUpdate().post(new UserAvatarUpdate());
    }

    /**
     * Picks the failure message from the network state: connected or connecting gives the
     * upload-failed text, while no active network or a disconnected one gives the no-network text.
     */
    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11394249)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11394249);
            return;
        }
        // The "connectivity" string is the system service name of ConnectivityManager.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnectedOrConnecting()) {
                SnackbarUtils.showResource(getApplicationContext(), R.string.user_icon_modify_fail);
                return;
            }
            SnackbarUtils.showResource(getApplicationContext(), R.string.disconntect_net);
            return;
        }
        SnackbarUtils.showResource(getApplicationContext(), R.string.disconntect_net);
    }

    /**
     * Sends one click event whose status parameter is "success" or "fail", under the same page
     * name that getPageName returns.
     */
    private void trackStatus(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 11418626)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 11418626);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", str);
        ServiceLoaderFacade.load(getApplicationContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_297xpzcx").setPageId("b_movie_s8m5vskl_mc").setParams(hashMap).setEventName("click").build());
    }

    /**
     * Activity.onTouchEvent receives only touches no view has consumed, so a press outside the
     * zoomable picture closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 12448198)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 12448198)).booleanValue();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * A single tap on the zoomable picture closes the screen; x and y are ignored.
     */
    @Override
    public final void onViewTap(View view, float f, float f2) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(f), new Float(f2)}, this, changeQuickRedirect, 2093365)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(f), new Float(f2)}, this, changeQuickRedirect, 2093365);
            return;
        }
        finish();
    }

    /**
     * These static helpers let other classes in the package, such as the Rx actions and the picker
     * callback, call this activity's private methods.
     */
    public static void dispatchRecycleAfterUpload(UserBigPictureActivity userBigPictureActivity, Bitmap bitmap) {
        userBigPictureActivity.recycleAfterUpload(bitmap);
    }

    /**
     * Entry point for crop results, forwarding them to handleCropResult.
     */
    public static void dispatchCropResult(UserBigPictureActivity userBigPictureActivity, Uri uri, boolean z, Throwable th) {
        userBigPictureActivity.handleCropResult(uri, z, th);
    }

    public static void dispatchAvatarUploaded(UserBigPictureActivity userBigPictureActivity, UserAvatar userAvatar) {
        userBigPictureActivity.onAvatarUploaded(userAvatar);
    }

    public static void dispatchModifyResult(UserBigPictureActivity userBigPictureActivity, UserModifyResult userModifyResult) {
        userBigPictureActivity.onModifyResult(userModifyResult);
    }

    public static void dispatchUploadError(UserBigPictureActivity userBigPictureActivity, Throwable th) {
        userBigPictureActivity.onUploadError(th);
    }

    /**
     * Exposes requestUploadAvatar so the upload request can be started from outside the class.
     */
    public static Observable dispatchRequestUpload(UserBigPictureActivity userBigPictureActivity, Bitmap bitmap) {
        return userBigPictureActivity.requestUploadAvatar(bitmap);
    }

    public static void dispatchReportError(UserBigPictureActivity userBigPictureActivity, Throwable th) {
        userBigPictureActivity.reportUploadError(th);
    }

    public static void dispatchHideProgressAndRecycle(UserBigPictureActivity userBigPictureActivity, Bitmap bitmap) {
        userBigPictureActivity.hideProgressAndRecycle(bitmap);
    }

    /**
     * Despite its target's name, this only shows the uploading progress dialog.
     */
    public static void dispatchShowProgress(UserBigPictureActivity userBigPictureActivity) {
        userBigPictureActivity.startLoginActivity();
    }

    /**
     * Shows the same uploading progress dialog as dispatchShowProgress.
     */
    public static void dispatchShowUploadingHint(UserBigPictureActivity userBigPictureActivity) {
        userBigPictureActivity.onUserProfileOpened();
    }

    /**
     * The same page name is used for the click and status analytics events in this class.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 308269)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 308269);
        }
        return "c_movie_297xpzcx";
    }

    /**
     * Static accessors for state that outside helper classes read; actionMenu is null when the
     * avatar is not the viewer's own.
     */
    public static AvatarPicker getActionMenu(UserBigPictureActivity userBigPictureActivity) {
        return userBigPictureActivity.actionMenu;
    }

    public static ImageView getHeaderImageView(UserBigPictureActivity userBigPictureActivity) {
        return userBigPictureActivity.headerImageView;
    }

    /**
     * Returns null until uploadBitmap has run at least once.
     */
    public static UserProfileRepository getUserProfileRepository(UserBigPictureActivity userBigPictureActivity) {
        return userBigPictureActivity.userProfileRepository;
    }
}
