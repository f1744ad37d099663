package org.apache.flink.cep.pattern.condition;

/**
 * Accepts the events that the wrapped condition refuses; with no wrapped condition it accepts all.
 */
public final class NotCondition<T> extends PatternCondition<T> {

    private final PatternCondition<T> original;

    public NotCondition(PatternCondition<T> original) {
        this.original = original;
    }

    @Override
    public boolean filter(T value, PatternContext<T> context) throws Exception {
        return original == null || !original.filter(value, context);
    }
}
