/*
 * Shows a bottom-sheet dialog that lists cast devices reported by the CastManager singleton and
 * lets the user pick one to connect to. Once its view exists, it registers itself as both search
 * and control listener and starts a device search; onDestroyView stops the search and unregisters
 * both listeners, so callbacks are tied to the view's lifetime. Search results arrive in
 * onDeviceChanged, which rebuilds the rows of a plain LinearLayout by calling the adapter's holder
 * creation and binding directly rather than through a RecyclerView. A row tap maps its child index
 * back into the adapter's data list and asks CastManager to connect; onConnect shows a child
 * progress fragment, onError dismisses it, and a play state of 2 closes the whole sheet. Most
 * methods first ask PatchProxy.isSupport and, when it reports support, hand the call to
 * accessDispatch and skip their own body.
 */
package com.drarevel.android.presentation.liveroom.cast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarevel.android.cast.CastManager;
import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.cast.DeviceInfo;
import com.drarevel.android.cast.SearchListener;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CastDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, SearchListener, ControlListener {
    /**
     * Redirect handle passed to every PatchProxy call in this class; each nested class declares
     * its own separate handle.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "cast_browser";
    public LayoutInflater mLayoutInflate;
    /**
     * Behavior of the enclosing bottom sheet, looked up once in onStart and reused on every later
     * start.
     */
    public BottomSheetBehavior mBehavior;

    /**
     * Set by showConnectDialog after onConnect and kept so that onError can dismiss the progress
     * fragment, but only while it is still added.
     */
    public CastProgressFragment connectDialogFragment;
    public View progress;
    public View empty;
    public View netTip;
    public View search;
    /**
     * One child per device row, each tagged with its ItemHolder; child index i always shows
     * mAdapter.data.get(i), which row clicks depend on.
     */
    public LinearLayout devicesLayout;
    /**
     * Used here only for holder creation, binding and the item count, and not attached to any
     * RecyclerView; its data is replaced on each device update.
     */
    public ServiceInfoAdapter mAdapter;
    /**
     * True between onViewCreated and onDestroyView, matching the span in which the CastManager
     * listeners are registered.
     */
    public boolean isViewCreated;

    public CastDialogFragment() {
        Object[] objArr = new Object[0];
        // When PatchProxy takes over the constructor, the field setup below is skipped; otherwise
        // the adapter stays null until onCreateView builds it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4891a92bb6eac1e483ad6238c35416f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4891a92bb6eac1e483ad6238c35416f");
            return;
        }
        this.mAdapter = null;
    }

    /**
     * Static entry point with no arguments; it hands the manager and this class to
     * FragmentUtils.findOrAddFragment and returns that result.
     */
    public static CastDialogFragment show(FragmentManager fragmentManager) {
        Object[] objArr = {fragmentManager};
        return (CastDialogFragment) (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5cc16764df0818ed09b8e3d8a9122337", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5cc16764df0818ed09b8e3d8a9122337") : FragmentUtils.findOrAddFragment(fragmentManager, CastDialogFragment.class, null));
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c975d94f0a88f15e629d05557941b89d", 4611686018427387904L)) {
            super.onCreate(bundle);
            // setStyle must run here, before the dialog is created, or the theme and no-title
            // style have no effect.
            setStyle(STYLE_NO_TITLE, R.style.drarevel_liveroom_cast_browser_theme);
            // Inflater kept for the adapter, which inflates each device row with it.
            this.mLayoutInflate = LayoutInflater.from(getContext());
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c975d94f0a88f15e629d05557941b89d");
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6aef4374372ac384b5b44421655df52b", 4611686018427387904L)) {
            super.onStart();
            // The lookup runs only while no behavior is cached, so the view-tree walk happens at
            // most once per successful lookup.
            if (this.mBehavior == null) {
                // Walk up to the view whose parent is the CoordinatorLayout, i.e. the bottom sheet
                View view = getView();
                // The walk ends either at the child of the CoordinatorLayout or at null when there
                // is no such ancestor; in the null case mBehavior stays unset and no state is
                // applied.
                while (view != null && !(view.getParent() instanceof CoordinatorLayout)) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    this.mBehavior = BottomSheetBehavior.from(view);
                }
            }
            if (this.mBehavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully on every start
                // instead of resting at its peek height.
                this.mBehavior.setState(3);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6aef4374372ac384b5b44421655df52b");
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb96ebe23984a1c2cc11a9ad79a69ecb", 4611686018427387904L)) {
            super.onDestroy();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb96ebe23984a1c2cc11a9ad79a69ecb");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80b9912eb00e66e70c3e8250814add0c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80b9912eb00e66e70c3e8250814add0c");
        }
        // Inflated without attaching, so the parent is only used to resolve layout params.
        View inflate = layoutInflater.inflate(R.layout.drarevel_liveroom_cast_browser_fragment, viewGroup, false);
        // Without a parent the inflated root has no params, so it gets explicit ones: full width,
        // half the screen height, and 10dp margins on the left and right.
        if (viewGroup == null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.getScreenHeight() / 2);
            marginLayoutParams.leftMargin = DimensionUtils.dpToPx(10.0f);
            marginLayoutParams.rightMargin = DimensionUtils.dpToPx(10.0f);
            inflate.setLayoutParams(marginLayoutParams);
        }
        // The close button and the refresh button both route to onClick, which tells them apart.
        inflate.findViewById(R.id.cast_browser_close).setOnClickListener(this);
        this.netTip = inflate.findViewById(R.id.cast_browser_net_tip);
        this.search = inflate.findViewById(R.id.cast_browser_refresh);
        this.search.setOnClickListener(this);
        this.empty = inflate.findViewById(R.id.cast_browser_empty);
        this.progress = inflate.findViewById(R.id.cast_browser_progress);
        this.devicesLayout = (LinearLayout) inflate.findViewById(R.id.cast_browser_rc);
        // The adapter is built here because it needs the inflater from onCreate and must exist
        // before device callbacks start in onViewCreated.
        this.mAdapter = new ServiceInfoAdapter(this.mLayoutInflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65f1d715a068ebc05e9ffca03d688f18", 4611686018427387904L)) {
            super.onViewCreated(view, bundle);
            // Both listeners are registered before the search starts, so callbacks raised by the
            // search can already reach this fragment.
            CastManager.getInstance().registerControlListener((ControlListener) this);
            CastManager.getInstance().registerDeviceListener((SearchListener) this);
            CastManager.getInstance().startSearchDevices();
            this.isViewCreated = true;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65f1d715a068ebc05e9ffca03d688f18");
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71c3ab3bdcd43523aed25a85addbe8f1", 4611686018427387904L)) {
            // Teardown mirrors onViewCreated and runs before super.onDestroyView, so the search is
            // stopped and the listeners are removed before the views held in this fragment's
            // fields are released.
            this.isViewCreated = false;
            CastManager.getInstance().stopSearchDevices();
            CastManager.getInstance().unRegisterControlListener((ControlListener) this);
            CastManager.getInstance().unRegisterDeviceListener((SearchListener) this);
            super.onDestroyView();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71c3ab3bdcd43523aed25a85addbe8f1");
    }

    @Override
    public void onConnect() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c606c7b3f289e7290e153fbdcc0d1bc", 4611686018427387904L)) {
            // A successful connect only opens the progress child fragment; the sheet stays open
            // until a play state change or an explicit close.
            showConnectDialog();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c606c7b3f289e7290e153fbdcc0d1bc");
        }
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onPlayStateChanged(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "420810e36c9077d233008999a3aa3ec7", 4611686018427387904L)) {
            // Only play state 2 closes the sheet. dismissAllowingStateLoss avoids the exception a
            // plain dismiss throws after the host state has been saved.
            if (i == 2) {
                dismissAllowingStateLoss();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "420810e36c9077d233008999a3aa3ec7");
        }
    }

    @Override
    public void onError(int i, Bundle bundle) {
        Object[] objArr = {Integer.valueOf(i), bundle};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58bc8265e5cd9e722d1ecbc274984f1e", 4611686018427387904L)) {
            // The null and isAdded checks cover errors that arrive before any connect or after the
            // progress fragment is already gone.
            if (this.connectDialogFragment != null && this.connectDialogFragment.isAdded()) {
                this.connectDialogFragment.dismissAllowingStateLoss();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58bc8265e5cd9e722d1ecbc274984f1e");
        }
    }

    @Override
    public void onProgressUpdate(int i, int i2) {
    }

    public void showConnectDialog() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe3f4d91e062923b8fe495f34f9b7eb6", 4611686018427387904L)) {
            // The child fragment manager makes the progress fragment belong to this dialog rather
            // than to the host activity.
            this.connectDialogFragment = FragmentUtils.findOrAddFragment(getChildFragmentManager(), CastProgressFragment.class, null);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe3f4d91e062923b8fe495f34f9b7eb6");
        }
    }

    @Override
    public void onDeviceChanged(List<DeviceInfo> list, int i, int i2) {
        Object[] objArr = {list, Integer.valueOf(i), Integer.valueOf(i2)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a29b68d031163ee13e3495553f522bda", 4611686018427387904L)) {
            // The rows are rebuilt first, then visibility follows the list: a non-empty list shows
            // the rows and hides netTip, and an empty one does the reverse. The two int arguments
            // are not used.
            updateDevices(list);
            this.devicesLayout.setVisibility(CollectionUtils2.isEmpty(list) ? View.GONE : View.VISIBLE);
            this.netTip.setVisibility(CollectionUtils2.isEmpty(list) ? View.VISIBLE : View.GONE);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a29b68d031163ee13e3495553f522bda");
    }

    private void updateDevices(List<DeviceInfo> list) {
        Object[] objArr = {list};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c46d73748b771a89ab3196cbab63d048", 4611686018427387904L)) {
            // Data is swapped before any binding, because onBindViewHolder reads mAdapter.data by
            // position.
            this.mAdapter.data = list;
            int childCount = this.devicesLayout.getChildCount();
            int size = list.size();
            // Existing children are rebound and missing ones are created. For example, with 3
            // children and 5 devices, rows 0 to 2 are rebound and rows 3 and 4 are created and
            // appended.
            for (int i = 0; i < size; i++) {
                if (i < childCount) {
                    Object tag = this.devicesLayout.getChildAt(i).getTag();
                    // A child without an ItemHolder tag is left showing its old text.
                    if (tag instanceof ItemHolder) {
                        this.mAdapter.onBindViewHolder((ItemHolder) tag, i);
                    }
                } else {
                    // Adapter.createViewHolder calls onCreateViewHolder with view type 0, which
                    // inflates the row without attaching it; the holder is stored as the tag so
                    // the next update can rebind it.
                    ItemHolder createViewHolder = this.mAdapter.createViewHolder(this.devicesLayout, 0);
                    this.mAdapter.onBindViewHolder(createViewHolder, i);
                    createViewHolder.itemView.setTag(createViewHolder);
                    this.devicesLayout.addView(createViewHolder.itemView);
                }
            }
            // Surplus rows are removed from the end backwards so the remaining indices stay valid.
            // For example, with 5 children and 2 devices, children 4, 3 and 2 are removed in that
            // order.
            for (int childCount2 = this.devicesLayout.getChildCount() - 1; childCount2 >= size; childCount2--) {
                this.devicesLayout.removeViewAt(childCount2);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c46d73748b771a89ab3196cbab63d048");
    }

    @Override
    public void onSearchStateChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3df7cd2db477252773a9d7e9bbff4d6", 4611686018427387904L)) {
            // While searching, refresh is hidden and progress is shown; when the search ends,
            // refresh returns and progress is hidden.
            this.search.setVisibility(z ? View.GONE : View.VISIBLE);
            // The empty view shows only after a search has finished with no devices; the count
            // comes from the last list given to updateDevices, and null data counts as 0.
            this.empty.setVisibility(!z && this.mAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
            this.progress.setVisibility(z ? View.VISIBLE : View.GONE);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3df7cd2db477252773a9d7e9bbff4d6");
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2042c8505b7d43276a4edf00e1b96a3", 4611686018427387904L)) {
            // The refresh view is matched by reference and the close button by id; a refresh
            // restarts the search through the same CastManager call used in onViewCreated.
            if (view == this.search) {
                CastManager.getInstance().startSearchDevices();
            } else if (view.getId() == R.id.cast_browser_close) {
                dismissAllowingStateLoss();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2042c8505b7d43276a4edf00e1b96a3");
        }
    }

    /**
     * Holds the row's text view and acts as its click listener; being an inner class, it reaches
     * devicesLayout and mAdapter of the owning fragment.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView textView;

        public ItemHolder(View view) {
            super(view);
            Object[] objArr = {CastDialogFragment.this, view};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7afeb04c33380ec51198e41485dee428", 4611686018427387904L)) {
                this.textView = (TextView) view.findViewById(R.id.text);
                view.setOnClickListener(this);
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7afeb04c33380ec51198e41485dee428");
        }

        @Override
        public void onClick(View view) {
            Object[] objArr = {view};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8db092a9b4293303d9c4a7ea35da866", 4611686018427387904L)) {
                // The row's position is its child index in devicesLayout, which lines up with
                // mAdapter.data because updateDevices binds child i to element i.
                int indexOfChild = CastDialogFragment.this.devicesLayout.indexOfChild(view);

                // indexOfChild returns -1 when the view is not a direct child of devicesLayout,
                // and then the click does nothing.
                if (indexOfChild >= 0) {
                    CastManager.getInstance().connect(CastDialogFragment.this.mAdapter.data.get(indexOfChild));
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8db092a9b4293303d9c4a7ea35da866");
        }
    }

    /**
     * Supplies row creation, binding and the count for the device list; the fragment calls it
     * directly instead of through a RecyclerView.
     */
    class ServiceInfoAdapter extends RecyclerView.Adapter<ItemHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<DeviceInfo> data;
        public LayoutInflater inflater;

        public ServiceInfoAdapter(LayoutInflater layoutInflater) {
            Object[] objArr = {CastDialogFragment.this, layoutInflater};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85e81a70697fdea0a1f81b616c65e290", 4611686018427387904L)) {
                this.inflater = layoutInflater;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85e81a70697fdea0a1f81b616c65e290");
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            return (ItemHolder) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47227fa71bd09981066cc7e473d86afb", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47227fa71bd09981066cc7e473d86afb") : new ItemHolder(this.inflater.inflate(R.layout.drarevel_liveroom_cast_browser_item, viewGroup, false)));
        }

        @Override
        public void onBindViewHolder(ItemHolder itemHolder, int i) {
            Object[] objArr = {itemHolder, Integer.valueOf(i)};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13bf2ca919606deee35de4fc0d0dcb99", 4611686018427387904L)) {
                // Each row shows only the device name at position i; a data list shorter than i
                // would throw here.
                itemHolder.textView.setText(this.data.get(i).deviceName);
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13bf2ca919606deee35de4fc0d0dcb99");
            }
        }

        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32e4787541c1b831475f02c73c3e10d4", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32e4787541c1b831475f02c73c3e10d4")).intValue();
            } else if (this.data != null) {
                return this.data.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * DiffUtil callback over two device lists; contents are judged only by deviceName, position
     * against position.
     */
    static class DiffCallback extends DiffUtil.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<DeviceInfo> newList;
        public List<DeviceInfo> oldList;

        public DiffCallback(List<DeviceInfo> list, List<DeviceInfo> list2) {
            Object[] objArr = {list, list2};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f2f33363b052fba392ddb1f4edddeb8", 4611686018427387904L)) {
                this.oldList = list;
                this.newList = list2;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f2f33363b052fba392ddb1f4edddeb8");
        }

        private int getListSize(List<?> list) {
            Object[] objArr = {list};
            // A null list counts as size 0, so either side may be null.
            return !PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75f47966875f1fe65d38fd64b6c09538", 4611686018427387904L) ? list != null ? list.size() : 0 : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75f47966875f1fe65d38fd64b6c09538")).intValue();
        }

        @Override
        public int getOldListSize() {
            Object[] objArr = new Object[0];
            return !PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5472a02162d1f5adf8844069971eb5e0", 4611686018427387904L) ? getListSize(this.oldList) : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5472a02162d1f5adf8844069971eb5e0")).intValue();
        }

        @Override
        public int getNewListSize() {
            Object[] objArr = new Object[0];
            return !PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "602b992feeb2da47cad7c5edb681f159", 4611686018427387904L) ? getListSize(this.newList) : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "602b992feeb2da47cad7c5edb681f159")).intValue();
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            // Every old and new pair counts as the same item, so only areContentsTheSame separates
            // rows.
            return true;
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9e32f4e19e54500d637a30412148441", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9e32f4e19e54500d637a30412148441")).booleanValue();
            }
            DeviceInfo castDevice = this.oldList.get(i);
            DeviceInfo castDevice2 = this.newList.get(i2);
            // TextUtils.equals accepts nulls, so two devices whose names are both null count as
            // equal.
            if (TextUtils.equals(castDevice.deviceName, castDevice2.deviceName)) {
                return true;
            }
            return false;
        }
    }
}
