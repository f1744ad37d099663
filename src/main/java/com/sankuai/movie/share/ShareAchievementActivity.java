/*
 * Takes an achievement share request from the intent's URI query, offers a share dialog built from
 * the "channel" bit mask, and renders an offscreen achievement card to share as an image. onCreate
 * parses every query key into params, builds the dialog and its share objects, sizes the card,
 * then inflates it and starts loading the "image" URL. The bitmap is scaled on an IO thread and
 * posted to ImageHandler on the main thread. The handler shows it and calls shareToPlatforms,
 * which captures the card and gives the saved file path or the bitmap to each share object the
 * dialog created. Dismissing the dialog finishes the activity.
 */
package com.sankuai.movie.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.builder.ShareList;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareAchievementActivity extends FragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the card that captureView renders into the shared bitmap; it is kept INVISIBLE
     * inside a transparent layout.
     */
    public View shareView;
    public ImageView topImage;
    /**
     * Card image size in pixels, set by computeSize and used for the image view and for scaling
     * the loaded bitmap.
     */
    public int width;
    public int height;
    /**
     * Each share field stays null unless its bit is set in the channel mask; shareToPlatforms
     * skips null fields.
     */
    public WxShareWithImg wxShare;
    public WxfShareWithImg wxFriendsShare;
    public QqFriendImageShareType momentsShare;
    public WeiboShare qqShare;
    public QzoneShareBuilder qZoneShare;
    public ShareSaveImage bitmapShare;
    /**
     * Every query key mapped to its value; a TreeMap, so keys are held in sorted order.
     */
    public Map<String, String> params;
    /**
     * Receives the scaled bitmap from the background pipeline and applies it on the main thread.
     */
    public Handler handler;
    public ILoginSession loginSession;

    public ShareAchievementActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2970157)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2970157);
            return;
        }
        params = new TreeMap<>();
        handler = new ImageHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10363083)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10363083);
            return;
        }

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_empty);
        loginSession = ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class);
        Uri uri = getIntent().getData();
        // With no URI, params stays empty and no dialog is shown, yet the card is still built with
        // null texts and image URL.
        if (uri != null) {
            try {
                parseParams(uri);
                showShareDialog(getIntent().getData());
            } catch (Exception e) {
                this.finish();
                return;
            }
        }
        // Runs after showShareDialog so the share objects already exist by the time the loaded
        // image triggers shareToPlatforms.
        computeSize();
        buildShareView();
    }

    private void computeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13809333)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13809333);
            return;
        }
        // Screen width minus a 35dp margin on each side, then a 7.2:10 aspect ratio. Example: a
        // 1080px screen at density 3 gives 1080 - 210 = 870 wide, and (870 * 10) / 7.2 = 1208.33,
        // cast to 1208 high.
        this.width = DeviceInfo2.screenWidth - (DimensionUtils.dpToPx(35.0F) * 2);
        this.height = (int) ((width * 10) / 7.2);
    }

    private void buildShareView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13440645)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13440645);
            return;
        }
        // Inflated with no parent, then added to content_layout below.
        View view = getLayoutInflater().inflate(R.layout.fragment_achievement_shre, null);
        shareView = view.findViewById(R.id.share_view);
        AvatarImage avatarImage = shareView.findViewById(R.id.ai_avatar);
        topImage = shareView.findViewById(R.id.iv_top);
        topImage.getLayoutParams().height = this.height;
        topImage.getLayoutParams().width = this.width;
        TextView name = shareView.findViewById(R.id.tv_name);
        TextView time = shareView.findViewById(R.id.tv_time);
        TextView content = shareView.findViewById(R.id.tv_content);
        BitmapCallback callback = new BitmapCallback() {
            @Override
            public final void onSuccess(final Bitmap bitmap) {
                // Scaling runs on an IO thread; the result goes to the handler from the main
                // thread.
                Observable.fromCallable(() -> PickImageUtils.scaleBitmap(bitmap, width, height))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxObservers.ofNext(result -> {
                            Message msg = new Message();
                            msg.obj = result;
                            ShareAchievementActivity.getHandler(ShareAchievementActivity.this).sendMessage(msg);
                        }));
            }

            @Override
            public final void onError(Exception e) {
            }
        };
        ImageLoader imageLoader = ServiceLoaderFacade.load(getApplicationContext(), ImageLoader.class);
        // The card image URL comes from the "image" query key, so this load starts the
        // capture-and-share step.
        imageLoader.loadTarget(params.get("image"), callback);
        imageLoader.loadWithPlaceHolder(avatarImage,
                ImageUrlUtils.getResizedUrl(loginSession.getAvatarUrl(), 40, 40), R.drawable.default_avatar);
        // Falls back to the user name when the nickname is empty.
        name.setText(TextUtils.isEmpty(loginSession.getNickName()) ? loginSession.getUserName() : loginSession.getNickName());
        time.setText(params.get("time"));
        content.setText(params.get("text"));

        FrameLayout contentLayout = findViewById(R.id.content_layout);
        // The host layout is fully transparent and the card invisible, so the card is laid out for
        // capture without being seen.
        contentLayout.setAlpha(0F);
        contentLayout.addView(view);
        shareView.setVisibility(View.INVISIBLE);
    }

    /**
     * Static accessors used by ImageHandler, which holds the activity only as its target.
     */
    public static Handler getHandler(ShareAchievementActivity context) {
        return context.handler;
    }

    public static int getWidth(ShareAchievementActivity context) {
        return context.width;
    }

    public static int getHeight(ShareAchievementActivity context) {
        return context.height;
    }

    public static ImageView getTopImage(ShareAchievementActivity context) {
        return context.topImage;
    }

    public static void triggerShare(ShareAchievementActivity context) {
        context.shareToPlatforms();
    }


    /**
     * Holds the activity through WeakHandler, so a message arriving after the activity is gone
     * does not keep it in memory.
     */
    static final class ImageHandler extends WeakHandler<ShareAchievementActivity> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageHandler(ShareAchievementActivity context) {
            super(context);
        }

        @Override
        public final void handleWeakMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 1774064)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 1774064);
                return;
            }

            // A non-null message sets the card's top image and then captures the card for sharing.
            if (msg.obj != null) {
                Bitmap bitmap = (Bitmap) msg.obj;
                getTopImage(target).setImageBitmap(bitmap);
                triggerShare(target);
            }
        }
    }

    /**
     * The card is saved once as WEBP in the cache. The same path goes to every image-based share,
     * and ShareSaveImage gets the bitmap itself.
     */
    private void shareToPlatforms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3800118)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3800118);
            return;
        }
        Bitmap bitmap = captureView();
        String path = PickImageUtils.saveBitmapToCache(this, Bitmap.CompressFormat.WEBP, bitmap);
        if (qqShare != null) {
            qqShare.setImagePath(path);
        }
        if (wxFriendsShare != null) {
            wxFriendsShare.setImagePath(path);
        }
        if (wxShare != null) {
            wxShare.setImagePath(path);
        }
        if (momentsShare != null) {
            momentsShare.setImagePath(path);
        }
        if (qZoneShare != null) {
            qZoneShare.setImagePath(path);
        }
        if (bitmapShare != null) {
            bitmapShare.setBitmap(bitmap);
        }
    }

    private void showShareDialog(Uri data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14685753)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14685753);
            return;
        }
        List<ShareBase> shareList = new ArrayList<>();
        // bit mask of the channels to offer
        int channels = Integer.parseInt(params.get("channel"));
        String name = params.get("text");
        int state = Integer.parseInt(params.get("state"));
        String achievement = params.get("achievement");
        String targetUrl = params.get("shareUrl");
        // Each set bit adds one share type to the list, in the order tested here. Example:
        // channels = 0x81 adds WxShareWithImg, then WeiboShare into qqShare, and nothing else.
        if ((channels & 0x80) > 0) {
            wxShare = new WxShareWithImg();
            wxShare.setShareTitle(achievement);
            shareList.add(wxShare);
        }
        if ((channels & 0x100) > 0) {
            wxFriendsShare = new WxfShareWithImg();
            wxFriendsShare.setShareTitle(achievement);
            shareList.add(wxFriendsShare);
        }
        if ((channels & 0x200) > 0) {
            momentsShare = new QqFriendImageShareType();
            momentsShare.setShareTitle(achievement);
            shareList.add(momentsShare);
        }
        if ((channels & 2) > 0) {
            qZoneShare = new QzoneShareBuilder();
            qZoneShare.setContent(name, state, achievement, targetUrl);
            qZoneShare.setShareTitle(achievement);
            shareList.add(qZoneShare);
        }
        if ((channels & 1) > 0) {
            qqShare = new WeiboShare();
            qqShare.shareAchievement(name, state, achievement, targetUrl);
            qqShare.setShareTitle(achievement);
            shareList.add(qqShare);
        }
        if ((channels & 0x20) > 0) {
            SmsShare smsShare = new SmsShare();
            // A state of 1 picks the first verb phrase; any other state picks the second.
            smsShare.setShareDesc("我在示例应用" + ((state == 1) ? "达成了\"" : "看到了\"") + achievement + "\"成就，快来一起玩！");
            smsShare.setShareUrl(targetUrl);
            smsShare.setShareTitle(achievement);
            shareList.add(smsShare);
        }
        if ((channels & 0x400) > 0) {
            bitmapShare = new ShareSaveImage();
            shareList.add(bitmapShare);
        }
        if ((channels & 0x800) > 0) {
            ShareCopyLink shareCopyLink = new ShareCopyLink();
            shareCopyLink.setShareUrl(targetUrl);
            shareList.add(shareCopyLink);
        }
        if ((channels & 0x40) > 0) {
            ShareText shareText = new ShareText();
            shareText.shareContent = "我在示例应用" + ((state == 1) ? "达成了\"" : "看到了\"") + achievement + "\"成就，快来一起玩！";
            shareText.setShareUrl(targetUrl);
            shareText.setShareTitle(achievement);
            shareList.add(shareText);
        }
        ShareList shareDialog = new ShareList(this, shareList);
        shareDialog.show();
        // The listener is set after show(), and dismissing the dialog in any way finishes this
        // activity.
        shareDialog.getDialog().setOnDismissListener(dialogInterface -> ShareAchievementActivity.this.finish());
    }

    private Bitmap captureView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3253529)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3253529);
        }
        // Returns null when the card was never built.
        if (null != shareView) {
            return PickImageUtils.captureView(shareView);
        }
        return null;
    }

    /**
     * The AchievementShareListener is created anew for each key.
     */
    private void parseParams(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 764354)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 764354);
            return;
        }
        Set<String> keys = parseQueryKeys(uri);
        for (String key : keys) {
            params.put(key, MovieIntents.getStringParam(uri, key, new AchievementShareListener(this)));
        }
    }


    public final void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12301088)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12301088);
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.setVisibility(View.VISIBLE);
        TextView infoText = (TextView) view.findViewById(R.id.no_info_text);
        ImageView infoImg = (ImageView) view.findViewById(R.id.no_info_img);
        infoImg.setImageResource(R.drawable.ic_lost);
        infoText.setText(getString(R.string.lost_string));
        setContentView(view);
    }

    /**
     * Collects the distinct, decoded parameter names of a hierarchical URI in first-seen order and
     * returns them unmodifiable. An opaque URI throws, which onCreate turns into finish; a URI
     * with no query gives an empty set.
     */
    private Set<String> parseQueryKeys(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 11402912)) {
            return (Set) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 11402912);
        }
        if (uri.isOpaque()) {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        } else {
            String query = uri.getEncodedQuery();
            if (query == null) {
                return Collections.emptySet();
            } else {
                Set<String> names = new LinkedHashSet();
                int start = 0;

                // Example: "a=1&b&c=3". The first pass reads "a" up to '='. The second finds '='
                // only at 7, past the '&' at 5, so it takes "b" up to the '&'. The third takes
                // "c", and start 10 then ends the loop.
                do {
                    int next = query.indexOf('&', start);
                    int end = next == -1 ? query.length() : next;
                    int separator = query.indexOf('=', start);
                    // An '=' belonging to a later pair, or none at all, means this pair has no
                    // value, so the whole segment is the name.
                    if (separator > end || separator == -1) {
                        separator = end;
                    }
                    String name = query.substring(start, separator);
                    names.add(Uri.decode(name));
                    start = end + 1;
                } while (start < query.length());

                return Collections.unmodifiableSet(names);
            }
        }
    }
}
