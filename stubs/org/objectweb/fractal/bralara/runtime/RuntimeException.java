/*
 * Stand-in for Bralara's unchecked runtime exception.
 */
package org.objectweb.fractal.bralara.runtime;

public class RuntimeException extends java.lang.RuntimeException {

    public RuntimeException(final Throwable cause) {
        super(cause);
    }
}
