/*
 * Test that a source's value must pass for ValueEntry to accept it.
 */
package com.meituan.android.mrn.utils.a;

public interface ValuePredicate {

    boolean test(Object obj);
}
