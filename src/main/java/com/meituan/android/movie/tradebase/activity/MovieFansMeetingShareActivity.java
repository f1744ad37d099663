/*
 * Shows a fans-meeting share screen. onCreate reads seqNo from the launch Uri or extras, hosts a
 * MovieFansMeetingShareFragment in R.id.container, and wires a close button and four share
 * buttons. A share click becomes an integer type and goes through permissionRequester; on a grant
 * it reaches shareToPlatform. shareToPlatform saves the fragment's bitmap to a cache file and
 * passes it, with a title and an optional URL, to the IShareBridge loaded through
 * ServiceLoaderFacade. The fragment fills shareData through onShareData, which only adds the URL,
 * and may not have done so yet when a share runs. Permission results must be forwarded through
 * onRequestPermissionsResult or the share callback never fires.
 */
package com.meituan.android.movie.tradebase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.fansmeeting.MovieFansMeetingShareFragment;
import com.meituan.android.movie.tradebase.util.ImageSaveUtils;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieFansMeetingShareActivity extends AppCompatActivity implements MovieFansMeetingShareFragment.ShareDataListener {
    /**
     * Every PatchProxy.isSupport call below checks this field; when isSupport reports true, the
     * call goes to accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PermissionRequester permissionRequester;
    /**
     * Set only by onShareData and null until then, in which case shareToPlatform shares without a
     * URL.
     */
    public MovieFansMeetingShareFragment.ShareData shareData;
    /**
     * Holds either the newly added fragment or the one the fragment manager restored in
     * R.id.container; shareToPlatform reads the bitmap from it.
     */
    public MovieFansMeetingShareFragment fragment;

    public MovieFansMeetingShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eef3100093c9bca1764711ee6d73c84d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eef3100093c9bca1764711ee6d73c84d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static entry used by SharePermissionCallback to reach the private shareToPlatform once
     * permission is granted.
     */
    public static void share(MovieFansMeetingShareActivity it, int value) {
        it.shareToPlatform(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ba4a3e7cbb461148f092bf96febc8862", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ba4a3e7cbb461148f092bf96febc8862", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_activity_fans_meeting_share);
        bindClickListeners();
        // Request code 1 is what onRequestPermissionsResult forwards back to this requester. Every
        // share goes through it, because shareToPlatform hands the bitmap to ImageSaveUtils
        // before sharing.
        this.permissionRequester = new PermissionRequester(this, 1, "android.permission.WRITE_EXTERNAL_STORAGE");
        // The Uri query parameter wins, and the extra is read only when there is no Uri or its
        // seqNo is null or empty; for example a Uri carrying seqNo=abc ignores any extra, while a
        // Uri without it falls back to the extra, which may also be null.
        String seqNo = null;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            seqNo = UriParams.getStringParam(uri, "seqNo");
        }
        if (TextUtils.isEmpty(seqNo)) {
            seqNo = intent.getStringExtra("seqNo");
        }
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would put a second one in the container; the existing one is reused and the
        // freshly read seqNo is not applied to it.
        Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment2 == null) {
            this.fragment = MovieFansMeetingShareFragment.newInstance(seqNo);
            getSupportFragmentManager().beginTransaction().add(R.id.container, this.fragment).commit();
            return;
        }
        this.fragment = (MovieFansMeetingShareFragment) fragment2;
    }

    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06f2ba459dd8b6067d5bf490c3df65b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06f2ba459dd8b6067d5bf490c3df65b4", new Class[0], Void.TYPE);
            return;
        }
        // throttleFirst keeps only the first click in each 400 ms window, so a double tap calls
        // finish once; retry resubscribes if the click stream errors.
        RxViews.clicks(findViewById(R.id.action_bar_close_btn)).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(v -> onCloseClick(this, v));
        // The four buttons map to types 1, 3, 4 and 5 and merge into one stream before the
        // throttle, so the 400 ms window is shared: tapping share_weixin and then share_qq within
        // 400 ms starts only the share_weixin share.
        RxViews.clicks(findViewById(R.id.share_weixin)).map(MovieFansMeetingShareActivity::toShareTypeOne).mergeWith(RxViews.clicks(findViewById(R.id.share_weixin_circle)).map(MovieFansMeetingShareActivity::toShareTypeThree)).mergeWith(RxViews.clicks(findViewById(R.id.share_weibo)).map(MovieFansMeetingShareActivity::toShareTypeFour)).mergeWith(RxViews.clicks(findViewById(R.id.share_qq)).map(MovieFansMeetingShareActivity::toShareTypeFive)).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(type -> requestShare(this, type));
    }

    public static void onCloseClick(MovieFansMeetingShareActivity it, Void v) {
        if (PatchProxy.isSupport(new Object[]{it, v}, null, changeQuickRedirect, true, "c90df27ecc393a11aafc872d8d203f78", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{it, v}, null, changeQuickRedirect, true, "c90df27ecc393a11aafc872d8d203f78", new Class[]{MovieFansMeetingShareActivity.class, Void.class}, Void.TYPE);
        } else {
            it.finish();
        }
    }

    // Maps a share button click to the share type passed to IShareBridge.
    public static Integer toShareTypeFive(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "cd4087abf32315acd0340f4d76f86fc5", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "cd4087abf32315acd0340f4d76f86fc5", new Class[]{Void.class}, Integer.class);
        }
        return 5;
    }

    public static Integer toShareTypeFour(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "9daf0597a8fbe582c136d47a3f0dfa54", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "9daf0597a8fbe582c136d47a3f0dfa54", new Class[]{Void.class}, Integer.class);
        }
        return 4;
    }

    public static Integer toShareTypeThree(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "015b6886220c27c55f6cded422ca1e2b", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "015b6886220c27c55f6cded422ca1e2b", new Class[]{Void.class}, Integer.class);
        }
        return 3;
    }

    public static Integer toShareTypeOne(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "e4d58f72217f4311ca07fef58115c4f7", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "e4d58f72217f4311ca07fef58115c4f7", new Class[]{Void.class}, Integer.class);
        }
        return 1;
    }

    /**
     * The chosen type travels inside the callback, so the share starts only when the requester
     * reports a result, which may come after a system permission dialog.
     */
    public static void requestShare(MovieFansMeetingShareActivity it, Integer integer) {
        if (PatchProxy.isSupport(new Object[]{it, integer}, null, changeQuickRedirect, true, "e12bd7d8826659f37df64862e0c4472c", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{it, integer}, null, changeQuickRedirect, true, "e12bd7d8826659f37df64862e0c4472c", new Class[]{MovieFansMeetingShareActivity.class, Integer.class}, Void.TYPE);
        } else {
            it.permissionRequester.request(new SharePermissionCallback(it, it, integer));
        }
    }

    /**
     * Returns without sharing when the fragment is null, reports its bitmap not ready, or returns
     * a null bitmap.
     */
    private void shareToPlatform(int type) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, "cbf9ead19774e88b3dd76da9fbac86bf", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, "cbf9ead19774e88b3dd76da9fbac86bf", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.fragment != null && this.fragment.checkBitmapReady()) {
            Bitmap bitmap = this.fragment.getBitmap();
            if (bitmap == null) {
                return;
            }
            // ShareData carries the image as a path, so the bitmap is written to a cache file
            // first and the returned string becomes imagePath.
            String fileUri = ImageSaveUtils.saveBitmapToCacheFile((Context) this, bitmap);
            ShareData iShareInfo = new ShareData();
            iShareInfo.imagePath = fileUri;
            iShareInfo.contentType = 1;
            iShareInfo.title = getString(R.string.movie_fans_meeting_title);
            // url stays unset unless shareData, its meeting and sharingFansMeeting are all
            // non-null, so a share made before onShareData still goes out with only the image and
            // title.
            if (!(this.shareData == null || this.shareData.meeting == null || this.shareData.meeting.sharingFansMeeting == null)) {
                iShareInfo.url = this.shareData.meeting.sharingFansMeeting.aggregationPageUrl;
            }
            // The IShareBridge implementation is looked up on each share through the application
            // context and receives this activity as the host.
            ServiceLoaderFacade.load(getApplicationContext(), IShareBridge.class).share(this, type, iShareInfo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "07f5876d31a6bc520f68ee15576870da", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "07f5876d31a6bc520f68ee15576870da", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward the requester never learns the result, and
        // SharePermissionCallback.onPermissionResult is never called.
        this.permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onShareData(MovieFansMeetingShareFragment.ShareData shareData2) {
        this.shareData = shareData2;
    }

    /**
     * Keeps the activity and the chosen share type until the permission result arrives.
     */
    public static final class SharePermissionCallback extends PermissionRequester.PermissionCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final MovieFansMeetingShareActivity activity;
        public final Integer type;

        /**
         * The activity is passed twice: once as the share target and once as the Context the base
         * callback needs.
         */
        public SharePermissionCallback(MovieFansMeetingShareActivity activity, Context context, Integer type) {
            super(context);
            this.activity = activity;
            this.type = type;
        }

        @Override
        public final void onPermissionResult(boolean z) {
            if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9d04797d82ac270318598c138c745e7e", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9d04797d82ac270318598c138c745e7e", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else if (z) {
                MovieFansMeetingShareActivity.share(this.activity, this.type.intValue());
            }
        }

        @Override
        public final String getPermissionRationale(String[] strArr) {
            // Returns the same rationale text whatever permissions are passed in.
            return "需要读写权限才能进行下一步操作";
        }
    }
}
