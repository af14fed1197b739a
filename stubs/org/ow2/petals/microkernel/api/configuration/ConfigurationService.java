/*
 * Stand-in for the Petals container's configuration service. The project
 * calls none of its members, so it declares none.
 */
package org.ow2.petals.microkernel.api.configuration;

public interface ConfigurationService {
}
