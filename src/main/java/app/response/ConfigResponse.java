package app.response;

import app.protocol2.MessageEnvelope;

// The config envelope, which ConnectionManager sends before the session is connected.
public class ConfigResponse extends MessageEnvelope<Object> {
}
