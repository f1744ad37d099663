package com.drarevel.android.presentation.sharecard.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.collection.LruCache;

import com.google.gson.Gson;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.sharecard.BitmapHelper;
import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QqShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QzoneShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SaveImageItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WechatMomentsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WechatShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;
import com.drarevel.android.presentation.sharecard.topic.MovieCommentShareFragment;
import com.drarevel.android.presentation.sharecard.utils.ImageEffectTransformation;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FilePathUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class ShareCardFragment<P, D> extends BaseViewModelFragment<P, D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater layoutInflater;

    // 分享组件相关
    public BitmapHelper shareCardHelper;
    public IShareBridge shareBridge;
    public ILoginSession loginSession;
    public MediumRouter mediumRouter;
    public ImageLoader imageLoader;
    public IEnvironment environment;

    public long movieId;
    public long commentId;
    public String shareTitle;
    public String shareSubtitle;

    public long userId;
    public int sourceType;
    public int commentSource;

    public int pageType;
    public WeakReference<Activity> activityRef;

    public LinkedHashMap<Integer, ShareItem> channelItems;

    public LinearLayout itemContainer;
    public LinearLayout channelContent;
    public LinearLayout saveImageLayout;
    public ImageView saveShadow;
    public TextView shareButton;
    public View cancelView;
    public View editView;
    public ViewHelperImpl headerView;
    public boolean expanded;
    public Bitmap cardBitmap;
    public LruCache<String, Bitmap> bitmapCache;



    public ShareResultListener shareListener;

    public ShareCardFragment() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 4625715)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 4625715);
            return;
        }

        bitmapCache = new LruCache<>(1);
        channelItems = new LinkedHashMap<>();
        expanded = false;
        activityLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == 2) {
                            getActivity().finish();
                        }
                    }
                });
        shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagePath = saveCardImage();
                if (!TextUtils.isEmpty(imagePath) && shareBridge != null) {
                    ShareData shareData = new ShareData();
                    shareData.shareType = 1;
                    shareData.url = getShareTitle();
                    shareData.content = imagePath;
                    shareData.imageUrl = getShareDescription(v);
                    shareData.extras = new HashMap<>();
                    if (commentId > 0) {
                        shareData.extras.put("commentId", commentId);
                    }
                    if (movieId > 0) {
                        shareData.extras.put("movieId", movieId);
                    }

                    // 子类可额外设置一些 ShareData 参数
                    prepareShareData(shareData);

                    int channel = shareToChannel(v, shareData);
                    dispatchShareResult(channel, shareData.url);
                } else {
                    SnackbarUtils.show(getContext(), "图片尚未加载完成");
                }
            }
        };
    }

    public interface ShareResultListener {
        void onShareResult(int channelType, String url);
    }

    public final void dispatchShareResult(int channelType, String url) {
        Object obj[] = {channelType, url};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 6417128)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 6417128);
            return;
        }

        if (null != shareListener) {
            shareListener.onShareResult(channelType, url);
        }
    }

    public final void setShareResultListener(ShareResultListener listener) {
        shareListener = listener;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        Object obj[] = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 1160407)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 1160407);
            return;
        }

        super.onCreate(savedInstanceState);

        shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        mediumRouter = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        layoutInflater = LayoutInflater.from(getContext());

        shareCardHelper = new BitmapHelper();
        activityRef = new WeakReference<>(getActivity());

    }

    private void initChannelItems() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 5002160)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 5002160);
            return;
        }

        for (int i = 0; i < shareBridge.getHostAppImageChannelSet().size(); i++) {
            if (shareBridge.getHostAppImageChannelSet().contains(5) && !channelItems.containsKey(5)) {
                channelItems.put(5, new WechatShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(4) && !channelItems.containsKey(4)) {
                channelItems.put(4, new WechatMomentsShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(1) && !channelItems.containsKey(1)) {
                channelItems.put(1, new QqShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(2) && !channelItems.containsKey(2)) {
                channelItems.put(2, new QzoneShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(3) && !channelItems.containsKey(3)) {
                channelItems.put(3, new WeiboShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(9) && !channelItems.containsKey(9)) {
                channelItems.put(9, new SaveImageItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(7) && !channelItems.containsKey(7)) {
                channelItems.put(7, new MoreShareItem());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Object obj[] = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 11259446)) {
            return (View) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 11259446);
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        itemContainer = view.findViewById(R.id.item_container);
        channelContent = view.findViewById(R.id.ll_share_channel_content);
        saveImageLayout = view.findViewById(R.id.item_save_img);
        shareButton = view.findViewById(R.id.tv_share);
        cancelView = view.findViewById(R.id.share_cancel);
        editView = view.findViewById(R.id.tv_edit);
        saveShadow = view.findViewById(R.id.iv_image_save_shadow);

        inflateCardBody(inflater, (ViewGroup) view.findViewById(R.id.content_layout));//填充主体内容

        initChannelItems();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Object obj[] = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 11731002)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 11731002);
            return;
        }


        super.onViewCreated(view, savedInstanceState);

        setupCardLayout();


        com.jakewharton.rxbinding.view.RxView.clicks(cancelView).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!ShareCardFragment.this.isAdded()) {
                            return;
                        }
                        int dy = channelContent.getMeasuredHeight() + cancelView.getMeasuredHeight();

                        Map<String, Object> params = new HashMap<>();
                        params.put(sourceType == 1 || sourceType == 6 ? "movieId" : null, movieId);
                        if (expanded) {
                            channelContent.animate().translationYBy(-dy).setDuration(300).start();
                            setShareButton(getResources().getColor(R.color.drarevel_sc_fff0f0f0), "", getResources().getColor(R.color.drarevel_sc_ff666666));
                            params.put("status", 0);
                        } else {
                            channelContent.animate().translationYBy(dy).setDuration(300).start();
                            setShareButtonStyled(getResources().getColor(R.color.drarevel_sc_fff0f0f0), "", getResources().getColor(R.color.drarevel_sc_ff666666), DimensionUtils.dpToPx(5.0f), R.drawable.drarevel_sc_share_icon_bottom);
                            params.put("status", 1);
                        }

                        // 打开/关闭 悬浮分享View
                        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                .setLegacyEventName("click")
                                .setPageId(hasCardContent() ? "" : expanded ? "" : "")
                                .setParams(params).build();

                        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);

                        expanded = !expanded;
                    }

                });
    }

    //填充主体内容
    public abstract void inflateCardBody(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        Object obj[] = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 2188064)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 2188064);
            return;
        }

        super.onActivityCreated(savedInstanceState);
        renderChannels();
    }

    private void renderChannels() {

        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 13304408)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 13304408);
            return;
        }


        int itemWidth = (int) ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20f)) / 5.5f);

        saveShadow.setVisibility(View.GONE);
        itemContainer.removeAllViews();
        saveImageLayout.removeAllViews();
        for (ShareItem item : channelItems.values()) {
            if (item instanceof SaveImageItem) {
                saveImageLayout.setVisibility(View.VISIBLE);
                saveShadow.setVisibility(View.VISIBLE);
                saveImageLayout.addView(createChannelItemView(item, itemWidth, saveImageLayout));
            } else {
                itemContainer.addView(createChannelItemView(item, itemWidth, itemContainer));
            }
        }

        logPageView();
    }

    private RelativeLayout createChannelItemView(ShareItem item, int width, ViewGroup parent) {

        Object obj[] = {item, width, parent};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 400731)) {
            return (RelativeLayout) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 400731);
        }

        RelativeLayout itemView = (RelativeLayout) layoutInflater.inflate(R.layout.drarevel_sc_share_item_view, parent, false);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

        params.width = width;

        itemView.setLayoutParams(params);

        ImageView cv_type = (ImageView) itemView.findViewById(R.id.icon);

        TextView tv_type = (TextView) itemView.findViewById(R.id.share_type);

        cv_type.setImageResource(item.getIconResId());

        tv_type.setText(item.getTitle());

        itemView.setTag(item);

        itemView.setOnClickListener(shareClickListener);
        return itemView;
    }

    public View.OnClickListener shareClickListener;

    public void prepareShareData(ShareData shareData) {
    }

    public abstract String getShareDescription(View v);

    public abstract String getShareTitle();

    // 注意,此方法会返回channel 渠道信息
    public final int shareToChannel(View v, ShareData shareData) {
        Object obj[] = {v, shareData};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 10615969)) {
            return (Integer) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 10615969);
        }

        ShareItem object = (ShareItem) v.getTag();

        if (object == null || null == activityRef || null == activityRef.get()) {
            return 0;
        }
        if (object instanceof WechatShareItem) {
            shareBridge.share(activityRef.get(), 5, shareData);
            logShareClick(1);
            return 5;
        } else if (object instanceof WechatMomentsShareItem) {
            shareBridge.share(activityRef.get(), 4, shareData);
            logShareClick(2);
            return 4;
        } else if (object instanceof QqShareItem) {
            shareBridge.share(activityRef.get(), 1, shareData);
            logShareClick(4);
            return 1;
        } else if (object instanceof WeiboShareItem) {

            shareBridge.share(activityRef.get(), 3, shareData);
            logShareClick(16);
            return 3;
        } else if (object instanceof QzoneShareItem) {
            shareBridge.share(activityRef.get(), 2, shareData);
            logShareClick(8);
            return 2;
        } else if (object instanceof MoreShareItem) {
            logShareClick(32);

            shareBridge.share(activityRef.get(), 7, shareData);
            return 7;
        } else if (object instanceof SaveImageItem) {
            logShareClick(128);

            shareBridge.share(activityRef.get(), 9, shareData);
            return 9;
        } else if (object instanceof SmsShareItem) {
            logShareClick(64);
            shareBridge.share(activityRef.get(), 6, shareData);
            return 6;
        }


        return 0;

    }


    @Override
    public final ViewFactory getViewFactory() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 220448)) {
            return (ViewFactory) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 220448);
        }
        return new ViewFactory() {
            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                View view = layoutInflater.inflate(R.layout.drarevel_sc_share_card_header_and_footer, viewGroup, false);

                // 初始化header
                ShareCardFragment.this.headerView = new ViewHelperImpl(view);
                ShareCardFragment.this.headerView.setClickListener(R.id.action_bar_close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != getActivity())
                            getActivity().onBackPressed();
                    }
                });
                return view;
            }
        };

    }

    public boolean hasCardContent() {
        return true;
    }

    // 保存主体内容为图片
    public String saveCardImage() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 2659774)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 2659774);
        }


        if (null == headerView) {
            return null;
        }
        View cardView = getCardView();
        int width = cardView.getMeasuredWidth();
        int height = cardView.getHeight();

        cardBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cardBitmap);
        Matrix matrix = new Matrix();
        if (bitmapCache != null && bitmapCache.get("card_bitmap_key") != null) {
            matrix.postScale(((float) width) / bitmapCache.get("card_bitmap_key").getWidth(), ((float) height) / bitmapCache.get("card_bitmap_key").getHeight());
            canvas.drawBitmap(Bitmap.createBitmap(bitmapCache.get("card_bitmap_key"), 0, 0,
                            bitmapCache.get("card_bitmap_key").getWidth(), bitmapCache.get("card_bitmap_key").getHeight(), matrix, true),
                    0, 0, null);
        } else {
            canvas.drawColor(getResources().getColor(R.color.drarevel_sc_C5C5C7));
        }
        canvas.drawBitmap(BitmapUtils.screenshotView(cardView), 0, 0, null);

        File file = new File(FilePathUtils.getTempDir(getContext()), System.currentTimeMillis() + ".jpg");
        if (BitmapUtils.saveBitmap(cardBitmap, Bitmap.CompressFormat.JPEG, 100, file)) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public abstract void setupCardLayout();

    public View getCardView() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 1770630)) {
            return (View) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 1770630);
        }

        return headerView.findView(R.id.rl_layout);
    }

    private void setShareButton(int color, CharSequence text, int iconColor) {
        Object obj[] = {color, text, iconColor};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 3138528)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 3138528);
            return;
        }
        setShareButtonStyled(color, text, iconColor, 0, 0);
    }

    private void setShareButtonStyled(int color, CharSequence text, int iconColor, int padding, int iconResId) {
        Object obj[] = {color, text, iconColor, padding, iconResId};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 7868138)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 7868138);
            return;
        }

        cancelView.setBackgroundColor(color);
        shareButton.setText(text);
        shareButton.setTextColor(iconColor);
        shareButton.setCompoundDrawablePadding(padding);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    //设置编辑按钮的点击事件和样式
    public final void setupEditButton() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 8792406)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 8792406);
            return;
        }
        if (null != editView) {
            if (pageType == 3 && loginSession.getUserId() == userId) {
                editView.setVisibility(View.VISIBLE);
                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sourceType == 6 || sourceType == 1) {
                            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("")
                                    .setLegacyEventName("click").build();
                            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
                            MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
                            params.movieId = movieId;
                            params.score = commentSource;
                            MovieComment commentValue = ((MovieCommentShareFragment) ShareCardFragment.this).getCommentValue();
                            if (commentValue != null) {
                                Gson gson = new Gson();
                                params.content = gson.toJson(commentValue);
                            } else {
                                params.content = "";
                            }
                            activityLauncher.launch(mediumRouter.editMovieShortComment(params));
                        }
                    }
                });
            }
        }
    }

    //编辑评点返回的
    public ActivityResultLauncher<Intent> activityLauncher;


    //设置卡片的背景
    public final void setCardBackground(Bitmap background) {
        Object obj[] = {background};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 1150317)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 1150317);
            return;
        }

        if (getContext() == null) {
            return;
        }
        Drawable drawable = BitmapUtils.tintDrawable(new ImageEffectTransformation.Builder(getContext().getApplicationContext()).build().transform(background, 0, 0), 0x33000000);
        bitmapCache.put("card_bitmap_key", ((BitmapDrawable) drawable).getBitmap());
        View contentView = headerView.findView(R.id.rl_content);
        contentView.setBackground(drawable);
    }


    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 16710663)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 16710663);
        }

        return super.getStateFactory().setErrorFactory(new ViewFactory() {
            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                View view = CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.drarevel_sc_error_layout_with_back_arrow);
                View closeButton = view.findViewById(R.id.action_bar_close_btn);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != getActivity())
                            getActivity().onBackPressed();
                    }
                });
                return view;
            }
        });
    }

    private void logShareClick(int channel) {
        Object obj[] = {channel};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 5491183)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 5491183);
            return;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        if (getActivity() != null && getActivity() instanceof MovieCompatActivity) {
            params.put("", ((MovieCompatActivity) getActivity()).getPageName());
        }

        params.putAll(getAnalyticsParams());
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setLegacyEventName("click")
                .setPageId("")
                .setParams(params).build();

        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    private void logPageView() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 2660164)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 2660164);
            return;
        }


        Map<String, Object> params = new HashMap<>();
        if (getActivity() != null && getActivity() instanceof MovieCompatActivity) {
            params.put("", ((MovieCompatActivity) getActivity()).getPageName());
        }

        params.putAll(getAnalyticsParams());
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setLegacyEventName("view")
                .setPageId("")
                .setParams(params).build();

        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    public Map<String, Object> getAnalyticsParams() {
        Object obj[] = {};
        ChangeQuickRedirect changeQuickRedirect = ShareCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 80620)) {
            return (Map) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 80620);
        }

        return new HashMap<>();
    }


}
