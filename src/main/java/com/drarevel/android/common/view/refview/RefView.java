/*
 * Builds a vertical reference block from an inflated layout with a name line and a folding content
 * line. Callers fill it with bindRef or switch it to a deleted state with setRefDeleted. Every
 * constructor and method first asks PatchProxy whether changeQuickRedirect takes the call; when it
 * does, the arguments are dispatched there and the body is skipped. The click listener and enabled
 * state set on the block are passed on to the content view, so a tap after the content unfolds
 * reaches the same listener.
 */
package com.drarevel.android.common.view.refview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 引用区组件
 */
public class RefView extends LinearLayout {

    /**
     * Shared by all instances; PatchProxy checks it at the start of every constructor and method
     * shown here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public RefEllipsisTextView contentView;

    /**
     * Chains down to the three-argument constructor, so initView has already run before this
     * constructor's own PatchProxy check.
     */
    public RefView(Context context) {
        this(context, null);
        if(PatchProxy.isSupport(new Object[]{context}, this,changeQuickRedirect,false, "ad2356fa1091a8bf859e3b2c6bb50113", 4611686018427387904L) ){
            PatchProxy.accessDispatch(new Object[]{context}, this,changeQuickRedirect,false, "ad2356fa1091a8bf859e3b2c6bb50113");
            return;
        }
    }

    public RefView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this,changeQuickRedirect,false, "7f57b426619d45d28bf3dade12ca1933", 4611686018427387904L) ){
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this,changeQuickRedirect,false, "7f57b426619d45d28bf3dade12ca1933");
            return;
        }
    }

    public RefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this,changeQuickRedirect,false, "ba24b2525b837c5a0ba62f4e8efb9f7d", 4611686018427387904L) ){
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this,changeQuickRedirect,false, "ba24b2525b837c5a0ba62f4e8efb9f7d");
            return;
        }
        // Must run in the constructor, because setOnClickListener, setEnabled, bindRef and
        // setRefDeleted all dereference nameView and contentView without a null check.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05fad4b6b23dc7018a04d85210be83f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05fad4b6b23dc7018a04d85210be83f9");
            return;
        }
        // Attaches the layout's children directly to this view, so the two findViewById lookups
        // below only work if those ids exist in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.drarevel_common_view_ref_view, this, true);
        nameView = (TextView) findViewById(R.id.ref_name);
        contentView = (RefEllipsisTextView) findViewById(R.id.ref_content);
        setBackgroundResource(R.drawable.drarevel_common_view_ref_comment_reply);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "0f69af426b85840333a941ff0543ba3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "0f69af426b85840333a941ff0543ba3a");
            return;
        }
        super.setOnClickListener(clickListener);
        // 全文展开之后，再次回调 clickListener
        contentView.setOnAfterUnfoldedClickListener(new RefEllipsisTextView.OnAfterUnfoldedClickListener() {
            @Override
            public final void onUnfolded(View v) {
                // A null listener is also passed to super above, so this guard keeps the unfold
                // callback from failing after the click listener is cleared.
                if (null != clickListener) {
                    // Reports the click with the unfolded view's parent as the source, not the
                    // content view itself.
                    clickListener.onClick((View) v.getParent());
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, false, "cd672887cb36bbacd1e10a2258a493d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, false, "cd672887cb36bbacd1e10a2258a493d2");
            return;
        }
        super.setEnabled(enabled);
        // Keeps the content view's enabled state in step with the block's.
        contentView.setEnabled(enabled);
    }

    public final void bindRef(String refName, String refContent, final RefContent afterUnfoldedClickListener) {
        if(PatchProxy.isSupport(new Object[]{refName, refContent, afterUnfoldedClickListener}, this, changeQuickRedirect, false, "9f8c19b37124fc8abd142a5d8cc26c56", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{refName, refContent, afterUnfoldedClickListener}, this, changeQuickRedirect, false, "9f8c19b37124fc8abd142a5d8cc26c56");
            return;
        }
        // Shows the name again in case an earlier setRefDeleted hid it, which matters when the
        // same view is bound again.
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(refName);
        contentView.bindContent(refContent, afterUnfoldedClickListener);
    }

    public void setRefDeleted(RefContent listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "e6f0eabba64ce9f9f3b1f0381d7fff52", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "e6f0eabba64ce9f9f3b1f0381d7fff52");
            return;
        }
        // GONE rather than INVISIBLE, so the hidden name takes no space in the vertical layout.
        nameView.setVisibility(GONE);
        contentView.setContentDelete(listener);
    }
}
