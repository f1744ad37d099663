/*
 * Base for paged requests whose JSON reply carries an optional "paging" object beside a data
 * member. convert reads hasMore and total from paging, then returns whatever convertDataElement
 * makes of the member named by dataElementName. Callers set start and limit before the request is
 * built, and read getTotal and hasMore after convert has run. The constructor and convert first
 * offer the call to PatchProxy and use its result when a patch is reported.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public abstract class CommunityPageRequestBase<T> extends DrareVelRequestBase<T> implements DrareVelPageRequest<T> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * hasMore and total keep their last parsed values; a reply without paging, or without either
	 * key, leaves them as they were.
	 */
	public boolean hasMore;
	public int total;
	public int start;
	public int limit;
	/**
	 * Keys looked up inside paging, also read by subclasses; only the unpatched constructor path
	 * assigns them.
	 */
	public String MORE;
	public String TOTAL;

	public CommunityPageRequestBase() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "279483772d6b33b265cd487613a8f273", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "279483772d6b33b265cd487613a8f273");
		} else {
			MORE = "hasMore";
			TOTAL = "total";
		}
	}

	@Override
	public T convert(JsonElement element) throws IOException {
		Object[] objArr = {element};
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfc561198e6650b874d43e1f54ba7e34", 4611686018427387904L)) {
			return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfc561198e6650b874d43e1f54ba7e34");
		} else if (element.isJsonObject()) {
			JsonObject root = element.getAsJsonObject();
			// Example: {"paging":{"hasMore":true,"total":42},...} sets hasMore true and total 42
			// before the data member is looked at. getAsJsonObject throws if paging is not an
			// object.
			if (root.has("paging")) {
				JsonObject paging = root.get("paging").getAsJsonObject();
				if (paging.has(MORE)) {
					hasMore = paging.get(MORE).getAsBoolean();
				}
				if (paging.has(TOTAL)) {
					total = paging.get(TOTAL).getAsInt();
				}
			}
			String dataName = dataElementName();
			// The data member wins even when an error member is also present.
			if (root.has(dataName)) {
				return convertDataElement(root.get(dataName));
			}
			// An error member is only passed to myConvertErrorElement; if that returns, the
			// IOException below is still thrown, so a reply with neither member fails as well.
			if (root.has("error")) {
				myConvertErrorElement(root.get("error"));
			}

			throw new IOException("Fail to get data");
		} else {
			// A JSON array, primitive or null root ends up here.
			throw new JsonParseException("Root is not JsonObject");
		}
	}

	@Override
	public int getTotal() {
		return total;
	}

	public boolean hasMore() {
		return hasMore;
	}

	@Override
	public void setStart(int start) {
		this.start = start;
	}

	public int getStart() {
		return this.start;
	}

	@Override
	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getLimit() {
		return this.limit;
	}
}
