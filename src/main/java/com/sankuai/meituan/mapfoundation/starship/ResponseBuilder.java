/*
 * Produces a StarshipResponse that copies another response's fields and can swap in a different
 * body.
 */
package com.sankuai.meituan.mapfoundation.starship;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** A Builder class to build StarshipResponse. */
public final class ResponseBuilder {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ResponseSnapshot response;

  public ResponseBuilder(final StarshipResponse initialData) {
    Object[] args = {initialData};
    ChangeQuickRedirect changeQuickRedirect = ResponseBuilder.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7940023)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7940023);
      return;
    }
    // Working on a ResponseSnapshot lets setBody change the body without touching initialData,
    // although the header map is still shared with it.
    this.response = new ResponseSnapshot(initialData);
  }

  public final ResponseBuilder setBody(final StarshipResponse.Body body) {
    this.response.body = body;
    return this;
  }

  /**
   * Returns the same snapshot every time, so a later setBody call also changes responses that were
   * already built.
   */
  public final StarshipResponse build() {
    return response;
  }
}
