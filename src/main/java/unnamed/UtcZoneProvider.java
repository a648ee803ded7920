/*
 * Provides a single time zone, UTC: lookups match the id without regard to case and return null
 * for any other id.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class UtcZoneProvider implements ZoneProvider {

    public static final Set availableIds = Collections.singleton("UTC");

    public UtcZoneProvider() {
    }

    @Override
    public final TimeZoneInfo getZone(String zoneId) {
        return "UTC".equalsIgnoreCase(zoneId) ? TimeZoneInfo.UTC : null;
    }

    @Override
    public final Set getAvailableZoneIds() {
        return availableIds;
    }
}
