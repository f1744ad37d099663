/*
 * Shows a finished DiagnosticResult: its title, its rows in a vertical RecyclerView list and, when
 * the result has an action with button text, a button that runs that action. The result is handed
 * over through setResult before the view is created, and onViewCreated reads it once to fill the
 * views. Without a result or a title the fragment asks its activity to go back instead of showing
 * an empty screen.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;

public class DiagnosticResultFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView actionButton;

    /**
     * Held only in this field, not in the fragment arguments, so a fragment recreated by the
     * system has no result and takes the back path in onViewCreated.
     */
    public DiagnosticResult result;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4764885)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4764885);
        }
        View rootView = layoutInflater.inflate(R.layout.fragment_diagnostic_complete_new, viewGroup, false);
        titleView = rootView.findViewById(R.id.title);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        actionButton = rootView.findViewById(R.id.action_btn);
        // The fragment itself is the single click listener; onClick picks the action button out by
        // its id.
        actionButton.setOnClickListener(this);
        return rootView;
    }

    public final void setResult(DiagnosticResult diagnosticResult) {
        result = diagnosticResult;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4048996)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4048996);
            return;
        }
        super.onViewCreated(view, bundle);
        // A missing result or an empty title, for example after recreation, triggers the
        // activity's back handling, and nothing else is bound.
        if (result == null || TextUtils.isEmpty(result.getTitle())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }

        titleView.setText(result.getTitle());
        // With null or empty items neither a layout manager nor an adapter is set, so the list
        // stays blank.
        if (result.getItems() != null && !result.getItems().isEmpty()) {
            DiagnosticResultAdapter adapter = new DiagnosticResultAdapter(result);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }

        DiagnosticResult.ResultAction action = result.getAction();
        // The button is shown only for an action with non-empty text; an action without text
        // leaves the button hidden, so execute cannot be reached from it.
        if (action != null && !TextUtils.isEmpty(action.buttonText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(action.buttonText);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12063608)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12063608);
            return;
        }
        if (R.id.action_btn == view.getId()) {
            // Without a result there is no action to run, so the click is ignored.
            if (result == null) return;
            DiagnosticResult.ResultAction action = result.getAction();
            if (action != null) {
                action.execute();
            }
        }
    }
}
