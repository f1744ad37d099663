/*
 * Lists the diagnostic tasks of a run and keeps each visible row linked to its task in both
 * directions. The holder records the task it shows, and the task is handed the holder through
 * setViewHolder. setTasks copies the caller's tasks into the adapter's own list and redraws every
 * row. A recycled row is unlinked from its task before RecyclerView reuses it for another
 * position.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.diagnostic.probe.DiagnosticTask;

import java.util.ArrayList;
import java.util.List;

public final class DiagnosticTaskAdapter extends RecyclerView.Adapter<DiagnosticTaskAdapter.TaskViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first setTasks and reused afterwards; its entries are the caller's task
     * objects, not copies.
     */
    public List<DiagnosticTask> tasks;

    public final void setTasks(List<DiagnosticTask> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 522146)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 522146);
            return;
        }
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        // Clearing before addAll replaces the previous run's tasks instead of appending to them,
        // and later changes to the caller's list do not reach the adapter.
        tasks.clear();
        tasks.addAll(list);
        // A full refresh is used because the whole list may have changed; it rebinds every visible
        // row to its new task.
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (PatchProxy.isSupport(new Object[]{parent, i}, this, changeQuickRedirect, 14026733)) {
            return (TaskViewHolder) PatchProxy.accessDispatch(new Object[]{parent, i}, this, changeQuickRedirect, 14026733);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent,
                false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int i) {
        if (PatchProxy.isSupport(new Object[]{holder, i}, this, changeQuickRedirect, 2156509)) {
            PatchProxy.accessDispatch(new Object[]{holder, i}, this, changeQuickRedirect, 2156509);
            return;
        }
        // Binding goes through attachTask, which links the task to this holder as well as drawing
        // it.
        TaskViewHolder.bindTask(holder, tasks.get(i));
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10901968)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10901968);
        }
        return tasks.size();
    }

    @Override
    public void onViewRecycled(TaskViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 4505435)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 4505435);
            return;
        }
        super.onViewRecycled(holder);
        // This unregisters the holder so its task stops drawing into a row that is about to be
        // reused for another task. The task is the one the holder was last bound to.
        if (holder.boundTask != null) {
            holder.detachTask(holder.boundTask);
            holder.boundTask = null;
        }
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView nameText;
        public ProgressBar progressBar;
        public TextView statusText;

        /**
         * The task this row last attached to, or null after recycling; onViewRecycled reads it to
         * unlink the right task.
         */
        private DiagnosticTask boundTask;

        public TaskViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 26617)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 26617);
                return;
            }
            nameText = itemView.findViewById(R.id.task_name_tv);
            progressBar = itemView.findViewById(R.id.task_progressbar);
            statusText = itemView.findViewById(R.id.task_status_tv);
        }

        /**
         * A static entry point that only forwards to the private attachTask of the given holder.
         */
        public static void bindTask(TaskViewHolder holder, DiagnosticTask task) {
            holder.attachTask(task);
        }

        // the task keeps this holder so it can refresh the row as its state changes
        private void attachTask(DiagnosticTask task) {
            if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 4072874)) {
                PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 4072874);
                return;
            }
            // boundTask is recorded before setViewHolder so that a later recycle can find and
            // unlink this task.
            boundTask = task;
            task.setViewHolder(this);
            renderTask(task);
        }

        public final void detachTask(DiagnosticTask task) {
            if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 10304026)) {
                PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 10304026);
                return;
            }
            // Only the task side is cleared here; the caller resets boundTask.
            task.setViewHolder(null);
        }

        public final void renderTask(DiagnosticTask task) {
            if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 7449616)) {
                PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 7449616);
                return;
            }
            // Every render starts from the neutral look, with the bar hidden and the default text
            // color, so a reused row never keeps the previous task's spinner or status color.
            nameText.setText(task.getName());
            progressBar.setVisibility(View.GONE);
            statusText.setTextColor(Color.parseColor("#5b5b5b"));
            // Only IN_PROGRESS shows the bar; COMPLETED and FAILED recolor the status text, while
            // PENDING and CANCELLED keep the neutral color and differ only in label.
            switch (task.getState()) {
                case PENDING:
                    statusText.setText("待执行");
                    break;
                case IN_PROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setText("检测中");
                    break;
                case COMPLETED:
                    statusText.setTextColor(Color.parseColor("#1acb36"));
                    statusText.setText("检测成功");
                    break;
                case FAILED:
                    statusText.setTextColor(Color.parseColor("#c93a2c"));
                    statusText.setText("检测失败");
                    break;
                case CANCELLED:
                    statusText.setText("已取消");
                    break;
            }
        }
    }
}
