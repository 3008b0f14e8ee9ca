/*
 * API response whose payload holds a single epoch-millisecond field.
 */
package model;

import app.network.ApiResponse;
import serial.Field;

public class Timestamped extends ApiResponse<Timestamped.Stamp> {

    public class Stamp {
        @Field("")
        public long epochMs;
    }
}
