package com.drarevel.android.selfcast.xml;

import org.fourthline.cling.binding.xml.UDA10ServiceDescriptorBinderSAXImpl;

/**
 * Service descriptor binder for DLNA renderers, on Cling's SAX binder.
 */
public class DLNAUDA10ServiceDescriptorBinderSAXImpl extends UDA10ServiceDescriptorBinderSAXImpl {
}
