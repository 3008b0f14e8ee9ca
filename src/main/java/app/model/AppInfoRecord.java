/*
 * Holds app identity data (package name, version name and version code) as serialized string
 * fields nested in AppDetails.
 */
package app.model;

import base.BaseRecord;

public class AppInfoRecord extends BaseRecord {

    @serial.Field("")
    public AppDetails appInfo;

    public static class AppDetails {

        @serial.Field("")
        public String packageName;

        @serial.Field("")
        public String versionName;

        @serial.Field("")
        public String versionCode;
    }
}
