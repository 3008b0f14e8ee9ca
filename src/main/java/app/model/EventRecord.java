/*
 * Carries an optional label, null until set, and a long timestamp.
 */
package app.model;

import base.BaseRecord;

public class EventRecord extends BaseRecord {
    @serial.Field("")
    public String label = null;

    @serial.Field("")
    public long timestamp;
}
