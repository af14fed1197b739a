/*
 * Stand-in for Bralara's DuplicationInjectionPointException: two injection
 * points of one class under one name.
 */
package org.objectweb.fractal.bralara.commons.ipf;

public class DuplicationInjectionPointException extends Exception {

    public DuplicationInjectionPointException(final String name, final Class<?> cl) {
        super("Duplicate injection point " + name + " in " + cl.getName());
    }
}
