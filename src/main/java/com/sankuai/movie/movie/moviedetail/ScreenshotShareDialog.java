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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.history.SearchHistory;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ShareHelper;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareTypeNames;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;
import com.sankuai.movie.share.util.ViewScaler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog that shows a movie screenshot poster together with the share channels.
 */
public class ScreenshotShareDialog extends DialogFragment implements View.OnClickListener, PageInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout itemContainer;
    public LinearLayout shareLayout;
    public LinearLayout itemSaveImg;
    public ImageView saveShadowImage;
    public List<ShareBase> shareTypes;
    public Bitmap screenshotBitmap;
    public Drawable shareBackground;
    public Movie movie;
    public ViewGroup posterTitleContainer;
    public ViewGroup posterBottomContainer;
    public ViewGroup screenShotShareLayout;

    public View.OnClickListener itemClickListener;

    public ScreenshotShareDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3581400)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3581400);
            return;
        }
        shareTypes = new ArrayList<>();
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareBase shareType = (ShareBase) view.getTag();
                if (shareType == null) {
                    return;
                }
                Bitmap screenshotBitmap = captureShareLayout();
                if (screenshotBitmap == null) {
                    return;
                }
                if (shareType instanceof ShareSaveImage) {
                    ShareSaveImage shareImg = (ShareSaveImage) shareType;
                    shareImg.setBitmap(screenshotBitmap);
                    Mge analyseReport = Analyse.obtainMge();
                    analyseReport.setLabel(shareType.getPageCid());
                    analyseReport.setEventId("");
                    Map<String, Object> extras = new HashMap<>();
                    if (shareType.getExtras() != null) {
                        extras.putAll(shareType.getExtras());
                    }
                    extras.put("channel", ShareTypeNames.getShareTypeName(shareType.channelId));
                    extras.put("movie_id", movie.getId());
                    extras.put("", shareType.getPageCid());
                    analyseReport.setExtras(extras);
                    Analyse.sendMge(analyseReport);
                    shareType.doShare(getActivity());
                    return;
                }
                ShareHelper.shareBitmap(ScreenshotShareDialog.this, screenshotBitmap, shareType);
                return;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1394262)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1394262);
            return;
        }
        SearchHistory.getInstance().addKeyword(getPageName());
        super.onCreate(savedInstanceState);
        initShareTypes();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 14240916)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 14240916);
        }
        View view = inflater.inflate(R.layout.fragment_screenshot_dialog, container);
        posterTitleContainer = (ViewGroup) view.findViewById(R.id.poster_title_container);
        posterBottomContainer = (ViewGroup) view.findViewById(R.id.poster_bottom_container);
        screenShotShareLayout = (ViewGroup) view.findViewById(R.id.screen_shot_share_lay);
        FrameLayout screenShotShareContent = (FrameLayout) view.findViewById(R.id.screen_shot_share_content);
        TextView screenShotShareHint = (TextView) view.findViewById(R.id.screen_shot_share_bottom_bottom_hint);
        shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        itemContainer = (LinearLayout) view.findViewById(R.id.item_container);
        itemSaveImg = (LinearLayout) view.findViewById(R.id.item_save_img);
        saveShadowImage = (ImageView) view.findViewById(R.id.iv_image_save_shadow);
        ((TextView) view.findViewById(R.id.share_title)).setText(getResources().getString(R.string.share_movie_screen));
        ImageView screenShotShareImg = (ImageView) view.findViewById(R.id.screen_shot_share_img);
        if (screenShotShareImg != null) {
            screenShotShareImg.setImageBitmap(screenshotBitmap);
        }
        if (shareBackground != null) {
            screenShotShareContent.setBackground(shareBackground);
        }

        ImageView screenShotShareQrCodeImg = (ImageView) view.findViewById(R.id.screen_shot_share_qrcode_img);

        if (movie != null) {
            applyPosterBackgroundColor();
            Bitmap bitmap = BitmapFactory.decodeFile(QrCodeUtils.generateQrCode(getContext(), String.format("http://films.example/s/movie/%d", movie.getId()), DimensionUtils.dpToPx(90), DimensionUtils.dpToPx(90), null));
            screenShotShareQrCodeImg.setImageBitmap(bitmap);
            screenShotShareHint.setText(getResources().getString(R.string.share_movie_screen_desc));
        }
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        view.findViewById(R.id.ll_scroll_content).setOnClickListener(this);
        // Swallow touches on the poster so they do not reach the dismiss area behind it
        screenShotShareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Analyse.sendEvent("", new Object[]{});
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 2451189)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 2451189);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        ViewScaler.scaleView(posterTitleContainer, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(100));
        ViewScaler.scaleView(posterBottomContainer, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(100));
    }

    private void applyPosterBackgroundColor() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10165818)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10165818);
            return;
        }
        int backgroundColor = Color.parseColor("");

        if (movie instanceof MovieFake) {
            String backgroundColorString = ((MovieFake) movie).backgroundColor;
            if (!TextUtils.isEmpty(backgroundColorString)) {
                backgroundColor = Color.parseColor(((MovieFake) movie).backgroundColor);
            }
        }
        posterTitleContainer.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13918132)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13918132);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        populateShareItems();
    }

    private void initShareTypes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13923352)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13923352);
            return;
        }
        if (!CollectionUtils2.isEmpty(shareTypes)) {
            shareTypes.clear();
        }
        shareTypes.add(new WxShareWithImg());
        shareTypes.add(new WxfShareWithImg());
        shareTypes.add(new QqFriendImageShareType());
        shareTypes.add(new QzoneShareType());
        shareTypes.add(new WeiboShare());
        shareTypes.add(new ShareSaveImage());
    }

    private void populateShareItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6796281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6796281);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int itemWidth = (int) ((activity.getWindowManager().getDefaultDisplay().getWidth() - DimensionUtils.dpToPx(20)) / 5F);
        saveShadowImage.setVisibility(View.GONE);
        itemContainer.removeAllViews();
        itemSaveImg.removeAllViews();
        for (ShareBase shareType : shareTypes) {
            if (shareType instanceof ShareSaveImage) {
                itemSaveImg.setVisibility(View.VISIBLE);
                saveShadowImage.setVisibility(View.VISIBLE);
                itemSaveImg.addView(createShareItemView(shareType, itemWidth));
            } else {
                itemContainer.addView(createShareItemView(shareType, itemWidth));
            }
        }

    }

    private RelativeLayout createShareItemView(ShareBase shareType, int itemWidth) {
        if (PatchProxy.isSupport(new Object[]{shareType, itemWidth}, this, changeQuickRedirect, 8359546)) {
            return (RelativeLayout) PatchProxy.accessDispatch(new Object[]{shareType, itemWidth}, this, changeQuickRedirect, 8359546);
        }
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_share_item, shareLayout, false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        params.width = itemWidth;
        item.setLayoutParams(params);
        ImageView icon = (ImageView) item.findViewById(R.id.icon);
        TextView shareType2 = (TextView) item.findViewById(R.id.share_type);
        icon.setImageResource(shareType.getIconRes());
        shareType2.setText(shareType.getTitleRes());
        item.setTag(shareType);
        item.setOnClickListener(itemClickListener);
        return item;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5021977)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5021977);
            return;
        }
        SearchHistory.getInstance().addKeyword(getPageName());
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9316819)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9316819);
            return;
        }
        super.onResume();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            android.view.WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
        Analyse.trackPageView(this);
        Map<String, Object> params = new HashMap<>();
        params.put("movieId", movie == null ? 0 : movie.getId());

        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageId("")
                .setPageName(getPageName())
                .setParams(params)
                .setLegacyEventName("view")
                .build();

        ServiceLoaderFacade
                .load(getContext(), IAnalyseClient.class)
                .advancedLogMge(event);


    }

    public final void setScreenshotBitmap(Bitmap screenshotBitmap) {
        this.screenshotBitmap = screenshotBitmap;
    }

    public final void setShareBackground(Drawable drawable) {
        shareBackground = drawable;
    }

    public final void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, 6122309)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, 6122309);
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
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4844603)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4844603);
        }
        Map<String, Object> params = new HashMap<>();
        if (movie != null) {
            params.put("movie_id", movie.getId());
        }
        return params;
    }

    private Bitmap captureShareLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2656674)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2656674);
        }
        if (screenShotShareLayout == null || screenShotShareLayout.getWidth() <= 0 || screenShotShareLayout.getHeight() <= 0) {
            return null;
        }
        return PickImageUtils.captureView(screenShotShareLayout);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11320221)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11320221);
            return;
        }
        if (R.id.share_cancel == view.getId()) {
            Analyse.sendEvent("", new Object[]{"movieId", movie == null ? 0 : movie.getId()});
            dismiss();
            return;
        }
        if (R.id.ll_scroll_content == view.getId()) {
            Analyse.sendEvent("", new Object[]{"movieId", movie == null ? 0 : movie.getId()});
            dismiss();
            return;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16743863)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16743863);
            return;
        }
        super.onDestroy();
        if (screenshotBitmap != null) {
            screenshotBitmap.recycle();
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14751620)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14751620);
        }
        return "";
    }
}
