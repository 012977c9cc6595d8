/*
 * Declares the single callback for a saved zone row, with its list position.
 */
package r2;

import app.elrato.security.zone.Zone;

/**
 * Called when the user saves a zone row; the zone already holds the row's new values.
 */
public interface ZoneEditListener {
    void onZoneEdited(Zone zone, int position);
}
