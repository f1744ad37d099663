package com.sankuai.movie.movie.idols;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.rest.model.actor.AssistAssembleCelebrityInfo;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.movie.AbstractBlockedDetailFragment;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.repository.AssistRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class StarsHomePageFragment extends AbstractBlockedDetailFragment {
    // Hot-patch redirect; when a patch supports a method, the call is dispatched to it instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public IdolPopupWindow assistPopup;
    public AssistRepository celebrityService;
    public long celebrityId;
    public StarsDataProvider dataProvider;
    public BroadcastReceiver followListReceiver;
    public StarsHeaderBlock headerBlock;
    public StarsActionListener headerCallback;
    public StarsSupportBlock supportBlock;

    @Override
    public final void receiveArgument(Bundle args) {
        Object[] patchArgs = {args};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        this.celebrityId = args.getLong("", -1L);
    }

    @Override
    public final void addBusinessBlock() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        this.headerBlock = new StarsHeaderBlock(getActivity(), this.celebrityId, (BlockedDetailView) getActivity(), this.headerCallback, this.dataProvider);
        this.headerBlock.setHeaderListener(this);
        this.supportBlock = new StarsSupportBlock(getActivity(), this.celebrityId);
        addBlock(this.headerBlock);
        addBlock(this.supportBlock);
    }

    public final StarsSupportBlock getSupportBlock() {
        return this.supportBlock;
    }

    @Override
    public final Block getHeaderBlock() {
        return this.headerBlock;
    }

    /**
     * A star's page has no hot topic block and so no topic tab.
     */
    @Override
    public final Block getHotTopicBlock() {
        return null;
    }

    @Override
    public final void updateTab(boolean z, long j) {
    }

    @Override
    public final View getImmersionView() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
        }
        return this.headerBlock != null ? this.headerBlock.findViewById(R.id.fl_stars_header) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] patchArgs = {view, savedInstanceState};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        addSubscription(this.celebrityService.loadAssistCelebrityInfo(this.celebrityId).compose(RxUtils.applySchedulers()).subscribe(SubscriberUtils.fromAction(new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                AssistAssembleCelebrityInfo info = (AssistAssembleCelebrityInfo) obj;
                Object[] patchArgs = {info};
                if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHomePageFragment.this.showAssistPopup(info);
            }
        })));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] patchArgs = {savedInstanceState};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        this.celebrityService = new AssistRepository(getContext());
        this.followListReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] patchArgs = {context, intent};
                if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
                    return;
                }
                StarsHomePageFragment.this.refresh();
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.followListReceiver, new IntentFilter("IdolsFollowListShouldRefresh"));
    }

    @Override
    public void onResume() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        this.headerBlock.refreshAssembleInfo();
    }

    @Override
    public void onPause() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        super.onPause();
        if (this.assistPopup != null) {
            this.assistPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.followListReceiver);
    }

    private void showAssistPopup(AssistAssembleCelebrityInfo info) {
        Object[] patchArgs = {info};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        if (getActivity() != null && info != null && !TextUtils.isEmpty(info.redirectUrl)) {
            if (this.assistPopup == null) {
                this.assistPopup = new IdolPopupWindow(getActivity(), view -> onAssistPopupClick(info, view));
            }
            this.assistPopup.setContent(R.drawable.assist_assemble_celebrity_icon, getString(R.string.assist_assemble_celebrity_title), String.format(getString(R.string.assist_assemble_celebrity_content), info.celebrityName, String.valueOf(info.popValue)));
            this.assistPopup.show();
        }
    }

    private void onAssistPopupClick(AssistAssembleCelebrityInfo info, View v) {
        Object[] patchArgs = {info, v};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
        this.assistPopup.dismiss();
        MovieIntents.openUri(getContext(), info.redirectUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setHeaderCallback(StarsActionListener headerCallback2) {
        this.headerCallback = headerCallback2;
    }

    public final void setDataProvider(StarsDataProvider dataProvider2) {
        this.dataProvider = dataProvider2;
    }

    @Override
    public final void refresh() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "");
            return;
        }
        super.refresh();
    }
}
