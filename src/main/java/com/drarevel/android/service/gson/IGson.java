/*
 * Exposes a Gson instance to callers through the IProvider contract.
 */
package com.drarevel.android.service.gson;

import com.google.gson.Gson;
import com.drarevel.android.serviceloader.IProvider;

public interface IGson extends IProvider {
    Gson get();
}
