/*
 * Lists two authentication provider kinds: UNKNOWN and ANDROID_FIREBASE.
 */
package unnamed;

public enum AuthProviderType {
    UNKNOWN,

    ANDROID_FIREBASE,
}
