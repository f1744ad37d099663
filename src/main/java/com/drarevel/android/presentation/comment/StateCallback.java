package com.drarevel.android.presentation.comment;

public interface StateCallback {
    void onStateChanged(boolean loading, boolean empty);
}
