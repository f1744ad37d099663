package com.meituan.android.wallet.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.picasso.PicassoComputeTask;
import com.dianping.picasso.PicassoInput;
import com.dianping.picasso.PicassoView;
import com.dianping.util.DisplayUtils;
import com.google.gson.Gson;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.wallet.WalletTypeHelper;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.net.PayCallback;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paybase.utils.RootUtils;
import com.meituan.android.paybase.widgets.banner.BannerView;
import com.meituan.android.paycommon.lib.abtest.PayAbTestManager;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.config.ThemeConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.android.paycommon.lib.utils.ValueCollector;
import com.meituan.android.paycommon.lib.utils.picasso.DynamicLayout;
import com.meituan.android.paycommon.lib.utils.picasso.PicassoLoadListener;
import com.meituan.android.paycommon.lib.utils.picasso.PicassoLoadTask;
import com.meituan.android.paycommon.lib.utils.picasso.PicassoLoader;
import com.meituan.android.paycommon.lib.utils.picasso.PicassoMgeModel;
import com.meituan.android.paycommon.lib.utils.picasso.PicassoObserver;
import com.meituan.android.paycommon.lib.utils.picasso.monitor.PicassoErrorLogger;
import com.meituan.android.paycommon.lib.utils.picasso.monitor.PicassoMetrics;
import com.meituan.android.paycommon.lib.utils.picasso.monitor.PicassoMgeHandler;
import com.meituan.android.wallet.base.model.bean.ServiceGuideInfo;
import com.meituan.android.wallet.index.bean.BaseFunction;
import com.meituan.android.wallet.index.bean.NoticeInfo;
import com.meituan.android.wallet.index.bean.ServiceItem;
import com.meituan.android.wallet.index.bean.SettingInfo;
import com.meituan.android.wallet.index.bean.Track;
import com.meituan.android.wallet.index.bean.UserInfo;
import com.meituan.android.wallet.index.bean.WalletBannerItem;
import com.meituan.android.wallet.index.bean.WalletInfo;
import com.meituan.android.wallet.index.bean.WalletInfoStorage;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletActivity extends BasePayActivity implements
        View.OnClickListener, PayCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private WalletInfoStorage walletInfoStorage;
    private LinearLayout settingContainer;
    private LinearLayout headContainer;
    private BannerView<WalletBannerItem> bannerView;
    private ServiceAdapter serviceAdapter;
    private GridView serviceGridView;

    private Track track;
    private long requestStartTime;

    public WalletActivity() {
        if (PatchProxy.isSupportConstructor(new Object[] {}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE);
            return;
        }
        track = null;
    }

   @Override
