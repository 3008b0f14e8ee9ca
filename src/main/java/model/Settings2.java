/*
 * API response whose payload type is the empty Marker class.
 */
package model;

import app.network.ApiResponse;

public class Settings2 extends ApiResponse<Settings2.Marker> {

    public class Marker {}
}
