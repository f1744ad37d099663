// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the UDP datagram processor; this build sends no datagrams.
package org.fourthline.cling.transport.impl;

import org.fourthline.cling.transport.spi.DatagramProcessor;

public class DatagramProcessorImpl implements DatagramProcessor {
}
