/*
 * A final class with a private constructor and no members, so no other code can instantiate or
 * extend it.
 */
package app.util;

public final class StaticHelper extends BaseHelper {

    private StaticHelper() {}

}
