/*
 * Shows two stacked ad slots in one ConstraintLayout: a larger top icon with its title, and a
 * smaller icon placed under that title, each with an optional corner tag. The constructor inflates
 * the layout, sizes both icons by screen width and rewires their constraints. Callers then set the
 * two position ids and call bindData with a pair of ad objects. bindData stops any running tag
 * animations, fills each slot from its material items, stores a derived subscript model on the ad
 * object, calls the exposure reporter and sets click handlers. The subscript model decides whether
 * a tag is hidden, static, or looping an animation that alternates two texts; each slot keeps its
 * own animator field and cancel flag.
 */
package com.drarevel.android.adx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.bean.DiamondCurdSubscriptModel;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceRegistry;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 钻石位和curd位的广告条目视图
 */
public class MYDiamondCurdAdvertItemView extends ConstraintLayout {
    /**
     * Read by every PatchProxy.isSupport check in this class. When a check reports support, the
     * method hands its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child views cached in initViews; the diamond views form the top slot and the curd views the
     * bottom slot. The tips layouts receive the scale and rotation animations, while the tag views
     * receive the fade, the text swap and their own scale.
     */
    public ImageView diamondIcon;
    public FrameLayout diamondTipsLayout;
    public TextView diamondTagView;
    public TextView diamondTitleView;
    public ImageView curdIcon;
    public FrameLayout curdTipsLayout;
    public TextView curdTagView;
    public TextView curdTitleView;

    /**
     * Current tag animation for each slot. It is replaced on each bind that plays one and cleared
     * by cancelAnimations only when it has started. The end listeners restart the set through this
     * field, so a null field stops further loops.
     */
    public AnimatorSet topAnimator;
    public AnimatorSet bottomAnimator;
    /**
     * Ad position ids passed to the exposure report and to clicks. bindData reports with the value
     * held at call time, so the setters must run first. The click listeners read the field when
     * tapped, so a later change affects them too.
     */
    public long positionTopId;
    public long positionBottomId;
    /**
     * Set by an animator's cancel callback so that its end callback, which still fires after a
     * cancel, does not restart the loop. Reset to false whenever that animator starts.
     */
    public boolean topCancelled = false;
    public boolean bottomCancelled = false;
    /**
     * Kept from the constructor for inflation, the image service lookup, exposure reports and
     * opening ads.
     */
    public Context context;
    public ImageLoader imageLoader;

