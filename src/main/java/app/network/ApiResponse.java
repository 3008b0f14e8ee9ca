/*
 * Generic reply shape with an error code, a message and a payload of type T, each tagged with
 * serial.Field.
 */
package app.network;

import serial.Field;

public class ApiResponse<T> {
    @Field("")
    public int errorCode;
    @Field("")
    public String message;
    @Field("")
    public T data;
}
