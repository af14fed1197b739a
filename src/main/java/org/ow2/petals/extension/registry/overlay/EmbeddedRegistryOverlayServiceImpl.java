/*
 * Holds the ConfigurationService reference that the framework binds to the component's one client
 * interface, configuration, and hands it back on lookup.
 */
package org.ow2.petals.extension.registry.overlay;

import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

public class EmbeddedRegistryOverlayServiceImpl implements BindingController {

    private ConfigurationService configuration;

    public String[] listFc() {
        return new String[] {"configuration"};
    }

    /**
     * The name is not checked: every lookup returns the field, which is null before bindFc and
     * again after unbindFc.
     */
    public Object lookupFc(final String clientItfName) {
        return configuration;
    }

    public void bindFc(final String clientItfName, final Object serverItf) {
        configuration = (ConfigurationService) serverItf;
    }

    public void unbindFc(final String clientItfName) {
        configuration = null;
    }
}
