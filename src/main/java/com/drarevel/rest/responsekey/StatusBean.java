/*
 * Plain response holder whose only data is one public boolean status flag.
 */
package com.drarevel.rest.responsekey;

public class StatusBean {
    public boolean status;
}
