/*
 * API response whose payload type is the empty Token class.
 */
package model;

import app.network.ApiResponse;

public class Holder extends ApiResponse<Holder.Token> {

    public class Token {}
}
