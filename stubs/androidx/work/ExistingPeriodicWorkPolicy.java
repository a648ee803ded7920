// Stand-in for androidx.work ExistingPeriodicWorkPolicy (not served here).
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    REPLACE,
    KEEP,
    UPDATE
}
