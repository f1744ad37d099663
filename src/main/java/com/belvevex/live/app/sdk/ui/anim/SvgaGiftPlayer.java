package com.belvevex.live.app.sdk.ui.anim;

import android.content.Context;

import com.belvevex.live.core.room.model.GiftMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays a gift's SVGA animation (the app's asset svga/EFFECT.svga, EFFECT the gift's effect name)
 * on the room's SVGA view, and tells its callback when it has run ({@link #DURATION_MS}) or at once
 * when the gift has no animation.
 */
public final class SvgaGiftPlayer {

    public static final long DURATION_MS = 5000L;

    /** Told when the gift's animation has ended or could not be played. */
    public interface Callback {
        void onFinished();
    }

    private SvgaGiftPlayer() {
    }

    public static void play(Context context, final SVGAImageView view, GiftMessage message, final Callback callback) {
        new SVGAParser(context).parse("svga/" + message.gift.effectName + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setImageDrawable(new SVGADrawable(videoItem));
                view.startAnimation();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.stopAnimation();
                        callback.onFinished();
                    }
                }, DURATION_MS);
            }

            @Override
            public void onError() {
                callback.onFinished();
            }
        });
    }
}
