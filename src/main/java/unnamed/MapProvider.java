/*
 * Supplies a map; the interface also holds one shared SharedState constant.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {

    SharedState SHARED_STATE = new SharedState(SharedStateDefaults.defaultMap);

    Map getMap();
}
