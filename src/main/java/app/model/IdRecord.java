/*
 * Holds a single long identifier as a serialized field.
 */
package app.model;

import base.BaseRecord;

public class IdRecord extends BaseRecord {

    @serial.Field("")
    public long id;
}
