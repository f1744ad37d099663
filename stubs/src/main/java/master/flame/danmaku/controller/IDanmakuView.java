// Stand-in for DanmakuFlameMaster's IDanmakuView (com.github.ctiao:DanmakuFlameMaster, served by no registry here): the bullet-comment view's controls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface IDanmakuView {

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    void pause();

    void resume();

    void stop();

    void release();

    void setVisibility(int visibility);
}
