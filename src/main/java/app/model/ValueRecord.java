/*
 * Pairs an int kind and a name with an untyped Object payload.
 */
package app.model;

import base.BaseRecord;

public class ValueRecord extends BaseRecord {
    @serial.Field("")
    public int kind;

    @serial.Field("")
    public String name;

    @serial.Field("")
    public Object payload;
}
