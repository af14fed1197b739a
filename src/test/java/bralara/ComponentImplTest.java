/*
 * Builds components through Julia with the bralara.cfg configuration. The tests check how a
 * composite serves the interfaces of its type, including a collection. They also check how a
 * primitive's content gets controllers injected into @Controller fields, or is refused when a
 * field names a missing controller or a name appears twice.
 */
package bralara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.fraclet.extensions.Controller;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

public class ComponentImplTest {

    /**
     * Takes a new bootstrap on every call. With no itfs the component has an empty functional
     * type, and controllerDesc selects which controllers the configuration gives it.
     */
    private static Component newComponent(final String controllerDesc, final Object content, final InterfaceType... itfs) throws Exception {
        final Map<String,Object> hints = new HashMap<String,Object>();
        hints.put("fractal.provider", "org.objectweb.fractal.julia.Julia");
        hints.put("julia.config", "bralara.cfg");
        return Fractal.getGenericFactory(Fractal.getBootstrapComponent(hints)).newFcInstance(new BasicComponentType(itfs), controllerDesc, content);
    }

    @Test
    public void servesTheInterfacesOfItsType() throws Exception {
        // The flags make items a client, optional, collection interface.
        final Component component = newComponent("composite", null, new BasicInterfaceType("items", Runnable.class.getName(), true, true, true));
        try {
            component.getFcInterface("unknown");
            fail();
        } catch (final NoSuchInterfaceException e) {
        }
        for (final Object itf : component.getFcInterfaces()) {
            assertFalse(((Interface) itf).getFcItfName().startsWith("/"));
        }
        // A collection interface serves any name that starts with its own, so items-1 is created
        // on the first request, and the following request must return that same instance.
        final Interface item = (Interface) component.getFcInterface("items-1");
        assertEquals("items-1", item.getFcItfName());
        assertSame(item, component.getFcInterface("items-1"));
    }

    static class Named {
        @Controller(name = "name-controller")
        private NameController names;
    }

    /**
     * Renamed declares a field called names a second time, so its class hierarchy holds two
     * injection points with one name. The test expects the error message to name Renamed, the
     * class being built.
     */
    static class Renamed extends Named {
        @Controller(name = "name-controller")
        private NameController names;
    }

    static class Unknown {
        @Controller(name = "unknown-controller")
        private Object unknown;
    }

    @Test
    public void injectsControllersIntoTheContent() throws Exception {
        final Named content = new Named();
        // Injection happens during newFcInstance, so the field must hold the very NameController
        // that the component returns.
        assertSame(Fractal.getNameController(newComponent("primitive", content)), content.names);
        assertRefused(new Unknown(), "No such control interface: unknown-controller");
        assertRefused(new Renamed(), "Duplicate injection point names in " + Renamed.class.getName());
    }

    /**
     * The caught type is Fractal's InstantiationException, not java.lang's. The check uses
     * contains, which allows extra wording around the expected text, and the actual message is
     * passed as the assertion text, so a mismatch prints it.
     */
    private static void assertRefused(final Object content, final String message) throws Exception {
        try {
            newComponent("primitive", content);
            fail();
        } catch (final InstantiationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
