/*
 * Shows a waiting screen for a live room, with a cover image, a header bound to the room info, a
 * title, and share and close buttons. A factory packs the room info and an optional message into
 * arguments. onCreate loads the image service and unpacks the arguments, onCreateView inflates the
 * layout and applies the message, and onViewCreated loads a resized cover and binds the header, so
 * these three must run in that order. Each method first runs a PatchProxy guard that can take over
 * the call and skip the body.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.bean.MYHeaderBean;
import com.drarevel.android.presentation.stream.ui.common.MYLiveRoomHeaderView;
import com.drarevel.android.presentation.stream.utils.ShareUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.components.support.RxFragment;

public class MYLivePlayBackWaitFragment extends RxFragment implements View.OnClickListener {
    /**
     * Read by every PatchProxy guard in this class; when PatchProxy.isSupport reports true, the
     * call goes through PatchProxy.accessDispatch and the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MYLiveRoomHeaderView roomHeaderView;
    public ImageLoader imageLoader;

    public LiveRoomInfoBean roomInfo;
    public String message;
    public static final String KEY_ROOM_MESSAGE = "KEY_ROOM_MESSAGE";
    public static final String KEY_ROOM_INFO = "KEY_ROOM_INFO";
    /**
     * The cover image URL, copied from the room info in handleArguments; it stays null when no
     * room info was passed.
     */
    public String img;

    public static MYLivePlayBackWaitFragment getInstance(LiveRoomInfoBean roomInfo) {
        if (PatchProxy.isSupport(new Object[]{roomInfo}, null, changeQuickRedirect, true, "42d818c8cb6d8d0e3c46eb05e3215d59", 4611686018427387904L)) {
            return (MYLivePlayBackWaitFragment) PatchProxy.accessDispatch(new Object[]{roomInfo}, null, changeQuickRedirect, true, "42d818c8cb6d8d0e3c46eb05e3215d59");
        }
        // Passes an empty message, which makes onCreateView keep the title text that is already in
        // the layout.
        return getInstance(roomInfo, "");
    }

    public static MYLivePlayBackWaitFragment getInstance(LiveRoomInfoBean roomInfo, String message) {
        if (PatchProxy.isSupport(new Object[]{roomInfo, message}, null, changeQuickRedirect, true, "ca02ce131ceeae2f62166d092c011d82", 4611686018427387904L)) {
            return (MYLivePlayBackWaitFragment) PatchProxy.accessDispatch(new Object[]{roomInfo, message}, null, changeQuickRedirect, true, "ca02ce131ceeae2f62166d092c011d82");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ROOM_INFO, roomInfo);
        bundle.putString(KEY_ROOM_MESSAGE, message);
        MYLivePlayBackWaitFragment fragment = new MYLivePlayBackWaitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public MYLivePlayBackWaitFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dd6c68924a24db0482f9e0a5b45dc479", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dd6c68924a24db0482f9e0a5b45dc479");
            return;
        }
        super.onCreate(savedInstanceState);
        // Must be set before onViewCreated, which loads the cover through it.
        imageLoader = ServiceLoaderFacade.load(this.getContext(), ImageLoader.class);
        handleArguments(getArguments());
    }

    /**
     * Expects a non-null bundle such as the one the factories create. When roomInfo is present,
     * its baseInfoVO must be non-null as well, since the image URL is read from it.
     */
    public void handleArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "50915420e4de0c08915af7e5ecc1bba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "50915420e4de0c08915af7e5ecc1bba3");
            return;
        }
        roomInfo = (LiveRoomInfoBean) bundle.getSerializable(KEY_ROOM_INFO);
        message = bundle.getString(KEY_ROOM_MESSAGE);
        if (roomInfo != null) {
            img = roomInfo.baseInfoVO.activityImgUrl;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "8d27ff8fbf3138f3c79fda155e53eac1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "8d27ff8fbf3138f3c79fda155e53eac1");
        }
        View view = inflater.inflate(R.layout.drarevel_liveroom_count_down_fragment, container, false);
        view.setBackground(getResources().getDrawable(R.drawable.drarevel_liveroom_back_wait_bg));
        roomHeaderView = view.findViewById(R.id.room_header_view);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView title = view.findViewById(R.id.wait_title);
        // A null or empty message leaves the layout's default title in place.
        if (!TextUtils.isEmpty(message)) {
            title.setText(message);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b80bd1f11779a9145e47ed89ff245027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b80bd1f11779a9145e47ed89ff245027");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The request size keeps a 345:185 aspect ratio with integer division; for a 1080px
        // screen, width is 1050 and height is 1050*185/345 = 563.
        int width = DimensionUtils.getScreenWidth() - 30;
        ImageView imageView = view.findViewById(R.id.count_down_img);
        imageLoader.load(imageView, ImageUrlUtils.getResizedUrl(img, new int[]{width, width * 185 / 345}));
        // Binds the header with the unpacked room info, which may be null if none was passed to
        // the factory.
        roomHeaderView.bind(this, new MYHeaderBean(false, roomInfo));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "27d359090eeab18bdc6ea192d9f3677a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "27d359090eeab18bdc6ea192d9f3677a");
            return;
        }
        // Both buttons share this listener and are told apart by view id. Share hands the activity
        // and room info to ShareUtils, and close finishes the host activity only while the
        // fragment is attached.
        if (v.getId() == R.id.iv_share) {
            ShareUtils.share(getActivity(), roomInfo);
        } else if (v.getId() == R.id.iv_close) {
            if (getActivity() != null) getActivity().finish();
        }
    }
}
