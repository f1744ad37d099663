/*
 * newInstance stores the room id, live type and room info as arguments, and onCreate reads them
 * back. onViewCreated fills in the anchor's name and avatar, gives the shared live room the push
 * token and the live type, starts capture and then creates the room. Every way out goes through
 * confirmExit, which shows a dialog unless it is told to finish directly or the fragment is
 * detached, and then through exit, which stops capture, leaves the room and finishes the activity.
 * The mExiting flag makes exit run only once, and it tells onDestroy whether capture and the room
 * still have to be stopped there.
 */
package com.drarevel.android.presentation.stream.ui.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.presentation.liveroom.IMLVBLiveRoomListener;
import com.drarevel.android.presentation.liveroom.MLVBLiveRoom;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.utils.ToastUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The anchor's live screen, opened by MYLiveAnchorDispatchFragment once the anchor has chosen video
 * live (type 0: camera preview) or game live (type 2: screen capture). It creates the room with the
 * room's push token and leaves it when the anchor confirms the exit.
 */
public class MYLiveAnchorFragment extends Fragment implements ExitAwareFragment {
    public static final String KEY_ROOM_ID = "key_live_room_id";
    public static final String KEY_LIVE_TYPE = "key_live_type";
    public static final String KEY_ROOM_INFO = "key_live_room_info";

    public String mRoomId;
    public int mLiveType;
    public LiveRoomInfoBean mBean;
    public MLVBLiveRoom mLiveRoom;
    public TXCloudVideoView videoView;
    /**
     * Set as soon as exit starts, so a second exit request does nothing; onDestroy reads it to
     * skip a second teardown.
     */
    public boolean mExiting;

    public static MYLiveAnchorFragment newInstance(String roomId, int liveType, LiveRoomInfoBean bean) {
        MYLiveAnchorFragment fragment = new MYLiveAnchorFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, roomId);
        args.putInt(KEY_LIVE_TYPE, liveType);
        args.putSerializable(KEY_ROOM_INFO, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getString(KEY_ROOM_ID);
            // A missing type falls back to 0, which takes the camera preview branch.
            mLiveType = getArguments().getInt(KEY_LIVE_TYPE, 0);
            mBean = (LiveRoomInfoBean) getArguments().getSerializable(KEY_ROOM_INFO);
        }
        // Every later call in this fragment goes to this one shared room object.
        mLiveRoom = MLVBLiveRoom.sharedInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drarevel_liveroom_anchor_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.anchor_video_view);
        TextView tvAnchorName = view.findViewById(R.id.tv_anchor_name);
        AvatarView ivAnchorIcon = view.findViewById(R.id.iv_anchor_icon);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit("当前正在直播，是否退出直播？", false);
            }
        });
        // Stays empty when the room info or its base info is missing; in that case createRoom gets
        // an empty name and no token is set.
        String userName = "";
        if (mBean != null && mBean.baseInfoVO != null) {
            userName = mBean.baseInfoVO.userName;
            tvAnchorName.setText(userName);
            ivAnchorIcon.setAvatarUrl(mBean.baseInfoVO.userImgUrl);
            if (mBean.baseInfoVO.tokenInfo != null) {
                // The token has to be in place before createRoom further down in this method.
                mLiveRoom.setAuthTokenParam(mBean.baseInfoVO.tokenInfo.token);
            }
        }
        mLiveRoom.setLiveType(mLiveType);
        // stopCapture makes the same type 2 check on mLiveType, so whatever is started here is the
        // thing that gets stopped.
        if (mLiveType == 2) {
            mLiveRoom.startScreenCapture();
        } else {
            mLiveRoom.startLocalPreview(true, videoView);
        }
        mLiveRoom.createRoom(mRoomId, userName, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (getContext() != null) {
                    ToastUtils.show(getContext(), "开播失败：" + errCode);
                }
                // A failed create shows a toast with the code, but only while the fragment is
                // attached, and then tears down and closes the activity through exit.
                exit();
            }

            @Override
            public void onSuccess(String roomId) {
                // The id the room service returns replaces the one taken from the arguments.
                mRoomId = roomId;
            }
        });
    }

    @Override
    public void confirmExit(String message, boolean finishDirectly) {
        // With no context, no dialog can be built, so a detached fragment exits at once.
        if (finishDirectly || getContext() == null) {
            exit();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> exit())
                .show();
    }

    /**
     * The anchor screen has no gestures of its own.
     */
    @Override
    public void forwardTouchEvent(MotionEvent event) {
    }

    private void exit() {
        if (mExiting) {
            return;
        }
        mExiting = true;
        stopCapture();
        // Both outcomes finish the activity, so leaving the room never holds the anchor on this
        // screen.
        mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }

    private void stopCapture() {
        if (mLiveType == 2) {
            mLiveRoom.stopScreenCapture();
        } else {
            mLiveRoom.stopLocalPreview();
        }
    }

    private void finish() {
        // The exit callback may arrive after the fragment has been detached, and then there is no
        // activity to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers destruction without going through exit. The null callback means this teardown
        // does not try to finish the activity again.
        if (!mExiting) {
            stopCapture();
            mLiveRoom.exitRoom(null);
        }
    }
}
