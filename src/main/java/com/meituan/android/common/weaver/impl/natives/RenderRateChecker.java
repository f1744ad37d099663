/*
 * Measures how much of a page has rendered when its first-frame event fires, through one shared
 * GridsChecker. checkRenderRate picks a root view by tech stack, installs a page path helper and
 * rebuilds the matcher list. That list holds image and text matchers, plus any extra matchers the
 * shell supplies. onePiece then scans the view tree, and the checker's rate and per-grid data are
 * returned as a pair. Both shared fields are reset after every successful check. The method
 * returns null when the feature is off, when there is no event, activity or root view, or when the
 * root view is detached.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.util.Pair;
import android.view.View;

import com.meituan.android.common.weaver.impl.IShell;
import com.meituan.android.common.weaver.impl.Inner;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.android.common.weaver.impl.natives.matchers.ImageViewMatcher;
import com.meituan.android.common.weaver.impl.natives.matchers.TextViewMatcher;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RenderRateChecker {

    public static final String TAG = "RenderRateChecker";

    public List<AbstractViewMatcher> viewMatchers;
    public GridsChecker gridsChecker;

    public static RenderRateChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        public static final RenderRateChecker INSTANCE = new RenderRateChecker();
    }

    public RenderRateChecker() {
        viewMatchers = new ArrayList<>();
        // The grid layout comes from the remote config once, when the singleton is built.
        gridsChecker = new GridsChecker(RemoteConfig.sConfig.getGrids());
    }

    public Pair<Float, int[]> checkRenderRate(FFPStartEvent ffpEvent) {

        if (!RemoteConfig.sConfig.featureRenderRate())
            return null;

        Logger.getLogger().d(TAG, " checkRenderRate " + ffpEvent);

        if (ffpEvent == null || ffpEvent.activity == null)
            return null;

        View rootView = null;
        switch (ffpEvent.techStack) {
            // The native and mrn stacks measure the activity's content view.
            case "native":
            case "mrn":
                if (ffpEvent.activity != null) {
                    rootView = ffpEvent.activity.findViewById(android.R.id.content);
                }
                break;
            // For msc, only the native render type supplies a root view. Other render types and
            // unknown stacks leave it null and end the check.
            case "msc":
                // only the native render type uses rootView
                if ("native".equals(ffpEvent.renderType)) {
                    rootView = ffpEvent.rootView;
                }
                break;
            default:
                break;
        }

        Logger.getLogger().d(TAG, " rootView: " + rootView);

        if (rootView == null)
            return null;

        boolean attached = rootView.isAttachedToWindow();

        Logger.getLogger().d(TAG, " rootView attached:" + attached);

        if (!attached) {
            return null;
        }

        gridsChecker.setPagePath(new RenderRatePathHelper(ffpEvent));

        // Matchers are rebuilt on every call, and the image matcher is bound to this event's
        // activity and the shared grid checker.
        viewMatchers.clear();
        viewMatchers.add(new ImageViewMatcher(ffpEvent.activity, gridsChecker));
        viewMatchers.add(new TextViewMatcher());

        IShell shell = Inner.shell;
        if (!Inner.checkNull(shell)) {
            viewMatchers.addAll(shell.additionalViewMatcher(null));
        }

        gridsChecker.onePiece(ffpEvent.activity, rootView, viewMatchers, false);

        Logger.getLogger().afterOnePiece(gridsChecker);

        // Results are read before releaseChecker runs, since that call releases the checker they
        // come from.
        float renderRate = gridsChecker.getRenderRate();
        int[] gridRenderInfo = gridsChecker.getGridRenderInfo();

        Logger.getLogger().d(TAG, " renderRate:", renderRate,
                ", gridRenderInfo:", Arrays.toString(gridRenderInfo));

        releaseChecker();

        return new Pair<>(renderRate, gridRenderInfo);
    }

    /**
     * Releases the grid checker and clears every matcher before emptying the list, leaving the
     * singleton ready for the next event.
     */
    private void releaseChecker() {
        gridsChecker.release();

        for (AbstractViewMatcher matcher : viewMatchers) {
            matcher.clear();
        }
        viewMatchers.clear();
    }
}
