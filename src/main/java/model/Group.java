package model;

import base.ApiResponse;

public class Group extends ApiResponse<Group.Slot> {

    public class Slot {}
}
