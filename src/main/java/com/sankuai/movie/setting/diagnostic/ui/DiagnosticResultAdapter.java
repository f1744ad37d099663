/*
 * Shows a finished DiagnosticResult as a list, one row per entry of result.getItems(), with a
 * two-digit position, the entry key and the entry value. The result is held by reference and its
 * item list is read again on every count and bind. The constructor therefore needs a non-null
 * result whose item list is also non-null.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;

public final class DiagnosticResultAdapter extends RecyclerView.Adapter<DiagnosticResultAdapter.ResultViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiagnosticResult result;

    public DiagnosticResultAdapter(DiagnosticResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 7591864)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 7591864);
            return;
        }
        this.result = result;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, i}, this, changeQuickRedirect, 8631061)) {
            return (ResultViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, i}, this, changeQuickRedirect, 8631061);
        }
        // Rows inflate item_task_complete without attaching it to the parent, leaving that step to
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_complete, viewGroup, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder resultViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{resultViewHolder, i}, this, changeQuickRedirect, 12008181)) {
            PatchProxy.accessDispatch(new Object[]{resultViewHolder, i}, this, changeQuickRedirect, 12008181);
            return;
        }
        // Position i maps straight to the i-th entry of the result's item list.
        DiagnosticResult.ResultItem item = result.getItems().get(i);
        resultViewHolder.bindItem(item, i);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9148842)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9148842);
        }
        return result.getItems().size();
    }

    /**
     * Holds the three text views of one result row and keeps no item, so each bind overwrites all
     * three.
     */
    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView indexText;
        public TextView nameText;
        public TextView infoText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 15259066)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 15259066);
                return;
            }
            // The views are looked up once per holder, so bindItem only has to set text.
            indexText = itemView.findViewById(R.id.index_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            infoText = itemView.findViewById(R.id.info_tv);
        }

        public final void bindItem(DiagnosticResult.ResultItem item, int index) {
            if (PatchProxy.isSupport(new Object[]{item, index}, this, changeQuickRedirect, 10666599)) {
                PatchProxy.accessDispatch(new Object[]{item, index}, this, changeQuickRedirect, 10666599);
                return;
            }
            // The index is shown 1-based and zero-padded: position 0 shows 01, position 9 shows
            // 10, and position 99 shows 100, because %02d sets only a minimum width.
            indexText.setText(String.format("%02d", index+1));
            // Key and value are shown exactly as given, with no formatting.
            nameText.setText(item.getKey());
            infoText.setText(item.getValue());
        }
    }
}
