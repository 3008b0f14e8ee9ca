/*
 * Parses a profile reply with the app's Gson and checks that the nested data becomes a
 * ProfileWrapper holding both its errorMessage and its inner data's version.
 */
package api.model;

import static org.junit.Assert.assertEquals;

import com.appsflyer.GsonProvider;

import org.junit.Test;

public class ProfileApiTest {
    @Test
    public void aProfileReplyKeepsItsProfileAndErrorMessage() {
        Object data = GsonProvider.getGson().fromJson(
                "{\"data\":{\"errorMessage\":\"busy\",\"data\":{\"version\":\"2\"}}}", ProfileApi.class).data;
        ProfileApi.ProfileWrapper profile = (ProfileApi.ProfileWrapper) data;
        assertEquals("busy", profile.errorMessage);
        assertEquals("2", profile.data.version);
    }
}
