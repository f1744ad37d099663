/*
 * Shows a small pop-up list of action names near the top right of the screen and reports the
 * tapped row to a listener before closing. onCreate resolves the names from the arguments or a
 * string-array resource. onCreateView then sizes and places the dialog window from that count and
 * inflates the ListView, so the names must exist before the window is configured.
 * onActivityCreated fills the list through ActionAdapter and wires the click handler. The click
 * handler and the adapter share selectedIndex, and a static flag is raised in onCreate and lowered
 * in onDismiss.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

import java.util.Arrays;
import java.util.List;

public class TopicDetailDialogFragment extends DialogFragment {
    /**
     * Each method first asks PatchProxy.isSupport whether a replacement is registered on this
     * field; if so, PatchProxy.accessDispatch runs instead and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean showing;
    /**
     * Names shown in the list, filled in onCreate; their count sets the window height, and their
     * indexes match the adapter positions passed to the listener.
     */
    private String[] actions;
    /**
     * Optional names from the "StringArrayList" argument; when it has entries it takes priority
     * over any resource array.
     */
    private List<String> actionList;
    /**
     * Row drawn in the highlight color; it starts at 0, so the first action is highlighted until a
     * tap changes it.
     */
    private int selectedIndex;
    /**
     * Receives the tapped action; it must be set through setListener before any row is tapped,
     * because the click handler calls it directly.
     */
    private OnActionSelectedListener listener;
    /**
     * Pixel offset from the screen top to the dialog, computed in configureWindow.
     */
    private int topMargin;
    private ListView listView;

    static {
        // Runs once when the class loads and clears the flag, unless a registered patch handles
        // initialization instead.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "94cb96d270e8746b526aa0e8c4e58ca9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "94cb96d270e8746b526aa0e8c4e58ca9", new Class[0], Void.TYPE);
        } else {
            showing = false;
        }
    }

    /**
     * Callback for the chosen row: position is the list index and actionName is the text at that
     * index in actions.
     */
    public interface OnActionSelectedListener {
        void onActionSelected(int position, String actionName);
    }

    public TopicDetailDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74eb4e0176e4389b4ed82b0eb2cfceac", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74eb4e0176e4389b4ed82b0eb2cfceac", new Class[0], Void.TYPE);
            return;
        }
        this.selectedIndex = 0;
    }

    /**
     * Only writer of showing; onCreate and onDismiss call it.
     */
    private static void setShowing(boolean val) {
        if (PatchProxy.isSupport(new Object[]{new Byte(val ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e74d0490b1ffffd37f9cc608fdc48f76", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(val ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e74d0490b1ffffd37f9cc608fdc48f76", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        showing = val;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stays 0 when no arguments are given, which selects the default topic_comment_action_list
        // array below.
        int stringArrayId = 0;
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8427badd4a8fa7acb48a1836d68787a6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8427badd4a8fa7acb48a1836d68787a6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setShowing(true);
        // Must run in onCreate, because setStyle only takes effect if it is called before the
        // dialog is built.
        setStyle(2, R.style.Dialog_NoTitle);
        if (getArguments() != null) {
            Bundle params = getArguments();
            stringArrayId = params.getInt("StringArrayId", 0);
            this.actionList = params.getStringArrayList("StringArrayList");
        }
        // A non-empty list argument wins over the resource id; for example, a list of two names
        // shows exactly those two and ignores StringArrayId.
        if (CollectionUtils.isEmpty(this.actionList)) {
            this.actions = getResources().getStringArray(stringArrayId == 0 ? R.array.topic_comment_action_list : stringArrayId);
            return;
        }
        // Copied to an array so that the window sizing and the click handler can count and index
        // it the same way as in the resource case.
        this.actions = this.actionList.toArray(new String[this.actionList.size()]);
    }

    private void configureWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f57a998e55ee121aad6263b65ebe8c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f57a998e55ee121aad6263b65ebe8c5", new Class[0], Void.TYPE);
            return;
        }
        // frame.top is where the activity's visible area begins, so it already excludes the status
        // bar.
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Place the dialog just below the action bar, one 51dp row per action
        this.topMargin = frame.top + ((int) getResources().getDimension(R.dimen.actionbar_height));
        // Height in pixels; for example, 3 actions at density 2.0 give 3 * 51 * 2.0 = 306, and the
        // cast drops any fraction.
        int height = (int) (this.actions.length * 51 * DeviceInfo2.density);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.3f;
        // With top-right gravity, wlp.y is measured down from the top edge and wlp.x in from the
        // right edge.
        wlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wlp.x = 0;
        wlp.y = this.topMargin;
        // The window spans the full width; onActivityCreated narrows the list itself to half the
        // screen.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = height;
        window.setAttributes(wlp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "eaf50194aa12e05d6cb04ca59e48a875", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "eaf50194aa12e05d6cb04ca59e48a875", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Relies on onCreate having filled actions and on the dialog already existing, which it
        // does by the time onCreateView runs.
        configureWindow();
        // A back press or a touch outside the window closes the dialog, and each path still
        // reaches onDismiss.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The layout's root must be a ListView, as the cast requires; it is kept for
        // onActivityCreated to fill.
        this.listView = (ListView) inflater.inflate(R.layout.topic_detail_dialog_listview, container, false);
        return this.listView;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "3c0d2abd637373d76f3d75603652ab5c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "3c0d2abd637373d76f3d75603652ab5c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(state);
        ActionAdapter adapter = new ActionAdapter(getActivity());
        // Arrays.asList wraps actions in place, so adapter positions equal indexes into actions.
        adapter.setData(Arrays.asList(this.actions));
        this.listView.setAdapter(adapter);
        ViewGroup.LayoutParams lp = this.listView.getLayoutParams();
        // For example, a 1080 px wide screen gives a 540 px wide list.
        lp.width = DeviceInfo2.screenWidth / 2;
        this.listView.setLayoutParams(lp);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "04f6b407f94c4ef314526dd39a1d4204", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "04f6b407f94c4ef314526dd39a1d4204", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // Recorded on the fragment before the listener runs and the dialog closes.
                TopicDetailDialogFragment.this.selectedIndex = position;
                TopicDetailDialogFragment.this.listener.onActionSelected(position, TopicDetailDialogFragment.this.actions[position]);
                TopicDetailDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "32e9da30fb8527029b6514274d2310fa", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "32e9da30fb8527029b6514274d2310fa", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        // Clears the flag raised in onCreate, whether the dialog closed through a tap, a back
        // press or a touch outside.
        super.onDismiss(dialog);
        setShowing(false);
    }

    public final void setListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's text view together with its original colors, captured once at inflate time
     * before any highlight is applied.
     */
    private static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView actionText;
        private ColorStateList defaultColors;

        public ViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3ec9a0227af17aeeae0292c769d51b98", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3ec9a0227af17aeeae0292c769d51b98", new Class[]{View.class}, Void.TYPE);
                return;
            }
            this.actionText = (TextView) view.findViewById(R.id.topic_action);
            // Kept so that a recycled row that last showed the highlight can be switched back to
            // its layout's colors.
            this.defaultColors = this.actionText.getTextColors();
        }
    }

    /**
     * An inner class so that getView can read the fragment's selectedIndex and resources; inflater
     * and getItem come from ItemListAdapter.
     */
    public final class ActionAdapter extends ItemListAdapter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ActionAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{TopicDetailDialogFragment.this, context}, this, changeQuickRedirect, false, "52b588405b588850e5d868a3816caeda", 4611686018427387904L, new Class[]{TopicDetailDialogFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{TopicDetailDialogFragment.this, context}, this, changeQuickRedirect, false, "52b588405b588850e5d868a3816caeda", new Class[]{TopicDetailDialogFragment.class, Context.class}, Void.TYPE);
                return;
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "3856e3a50a503e982313070e1a9462b3", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "3856e3a50a503e982313070e1a9462b3", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            View itemView;
            // New rows are inflated and tagged with a ViewHolder, and recycled rows reuse the
            // holder already in their tag.
            if (convertView == null) {
                itemView = inflater.inflate(R.layout.topic_detail_dialog_list_item, parent, false);
                itemView.setTag(new ViewHolder(itemView));
            } else {
                itemView = convertView;
            }
            ViewHolder holder = (ViewHolder) itemView.getTag();
            holder.actionText.setText((CharSequence) getItem(position));
            // Highlight the currently selected action
            if (position == TopicDetailDialogFragment.this.selectedIndex) {
                holder.actionText.setTextColor(TopicDetailDialogFragment.this.getResources().getColor(R.color.hex_ffcc3333));
            } else {
                // Both branches set a color because a recycled view may still carry the highlight
                // from another position.
                holder.actionText.setTextColor(holder.defaultColors);
            }
            return itemView;
        }
    }
}
