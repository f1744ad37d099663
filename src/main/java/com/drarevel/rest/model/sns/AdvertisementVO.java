/*
 * Value wrapper holding a single Advertisement in a public field.
 */
package com.drarevel.rest.model.sns;

import com.meituan.movie.model.dao.Advertisement;

public class AdvertisementVO {
    public Advertisement advertisement;
}
