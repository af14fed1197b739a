/*
 * Stand-in for Bralara's InjectionPointHashMap: the fields of a class (and of
 * its superclasses) that carry one annotation, by name.
 */
package org.objectweb.fractal.bralara.commons.ipf;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;

public class InjectionPointHashMap<A extends Annotation> extends HashMap<String,InjectionPoint<A>> {

    private final Class<?> cl;

    private final Class<A> annotationClass;

    public InjectionPointHashMap(final Class<?> cl, final Class<A> annotationClass) {
        this.cl = cl;
        this.annotationClass = annotationClass;
    }

    public void putAll() throws DuplicationInjectionPointException {
        for (Class<?> c = cl; c != null; c = c.getSuperclass()) {
            for (final Field field : c.getDeclaredFields()) {
                final A annotation = field.getAnnotation(annotationClass);
                if (annotation == null) {
                    continue;
                }
                if (containsKey(field.getName())) {
                    throw new DuplicationInjectionPointException(field.getName(), cl);
                }
                put(field.getName(), new InjectionPoint<A>(field, annotation));
            }
        }
    }
}
