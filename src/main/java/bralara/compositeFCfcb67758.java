/*
 * Builds a component whose type has a single client interface, configuration, with the
 * ConfigurationService signature, using the composite controller description and no content
 * object, so it has no implementation of its own.
 */
package bralara;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.util.Fractal;

public class compositeFCfcb67758 {

    public org.objectweb.fractal.api.Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        final Map<String,Object> hints = new HashMap<String,Object>();
        // The fractal.provider hint makes the bootstrap come from Julia, and julia.config names
        // the configuration file where Julia looks up controller descriptions such as composite.
        hints.put("fractal.provider", "org.objectweb.fractal.julia.Julia");
        hints.put("julia.config", "bralara.cfg");
        final org.objectweb.fractal.api.Component boot = Fractal.getBootstrapComponent(hints);
        final org.objectweb.fractal.api.Type type = new org.objectweb.fractal.julia.type.BasicComponentType(new org.objectweb.fractal.api.type.InterfaceType[]{new org.objectweb.fractal.julia.type.BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)});
        try {
            return Fractal.getGenericFactory(boot).newFcInstance(type, "composite", null);
        } catch (final org.objectweb.fractal.api.NoSuchInterfaceException e) {
            // A bootstrap with no generic factory is reported as an InstantiationException, so
            // callers handle only the declared exception type.
            throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(e, boot, "No generic factory");
        }
    }
}
