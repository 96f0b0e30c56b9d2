/*
 * Exposes a single permission-name string as a constant nested under a permission class.
 */
package br.com.welvinia.radios.arinos;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE=".permission.C2D_MESSAGE";
    }
}
