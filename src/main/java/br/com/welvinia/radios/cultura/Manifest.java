/*
 * Holds the permission-name constant for cloud-to-device messaging under a nested class.
 */
package br.com.welvinia.radios.cultura;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
