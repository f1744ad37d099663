package org.apache.flink.cep.pattern.condition;

import java.util.List;

/**
 * A condition of a pattern state: whether an event is accepted, given the events that the
 * pattern has matched so far.
 */
public abstract class PatternCondition<T> {

    /** The events a pattern has matched so far, by the name of the state that took them. */
    public interface PatternContext<T> {
        List<T> getList(String name);
    }

    public abstract boolean filter(T value, PatternContext<T> context) throws Exception;
}
