/*
 * Stand-in for Bralara's InjectionPoint: an annotated field to inject into.
 */
package org.objectweb.fractal.bralara.commons.ipf;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class InjectionPoint<A extends Annotation> {

    private final Field field;

    private final A annotation;

    public InjectionPoint(final Field field, final A annotation) {
        this.field = field;
        this.annotation = annotation;
    }

    public A getAnnotation() {
        return annotation;
    }

    public void set(final Object target, final Object value) throws IllegalAccessException, InvocationTargetException {
        field.setAccessible(true);
        field.set(target, value);
    }
}
