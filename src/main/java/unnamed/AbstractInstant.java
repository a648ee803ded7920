/*
 * Base for a point in time given as milliseconds plus a chronology; subclasses supply getMillis
 * and getChronology. Ordering uses the millis alone, while equality and hashing also take the
 * chronology into account. The isAfter, isBefore and isEqual checks treat a null argument as the
 * current system time. Text output goes through a shared default formatter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractInstant implements Comparable {

    public AbstractInstant() {
    }

    public AbstractInstant(int i) {
    }

    /**
     * Because only millis are compared, two instants in different chronologies can compare as 0
     * yet still not be equal.
     */
    @Override
    public final int compareTo(Object obj) {
        AbstractInstant instant = (AbstractInstant) obj;
        if (this == instant) {
            return 0;
        }
        long instantMillis = instant.getMillis();
        long thisMillis = getMillis();
        if (thisMillis == instantMillis) {
            return 0;
        }
        return (thisMillis < instantMillis) ? -1 : 1;
    }

    public abstract DateFields getChronology();

    /**
     * Works only on DateTimeValue subclasses, since it casts this and reads its millis field and
     * its chronology's zone.
     */
    public TideDate toInterval() {
        DateTimeValue dateTimeValue = (DateTimeValue) this;
        return new TideDate(dateTimeValue.millis, dateTimeValue.getChronology().getZone());
    }

    public DurationValue toDuration() {
        return new DurationValue(getMillis());
    }

    public final boolean isAfter(AbstractInstant millisInstant) {
        AtomicReference atomicReference = MillisClock.provider;
        // A null argument means now, so isAfter(null) asks whether this instant lies in the
        // future.
        long millis = millisInstant == null ? System.currentTimeMillis() : millisInstant.getMillis();
        return getMillis() > millis;
    }

    public final boolean isBefore(AbstractInstant millisInstant) {
        AtomicReference atomicReference = MillisClock.provider;
        long millis = millisInstant == null ? System.currentTimeMillis() : millisInstant.getMillis();
        // Unlike its siblings, this casts this to DateTimeValue and reads the millis field
        // directly, so the object must be that subclass.
        DateTimeValue dateTimeValue = (DateTimeValue) this;
        return dateTimeValue.millis < millis;
    }

    public final boolean isEqual(AbstractInstant millisInstant) {
        AtomicReference atomicReference = MillisClock.provider;
        long millis = millisInstant == null ? System.currentTimeMillis() : millisInstant.getMillis();
        return getMillis() == millis;
    }

    public abstract long getMillis();

    @Override
    public final boolean equals(Object obj) {
        boolean z;

        if (this == obj) {
            z = true;
        } else {

            if (!(obj instanceof AbstractInstant)) {
                z = false;
            } else {
                AbstractInstant instant = (AbstractInstant) obj;
                if (getMillis() == instant.getMillis()) {
                    DateFields chronology = getChronology();
                    DateFields chronology2 = instant.getChronology();
                    if (FieldUtils.areEqual(chronology, chronology2)) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
            }
        }

        return z;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit millis into an int by XORing the high and low halves, then adds the
        // chronology's hash so that it agrees with equals.
        int hashCode = (int) (getMillis() ^ (getMillis() >>> 32));
        return getChronology().hashCode() + hashCode;
    }

    public final String toString2(DateFormatter dateTimeFormatter) {
        // With no formatter, this must be a DateTimeBase, because it is cast before the default
        // formatter prints it.
        if (dateTimeFormatter == null) {
            DateTimeBase dateTime = (DateTimeBase) this;
            return DateFormats.DEFAULT.print(dateTime);
        }
        return dateTimeFormatter.print(this);
    }

    @Override
    public String toString() {
        return DateFormats.DEFAULT.print(this);
    }
}
