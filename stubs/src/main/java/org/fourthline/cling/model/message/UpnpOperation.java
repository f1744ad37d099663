// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the request or status line of a message.
package org.fourthline.cling.model.message;

public abstract class UpnpOperation {
}
