/*
 * Builds a composite component that holds one primitive service component. The primitive's
 * "configuration" client interface is bound to the composite's internal "configuration" interface,
 * so configuration requests from the primitive go out through the composite's own client
 * interface. newFcInstance0 does the creation, naming and wiring, and newFcInstance returns the
 * composite. getFcInstanceType describes that composite's type independently of any instance.
 */
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;

public class EmbeddedRegistryOverlay implements Factory {

    private org.objectweb.fractal.api.Component serviceImpl;
    private org.objectweb.fractal.api.Component composite;

    public EmbeddedRegistryOverlay() {}

    /**
     * Content and controller descriptors are not supported, so callers must use newFcInstance and
     * getFcInstanceType instead.
     */
    public Object getFcContentDesc() {
        throw new UnsupportedOperationException();
    }

    public Object getFcControllerDesc() {
        throw new UnsupportedOperationException();
    }

    /**
     * Each call replaces both fields, so they always hold the most recently built pair.
     */
    private void newFcInstance0() throws Exception {
        serviceImpl = (new org.ow2.petals.extension.registry.overlay.EmbeddedRegistryOverlayServiceImplFCprimitiveFCfcb67758()).newFcInstance();
        Fractal.getNameController(serviceImpl).setFcName("EmbeddedRegistryOverlayServiceImpl");
        composite = (new bralara.compositeFCfcb67758()).newFcInstance();
        Fractal.getNameController(composite).setFcName("EmbeddedRegistryOverlay");
        // The primitive becomes a sub-component before the binding below, which links it to an
        // internal interface of this same composite.
        Fractal.getContentController(composite).addFcSubComponent(serviceImpl);
        Fractal.getBindingController(serviceImpl).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    }

    /**
     * Instantiation and runtime exceptions pass through unchanged, and any other checked failure
     * is wrapped with its class name and message.
     */
    public org.objectweb.fractal.api.Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            newFcInstance0();
        } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
        }
        return composite;
    }

    public Type getFcInstanceType() {
        try {
            // A single "configuration" interface of type ConfigurationService, declared client,
            // mandatory and single (Julia's isClient, isOptional, isCollection flags).
            return new org.objectweb.fractal.julia.type.BasicComponentType(new org.objectweb.fractal.api.type.InterfaceType[]{new org.objectweb.fractal.julia.type.BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)});
        } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
            throw new org.objectweb.fractal.bralara.runtime.RuntimeException(e);
        }
    }
}
