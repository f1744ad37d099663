package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.EllipsisTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AbstractHeaderDescWithClickText<D> extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView checkButton;
    public D data;
    public EllipsisTextView descView;
    public TextView contentView;
    public TextView titleView;

    public abstract void bindContent(D d);

    public AbstractHeaderDescWithClickText(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public AbstractHeaderDescWithClickText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public AbstractHeaderDescWithClickText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.component_layout_header_desc_button, this, true);
        this.titleView = (TextView) findViewById(R.id.header_title);
        this.contentView = (TextView) findViewById(R.id.header_content);
        this.checkButton = (TextView) findViewById(R.id.check_button);
        this.descView = (EllipsisTextView) findViewById(R.id.desc);
        setVisibility(View.GONE);
    }

    private void setupDescClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        final LayoutTransition layoutTransition = new LayoutTransition();
        this.descView.setOnClick(new EllipsisTextView.OnEllipsisClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (Build.VERSION.SDK_INT >= 17) {
                    layoutTransition.enableTransitionType(4);
                    AbstractHeaderDescWithClickText.this.descView.setLayoutTransition(layoutTransition);
                    // Drop the transition again once the expand/collapse animation has finished
                    layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void startTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int i) {
                        }

                        @Override
                        public final void endTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int i) {
                            Object[] objArr = {transition, viewGroup, view, new Integer(i)};
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "");
                            } else if (!layoutTransition.isRunning()) {
                                layoutTransition.removeTransitionListener(this);
                                AbstractHeaderDescWithClickText.this.descView.setLayoutTransition(null);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setData(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (d == null) {
            setVisibility(View.GONE);
        } else {
            this.data = d;
            bindContent(this.data);
            setupDescClick();
            setVisibility(View.VISIBLE);
        }
    }

    public void setOnBottomClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (onClickListener != null) {
            this.checkButton.setOnClickListener(onClickListener);
        }
    }
}
