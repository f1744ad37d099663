// Stand-in for the maker's config SDK (com.dianping.config): the older config service interface that the mapi provider still names; nothing implements it here.
package com.dianping.config;

public interface ConfigService {
}
