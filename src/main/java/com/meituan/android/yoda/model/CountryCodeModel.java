/*
 * Parses the bundled country code JSON from CountryCodeRepo on a background executor and caches
 * the list in a lazily built singleton. getData hands out the cache and queues a reload; recycle
 * drops the cache and the singleton, so the next getInstance builds a new one with its own
 * executor. Each method first lets PatchProxy take over when a patch is registered, and then skips
 * its own body.
 */
package com.meituan.android.yoda.model;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.CountryCodeTemplate;
import com.meituan.android.yoda.data.CountryCodeRepo;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.executor.PageSource;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class CountryCodeModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile CountryCodeModel mInstance;
    public volatile List<CountryCodeTemplate> mCountryCodeData;
    /**
     * Set before the task is queued and cleared by the task just before it calls back.
     */
    public volatile boolean mDataLoading;
    public ExecutorService mExecutorService;

    public CountryCodeModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e293d0fd3e0b2ab45a2906a91a04287",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9e293d0fd3e0b2ab45a2906a91a04287");
            return;
        }
        mDataLoading = false;
        mExecutorService = PageSource.createExecutor("yoda-phone-data");
    }

    public static CountryCodeModel getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e20bc4ffdfab73a17a6497be32e36780",
                4611686018427387904L)) {
            return (CountryCodeModel) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "e20bc4ffdfab73a17a6497be32e36780");
        }
        // Double-checked locking: the volatile field keeps a half-built instance from being seen,
        // and the class monitor here is the same one the static synchronized recycle holds.
        if (mInstance == null) {
            synchronized (CountryCodeModel.class) {
                if (mInstance == null) {
                    mInstance = new CountryCodeModel();
                }
            }
        }
        return mInstance;
    }

    public void getData(IEventParamCallback<List<CountryCodeTemplate>> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false,
                "1131084236c85fd631bde8966d5fd037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false,
                    "1131084236c85fd631bde8966d5fd037");
            return;
        }
        if (callback == null) {
            return;
        }
        // A cached list is delivered at once on the caller's thread, yet a reload is still queued
        // below, so a caller with a cache hit is called twice: once now and again from the
        // executor.
        if (mCountryCodeData != null) {
            callback.onEvent(mCountryCodeData);
        }
        // While a load is running, a new caller only receives the cached list, if there is one,
        // and is not called back when that load ends.
        if (mDataLoading) {
            return;
        }
        mDataLoading = true;
        mExecutorService.execute(() -> {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false,
                    "d12c42c0ab914f9ef1f1b6c4fcd0a6e4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false,
                        "d12c42c0ab914f9ef1f1b6c4fcd0a6e4");
                return;
            }
            try {
                mCountryCodeData =
                        new Gson().fromJson(CountryCodeRepo.getData(), new CountryCodeListType(this).getType());
            } catch (Throwable t) {
                t.printStackTrace();
            }
            mDataLoading = false;
            // The callback runs on the executor thread even after a failed parse, so it may
            // receive null when nothing was ever cached.
            callback.onEvent(mCountryCodeData);
        });
    }

    public static synchronized void recycle() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ba9c4cccba58c5cc934c44b8f379592",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "3ba9c4cccba58c5cc934c44b8f379592");
            return;
        }
        if (mInstance != null) {
            if (mInstance.mCountryCodeData != null) {
                // The list is emptied in place, so anyone still holding the reference from an
                // earlier callback sees it empty.
                mInstance.mCountryCodeData.clear();
                mInstance.mCountryCodeData = null;
            }
            mInstance = null;
        }
    }
}
