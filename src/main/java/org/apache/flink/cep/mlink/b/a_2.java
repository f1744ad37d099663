package org.apache.flink.cep.mlink.b;

import java.util.List;
import java.util.Set;

/**
 * Plain holder whose public fields are mutable and unchecked, keeping their defaults until set.
 */
public final class a_2<T> {
    public List<org.apache.flink.cep.a.d_2<T>> a;
    public Set<String> b;
    public long c;
    public String d;
    public String e;
    public int f;
    public String g;
    public org.apache.flink.cep.mlink.ikexpression.expressionnode.a_2<org.apache.flink.cep.mlink.ikexpression.a.b_2> h;
}
