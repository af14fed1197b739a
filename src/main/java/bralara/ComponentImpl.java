/*
 * Implements the Fractal Component controller over a type and a name-to-interface map supplied at
 * initialization. Names beginning with '/' are internal: getFcInterface returns them without a
 * type check, and getFcInterfaces hides them. Collection interfaces are created on demand by
 * cloning a "/collection/<name>" template and are cached back into the shared map. After the
 * fields are set, initialization injects control interfaces into the content's fields or methods
 * annotated with fraclet's Controller, resolving each one through getFcInterface.
 */
package bralara;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ChainedNoSuchInterfaceException;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;

public class ComponentImpl implements Generated, Controller, org.objectweb.fractal.api.Component {

    public ComponentImpl() {
    }

    /**
     * Set from the initialization context, and cast to ComponentType when interface names are
     * checked.
     */
    public Type fcType;

    private void initBasicController(final InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    }

    /**
     * Holds the same map object as the context, so the collection instances cached here are
     * visible to anyone else holding it.
     */
    public Map<String,Object> fcInterfaces;

    public Object getFcInterface(final String interfaceName) throws org.objectweb.fractal.api.NoSuchInterfaceException {
        // A leading '/' marks an internal name, which is looked up directly, bypassing the
        // component type.
        if (interfaceName.indexOf('/') == 0) {
            return findFcInterface(interfaceName);
        }

        InterfaceType itfType;
        final ComponentType compType = (ComponentType)this.getFcType();
        try {
            itfType = compType.getFcInterfaceType(interfaceName);
        } catch (final NoSuchInterfaceException e) {
            // A name the type does not declare fails here even if the map holds an entry for it.
            throw new ChainedNoSuchInterfaceException(null, this, interfaceName);
        }

        Object result;
        try {
            result = findFcInterface(interfaceName);
        } catch (final NoSuchInterfaceException e) {
            if (!itfType.isFcCollectionItf()) {
                throw e;
            }
            // For example, a collection interface type named "x" yields a clone of
            // "/collection/x", renamed to the requested name and stored, so the next request finds
            // it directly.
            result = findFcInterface("/collection/"+itfType.getFcItfName());
            result = ((ComponentInterface)result).clone();
            ((ComponentInterface)result).setFcItfName(interfaceName);
            fcInterfaces.put(interfaceName, result);
        }

        return result;
    }

    private void initFcInjections(final InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
        initBasicController(ic);

        final Object fcContent = ic.content;
        // Components without content have no injection points, so there is nothing to inject.
        if (fcContent == null) {
            return;
        }

        final Class<?> cl = fcContent.getClass();

        final org.objectweb.fractal.bralara.commons.ipf.InjectionPointHashMap<org.objectweb.fractal.fraclet.extensions.Controller> ipm;
        ipm = new org.objectweb.fractal.bralara.commons.ipf.InjectionPointHashMap<org.objectweb.fractal.fraclet.extensions.Controller>(
                cl,
                org.objectweb.fractal.fraclet.extensions.Controller.class);

        try {
            // Collects the annotated injection points of the content class; duplicate points
            // become an InstantiationException carrying the original cause.
            ipm.putAll();
        } catch (final org.objectweb.fractal.bralara.commons.ipf.
                DuplicationInjectionPointException dipe) {
            final org.objectweb.fractal.api.factory.InstantiationException ie = 
                new org.objectweb.fractal.api.factory.InstantiationException(
                        dipe.getMessage());
            ie.initCause(dipe);
            throw ie;
        }

        for (final org.objectweb.fractal.bralara.commons.ipf.InjectionPoint<org.objectweb.fractal.fraclet.extensions.Controller> ip : ipm.values()) {
            final org.objectweb.fractal.fraclet.extensions.Controller controller = ip.getAnnotation();
            final String name = controller.name();
            try {
                // Each annotation's name is resolved like any external request, so a collection
                // name can create and cache a new instance here.
                final Object itf = this.getFcInterface(name);
                ip.set(fcContent, itf);
            } catch (final org.objectweb.fractal.api.NoSuchInterfaceException nsie) {
                final String msg = "No such control interface: " + name;
                final org.objectweb.fractal.api.factory.InstantiationException ie =
                    new org.objectweb.fractal.api.factory.InstantiationException(msg);
                ie.initCause(nsie);
                throw ie;
            } catch (final IllegalAccessException iae) {
                final String msg = "Error while injecting reference to control interface: " + name;
                final org.objectweb.fractal.api.factory.InstantiationException ie =
                    new org.objectweb.fractal.api.factory.InstantiationException(msg);
                ie.initCause(iae);
                throw ie;
            } catch (final InvocationTargetException ite) {
                final String msg = "Error while injecting reference to control interface: " + name;
                final org.objectweb.fractal.api.factory.InstantiationException ie =
                    new org.objectweb.fractal.api.factory.InstantiationException(msg);
                ie.initCause(ite);
                throw ie;
            }
        }
    }

    public void initFcController(final InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
        fcType = ic.type;
        // Both fields must be assigned before the injections run, because those resolve names
        // through getFcInterface.
        fcInterfaces = ic.interfaces;

        initFcInjections(ic);
    }

    public Type getFcType() {
        return fcType;
    }

    public Object[] getFcInterfaces() {
        if (fcInterfaces == null) {
            return new Object[0];
        }

        // First pass counts the external names to size the array, and the second fills it in
        // key-set order; for example, keys "a", "/collection/b" and "c" give a two-element array.
        int size = 0;
        String[] names = new String[fcInterfaces.size()];
        names = fcInterfaces.keySet().toArray(names);
        for (int i = 0; i < names.length; i++) {
            if (names[i].charAt(0) != '/') {
                size += 1;
            }
        }

        int index = 0;
        final Object[] itfs = new Object[size];
        for (int i = 0; i < names.length; i++) {
            if (names[i].charAt(0) != '/') {
                itfs[index++] = fcInterfaces.get(names[i]);
            }
        }
        return itfs;
    }

    private Object findFcInterface(final String interfaceName) throws org.objectweb.fractal.api.NoSuchInterfaceException {
        // A missing map, an absent name and a null value all raise the same exception.
        final Object itf = fcInterfaces == null ? null :
            fcInterfaces.get(interfaceName);
        if (itf == null) {
            throw new ChainedNoSuchInterfaceException(null, this, interfaceName);
        }
        return itf;
    }

    private void initTypeController(final InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    }

    private Object getFcInterfaceDefault(final String interfaceName) throws org.objectweb.fractal.api.NoSuchInterfaceException {
        return null;
    }

    public String getFcGeneratorParameters() {
        return "(org.objectweb.fractal.bralara.spoon.MixinClassGenerator bralara.ComponentImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.bralara.fraclet.control.FracletComponentMixin org.objectweb.fractal.julia.BasicComponentMixin org.objectweb.fractal.julia.TypeComponentMixin)";
    }
}
