/*
 * Wraps a single serialized string version code inside a nested ConfigDetails object.
 */
package app.model;

import base.BaseRecord;

public class ConfigRecord extends BaseRecord {

    @serial.Field("")
    public ConfigDetails config;

    public static class ConfigDetails {
        @serial.Field("")
        public String versionCode;
    }
}
