package com.sankuai.movie.movie.moviedetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.StatisticsUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ShareHelper;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareTypeNames;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;
import com.sankuai.movie.share.type.WxShareWithText;
import com.sankuai.movie.share.util.ViewScaler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieScreenShotDialogFragment extends DialogFragment
    implements View.OnClickListener, com.drarevel.android.presentation.base.PageAnalyseInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MOVIE_LINK = "http://movie.example/s/movie/%d";

    public Bitmap screenShotBitmap;
    public Drawable backgroundDrawable;
    public ImageView screenShotImg;
    public ImageView qrCodeImg;
    public TextView bottomHint;
    public ViewGroup titleContainer;
    public ViewGroup bottomContainer;
    public ViewGroup screenShotLay;
    public FrameLayout screenShotContent;
    public ScrollView scrollContent;
    public Movie movie;
    public LinearLayout llShareCard;
    public LinearLayout shareItemLayout;
    public LinearLayout itemSaveImg;
    public View llShareState;
    public LinearLayout llShareChannelContent;
    public ImageView ivImageSaveShadow;
    public TextView shareTitle;
    public List<ShareBase> shareTypeList ;
    public com.drarevel.android.presentation.mc.McHelper helper;
    public TextView tvShare;
    public FrameLayout llScrollContent;

    public MovieScreenShotDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        shareTypeList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        StatisticsUtils.setPageCid(null, getCid());
        super.onCreate(savedInstanceState);
        initShareTypeArraryList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ViewScaler.scaleView(titleContainer, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(100f));
        ViewScaler.scaleView(bottomContainer, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(100f));
    }

    private void setTitleBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        int color = Color.parseColor("");
        int titleBackgroundColor = movie instanceof MovieFake
            && !TextUtils.isEmpty(((MovieFake) movie).backgroundColor) ? Color
            .parseColor(((MovieFake) movie).backgroundColor) : color;
        titleContainer.setBackgroundColor(titleBackgroundColor);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "");
        }
        helper = new com.drarevel.android.presentation.mc.McHelper();
        View dialogLayout = inflater.inflate(
            R.layout.fragment_screenshot_dialog, container);
        titleContainer = (ViewGroup) dialogLayout.findViewById(R.id.poster_title_container);
        bottomContainer = (ViewGroup) dialogLayout.findViewById(R.id.poster_bottom_container);
        screenShotLay = (ViewGroup) dialogLayout.findViewById(R.id.screen_shot_share_lay);
        screenShotContent = (FrameLayout) dialogLayout
            .findViewById(R.id.screen_shot_share_content);
        screenShotImg = (ImageView) dialogLayout.findViewById(R.id.screen_shot_share_img);
        qrCodeImg = (ImageView) dialogLayout.findViewById(R.id.screen_shot_share_qrcode_img);
        bottomHint = (TextView) dialogLayout
            .findViewById(R.id.screen_shot_share_bottom_bottom_hint);
        scrollContent = (ScrollView) dialogLayout.findViewById(R.id.screen_shot_share_scroll);
        llShareCard = (LinearLayout) dialogLayout.findViewById(R.id.share_layout);
        shareItemLayout = (LinearLayout) dialogLayout.findViewById(R.id.item_container);
        itemSaveImg = (LinearLayout) dialogLayout.findViewById(R.id.item_save_img);
        llShareState = dialogLayout.findViewById(R.id.share_cancel);
        llShareChannelContent = (LinearLayout) dialogLayout.findViewById(R.id.ll_share_channel_content);
        ivImageSaveShadow = (ImageView) dialogLayout.findViewById(R.id.iv_image_save_shadow);
        shareTitle = (TextView) dialogLayout.findViewById(R.id.share_title);
        llScrollContent = (FrameLayout) dialogLayout.findViewById(R.id.ll_scroll_content);

        shareTitle.setText(getResources().getString(R.string.share_movie_screen));
        if (screenShotImg != null) {
            screenShotImg.setImageBitmap(screenShotBitmap);
        }
        if (null != backgroundDrawable) {
            screenShotContent.setBackground(backgroundDrawable);
        }
        if (movie != null) {
            setTitleBackground();
            String qrImgPath = com.drarevel.android.presentation.sharecard.utils.ShareCardUtils
                .saveQrCodeImage(this.getContext(), String.format(MOVIE_LINK, movie.getId()), DimensionUtils.dpToPx(90f),
                    DimensionUtils.dpToPx(90f), null);
            qrCodeImg.setImageBitmap(BitmapFactory.decodeFile(qrImgPath));
            bottomHint.setText(getResources().getString(R.string.share_movie_screen_desc));
        }
        llShareState.setOnClickListener(this);
        llScrollContent.setOnClickListener(this);
        screenShotLay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (PatchProxy

                        .isSupport(new Object[]{view, event}, this, changeQuickRedirect,
                                false, "",

                                4611686018427387904L)) {
                    return (boolean) PatchProxy

                            .accessDispatch(new Object[]{view, event}, this,
                                    changeQuickRedirect, false, "");
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Analyse.sendEvent("", new Object[]{

                        });
                        return true;
                    }
                    return false;
                }
            }
        });
        return dialogLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initShareTypeItems();
    }

    public void initShareTypeArraryList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (!CollectionUtils2.isEmpty(shareTypeList)) {
            shareTypeList.clear();
        }
        shareTypeList.add(new WxShareWithImg());
        shareTypeList.add(new WxfShareWithImg());
        shareTypeList.add(new WxfShareWithImg());
        shareTypeList.add(new WxShareWithText());
        shareTypeList.add(new WeiboShare());
        shareTypeList.add(new ShareSaveImage());
    }

    /**
     * 初始化分享渠道条目
     */
    private void initShareTypeItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        int shareItemWidth = (int) ((getActivity().getWindowManager().getDefaultDisplay()
            .getWidth() -
            DimensionUtils.dpToPx(20f)) / 5f);
        ivImageSaveShadow.setVisibility(View.GONE);
        shareItemLayout.removeAllViews();
        itemSaveImg.removeAllViews();
        for (ShareBase shareItem : shareTypeList) {
            if (shareItem instanceof ShareSaveImage) {
                itemSaveImg.setVisibility(View.VISIBLE);
                ivImageSaveShadow.setVisibility(View.VISIBLE);
                itemSaveImg.addView(getShareItemView(shareItem,shareItemWidth));
            }else {
                shareItemLayout.addView(getShareItemView(shareItem,shareItemWidth));
            }
        }
    }

    private RelativeLayout getShareItemView(ShareBase shareItem,int shareItemWidth) {
        if (PatchProxy.isSupport(new Object[]{shareItem,shareItemWidth}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (RelativeLayout) PatchProxy.accessDispatch(new Object[]{shareItem,shareItemWidth}, this, changeQuickRedirect, false, "");
        }
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_share_item,llShareCard, false);
        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        ll.width = shareItemWidth;
        item.setLayoutParams(ll);

        ImageView shareIcon = (ImageView) item.findViewById(R.id.icon);
        TextView shareDes = (TextView) item.findViewById(R.id.share_type);
        shareIcon.setImageResource(shareItem.getIconRes());
        shareDes.setText(shareItem.getTitleRes());
        item.setTag(shareItem);
        item.setOnClickListener(shareClickListener);
        return item;
    }

    /**
     * 分享点击事件回调
     */
    public View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                return;
            }
            final ShareBase item = (ShareBase) view.getTag();
            if (item != null) {
                Bitmap mbitmap = convertViewToBitmap();
                if (mbitmap == null) {
                    return;
                }
                if (item instanceof ShareSaveImage) {
                    ((ShareSaveImage) item).setBitmap(mbitmap);
                    AnalyseEvent analyseEvent = AnalyseManager.newEvent();
                    analyseEvent.setCid(item.getPageCid());
                    analyseEvent.setBid("");
                    HashMap<String, Object> val = new HashMap<>();
                    if (null != item.getExtras()) {
                        val.putAll(item.getExtras());
                    }
                    val.put("channel", ShareTypeNames.getShareTypeName(item.channelId));
                    val.put("movie_id", movie.getId());
                    val.put("", item.getPageCid());
                    analyseEvent.setParams(val);
                    AnalyseManager.report(analyseEvent);
                    item.doShare(getActivity());
                    return;
                }
                ShareHelper.shareBitmap(MovieScreenShotDialogFragment.this, mbitmap, item);
            }
        }
    };

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        StatisticsUtils.setPageCid(null, getCid());
        super.onStart();

    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        AnalyseManager.onPageResume(this);
        HashMap<String, Object> type = new HashMap<>();
        type.put("movieId", movie == null ? 0L : movie.getId());
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId(
            "")
            .setPageName(getCid()).setParams(type).setEventName("view").build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    public void setScreenShotBitmap(Bitmap bitmap) {
        this.screenShotBitmap = bitmap;
    }

    public void setScreenShotBackGround(Drawable drawable) {
        this.backgroundDrawable = drawable;
    }

    public void setShareMovieInfo(Movie movie) {
        this.movie = movie;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "");
            return;
        }
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        Map<String, Object> tags = new HashMap<>();
        if (movie != null) {
            tags.put("movie_id", movie.getId());
        }
        return tags;
    }

    private Bitmap convertViewToBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (screenShotLay != null && screenShotLay.getWidth() > 0 && screenShotLay.getHeight() > 0) {
            return BitmapBlurUtils.fromView(screenShotLay);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        int id = v.getId();
        if (R.id.share_cancel == id) {
            Analyse.sendEvent("",
                    new Object[]{"movieId", movie == null ? 0L : movie.getId()});
            dismiss();
        } else if (R.id.ll_scroll_content == id) {
            Analyse.sendEvent("",
                    new Object[]{"movieId", movie == null ? 0L : movie.getId()});
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        if (screenShotBitmap != null) {
            screenShotBitmap.recycle();
        }
    }

    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }
}
