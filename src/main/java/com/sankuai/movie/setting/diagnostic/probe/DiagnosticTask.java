/*
 * Base class for one diagnostic check. A subclass's check() appends readable lines to log and
 * returns pass or fail; run() times that call and turns the outcome into a DiagnosticItem stored
 * in result, which stays null until run() finishes. State changes go through setState, which also
 * re-renders the bound row while its view holder is still alive. The holder is held weakly, so a
 * task does not keep a discarded view in memory.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticItem;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;
import com.sankuai.movie.setting.diagnostic.model.TaskState;
import com.sankuai.movie.setting.diagnostic.ui.DiagnosticTaskAdapter;

import java.lang.ref.WeakReference;

/**
 * 诊断任务抽象类，子类实现{@link DiagnosticTask#check()}函数
 */
public abstract class DiagnosticTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name; // 检测项名称

    public DiagnosticItem result; // 执行结果

    public TaskState state; // 任务状态

    /**
     * A StringBuffer, whose methods are synchronized, so appends from callbacks that may run on
     * another thread (as in MainSiteTask) are not interleaved within one call.
     */
    public StringBuffer log; // 日志输出

    public TaskConfig config; // 检测相关配置项

    public boolean critical; // 是否为关键检测项

    public WeakReference<DiagnosticTaskAdapter.TaskViewHolder> viewHolder; // 该检测项对应UI的ViewHolder

    public DiagnosticResult group; // 父检测项

    public DiagnosticTask(String name, TaskConfig config, boolean critical) {
        // When PatchProxy reports a patch for this constructor, the call goes to the patch and
        // none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte(critical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2578059)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte(critical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2578059);
            return;
        }
        this.name = name;
        this.config = config;
        this.critical = critical;
        log = new StringBuffer();
        // Every task starts as PENDING; isCancelled() becomes true only after a caller passes
        // CANCELLED to setState.
        state = TaskState.PENDING;
    }

    public final String getName() {
        return name;
    }

    public final void setState(TaskState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 6899308)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 6899308);
            return;
        }
        this.state = state;
        // The field is read once into a local, so a concurrent setViewHolder(null) between the
        // null check and get() cannot cause a NullPointerException.
        WeakReference<DiagnosticTaskAdapter.TaskViewHolder> holderRef = viewHolder;
        if (holderRef != null) {
            DiagnosticTaskAdapter.TaskViewHolder holder = holderRef.get();
            if (holder != null) {
                holder.renderTask(this);
            }
        }
    }

    public final boolean isCancelled() {
        return this.state == TaskState.CANCELLED;
    }

    public final TaskState getState() {
        return state;
    }

    public final DiagnosticItem getResult() {
        return result;
    }

    public final boolean isCritical() {
        return critical;
    }

    public final void setViewHolder(DiagnosticTaskAdapter.TaskViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 14375531)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 14375531);
            return;
        }
        if (holder == null) {
            viewHolder = null;
        } else {
            viewHolder = new WeakReference<DiagnosticTaskAdapter.TaskViewHolder>(holder);
        }
    }

    public final DiagnosticResult getGroup() {
        return group;
    }

    public final void setGroup(DiagnosticResult group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9517875)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9517875);
            return;
        }
        long startTime = System.currentTimeMillis();
        boolean status;
        try {
            status = check(); // 调用子类实现的方法
            this.result = new DiagnosticItem(this.name, status, System.currentTimeMillis() - startTime, log.toString());
        } catch (Exception e) {
            // Any Exception from check() is recorded as a failure, with the elapsed time and the
            // log gathered so far. Errors are not caught and leave result unset.
            this.result = new DiagnosticItem(this.name, false, System.currentTimeMillis() - startTime, log.toString());
        }
    }

    public abstract boolean check();

}
