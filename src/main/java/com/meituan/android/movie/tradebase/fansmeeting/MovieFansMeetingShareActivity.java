/*
 * Runs the share flow for a fans-meeting image. A click on any of the four share buttons becomes
 * an integer share channel and goes to requestShare. That asks PermissionRequester for
 * write-storage permission, and on a grant SharePermissionCallback calls doShare and then
 * shareImage. shareImage takes the bitmap from the fragment, saves it to a cache file and hands a
 * ShareData to IShareBridge. It adds a page URL from whatever the fragment last passed to
 * onShareData. onRequestPermissionsResult has to forward to the requester, because that is the
 * route by which the callback is reached.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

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
import com.meituan.android.movie.tradebase.util.ImageSaveUtils;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Shows the share fragment and shares its rendered image through IShareBridge once write-storage
 * permission is granted. The fragment hands over extra share content via onShareData.
 */
public class MovieFansMeetingShareActivity extends AppCompatActivity implements MovieFansMeetingShareFragment.ShareDataListener {
    /**
     * Patch hook checked through PatchProxy at the top of most methods, where a patch can replace
     * the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate, either to a newly created fragment or to the instance the fragment manager
     * restored into R.id.container.
     */
    public MovieFansMeetingShareFragment shareFragment;
    /**
     * Null until the fragment calls onShareData; while it is null, shares go out without a URL.
     */
    public MovieFansMeetingShareFragment.ShareData shareCallback;
    /**
     * Built in onCreate with request code 1. requestShare uses it, and onRequestPermissionsResult
     * feeds it results.
     */
    private PermissionRequester permissionHelper;

    public MovieFansMeetingShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a356c6ffb43b5297dde91b7c0ab7b8bf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a356c6ffb43b5297dde91b7c0ab7b8bf", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static bridge that lets SharePermissionCallback reach the private shareImage; the int is the
     * channel picked by the click.
     */
    public static void doShare(MovieFansMeetingShareActivity movieFansMeetingShareActivity, int i) {
        movieFansMeetingShareActivity.shareImage(i);
    }

