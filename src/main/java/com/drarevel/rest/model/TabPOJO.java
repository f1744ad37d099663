/*
 * Declares an empty model class with no fields or methods.
 */
package com.drarevel.rest.model;

public class TabPOJO {
}
