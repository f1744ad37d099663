// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a transport service provider interface (no member is called).
package org.fourthline.cling.transport.spi;

public interface MulticastReceiver {
}
