/*
 * Dialog listing the open groups of one movie, each as an untimed OpenGroupItemView row.
 * newInstance stores the GroupBottonModel and movie id in the arguments, and onCreate reads them
 * back. onCreateView and onResume make the dialog an untitled, transparent, full-screen window,
 * and onViewCreated finds the container views. onActivityCreated then uses both the arguments and
 * the views to build one row per group. The close icon, or a row's jump after a logged-in click,
 * dismisses the dialog, and an optional ItemViewListener gets each row's remaining-time TextView
 * as the row is built.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.onlinemovie.model.GroupBottonModel;
import com.drarevel.android.domain.repository.onlinemovie.model.OpenGroupItem;
import com.drarevel.android.presentation.onlinemovie.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class OpenGroupListFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Read from the arguments in onCreate; onActivityCreated takes the row list and total count
    // from it.
    public GroupBottonModel groupButtonModel;
    public LinearLayout listContainer;
    public ImageView closeView;
    public TextView countView;
    public long movieId;
    // Must be set before onActivityCreated runs, because rows are reported only while they are
    // being built.
    public ItemViewListener itemViewListener;

    // Arguments hold the model under "group_button_model" and the id under "movieId"; onCreate
    // reads them with the same keys.
    public static OpenGroupListFragment newInstance(final GroupBottonModel groupButtonModel, final long movieId) {
        if (PatchProxy.isSupport(new Object[]{groupButtonModel, new Long(movieId)}, null, changeQuickRedirect, true, "eef72d9fb0e833365aa04dd918544d13", 4611686018427387904L)) {
            return (OpenGroupListFragment) PatchProxy.accessDispatch(new Object[]{groupButtonModel, new Long(movieId)}, null, changeQuickRedirect, true, "eef72d9fb0e833365aa04dd918544d13");
        }
        final OpenGroupListFragment fragment = new OpenGroupListFragment();
        final Bundle args = new Bundle();
        args.putSerializable("group_button_model", groupButtonModel);
        args.putLong("movieId", movieId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7018383c169165523360c7e7a345b3a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7018383c169165523360c7e7a345b3a4");
            return;
        }
        super.onCreate(savedInstanceState);
        final Bundle data = this.getArguments();
        if (data == null) {
            return;
        }
        groupButtonModel = (GroupBottonModel) data.getSerializable("group_button_model");
        // Defaults to -1 when the argument is missing.
        movieId = data.getLong("movieId", -1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "7ce0641b3049cb05bbf3c76a9fa878af", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "7ce0641b3049cb05bbf3c76a9fa878af");
        }
        // The dialog has no title, closes on an outside tap and has a transparent window
        // background, so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.drarevel_online_opengroup_list, container, false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "986b0881c0e2ae16e727270ebc7a26c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "986b0881c0e2ae16e727270ebc7a26c7");
            SensorsDataAutoTrackHelper.trackFragmentResume(this);
            return;
        }
        // Window size is set here, after the dialog window exists, to fill the screen both ways;
        // the attributes are set back so the change takes effect.
        final ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "d1713b2964287c86b67f0ed089733c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "d1713b2964287c86b67f0ed089733c04");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        listContainer = (LinearLayout) view.findViewById(R.id.open_group_list);
        countView = (TextView) view.findViewById(R.id.tv_open_count);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void setItemViewListener(final ItemViewListener listener) {
        itemViewListener = listener;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "16fa030022b1bfd2c653b24a9074eaf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "16fa030022b1bfd2c653b24a9074eaf4");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Rows follow the model's order, and each row's position is its index in group_list.
        List<OpenGroupItem> list = groupButtonModel.group_list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OpenGroupItemView item = new OpenGroupItemView(getContext());
            // Rows are bound without timing, so they start no timer of their own. A label handed
            // to the listener can be given to another row's setReminderTarget so that row's timer
            // copies its text into it.
            item.bindItem(list.get(i), movieId, false, i);
            item.setDivider(View.VISIBLE);
            item.setJumpCallback(new OpenGroupItemView.JumpCallback() {
                @Override
                public void onJump() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "545f2f8efbccd4e172f5f2ed98f7ea96", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "545f2f8efbccd4e172f5f2ed98f7ea96");
                        return;
                    }
                    // The jump can come after the fragment has been detached, so dismissing is
                    // skipped when there is no activity or the fragment is not added.
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    // Allows state loss because the jump has just started another activity, and
                    // the host's state may already be saved.
                    dismissAllowingStateLoss();
                }
            });
            if (itemViewListener != null) {
                // The listener is called before the row is added to the container.
                itemViewListener.onItemBound(i, item.getTextView());
            }
            listContainer.addView(item);
        }

        // Above five groups it shows "only showing the 5 users currently grouping". A count of
        // exactly 5 or fewer clears the text.
        if (groupButtonModel.group_count > 5) {
            countView.setText("仅显示正在拼团的5位用户");
        } else {
            countView.setText("");
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b6ece07e733016d7cf80ded8a29edf1e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b6ece07e733016d7cf80ded8a29edf1e");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Only forwards the hidden state to analytics tracking after the normal handling.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    // Receives each row's position and its remaining-time label, in row order.
    public interface ItemViewListener {
        void onItemBound(int position, TextView textView);
    }


}
