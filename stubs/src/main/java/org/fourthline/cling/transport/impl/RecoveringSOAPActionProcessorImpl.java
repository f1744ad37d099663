// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the lenient SOAP action processor.
package org.fourthline.cling.transport.impl;

import org.fourthline.cling.transport.spi.SOAPActionProcessor;

public class RecoveringSOAPActionProcessorImpl implements SOAPActionProcessor {
}
