package model;

import base.ApiResponse;

public class Envelope extends ApiResponse<Envelope.Inner> {

    public class Inner {}
}
