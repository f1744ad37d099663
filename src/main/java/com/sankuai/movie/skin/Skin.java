package com.sankuai.movie.skin;

import java.util.List;

/**
 * One skinned element of a skin package's config: image file names (relative to the package's
 * resource folder) and colours as "#RRGGBB" strings. Any of them may be missing.
 */
public class Skin {
    private String bgImage;
    private String color;
    private String normalImage;
    private String selectedImage;
    private String normalTextColor;
    private String selectedTextColor;
    private List<String> imageList;

    public String getBgImage() {
        return bgImage;
    }

    public String getColor() {
        return color;
    }

    public String getNormalImage() {
        return normalImage;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public String getNormalTextColor() {
        return normalTextColor;
    }

    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
