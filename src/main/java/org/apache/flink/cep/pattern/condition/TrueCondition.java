package org.apache.flink.cep.pattern.condition;

/**
 * A condition that accepts every event (a state that ignores all events in between).
 */
public final class TrueCondition<T> extends PatternCondition<T> {

    private static final TrueCondition<?> INSTANCE = new TrueCondition<>();

    @SuppressWarnings("unchecked")
    public static <T> TrueCondition<T> instance() {
        return (TrueCondition<T>) INSTANCE;
    }

    @Override
    public boolean filter(T value, PatternContext<T> context) {
        return true;
    }
}
