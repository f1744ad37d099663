/*
 * Shows the anchor's name, avatar and background for one live room, then lets the anchor pick a
 * live type and swaps itself out for the next screen. The room id arrives in the arguments bundle
 * and is read in onCreate. In onViewCreated it is wrapped by initParams and handed to the view
 * model's load; results come back through observeData, and each bean with a baseInfoVO fills the
 * views and is kept in mBean. A tap on the video or game row sets mLiveType and replaces the
 * content of live_container with MYLiveAnchorFragment, built from mRoomId, mLiveType and mBean.
 * Each method first asks PatchProxy.isSupport whether a redirect is present; if so, it hands the
 * call to accessDispatch and skips its own body.
 */
package com.drarevel.android.presentation.stream.ui.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.detail.LiveRoomInfoViewModel;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Typed with String request data and LiveRoomInfoBean results, and acts as the click listener for
 * both type rows.
 */
public class MYLiveAnchorDispatchFragment extends QuickFragment<String, LiveRoomInfoBean> implements View.OnClickListener {

    /**
     * Static redirect handle passed to every PatchProxy check in this class; each anonymous class
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty string, but onCreate overwrites it with whatever the arguments hold, so
     * it becomes null if the key is absent.
     */
    public String mRoomId;
    /**
     * Set only by the data subscriber, so it stays null until a bean with baseInfoVO arrives;
     * switchAnchorLive passes it on as it is.
     */
    public LiveRoomInfoBean mBean;
    // 0 for video live, 2 for game live
    public int mLiveType;

    /**
     * These views stay null until init runs at the end of onViewCreated.
     */
    public TextView tvAnchorName;
    public AvatarView ivAnchorIcon;
    public LinearLayout llVideoType;
    public LinearLayout llGameType;
    public ImageView rootLayer;

