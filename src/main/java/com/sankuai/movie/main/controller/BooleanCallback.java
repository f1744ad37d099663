/*
 * Callback interface that receives a single boolean result.
 */
package com.sankuai.movie.main.controller;

public interface BooleanCallback {

    void onResult(boolean result);
}
