/*
 * Decides which screen a live room opens on, from the room's live status loaded through
 * LiveRoomInfoViewModel, and swaps that screen into the activity's live_container. onViewCreated
 * subscribes to the view model and then starts the load. Each loaded bean is kept in mBean, the
 * background image is shown, and the status picks a screen. Statuses 2 and 4 first pass through an
 * auth step. That step may reuse the server token, run a login and fetch a token, or show an error
 * dialog. The token it gets is kept in mAuthToken and passed to the live or playback fragment.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.drarevel.android.common.view.snackbar.Snackbar;
import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBaseVO;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomTokenInfoVO;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.detail.LiveRoomInfoViewModel;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.ui.common.dialog.ConfirmDialogFragment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MYLiveRoomDispatchFragment extends QuickFragment<String, LiveRoomInfoBean> implements View.OnClickListener {

    public static final String TAG = "MYLiveRoomDispatchFragment";

    /**
     * Filled from the arguments in onCreate; it stays empty when no arguments were set.
     */
    public String mRoomId = "";
    /**
     * Passed unchanged to MYLiveRoomFragment; nothing here assigns it another value.
     */
    public int mMode = 1;

    public View mRootView;
    public ViewStub bgViewStub;
    /**
     * Set by the map step in onViewCreated before any dispatch, so every later action can read it.
     */
    public LiveRoomInfoBean mBean;
    public ILoginSession mLogin;
    /**
     * Empty when the room needs no auth; otherwise the token from the room info or from
     * fetchToken.
     */
    public String mAuthToken;


    /**
     * The room id goes under the same key that onCreate reads back.
     */
    public static MYLiveRoomDispatchFragment newInstance(String roomId) {

        Bundle args = new Bundle();
        args.putString("key_live_room_id", roomId);
        MYLiveRoomDispatchFragment fragment = new MYLiveRoomDispatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getString("key_live_room_id");
        }
        // Needed by liveAuth and loginAuth to check login state and to start the login flow.
        mLogin = ServiceLoaderFacade.load(getActivity(), ILoginSession.class);
    }

    @Override
    public ViewFactory createViewFactory() {
        return new ViewFactory() {
            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                mRootView = layoutInflater.inflate(R.layout.drarevel_liveroom_dispatch_fragment, viewGroup, false);
                return mRootView;
            }
        };
    }

    @Override
    public BaseViewModel2<String, ?, LiveRoomInfoBean> createViewModel() {
        return new LiveRoomInfoViewModel(getContext());
    }

    @Override
    public boolean autoLoad() {
        // Loading is started by hand at the end of onViewCreated, after the subscriber is
        // attached.
        return false;
    }

    @Override
    public PageRequest<String> initParams() {
        // Wraps the room id; onViewCreated takes it back out through data when it calls load.
        return new PageRequest<>(mRoomId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bgViewStub = (ViewStub) view.findViewById(R.id.liveroom_dispatch_bg_view_stub);
        view.findViewById(R.id.ic_close).setOnClickListener(this);

        mBaseViewModel
                .observeData()
                .map(new Func1<LiveRoomInfoBean, Integer>() {
                    @Override
                    public final Integer call(LiveRoomInfoBean liveRoomInfoBean) {
                        // Stores the bean as a side effect so setRootBackground and the dispatch
                        // methods can read its fields after the status is emitted.
                        mBean = liveRoomInfoBean;
                        return liveRoomInfoBean.baseInfoVO.liveStatus;
                    }
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberUtils.wrap(new Action1<Integer>() {
                    @Override
                    public final void call(Integer integer) {
                        // The background is set before dispatching, so it is in place under
                        // whichever fragment is put into the container.
                        setRootBackground();
                        dispatchFragment(integer);
                    }
                }));

        // Runs after the subscription above is set up, so the subscriber is already in place when
        // the load starts.
        mBaseViewModel.load(new PageParams<>(initParams().data));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_close) {
            finishPage();
        }
    }

    /**
     * Maps the status to a screen. 1 gives the countdown, 3 the playback-wait screen, 5 the
     * playback-wait screen with a message, and 2 and 4 go through auth. Any other value closes the
     * activity.
     */
    private void dispatchFragment(int liveStatus) {
        switch (liveStatus) {
            case 1:
                actionNotBegin();
                break;
            case 2:
                liveAuth(2);
                break;
            case 3:
                actionLived();
                break;
            case 4:
                liveAuth(4);
                break;
            case 5:
                actionCountDownEndAndNotBegin();
                break;
            default:
                finishPage();
                break;
        }
    }

    private void actionNotBegin() {
        // Uses the activity's fragment manager, not the child manager, so the new fragment goes
        // into the activity's live_container.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, MYLiveCountDownFragment.getInstance(mBean))
                .commit();
    }

    /**
     * Reached only from showLiveAuthAfterPage with type 2, after mAuthToken has been set.
     */
    private void actionLiving() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, MYLiveRoomFragment.newInstance(mRoomId, mBean, mMode, mAuthToken))
                .commit();
    }

    private void actionLived() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, MYLivePlayBackWaitFragment.getInstance(mBean))
                .commit();
    }

    /**
     * Reached only from showLiveAuthAfterPage with type 4, with the same token as the live path.
     */
    private void actionPlayback() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, MYPlaybackFragment.newInstance(mBean, mAuthToken))
                .commit();
    }

    private void actionCountDownEndAndNotBegin() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, MYLivePlayBackWaitFragment.getInstance(mBean, "直播马上开始"))
                .commit();
    }

    private void setRootBackground() {
        // Inflates the stub and loads bgImgUrl from mBean into its image view.
        View view = bgViewStub.inflate();
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.liveroom_dispatch_bg_image_view);
            ServiceLoaderFacade.load(getContext(), ImageLoader.class).load(imageView, mBean.baseInfoVO.bgImgUrl);
        }
    }

    //鉴权服务
    private void liveAuth(final int type) {

        // Without room info nothing is dispatched, and the page stays as it is.
        if (mBean == null || mBean.baseInfoVO == null) {
            return;
        }

        final LiveRoomInfoBaseVO baseInfo = mBean.baseInfoVO;

        //是否需要鉴权
        if ((type == 2 && baseInfo.needLiveAuth)
                || (type == 4 && baseInfo.needReplayAuth)) {

            //根据服务器返回的tokenInfo信息处理
            if (baseInfo.tokenInfo.token.length() > 0) {
                mAuthToken = baseInfo.tokenInfo.token;
                showLiveAuthAfterPage(type);
            } else {

                //是否登陆
                if (mLogin.isLogin()) {//已登录 - 无token - 不允许观看

                    showErrorDisplay(baseInfo.tokenInfo.errCode);

                } else {//未登录 - 无token - 进入登陆流程

                    loginAuth(type, baseInfo);
                }
            }
        } else {//不需要鉴权
            mAuthToken = "";
            showLiveAuthAfterPage(type);
        }
    }

    /**
     * After login succeeds, fetches a token for the activity, user and show ids. Its last argument
     * is 1 for replay (type 4) and 0 for live. For example, a logged-out user opening a replay
     * logs in, fetchToken gets 1, and a non-empty token leads to actionPlayback.
     */
    private void loginAuth(final int type, final LiveRoomInfoBaseVO baseInfo) {

        mLogin.login(getContext(), new ILoginSession.LoginCallback() {
            @Override
            public final void loginSucess() {
                LiveRoomDataSource.getInstance(getContext())
                        .fetchToken(String.valueOf(baseInfo.activityId),
                                String.valueOf(mLogin.getUserId()),
                                String.valueOf(baseInfo.showId),
                                type == 4 ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SubscriberUtils.wrap(new Action1<LiveRoomTokenInfoVO>() {
                            @Override
                            public final void call(LiveRoomTokenInfoVO liveRoomTokenInfoVO) {
                                // An empty token from the server counts as refusal, and its
                                // errCode picks the message.
                                if (liveRoomTokenInfoVO.token.length() > 0) {
                                    mAuthToken = liveRoomTokenInfoVO.token;
                                    showLiveAuthAfterPage(type);
                                } else {
                                    showErrorDisplay(liveRoomTokenInfoVO.errCode);
                                }
                            }
                        }));
            }

            @Override
            public final void loginFail() {

            }
        });
    }

    /**
     * Only types 2 and 4 lead anywhere. Any other type does nothing.
     */
    private void showLiveAuthAfterPage(int type) {
        if (type == 2) {
            actionLiving();
        } else if (type == 4) {
            actionPlayback();
        }
    }

    private void showErrorDisplay(int errCode) {
        // This code shows a dialog whose cancel closes the page. Its confirm closes the page and
        // opens buyTicketUrl in an outside view.
        if (errCode == 200806) {

            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(true, getResources().getString(R.string.drarevel_liveroom_auth_no_buy_error_text));
            dialog.show(getChildFragmentManager(), "ConfirmDialogFragment");
            dialog.setCancelAction(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finishPage();
                }
            }).setConfirmAction(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finishPage();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mBean.baseInfoVO.buyTicketUrl));
                    // The intent is started from the clicked view's context, since the activity is
                    // already finishing.
                    ActivityLauncher.startActivitySafely(v.getContext(), intent);
                }
            });

        } else if (errCode == 200807) {

            // This code's dialog offers only a cancel action, which closes the page.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                    false, getResources().getString(R.string.drarevel_liveroom_auth_device_limit_error_text));
            dialog.show(getChildFragmentManager(), "ConfirmDialogFragment");
            dialog.setCancelAction(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finishPage();
                }
            });

        } else {
            // Any other code gives a short snackbar, and the page stays open.
            Snackbar.make(mRootView, "鉴权失败", 1000).show();
        }
    }

    private void finishPage() {
        // The fragment may be detached when a callback or click arrives, so there may be no
        // activity to finish.
        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
    }
}
