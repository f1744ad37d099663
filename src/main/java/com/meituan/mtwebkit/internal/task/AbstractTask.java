package com.meituan.mtwebkit.internal.task;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A step of the WebView core's update work. A task runs once: its result (or its failure) is kept
 * and handed to every task that asks for it. The tasks named by its @Depend fields are filled in
 * before it first runs; tasks that are filled in this way share one run, so a task several others
 * depend on still runs once.
 */
public abstract class AbstractTask {
    private final Object lock = new Object();
    private Map<Class<?>, AbstractTask> run = new HashMap<>();
    private boolean done;
    private Object result;
    private Throwable error;

    /**
     * The task's work, run on the calling thread; its value is the task's result.
     */
    public abstract Object execute() throws Throwable;

    /**
     * Runs the task the first time it is asked for and gives its result from then on.
     *
     * @throws TaskException when the task failed, the first time or before
     */
    public Object getTaskResult() throws TaskException {
        synchronized (lock) {
            if (!done) {
                try {
                    injectDepends();
                    result = execute();
                } catch (Throwable t) {
                    error = t;
                }
                done = true;
            }
            if (error != null) {
                throw error instanceof TaskException ? (TaskException) error : new TaskException(error);
            }
            return result;
        }
    }

    private void injectDepends() throws ReflectiveOperationException {
        run.put(getClass(), this);
        for (Class<?> type = getClass(); type != null && type != AbstractTask.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getAnnotation(Depend.class) == null || Modifier.isStatic(field.getModifiers())
                        || !AbstractTask.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(this) != null) {
                    continue;
                }
                AbstractTask depend = run.get(field.getType());
                if (depend == null) {
                    depend = (AbstractTask) field.getType().getDeclaredConstructor().newInstance();
                    depend.run = run;
                    run.put(field.getType(), depend);
                }
                field.set(this, depend);
            }
        }
    }
}
