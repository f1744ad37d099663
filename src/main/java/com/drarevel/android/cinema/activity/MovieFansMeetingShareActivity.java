/*
 * Shows a fans meeting share card in a fragment and lets the user share that card as an image to
 * one of four channels. onCreate reads a seqNo from the launch URI or the extras, attaches or
 * reuses the fragment, and wires the buttons. A share tap becomes a channel number and goes
 * through a storage permission request on permissionRequester. Only when that request is granted
 * does shareToChannel save the fragment's bitmap to a cache file and hand it to IShareBridge. The
 * fragment reports its loaded data through onShareDataLoaded, and that data supplies the link in
 * the share.
 */
package com.drarevel.android.cinema.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.drarevel.android.cinema.R;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.cinema.fansmeeting.MovieFansMeetingShareFragment;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.util.ImageSaveUtils;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieFansMeetingShareActivity extends AppCompatActivity implements MovieFansMeetingShareFragment.OnShareDataListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either the fragment created in onCreate or the instance the fragment manager restored into
     * R.id.container.
     */
    public MovieFansMeetingShareFragment fragment;
    /**
     * Set only by onShareDataLoaded and null until the fragment delivers its data; while it is
     * null, shareToChannel sends no url.
     */
    public MovieFansMeetingShareFragment.ShareData shareInfo;
    /**
     * Created in onCreate for write storage access with request code 1; it both starts requests
     * and receives their results.
     */
    public PermissionRequester permissionRequester;

    // Asks for storage access before sharing to the chosen channel
    public static void requestStoragePermission(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Integer num) {
        Object[] objArr = {movieFansMeetingShareActivity, num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement for a method, the call goes to
        // PatchProxy.accessDispatch and the body is skipped; every method here except startShare
        // and onShareDataLoaded opens with this guard.
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b5546edbf1b8fb1b9b7227c5f056dda2", 4611686018427387904L)) {
            // A share starts only from the callback's onPermissionResult, never directly from this
            // method.
            movieFansMeetingShareActivity.permissionRequester.request(new PermissionRequester.PermissionCallback(movieFansMeetingShareActivity) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPermissionResult(boolean z) {
                    Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3819adaad57edf7c9b99a0e0d14d809", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "b3819adaad57edf7c9b99a0e0d14d809");
                        return;
                    }
                    // A denied request drops the tap silently, and a new tap issues a new request.
                    if (z) {
                        // num is the channel number from the click stream, for example 3 for the
                        // weibo button; it is unboxed and passed to shareToChannel through
                        // startShare.
                        MovieFansMeetingShareActivity.startShare(movieFansMeetingShareActivity, num.intValue());
                    }
                }

                @Override
                public final String getPermissionRationale(String[] strArr) {
                    Object[] objArr = {strArr};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfa84faae353abd89a308fee889c3054", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "cfa84faae353abd89a308fee889c3054");
                    }
                    // The same fixed rationale text is returned whatever permissions strArr holds.
                    return "需要读写权限才能进行下一步操作";
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "b5546edbf1b8fb1b9b7227c5f056dda2");
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e1ee360f601e3c30d3890d7b784f3bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "5e1ee360f601e3c30d3890d7b784f3bb");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_activity_fans_meeting_share);
        // This call must follow setContentView, because bindClickEvents finds the buttons with
        // findViewById and gets null before the layout is set.
        bindClickEvents();
        this.permissionRequester = new PermissionRequester(this, 1, "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = getIntent();
        String str = null;
        Uri data = intent.getData();
        // The seqNo query parameter of the launch URI comes first. The extra is read only when
        // there is no URI or its value is null or empty, and str may still end up null, which goes
        // to the fragment as is.
        if (data != null) {
            str = UriParams.getStringParam(data, "seqNo");
        }
        if (TextUtils.isEmpty(str)) {
            str = intent.getStringExtra("seqNo");
        }
        Fragment a = getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the fragment manager already holds the fragment in R.id.container, and
        // reusing it avoids adding a second copy; str is not applied to a reused fragment.
        if (a == null) {
            this.fragment = MovieFansMeetingShareFragment.newInstance(str);
            getSupportFragmentManager().beginTransaction().add(R.id.container, (Fragment) this.fragment).commit();
            return;
        }
        this.fragment = (MovieFansMeetingShareFragment) a;
    }

    private void bindClickEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e98509c8912f38b2f6a0fd396ab5cdd", 4611686018427387904L)) {
            // Close taps within 400 ms of the last accepted one are dropped, and retry
            // resubscribes after an upstream error so the button keeps working.
            ViewClicks.clicks(findViewById(R.id.action_bar_close_btn)).throttleFirst(400, TimeUnit.MILLISECONDS).retry().subscribe(v -> closePage(this, v));
            // All four share buttons feed one merged stream, so they share a single 400 ms
            // throttle. A weibo tap at 0 ms emits 3, a qq tap at 300 ms is dropped, and a qq tap
            // at 450 ms emits 5.
            ViewClicks.clicks(findViewById(R.id.share_weixin)).map(MovieFansMeetingShareActivity::weixinChannel).mergeWith(ViewClicks.clicks(findViewById(R.id.share_weixin_circle)).map(MovieFansMeetingShareActivity::weixinCircleChannel)).mergeWith(ViewClicks.clicks(findViewById(R.id.share_weibo)).map(MovieFansMeetingShareActivity::weiboChannel)).mergeWith(ViewClicks.clicks(findViewById(R.id.share_qq)).map(MovieFansMeetingShareActivity::qqChannel)).throttleFirst(400, TimeUnit.MILLISECONDS).retry().subscribe(channel -> requestStoragePermission(this, channel));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e98509c8912f38b2f6a0fd396ab5cdd");
    }

    public static void closePage(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Void voidR) {
        Object[] objArr = {movieFansMeetingShareActivity, voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e8f6e91636d94cc9322b3bd0c20e95ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "e8f6e91636d94cc9322b3bd0c20e95ad");
            return;
        }
        movieFansMeetingShareActivity.finish();
    }

    /**
     * The four mappers turn a tap into the channel number later given to IShareBridge.share: 1 for
     * weixin, 4 for weixin circle, 3 for weibo and 5 for qq.
     */
    public static Integer weixinChannel(Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ee074c2ed2f2b961f9ef372448ab8a16", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "ee074c2ed2f2b961f9ef372448ab8a16");
        }
        return 1;
    }

    public static Integer weixinCircleChannel(Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "16ecf20364e6f720d3c0aa6e8e4b8376", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "16ecf20364e6f720d3c0aa6e8e4b8376");
        }
        return 4;
    }

    public static Integer weiboChannel(Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "80a667e10e06dd58b9d28dabd1f82d8b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "80a667e10e06dd58b9d28dabd1f82d8b");
        }
        return 3;
    }

    public static Integer qqChannel(Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "df0bb6c8a8af6461eade303a72c901ca", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "df0bb6c8a8af6461eade303a72c901ca");
        }
        return 5;
    }

    /**
     * Returns silently when the fragment is missing, its image is not loaded yet, or no bitmap can
     * be produced. The bitmap is written to storage because ShareData carries an image path, not
     * pixels.
     */
    private void shareToChannel(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9686c067aacb9f67ef81aafcb832e53c", 4611686018427387904L)) {
            MovieFansMeetingShareFragment movieFansMeetingShareFragment = this.fragment;
            if (movieFansMeetingShareFragment != null && movieFansMeetingShareFragment.checkImageLoaded()) {
                Bitmap orCreateBitmap = this.fragment.getOrCreateBitmap();
                if (orCreateBitmap != null) {
                    // The returned path is the only way the image reaches the share bridge.
                    String saveBitmap = ImageSaveUtils.saveBitmapToCacheFile(this, orCreateBitmap);
                    ShareData shareParams = new ShareData();
                    shareParams.imagePath = saveBitmap;
                    shareParams.type = 1;
                    shareParams.title = getString(R.string.movie_fans_meeting_title);
                    MovieFansMeetingShareFragment.ShareData shareData = this.shareInfo;
                    // Each link in shareInfo.meeting.sharingFansMeeting may be null, for example
                    // when the user shares before onShareDataLoaded; url then stays unset and the
                    // image is shared without a link.
                    if (!(shareData == null || shareData.meeting == null || this.shareInfo.meeting.sharingFansMeeting == null)) {
                        shareParams.url = this.shareInfo.meeting.sharingFansMeeting.aggregationPageUrl;
                    }
                    // The bridge is looked up on every share and receives this activity, the
                    // channel number from the tapped button, and the params.
                    ServiceLoaderFacade.load(getApplicationContext(), IShareBridge.class).share(this, i, shareParams);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9686c067aacb9f67ef81aafcb832e53c");
    }

    /**
     * Static entry point that the permission callback uses to reach the private shareToChannel; it
     * has no guard of its own.
     */
    public static void startShare(MovieFansMeetingShareActivity movieFansMeetingShareActivity, int i) {
        movieFansMeetingShareActivity.shareToChannel(i);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Object[] objArr = {Integer.valueOf(i), strArr, iArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c9a5c3077689a7f3e8176a46a820e50", 4611686018427387904L)) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            // Every permission result is passed to permissionRequester, which was given request
            // code 1 in onCreate and holds the callbacks registered by requestStoragePermission.
            this.permissionRequester.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c9a5c3077689a7f3e8176a46a820e50");
    }

    @Override
    public final void onShareDataLoaded(MovieFansMeetingShareFragment.ShareData shareData) {
        // The fragment calls this when its data loads, and a later call replaces the earlier
        // value; shareToChannel reads the value at share time.
        this.shareInfo = shareData;
    }
}
