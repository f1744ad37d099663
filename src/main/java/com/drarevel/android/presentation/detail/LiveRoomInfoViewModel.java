/*
 * A SimpleViewModel whose use case fetches a live room's info from LiveRoomDataSource. It takes
 * the room id from the page params' extra and adds the city id and the logged-in user id, both
 * resolved at request time.
 */
package com.drarevel.android.presentation.detail;

import android.content.Context;

import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * Loads one live room's info by room id, for the current city and user.
 */
public class LiveRoomInfoViewModel extends SimpleViewModel<String, LiveRoomInfoBean> {

    public LiveRoomInfoViewModel(final Context context) {
        super(new UseCase<String, LiveRoomInfoBean>(SchedulerProvider.INSTANCE) {
            @Override
            public Observable<? extends LiveRoomInfoBean> createObservable(PageParams<String> params) {
                // Both services are loaded inside createObservable rather than in the constructor,
                // so each request reads the city and user current at that moment. The numeric user
                // id is sent as a string.
                IEnvironment environment = ServiceLoaderFacade.load(context, IEnvironment.class);
                ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
                return LiveRoomDataSource.getInstance(context).getLiveRoomInfo(params.extra, environment.getCityId(), String.valueOf(loginSession.getUserId()));
            }
        });
    }
}
