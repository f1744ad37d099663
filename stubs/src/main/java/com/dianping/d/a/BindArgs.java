// Stand-in for the maker's web bridge models (com.dianping.d.a): a page's request to bind an account to the user.
package com.dianping.d.a;

public class BindArgs {
}