    @Override // android.support.v7.app.AppCompatActivity, android.support.v4.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "8d6e2f78599b60ee5558c0640be7ba5f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "8d6e2f78599b60ee5558c0640be7ba5f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // setupActions runs right after setContentView because it looks up the close and share
        // buttons in this layout.
        setContentView(R.layout.movie_activity_fans_meeting_share);
        setupActions();
        this.permissionHelper = new PermissionRequester(this, 1, "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = getIntent();
        Uri data = intent.getData();
        // The seqNo query parameter of the intent's data URI wins. The seqNo extra is read only
        // when there is no URI or the parameter is null or empty. Both can be missing, which
        // leaves str null for newInstance.
        String str = null;
        if (data != null) {
            str = UriParams.getStringParam(data, "seqNo");
        }
        if (TextUtils.isEmpty(str)) {
            str = intent.getStringExtra("seqNo");
        }
        // After recreation the fragment manager restores the fragment into the container, so it is
        // reused here rather than a second one being added on top.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            this.shareFragment = MovieFansMeetingShareFragment.newInstance(str);
            getSupportFragmentManager().beginTransaction().add(R.id.container, this.shareFragment).commit();
            return;
        }
        this.shareFragment = (MovieFansMeetingShareFragment) fragment;
    }

    private void setupActions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d2b9e1e21c465645d042c521c7f66de", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d2b9e1e21c465645d042c521c7f66de", new Class[0], Void.TYPE);
            return;
        }
        // throttleFirst passes the first click and drops any others for the next 400 ms. retry
        // resubscribes after an error so the button keeps working.
        RxViews.clicks(findViewById(R.id.action_bar_close_btn)).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(v -> onCloseClick(this, v));
        // The four button streams are merged before a single shared throttle, so the window spans
        // buttons. A share_weixin tap followed by a share_qq tap 200 ms later yields only one
        // request, with channel 1.
        RxViews.clicks(findViewById(R.id.share_weixin)).map(MovieFansMeetingShareActivity::weixinShareType).mergeWith(RxViews.clicks(findViewById(R.id.share_weixin_circle)).map(MovieFansMeetingShareActivity::weixinCircleShareType)).mergeWith(RxViews.clicks(findViewById(R.id.share_weibo)).map(MovieFansMeetingShareActivity::weiboShareType)).mergeWith(RxViews.clicks(findViewById(R.id.share_qq)).map(MovieFansMeetingShareActivity::qqShareType)).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(type -> requestShare(this, type));
    }

    public static void onCloseClick(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Void v) {
        if (PatchProxy.isSupport(new Object[]{movieFansMeetingShareActivity, v}, null, changeQuickRedirect, true, "5635e5eebd504e8c311f057a84a53eb4", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFansMeetingShareActivity, v}, null, changeQuickRedirect, true, "5635e5eebd504e8c311f057a84a53eb4", new Class[]{MovieFansMeetingShareActivity.class, Void.class}, Void.TYPE);
        } else {
            movieFansMeetingShareActivity.finish();
        }
    }

    // Each share button click is mapped to the share channel passed on to IShareBridge.
    public static Integer weixinShareType(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "aaed2633a6bbfc9d3221a5a901de7177", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "aaed2633a6bbfc9d3221a5a901de7177", new Class[]{Void.class}, Integer.class);
        }
        return 1;
    }

    /**
     * share_weixin_circle clicks map to channel 3, share_weibo to 4 and share_qq to 5; the values
     * are passed unchanged to IShareBridge.share.
     */
    public static Integer weixinCircleShareType(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "206e86086d813c16feb1159617903bb1", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "206e86086d813c16feb1159617903bb1", new Class[]{Void.class}, Integer.class);
        }
        return 3;
    }

    public static Integer weiboShareType(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "7a91b5f7792ee54125fe1a76e0090eed", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "7a91b5f7792ee54125fe1a76e0090eed", new Class[]{Void.class}, Integer.class);
        }
        return 4;
    }

    public static Integer qqShareType(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "54af3f664b7f099171a4a20938b00fe5", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "54af3f664b7f099171a4a20938b00fe5", new Class[]{Void.class}, Integer.class);
        }
        return 5;
    }

    public static void requestShare(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Integer num) {
        if (PatchProxy.isSupport(new Object[]{movieFansMeetingShareActivity, num}, null, changeQuickRedirect, true, "0fcd024a6c9907bb32ddd10516443195", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFansMeetingShareActivity, num}, null, changeQuickRedirect, true, "0fcd024a6c9907bb32ddd10516443195", new Class[]{MovieFansMeetingShareActivity.class, Integer.class}, Void.TYPE);
        } else {
            // Each accepted click starts a permission request. The channel rides along in the
            // callback, which is the only path to the actual share.
            movieFansMeetingShareActivity.permissionHelper.request(new SharePermissionCallback(movieFansMeetingShareActivity, movieFansMeetingShareActivity, num));
        }
    }

    private void shareImage(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a3e4f599fbf0497bb08347ee91ecf1f3", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a3e4f599fbf0497bb08347ee91ecf1f3", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.shareFragment != null && this.shareFragment.checkBitmapReady()) {
            Bitmap bitmap = this.shareFragment.getBitmap();
            if (bitmap != null) {
                // The bitmap is written to a cache file, and only the resulting path goes into
                // ShareData.
                String imagePath = ImageSaveUtils.saveBitmapToCacheFile((Context) this, bitmap);
                ShareData shareData = new ShareData();
                shareData.imagePath = imagePath;
                shareData.type = 1;
                shareData.title = getString(R.string.movie_fans_meeting_title);
                // The URL is set only when shareCallback, its meeting and sharingFansMeeting are
                // all non-null; otherwise url stays unset.
                if (!(this.shareCallback == null || this.shareCallback.meeting == null || this.shareCallback.meeting.sharingFansMeeting == null)) {
                    shareData.url = this.shareCallback.meeting.sharingFansMeeting.aggregationPageUrl;
                }
                // The bridge is looked up through ServiceLoaderFacade with the application context
                // on every share, and it receives the click's channel.
                ServiceLoaderFacade.load(getApplicationContext(), IShareBridge.class).share(this, i, shareData);
            }
        }
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity, android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, "1fd4668ca4955d150477ec12a15b813a", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, "1fd4668ca4955d150477ec12a15b813a", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // Forwarding to permissionHelper is required. PermissionRequester learns the outcome only
        // here, and without it onPermissionResult would never run.
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.permissionHelper.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override // com.meituan.android.movie.tradebase.fansmeeting.MovieFansMeetingShareFragment.ShareDataListener
    public final void onShareData(MovieFansMeetingShareFragment.ShareData shareContent) {
        // Each call replaces the previous content; shareImage reads whatever is current at the
        // moment it shares.
        this.shareCallback = shareContent;
    }

    /**
     * Carries the activity and the clicked channel across the asynchronous permission request.
     */
    public static final class SharePermissionCallback extends PermissionRequester.PermissionCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final MovieFansMeetingShareActivity activity;
        public final Integer shareType;

        /**
         * requestShare passes the activity both as activity and as context.
         */
        public SharePermissionCallback(MovieFansMeetingShareActivity activity, Context context, Integer shareType) {
            super(context);
            this.activity = activity;
            this.shareType = shareType;
        }

        @Override
        public final String getPermissionRationale(String[] strArr) {
            // The same fixed rationale text is returned whatever permissions were asked for.
            return "需要读写权限才能进行下一步操作";
        }

        @Override
        public final void onPermissionResult(boolean z) {
            if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c2cf2d08e48055cacc52e285f7f6ae38", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c2cf2d08e48055cacc52e285f7f6ae38", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else if (z) {
                MovieFansMeetingShareActivity.doShare(this.activity, this.shareType.intValue());
            }
        }
    }
}
