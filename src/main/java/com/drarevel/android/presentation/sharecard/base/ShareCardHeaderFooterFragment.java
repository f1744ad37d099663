/*
 * Renders a share card: subclasses fill the content area and load data, and this base class adds
 * the header, the footer, a row of share-channel buttons and a button that slides that row in and
 * out. Channel items come from the share bridge's channel set. They are stored in insertion order
 * in shareTypeMap and turned into clickable views whose tag is the item. A tap snapshots the card,
 * with its cached blurred background, into a JPEG in the cache directory, builds a ShareData, and
 * dispatches it to the bridge by channel number. Each step also logs an analytics event. onCreate
 * must load the services before onCreateView fills the channel map, and onActivityCreated then
 * builds the channel views from it.
 */
package com.drarevel.android.presentation.sharecard.base;

import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QqShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QzoneShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SaveImageItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WechatMomentsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WechatShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.google.gson.Gson;
import com.drarevel.android.common.view.ViewBinder;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.sharecard.BitmapHelper;
import com.drarevel.android.presentation.sharecard.impl.MYVarietyTVPlayShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.blur.BlurTransformer;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public abstract class ShareCardHeaderFooterFragment<P, D> extends QuickFragment<P, D> {
    public static final String DEFAULT_IMG = "http://img.movies.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg";
    public static final String WEICHAT_QRCODE_SUFFIX = "@10_10_450_450a|150w_150h";
    /**
     * Format strings: this one takes a numeric id through %d, while the actor and comment links
     * take their ids as %s strings.
     */
    public static final String MOVIE_LINK = "http://movies.example/s/movie/%d?share=Android";
    public static final String ACTOR_LINK = "http://m.movies.example/celebrity/%s?share=Android";
    public static final String COMMENT_LINK = "http://m.movies.example/movie/%s/replies/%s?&share=Android";

    /**
     * 卡片类型  电影
     */
    public static final int SHARE_TYPE_CARD_MOVIE = 1;
    /**
     * 卡片类型  拍我生日
     */
    public static final int SHARE_TYPE_CARD_BIRTHDAY = 3;
    /**
     * 卡片类型  主流评分
     */
    public static final int SHARE_TYPE_CARD_MAJOR_COMMENT = 4;

    //综艺tv点评
    public static final int SHARE_TYPE_CARD_VARIETY_TVPLAY = 6;


    /**
     * 分享栏隐藏或显示的状态
     */
    public static final int STATE_SHARE_DROP = 0;
    /**
     * Used as the "status" value in the toggle-button analytics event: DROP when the row is shown
     * again, IMMEDIATELY when it is hidden.
     */
    public static final int STATE_SHARE_IMMEDIATELY = 1;
    //编辑短评页返回的resultCode
    public static final int RESULT_CODE_COMMIT = 2;
    /**
     * Key of the single entry in memoryCache: the blurred background bitmap set by
     * setBlurBackground and read by getShareBitmapPath.
     */
    public static final String CARD_BITMAP_KEY = "card_bitmap_key";
    public static final int ANIMATE_DURATION = 300;
    public IShareBridge shareBridge;
    public ImageLoader imageLoader;
    public BitmapHelper helper;
    public View mEditView;
    public LayoutInflater layoutInflater;
    public WeakReference<Activity> weakReferenceActivity;
    public ILoginSession mILoginSession;
    public MediumRouter mMediumRouter;
    public IEnvironment mIEnvironment;
    public long commentId;
    public long productionId;
    public int from;
    public int productionType;
    /**
     * Maximum size 1 under LruCache's default per-entry size of 1, so it holds just the latest
     * blurred background and a new put replaces it.
     */
    public LruCache<String, Bitmap> memoryCache = new LruCache<>(1);
    public int shareType;
    /**
     * Channel number to item, in insertion order, which is also the left-to-right order of the
     * buttons built in initShareTypeItems.
     */
    public LinkedHashMap<Integer, ShareItem> shareTypeMap = new LinkedHashMap<>();
    public ViewBinder binding;
    public boolean isAllowNoComment;
    public boolean isAllowNoScore;
    public long userId;
    /**
     * False at start, so the first tap on the toggle takes the hide branch; it flips after every
     * handled tap.
     */
    public boolean isShareDrop = false;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. When the edit screen returns RESULT_CODE_COMMIT (2), the host
     * activity is closed; any other result code leaves it open.
     */
    public ActivityResultLauncher<Intent> editShortCommentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_CODE_COMMIT) {
                getActivity().finish();
            }
        }
    });
    public LinearLayout shareItemLayout;
    public LinearLayout llShareChannelContent;
    public LinearLayout itemSaveImg;
    public TextView tvShare;
    public View llShareState;
    public ImageView ivImageSaveShadow;
    public Bitmap bitmap;
    public ShareItemClickCallBack onShareItemClickCallBack;
    /**
     * Shared by every channel button; the tapped view's tag, set in getShareItemView, identifies
     * the channel.
     */
    public View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Renders and saves the card first, so a share never goes out without an image file.
            String shareBitmapPath = getShareBitmapPath();
            // A null path means the layout was not bound yet or the file save failed; either way
            // nothing is shared.
            if (TextUtils.isEmpty(shareBitmapPath) || shareBridge == null) {
                ToastUtils.show(getContext(), "图片尚未加载完成");
                return;
            }
            ShareData shareModel = new ShareData();
            shareModel.type = 1;
            shareModel.url = createShareUrl();
            shareModel.imagePath = shareBitmapPath;
            shareModel.content = createShareContent(v);
            shareModel.extras = new HashMap<>();
            // Ids are put into extras only when positive, so unset ids of 0 are left out.
            if (commentId > 0) {
                shareModel.extras.put("commentId", commentId);
            }
            if (productionId > 0) {
                shareModel.extras.put("movieId", productionId);
            }
            // Runs after the base fields are filled, so a subclass override can add to them or
            // replace them before dispatch.
            setShareModel(shareModel);
            // Returns 0 when nothing matched; the callback below is still invoked with that 0.
            int channel = handleShareClick(v, shareModel);
            // 增加分享描点回调
            handleShareClickByChannel(channel, shareModel.url);
        }
    };

    /**
     * Picks the page id of the toggle-button event; while this returns true the fixed id is used
     * and isShareDrop does not matter.
     */
    public boolean getShareStateMgeMethod() {
        return true;
    }

    public void handleShareClickByChannel(int chennel, String url) {
        if (onShareItemClickCallBack != null) {
            onShareItemClickCallBack.onShareItemClick(chennel, url);
        }
    }

    //分享前可重写，向分享信息中补充数据
    public void setShareModel(ShareData shareModel) {

    }

    public void setOnShareItemClickCallBack(ShareItemClickCallBack onShareItemClickCallBack) {
        this.onShareItemClickCallBack = onShareItemClickCallBack;
    }

    //返回分享渠道，未匹配时为0
    public int handleShareClick(View view, ShareData shareModel) {
        int channel;
        ShareItem shareChannelItem = (ShareItem) view.getTag();
        if (shareChannelItem != null && weakReferenceActivity != null && weakReferenceActivity.get() != null) {
            if (shareChannelItem instanceof WechatShareItem) {
                shareBridge.share(weakReferenceActivity.get(), 5, shareModel);
                channel = 5;
                logMge(1);
            } else if (shareChannelItem instanceof WechatMomentsShareItem) {
                shareBridge.share(weakReferenceActivity.get(), 4, shareModel);
                channel = 4;
                logMge(2);
            } else if (shareChannelItem instanceof QqShareItem) {
                shareBridge.share(weakReferenceActivity.get(), 1, shareModel);
                channel = 1;
                logMge(4);
            } else if (shareChannelItem instanceof WeiboShareItem) {
                shareBridge.share(weakReferenceActivity.get(), 3, shareModel);
                channel = 3;
                logMge(16);
            } else if (shareChannelItem instanceof QzoneShareItem) {
                shareBridge.share(weakReferenceActivity.get(), 2, shareModel);
                channel = 2;
                logMge(8);
            } else if (shareChannelItem instanceof MoreShareItem) {
                channel = 7;
                logMge(32);
                shareBridge.share(weakReferenceActivity.get(), 7, shareModel);
            } else if (shareChannelItem instanceof SaveImageItem) {
                channel = 9;
                logMge(128);
                shareBridge.share(weakReferenceActivity.get(), 9, shareModel);
            } else if (shareChannelItem instanceof SmsShareItem) {
                channel = 6;
                logMge(64);
                shareBridge.share(weakReferenceActivity.get(), 6, shareModel);
            } else {
                channel = 0;
            }
        } else {
            channel = 0;
        }

        return channel;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later share, login check and route goes through these service instances, so they
        // must load before onCreateView runs initShareTypeArraryList.
        shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        mILoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        mMediumRouter = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        mIEnvironment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        layoutInflater = LayoutInflater.from(getContext());
        helper = new BitmapHelper();
        // Held weakly so this fragment does not keep a destroyed activity alive; handleShareClick
        // checks get() before every share.
        weakReferenceActivity = new WeakReference<>(getActivity());
    }

    /**
     * Each pass adds at most one item: the first code, in the order 5, 4, 1, 2, 3, 9, 7, that the
     * set contains and the map lacks. Looping once per set element therefore adds every listed
     * code the set has, in that order. For example, the set {9, 1, 5} gives 5 in the first pass, 1
     * in the second and 9 in the third. The containsKey guards keep a repeated call from creating
     * duplicates.
     */
    public void initShareTypeArraryList() {
        for (int i = 0; i < shareBridge.getHostAppImageChannelSet().size(); i++) {
            if (shareBridge.getHostAppImageChannelSet().contains(5) && !shareTypeMap.containsKey(5)) {
                shareTypeMap.put(5, new WechatShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(4) && !shareTypeMap.containsKey(4)) {
                shareTypeMap.put(4, new WechatMomentsShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(1) && !shareTypeMap.containsKey(1)) {
                shareTypeMap.put(1, new QqShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(2) && !shareTypeMap.containsKey(2)) {
                shareTypeMap.put(2, new QzoneShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(3) && !shareTypeMap.containsKey(3)) {
                shareTypeMap.put(3, new WeiboShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(9) && !shareTypeMap.containsKey(9)) {
                shareTypeMap.put(9, new SaveImageItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(7) && !shareTypeMap.containsKey(7)) {
                shareTypeMap.put(7, new MoreShareItem());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        shareItemLayout = view.findViewById(R.id.item_container);
        llShareChannelContent = view.findViewById(R.id.ll_share_channel_content);
        itemSaveImg = view.findViewById(R.id.item_save_img);
        tvShare = view.findViewById(R.id.tv_share);
        llShareState = view.findViewById(R.id.share_cancel);
        mEditView = view.findViewById(R.id.tv_edit);
        ivImageSaveShadow = view.findViewById(R.id.iv_image_save_shadow);
        // Subclasses inflate their card body into content_layout here, before the channel map is
        // built.
        createContentView(inflater, (ViewGroup) view.findViewById(R.id.content_layout));
        initShareTypeArraryList();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass data loading starts only once the view hierarchy exists.
        getContentData();
        // throttleFirst drops taps within 500 ms of a handled one, so the slide animation is not
        // restarted mid-run. bindToLifecycle ends the subscription with the fragment.
        com.jakewharton.rxbinding.view.RxView.clicks(llShareState)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public final void call(Void aVoid) {
                        if (!isAdded()) {
                            return;
                        }

                        // Slide distance is the channel row plus the toggle button itself, using
                        // measured heights from the last layout pass.
                        int height = llShareChannelContent.getMeasuredHeight() + llShareState.getMeasuredHeight();
                        Map<String, Object> map = new HashMap<>();
                        // Only movie and variety production types log under the "movieId" key; for
                        // other types the key is null, which HashMap accepts.
                        String key = ((productionType == SHARE_TYPE_CARD_MOVIE || productionType == SHARE_TYPE_CARD_VARIETY_TVPLAY) ? "movieId" : null);
                        map.put(key, productionId);
                        // A positive translationYBy moves the row down by height and a negative
                        // one moves it back up, so two taps return it to its start position.
                        if (isShareDrop) {
                            llShareChannelContent.animate().translationYBy(-height).setDuration(ANIMATE_DURATION).start();
                            setShareButton(getResources().getColor(R.color.drarevel_sc_fff0f0f0), "取消", getResources().getColor(R.color.drarevel_sc_ff666666));
                            map.put("status", STATE_SHARE_DROP);
                        } else {
                            llShareChannelContent.animate().translationYBy(height).setDuration(ANIMATE_DURATION).start();
                            setShareButtonWithLeftDrawable(getResources().getColor(R.color.drarevel_sc_fff0f0f0), "立即分享", getResources().getColor(R.color.drarevel_sc_ff666666), DimensionUtils.dpToPx(5), R.drawable.drarevel_sc_share_icon_bottom);
                            map.put("status", STATE_SHARE_IMMEDIATELY);
                        }

                        IAnalyseClient.AnalyseEvent clickEvent = new IAnalyseClient.AnalyseEventBuilder()
                                .setEventName("click")
                                .setPageId(getShareStateMgeMethod() ? "b_auve6bdf" : (isShareDrop ?
                                        "b_movie_45j16rfj_mc" : "b_uw85evtm"))
                                .setParams(map)
                                .build();

                        ServiceLoaderFacade.load(getContext(),
                                IAnalyseClient.class).advancedLogMge(clickEvent);

                        // Flipped last, so the branch above and the page id both use the state
                        // from before this tap.
                        isShareDrop = !isShareDrop;

                    }
                });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so shareTypeMap is already filled when the buttons are built.
        initShareTypeItems();
    }

    private void initShareTypeItems() {
        // Fits five and a half buttons into the screen width minus 20dp. For example, a 1080 px
        // screen at density 3 gives (1080 − 60) / 5.5 = 185.45, truncated to 185 px per item.
        int itemWidth = (int) ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20)) / 5.5f);
        // The shadow starts hidden and is shown only if a save-image item exists.
        ivImageSaveShadow.setVisibility(View.GONE);
        // Both containers are cleared so that rebuilding does not stack duplicate buttons.
        shareItemLayout.removeAllViews();
        itemSaveImg.removeAllViews();
        for (ShareItem shareChannelItem : shareTypeMap.values()) {
            // The save-image item goes into its own container and all other channels go into the
            // shared row.
            if (shareChannelItem instanceof SaveImageItem) {
                itemSaveImg.setVisibility(View.VISIBLE);
                ivImageSaveShadow.setVisibility(View.VISIBLE);
                itemSaveImg.addView(getShareItemView(shareChannelItem, itemWidth, itemSaveImg));
            } else {
                shareItemLayout.addView(getShareItemView(shareChannelItem, itemWidth, shareItemLayout));
            }
        }
        // Logs a view event once the buttons are in place.
        logMgeShareWidgetMV();

    }

    private RelativeLayout getShareItemView(ShareItem shareChannelItem, int itemWidth, ViewGroup parent) {
        RelativeLayout shareItem = (RelativeLayout) layoutInflater.inflate(R.layout.drarevel_sc_share_item_view, parent, false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shareItem.getLayoutParams();
        params.width = itemWidth;
        shareItem.setLayoutParams(params);
        ImageView imageView = shareItem.findViewById(R.id.icon);
        TextView textView = shareItem.findViewById(R.id.share_type);
        imageView.setImageResource(shareChannelItem.getIconResId());
        textView.setText(shareChannelItem.getTitle());
        // The tag is how handleShareClick later tells which channel was tapped.
        shareItem.setTag(shareChannelItem);
        shareItem.setOnClickListener(shareListener);
        return shareItem;
    }

    @Override
    public ViewFactory createViewFactory() {
        return new ViewFactory() {
            @Override
            public final View createView(LayoutInflater inflater, ViewGroup parent) {
                View drawHeaderAndFooter = inflater.inflate(R.layout.drarevel_sc_share_card_header_and_footer, parent, false);
                // binding is set only when this view is created; getShareBitmapPath and
                // getDrawLayout rely on it.
                binding = new ViewBinder(drawHeaderAndFooter);
                binding.setOnClickListener(R.id.action_bar_close_btn, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                return drawHeaderAndFooter;
            }
        };
    }


    /**
     * Creates a bitmap the size of rl_layout, paints the cached blurred background stretched to
     * fill it (or a flat colour if none is cached), then draws a screenshot of the layout on top.
     * For example, a 540×960 cached bitmap on a 1080×1920 layout scales by sx = sy = 2. The result
     * is saved as quality-100 JPEG, named by the current time in milliseconds, and its absolute
     * path is returned. The result is null if binding is unset or the save fails. The layout must
     * already have a nonzero size, since Bitmap.createBitmap rejects zero dimensions.
     */
    public String getShareBitmapPath() {
        if (binding != null) {
            View drawLayout = getDrawLayout();
            int layoutWidth = drawLayout.getMeasuredWidth();
            int layoutHeight = drawLayout.getHeight();
            // Kept in the bitmap field, so the last rendered card stays reachable after the call.
            bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            if (memoryCache != null && memoryCache.get(CARD_BITMAP_KEY) != null) {
                float sx = (float) layoutWidth / memoryCache.get(CARD_BITMAP_KEY).getWidth();
                float sy = (float) layoutHeight / memoryCache.get(CARD_BITMAP_KEY).getHeight();
                matrix.postScale(sx, sy); //长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(memoryCache.get(CARD_BITMAP_KEY), 0, 0, memoryCache.get(CARD_BITMAP_KEY).getWidth(), memoryCache.get(CARD_BITMAP_KEY).getHeight(), matrix, true);
                canvas.drawBitmap(resizeBmp, 0, 0, null);
            } else {
                canvas.drawColor(getResources().getColor(R.color.drarevel_sc_C5C5C7));
            }

            // Drawn after the background so the card content sits on top of it.
            Bitmap layerCanvasBitmap = BitmapUtils.screenshotView(drawLayout);
            canvas.drawBitmap(layerCanvasBitmap, 0, 0, null);
            File file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
            if (BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, file)) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Passing 0 for the drawable resource to setCompoundDrawablesWithIntrinsicBounds removes the
     * left icon.
     */
    private void setShareButton(final int bgColor, CharSequence text, final int textColor) {
        setShareButtonWithLeftDrawable(bgColor, text, textColor, 0, 0);
    }

    private void setShareButtonWithLeftDrawable(final int bgColor, CharSequence text, final int textColor, int drawablePadding, int drawableLeft) {
        llShareState.setBackgroundColor(bgColor);
        tvShare.setText(text);
        tvShare.setTextColor(textColor);
        tvShare.setCompoundDrawablePadding(drawablePadding);
        tvShare.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
    }

    public void setEditButton() {
        // Shown only on birthday cards, and only when the logged-in user's id equals userId.
        if (mEditView != null && shareType == SHARE_TYPE_CARD_BIRTHDAY && mILoginSession.getUserId() == userId) {
            mEditView.setVisibility(View.VISIBLE);
            mEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Other production types ignore the tap.
                    if (productionType == SHARE_TYPE_CARD_VARIETY_TVPLAY || productionType == SHARE_TYPE_CARD_MOVIE) {
                        IAnalyseClient.AnalyseEvent moviePointLabClickEvent =
                                new IAnalyseClient.AnalyseEventBuilder()
                                        .setPageId("b_movie_eiapgv3c_mc")
                                        .setEventName("click")
                                        .build();
                        ServiceLoaderFacade.load(getContext(),
                                IAnalyseClient.class).advancedLogMge(moviePointLabClickEvent);
                        MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
                        params.movieId = productionId;
                        params.source = from;
                        // The cast requires this instance to be a
                        // MYVarietyTVPlayShareCardFragment. A null comment is sent as an empty
                        // string rather than as JSON.
                        MovieComment movieComment = ((MYVarietyTVPlayShareCardFragment) ShareCardHeaderFooterFragment.this).getMovieComment();
                        params.content = movieComment != null ? new Gson().toJson(movieComment) : "";
                        // The result comes back to editShortCommentResultLauncher, which closes
                        // the activity on a commit.
                        editShortCommentResultLauncher.launch(mMediumRouter.editMovieShortComment(params));
                    }
                }
            });
        }
    }

    /**
     * Blurs the bitmap, tints it and uses it as the rl_content background. The resulting bitmap is
     * also cached under CARD_BITMAP_KEY so the next shared image uses the same background. When
     * the fragment is detached and getContext() is null, nothing changes.
     */
    public void setBlurBackground(Bitmap bitmap) {

        if (getContext() == null) {
            return;
        }
        // The cast assumes tintDrawable returns a BitmapDrawable, because the bitmap is pulled
        // from it on the next line.
        BitmapDrawable drawable = (BitmapDrawable) BitmapUtils.tintDrawable(new BlurTransformer(getContext().getApplicationContext()).build().transform(bitmap, 0, 0), 0x33000000);
        memoryCache.put(CARD_BITMAP_KEY, drawable.getBitmap());
        binding.getView(R.id.rl_content).setBackground(drawable);
    }

    /**
     * Receives the tapped channel button, so the text can differ per channel.
     */
    public abstract String createShareContent(View v);


    public abstract void createContentView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Called from onViewCreated, after createContentView has built the views to fill.
     */
    public abstract void getContentData();

    /**
     * Its result becomes ShareData.url and is also passed to the click callback.
     */
    public abstract String createShareUrl();


    @Override
    public StateLayout.StateLayoutBuilder createViewBuilder() {
        // Replaces only the error view, with one that carries a back button like the normal
        // header.
        return super.createViewBuilder().setErrorFactory(new ViewFactory() {
            @Override
            public final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
                View view = inflater.inflate(R.layout.drarevel_sc_error_layout_with_back_arrow, viewGroup, false);
                view.findViewById(R.id.action_bar_close_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * shareChannelType is the analytics code chosen in handleShareClick, not the bridge channel
     * number. page_cid is added only when the host is a MovieCompatActivity. getValLab entries go
     * in last, so they overwrite keys with the same name.
     */
    private void logMge(int shareChannelType) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", shareChannelType);
        if (getActivity() != null && getActivity() instanceof MovieCompatActivity) {
            map.put("page_cid", ((MovieCompatActivity) getActivity()).getPageName());
        }
        Map<String, Object> valLab = getValLab();
        map.putAll(valLab);

        IAnalyseClient.AnalyseEvent clickEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setEventName("click")
                .setPageId("b_euvlbte9")
                .setParams(map)
                .build();

        ServiceLoaderFacade.load(getContext(),
                IAnalyseClient.class).advancedLogMge(clickEvent);
    }

    /**
     * Logged once per build of the buttons in initShareTypeItems, with the same page_cid and
     * getValLab merging as logMge.
     */
    private void logMgeShareWidgetMV() {
        Map<String, Object> map = new HashMap<>();
        if (getActivity() != null && getActivity() instanceof MovieCompatActivity) {
            map.put("page_cid", ((MovieCompatActivity) getActivity()).getPageName());
        }
        Map<String, Object> valLab = getValLab();
        map.putAll(valLab);

        IAnalyseClient.AnalyseEvent clickEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setEventName("view")
                .setPageId("b_buried_trash_b_euvlbte9_mv")
                .setParams(map)
                .build();

        ServiceLoaderFacade.load(getContext(),
                IAnalyseClient.class).advancedLogMge(clickEvent);
    }

    /**
     * Extra analytics fields for both share events; a new empty map by default, so subclasses
     * override it to add fields.
     */
    public Map<String, Object> getValLab() {
        return new HashMap<>();
    }

    /**
     * The region that getShareBitmapPath snapshots; binding must already be set.
     */
    public View getDrawLayout() {
        return binding.getView(R.id.rl_layout);
    }

    /**
     * Receives the channel number from handleShareClick (0 when unmatched) and the URL from
     * createShareUrl, after the bridge has been asked to share.
     */
    public interface ShareItemClickCallBack {
        void onShareItemClick(int channel, String shareUrl);
    }
}
