/*
 * Base for named units of work that a queue can order and run. Tasks sort by priority, higher
 * first, and then by the ascending order value set through setOrder. runWithCallback runs perform
 * and reports the outcome to a TaskCallback, and fail lets a task rethrow a Throwable as an
 * unchecked exception.
 */
package com.meituan.android.mrn.utils.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class Task implements Comparable<Task> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public TaskState source;
    public long order;
    public int priority;

    public Task(final String s) {
        // Delegates to the two-argument constructor, which ignores its priority argument and
        // stores 0, so tasks built through these constructors start at priority 0.
        this(s, 0);
        Object[] array = {s};
        if (PatchProxy.isSupport(array, this, Task.changeQuickRedirect, 2734562)) {
            PatchProxy.accessDispatch(array, this, Task.changeQuickRedirect, 2734562);
        }
    }

    private Task(final String name, final int priority) {
        final Object[] array = {name, 0};
        if (PatchProxy.isSupport(array, (Object) this, Task.changeQuickRedirect, 10229601)) {
            PatchProxy.accessDispatch(array, (Object) this, Task.changeQuickRedirect, 10229601);
            return;
        }
        this.name = name;
        this.priority = 0;
    }

    public abstract void perform();

    public final void fail(final Throwable t) {
        Object[] array = {t};
        if (PatchProxy.isSupport(array, (Object) this, Task.changeQuickRedirect, 3169383)) {
            PatchProxy.accessDispatch(array, (Object) this, Task.changeQuickRedirect, 3169383);
            return;
        }
        RuntimeException ex;
        // Runtime exceptions are rethrown as they are; checked exceptions and errors are wrapped
        // in a RuntimeException, so callers need no throws clause.
        if (t instanceof RuntimeException) {
            ex = (RuntimeException) t;
        } else {
            ex = new RuntimeException(t);
        }
        throw ex;
    }

    private int getPriority() {
        return this.priority;
    }

    public final String getName() {
        return this.name;
    }

    public final TaskState getSource() {
        return this.source;
    }

    public final void setSource(final TaskState source) {
        this.source = source;
    }

    public final void setOrder(final long order) {
        Object[] array = {order};
        if (PatchProxy.isSupport(array, (Object) this, Task.changeQuickRedirect, 14678840)) {
            PatchProxy.accessDispatch(array, (Object) this, Task.changeQuickRedirect, 14678840);
            return;
        }
        this.order = order;
    }

    private int compareOrder(final Task task) {
        Object[] array = {task};
        if (PatchProxy.isSupport(array, (Object) this, Task.changeQuickRedirect, 11003059)) {
            return (Integer) PatchProxy.accessDispatch(array, (Object) this, Task.changeQuickRedirect, 11003059);
        }
        // Subtracting this task's priority from the other's makes the higher priority sort first;
        // for example, priorities 2 (this) and 5 (other) give 5 - 2 = 3 > 0, so this task comes
        // after.
        final int n = task.getPriority() - this.getPriority();
        if (n != 0) {
            return n;
        }
        // Equal priority falls back to order: this order 3 against order 5 gives -2, so the
        // lower-ordered task comes first.
        return (int) (this.order - task.order);
    }

    public final void runWithCallback(final TaskCallback taskCallback) {
        Object[] array = {taskCallback};
        if (PatchProxy.isSupport(array, (Object) this, Task.changeQuickRedirect, 8929204)) {
            PatchProxy.accessDispatch(array, (Object) this, Task.changeQuickRedirect, 8929204);
            return;
        }
        // onComplete sits inside the try, so a Throwable thrown by it also reaches onError after
        // onComplete has begun.
        try {
            this.perform();
            taskCallback.onComplete();
        } catch (Throwable t) {
            taskCallback.onError(t);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public int compareTo(Task o) {
        return compareOrder(o);
    }
}
