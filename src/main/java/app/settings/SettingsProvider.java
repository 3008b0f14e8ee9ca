/*
 * Contract for obtaining settings JSON for a SettingsRequest and a data-collection flag.
 */
package app.settings;

import config.SettingsRequest;

import org.json.JSONObject;

public interface SettingsProvider {
    JSONObject requestSettings(SettingsRequest settingsData, boolean dataCollectionEnabled);
}
