package com.meituan.passport.handler;

/**
 * Puts handlers into chains: the error and resume handlers of a sign-in request are tried in the
 * order they were added.
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    /** Links handlers one after another; build() gives the first, from which the chain runs. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class ResumeChainBuilder {
        private ChainedHandler head;
        private ChainedHandler tail;

        private ResumeChainBuilder() {
        }

        public static ResumeChainBuilder create() {
            return new ResumeChainBuilder();
        }

        public ResumeChainBuilder add(ChainedHandler handler) {
            if (handler == null) {
                return this;
            }
            if (head == null) {
                head = handler;
            } else {
                tail.setNext(handler);
            }
            tail = handler;
            return this;
        }

        public ResumeChainBuilder append(ChainedHandler handler) {
            return add(handler);
        }

        public ChainedHandler build() {
            return head;
        }
    }
}
