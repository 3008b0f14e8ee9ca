/*
 * Fetches settings over HTTP GET and returns them as a JSONObject, or null on failure.
 * requestSettings refuses to run when data collection is disabled, then builds query parameters
 * and the request with its headers and executes it. It passes the response to parseResponse, which
 * accepts only success codes before parseSettingsJson reads the body. Each step reports through
 * the logger field.
 */
package app.settings;

import core.ActivationChecker;

import sdk.SdkInfo;

import network.HttpGetRequest;
import network.HttpRequestFactory;
import network.HttpResponse;

import config.SettingsRequest;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsFetcher implements SettingsProvider {
    static final String ACCEPT_HEADER = "Accept";
    static final String BUILD_VERSION_KEY = "build_version";
    static final String CLIENT_TYPE_HEADER = "X-CRASHLYTICS-API-CLIENT-TYPE";
    static final String CLIENT_VERSION_HEADER = "X-CRASHLYTICS-API-CLIENT-VERSION";
    static final String DEVICE_MODEL_HEADER = "X-CRASHLYTICS-DEVICE-MODEL";
    static final String DISPLAY_VERSION_KEY = "display_version";
    static final String GOOGLE_APP_ID_HEADER = "X-CRASHLYTICS-GOOGLE-APP-ID";
    static final String INSTALLATION_ID_HEADER = "X-CRASHLYTICS-INSTALLATION-ID";
    static final String INSTANCE_KEY = "instance";
    static final String JSON_CONTENT_TYPE = "application/json";
    /**
     * Receives all diagnostic messages; the public constructor fills it from
     * ActivationChecker.getLogger().
     */
    private final ActivationChecker logger;
    private final HttpRequestFactory httpFactory;
    static final String OS_BUILD_VERSION_HEADER = "X-CRASHLYTICS-OS-BUILD-VERSION";
    static final String OS_DISPLAY_VERSION_HEADER = "X-CRASHLYTICS-OS-DISPLAY-VERSION";
    static final String PLATFORM_ANDROID = "android";
    static final String SOURCE_KEY = "source";
    static final String USER_AGENT_HEADER = "User-Agent";
    static final String USER_AGENT_PREFIX = "Crashlytics Android SDK/";
    /**
     * Never null, as the constructor checks; used as the request target and in every failure
     * message.
     */
    private final String url;

    public SettingsFetcher(String url, HttpRequestFactory httpFactory) {
        this(url, httpFactory, ActivationChecker.getLogger());
    }

    /**
     * Returns null instead of throwing for any parse error, and logs the url and the raw body so
     * malformed text can be inspected.
     */
    private JSONObject parseSettingsJson(String rawSettingsJson) {
        try {
            return new JSONObject(rawSettingsJson);
        } catch (Exception e) {
            this.logger.w("Failed to parse settings JSON from " + this.url, e);
            this.logger.w("Settings response " + rawSettingsJson);
            return null;
        }
    }

    /**
     * Being protected, this method can be overridden in subclasses; buildGetRequest receives the
     * url and query map, and the User-Agent becomes the fixed prefix followed by
     * SdkInfo.getVersion().
     */
    protected HttpGetRequest createSettingsRequest(Map<String, String> queryParams) {
        return this.httpFactory.buildGetRequest(this.url, queryParams).header(USER_AGENT_HEADER, USER_AGENT_PREFIX + SdkInfo.getVersion()).header("X-CRASHLYTICS-DEVELOPER-TOKEN", "");
    }

    @Override // app.settings.SettingsProvider
    public JSONObject requestSettings(SettingsRequest requestData, boolean dataCollectionEnabled) {
        if (!dataCollectionEnabled) {
            throw new RuntimeException("An invalid data collection token was used.");
        }
        try {
            Map<String, String> queryParams = buildQueryParams(requestData);
            // Query params must exist first because the base request is built from them; headers
            // are then added to that same request.
            HttpGetRequest httpRequest = addHeaders(createSettingsRequest(queryParams), requestData);
            this.logger.d("Requesting settings from " + this.url);
            this.logger.v("Settings query params were: " + queryParams);
            return parseResponse(httpRequest.execute());
        } catch (IOException e) {
            this.logger.e("Settings request failed.", e);
            return null;
        }
    }

    /**
     * Only url is checked for null; httpFactory and logger are stored unchecked.
     */
    SettingsFetcher(String url, HttpRequestFactory httpFactory, ActivationChecker logger) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.logger = logger;
        this.httpFactory = httpFactory;
        this.url = url;
    }

    JSONObject parseResponse(HttpResponse httpResponse) {
        int requestStatusCode = httpResponse.code();
        this.logger.v("Settings response code was: " + requestStatusCode);
        // Only statuses 200 through 203 count as success; for example, 204 or 304 is logged with
        // the url and returns null.
        if (isSuccessCode(requestStatusCode)) {
            return parseSettingsJson(httpResponse.body());
        }
        this.logger.e("Settings request failed; (status: " + requestStatusCode + ") from " + this.url);
        return null;
    }

    private Map<String, String> buildQueryParams(SettingsRequest requestData) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(BUILD_VERSION_KEY, requestData.buildVersion);
        queryParams.put(DISPLAY_VERSION_KEY, requestData.displayVersion);
        // source is an int sent in decimal, so 3 becomes "3"; build and display versions are put
        // even when null.
        queryParams.put(SOURCE_KEY, Integer.toString(requestData.source));
        String instanceId = requestData.instanceId;
        // TextUtils.isEmpty covers both null and empty, so the instance key is omitted in either
        // case.
        if (!TextUtils.isEmpty(instanceId)) {
            queryParams.put(INSTANCE_KEY, instanceId);
        }
        return queryParams;
    }

    private HttpGetRequest addHeaders(HttpGetRequest httpRequest, SettingsRequest requestData) {
        addHeader(httpRequest, GOOGLE_APP_ID_HEADER, requestData.googleAppId);
        addHeader(httpRequest, CLIENT_TYPE_HEADER, PLATFORM_ANDROID);
        addHeader(httpRequest, CLIENT_VERSION_HEADER, SdkInfo.getVersion());
        addHeader(httpRequest, ACCEPT_HEADER, JSON_CONTENT_TYPE);
        addHeader(httpRequest, DEVICE_MODEL_HEADER, requestData.deviceModel);
        addHeader(httpRequest, OS_BUILD_VERSION_HEADER, requestData.osBuildVersion);
        addHeader(httpRequest, OS_DISPLAY_VERSION_HEADER, requestData.osDisplayVersion);
        // The installation id is read from the provider on each request rather than cached here.
        addHeader(httpRequest, INSTALLATION_ID_HEADER, requestData.installIdProvider.getInstallationId());
        return httpRequest;
    }

    private void addHeader(HttpGetRequest httpRequest, String key, String value) {
        // Null values are skipped, so absent request fields produce no header at all.
        if (value != null) {
            httpRequest.header(key, value);
        }
    }

    boolean isSuccessCode(int statusCode) {
        return statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED || statusCode == HttpURLConnection.HTTP_ACCEPTED || statusCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE;
    }
}
