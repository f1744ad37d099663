// Stand-in for DanmakuFlameMaster's DanmakuView (com.github.ctiao:DanmakuFlameMaster, served by no registry here): a plain renderer that draws the latest comments as lines of text.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Unlike DanmakuFlameMaster, which scrolls comments across the view at their times, this stub
 * draws the five newest texts as fixed lines in one colour and size, ignoring each item's time,
 * colour and size.
 */
public class DanmakuView extends View implements IDanmakuView {
    private static final int MAX_LINES = 5;
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paused;
    private boolean released;
    private long startTime = SystemClock.uptimeMillis();

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xffffffff);
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (released || item == null) {
            return;
        }
        items.add(item);
        while (items.size() > MAX_LINES) {
            items.remove(0);
        }
        if (!paused) {
            invalidate();
        }
    }

    @Override
    public long getCurrentTime() {
        return SystemClock.uptimeMillis() - startTime;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        invalidate();
    }

    @Override
    public void stop() {
        items.clear();
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void release() {
        stop();
        released = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = -paint.ascent();
        for (BaseDanmaku item : items) {
            if (item.text != null) {
                canvas.drawText(item.text.toString(), 0, y, paint);
            }
            y += paint.getFontSpacing();
        }
    }
}
