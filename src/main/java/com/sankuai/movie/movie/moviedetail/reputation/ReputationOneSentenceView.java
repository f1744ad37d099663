package com.sankuai.movie.movie.moviedetail.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ReputationOneSentenceView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tvPraise;

    public ReputationOneSentenceView(Context context) {
        this(context,null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public ReputationOneSentenceView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public ReputationOneSentenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
            return;
        }
        init(context);
    }

    private void init(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_one_sentence, this);
        tvPraise = (TextView) findViewById(R.id.tv_praise);
        this.setOnClickListener(null);
    }

    public void setData(String text){
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "");
            return;
        }
        if (TextUtils.isEmpty(text)){
            this.setVisibility(GONE);
            return;
        }
        tvPraise.setText(text);
        this.setVisibility(VISIBLE);
    }
}
