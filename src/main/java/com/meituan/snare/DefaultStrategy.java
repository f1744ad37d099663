/*
 * Deprecated empty Strategy2 whose use makes Snare.Builder.build require a non-empty name.
 */
package com.meituan.snare;

@Deprecated
public final class DefaultStrategy implements Strategy2 {

}
