/*
 * Declares four constants, IGNORED, SCHEDULED, DEFERRED and IMMINENT, in that ordinal order.
 */
package unnamed;

public enum HandleResult {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT;

    HandleResult() {}
}
