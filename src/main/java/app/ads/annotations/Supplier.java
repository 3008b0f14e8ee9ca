/*
 * Single-method generic interface that yields a T from get, so a lambda can implement it.
 */
package app.ads.annotations;

public interface Supplier<T> {
    T get();
}
