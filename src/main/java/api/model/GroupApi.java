/*
 * Envelope for group listings: each group has an id, a member list of names, nicknames and
 * avatars, and stats shared with the profile model.
 */
package api.model;

import java.util.List;

import app.protocol2.MessageEnvelope;

public class GroupApi extends MessageEnvelope<GroupApi.GroupResult> {
    public static class GroupItem {
        @serial.Field("")
        public int id;
        @serial.Field("")
        public List<GroupMember> members;
        /**
         * ProfileStats is an inner class of ProfileApi, so each instance needs an enclosing
         * ProfileApi.
         */
        @serial.Field("")
        public ProfileApi.ProfileStats info;
    }

    public static class GroupMember {
        @serial.Field("")
        public String name;
        @serial.Field("")
        public String nickname;
        @serial.Field("")
        public String avatar;
    }

    public static class GroupResult {
        @serial.Field("")
        public List<GroupItem> groups;
        @serial.Field("")
        public int status;
    }

}
