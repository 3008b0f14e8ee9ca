/*
 * Holds the protocol's key names and status codes and builds the client's opening handshake JSON.
 * Every key is decoded once in the static block, so the literal defaults on some fields are
 * replaced before any caller reads them. createHandshake nests a type-and-version object under the
 * system-info key and an empty object under the user key.
 */
package pomelo;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class PomeloProtocol {
	public static final String HEARTBEAT_KEY;
	public static final String DICT_KEY;
	public static final String PROTOS_KEY;
	public static final String VERSION_KEY;
	public static final String SERVER_KEY;
	public static final String CLIENT_KEY;
	public static final int STATUS_OK = 200;
	/**
	 * PomeloClient.handleHandshake stops on 500 or 501; any other status goes on to the heartbeat
	 * setup.
	 */
	public static final int STATUS_SERVER_ERROR = 500;
	public static final int STATUS_NOT_IMPLEMENTED = 501;

	public static String clientType = "java-websocket";
	public static String clientVersion = "";
	public static String sysInfoKey = "";
	public static String typeKey = "type";
	public static String versionKey = "version";
	public static String userKey = "user";
	public static final String CODE_KEY;

	static {
		clientType = StringDecoder.decode(new byte[]{}, "");
		clientVersion = StringDecoder.decode(new byte[]{}, "");
		sysInfoKey = StringDecoder.decode(new byte[]{}, "");
		typeKey = StringDecoder.decode(new byte[]{}, "");
		versionKey = StringDecoder.decode(new byte[]{}, "");
		HEARTBEAT_KEY = StringDecoder.decode(new byte[]{}, "");
		DICT_KEY = StringDecoder.decode(new byte[]{}, "");
		PROTOS_KEY = StringDecoder.decode(new byte[]{}, "");
		VERSION_KEY = StringDecoder.decode(new byte[]{}, "");
		SERVER_KEY = StringDecoder.decode(new byte[]{}, "");
		CLIENT_KEY = StringDecoder.decode(new byte[]{}, "");
		userKey = StringDecoder.decode(new byte[]{}, "");
		CODE_KEY = StringDecoder.decode(new byte[]{}, "");
	}

	/**
	 * 1,从前端发送握手信息
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static JSONObject createHandshake() throws JSONException {

		JSONObject object = new JSONObject();
		JSONObject handshake = new JSONObject();
		handshake.put(typeKey, clientType);
		handshake.put(versionKey, clientVersion);
		// Left empty, so the handshake carries no user fields.
		JSONObject userAgent = new JSONObject();
		object.put(sysInfoKey, handshake);
		object.put(userKey, userAgent);
		return object;
	}
}
