package com.sankuai.movie.player;

/**
 * What VideoPlayView tells its host page: control visibility, the end of a clip, the next and
 * retry buttons, reloads and the mobile-data warning.
 */
public interface PlayerListener {
    void onControllerShow();

    void onControllerHide();

    void onNext();

    void onComplete(long videoId);

    void onRetry();

    void onReload();

    boolean isMobileDataAllowed();

    void setPlayEnabled(boolean enabled);

    void onWarnConfirmed();
}
