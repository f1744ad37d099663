// Stand-in for the maker's Vivo push channel (outside code): no vendor push service is present.
package com.dianping.vivopush;

public class VivoRegister {
}
