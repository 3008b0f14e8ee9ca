package base;

// Base of the request bodies sent to the game server.
public class BaseRecord {
}
