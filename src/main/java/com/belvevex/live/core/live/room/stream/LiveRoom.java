package com.belvevex.live.core.live.room.stream;

/** A live room's stream: published, stopped and released by its page. */
public interface LiveRoom {

    void startPublish();

    void stopLive(boolean keepRoom);

    void release();

    void onActivityDestroy();
}
