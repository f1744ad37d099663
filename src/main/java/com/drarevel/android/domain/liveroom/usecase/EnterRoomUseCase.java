/*
 * Turns a live room user-sign request into the LoginInfo the room logs in with. createObservable
 * asks the data source for the sign and maps the result field by field. Scheduling is left to the
 * base UseCase, which receives the scheduler provider.
 */
package com.drarevel.android.domain.liveroom.usecase;

import android.content.Context;

import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.liveroom.repository.model.LiveUserSign;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.LoginInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the viewer's signature for a live room and turns it into the account that the live room
 * logs in with.
 */
public final class EnterRoomUseCase extends UseCase<LiveRoomDataSource.UserSignParam, LoginInfo> {

    public LiveRoomDataSource dataSource;

    public EnterRoomUseCase(Context context, SchedulerProvider schedulerProvider, LiveRoomDataSource dataSource) {
        super(schedulerProvider);
        this.dataSource = dataSource;
    }

    @Override
    public final Observable<LoginInfo> createObservable(PageParams<LiveRoomDataSource.UserSignParam> params) {
        // The map runs once for each sign the data source emits. A failing source passes its error
        // straight through.
        return dataSource.getUserSign(params).map(new Func1<LiveUserSign, LoginInfo>() {
            @Override
            public LoginInfo call(LiveUserSign sign) {
                LoginInfo loginInfo = new LoginInfo();
                // A null sign still yields a LoginInfo, with its userId and userSig left at their
                // defaults, so subscribers get an item instead of an error.
                if (sign != null) {
                    loginInfo.userId = sign.userId;
                    loginInfo.userSig = sign.userSig;
                }
                return loginInfo;
            }
        });
    }
}
