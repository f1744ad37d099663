/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.drarevel.rest.model.mine;

public class Achievement {
}
