package org.apache.flink.cep.mlink.a;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.g_2;
import org.apache.flink.cep.pattern.a.b_2;

public final class a_2 extends b_2 {
    public org.apache.flink.cep.mlink.ikexpression.expressionnode.a_2<org.apache.flink.cep.mlink.ikexpression.a.b_2> a;

    @Override
    public final boolean filter(Object obj, b_2.a_2 patternContext) throws Exception {
        // Every event must be a StreamData; any other type fails here with a ClassCastException.
        return a((StreamData) obj, patternContext);
    }

    /**
     * A null expression is accepted, and the filter then rejects every event.
     */
    public a_2(org.apache.flink.cep.mlink.ikexpression.expressionnode.a_2 expression) {
        this.a = expression;
    }

    // Evaluates the expression against the event; no expression never matches
    private boolean a(StreamData streamData, b_2.a_2<StreamData> patternContext) throws Exception {
        if (this.a != null) {
            return g_2.a(this.a.a(streamData, patternContext, null));
        }
        return false;
    }
}
