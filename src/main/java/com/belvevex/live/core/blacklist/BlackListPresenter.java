package com.belvevex.live.core.blacklist;

import com.belvevex.live.app.ui.personal.BlackListView;

import java.util.List;

/**
 * Loads the signed-in user's black list for the black list page and reports to its view.
 */
public interface BlackListPresenter {

    void setView(BlackListView view);

    /** Asks the server for the list; the view hears of it when it comes. */
    void loadBlackList();

    /** The list the view shows; the presenter refills it in place. */
    List<BlackUser> getBlackList();

    /** Loads the list again. */
    void refresh();

    void onAttach();

    void onDetach();
}
