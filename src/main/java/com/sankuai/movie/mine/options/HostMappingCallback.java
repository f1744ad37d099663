package com.sankuai.movie.mine.options;

/**
 * Actions of the host mapping edit panel, carried out by the screen that holds it.
 */
public interface HostMappingCallback {
    void addHostMapping(String label, String source, String target);

    void selectDevEnv();

    void selectStagingEnv();

    void selectQaEnv();

    void selectOnlineEnv();
}
