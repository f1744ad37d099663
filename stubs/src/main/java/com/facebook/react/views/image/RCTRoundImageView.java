// Stand-in for the maker's round-corner React Native image view (not in the React Native release): an ImageView that keeps the image source it is given.
package com.facebook.react.views.image;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.react.views.imagehelper.ImageSource;

public class RCTRoundImageView extends ImageView {
    private ImageSource imageSource;

    public RCTRoundImageView(Context context) {
        super(context);
    }

    public void setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    /**
     * The source of the image the view shows, null until one is given.
     */
    public ImageSource getImageSource() {
        return imageSource;
    }
}
