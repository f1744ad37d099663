/*
 * Builds a share sheet that turns a subclass-supplied content view into an image and sends it to a
 * chosen channel. onCreate fills the channel list. onCreateView inflates the frame and lets the
 * subclass add its content. onActivityCreated wires the close and cancel controls, asks the
 * subclass to fill its content and lays out the channel buttons. The cancel bar slides the channel
 * panel out and back, with expanded recording which way the next tap moves it. A channel tap is
 * refused until imageLoaded becomes true, which BlurredImageTarget sets once a poster bitmap
 * arrives; then the scroll container is rendered to a bitmap and passed to that channel.
 */
package com.sankuai.movie.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareImageType;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareTypeNames;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Subclasses supply the content layout, fill it, provide the share text and react to a chosen
 * channel through the four abstract methods at the end; the lifecycle methods here call them in a
 * fixed order.
 */
public abstract class ViewToImageShareFragment extends DrareVelBaseFragment implements View.OnClickListener {

    /**
     * Consulted by PatchProxy.isSupport at the start of most methods; when a replacement is
     * reported, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout channelContent;
    public ViewGroup contentContainer;
    public View cancelView;
    public TextView shareText;
    public ViewGroup scrollContainer;
    public LinearLayout shareCard;
    public LinearLayout itemContainer;
    public LinearLayout saveImgContainer;
    public ImageView saveShadow;
    public View closeButton;
    public View editView;
    public TextView shareLogoText;
    public List<ShareBase> shareTypes;
    /**
     * Stays false until BlurredImageTarget.onSuccess finishes; while it is false, isImageReady
     * shows a toast and onClick shares nothing.
     */
    public boolean imageLoaded;
    /**
     * expanded is true while the channel panel sits slid down out of place, so the next cancel tap
     * moves it back up; shareDrop comes from the is_share_drop argument and makes the panel start
     * in that slid-down state.
     */
    public boolean expanded, shareDrop;
    /**
     * Created in initShareTypes and kept in its own field because onActivityCreated hands it the
     * text from getShareContent.
     */
    public ShareImageType shareImageType;
    public ExpandListener expandListener;
    public ShareItemListener itemClickListener;

