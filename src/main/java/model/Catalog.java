package model;

import java.util.List;

import base.ApiResponse;
import serial.JsonKey;
import strings.StringDecoder;

public class Catalog extends ApiResponse<List<Catalog.Detail>> {

    public class Note {
        @JsonKey("")
        public String text;
    }

    public class Detail {
        @JsonKey("")
        public String summary;
        @JsonKey("")
        public Response.Article category;
        @JsonKey("")
        public Note note;
        @JsonKey("")
        public int id;
        @JsonKey("")
        public int status;
        @JsonKey("")
        public float score;
    }

    public static final String stringOne = StringDecoder.decode(new byte[]{}, "");
    public static final String stringTwo = StringDecoder.decode(new byte[]{}, "");
}
