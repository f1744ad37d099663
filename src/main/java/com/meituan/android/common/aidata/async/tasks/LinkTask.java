/*
 * Chains tasks so that each one's output becomes the next one's input. Running a task whose
 * predecessor hasn't started runs the predecessor first, and each task's notify then runs its
 * successor.
 */
package com.meituan.android.common.aidata.async.tasks;

public abstract class LinkTask<K,V,PreOut> extends DependencyTask<K,V> {
    public LinkTask<K, ?, V> nextLinkTask;
    public LinkTask<K, PreOut, ?> preLinkTask;
    public PreOut preOut;

    public LinkTask(K key) {
        this(key,false);
    }

    public LinkTask(K key,boolean isSync) {
        super(key,isSync);
    }

    /**
     * @param preLinkTask 如果为null，则自身为入口任务。否则会被执行
     */
    public LinkTask<K, V, PreOut> linkPreTask(LinkTask<K, PreOut, ?> preLinkTask) {
        // A null argument leaves the task unlinked, so it acts as an entry task with only what
        // linkPreResult supplied.
        if (preLinkTask != null) {
            this.preLinkTask = preLinkTask;
            preLinkTask.nextLinkTask = this;
        }
        return this;
    }

    public LinkTask<K, V, PreOut> linkPreResult(PreOut preOut) {
        this.preOut = preOut;
        return this;
    }

    @Override
    public void run() {
        if (preOut == null && preLinkTask != null) {
            // Returning here matters: the predecessor's notify calls back into this task's run,
            // which then reads its result.
            if (!preLinkTask.isStart) {
                preLinkTask.run();
                return;
            }
            preOut = preLinkTask.getResult();
        }
        preRun(preOut);
        super.run();
    }

    public abstract void preRun(PreOut preOutValue);

    public DependencyTask<K, PreOut> getPreLinkTask() {
        return preLinkTask;
    }

    @Override
    public void notify(V result, Exception e) {
        super.notify(result, e);
        // Completion moves forward through the chain, so running any task with an unstarted
        // predecessor drives the chain from its head.
        if (nextLinkTask != null)
            nextLinkTask.run();
    }
}
