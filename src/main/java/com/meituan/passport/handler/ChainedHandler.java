package com.meituan.passport.handler;

/**
 * One link of a chain of handlers: what this handler does not deal with goes on to the next one.
 *
 * @param <T> the kind of handler the chain is made of
 */
public abstract class ChainedHandler<T extends ChainedHandler<T>> {
    private T next;

    public T getNext() {
        return next;
    }

    public void setNext(T next) {
        this.next = next;
    }
}
