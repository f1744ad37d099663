/*
 * Declares MyBookComment in the bookdetail package, with no members.
 */
package com.drarevel.rest.model.bookdetail;

public class MyBookComment {
}
