/*
 * Holds the id of a gift package result.
 */
package com.drarevel.rest.model.idols;

public class GiftPackageResult {

    public long giftPackageId;

}
