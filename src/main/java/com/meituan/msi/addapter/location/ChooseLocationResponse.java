package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The place the user chose: its coordinates, name and address.
 */
@MsiSupport
public class ChooseLocationResponse {
    public double latitude;
    public double longitude;
    public String name;
    public String address;
}
