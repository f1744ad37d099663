/*
 * Plain holder of public fields with no behaviour, grouping a list of c_2 entries, a set of
 * strings, numbers, strings and an expression node.
 */
package org.apache.flink.cep.mlink.b;

import java.util.List;
import java.util.Set;

public final class a_2<T> {
    public List<c_2<T>> a;
    public Set<String> b;
    public long c;
    public String d;
    public String e;
    public int f;
    public String g;
    public org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode<org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue> h;
}
