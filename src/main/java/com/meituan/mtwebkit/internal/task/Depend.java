package com.meituan.mtwebkit.internal.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a task that holds another task this one needs. Before the task first runs, a
 * marked field that is still empty gets the task of the field's type from the same run, so every
 * task of a run depends on one instance of each other task.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Depend {
}
