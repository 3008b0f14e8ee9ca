package model;

import base.ApiResponse;
import serial.JsonKey;

public class Timestamped extends ApiResponse<Timestamped.Stamp> {

    public class Stamp {
        @JsonKey("")
        public long epochMs;
    }
}
