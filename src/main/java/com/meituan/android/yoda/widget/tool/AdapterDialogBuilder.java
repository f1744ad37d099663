/*
 * Assembles an AlertDialog whose custom view is a vertical LinearLayout filled through chained
 * calls. The parts are an optional title, a RecyclerView list of strings with dividers, and a
 * right-aligned cancel text button. Each setter inserts its view at a fixed index, so a single
 * call of each gives the order title, list, button whatever the order of the calls. build() hands
 * the container to the AlertDialog.Builder and creates the dialog. A row click reaches the
 * caller's listener with its position, and nothing in this class dismisses the dialog.
 */
package com.meituan.android.yoda.widget.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RecyclerView实现的dialog
 * <p>
 * 格式如下:
 * +-------------------------+
 * | title                   |
 * |                         |
 * |                         |
 * | dialog list item        |
 * | ...                     |
 * |                 cancel  |
 * +-------------------------+
 */


public final class AdapterDialogBuilder {

    /**
     * This one static field is read by the PatchProxy.isSupport check at the top of each method of
     * the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //上下左右间隔是20dp
    public static final int COMMON_PADDING = (int) (Utils.dp2px(20) + 0.5);
    //标题文字颜色
    public static final int TEXTVIEW_TITLE_COLOR = Color.parseColor("#333333");
    //列表文字颜色
    public static final int TEXTVIEW_ITEM_COLOR = Color.parseColor("#717171");
    //文字大小是16sp
    public static final int TEXTVIEW_ITEM_SIZE = 16;
    //列表文字左右填充
    public static final int TEXTVIEW_ITEM_PADDING_LEFT_RIGHT = (int) (Utils.dp2px(20) + 0.5);
    //列表文字上下填充
    public static final int TEXTVIEW_ITEM_PADDING_TOP_BOTTOM = (int) (Utils.dp2px(12) + 0.5);
    //dialog的主要部分
    public AlertDialog.Builder mAlertDialogBuilder;
    //mAlertDialogBuilder的content子View
    public LinearLayout mLinearLayout;
    //title的TextView
    public TextView mTitleTextView;
    /**
     * This holds the Activity passed to the constructor; every view the setters create or inflate
     * uses it.
     */
    public Context mContext;

    /**
     * The holder's item view is the row TextView itself, with no wrapper layout.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        //当前行的真实View
        public TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, false, "f7c0da91ce4be50c3007e8cc458fd4c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, false, "f7c0da91ce4be50c3007e8cc458fd4c1");
                return;
            }
            this.textView = textView;
        }
    }

    /**
     * Shows one single-line, ellipsized row per string and reports a tapped row by its index.
     */
    static final class DialogListAdapter extends RecyclerView.Adapter<ViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;
        //数据源
        public String[] itemData;
        //context
        public Context mContext;
        //点击事件
        public DialogInterface.OnClickListener mOnClickListener;