    /**
     * When a redirect is taken, the defaults below are never assigned, which leaves mRoomId null.
     */
    public MYLiveAnchorDispatchFragment() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "0b701e6192a17b625471a2b2cfa1f96e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "0b701e6192a17b625471a2b2cfa1f96e");
            return;
        }
        mRoomId = "";
        mLiveType = 0;
    }

    /**
     * Stores the id under key_live_room_id, the same key onCreate reads back; a null id is stored
     * as null.
     */
    public static MYLiveAnchorDispatchFragment newInstance(String roomId) {
        if (PatchProxy.isSupport(new Object[] {roomId}, null, changeQuickRedirect, true, "d2336abff63c00f2d418f7a0c4264790", 4611686018427387904L)) {
            return (MYLiveAnchorDispatchFragment) PatchProxy.accessDispatch(new Object[] {roomId}, null, changeQuickRedirect, true, "d2336abff63c00f2d418f7a0c4264790");
        }
        MYLiveAnchorDispatchFragment fragment = new MYLiveAnchorDispatchFragment();
        Bundle args = new Bundle();
        args.putString("key_live_room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, "eaba352b5264f8df66b6b3fbc8c2d3fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, "eaba352b5264f8df66b6b3fbc8c2d3fb");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, mRoomId keeps the empty default from the constructor.
        if (getArguments() != null) {
            mRoomId = getArguments().getString("key_live_room_id");
        }
    }

    @Override
    public boolean autoLoad() {
        // This fragment starts its single load itself in onViewCreated.
        return false;
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "3c8de3c92f1f2335e295f3e6aa39116f", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "3c8de3c92f1f2335e295f3e6aa39116f");
        }
        return new ViewFactory() {

            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public final View createView(LayoutInflater inflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[] {inflater, container}, this, changeQuickRedirect, false, "64312accf503bcd62a9bf1b89c326ddd", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[] {inflater, container}, this, changeQuickRedirect, false, "64312accf503bcd62a9bf1b89c326ddd");
                }
                // Inflates with attachToRoot set to false, so the returned view is not yet added
                // to container.
                return inflater.inflate(R.layout.drarevel_liveroom_anchor_dispatch_fragment, container, false);
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "7b3e9caf4a89268ad98d9d209de18e32", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "7b3e9caf4a89268ad98d9d209de18e32");
        }
        // Supplies both observeData and load, which onViewCreated uses.
        return new LiveRoomInfoViewModel(getContext());
    }


    @Override
    public PageRequest<String> initParams() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "c9ac6bfe5becf350b6f675e808e84324", 4611686018427387904L)) {
            return (PageRequest<String>) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "c9ac6bfe5becf350b6f675e808e84324");
        }
        // onViewCreated unwraps this again through .data, so the id that gets loaded is whatever
        // onCreate left in mRoomId.
        return new PageRequest<>(mRoomId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] {view, savedInstanceState}, this, changeQuickRedirect, false, "41f99f01f89c05bda701e02f0a44d660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {view, savedInstanceState}, this, changeQuickRedirect, false, "41f99f01f89c05bda701e02f0a44d660");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The subscription is made before the load so the result is not emitted before anyone
        // listens. The callback uses views assigned by init(view) further down, so it relies on
        // results reaching the main thread only after this method returns.
        mBaseViewModel.observeData().filter(new Func1<LiveRoomInfoBean, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(LiveRoomInfoBean data) {
                if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, false, "0d936f72e0140904ba8eb3b2ace3fe2e", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[] {data}, this, changeQuickRedirect, false, "0d936f72e0140904ba8eb3b2ace3fe2e");
                }
                // Drops null beans and beans without baseInfoVO, which lets the subscriber below
                // dereference baseInfoVO without checks.
                return data != null && data.baseInfoVO != null;
            }
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<LiveRoomInfoBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs on the main thread because of observeOn(AndroidSchedulers.mainThread()), which
            // Android view updates require.
            @Override
            public final void call(LiveRoomInfoBean data) {
                if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, false, "3cbdc5c32981929289e448c2306f343c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {data}, this, changeQuickRedirect, false, "3cbdc5c32981929289e448c2306f343c");
                    return;
                }
                // Keeping the bean lets a later tap forward it to MYLiveAnchorFragment.
                mBean = data;
                tvAnchorName.setText(mBean.baseInfoVO.userName);
                ivAnchorIcon.setAvatarUrl(mBean.baseInfoVO.userImgUrl);
                // The background image is loaded into rootLayer by the ImageLoader service, which
                // is looked up through ServiceLoaderFacade on every emission.
                ServiceLoaderFacade.load(getContext(), ImageLoader.class).load(rootLayer, mBean.baseInfoVO.bgImgUrl);
            }
        }));

        // initParams builds a PageRequest from mRoomId, and its data is rewrapped as PageParams
        // for the load.
        mBaseViewModel.load(new PageParams<>(initParams().data));

        // Click listeners are attached here, so the type rows do nothing until this line runs.
        init(view);
    }

    /**
     * The casts are inferred from the field types, so a layout whose ids point at other widget
     * types fails here with ClassCastException.
     */
    private void init(View view) {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "d2cfb3489dbef64af73cfaa456bd8eda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "d2cfb3489dbef64af73cfaa456bd8eda");
            return;
        }
        tvAnchorName = view.findViewById(R.id.tv_anchor_name);
        ivAnchorIcon = view.findViewById(R.id.iv_anchor_icon);
        rootLayer = view.findViewById(R.id.root_anchor_dispatch_layer);
        llVideoType = view.findViewById(R.id.ll_video_type);
        llGameType = view.findViewById(R.id.ll_game_type);

        // Both rows share this fragment as their listener, and onClick tells them apart by id.
        llVideoType.setOnClickListener(this);
        llGameType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, "485b4d6712c485344433f9c1a9d164d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, "485b4d6712c485344433f9c1a9d164d5");
            return;
        }
        // For example, tapping ll_game_type runs startGameLive, which sets mLiveType to 2 and
        // builds MYLiveAnchorFragment.newInstance(mRoomId, 2, mBean). Ids other than the two rows
        // fall through and do nothing.
        if (v.getId() == R.id.ll_video_type) {
            startVideoLive();
        } else if (v.getId() == R.id.ll_game_type) {
            startGameLive();
        }
    }

    private void startVideoLive() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "8cfc1c75d3ffdd727796f0f886d2a614", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "8cfc1c75d3ffdd727796f0f886d2a614");
            return;
        }
        // Assigned before switchAnchorLive reads it, so the new fragment receives this type.
        mLiveType = 0;
        switchAnchorLive();
    }

    private void startGameLive() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "4dc939c570dd41ab6c30d807caff487f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "4dc939c570dd41ab6c30d807caff487f");
            return;
        }
        mLiveType = 2;
        switchAnchorLive();
    }

    /**
     * Replaces whatever sits in live_container of the host activity, which must be attached
     * because getActivity() is dereferenced. commit() schedules the transaction rather than
     * running it at once, and it throws IllegalStateException once the host's state has been
     * saved.
     */
    private void switchAnchorLive() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "8edfee4457cb52cfcafd55d2ce6d8196", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "8edfee4457cb52cfcafd55d2ce6d8196");
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.live_container, MYLiveAnchorFragment.newInstance(mRoomId, mLiveType, mBean)).commit();
    }
}
