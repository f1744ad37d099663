// Stand-in for the maker's archive SDK (com.dianping.archive): the decoder that turns a binary API answer into objects of one type.
package com.dianping.archive;

public interface Archive<T> {
}
