/*
 * Turns an Integer id into a new SearchTimer through SearchTimer.newInstance, for computeIfAbsent
 * in getInstance.
 */
package com.sankuai.movie.movie.search;

import java.util.function.Function;

public final class InstanceCreator implements Function {
    public static final InstanceCreator INSTANCE = new InstanceCreator();

    @Override
    public final Object apply(Object key) {
        return SearchTimer.newInstance((Integer) key);
    }
}