    public ViewToImageShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20ddddb98233f09ea3bf798bb4afd8d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20ddddb98233f09ea3bf798bb4afd8d5");
            return;
        }
        shareTypes = new ArrayList<>();
        imageLoaded = false;
        expanded = false;
        shareDrop = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f05ac7dd43bde826574a576ecbc1271b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f05ac7dd43bde826574a576ecbc1271b");
            return;
        }
        super.onCreate(savedInstanceState);
        // Missing arguments count as false, so the panel starts in its normal position.
        shareDrop = getArguments() != null && getArguments().getBoolean("is_share_drop", false);
        // Runs before any view exists, so shareImageType is already set when onActivityCreated
        // calls setShareContent on it.
        initShareTypes();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f9b519fccdcab9d8fe3b3f9babe802be", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f9b519fccdcab9d8fe3b3f9babe802be");
        }
        final View rootView = inflater.inflate(R.layout.fragment_view_to_image, container, false);
        closeButton = rootView.findViewById(R.id.action_bar_close_btn);
        editView = rootView.findViewById(R.id.tv_edit);
        shareCard = rootView.findViewById(R.id.ll_share_card);
        itemContainer = rootView.findViewById(R.id.item_container);
        saveImgContainer = rootView.findViewById(R.id.item_save_img);
        cancelView = rootView.findViewById(R.id.share_cancel);
        channelContent = rootView.findViewById(R.id.ll_share_channel_content);
        saveShadow = rootView.findViewById(R.id.iv_image_save_shadow);
        shareLogoText = rootView.findViewById(R.id.share_logo_txt);
        scrollContainer = rootView.findViewById(R.id.scroll_container);
        contentContainer = rootView.findViewById(R.id.content_container);
        shareText = rootView.findViewById(R.id.tv_share);
        // The subclass is expected to attach its views to contentContainer; the returned view is
        // not read here.
        createContentView(inflater, contentContainer);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ac6fc0882653c472c5ec7f0c1406726", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ac6fc0882653c472c5ec7f0c1406726");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        closeButton.setOnClickListener(ViewToImageShareFragment.this::onBackClicked);
        editView.setVisibility(View.INVISIBLE);
        bindCancelClick();
        // initContent runs before getShareContent is asked for the share text, so a subclass can
        // build that text from the content it has just filled in.
        initContent();
        populateChannels();
        shareImageType.setShareContent(getShareContent());
        if (shareDrop) {
            // Deferred with post so that the measured heights of channelContent and cancelView are
            // read after layout; read directly in this callback, they can still be zero.
            channelContent.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8300e9c87b4130839370bdf522770a3e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8300e9c87b4130839370bdf522770a3e");
                        return;
                    }
                    // Sets the offset outright instead of animating it, moving the panel down by
                    // its own height plus the cancel bar's height, the same distance a cancel tap
                    // uses.
                    channelContent.setTranslationY(cancelView.getMeasuredHeight() + channelContent.getMeasuredHeight());
                    applyButtonStyleWithIcon(R.color.hex_f0f0f0, R.string.share_immediately, R.color.hex_666666, DimensionUtils.dpToPx(5.0F), R.drawable.icon_share);
                    // Flipping expanded from false to true leaves the state as if the cancel bar
                    // had been tapped once, so the first real tap brings the panel back up.
                    expanded = !expanded;
                }
            });
        }
    }

    private void onBackClicked(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "982d40c55ac417ffbaf3a845b842897d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "982d40c55ac417ffbaf3a845b842897d");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        getActivity().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    private void bindCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fe3c5520a13af4097ba446700040744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fe3c5520a13af4097ba446700040744");
            return;
        }
        // throttleFirst drops taps that come within 500 ms of the last accepted one.
        // translationYBy moves relative to the current offset, so a second tap accepted during the
        // 300 ms animation would push the panel twice as far.
        addSubscription(RxView.clicks(cancelView).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "4f4f79078494ddc21a969008b6454f77", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "4f4f79078494ddc21a969008b6454f77");
                    return;
                }
                // Taps that arrive after the fragment is detached are ignored, because getString
                // in the style update needs an attached fragment.
                if (!isAdded()) {
                    return;
                }
                // Worked example: a 600 px panel and a 150 px cancel bar give 750 px, and that
                // same distance is used both down and up, so the panel returns exactly to where it
                // started.
                int distance = channelContent.getMeasuredHeight() + cancelView.getMeasuredHeight();
                // When expanded is true the panel is down. It animates back up by the same
                // distance, the bar shows share_drop without an icon, and the listener gets state
                // 1.
                if (expanded) {
                    channelContent.animate().translationYBy(-distance).setDuration(300).start();
                    applyButtonStyle(R.color.hex_f0f0f0, R.string.share_drop, R.color.hex_666666);
                    if (expandListener != null) {
                        expandListener.onExpandChanged(1);
                    }

                } else {
                    // Otherwise the panel slides down out of the sheet, the bar switches to
                    // share_immediately with the share icon 5 dp from the text, and the listener
                    // gets state 0.
                    channelContent.animate().translationYBy(distance).setDuration(300).start();
                    applyButtonStyleWithIcon(R.color.hex_f0f0f0, R.string.share_immediately, R.color.hex_666666, DimensionUtils.dpToPx(5.0F), R.drawable.icon_share);
                    if (expandListener != null) {
                        expandListener.onExpandChanged(0);
                    }
                }
                // Flipped after both branches, so the next tap goes the other way.
                expanded = !expanded;
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

    private void applyButtonStyle(int cancelTxtColor, int cancelTxt, int separatorColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cancelTxtColor), Integer.valueOf(cancelTxt), Integer.valueOf(separatorColor)}, this, changeQuickRedirect, false, "8ecdc28b9ddd47cafd6526218f4f11bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cancelTxtColor), Integer.valueOf(cancelTxt), Integer.valueOf(separatorColor)}, this, changeQuickRedirect, false, "8ecdc28b9ddd47cafd6526218f4f11bf");
            return;
        }
        // Passing 0 for both padding and drawable clears any icon left by
        // applyButtonStyleWithIcon, since setCompoundDrawablesWithIntrinsicBounds treats 0 as no
        // drawable.
        applyButtonStyleWithIcon(cancelTxtColor, cancelTxt, separatorColor, 0, 0);
    }

    private void applyButtonStyleWithIcon(int cancelTxtColor, int cancelTxt, int separatorColor, int paddingPx, int drawableRes) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cancelTxtColor), Integer.valueOf(cancelTxt), Integer.valueOf(separatorColor), Integer.valueOf(paddingPx), Integer.valueOf(drawableRes)}, this, changeQuickRedirect, false, "0b442ceb7462136dc80141650751541b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cancelTxtColor), Integer.valueOf(cancelTxt), Integer.valueOf(separatorColor), Integer.valueOf(paddingPx), Integer.valueOf(drawableRes)}, this, changeQuickRedirect, false, "0b442ceb7462136dc80141650751541b");
            return;
        }
        // cancelTxtColor fills the cancel bar's background, cancelTxt is the label's string id,
        // and separatorColor is the label's text colour.
        cancelView.setBackgroundColor(ContextCompat.getColor(MovieApplication.getInstance(), cancelTxtColor));
        shareText.setText(getString(cancelTxt));
        shareText.setTextColor(ContextCompat.getColor(MovieApplication.getInstance(), separatorColor));
        shareText.setCompoundDrawablePadding(paddingPx);
        shareText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /**
     * Calls made before onCreateView find shareLogoText null and change nothing.
     */
    public final void setLogoText(String logoText) {
        if (PatchProxy.isSupport(new Object[]{logoText}, this, changeQuickRedirect, false, "47767644d713912a80c1bccff6936cce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logoText}, this, changeQuickRedirect, false, "47767644d713912a80c1bccff6936cce");
        } else if (shareLogoText != null) {
            // A null or empty name falls back to the app name; any other name is formatted into
            // the share_logo_txt string.
            if (TextUtils.isEmpty(logoText)) {
                shareLogoText.setText(R.string.app_name);
            } else {
                shareLogoText.setText(getString(R.string.share_logo_txt, logoText));
            }
        }
    }

    /**
     * Blurs the given bitmap, darkens the blurred result with a colour overlay and sets it as the
     * scroll container's background.
     */
    public final void setBackgroundBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "955a7734af0641b6f0530352d81aad11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "955a7734af0641b6f0530352d81aad11");
            return;
        }
        // A null bitmap, a missing container or a detached fragment leaves the current background
        // unchanged.
        if (bitmap == null) return;
        if (scrollContainer == null || !isAdded()) return;
        Bitmap dimmedBitmap = BitmapBlurUtils.blur(getContext(), bitmap, 120);
        scrollContainer.setBackgroundDrawable(createDimmedDrawable(dimmedBitmap));
        // The blurred bitmap can be recycled here because createDimmedDrawable drew onto a copy of
        // it.
        BitmapBlurUtils.recycle(dimmedBitmap);
    }

    public final void setDefaultBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13efede22af28a5035a75867ccd80fda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13efede22af28a5035a75867ccd80fda");
            return;
        }
        // Uses the same guards as setBackgroundBitmap; a plain colour replaces any blurred
        // background.
        if (scrollContainer == null || !isAdded()) return;
        scrollContainer.setBackgroundResource(R.color.hex_3b3a4f);
    }

    /**
     * The order of insertion is the order in which populateChannels lays out the buttons; the
     * save-image entry is routed to its own container.
     */
    private void initShareTypes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "933f2406a2252a4dd0b4a87d77a695a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "933f2406a2252a4dd0b4a87d77a695a7");
            return;
        }
        shareTypes.add(new WxShareWithImg());
        shareTypes.add(new WxfShareWithImg());
        shareTypes.add(new QqFriendImageShareType());
        shareTypes.add(new QzoneShareType());
        shareTypes.add(new WeiboShare());
        shareTypes.add(new ShareSaveImage()); //iv_image_save_shadow
        shareImageType = new ShareImageType();
        shareTypes.add(shareImageType);
    }

    /**
     * Clears both containers first, so calling it again rebuilds the row instead of adding
     * duplicates; the save shadow stays hidden unless the list holds a ShareSaveImage.
     */
    private void populateChannels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15455e128ad8d1959d9baf95ad9e8cbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15455e128ad8d1959d9baf95ad9e8cbb");
            return;
        }
        // Each button's width is the display width minus 20 dp, divided by 5.5. On a 1080 px
        // screen at density 3, (1080 - 60) / 5.5 = 185.45, truncated to 185 px, so five buttons
        // and half of a sixth fit across.
        int singleWidth = (int) ((getActivity().getWindowManager().getDefaultDisplay().getWidth() - DimensionUtils.dpToPx(20.0F)) / 5.5f);

        saveShadow.setVisibility(View.GONE);
        itemContainer.removeAllViews();
        saveImgContainer.removeAllViews();
        for (ShareBase type : shareTypes) {
            if (type instanceof ShareSaveImage) {
                saveImgContainer.setVisibility(View.VISIBLE);
                saveShadow.setVisibility(View.VISIBLE);
                saveImgContainer.addView(createShareItemView(type, singleWidth));
            } else {
                itemContainer.addView(createShareItemView(type, singleWidth));
            }

        }
    }

    private RelativeLayout createShareItemView(ShareBase shareType, int singleWidth) {
        if (PatchProxy.isSupport(new Object[]{shareType, Integer.valueOf(singleWidth)}, this, changeQuickRedirect, false, "082e821b3f48408535a84f6d24dbe396", 4611686018427387904L)) {
            return (RelativeLayout)PatchProxy.accessDispatch(new Object[]{shareType, Integer.valueOf(singleWidth)}, this, changeQuickRedirect, false, "082e821b3f48408535a84f6d24dbe396");
        }
        // Inflating with shareCard as the parent but attachToRoot false gives the item layout
        // params from that parent, so they can be cast and resized; the caller then adds the item
        // to the real container.
        RelativeLayout itemView = (RelativeLayout) layoutInflater.inflate(R.layout.bottom_share_item, shareCard, false);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Only the width is overridden; height and margins keep their values from the layout.
        lp.width = singleWidth;
        itemView.setLayoutParams(lp);
        ImageView iconView = itemView.findViewById(R.id.icon);
        TextView titleView = itemView.findViewById(R.id.share_type);
        iconView.setImageResource(shareType.getIconRes());
        titleView.setText(shareType.getTitleRes());
        // The tag carries the ShareBase that onClick reads back.
        itemView.setTag(shareType);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bd092c1ba0d199c26ff503d08c34396b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bd092c1ba0d199c26ff503d08c34396b");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Before the poster loads, a tap only shows a toast; click tracking still runs on each way
        // out of this method.
        if (!isImageReady()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ShareBase shareType = (ShareBase) v.getTag();
        // The subclass hears of the choice before the null check and before the image is captured.
        onShareTypeSelected(shareType);
        if (shareType != null) {
            // Rendered fresh on each tap, so the image shows the content as it is at that moment;
            // it is null when scrollContainer has not been set.
            Bitmap bitmap = captureBitmap();
            if (shareType instanceof ShareSaveImage) {
                //保存相册
                ((ShareSaveImage) shareType).setBitmap(bitmap);
                // Saving to the album reports an analytics event carrying the channel's page cid,
                // a fixed bid, any extras of the share type and the readable channel name, and
                // only then calls doShare.
                AnalyseEvent shareAnalyse = AnalyseManager.newEvent();
                shareAnalyse.setCid(shareType.getPageCid());
                shareAnalyse.setBid("b_euvlbte9");
                Map<String, Object> paramsMap = new HashMap<>();
                if (shareType.getExtras() != null) {
                    paramsMap.putAll(shareType.getExtras());
                }
                // Put after the extras, so a channel entry among them is replaced by this name.
                paramsMap.put("channel", ShareTypeNames.getShareTypeName(shareType.channelId));
                shareAnalyse.setParams(paramsMap);
                AnalyseManager.report(shareAnalyse);

                shareType.doShare(getActivity());
            } else {
                // Every other channel, including shareImageType, goes through ShareHelper with
                // this fragment and the captured bitmap.
                ShareHelper.shareBitmap(this, bitmap, shareType);
            }

            // Notified after the share has been started, for any non-null share type.
            if (itemClickListener != null) {
                itemClickListener.onShareItemClicked(shareType);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setItemClickListener(ShareItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Public and overridable so that a subclass can choose what gets rendered; the default renders
     * the whole scroll container through BitmapBlurUtils.fromView.
     */
    public Bitmap captureBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5120922b9a60c93bf69135ae4d0e879b", 4611686018427387904L)) {
            return (Bitmap)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5120922b9a60c93bf69135ae4d0e879b");
        }
        if (scrollContainer != null) {
            return BitmapBlurUtils.fromView(scrollContainer);
        }
        return null;
    }

    /**
     * Shows the loading toast as a side effect, so call it only where that message should appear.
     */
    private boolean isImageReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eb63c2b6230545634191d0431d8c968", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eb63c2b6230545634191d0431d8c968");
        }
        if (!imageLoaded) {
            ToastUtils.show(getActivity(), getString(R.string.image_load_ing));
        }
        return imageLoaded;
    }

    /**
     * Empty hook that onMovieFakeLoaded calls with the loaded movie; subclasses override it to
     * fill their content.
     */
    public void onMovieReady(Movie movie) {

    }

    /**
     * Loads the movie detail for the given id and delivers the result to onMovieFakeLoaded; the
     * fragment itself is also passed to RxUtils.subscribe.
     */
    public final void loadMovieFake(long movieId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId)}, this, changeQuickRedirect, false, "5292215c37f4b23ab4e44239201f266a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId)}, this, changeQuickRedirect, false, "5292215c37f4b23ab4e44239201f266a");
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(getContext()).loadMovieDetail(movieId, "1800"), ViewToImageShareFragment.this::onMovieFakeLoaded, this);
    }

    private void onMovieFakeLoaded(MovieFake aFake) {
        if (PatchProxy.isSupport(new Object[]{aFake}, this, changeQuickRedirect, false, "2dba92c9ffbdacea4621e1030f8d5e49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aFake}, this, changeQuickRedirect, false, "2dba92c9ffbdacea4621e1030f8d5e49");
            return;
        }
        // Null results and ids of zero or less are dropped, so onMovieReady only sees a movie with
        // a positive id.
        if (aFake == null || aFake.getId() <= 0) return;

        onMovieReady((Movie) aFake);
    }

    /**
     * Returns a new drawable and leaves the input bitmap untouched by drawing onto a copy of it.
     */
    private Drawable createDimmedDrawable(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "c3944cc7f2178b1bd03c22a5adf47141", 4611686018427387904L)) {
            return (Drawable)PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "c3944cc7f2178b1bd03c22a5adf47141");
        }
        Bitmap dimmedBitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(dimmedBitmap);
        Paint paint = new Paint();
        // A single rectangle spanning the whole bitmap lays the hex_33000000 colour over every
        // pixel, so the image is darkened evenly.
        paint.setColor(getResources().getColor(R.color.hex_33000000));
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        canvas.save();
        canvas.restore();
        return new BitmapDrawable(dimmedBitmap);
    }

    /**
     * Called from onCreateView with the content container as parent, before onActivityCreated
     * runs.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Called from onActivityCreated after the cancel bar is bound and before the channel row is
     * built.
     */
    public abstract void initContent();

    /**
     * Read once in onActivityCreated, after initContent, and handed to shareImageType.
     */
    public abstract String getShareContent();

    /**
     * Called on each channel tap that passes the image-ready check, before the bitmap is captured
     * and shared.
     */
    public abstract void onShareTypeSelected(ShareBase type);

    /**
     * Receives 0 when a cancel tap slides the channel panel down and 1 when it brings it back up;
     * the initial shareDrop placement does not notify it.
     */
    public interface ExpandListener {
        void onExpandChanged(int state);
    }

    /**
     * Receives the tapped share type after its share has been started.
     */
    public interface ShareItemListener {
        void onShareItemClicked(ShareBase type);
    }

    /**
     * Image-load callback for a poster view. It scales the loaded bitmap to the view's width, lays
     * a gradient over it and marks the fragment's image as loaded, which lets the channel buttons
     * through isImageReady.
     */
    public final class BlurredImageTarget extends com.drarevel.android.image.service.BitmapCallback {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView imageView;

        public BlurredImageTarget(ImageView imageView) {
            if (PatchProxy.isSupport(new Object[]{ViewToImageShareFragment.this, imageView}, this, changeQuickRedirect, false, "917b58beef2867cfb6fdd7b832d56237", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ViewToImageShareFragment.this, imageView}, this, changeQuickRedirect, false, "917b58beef2867cfb6fdd7b832d56237");
                return;
            }
            this.imageView = imageView;
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "c4989808f92090b3a675e3a7dc912870", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "c4989808f92090b3a675e3a7dc912870");
                return;
            }
            // Results that arrive after the fragment is detached are dropped, because getResources
            // and getContext below need it attached; imageLoaded then stays false.
            if (!ViewToImageShareFragment.this.isAdded()) return;
            int inWidth = bitmap.getWidth();
            int inHeight = bitmap.getHeight();
            int postWidth = imageView.getWidth();
            // A view not yet laid out reports width 0. The fallback is the screen width minus 35
            // dp on each side, for example 1080 - 2 * 105 = 870 px at density 3.
            if (postWidth == 0) {
                postWidth = DeviceInfo2.screenWidth - 2 * DimensionUtils.dpToPx(35.0F);
            }
            // Height is scaled by the same ratio as width: a 1000 x 1500 bitmap for a 500 px view
            // gives a scale of 2.0 and a 500 x 750 result, keeping the aspect ratio.
            float scale = (float) (inWidth * 1.0 / postWidth);
            int postHeight = (int) ((float) inHeight / scale);
            Bitmap tempBitmap = BitmapBlurUtils.resize(bitmap, postWidth, postHeight);
            // LayerDrawable draws its layers in array order, so the gradient shape is painted over
            // the resized bitmap.
            Drawable[] drawables = new Drawable[]{new BitmapDrawable(ViewToImageShareFragment.this.getResources(), tempBitmap),
                    ContextCompat.getDrawable(ViewToImageShareFragment.this.getContext(), R.drawable.black_gradient_shape)};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            imageView.setImageDrawable(layerDrawable);
            // Set last, after the drawable is in place; nothing after construction sets it back to
            // false, so later loads keep taps enabled.
            imageLoaded = true;
        }

        @Override
        public final void onError(Exception e) {
        }
    }
}
