package com.sankuai.common.net;

/**
 * Hears a list request's run beside its callback, to show the list's loading, empty and error
 * states.
 */
public interface ListCallbackHelper extends RequestCallback<Object> {
}
