/*
 * API response whose payload type is the empty Slot class.
 */
package model;

import app.network.ApiResponse;

public class Group extends ApiResponse<Group.Slot> {

    public class Slot {}
}
