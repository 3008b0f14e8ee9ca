/*
 * Plain mutable holder; nothing here fills or checks its fields.
 */
package app.network;

// A game-server reply: the route it answers, its JSON body and the user id it carries.
public class Response {
    public String route;
    public String body;
    public String uid;
}
