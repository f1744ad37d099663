/*
 * Shows a bottom-sheet list of live activity items to an audience member. The static show() logs a
 * click event, packs the item list and two ids into arguments, and shows the fragment, replacing
 * any earlier instance with the same tag. onCreate reads those arguments and logs a view event,
 * onCreateView wraps the inflated layout in a StateLayout, and onViewCreated fills the adapter or
 * switches to the empty state. onCreateDialog and onActivityCreated shape the sheet: half the
 * screen height, side margins, no collapsed state, and a cancel that slides the sheet to hidden,
 * after which a state callback dismisses the fragment. Each method first runs a PatchProxy guard
 * that can take over the call and skip the body.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.ui.common.MYCommodityListAdapter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

public class MYCommodityListBottomDialog extends BottomSheetDialogFragment {
    /**
     * Read by every PatchProxy guard in this class; when PatchProxy.isSupport reports true, the
     * call goes through PatchProxy.accessDispatch and the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bundle keys shared by show() and onCreate; the string values, not the constant names, are
     * what get stored, so the three values must stay distinct.
     */
    public static final String KEY_CARD_BEAN_LIST = "key_card_bean_list";
    public static final String KEY_LIVE_USER_ID = "key_room_id";
    public static final String KEY_ROOM_ID = "key_activity_id";

    /**
     * Event ids passed to the analytics client: the first when the list is opened through show(),
     * the second as the page id of the view event in onCreate.
     */
    public static final String BID_MOVIE_CARD_BTN_CLICK = "b_movie_qjoxuen2_mc";
    public static final String BID_MOVIE_CARD_LIST_VIEW = "b_movie_gi7qv6eb_mv";

    /**
     * Created in onViewCreated, so it stays null until the view exists; updateData relies on that
     * null check.
     */
    public MYCommodityListAdapter adapter;
    public ArrayList<LiveRoomInfoBean.LiveActivityItemBean> cardBean;
    /**
     * Assigned only in onActivityCreated; the dialog's overridden cancel() dereferences it, so a
     * cancel must not come before that callback has run.
     */
    public BottomSheetBehavior mBehavior;
    public StateLayout stateView;
    public String liveUserId;
    public String roomId;

    /**
     * Logs the click event, then creates the fragment with its arguments and shows it under the
     * class name as tag. The overridden show() first removes any fragment already under that tag.
     * In the analytics map, the "roomId" key carries lifeUserId and "activityId" carries roomId,
     * the same mapping that onCreate uses.
     */
    public static MYCommodityListBottomDialog show(Context context, FragmentManager manager,
            String lifeUserId, String roomId, ArrayList<LiveRoomInfoBean.LiveActivityItemBean> cardBean) {

        if (PatchProxy.isSupport(new Object[]{context, manager, lifeUserId, roomId, cardBean}, null, changeQuickRedirect, true, "68946ee62b5cdd9878ad1a98b71c1a6e", 4611686018427387904L)) {
            return (MYCommodityListBottomDialog) PatchProxy.accessDispatch(new Object[]{context, manager, lifeUserId, roomId, cardBean}, null, changeQuickRedirect, true, "68946ee62b5cdd9878ad1a98b71c1a6e");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", lifeUserId);
        params.put("activityId", roomId);
        ServiceLoaderFacade.load(context, IAnalyseClient.class).logMge(BID_MOVIE_CARD_BTN_CLICK, params);

        MYCommodityListBottomDialog fragment = new MYCommodityListBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CARD_BEAN_LIST, cardBean);
        bundle.putString(KEY_LIVE_USER_ID, lifeUserId);
        bundle.putString(KEY_ROOM_ID, roomId);
        fragment.setArguments(bundle);
        fragment.show(manager, MYCommodityListBottomDialog.class.getName());
        return fragment;
    }

    public MYCommodityListBottomDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "92fc8a6f80f70f1e03a7c2ca01b4dcb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "92fc8a6f80f70f1e03a7c2ca01b4dcb2");
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DrarevelLiveroomTransBottomSheetDialogStyle);
        // getArguments() is only filled by the static show(); an instance created any other way
        // has no bundle here. liveUserId falls back to an empty string when missing, while roomId
        // may stay null.
        cardBean = (ArrayList) getArguments().getSerializable(KEY_CARD_BEAN_LIST);
        liveUserId = getArguments().getString(KEY_LIVE_USER_ID, "");
        roomId = getArguments().getString(KEY_ROOM_ID);

        // The double-brace map reads liveUserId and roomId when the event is built, so the
        // argument reads above must come first or null values would be logged.
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
                .advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName("c_movie_euw33dkw")
                        .setPageId(BID_MOVIE_CARD_LIST_VIEW)
                        .setEventName("view")
                        .setParams(new HashMap<String, Object>() {{
                            put("roomId", liveUserId);
                            put("activityId", roomId);
                        }}).build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "4835ec0ad6e9699863b91a7337c3a12d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "4835ec0ad6e9699863b91a7337c3a12d");
        }
        // The ViewFactory inflates the dialog layout, and StateLayout builds around it, which lets
        // onViewCreated switch between the normal and empty states.
        stateView = StateLayout.StateLayoutBuilder.withDefaults(new ViewFactory() {
            @Override
            public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "d4967fe2d3e5ecfd94e4471f8d2e8cfb", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "d4967fe2d3e5ecfd94e4471f8d2e8cfb");
                }
                return layoutInflater.inflate(R.layout.drarevel_liveroom_commodity_dialog, viewGroup, false);
            }
        }).build();
        // A new FrameLayout serves only as the parent passed to createView; the returned view
        // becomes the fragment's root.
        return stateView.createView(new FrameLayout(getContext()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "304727ea7dcac8a565db65cbf0b41bab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "304727ea7dcac8a565db65cbf0b41bab");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview listView = view.findViewById(R.id.recyclerview);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets both ids, so rows can use the same live user and room values that were
        // logged in onCreate.
        adapter = new MYCommodityListAdapter(getContext(), liveUserId, roomId);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            // 关闭弹层
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0567bd2c3dccb8eea188c0989c91fd30", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0567bd2c3dccb8eea188c0989c91fd30");
                    return;
                }
                // The dialog's cancel() is overridden in onCreateDialog, so this slides the sheet
                // to STATE_HIDDEN instead of cancelling at once; the hidden-state callback then
                // dismisses the fragment.
                getDialog().cancel();
            }
        });
        listView.setAdapter(adapter);

        // A null or empty list shows the EMPTY state and leaves the adapter without data;
        // otherwise every item is appended in one call.
        if (cardBean == null || cardBean.size() == 0) {
            stateView.setState(LoadState.EMPTY);
        } else {
            stateView.setState(LoadState.NORMAL);
            adapter.appendData(cardBean);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "72774b39f5ad5b0f2a119ca8a5f12e3d", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "72774b39f5ad5b0f2a119ca8a5f12e3d");
        }
        // The anonymous BottomSheetDialog makes hide() do nothing and turns cancel() into a hide
        // animation, so back presses and outside taps go through the same hidden-state dismissal
        // path as the close button.
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme()) {
            @Override
            public void hide() {

            }

            @Override
            public void cancel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ab298d13f0be7a782d86b6f366254e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ab298d13f0be7a782d86b6f366254e3");
                    return;
                }
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        };
        Window window = dialog.getWindow();
        if (null != window) {
            window.setAttributes(window.getAttributes());
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ad425e2a6f7dcdb95f861b43d7f8bc4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ad425e2a6f7dcdb95f861b43d7f8bc4f");
            return;
        }
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (null == view) return;

        // The parent is the sheet container that BottomSheetDialog wraps around the fragment view;
        // making it transparent lets the content's own background drawable and side margins show.
        View parent = ((View) view.getParent());
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        view.setBackgroundResource(R.drawable.drarevel_liveroom_commodity_list_bg);
        // The cast requires the parent to supply margin layout params. With 10dp margins on each
        // side and a height of half the screen, a 2000px-tall display gives a 1000px sheet.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = params.rightMargin = DimensionUtils.dpToPx(10f);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5f);
        view.setLayoutParams(params);

        mBehavior = BottomSheetBehavior.from(parent);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (PatchProxy.isSupport(new Object[]{bottomSheet, newState}, this, changeQuickRedirect, false, "53e2f8b07fbd93cea52d87e42dc674a6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bottomSheet, newState}, this, changeQuickRedirect, false, "53e2f8b07fbd93cea52d87e42dc674a6");
                    return;
                }
                // Dismissal happens only on reaching STATE_HIDDEN, whether from a drag or from the
                // overridden cancel(). The AllowingStateLoss variant still dismisses when the
                // host's state has already been saved.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Peek height equals the full sheet height and collapsing is skipped, so the sheet is
        // either fully shown or hidden, and a drag down goes straight to hidden.
        mBehavior.setPeekHeight(params.height);
        mBehavior.setSkipCollapsed(true);
    }

    /**
     * Only redraws rows from the data the adapter already holds; it adds no new items, and it does
     * nothing before onViewCreated has created the adapter.
     */
    public void updateData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e80e64f6608e37e51268f4b79620658", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e80e64f6608e37e51268f4b79620658");
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "c517c07bc2b583097b08eb7c6ec60bca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "c517c07bc2b583097b08eb7c6ec60bca");
            return;
        }
        // Removes a fragment already shown under this tag, so that calling show again replaces it
        // instead of stacking a second sheet. Any exception from the lookup or removal is printed
        // and ignored, and the show still goes ahead.
        try {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                // commit() is asynchronous, so this removal is queued before the transaction that
                // super.show commits, and the two run in that order.
                transaction.remove(fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show(manager, tag);
    }
}
