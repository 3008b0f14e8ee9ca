package model;

import base.ApiResponse;

public class Holder extends ApiResponse<Holder.Token> {

    public class Token {}
}
