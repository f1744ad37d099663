package com.sankuai.movie.movie.actor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.actor.AssistTerm;
import com.drarevel.rest.model.actor.AssistTermWrap;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxFragment;
import com.sankuai.movie.repository.AssistRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AssistActorListFragment extends DrareVelRxFragment<AssistTermWrap> {

    public static final ThreadLocal<DateFormat> DATE_FORMAT = new ThreadLocal<DateFormat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (DateFormat) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            return new SimpleDateFormat("");
        }
    };

    public static final ThreadLocal<DateFormat> PICKER_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (DateFormat) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            return new SimpleDateFormat("");
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    public AssistActorListDetailFragment detailFragment;

    public AssistActorListListener assistListener;

    public RelativeLayout tagLayout;

    public RelativeLayout termLayout;

    public List<AssistTerm> termList;
    public int listType;
    public TextView termNumView;
    public TextView startTermView;
    public String termNumText;
    public String startTimeText;
    public int currentTerm;
    public int selectedIndex;
    // index the term picker was last scrolled to; applied when the dialog is confirmed
    public int pickerIndex;
    public TextView endTermView;
    public TextView ruleView;
    public AssistAssembleView assembleView;
    public AssistTerm selectedAssistTerm;
    public AssistRepository assistRepository;
    public int implTerm;
    public int implType;

    public static AssistActorListFragment newInstance(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(-1), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (AssistActorListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        Bundle bundle = new Bundle();
        AssistActorListFragment assistActorListFragment = new AssistActorListFragment();
        bundle.putInt("list_type", i);
        bundle.putInt("current_term", -1);
        bundle.putInt("impl_type", i3);
        bundle.putInt("impl_term", i4);
        assistActorListFragment.setArguments(bundle);
        return assistActorListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        this.assistRepository = new AssistRepository(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.listType = arguments.getInt("list_type", 0);
            this.currentTerm = arguments.getInt("current_term", -1);
            int i = this.listType;
            if (i == arguments.getInt("impl_type", 0)) {
                if (!(arguments.getInt("impl_type", 0) == 0 || arguments.getInt("impl_term", -1) == -1)) {
                    this.implTerm = arguments.getInt("impl_term", -1);
                    this.implType = arguments.getInt("impl_type", 0);
                }
                this.currentTerm = this.implTerm;
            }
        }
    }

    @Override
    public final View createNormalView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        View inflate = this.layoutInflater.inflate(R.layout.fragment_assist_list, null);
        this.tagLayout = (RelativeLayout) inflate.findViewById(R.id.tag_layout);
        this.termLayout = (RelativeLayout) inflate.findViewById(R.id.rl_term);
        this.termNumView = (TextView) inflate.findViewById(R.id.tv_term_num);
        this.startTermView = (TextView) inflate.findViewById(R.id.tv_select_term);
        this.endTermView = (TextView) inflate.findViewById(R.id.tv_select_end_term);
        this.ruleView = (TextView) inflate.findViewById(R.id.tv_rule);
        this.assembleView = (AssistAssembleView) inflate.findViewById(R.id.assist_assemble_view);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        this.ruleView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Analyse.sendEvent("");
                Intent createIntentGoWebUrl = MovieUtils.createIntentGoWebUrl(AssistActorListFragment.this.getActivity(), "https://m.movie.example/assist/popularRule");
                AssistActorListFragment.this.getContext().startActivity(createIntentGoWebUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void showAssembleView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.assembleView != null && !TextUtils.isEmpty(str)) {
            this.assembleView.setVisibility(View.VISIBLE);
            this.assembleView.setData(getString(R.string.assist_assemble_default_content), getString(R.string.assist_assemble_home_action_text), view -> onAssembleActionClick(str, view));
        }
    }

    private void onAssembleActionClick(String str, View view) {
        Object[] objArr = {str, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Analyse.sendEvent("");
        MovieIntents.openUri(getActivity(), str);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCompleted() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCompleted();
        if (this.mResource != null) {
            this.termList = this.mResource.getTermList();
            if (CollectionUtils2.isListEmpty(this.termList)) {
                this.termNumView.setVisibility(View.GONE);
                this.startTermView.setVisibility(View.GONE);
                this.endTermView.setVisibility(View.GONE);
            } else {
                this.tagLayout.setVisibility(View.VISIBLE);
                this.termNumView.setVisibility(View.VISIBLE);
                this.startTermView.setVisibility(View.VISIBLE);
                this.endTermView.setVisibility(View.VISIBLE);
                if (this.implTerm == -1 || this.implType == 0 || this.listType != this.implType) {
                    this.selectedAssistTerm = this.termList.get(0);
                    int i = this.listType;
                } else {
                    for (AssistTerm assistTerm : this.termList) {
                        if (assistTerm.type == this.implType && assistTerm.term == this.implTerm) {
                            this.selectedAssistTerm = assistTerm;
                        }
                    }
                }
                if (this.selectedAssistTerm != null) {
                    this.currentTerm = this.selectedAssistTerm.term;
                    this.termNumText = String.format(getResources().getString(R.string.assist_term_num), Integer.valueOf(this.currentTerm));
                    this.startTimeText = String.format(getResources().getString(R.string.assist_term_start_time), DATE_FORMAT.get().format(Long.valueOf(this.selectedAssistTerm.startTime)));
                    this.termNumView.setText(this.termNumText);
                    this.startTermView.setText(this.startTimeText);
                    this.endTermView.setText(DATE_FORMAT.get().format(Long.valueOf(this.selectedAssistTerm.endTime)));
                    final ArrayList arrayList = new ArrayList();
                    for (int i2 = 0; i2 < this.termList.size(); i2++) {
                        String string = getContext().getString(R.string.assist_session, Integer.valueOf(this.termList.get(i2).term));
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format(getResources().getString(R.string.assist_term_start_time), PICKER_DATE_FORMAT.get().format(Long.valueOf(this.termList.get(i2).startTime))));
                        sb.append(PICKER_DATE_FORMAT.get().format(Long.valueOf(this.termList.get(i2).endTime)));
                        arrayList.add(string + sb.toString());
                    }
                    this.termLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(AssistActorListFragment.this.getContext());
                            WheelCurvedPicker wheelCurvedPicker = new WheelCurvedPicker(AssistActorListFragment.this.getContext());
                            wheelCurvedPicker.setData(arrayList);
                            wheelCurvedPicker.setItemIndex(AssistActorListFragment.this.selectedIndex);
                            wheelCurvedPicker.setCurrentTextColor(AssistActorListFragment.this.getResources().getColor(R.color.hex_222222));
                            wheelCurvedPicker.setTextColor(AssistActorListFragment.this.getResources().getColor(R.color.hex_666666));
                            builder.setView(wheelCurvedPicker);
                            builder.setNegativeButton(R.string.button_accept, (dialogInterface, i) -> onTermConfirmed(dialogInterface, i));
                            builder.create().show();
                            wheelCurvedPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onWheelScrollStateChanged(int i) {
                                }

                                @Override
                                public final void onWheelSelected(int i, String str) {
                                    Object[] objArr = {Integer.valueOf(i), str};
                                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                        return;
                                    }
                                    AssistActorListFragment.this.pickerIndex = i;
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        private void onTermConfirmed(DialogInterface dialogInterface, int i) {
                            Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                return;
                            }
                            AssistActorListFragment.this.selectTerm(AssistActorListFragment.this.pickerIndex, "", AssistActorListFragment.this.termList.get(AssistActorListFragment.this.pickerIndex));
                            AssistActorListFragment assistActorListFragment = AssistActorListFragment.this;
                            assistActorListFragment.currentTerm = assistActorListFragment.termList.get(AssistActorListFragment.this.pickerIndex).term;
                            AssistActorListFragment.this.detailFragment.changeTerm(AssistActorListFragment.this.currentTerm, AssistActorListFragment.this.listType);
                            Analyse.sendEvent("");
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                } else {
                    this.termNumView.setVisibility(View.GONE);
                    this.startTermView.setVisibility(View.GONE);
                    this.endTermView.setVisibility(View.GONE);
                    this.currentTerm = -1;
                }
            }
            this.detailFragment = AssistActorListDetailFragment.newInstance(this.listType, this.currentTerm);
            getChildFragmentManager().beginTransaction().replace(R.id.listfragment, this.detailFragment).commitNow();
            if (this.listType == 2) {
                this.detailFragment.setListener(this.assistListener);
            }
        }
    }

    public final void selectTerm(int i, String str, AssistTerm assistTerm) {
        Object[] objArr = {Integer.valueOf(i), str, assistTerm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.termList != null && i >= 0 && i < this.termList.size()) {
            this.selectedIndex = i;
            this.termNumText = String.format(getResources().getString(R.string.assist_term_num), Integer.valueOf(assistTerm.term));
            this.startTimeText = String.format(getResources().getString(R.string.assist_term_start_time), DATE_FORMAT.get().format(Long.valueOf(assistTerm.startTime)));
            this.termNumView.setText(this.termNumText);
            this.startTermView.setText(this.startTimeText);
            this.endTermView.setText(DATE_FORMAT.get().format(Long.valueOf(assistTerm.endTime)));
        }
    }

    public final void setAssistListener(AssistActorListListener assistActorListListener) {
        this.assistListener = assistActorListListener;
    }

    @Override
    public final Observable<? extends AssistTermWrap> doLoad(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "");
        }
        return this.assistRepository.getAssistTermList(this.listType);
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDestroy();
        if (this.assistListener != null) {
            this.assistListener = null;
        }
    }
}
