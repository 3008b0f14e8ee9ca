/*
 * API response whose payload is a Section of Article and Link lists. Articles carry numeric and
 * text fields plus a ProfileStats header, group-member tags and typed float attributes. Links
 * point at a Label and carry a long id. Every field is marked with Field, and the classes hold no
 * logic.
 */
package model;

import java.util.List;

import api.model.GroupApi;
import api.model.ProfileApi;
import app.network.ApiResponse;
import serial.Field;

public class Response extends ApiResponse<Response.Section> {

    public class Label {
        @Field("")
        public String text;
    }

    public class Link {
        @Field("")
        public Label target;
        @Field("")
        public long id;
    }

    public class Attribute {
        @Field("")
        public String type;
        @Field("")
        public float value;
    }

    public class Identity {
        @Field("")
        public String code;
        @Field("")
        public String name;
        @Field("")
        public String detail;
    }

    /**
     * The start offset is an int while the length is a long.
     */
    public class Range {
        @Field("")
        public int startOffset;
        @Field("")
        public long lengthBytes;
    }

    public class Article {
        @Field("")
        public int id;
        @Field("")
        public String title;
        @Field("")
        public int type;
        @Field("")
        public float weight;
        @Field("")
        public ProfileApi.ProfileStats header;
        @Field("")
        public List<GroupApi.GroupMember> tags;
        @Field("")
        public List<Attribute> attributes;
    }

    /**
     * Root payload type, in which links and footerLinks share the Link type.
     */
    public class Section {
        @Field("")
        public List<Article> articles;
        @Field("")
        public List<Link> links;
        @Field("")
        public List<Link> footerLinks;
    }
}
