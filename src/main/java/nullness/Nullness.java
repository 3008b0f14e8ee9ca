/*
 * Four nullness verdicts a NullnessChecker can return for a value.
 */
package nullness;

public enum Nullness {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER;
}