public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, "", new Class[] { Bundle.class }, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, "", new Class[] { Bundle.class }, Void.TYPE);
        return;
    }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__index_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        int headContainerBgColorId = ButtonStyler.getResId(ThemeConfig.ResourceKey.WALLET__HEAD_CONTAINER_BG);
    	if (headContainerBgColorId >= 0) {
    		findViewById(R.id.wallet_head_bg).setBackgroundResource(headContainerBgColorId);
    	}
        String cachePath = this.getCacheDir() + "/Wallet_Info";
        walletInfoStorage = WalletInfoStorage.getInstance(this, cachePath);
        walletInfoStorage.setCacheDir(cachePath);
        RelativeLayout backView = (RelativeLayout) findViewById(R.id.wallet_home_press_back);
        bannerView = (BannerView) findViewById(R.id.wallet_banner);
        // 设置bannerview高度为1/4屏
        ViewGroup.LayoutParams bannerLayoutParams = bannerView.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int bannerHeight = (int)(screenWidth * 0.25f);
        bannerLayoutParams.height = bannerHeight;

        serviceGridView = (GridView) findViewById(R.id.wallet_service_gridview);

        backView.setOnClickListener(this);
        serviceAdapter = new ServiceAdapter(this);

        WalletInfo walletInfo;
        if (savedInstanceState == null) {
            walletInfo = walletInfoStorage.getWalletInfo(this);
            PayAbTestManager.getInstance().refresh();
        } else {
            walletInfo = new WalletInfo();
        }
        track = walletInfo.getTrack();
        renderWalletInfo(walletInfo , false);
    }


    private void renderWalletInfo(WalletInfo walletInfo , boolean  gaFlag) {
       if (PatchProxy.isSupport(new Object[]{walletInfo,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{WalletInfo.class,boolean.class},Void.TYPE)){
           PatchProxy.accessDispatch(new Object[]{walletInfo,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{WalletInfo.class,boolean.class},Void.TYPE);
           return;
       }
        if (walletInfo != null) {
            // 账户信息
            UserInfo userInfo = walletInfo.getUserInfo();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getWalletName())) {
                    final TextView title = (TextView) findViewById(R.id.wallet_home_title);
                    title.setText(userInfo.getWalletName());
                }
                WalletTypeHelper.setWalletTypeFlag(userInfo.getWalletType() == 2);

                final String rootDescText = userInfo.getRootDesc();
                if (!TextUtils.isEmpty(rootDescText) && RootUtils.isRooted()) {
                    PayDialogs.showAlert(this, rootDescText, true);
                }
            }

            // banner
            initBanners(walletInfo.getBannersInfo());

            // services
            List<ServiceItem> serviceItems = walletInfo.getServicesInfo();
            if (!CollectionUtils2.isEmpty(serviceItems)) {
                serviceAdapter.setData(serviceItems);
                serviceGridView.setAdapter(serviceAdapter);
                ValueCollector valueCollector = new ValueCollector();
                ValueCollector trackValueCollector = new ValueCollector();
                for (ServiceItem serviceItem : serviceItems) {
                    if (!TextUtils.isEmpty(serviceItem.getSuperscriptText())) {
                        valueCollector.add(serviceItem.getName() + "_" + serviceItem.getSuperscriptText());
                    } else if (!TextUtils.isEmpty(serviceItem.getSuperscriptUrl())) {
                        valueCollector.add(serviceItem.getName() + "");
                    } else {
                        valueCollector.add(serviceItem.getName());
                    }
                    trackValueCollector.add(serviceItem.getTraceId());
                }
                Map<String, Object> valueMap = valueCollector.toMap();
                valueMap.put("project", trackValueCollector.toValue());

               if(gaFlag){
                   Analytics.logEvent("", "", valueMap,
                           Analytics.EventType.VIEW, null);
               }

            }

            // 二级构件的初始化
            headContainer = (LinearLayout) findViewById(R.id.wallet_head_container);
            settingContainer = (LinearLayout) findViewById(R.id.wallet_setting_container);
            renderFunctions(walletInfo.getFuncsInfo(),gaFlag);
            renderSettings(walletInfo.getSettingsInfo(),gaFlag);
            renderNotice(walletInfo.getNoticeInfo(),gaFlag);
            renderServiceGuide(walletInfo.getServiceGuideInfo(),gaFlag);
            // picasso动态布局
            renderDynamicLayout(walletInfo.getDynamicLayout(),gaFlag);
        }
    }

    private void renderDynamicLayout(DynamicLayout dynamicLayout,boolean  gaFlag) {
        if(PatchProxy.isSupport(new Object[]{dynamicLayout,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{DynamicLayout.class,boolean.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dynamicLayout,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{DynamicLayout.class,boolean.class},Void.TYPE);
            return;
        }
        if (dynamicLayout == null || TextUtils.isEmpty(dynamicLayout.getJsName()) || dynamicLayout.getJsData() == null) {
            findViewById(R.id.wallet_home_attached_view).setVisibility(View.GONE);
            return;
        }

        final PicassoView picassoView = (PicassoView) findViewById(R.id.wallet_home_attached_view);
        final PicassoLoader picassoLoader = new PicassoLoader();
        picassoLoader.setJsName(dynamicLayout.getJsName());
        picassoLoader.setJsData(new Gson().toJson(dynamicLayout.getJsData()));

        final PicassoInput input = new PicassoInput();
        input.width = DisplayUtils.pxToDip(this, DisplayUtils.getScreenWidth(this));
        input.name = picassoLoader.getJsName();
        input.jsonData = picassoLoader.getJsData();

        PicassoObserver observer = new PicassoObserver();
        observer.setMgeListener(mgeModel -> openMgeModel(mgeModel));
        picassoView.setObserver(observer);

        final long TimeBeforeResource = System.currentTimeMillis();
        new PicassoLoadTask(picassoLoader, new PicassoLoadListener() {
            @Override
            public void onLoadSuccess(final PicassoLoader loader) {
                if(PatchProxy.isSupport(new Object[]{loader},this,changeQuickRedirect,false,"",new Class[]{PicassoLoader.class},Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{loader},this,changeQuickRedirect,false,"",new Class[]{PicassoLoader.class},Void.TYPE);
                    return;
                }
                final long TimeBeforeParse = System.currentTimeMillis();
                PicassoMetrics.reportLoad(TimeBeforeResource, (int) (TimeBeforeParse - TimeBeforeResource), 200);
                input.layoutString = loader.getJsContent();
                final long TimeBeforeCallBack = System.currentTimeMillis();
                input.compute(WalletActivity.this).subscribe(new PicassoComputeTask.Callback<PicassoInput>() {
                    @Override
                    public void onError(final Throwable error) {
                        if(PatchProxy.isSupport(new Object[]{error},this,changeQuickRedirect,false,"",new Class[]{Throwable.class},Void.TYPE)){
                            PatchProxy.accessDispatch(new Object[]{error},this,changeQuickRedirect,false,"",new Class[]{Throwable.class},Void.TYPE);
                            return;
                        }
                        PicassoMetrics.reportRender(TimeBeforeCallBack, (int) (System.currentTimeMillis() - TimeBeforeCallBack), -998);
                        if (error != null) {
                            PicassoErrorLogger.logRenderError(WalletActivity.class, loader.getJsName(), error.getMessage(), "钱包SDK预埋动态布局");
                        }
                    }

                    @Override
                    public void onSuccess(PicassoInput input) {
                        if(PatchProxy.isSupport(new Object[]{input},this,changeQuickRedirect,false,"",new Class[]{PicassoInput.class},Void.TYPE)){
                            PatchProxy.accessDispatch(new Object[]{input},this,changeQuickRedirect,false,"",new Class[]{PicassoInput.class},Void.TYPE);
                            return;
                        }
                        picassoView.setPicassoInput(input);
                        long callBackTime = System.currentTimeMillis() - TimeBeforeCallBack;
                        PicassoMetrics.reportRender(TimeBeforeCallBack, (int) callBackTime, 200);
                        handleJson(picassoView.getGaUserInfo());
                        picassoView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onLoadFailed(String error) {
                if(PatchProxy.isSupport(new Object[]{error},this,changeQuickRedirect,false,"",new Class[]{String.class},Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{error},this,changeQuickRedirect,false,"",new Class[]{String.class},Void.TYPE);
                    return;
                }
                long requestBundleTime = System.currentTimeMillis() - TimeBeforeResource;
                PicassoMetrics.reportLoad(TimeBeforeResource, (int) requestBundleTime, -999);
                PicassoErrorLogger.logLoadError(WalletActivity.class, picassoLoader.getJsName(), error, "");
            }

            private void handleJson(JSONObject gaModelJson) {
                if(PatchProxy.isSupport(new Object[]{gaModelJson},this,changeQuickRedirect,false,"",new Class[]{JSONObject.class},Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{gaModelJson},this,changeQuickRedirect,false,"",new Class[]{JSONObject.class},Void.TYPE);
                    return;
                }
                if (gaModelJson != null) {
                    Gson gson = new Gson();
                    PicassoMgeModel gaModel = gson.fromJson(gaModelJson.toString(), PicassoMgeModel.class);
                    if (gaModel != null) {
                        PicassoMgeHandler.report(gaModel );
                    }
                }
            }
        }).start();
    }

    private void initBanners(List<WalletBannerItem> bannersInfo) {
       if(PatchProxy.isSupport(new Object[]{bannersInfo},this,changeQuickRedirect,false,"",new Class[]{List.class},Void.TYPE)) {
           PatchProxy.accessDispatch(new Object[]{bannersInfo},this,changeQuickRedirect,false,"",new Class[]{List.class},Void.TYPE);
           return;
       }
        bannerView.setDataWithIndicator(bannersInfo, R.drawable.paybase__banner_indicator_rect_dark, 4000, new BannerView.BannerListener<WalletBannerItem>() {
            @Override
            public void loadImage(ImageView imageView, String imageUrl) {
               if(PatchProxy.isSupport(new Object[]{imageView,imageUrl},this,changeQuickRedirect,false,"",new Class[]{ImageView.class,String.class},Void.TYPE)) {
                   PatchProxy.accessDispatch(new Object[]{imageView,imageUrl},this,changeQuickRedirect,false,"",new Class[]{ImageView.class,String.class},Void.TYPE);
                   return;
               }
                PayImageUtils.loadImageWithPlaceholder(imageUrl,imageView,R.drawable.mpay__bg_banner,R.drawable.mpay__bg_banner);
            }

            @Override
            public void onItemSelected(final WalletBannerItem item,final int position) {
                openLink(item , position);
            }

            @Override
            public void onItemShown(final WalletBannerItem item,final int position) {
                trackView(item,position);
            }

            @Override
            public void onItemClick(final WalletBannerItem walletBannerItem,final int position) {
                trackClick(walletBannerItem,position);
            }

            private void openLink(final WalletBannerItem item,final int position) {
               if(PatchProxy.isSupport(new Object[]{item,position},this,changeQuickRedirect,false,"",new Class[]{WalletBannerItem.class,int.class},Void.TYPE)){
                   PatchProxy.accessDispatch(new Object[]{item,position},this,changeQuickRedirect,false,"",new Class[]{WalletBannerItem.class,int.class},Void.TYPE);
                   return;
               }
                String link = item.getLink();
                PayUrlUtils.openUrl(WalletActivity.this, link);
            }

            private void trackView(final WalletBannerItem item,final int position) {
               if(PatchProxy.isSupport(new Object[]{item,position},this,changeQuickRedirect,false,"",new Class[]{WalletBannerItem.class,int.class},Void.TYPE)){
                   PatchProxy.accessDispatch(new Object[]{item,position},this,changeQuickRedirect,false,"",new Class[]{WalletBannerItem.class,int.class},Void.TYPE);
                   return;
               }
                ValueCollector imgurlValue = new ValueCollector();
                String imgUrl = item.getImgUrl();
                imgurlValue.add(imgUrl);
                ValueCollector projectValue = new ValueCollector();
                projectValue.add(item.getTraceId());

                Map<String, Object> valueMap = imgurlValue.toMap();
                valueMap.put("project", projectValue.toValue());
                Analytics.logEvent("", "", valueMap,
                        Analytics.EventType.VIEW, String.valueOf(position));
            }

            private void trackClick(final WalletBannerItem item,final int position) {
               if(PatchProxy.isSupport(new Object[]{item,position},this,changeQuickRedirect,false,"",new Class[]{WalletBannerItem.class,int.class},Void.TYPE)){
                   PatchProxy.accessDispatch(new Object[]{item,position},this,changeQuickRedirect,false,"",new Class[]{WalletBannerItem.class,int.class},Void.TYPE);
                   return;
               }
                ValueCollector imgurlValue = new ValueCollector();
                String imgUrl = item.getImgUrl();
                imgurlValue.add(imgUrl);
                ValueCollector projectValue = new ValueCollector();
                projectValue.add(item.getTraceId());
                Map<String, Object> valueMap = imgurlValue.toMap();
                valueMap.put("project", projectValue.toValue());
                Analytics.logEvent("", "", valueMap,
                        Analytics.EventType.CLICK, String.valueOf(position));
            }

        });
    }

    @Override
    public final void onFlashPayResult(final int requestCode, final Object result) {
        if(PatchProxy.isSupport(new Object[]{requestCode,result},this,changeQuickRedirect,false,"",new Class[]{int.class,Object.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{requestCode,result},this,changeQuickRedirect,false,"",new Class[]{int.class,Object.class},Void.TYPE);
            return;
        }
        if (requestCode == 199) {
            String message = "信息获取成功";
            String param = "接口访问时长:" + (System.currentTimeMillis() - requestStartTime) + "";
            Analytics.logInfo("WalletActivity", message , param);
            WalletInfo walletInfo = (WalletInfo) result;
            walletInfo.setUserId(PayAccountManager.getInstance().getUserId());
            walletInfoStorage.updataWalletInfoList(this, walletInfo);
            renderWalletInfo(walletInfo , true);
        }
    }


    @Override
    public void onResume() {
    if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE);
        return;
    }
        super.onResume();
        requestWalletHomeInfo();
    }

    @Override
    public final void onFlashPayException(final int requestCode, final Exception e) {
        if(PatchProxy.isSupport(new Object[]{requestCode,e},this,changeQuickRedirect,false,"",new Class[]{int.class,Exception.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{requestCode,e},this,changeQuickRedirect,false,"",new Class[]{int.class,Exception.class},Void.TYPE);
            return;
        }
        int errCode = 0;
        if (e instanceof PayException) {
            PayException ex = (PayException) e;
            errCode = ex.getCode();
        }
        if (requestCode == 199) {
            String tagStr = "接口访问时长:" + (System.currentTimeMillis() - requestStartTime) + "";
            Analytics.logInfo("WalletActivity", tagStr, Analytics
                    .joinParams("", "message:" + e.getMessage(), "errorCode:" + String.valueOf(errCode)));
        }
        ErrorUtils.handleException(this, e, WalletActivity.class);
    }

    @Override
    public final void onVerifyStarted(final int requestCode) {

    }

    @Override
    public final void onVerifyFinished(final int requestCode) {

    }


    @Override
    public void onSaveInstanceState(final Bundle pOutState) {
    if (PatchProxy.isSupport(new Object[] { pOutState }, this, changeQuickRedirect, false, "", new Class[] { Bundle.class }, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] { pOutState }, this, changeQuickRedirect, false, "", new Class[] { Bundle.class }, Void.TYPE);
        return;
    }
        super.onSaveInstanceState(pOutState);
    }

    private void requestWalletHomeInfo() {
     if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0],Void.TYPE)){
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",new Class[0],Void.TYPE);
         return;
     }
        String isRooted ="0";
        if (RootUtils.isRooted()){
            isRooted ="1";
        }
        String message = "isRooted";
        Analytics.logInfo("WalletActivity", message , isRooted);
        final WalletRequestService walletRequestService = PayRetrofitFactory.getInstance().create(WalletRequestService.class, this, 199);
        walletRequestService.getWalletHomeInfo(isRooted);
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(final View v) {
     if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect,false,"",new Class[]{View.class}, Void.TYPE)){
         PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect,false,"" , new Class[]{View.class},Void.TYPE);
         return;
     }
        String link = null;
        String hotTagId = null;
        if (v.getId() == R.id.wallet_home_press_back) {
            finish();
        } else {
            // function view
            if (v.getTag(R.id.wallet_home_item_func_key) != null && v.getTag(R.id.wallet_home_item_func_key) instanceof BaseFunction) {
                BaseFunction func = (BaseFunction) v.getTag(R.id.wallet_home_item_func_key);
                link = func.getLink();
                ValueCollector valueCollector = new ValueCollector();
                valueCollector.add(func.getName());
                Analytics.logEvent("", "", valueCollector.toMap(),
                        Analytics.EventType.CLICK, null);
                // setting view
            } else if (v.getTag(R.id.wallet_home_item_setting_key) != null && v.getTag(R.id.wallet_home_item_setting_key) instanceof SettingInfo) {
                SettingInfo setting = (SettingInfo) v.getTag(R.id.wallet_home_item_setting_key);
                link = setting.getLink();
                ValueCollector valueCollector = new ValueCollector();
                valueCollector.add(setting.getName());
                Analytics.logEvent("", "", valueCollector.toMap(),
                        Analytics.EventType.CLICK, null);
            }

            if (v.getTag(R.id.wallet_home_item_hottag_key) != null) {
                hotTagId = String.valueOf(v.getTag(R.id.wallet_home_item_hottag_key));
            }

            onItemTagClick(link, hotTagId);
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
    if (PatchProxy.isSupport(new Object[] { intent }, this, changeQuickRedirect, false, "", new Class[] { Intent.class }, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] { intent }, this, changeQuickRedirect, false, "", new Class[] { Intent.class }, Void.TYPE);
        return;
    }
    super.onNewIntent(intent);
        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
    if (PatchProxy.isSupport(new Object[] { }, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] { }, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE);
        return;
    }
        if(bannerView != null){
            bannerView.stopAutoPlay();
        }
        super.onDestroy();
    }

    private void renderFunctions(List<BaseFunction> baseFunctions,boolean  gaFlag) {
       if(PatchProxy.isSupport(new Object[]{baseFunctions,new Byte(gaFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{List.class, boolean.class},Void.TYPE)) {
           PatchProxy.accessDispatch(new Object[]{ baseFunctions,new Byte(gaFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{List.class, boolean.class},Void.TYPE);
           return;
       }
        if (headContainer == null) {
            return;
        }
        if (CollectionUtils2.isEmpty(baseFunctions)) {
            return;
        }
        headContainer.removeAllViews();
        int count;
        if (baseFunctions.size() > 4) {
            count = 4;
        } else {
            count = baseFunctions.size();
        }
        headContainer.setWeightSum(count);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        ValueCollector valueCollector = new ValueCollector();
        for (int i = 0; i < count; i++) {
            View itemView = createFunctionView(baseFunctions.get(i));
            headContainer.addView(itemView, lp);
            valueCollector.add(baseFunctions.get(i).getName());
        }
        if(gaFlag) {
            Analytics.logEvent("", "", valueCollector.toMap(),
                    Analytics.EventType.VIEW, null);
        }
    }
    private View createFunctionView(BaseFunction baseFunction) {
    if (PatchProxy.isSupport(new Object[] { baseFunction }, this, changeQuickRedirect, false, "", new Class[] { BaseFunction.class }, View.class)) {
        return (View) PatchProxy.accessDispatch(new Object[] { baseFunction }, this, changeQuickRedirect, false, "", new Class[] { BaseFunction.class }, View.class);
    }
        View headItem = View.inflate(this, R.layout.wallet_home_head_item, null);
        TextView headTitle = (TextView) headItem.findViewById(R.id.wallet_head_item_title);
        ImageView headRedDot = (ImageView) headItem.findViewById(R.id.wallet_home_item_red_dot);
        ImageView headIcon = (ImageView) headItem.findViewById(R.id.wallet_head_item_icon);
        TextView headSubTitle = (TextView) headItem.findViewById(R.id.wallet_head_item_sub_title);
        //设置文字
        if (!TextUtils.isEmpty(baseFunction.getName())) {
            headTitle.setText(baseFunction.getName());
        }
        //设置icon
        if (baseFunction.getDefaultImg() != 0) {
            headIcon.setImageResource(baseFunction.getDefaultImg());
        } else if (!TextUtils.isEmpty(baseFunction.getImgUrl())) {
            PayImageUtils.loadImage(baseFunction.getImgUrl(), headIcon);
        }
        //设置红点
        if (baseFunction.getHotTag() != null) {
            if (!TextUtils.isEmpty(baseFunction.getHotTag().getImgUrl())) {
                PayImageUtils.loadImage(baseFunction.getHotTag().getImgUrl(), headRedDot);
            }
            headRedDot.setVisibility(View.VISIBLE);
        } else {
            headRedDot.setVisibility(View.GONE);
        }
        //设置副标题
        if (!TextUtils.isEmpty(baseFunction.getSubTitle())) {
            headSubTitle.setText(baseFunction.getSubTitle());
        }

        headItem.setOnClickListener(this);
        headItem.setTag(R.id.wallet_home_item_func_key, baseFunction);
        if (baseFunction.getHotTag() != null) {
            headItem.setTag(R.id.wallet_home_item_hottag_key, Long.valueOf(baseFunction.getHotTag().getId()));
        }

        return headItem;
    }



    private void renderSettings( List<SettingInfo> settings ,boolean  gaFlag) {
       if(PatchProxy.isSupport(new Object[]{settings,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{List.class ,boolean .class},Void.TYPE)) {
           PatchProxy.accessDispatch(new Object[]{settings,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{List.class ,boolean .class},Void.TYPE);
           return;
       }
        if (settingContainer == null || settings == null) {
            return;
        }
        settingContainer.removeAllViews();
        int count;
        if (settings.size() > 2) {
            count = 2;
        } else {
            count = settings.size();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        settingContainer.setWeightSum(count);
        ValueCollector valueCollector = new ValueCollector();
        for (int i = 0; i < count; i++) {
            View itemView = createSettingView(settings.get(i));
            settingContainer.addView(itemView, lp);
            if (i < count - 1) {
                View divider = View.inflate(this, R.layout.wallet_home_setting_divider, null);
                settingContainer.addView(divider);
            }
            valueCollector.add(settings.get(i).getName());
        }
        if(gaFlag) {
            Analytics.logEvent("", "", valueCollector.toMap(),
                    Analytics.EventType.VIEW, null);
        }
    }
    private View createSettingView(final SettingInfo settingInfo) {
       if(PatchProxy.isSupport(new Object[]{settingInfo},this,changeQuickRedirect,false,"",new Class[]{SettingInfo.class},View.class)){
           return (View) PatchProxy.accessDispatch(new Object[]{settingInfo},this,changeQuickRedirect,false,"",new Class[]{SettingInfo.class},View.class);
       }
        View settingItem = View.inflate(this, R.layout.wallet_home_setting_item, null);
        TextView settingTitle = (TextView) settingItem.findViewById(R.id.wallet_home_setting_item_title);
        TextView settingSubTtitle = (TextView) settingItem.findViewById(R.id.wallet_home_setting_item_subtitle);
        ImageView settingRedDot = (ImageView) settingItem.findViewById(R.id.wallet_home_item_red_dot);
        //设置文字
        if (!TextUtils.isEmpty(settingInfo.getName())) {
            settingTitle.setText(settingInfo.getName());
        }
        //设置副标题
        if (!TextUtils.isEmpty(settingInfo.getDesc())) {
            settingSubTtitle.setText(settingInfo.getDesc());
        }
        //设置红点
        if (settingInfo.getHotTag() != null) {
            if (!TextUtils.isEmpty(settingInfo.getHotTag().getImgUrl())) {
                PayImageUtils.loadImage(settingInfo.getHotTag().getImgUrl(), settingRedDot);
            }
            settingRedDot.setVisibility(View.VISIBLE);
        } else {
            settingRedDot.setVisibility(View.GONE);
        }

        settingItem.setOnClickListener(this);
        settingItem.setTag(R.id.wallet_home_item_setting_key, settingInfo);
        if (settingInfo.getHotTag() != null) {
            settingItem.setTag(R.id.wallet_home_item_hottag_key, Long.valueOf(settingInfo.getHotTag().getId()));
        }

        return settingItem;
    }
    private void onItemTagClick(String link , String hotTagId){
     if(PatchProxy.isSupport(new Object[]{link,hotTagId}, this, changeQuickRedirect, false, "", new Class[]{String.class,String.class},Void.TYPE)) {
         PatchProxy.accessDispatch( new Object[]{link,hotTagId}, this, changeQuickRedirect, false, "", new Class[]{String.class,String.class},Void.TYPE);
         return;
     }
        //上报红点点击
        if (!TextUtils.isEmpty(hotTagId)){
            final WalletRequestService walletRequestService = PayRetrofitFactory.getInstance().create(WalletRequestService.class, null, 0);
            walletRequestService.clickHotTag(hotTagId);
        }

        //跳转页面
        if(!TextUtils.isEmpty(link)) {
            PayUrlUtils.openUrl(this, link);
        }
    }


    /**
     * 显示二级界面的super-service信息
     */
    private void renderServiceGuide(final ServiceGuideInfo serviceGuideInfo ,boolean  gaFlag) {
        if(PatchProxy.isSupport(new Object[]{serviceGuideInfo,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{ServiceGuideInfo.class,boolean.class},Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serviceGuideInfo,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{ServiceGuideInfo.class,boolean.class},Void.TYPE);
            return;
        }
        View headSuperService = findViewById(R.id.wallet_home_super_service);
        if (serviceGuideInfo == null) {
            headSuperService.setVisibility(View.GONE);
            return;
        } else {
            headSuperService.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(serviceGuideInfo.getLink())) {
            findViewById(R.id.wallet_home_service_guide_detail).setOnClickListener(v -> onServiceGuideClick(serviceGuideInfo, v));
        }

        TextView headServiceName = (TextView) findViewById(R.id.wallet_home_service_guide_name);
        ImageView headServiceIcon = (ImageView) findViewById(R.id.wallet_home_service_guide_icon);
        ImageView headServiceImg = (ImageView) findViewById(R.id.wallet_home_service_guide_img);
        TextView headServiceTitle = (TextView) findViewById(R.id.wallet_home_service_guide_title);
        TextView headServiceText = (TextView) findViewById(R.id.wallet_home_service_guide_text);
        TextView headServiceDesc = (TextView) findViewById(R.id.wallet_home_service_guide_desc);

        //设置服务名
        if (TextUtils.isEmpty(serviceGuideInfo.getName())) {
            headServiceName.setVisibility(View.GONE);
        } else {
            headServiceName.setText(serviceGuideInfo.getName());
            headServiceName.setVisibility(View.VISIBLE);
        }
        //设置简述
        if (TextUtils.isEmpty(serviceGuideInfo.getDesc())) {
            headServiceDesc.setVisibility(View.GONE);
        } else {
            headServiceDesc.setText(serviceGuideInfo.getDesc());
            headServiceDesc.setVisibility(View.VISIBLE);
        }
        //设置icon
        if (TextUtils.isEmpty(serviceGuideInfo.getIcon())) {
            headServiceIcon.setVisibility(View.GONE);
        } else {
            PayImageUtils.loadImage(serviceGuideInfo.getIcon(), headServiceIcon);
            headServiceIcon.setVisibility(View.VISIBLE);
        }
        //设置图片
        if (TextUtils.isEmpty(serviceGuideInfo.getImgUrl())) {
            headServiceImg.setVisibility(View.GONE);
        } else {
            PayImageUtils.loadImage(serviceGuideInfo.getImgUrl(), headServiceImg);
            headServiceImg.setVisibility(View.VISIBLE);
        }
        //设置标题
        if (TextUtils.isEmpty(serviceGuideInfo.getTitle())) {
            headServiceTitle.setVisibility(View.GONE);
            findViewById(R.id.wallet_home_service_guide_divider_v).setVisibility(View.GONE);
        } else {
            headServiceTitle.setText(serviceGuideInfo.getTitle());
            headServiceTitle.setVisibility(View.VISIBLE);
            findViewById(R.id.wallet_home_service_guide_divider_v).setVisibility(View.VISIBLE);
        }
        //设置文字
        if (TextUtils.isEmpty(serviceGuideInfo.getText())) {
            headServiceText.setVisibility(View.GONE);
        } else {
            headServiceText.setText(serviceGuideInfo.getText());
            headServiceText.setVisibility(View.VISIBLE);
        }
        Map<String, Object> valueMap = new HashMap<>();
        if (track != null) {
            if (track.isCc() == 1) {
                valueMap.put("IS_VALID", "true");
            } else {
                valueMap.put("IS_VALID", "false");
            }
            if (track.isLimit() == 1) {
                valueMap.put("IS_LIMIT", "true");
            } else {
                valueMap.put("IS_LIMIT", "false");
            }
        } else {
            valueMap.put("IS_VALID", "");
            valueMap.put("IS_LIMIT", "");
        }
        if(gaFlag){
            Analytics.logEvent("", "", valueMap,
                    Analytics.EventType.VIEW, null);
        }

    }

    private void onServiceGuideClick( ServiceGuideInfo info, View v) {
    if(PatchProxy.isSupport(new Object[]{info,v},this,changeQuickRedirect,false,"",new Class[]{ServiceGuideInfo.class,View.class},Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{info,v},this,changeQuickRedirect,false,"",new Class[]{ServiceGuideInfo.class,View.class},Void.TYPE);
        return;
    }
        PayUrlUtils.openUrl(this, info.getLink());
        Map<String, Object> valueMap = new HashMap<>();
        if (track != null) {
            if (track.isCc() == 1) {
                valueMap.put("IS_VALID", "true");
            } else {
                valueMap.put("IS_VALID", "false");
            }
            if (track.isLimit() == 1) {
                valueMap.put("IS_LIMIT", "true");
            } else {
                valueMap.put("IS_LIMIT", "false");
            }
        } else {
            valueMap.put("IS_VALID", "");
            valueMap.put("IS_LIMIT", "");
        }
        Analytics.logEvent("", "", valueMap,
                Analytics.EventType.CLICK, null);

    }
    private void renderNotice( NoticeInfo noticeInfo,boolean  gaFlag ) {
    if(PatchProxy.isSupport(new Object[]{noticeInfo,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{NoticeInfo.class,boolean.class},Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{noticeInfo,new Byte(gaFlag ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{NoticeInfo.class,boolean.class},Void.TYPE);
        return;
    }
        LinearLayout noticeLayout = (LinearLayout) findViewById(R.id.wallet_home_notice_layout);
        if (noticeInfo == null || TextUtils.isEmpty(noticeInfo.getText())) {
            noticeLayout.setVisibility(View.GONE);
            return;
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
        }
        TextView noticeContent = (TextView) findViewById(R.id.wallet_home_notice_content);
        noticeContent.setText(noticeInfo.getText());
        //notice曝光埋点
        ValueCollector valueCollector = new ValueCollector();
        valueCollector.add(noticeInfo.getText());
        final Map<String, Object> valueMap = valueCollector.toMap();
        Analytics.logEvent("", "", valueMap,
                Analytics.EventType.VIEW, null);

        noticeLayout.setOnClickListener(v -> onNoticeClick(noticeInfo, valueMap, v));
    }

    private void onNoticeClick( NoticeInfo noticeInfo , Map valueMap  , View v) {
    if(PatchProxy.isSupport(new Object[]{noticeInfo,valueMap,v},this,changeQuickRedirect,false,"",new Class[]{NoticeInfo.class,Map.class,View.class},Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{noticeInfo,valueMap,v},this,changeQuickRedirect,false,"",new Class[]{NoticeInfo.class,Map.class,View.class},Void.TYPE);
        return;
    }
        PayUrlUtils.openUrl(this, noticeInfo.getUrl());
        Analytics.logEvent("", "", valueMap,
                Analytics.EventType.CLICK, null);

    }

    public static void dispatchMgeModel( final WalletActivity activity, final PicassoMgeModel mgeModel){
        activity.openMgeModel(mgeModel);
    }

    public static void dispatchServiceGuideClick(final WalletActivity activity,final ServiceGuideInfo serviceGuideInfo, final View v) {
        activity.onServiceGuideClick(serviceGuideInfo,v);
    }

    public static void dispatchNoticeClick(final WalletActivity activity, final NoticeInfo noticeInfo, Map valueMap , final  View v) {
         activity.onNoticeClick(noticeInfo,valueMap,v);
    }
    
    /**
     * Picasso控件点击后打开其点击链接
     *
     * @param mgeModel Picasso控件点击事件产生的mge埋点信息
     */
    private void openMgeModel( PicassoMgeModel mgeModel) {
     if(PatchProxy.isSupport(new Object[]{mgeModel},this,changeQuickRedirect,false,"",new Class[]{PicassoMgeModel.class},Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{mgeModel},this,changeQuickRedirect,false,"",new Class[]{PicassoMgeModel.class},Void.TYPE);
         return;
     }
        PayUrlUtils.openUrl(this, mgeModel.getClickUrl());
    }

}
