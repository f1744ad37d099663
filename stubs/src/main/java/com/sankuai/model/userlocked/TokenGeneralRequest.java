// Stand-in for the maker's request SDK (com.sankuai.model): a request of the signed-in user that keeps nothing locally.
package com.sankuai.model.userlocked;

import com.sankuai.model.RequestBaseAdapter;

public abstract class TokenGeneralRequest<T> extends RequestBaseAdapter<T> {
}
