package model;

import java.util.List;

import api.model.GroupApi;
import api.model.ProfileApi;
import base.ApiResponse;
import serial.JsonKey;

public class Response extends ApiResponse<Response.Section> {

    public class Label {
        @JsonKey("")
        public String text;
    }

    public class Link {
        @JsonKey("")
        public Label target;
        @JsonKey("")
        public long id;
    }

    public class Attribute {
        @JsonKey("")
        public String type;
        @JsonKey("")
        public float value;
    }

    public class Identity {
        @JsonKey("")
        public String code;
        @JsonKey("")
        public String name;
        @JsonKey("")
        public String detail;
    }

    public class Range {
        @JsonKey("")
        public int startOffset;
        @JsonKey("")
        public long lengthBytes;
    }

    public class Article {
        @JsonKey("")
        public int id;
        @JsonKey("")
        public String title;
        @JsonKey("")
        public int type;
        @JsonKey("")
        public float weight;
        @JsonKey("")
        public ProfileApi.ProfileStats header;
        @JsonKey("")
        public List<GroupApi.GroupMember> tags;
        @JsonKey("")
        public List<Attribute> attributes;
    }

    public class Section {
        @JsonKey("")
        public List<Article> articles;
        @JsonKey("")
        public List<Link> links;
        @JsonKey("")
        public List<Link> footerLinks;
    }
}
