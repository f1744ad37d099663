/*
 * Source-only marker for int arguments holding the feature codes getFeatureTitle maps.
 */
package com.sankuai.movie.cinema.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CinemaFeatureDivider$FEATUREFILTERTYPE {
}
