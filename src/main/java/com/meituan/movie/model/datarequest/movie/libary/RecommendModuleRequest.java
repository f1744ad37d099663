/*
 * Requests the list of recommendation modules from a fixed path on the drarevel_mmdb host as a
 * plain GET with no token header. Nothing is cached: isLocalValid returns false, local returns
 * null and store ignores the fetched list.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class RecommendModuleRequest extends DrareVelRequestBase<List<RecommendModule>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af5461493e5dc21331127634526b94ff", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af5461493e5dc21331127634526b94ff");
        }
        // The request has no headers and no query parameters, so every call targets the same URL
        // for a given host.
        return new HttpGet(getFullUrl());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public List<RecommendModule> local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        // Always false, so no cached copy is ever reported valid for this request.
        return false;
    }

    @Override
    public void store(List<RecommendModule> list) {
    }

    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e22a88ef156be0c53717a291d53054d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e22a88ef156be0c53717a291d53054d");
        }
        // The path is fixed; only the drarevel_mmdb host can change the resulting URL.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/movieboard/recommend/module/list.json").buildUpon();
        return buildUpon.toString();
    }
}
