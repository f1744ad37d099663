package com.meituan.android.edfu.cvlog.netservice;

import android.content.Context;

import com.meituan.android.edfu.cvlog.netservice.bean.ConfigResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageSaveRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class CvLogClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Retrofit retrofit;
    public ScanService service;
    public String baseUrl;
    public String defaultUrl;
    public boolean useAlternateUrl;
    public String alternateUrl;

    public CvLogClient(CvLogClientBuilder builder) {
        ChangeQuickRedirect changeQuickRedirect = CvLogClient.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 12407517)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 12407517);
            return;
        }
        this.baseUrl = "https://mop.example/";
        this.defaultUrl = "https://mop.example/";
        this.useAlternateUrl = false;
        this.defaultUrl = builder.defaultUrl;
        this.alternateUrl = builder.alternateUrl;
        this.useAlternateUrl = builder.useAlternateUrl;
    }

    public static final class CvLogClientBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String defaultUrl;
        public String alternateUrl;
        public boolean useAlternateUrl;

        public final CvLogClientBuilder setDefaultUrl(String url) {
            this.defaultUrl = url;
            return this;
        }

        public final CvLogClientBuilder setAlternateUrl(String url) {
            this.alternateUrl = url;
            return this;
        }

        public final CvLogClientBuilder setUseAlternateUrl(boolean useAlternate) {
            this.useAlternateUrl = useAlternate;
            return this;
        }

        public final CvLogClient build() {
            ChangeQuickRedirect changeQuickRedirect = CvLogClientBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10661901)) {
                return (CvLogClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10661901);
            }
            return new CvLogClient(this);
        }
    }

    public final void initialize(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CvLogClient.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8160027)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8160027);
            return;
        }
        this.context = context;
        String url = this.useAlternateUrl ? this.alternateUrl : this.defaultUrl;
        this.baseUrl = url;
        this.retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).callFactory(CallFactoryProvider.getCallFactory(context)).addInterceptor(new SignatureInterceptor()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        this.service = this.retrofit.create(ScanService.class);
    }

    public final Observable<ImageResult> saveImage(ImageSaveRequest imageSaveRequest) {
        ChangeQuickRedirect changeQuickRedirect = CvLogClient.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageSaveRequest}, this, changeQuickRedirect, 9837309)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{imageSaveRequest}, this, changeQuickRedirect, 9837309);
        }
        return this.service.saveImage(imageSaveRequest).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation());
    }

    public final Observable<ConfigResult> getConfig(String configType, String configKey) {
        ChangeQuickRedirect changeQuickRedirect = CvLogClient.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{configType, configKey}, this, changeQuickRedirect, 14315608)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{configType, configKey}, this, changeQuickRedirect, 14315608);
        }
        return this.service.getConfig(configType, configKey).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation());
    }
}
