/*
 * Declares two callbacks: onSuccess receives a result object and onError receives an Exception.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess(Object value);
    void onError(Exception error);
}
