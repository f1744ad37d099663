/*
 * Shows a bottom sheet of other login options supplied by the parent fragment, which must act as
 * an OtherLoginProvider. When the view is created, it asks the provider for key/value items and
 * builds one text row per item. Each row shows the item's value and is tagged with its key. The
 * first row gets a start background, and a one-pixel divider goes before every later row. Clicks
 * on rows, the backdrop and the cancel view all reach onClick. onClick dismisses the sheet and
 * passes only String-tagged views on to the provider's click listener.
 */
package com.meituan.passport.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.passport.R;
import com.meituan.passport.pojo.KeyValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MoreLoginDialog extends BottomDialogFragment implements View.OnClickListener {
    public interface OtherLoginProvider {
        List<KeyValue> getOAuthItems();

        View.OnClickListener getClickListener();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate from the context's layout inflater service; createOtherLoginItem uses this
     * field, not the inflater parameter of onCreateContentView, so rows can only be built after
     * onCreate.
     */
    public LayoutInflater inflater;

    @Override
    public void onCreate(final Bundle state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 10042954)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 10042954);
            return;
        }
        super.onCreate(state);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 15895752)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 15895752);
        }
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the returned view.
        return inflater.inflate(R.layout.passport_fragment_dialog_other_more, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle state) {
        if (PatchProxy.isSupport(new Object[]{view, state}, this, changeQuickRedirect, 6899850)) {
            PatchProxy.accessDispatch(new Object[]{view, state}, this, changeQuickRedirect, 6899850);
            return;
        }
        super.onViewCreated(view, state);
        final LinearLayout container = (LinearLayout) view.findViewById(R.id.passport_more_other);
        // The parent fragment is fetched through an unchecked generic cast, so its type is
        // actually checked at this assignment to OtherLoginProvider.
        OtherLoginProvider host = getParentHost();
        if (host == null) {
            return;
        }
        List<KeyValue> oauthItems = host.getOAuthItems();
        // No rows are built for a null or empty list, and none for a single item either: one entry
        // gives size() - 1 == 0, so rows appear only for two or more items.
        if (oauthItems == null || oauthItems.size() == 0) {
            return;
        }
        if (oauthItems.size() - 1 == 0) {
            return;
        }
        // i counts rows already handled; three items give row, divider, row, divider, row, since a
        // divider is added just before each non-first row.
        int i = 0;
        for (KeyValue oauthItem : oauthItems) {
            // The item's key becomes the row tag that onClick checks later; value.getValue()
            // supplies the visible text.
            View itemView = createOtherLoginItem(oauthItem.key, oauthItem.value.getValue(), container);
            if (i == 0) {
                // 对于第一项，设置特殊背景
                itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_start_bg_selector));
            } else {
                // 对于非第一项添加分隔
                container.addView(createDividerView(), createDividerLayoutParams());
            }
            i++;
            container.addView(itemView);
        }
        // The backdrop and cancel views share onClick with the rows, so they dismiss the sheet and
        // are forwarded only if they carry a String tag.
        view.findViewById(R.id.passport_more_other_bg).setOnClickListener(this);
        view.findViewById(R.id.passport_more_other_cancel).setOnClickListener(this);
    }

    public View createOtherLoginItem(String tag, String title, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{tag, title, container}, this, changeQuickRedirect, 4970500)) {
            return (View) PatchProxy.accessDispatch(new Object[]{tag, title, container}, this, changeQuickRedirect, 4970500);
        }
        // The cast needs the item layout's root to be a TextView; the container gives layout
        // params, and the caller adds the view.
        TextView itemView = (TextView) inflater.inflate(R.layout.passport_oauth_more_item, container, false);
        itemView.setText(title);
        itemView.setOnClickListener(this);
        itemView.setTag(tag);
        return itemView;
    }

    public final LinearLayout.LayoutParams createDividerLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16076977)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16076977);
        }
        // Full width and one pixel high; the height value is in raw pixels, not dp.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    public View createDividerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16689154)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16689154);
        }
        final View divider = new View(getContext());
        // The divider's height comes from createDividerLayoutParams, set where it is added.
        divider.setBackgroundColor(com.sankuai.common.utils.ColorUtils.parseColorOrDefault("#f2f2f2", 0xffffffff));
        return divider;
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5902083)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5902083);
            return;
        }
        // Every click dismisses first, then forwards; the clicked view itself goes to the
        // provider's listener, which can read the item key from its tag.
        dismissDialog();
        final Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if (!(tag instanceof String)) {
            return;
        }
        // The parent is looked up again at click time rather than cached from onViewCreated.
        final OtherLoginProvider parent = getParentHost();
        if (parent == null) {
            return;
        }
        final View.OnClickListener listener = parent.getClickListener();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * A null parent fragment yields null; because T is erased, the cast here is unchecked and the
     * type is checked where the caller stores the result.
     */
    public final <T> T getParentHost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16162616)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16162616);
        }
        try {
            return (T) getParentFragment();
        } catch (Exception e) {
            return null;
        }
    }
}
