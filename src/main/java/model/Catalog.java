/*
 * API response whose payload is a list of Detail objects. Detail nests a Note and reuses
 * Response.Article for its category, and every field is marked for serialization with Field.
 */
package model;

import java.util.List;

import app.network.ApiResponse;
import serial.Field;
import strings.StringDecoder;

public class Catalog extends ApiResponse<List<Catalog.Detail>> {

    public class Note {
        @Field("")
        public String text;
    }

    public class Detail {
        @Field("")
        public String summary;
        @Field("")
        public Response.Article category;
        @Field("")
        public Note note;
        @Field("")
        public int id;
        @Field("")
        public int status;
        @Field("")
        public float score;
    }

    /**
     * Both constants are computed once by StringDecoder when the class loads.
     */
    public static final String stringOne = StringDecoder.decode(new byte[]{}, "");
    public static final String stringTwo = StringDecoder.decode(new byte[]{}, "");
}
