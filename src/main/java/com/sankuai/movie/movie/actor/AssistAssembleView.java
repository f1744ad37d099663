package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class AssistAssembleView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView contentView;

    public TextView actionView;

    public View backgroundView;

    public AssistAssembleView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public AssistAssembleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public AssistAssembleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        inflate(context, R.layout.assist_assemble_view, this);
        this.contentView = (TextView) findViewById(R.id.tv_assist_assemble_content);
        this.actionView = (TextView) findViewById(R.id.tv_assist_assemble_action);
        this.backgroundView = findViewById(R.id.iv_assist_assemble_bg);
    }

    private void setAssembleContent(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(str)) {
            TextView textView = this.contentView;
            if (textView != null) {
                textView.setText(str);
            }
        }
    }

    private void setAssembleActionText(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(str)) {
            TextView textView = this.actionView;
            if (textView != null) {
                textView.setText(str);
            }
        }
    }

    private void setAssembleAction(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "");
            return;
        }
        View view = this.backgroundView;
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final void setData(String str, String str2, OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{str, str2, onClickListener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, onClickListener}, this, changeQuickRedirect, false, "");
            return;
        }
        setAssembleContent(str);
        setAssembleActionText(str2);
        setAssembleAction(onClickListener);
    }
}