    /**
     * Chains through the two- and three-argument constructors, so the views are already inflated
     * before the PatchProxy check below runs.
     */
    public MYDiamondCurdAdvertItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3970257)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3970257);
        }
    }

    /**
     * Chains to the three-argument constructor with a zero default style attribute, so all setup
     * happens there before this check.
     */
    public MYDiamondCurdAdvertItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3846930)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3846930);
        }
    }

    public MYDiamondCurdAdvertItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16335001)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16335001);
            return;
        }
        // The context field and the loader must be set before initViews, because inflation uses
        // the field and later binding uses the loader.
        this.context = context;
        imageLoader = ServiceRegistry.getService(context, ImageLoader.class);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5474321)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5474321);
            return;
        }
        // Inflates into this view, caches the children and overrides the XML icon sizes and title
        // text sizes according to screen class.
        inflate(context, R.layout.drarevel_adx_home_diamond_and_curd_item_view, this);
        diamondIcon = findViewById(R.id.iv_diamond);
        diamondTipsLayout = findViewById(R.id.fl_diamond_tips);
        diamondTagView = findViewById(R.id.tv_diamond_tag);
        diamondTitleView = findViewById(R.id.tv_diamond_title);
        curdIcon = findViewById(R.id.iv_curd);
        curdTipsLayout = findViewById(R.id.fl_curd_tips);
        curdTagView = findViewById(R.id.tv_curd_tag);
        curdTitleView = findViewById(R.id.tv_curd_title);

        //钻石和curd的大小在大屏设备上显示大一些
        ConstraintSet set = new ConstraintSet();
        LayoutParams diamondParams;
        LayoutParams curdParams;
        // Large screens get 63 dp and 36 dp icons with 13.5 sp titles; other screens get 58 dp and
        // 32 dp icons with 12 sp titles.
        if (isLargeScreen()) {
            diamondParams = new LayoutParams(DimensionUtils.dpToPx(63f), DimensionUtils.dpToPx(63f));
            diamondTitleView.setTextSize(13.5f);
            curdParams = new LayoutParams(DimensionUtils.dpToPx(36f), DimensionUtils.dpToPx(36f));
            curdTitleView.setTextSize(13.5f);
        } else {
            diamondParams = new LayoutParams(DimensionUtils.dpToPx(58f), DimensionUtils.dpToPx(58f));
            diamondTitleView.setTextSize(12f);
            curdParams = new LayoutParams(DimensionUtils.dpToPx(32f), DimensionUtils.dpToPx(32f));
            curdTitleView.setTextSize(12f);
        }
        // Fresh LayoutParams carry no constraints, so swapping them in drops whatever the XML
        // attached. That is why the connect calls below attach both icons again.
        diamondParams.topMargin = DimensionUtils.dpToPx(6f);
        diamondIcon.setLayoutParams(diamondParams);
        curdParams.topMargin = DimensionUtils.dpToPx(12f);
        curdIcon.setLayoutParams(curdParams);
        // Cloned after the icons get their sizes, so applyTo keeps them.
        set.clone(this);
        // Centres the top icon horizontally on the parent and pins its top to the parent top,
        // using ConstraintSet START 6, END 7, TOP 3, BOTTOM 4 and PARENT_ID 0.
        set.connect(R.id.iv_diamond, 6, 0, 6);
        set.connect(R.id.iv_diamond, 7, 0, 7);
        set.connect(R.id.iv_diamond, 3, 0, 3);
        // Centres the bottom icon within the top icon's horizontal span and hangs its top from the
        // bottom of the top title, so the bottom slot follows that title's height.
        set.connect(R.id.iv_curd, 6, R.id.iv_diamond, 6);
        set.connect(R.id.iv_curd, 7, R.id.iv_diamond, 7);
        set.connect(R.id.iv_curd, 3, R.id.tv_diamond_title, 4);
        set.applyTo(this);
    }


    /**
     * 判断是否是大屏幕
     * 宽度小于400的是小屏设备
     */
    private boolean isLargeScreen() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10742614)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10742614);
        }
        // A width of 400 dp or more counts as large, so exactly 400 dp gets the larger sizes. This
        // is checked once, from initViews, so the sizes do not change after construction.
        return DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) >= 400;
    }

    /**
     * 供外层调用的数据绑定方法
     *
     * @param data pair first 为钻石的营销数据 second 为curd的营销数据
     */
    public final void bindData(Pair<CustomizeMaterialAdVO, CustomizeMaterialAdVO> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 13426944)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 13426944);
            return;
        }
        //数据开始更新前，如果需要取消钻石和curd的动画播放
        cancelAnimations();
        // Both halves of the pair must be present and hold at least one material item. Otherwise
        // the method returns after cancelling the animations, and the views keep their previous
        // text, images and listeners.
        if (data == null) {
            return;
        }
        if (data.first == null || CollectionUtils2.isEmpty(data.first.materialItems)) {
            return;
        }
        if (data.second == null || CollectionUtils2.isEmpty(data.second.materialItems)) {
            return;
        }
        // bindMaterialItems must run before bindTopSubscript, because it builds the subscript
        // model that bindTopSubscript reads back from the ad object.
        final CustomizeMaterialAdVO topAd = data.first;
        bindMaterialItems(topAd, diamondIcon, 58, diamondTitleView);
        bindTopSubscript(topAd);
        // Called on every bind that passes the checks above, so rebinding the same pair reports it
        // again.
        AdEventReporter.reportAdExposure(context, positionTopId, topAd);
        // Icon and title open the same ad. topAd is captured per bind, while positionTopId is read
        // at tap time.
        diamondIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openAd(context, topAd, positionTopId, false);
            }
        });
        diamondTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openAd(context, topAd, positionTopId, false);
            }
        });
        // The bottom slot follows the same order, using the bottom ad, the curd views and
        // positionBottomId.
        final CustomizeMaterialAdVO bottomAd = data.second;
        bindMaterialItems(bottomAd, curdIcon, 32, curdTitleView);
        bindBottomSubscript(bottomAd);
        AdEventReporter.reportAdExposure(context, positionBottomId, bottomAd);
        curdIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openAd(context, bottomAd, positionBottomId, false);
            }
        });
        curdTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openAd(context, bottomAd, positionBottomId, false);
            }
        });
    }

    /**
     * Walks the material items once. The title and icon go straight to the views, and the tag
     * fields are collected into a new model that replaces any earlier one on the ad object.
     * Unknown codes are ignored. If a code repeats, the last item wins for the title and tag
     * fields, while each icon item starts its own load.
     */
    private void bindMaterialItems(CustomizeMaterialAdVO materialAd, ImageView iconImgView, int widthHeightDp, TextView titleView) {
        if (PatchProxy.isSupport(new Object[]{materialAd, iconImgView, widthHeightDp, titleView}, this, changeQuickRedirect, 8659131)) {
            PatchProxy.accessDispatch(new Object[]{materialAd, iconImgView, widthHeightDp, titleView}, this, changeQuickRedirect, 8659131);
            return;
        }
        DiamondCurdSubscriptModel subscriptModel = new DiamondCurdSubscriptModel();
        for (CustomizeMaterialItemVO item : materialAd.materialItems) {
            // Each item's code must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (item.code) {
                case "mainTitle"://主标题
                    titleView.setText(item.value);
                    break;
                case "icon"://图标
                    // Centre-crops into the given view, with the same colour resource filling it
                    // while loading and on failure.
                    imageLoader.advanceLoad(iconImgView, item.value, new RequestOptions.Builder()
                            .centerCrop()
                            .placeholderResId(R.color.drarevel_adx_hex_f5f5f5)
                            .errorResId(R.color.drarevel_adx_hex_f5f5f5)
                            .build());
                    break;
                case "tagTitleA"://标签标题A
                    subscriptModel.tagTitleA = item.value;
                    break;
                case "tagTitleB"://标签标题B
                    subscriptModel.tagTitleB = item.value;
                    break;
                case "Times"://标签显示次数
                    try {
                        //每次播放只切换一次标签，因此次数乘2
                        subscriptModel.times = Integer.parseInt(item.value) * 2;
                    } catch (NumberFormatException e) {
                        subscriptModel.times = -1;
                    }
                    break;
            }
        }
        // A tag shows whenever title A is non-empty. It animates only when title B is also
        // non-empty and Times was not rejected. With no Times item, times keeps whatever the new
        // model starts with.
        subscriptModel.isShowSubscript = !TextUtils.isEmpty(subscriptModel.tagTitleA);
        subscriptModel.isPlaySubscriptAn = !TextUtils.isEmpty(subscriptModel.tagTitleA)
                && !TextUtils.isEmpty(subscriptModel.tagTitleB)
                && subscriptModel.times != -1;
        materialAd.diamondCurdSubscriptModel = subscriptModel;
    }

    private void bindTopSubscript(CustomizeMaterialAdVO adVO) {
        if (PatchProxy.isSupport(new Object[]{adVO}, this, changeQuickRedirect, 159792)) PatchProxy.accessDispatch(new Object[]{adVO}, this, changeQuickRedirect, 159792);
        else {
            // Hides the tips layout when there is no model or no title A; otherwise it shows title
            // A. The new AnimatorSet must be assigned before startTopAnimation, which fills and
            // listens on the field, and it is started only after that.
            DiamondCurdSubscriptModel subscriptModel = adVO.diamondCurdSubscriptModel;
            if (subscriptModel != null && subscriptModel.isShowSubscript) {
                diamondTipsLayout.setVisibility(View.VISIBLE);
                diamondTagView.setText(subscriptModel.tagTitleA);
                if (subscriptModel.isPlaySubscriptAn) {
                    topAnimator = new AnimatorSet();
                    startTopAnimation(subscriptModel.times, subscriptModel.tagTitleA, subscriptModel.tagTitleB);
                    topAnimator.start();
                }
            } else {
                diamondTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void startTopAnimation(int playTimes, String tagTitleA, String tagTitleB) {
        if (PatchProxy.isSupport(new Object[]{playTimes, tagTitleA, tagTitleB}, this, changeQuickRedirect, 5630405)) {
            PatchProxy.accessDispatch(new Object[]{playTimes, tagTitleA, tagTitleB}, this, changeQuickRedirect, 5630405);
            return;
        }
        // One-element arrays give the anonymous listeners mutable state that lasts across restarts
        // of the same set. A later bind builds a new set, which starts again from A with count 0.
        final boolean[] isAtoB = {true};//是否从A到B的逻辑标识
        final String defaultText = tagTitleA;
        final String alternateText = tagTitleB;
        final int[] playCount = {0};
        //先等待三秒
        ValueAnimator fullAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One cycle is this 3000 ms idle wait followed by a 600 ms group, so it lasts 3.6 s and
        // swaps the text once.
        fullAnimator.setDuration(3000);
        //1. 缩放
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                diamondTipsLayout.setScaleX(value);
                diamondTipsLayout.setScaleY(value);
            }
        });
        scaleAnimator.setDuration(600);
        //2. 抖动
        ValueAnimator shakeAnimator = ValueAnimator.ofFloat(0f, 8f, 0f);
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                diamondTipsLayout.setRotation(value);
            }
        });
        shakeAnimator.setDuration(600);
        //3. 切换标题A
        ValueAnimator switchAnimator0 = ValueAnimator.ofFloat(1f, 0f);
        switchAnimator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                diamondTagView.setAlpha(value);
            }
        });
        switchAnimator0.setDuration(300);
        //4. 切换标题B
        ValueAnimator switchAnimator1 = ValueAnimator.ofFloat(0f, 1f);
        switchAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                diamondTagView.setAlpha(value);
            }
        });
        switchAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The swap happens as the fade-in starts, when the text is fully transparent. The
                // flag alternates A to B, then B to A, so an even number of cycles ends on A.
                String tempText = isAtoB[0] ? alternateText : defaultText;
                diamondTagView.setText(tempText);
                isAtoB[0] = !isAtoB[0];
            }
        });
        switchAnimator1.setDuration(300);
        AnimatorSet switchAnimator = new AnimatorSet();
        switchAnimator.playSequentially(switchAnimator0, switchAnimator1);
        //5. 标题缩放
        ValueAnimator tagScaleAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f);
        tagScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                diamondTagView.setScaleX(value);
                diamondTagView.setScaleY(value);
            }
        });
        tagScaleAnimator.setDuration(600);
        //把动画加入到序列中
        AnimatorSet tempAnimatorSet = new AnimatorSet();
        // Scale, shake, the 300 ms fade-out plus 300 ms fade-in, and the 1 to 0.7 to 1 tag scale
        // all start together and each take 600 ms.
        tempAnimatorSet.playTogether(scaleAnimator, shakeAnimator, switchAnimator, tagScaleAnimator);
        //等待结束后播放组合动画
        topAnimator.playSequentially(fullAnimator, tempAnimatorSet);
        // For Times "3", playTimes is 6. Each end increments playCount and restarts while it is
        // below 6, so playback stops after the sixth cycle, about 21.6 s in, showing A. A negative
        // playTimes other than -1 stops after one cycle, because a count of 1 is never below it.
        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                topCancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                topCancelled = true;
                diamondTipsLayout.setScaleX(1f);
                diamondTipsLayout.setScaleY(1f);
                diamondTipsLayout.setRotation(0f);
                diamondTagView.setAlpha(1f);
                diamondTagView.setScaleX(1f);
                diamondTagView.setScaleY(1f);
                diamondTagView.setText(defaultText);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (topCancelled) {
                    return;
                }
                // With playTimes 0 the set restarts forever until cancelled. The restart goes
                // through the field rather than the callback argument, so a set cleared by
                // cancelAnimations is not started again.
                if (playTimes == 0) {
                    if (topAnimator != null) {
                        topAnimator.start();
                    }
                } else {
                    playCount[0]++;
                    if (playCount[0] < playTimes) {
                        if (topAnimator != null) {
                            topAnimator.start();
                        }
                    }
                }
            }
        });
    }

    //绑定底部标签并播放其动画
    private void bindBottomSubscript(CustomizeMaterialAdVO adVO) {
        if (PatchProxy.isSupport(new Object[]{adVO}, this, changeQuickRedirect, 4428449)) {
            PatchProxy.accessDispatch(new Object[]{adVO}, this, changeQuickRedirect, 4428449);
            return;
        }
        // Same flow as bindTopSubscript for the curd views. bottomAnimator must be assigned before
        // startBottomAnimation fills it, and started only afterwards.
        DiamondCurdSubscriptModel subscriptModel = adVO.diamondCurdSubscriptModel;
        if (subscriptModel != null && subscriptModel.isShowSubscript) {
            curdTipsLayout.setVisibility(View.VISIBLE);
            curdTagView.setText(subscriptModel.tagTitleA);
            if (subscriptModel.isPlaySubscriptAn) {
                bottomAnimator = new AnimatorSet();
                startBottomAnimation(subscriptModel.times, subscriptModel.tagTitleA, subscriptModel.tagTitleB);
                bottomAnimator.start();
            }
        } else {
            curdTipsLayout.setVisibility(View.GONE);
        }
    }

    private void startBottomAnimation(int playTimes, String tagTitleA, String tagTitleB) {
        if (PatchProxy.isSupport(new Object[]{playTimes, tagTitleA, tagTitleB}, this, changeQuickRedirect, 9565605)) {
            PatchProxy.accessDispatch(new Object[]{playTimes, tagTitleA, tagTitleB}, this, changeQuickRedirect, 9565605);
            return;
        }
        // Same timings, text alternation and loop rules as the top animation, driving the curd
        // tips layout and tag view through bottomAnimator and bottomCancelled, so the two slots
        // loop and cancel independently.
        final boolean[] isAtoB = {true};//是否从A到B的逻辑标识
        final String defaultText = tagTitleA;
        final String alternateText = tagTitleB;
        final int[] playCount = {0};
        //先等待三秒
        ValueAnimator fullAnimator = ValueAnimator.ofFloat(0f, 1f);
        fullAnimator.setDuration(3000);
        //1. 缩放
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                curdTipsLayout.setScaleX(value);
                curdTipsLayout.setScaleY(value);
            }
        });
        scaleAnimator.setDuration(600);
        //2. 抖动
        ValueAnimator shakeAnimator = ValueAnimator.ofFloat(0f, 8f, 0f);
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                curdTipsLayout.setRotation(value);
            }
        });
        shakeAnimator.setDuration(600);
        //3. 切换标题A
        ValueAnimator switchAnimator0 = ValueAnimator.ofFloat(1f, 0f);
        switchAnimator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                curdTagView.setAlpha(value);
            }
        });
        switchAnimator0.setDuration(300);
        //4. 切换标题B
        ValueAnimator switchAnimator1 = ValueAnimator.ofFloat(0f, 1f);
        switchAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                curdTagView.setAlpha(value);
            }
        });
        switchAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                String tempText = isAtoB[0] ? alternateText : defaultText;
                curdTagView.setText(tempText);
                isAtoB[0] = !isAtoB[0];
            }
        });
        switchAnimator1.setDuration(300);
        AnimatorSet switchAnimator = new AnimatorSet();
        switchAnimator.playSequentially(switchAnimator0, switchAnimator1);
        //5. 标题缩放
        ValueAnimator tagScaleAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f);
        tagScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                curdTagView.setScaleX(value);
                curdTagView.setScaleY(value);
            }
        });
        tagScaleAnimator.setDuration(600);
        //把动画加入到序列中
        AnimatorSet tempAnimatorSet = new AnimatorSet();
        tempAnimatorSet.playTogether(scaleAnimator, shakeAnimator, switchAnimator, tagScaleAnimator);
        //等待结束后播放组合动画
        bottomAnimator.playSequentially(fullAnimator, tempAnimatorSet);
        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bottomCancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Sets the flag and resets the curd views exactly as the top cancel callback does
                // for the diamond views.
                bottomCancelled = true;
                curdTipsLayout.setScaleX(1f);
                curdTipsLayout.setScaleY(1f);
                curdTipsLayout.setRotation(0f);
                curdTagView.setAlpha(1f);
                curdTagView.setScaleX(1f);
                curdTagView.setScaleY(1f);
                curdTagView.setText(defaultText);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (bottomCancelled) {
                    return;
                }
                // Uses the same counting as the top loop, with this call's own playCount, so each
                // slot counts its cycles separately.
                if (playTimes == 0) {
                    if (bottomAnimator != null) {
                        bottomAnimator.start();
                    }
                } else {
                    playCount[0]++;
                    if (playCount[0] < playTimes) {
                        if (bottomAnimator != null) {
                            bottomAnimator.start();
                        }
                    }
                }
            }
        });
    }


    //取消钻石和curd的动画播放
    public final void cancelAnimations() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2222008)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2222008);
            return;
        }
        // Only started sets are cancelled and cleared. cancel runs the cancel listener, which
        // resets that slot's views, and clearing the field then blocks any restart. A set that has
        // already finished its cycles stays in the field until a later bind replaces it.
        if (topAnimator != null && topAnimator.isStarted()) {
            topAnimator.cancel();
            topAnimator = null;
        }
        if (bottomAnimator != null && bottomAnimator.isStarted()) {
            bottomAnimator.cancel();
            bottomAnimator = null;
        }
    }

    public void setPositionTopId(long positionTopId) {
        if (PatchProxy.isSupport(new Object[]{positionTopId}, this, changeQuickRedirect, 5853500)) {
            PatchProxy.accessDispatch(new Object[]{positionTopId}, this, changeQuickRedirect, 5853500);
            return;
        }
        // Must be set before bindData for the exposure report to carry this id; clicks read the
        // field when tapped.
        this.positionTopId = positionTopId;
    }

    public void setPositionBottomId(long positionBottomId) {
        if (PatchProxy.isSupport(new Object[]{positionBottomId}, this, changeQuickRedirect, 4096849)) {
            PatchProxy.accessDispatch(new Object[]{positionBottomId}, this, changeQuickRedirect, 4096849);
            return;
        }
        // Bottom-slot counterpart, with the same need to be set before bindData.
        this.positionBottomId = positionBottomId;
    }
}
