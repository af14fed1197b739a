/*
 * Checks the EmbeddedRegistryOverlay factory: the composite it assembles, the type it reports, and
 * its refusal to start before configuration is bound.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

public class EmbeddedRegistryOverlayTest {

    @Test
    public void assemblesBindsAndStarts() throws Exception {
        final Component composite = new EmbeddedRegistryOverlay().newFcInstance();
        assertEquals("EmbeddedRegistryOverlay", Fractal.getNameController(composite).getFcName());
        final Component[] subs = Fractal.getContentController(composite).getFcSubComponents();
        assertEquals(1, subs.length);
        assertEquals("EmbeddedRegistryOverlayServiceImpl", Fractal.getNameController(subs[0]).getFcName());
        // Before anything is started, the sub-component's client configuration must already be
        // bound to the composite's internal interface of the same name; the next assertion checks
        // this by identity.
        final Object configuration = Fractal.getBindingController(subs[0]).lookupFc("configuration");
        assertSame(Fractal.getContentController(composite).getFcInternalInterface("configuration"), configuration);

        final ConfigurationService service = new ConfigurationService() { };
        // The test expects that binding the composite's external client interface makes the
        // internal counterpart lead to this service, which the sub-component reaches after start.
        Fractal.getBindingController(composite).bindFc("configuration", service);
        Fractal.getLifeCycleController(composite).startFc();
        assertEquals("STARTED", Fractal.getLifeCycleController(subs[0]).getFcState());
        // Julia's ComponentInterface exposes the object it forwards to. Identity here shows that
        // the path from sub-component through composite ends at the bound service.
        assertSame(service, ((ComponentInterface) configuration).getFcItfImpl());
    }

    @Test
    public void describesItsType() {
        // The type is read from the factory object itself, without making a component.
        final InterfaceType[] itfs = ((ComponentType) new EmbeddedRegistryOverlay().getFcInstanceType()).getFcInterfaceTypes();
        assertEquals(1, itfs.length);
        assertEquals("configuration", itfs[0].getFcItfName());
        assertEquals(ConfigurationService.class.getName(), itfs[0].getFcItfSignature());
        assertTrue(itfs[0].isFcClientItf());
        assertFalse(itfs[0].isFcOptionalItf() || itfs[0].isFcCollectionItf());
    }

    @Test(expected = IllegalLifeCycleException.class)
    public void refusesToStartUnbound() throws Exception {
        // configuration is a client interface that is neither optional nor a collection, so
        // starting while it is unbound is expected to throw IllegalLifeCycleException.
        Fractal.getLifeCycleController(new EmbeddedRegistryOverlay().newFcInstance()).startFc();
    }
}