        /**
         * The array is stored by reference and its length is the item count. setItems creates this
         * adapter only for a non-null, non-empty array.
         */
        public DialogListAdapter(Context context, String[] dataSource, DialogInterface.OnClickListener OnClickListener) {
            if (PatchProxy.isSupport(new Object[]{context, dataSource, OnClickListener}, this, changeQuickRedirect, false, "9d93378a138737eedcd93465a3f83afa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, dataSource, OnClickListener}, this, changeQuickRedirect, false, "9d93378a138737eedcd93465a3f83afa");
                return;
            }
            mContext = context;
            itemData = dataSource;
            mOnClickListener = OnClickListener;
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "a269b1741449293f5c74838d1272785b", 4611686018427387904L)) {
                return (ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "a269b1741449293f5c74838d1272785b");
            }
            // The cast requires the inflated layout's root to be a TextView. The parent is passed
            // only so layout params are generated; attachToRoot is false because RecyclerView
            // attaches rows itself.
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.yoda_button_effective_other_confirm, viewGroup, false);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setPadding(COMMON_PADDING, 0, COMMON_PADDING, 0);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The size is in sp, so it scales with the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTVIEW_ITEM_SIZE);
            textView.setTextColor(TEXTVIEW_ITEM_COLOR);
            // The final padding is 20dp on the sides and 12dp on top and bottom. Each value was
            // rounded by adding 0.5 before the int cast, so a pixel value of 52.5 becomes 53.
            textView.setPadding(TEXTVIEW_ITEM_PADDING_LEFT_RIGHT, TEXTVIEW_ITEM_PADDING_TOP_BOTTOM, TEXTVIEW_ITEM_PADDING_LEFT_RIGHT, TEXTVIEW_ITEM_PADDING_TOP_BOTTOM);
            return new ViewHolder(textView);
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, final int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "9afc6847e79700e029fcc19625f541aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "9afc6847e79700e029fcc19625f541aa");
                return;
            }
            holder.textView.setText(itemData[position]);
            // Forcing MATCH_PARENT width makes the whole row clickable and moves the ellipsis
            // point to the list's width instead of the text's width.
            ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            holder.textView.setLayoutParams(layoutParams);
            // The lambda captures the position at bind time. The listener is called with a null
            // DialogInterface, so callers must rely only on the index argument.
            holder.textView.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{DialogListAdapter.this, position, v}, null, changeQuickRedirect, true, "bfada7255754b532ffb1040fab2f9098", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{DialogListAdapter.this, position, v}, null, changeQuickRedirect, true, "bfada7255754b532ffb1040fab2f9098");
                    return;
                }
                // A null listener is allowed, and its rows then do nothing when tapped.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(null, position);
                }
            });
        }

        @Override
        public final int getItemCount() {
            return itemData.length;
        }
    }

    /**
     * The static factory does nothing beyond calling the public constructor.
     */
    public static AdapterDialogBuilder newInstance(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e4d92370a3ec4fb8c145bd9de35e4e68", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e4d92370a3ec4fb8c145bd9de35e4e68");
        }
        return new AdapterDialogBuilder(activity);
    }

    public AdapterDialogBuilder(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "47f917625f6c1880ab4086ea369a75a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "47f917625f6c1880ab4086ea369a75a7");
            return;
        }
        //创建基础骨架
        mAlertDialogBuilder = (new AlertDialog.Builder(activity)).setCancelable(true);
        // A vertical orientation stacks title, list and button top to bottom in child-index order.
        mLinearLayout = new LinearLayout(activity);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mContext = activity;
    }

    /**
     * Each call creates and inserts a new title view at index 0 and points mTitleTextView at it.
     */
    public final AdapterDialogBuilder setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "39b54abc0177871824bacbdaeda43f6f", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "39b54abc0177871824bacbdaeda43f6f");
        }
        //创建Dialog的Title
        mTitleTextView = new AppCompatTextView(mContext);
        mTitleTextView.setPadding(COMMON_PADDING, COMMON_PADDING, COMMON_PADDING, COMMON_PADDING);
        mTitleTextView.setText(title);
        // The title uses 19sp, larger than the 16sp list rows and the 14sp button.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        mTitleTextView.setTextColor(TEXTVIEW_TITLE_COLOR);
        //添加到总布局中
        mLinearLayout.addView(mTitleTextView, 0);
        return this;
    }

    public final AdapterDialogBuilder setItems(String[] items, DialogInterface.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{items, listener}, this, changeQuickRedirect, false, "2c6b09ee7412d7bf34f0a4b8d90ca666", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(new Object[]{items, listener}, this, changeQuickRedirect, false, "2c6b09ee7412d7bf34f0a4b8d90ca666");
        }
        // A null or empty array adds no view and returns the builder unchanged.
        if (items != null && items.length > 0) {
            //创建列表的RecyclerView
            RecyclerView mListView = new RecyclerView(mContext);
            mListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mListView.setAdapter(new DialogListAdapter(mContext, items, listener));
            // 添加清单分隔符
            mListView.addItemDecoration(new YodaRecycleViewItemDecoration(Color.parseColor("#DEDEDE"), Utils.dp2px(0.3f)));
            mListView.setItemAnimator(new DefaultItemAnimator());
            //添加到总布局中
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The list goes at index 1 when a title exists and at 0 otherwise. If
            // setNegativeButton ran first, the button was the only child, so the list lands in
            // front of it. If setTitle comes later, its insert at 0 pushes the list to 1.
            mLinearLayout.addView(mListView, (mTitleTextView != null) ? 1 : 0, params);
        }
        return this;
    }

    public final AdapterDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{text, listener}, this, changeQuickRedirect, false, "eb9fe61875daac0a08482882e2cb808e", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(new Object[]{text, listener}, this, changeQuickRedirect, false, "eb9fe61875daac0a08482882e2cb808e");
        }
        //取消按钮
        TextView bnCancel = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.yoda_button_effective_other_confirm, null, false);
        bnCancel.setText(text);
        bnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The button's text color comes from the shared UIConfigEntrance configuration, not from a
        // constant in this class.
        bnCancel.setTextColor(UIConfigEntrance.get().getTextColor());
        bnCancel.setPadding(COMMON_PADDING, COMMON_PADDING, COMMON_PADDING, COMMON_PADDING);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inside a vertical LinearLayout, RIGHT gravity places the wrap-content button at the
        // right edge.
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        bnCancel.setClickable(true);
        // The caller's View.OnClickListener gets the button view; closing the dialog is left to
        // that listener.
        bnCancel.setOnClickListener(listener);
        //添加到总布局中
        mLinearLayout.addView(bnCancel, -1, params);
        return this;
    }

    public final AlertDialog build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66b7c90771d5d0f8096a6a967d9e096e", 4611686018427387904L)) {
            return (AlertDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66b7c90771d5d0f8096a6a967d9e096e");
        }
        // The container built so far becomes the dialog's content, so the setters must be called
        // before build.
        mAlertDialogBuilder.setView(mLinearLayout);
        return mAlertDialogBuilder.create();
    }
}
