/*
 * Stand-in for the secure-preferences library's storage class: only its name is used, to name the
 * preferences file (see SecureStorage).
 */
package hos.houns.securestorage;

public final class CipherPreferencesStorage {
    private CipherPreferencesStorage() {
    }
}
