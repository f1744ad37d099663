/*
 * Sends a user-reopen request built from an OAuthRequest and reports the User to the success
 * callback. execute() sends the first call with an empty token and extra. YodaResumeHandler2
 * receives a ResumeRequester that resends the same request with a token and extra it supplies.
 * Login, secondary-check and bind-check resume handlers are built from the constructor's values,
 * and errors go to buildChain's handlers.
 */
package com.meituan.passport.presenter;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.resume.BindCheckHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.SecondaryCheckResumeHandler;
import com.meituan.passport.handler.resume.YodaResumeHandler2;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;

import rx.Observable;
import rx.functions.Func2;

public final class ReopenPresenter extends BasePresenter<OAuthRequest<String>, User> {

    public String userToken;
    public String userId;
    public String areaCode;
    public String sourceTag;
    public String clientId;

    /**
     * Values are stored as given, with no null checks, and are passed to the resume handlers in
     * execute().
     */
    public ReopenPresenter(String token, String id, String areaCode, String sourceTag, String clientId) {
        this.userToken = token;
        this.userId = id;
        this.areaCode = areaCode;
        this.sourceTag = sourceTag;
        this.clientId = clientId;
    }

    @Override
    public final void execute() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // First attempt: empty token and extra, with tncCfg from combinePrelogin; the fingerprint
        // argument is not sent.
        final Observable observable = ReactiveUtils.combinePrelogin(new Func2<String, String, Observable<User>>() {
            @Override
            public Observable<User> call(String fingerPrint, String tncCfg) {
                return ApiServiceFactory.userApi().userReopen(request.buildParams(), request.data.getValue(),
                                                        "", "", tncCfg);
            }
        });

        // Reads request when submit is called, not now, so it resends the request as it stands at
        // that time.
        final YodaResumeHandler2.ResumeRequester requester = new YodaResumeHandler2.ResumeRequester<User>() {
            @Override
            public Observable<User> submit(final String token, final String extra) {
                return ReactiveUtils.combinePrelogin(new Func2<String, String, Observable<User>>() {
                    @Override
                    public Observable<User> call(String fingerPrint, String tncCfg) {
                        return ApiServiceFactory.userApi().userReopen(request.buildParams(), request.data.getValue(),
                                                                token, extra, tncCfg);
                    }
                });
            }
        };

        // Handlers are added in this order; the success and second callbacks are read now, so
        // later setter calls do not reach this chain.
        final ResumableHandler yodaChain = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new YodaResumeHandler2(activity, requester, sourceTag, clientId))
                .add(new LoginResumeHandler(activity, userToken, 100, areaCode, sourceTag, clientId))
                .add(new SecondaryCheckResumeHandler(activity, userToken, userId, sourceTag, getCallback(), clientId))
                .add(new BindCheckHandler(activity, getCallback(), getSecondCallback(), sourceTag, clientId)).build();

        // Unlike the other presenters shown, this chain also sets a loading text resource.
        TaskChain.create().setResumeHandler(yodaChain).setErrorHandler(buildChain(activity)).setFragmentManager(activity.getSupportFragmentManager())
                .setObservable(observable).setCallback(getCallback()).setLoadingText(R.string.passport_reopen_loading).start();
    }
}
