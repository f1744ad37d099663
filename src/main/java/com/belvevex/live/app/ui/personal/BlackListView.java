package com.belvevex.live.app.ui.personal;

/**
 * What the black list presenter tells its page.
 */
public interface BlackListView {

    void dismissLoading();

    void refreshList();

    void showErrorToast(int resId);

    /** Shows the empty view with the text of the given type, or hides it. */
    void updateEmptyView(boolean visible, int nodata);
}
