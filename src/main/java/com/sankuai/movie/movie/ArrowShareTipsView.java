package com.sankuai.movie.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;

import rx.functions.Action1;
import rx.functions.Actions;

public class ArrowShareTipsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView shareTip;
    public TipsCallback typeFactory;
    public int targetId;

    public interface TipsCallback {
        void onTipError(Throwable throwable, TextView shareTip);

        void onTipClick(Context context, int targetId);
    }


    public ArrowShareTipsView(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public ArrowShareTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public ArrowShareTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.arrow_share_tips_view, this);
        this.shareTip = (TextView) findViewById(R.id.share_tip);
        findViewById(R.id.arrow_share_tips_layout).setOnClickListener(new OnClickListener() {


            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                if (typeFactory != null) {
                    typeFactory.onTipClick(getContext(), targetId);
                }
            }
        });
        setVisibility(GONE);
    }

    public final void showAt(View parent, int targetId) {
        Object[] objArr = {parent, Integer.valueOf(targetId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.targetId = targetId;
        if (!(parent == null || parent.getWidth() == 0 || parent.getHeight() == 0)) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            int targetWidth = (parent.getPaddingLeft() + parent.getWidth()) + parent.getPaddingRight();
            int left = location[0];
            // Place the arrow under the horizontal centre of the anchor view
            View arrowIcon = findViewById(R.id.yellow_up_arrow);
            RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams) arrowIcon.getLayoutParams();
            arrowLayout.leftMargin = (left + (targetWidth / 2));
            arrowIcon.setLayoutParams(arrowLayout);
            if (getVisibility() == GONE) {
                loadMarkedCount();
                setVisibility(VISIBLE);
            }
        }
    }

    private void loadMarkedCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(getContext()).loadRecordCount(ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId()), new Action1<RecordCount>() {


            public static ChangeQuickRedirect changeQuickRedirect;

            public final void call(RecordCount recordCount) {
                Object[] objArr = {recordCount};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                shareTip.setText(getContext().getString(R.string.movie_comment_share_count, new Object[]{"", Integer.valueOf(recordCount.markedCount)}));
            }
        }, new Action1<Throwable>() {


            public static ChangeQuickRedirect changeQuickRedirect;

            public final void call(Throwable throwable) {
                Object[] objArr = {throwable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (typeFactory != null) {
                    typeFactory.onTipError(throwable, shareTip);
                }
            }
        }, Actions.empty(), getContext());
    }

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void setTypeFactory(TipsCallback typeFactory2) {
        this.typeFactory = typeFactory2;
    }
}
