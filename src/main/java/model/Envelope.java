/*
 * API response whose payload type is the empty Inner class.
 */
package model;

import app.network.ApiResponse;

public class Envelope extends ApiResponse<Envelope.Inner> {

    public class Inner {}
}
