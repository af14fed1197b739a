/*
 * Stand-in for the Petals ESB container, which no registry serves: it does the
 * container's part in starting this extension, and prints what was assembled.
 */
package org.ow2.petals.microkernel;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

public class ContainerExample {

    public static void main(final String[] args) throws Exception {
        final Component composite = ((Factory) Class.forName("EmbeddedRegistryOverlay").newInstance()).newFcInstance();
        Fractal.getBindingController(composite).bindFc("configuration", new ConfigurationService() {
            public String toString() {
                return "the container's ConfigurationService";
            }
        });
        Fractal.getLifeCycleController(composite).startFc();

        final Component sub = Fractal.getContentController(composite).getFcSubComponents()[0];
        final Interface itf = (Interface) Fractal.getBindingController(sub).lookupFc("configuration");
        System.out.println("component: " + Fractal.getNameController(composite).getFcName());
        System.out.println("sub-component: " + Fractal.getNameController(sub).getFcName()
                + " (" + Fractal.getLifeCycleController(sub).getFcState() + ")");
        System.out.println("configuration bound to: " + Fractal.getNameController(itf.getFcItfOwner()).getFcName()
                + "'s internal " + itf.getFcItfName() + ", which reaches " + ((ComponentInterface) itf).getFcItfImpl());
    }
}
