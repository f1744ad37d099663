package com.sankuai.movie.trade.bridge;

import android.content.Context;
import android.util.SparseArray;

import com.drarevel.android.service.net.IRetrofitService;
import com.meituan.android.movie.cache.CachePolicy;

public class RetrofitServiceImpl implements IRetrofitService{


    public SparseArray<CachePolicy> policyMap;
    public MovieRxServiceFacade facade;

    public RetrofitServiceImpl() {
        policyMap = new SparseArray<>();
        facade = new MovieRxServiceFacade();
    }

    @Override
    public <T> T create(Class<T> serviceClass, int policy, int method) {
        CachePolicy cachePolicy= policyMap.get(policy, CachePolicy.UNSPECIFIED);
        return facade.forRetrofitService(serviceClass, cachePolicy, method);
    }

    @Override
    public void init(Context context) {
        policyMap.put(2, CachePolicy.IGNORE_CACHE);
        policyMap.put(4, CachePolicy.STORE_ONLY);
        policyMap.put(1, CachePolicy.PREFER_NETWORK);
        policyMap.put(0, CachePolicy.IGNORE_CACHE);
    }
}
