package com.sankuai.movie.account.listener;

/**
 * Hears a request that AccountService.post sends for the older account screens: its start, then
 * its success or the server's refusal (its message).
 */
public interface AccountListener {
    void onStart(String path);

    void onSuccess(String path);

    void onFailure(String path, String message);
}
