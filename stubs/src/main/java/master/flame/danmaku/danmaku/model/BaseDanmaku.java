// Stand-in for DanmakuFlameMaster's BaseDanmaku (com.github.ctiao:DanmakuFlameMaster, served by no registry here): one bullet comment.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public long time;
    public int textColor;
    public float textSize;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
