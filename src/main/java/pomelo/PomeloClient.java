/*
 * Runs a Pomelo-style client over a socket: onOpen sends a handshake, handleHandshake reads
 * heartbeat and route/dictionary settings from the reply, acknowledges it and starts heartbeats,
 * and onMessage then dispatches each frame by type to handshake, response, push or kick handling.
 * request hands out increasing ids and stores a route and callback per id, which handleResponse
 * uses to restore the route, call the callback and then drop both entries. Heartbeats repost
 * themselves on a main-looper Handler and stop on close or error. The instance made by the
 * no-argument constructor connects and sends through the shared connection managers instead of its
 * own socket.
 */
package pomelo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.newgame.pomelo.exception.PomeloException;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.MessageCodec;
import protocol.WebSocketProtocol;
import app.socket2.ClientService;
import connection.ConnectionManager;
import connection.SessionHostLegacy;
import strings.StringDecoder;
import wire.ProtocolCodec;

/**
 * 1, 连接成功，发送握手信息给服务器 2，接受服务器回复信息，获取心跳信息并进行存储 3，根据心跳时间，周期性的给服务器传入数据
 */
public class PomeloClient extends ClientService {

	/**
	 * Reassigned in the static block; handleHandshake looks up the server's status code under this
	 * key.
	 */
	public static String statusKey = "";
	public static final String EXTRA_KEY;
	public static final String RESERVED_KEY;
	private final String TAG = StringDecoder.decode(new byte[]{}, "");

	static {
		EXTRA_KEY = StringDecoder.decode(new byte[]{}, "");
		RESERVED_KEY = StringDecoder.decode(new byte[]{}, "");
		statusKey = StringDecoder.decode(new byte[]{}, "");
	}

	private HandshakeListener handshakeListener; // 握手成功监听
	private PushListener pushListener; // 消息监听
	private ErrorListener errorListener; // 错误信息监听
	private DisconnectListener disconnectListener; // 连接断开监听
	private KickListener kickListener;

	/**
	 * Set true only after the handshake ack is sent; cleared by close, onClose and onError.
	 */
	private boolean connected; // 握手成功 flag
	/**
	 * Heartbeat period in milliseconds; zero makes sendHeartbeat return at once and handlePush
	 * drop push frames.
	 */
	private long heartbeatInterval = 0; // 心跳间隔
	private long heartbeatTimeout = 0; // 心跳超时时间
	/**
	 * Recomputed as the current time plus heartbeatTimeout whenever a message arrives and the
	 * timeout is positive.
	 */
	private long heartbeatDeadline = 0; // 心跳超时的截止时间

	private JSONObject routeCodes; // 每个请求的路由以及它所对应的
	/**
	 * Inverse of routeCodes, mapping each code's string form back to its full route; built in
	 * applyProtocolConfig.
	 */
	private JSONObject reverseRouteCodes;
	private JSONObject dictionary;
	private JSONObject protoSchemas; // 路由所对应的请求参数
	private JSONObject protocolInfo;
	private int dictVersion;

	/**
	 * Filled by request and emptied by handleResponse, keyed by request id.
	 */
	private Map<Integer, String> requestRoutes = new HashMap<Integer, String>(); // 每次请求的路由
	private ProtocolCodec protocolCodec;
	private Map<Integer, ResponseListener> requestCallbacks = new HashMap<Integer, ResponseListener>(); // 每次请求的回调监听
	private Map<String, ResponseListener> routeCallbacks = new HashMap<String, ResponseListener>();
	/**
	 * Incremented before each request, so the first id is 1; buildRequest gives positive ids
	 * packet type 0.
	 */
	private int requestId = 0;
	private boolean verboseLogging = false;
	private Handler mHandler;
	/**
	 * The same Runnable is removed before each repost, so at most one heartbeat is pending on the
	 * Handler at a time.
	 */
	private Runnable heartbeatTask;

	public PomeloClient(String url) {
		super(url);
		mHandler = new Handler(Looper.getMainLooper());
		heartbeatTask = new HeartbeatTask(this);
	}

	/**
	 * Set only by the no-argument constructor; connect and send compare against it to choose the
	 * shared connection path.
	 */
	private static PomeloClient instance;

	// The client PomeloManager holds; its socket is the one ConnectionManager picks.
	public PomeloClient() {
		// The null URL goes to ClientService, but connect and send divert to the shared managers
		// for this instance.
		this(null);
		instance = this;
	}

	public static PomeloClient getInstance() {
		if (instance == null) {
			// The constructor stores itself into instance, so the new object need not be kept
			// here.
			new PomeloClient();
		}
		return instance;
	}

	/**
	 * Creates the codec only once; onOpen does the same check, so either may run first.
	 */
	public void init() {
		if (protocolCodec == null) {
			protocolCodec = new ProtocolCodec();
		}
	}

	/**
	 * For a positive id with a stored route, the route is set before decodeBody so the body can be
	 * decoded by route name.
	 */
	private WebSocketProtocol.Packet parseMessage(byte[] message) throws PomeloException, JSONException {
		WebSocketProtocol.Packet packet = WebSocketProtocol.decode(message);
		if (packet.getId() > 0) {
			int id = packet.getId();
			if (requestRoutes != null && requestRoutes.containsKey(id)) {
				// 服务器返回路由经过压缩后，需要还原
				String route = requestRoutes.get(id);
				packet.setRoute(route);
				// A stored route that is null is treated as corrupt and raises PomeloException.
				if (packet.getRoute() == null) {
					throw new PomeloException(StringDecoder.decode(new byte[]{}, ""));
				}

			}
		}
		packet.setBodyJson(decodeBody(packet));
		return packet;
	}

	private JSONObject decodeBody(WebSocketProtocol.Packet packet) throws PomeloException, JSONException {
		String route = packet.getRoute();
		// Decompose route from dict
		if (packet.getCompressRoute() > 0) {
			// A compressed route holds a code; a code with no entry in reverseRouteCodes yields an
			// empty JSONObject without decoding the body.
			if (reverseRouteCodes.isNull(route)) {
				return new JSONObject();
			}
			route = reverseRouteCodes.has(route) ? reverseRouteCodes.getString(route) : null;
			packet.setRoute(route);
		}

		// Routes with a dictionary entry are decoded by protocolCodec; all others are decoded as
		// plain JSON text.
		if (dictionary == null || !dictionary.has(route)) {
			// Decode message without protobuf
			String content = MessageCodec.decodeString(packet.getBody());
			return new JSONObject(content);

		} else {
			String content = protocolCodec.decode(route, packet.getBody());
			return new JSONObject(content);
		}

	}

	/**
	 * 获取心跳配置信息
	 * 
	 * @param resp
	 * @throws JSONException
	 */
	private void applyHeartbeatConfig(JSONObject resp) throws JSONException {

		// With no heartbeat section a 15 s default is used and the timeout equals the interval; a
		// server value is in seconds, so 10 gives a 10000 ms interval and a 20000 ms timeout.
		if (resp.isNull(StringDecoder.decode(new byte[]{}, ""))) {
			heartbeatInterval = 15 * 1000; // 默认间隔
			heartbeatTimeout = heartbeatInterval;
		} else if (!resp.isNull(StringDecoder.decode(new byte[]{}, ""))) {
			JSONObject object = resp.getJSONObject(StringDecoder.decode(new byte[]{}, "")); // 获取到服务器的心跳间隔，转为毫秒
			if (!object.isNull(StringDecoder.decode(new byte[]{}, ""))) {
				heartbeatInterval = object.getLong(StringDecoder.decode(new byte[]{}, "")) * 1000;
				heartbeatTimeout = 2 * heartbeatInterval;
			} else {
				// A heartbeat section lacking the interval field disables heartbeats entirely.
				heartbeatInterval = 0;
				heartbeatTimeout = 0;
			}

		}

		// Protocol settings are applied even when the heartbeat section was missing.
		applyProtocolConfig(resp);
	}

	private void applyProtocolConfig(JSONObject resp) throws JSONException {

		// Without a protocol section, routeCodes, dictionary and protoSchemas keep their earlier
		// values, null before any handshake set them.
		if (resp == null || resp.isNull(StringDecoder.decode(new byte[]{}, ""))) {
			Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			return;
		}

		JSONObject protocol = resp.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
		if (!protocol.isNull(StringDecoder.decode(new byte[]{}, ""))) {
			routeCodes = protocol.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
			logVerbose(StringDecoder.decode(new byte[]{}, "") + routeCodes.toString());
			// Rebuilt from scratch on each handshake so old codes do not linger; if two routes
			// share a code, the last key iterated wins.
			reverseRouteCodes = new JSONObject();

			Iterator<String> iter = routeCodes.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				Object routeObject = routeCodes.get(key);
				String value = routeObject.toString();
				reverseRouteCodes.put(value, key);
			}

		}
		if (!protocol.isNull(StringDecoder.decode(new byte[]{}, ""))) {
			Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			protocolInfo = protocol.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
			// A missing version falls back to 0; a missing dictionary or schema set becomes null,
			// which switches decoding or encoding to plain text.
			dictVersion = protocolInfo.has(StringDecoder.decode(new byte[]{}, ""))
					? protocolInfo.getInt(StringDecoder.decode(new byte[]{}, "")) : 0;
			dictionary = protocolInfo.has(StringDecoder.decode(new byte[]{}, ""))
					? protocolInfo.getJSONObject(StringDecoder.decode(new byte[]{}, "")) : null;
			protoSchemas = protocolInfo.has(StringDecoder.decode(new byte[]{}, ""))
					? protocolInfo.getJSONObject(StringDecoder.decode(new byte[]{}, "")) : null;
			Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + dictVersion);
			Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + String.valueOf(dictionary));
			Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + String.valueOf(protoSchemas));
			// The codec only gets the schemas if it already exists; onOpen creates it before
			// sending the handshake.
			if (protocolCodec != null) {
				protocolCodec.init(protoSchemas, dictionary);
			}
		}

	}

	/**
	 * Calls and then removes the callback and route stored for the id; a missing callback is only
	 * logged. Packets of type 3 are also passed to the listener registered for their route.
	 */
	private void handleResponse(MessageCodec.RawFrame frame) throws PomeloException, JSONException {
		WebSocketProtocol.Packet packet = parseMessage(frame.getBody());
		int id = packet.getId();
		int type = packet.getType();
		// 获取每个请求所对应的回到函数
		ResponseListener listener = requestCallbacks.get(id);
		if (listener != null) {
			listener.onResponse(packet);
		} else {
			logVerbose(StringDecoder.decode(new byte[]{}, ""));
		}

		// 移除
		requestCallbacks.remove(id);
		requestRoutes.remove(id);
		if (type == 3) {
			dispatchRoute(packet);
		}
	}

	private byte[] buildRequest(int id, String route, String msg)
			throws PomeloException, JSONException {
		// Encode message with protobuf
		byte[] body;
		int compressRoute = 0;
		// Type 0 for positive ids, type 1 otherwise.
		int type = id > 0 ? 0 : 1;
		// Routes that have a schema are encoded by protocolCodec; others are sent as plain text.
		if (protoSchemas == null || !protoSchemas.has(route)) {
			body = MessageCodec.encodeString(msg);
		} else {
			body = protocolCodec.encode(route, msg);
		}
		// Compress request route
		if (routeCodes != null && routeCodes.has(route)) {
			route = routeCodes.get(route).toString();
			compressRoute = 1;
		}
		return WebSocketProtocol.encode(id, type, compressRoute, route, body);
	}

	/**
	 * Sends a bodiless type-3 frame and reschedules itself after heartbeatInterval; an exception
	 * skips the repost, so the chain stops silently.
	 */
	final void sendHeartbeat() {
		if (heartbeatInterval <= 0) {
			return;
		}
		try {
			byte[] heartbeatMessage = MessageCodec.encode(3, null);
			send(heartbeatMessage);
			mHandler.removeCallbacks(heartbeatTask);
			mHandler.postDelayed(heartbeatTask, heartbeatInterval);
		} catch (Exception e) {
		}
	}

	@Override
	public void onMessage(ByteBuffer message) {
		// array() returns the whole backing array, so the buffer must be array-backed and hold
		// exactly this frame from offset 0.
		MessageCodec.RawFrame frame = MessageCodec.decode(message.array());
		int type = frame.getType();
		// Type 1 handshake, 4 response, 5 kick, 3 push; any other type only refreshes the
		// heartbeat deadline.
		switch (type) {
		case 1:
			try {
				handleHandshake(frame);
			} catch (JSONException | InterruptedException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				handleResponse(frame);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			handleKick(frame);
			break;
		case 3:
			try {
				handlePush(frame);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		}
		// 更新心跳超时时间
		if (heartbeatTimeout > 0) {
			heartbeatDeadline = new Date().getTime() + heartbeatTimeout;
		}

	}

	@Override
	public void onOpen() {
		System.out.println(StringDecoder.decode(new byte[]{}, ""));
		// 建立连接后 需要发送自己的信息进行握手链接
		if (protocolCodec == null) {
			protocolCodec = new ProtocolCodec();
		}
		try {
			// The handshake JSON from PomeloProtocol goes out as a type-1 frame; a failure is only
			// printed and the client stays unconnected.
			JSONObject jsonObject = PomeloProtocol.createHandshake();

			byte[] message = MessageCodec.encode(1,
					MessageCodec.encodeString(jsonObject.toString()));
			send(message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DisconnectListener getDisconnectListener() {
		return disconnectListener;
	}

	public ErrorListener getErrorListener() {
		return errorListener;
	}

	public KickListener getKickListener() {
		return kickListener;
	}

	public HandshakeListener getHandshakeListener() {
		return handshakeListener;
	}

	/**
	 * Logs only after setVerboseLogging(true).
	 */
	public void logVerbose(String message) {
		if (!verboseLogging) {
			return;
		}
		Log.v(TAG, message);
	}

	/**
	 * 向服务器发送信息
	 * 
	 * @param id
	 * @param route
	 * @param request
	 * @throws PomeloException
	 * @throws JSONException
	 * @throws InterruptedException
	 */
	public boolean sendMessage(int id, String route, String request)
			throws PomeloException, JSONException, InterruptedException {
		// The body is built as a request packet, then wrapped in a type-4 frame.
		byte[] messageBuffer = buildRequest(id, route, request);
		byte[] packetBuffer = MessageCodec.encode(4, messageBuffer);
		return this.send(packetBuffer);
	}

	public void send(int type, String text) {
		send(MessageCodec.encode(type, MessageCodec.encodeString(text)));
	}

	public void sendBytes(ByteBuffer data) {
		send(data.array());
	}

	public void sendText(String text) {
		send(MessageCodec.encodeString(text));
	}

	@Override
	public void close() {
		// Cleared before closing so isConnected reads false before onClose arrives.
		this.connected = false;
		super.close();
	}

	@Override
	public void connect() {
		// The shared instance leaves connecting to SessionHostLegacy instead of opening its own
		// socket.
		if (instance == this) {
			SessionHostLegacy.getInstance().connect();
			return;
		}
		super.connect();
	}

	// The client PomeloManager holds sends through the socket ConnectionManager picked.
	@Override
	public boolean send(byte[] data) {
		return instance == this ? ConnectionManager.getInstance().sendBytes(data) : super.send(data);
	}

	@Override
	public void onClose(int code, String reason) {
		System.out.println(StringDecoder.decode(new byte[]{}, ""));
		connected = false;
		// Stops the heartbeat chain; onError does the same.
		mHandler.removeCallbacks(heartbeatTask);
		if (disconnectListener != null) {
			disconnectListener.onDisconnect(code, reason);
		}

	}

	public boolean isConnected() {
		return connected;
	}

	public void setVerboseLogging(boolean verboseLogging) {
		this.verboseLogging = verboseLogging;
	}

	@Override
	public void onError(String reason) {
		connected = false;
		mHandler.removeCallbacks(heartbeatTask);
		if (errorListener != null) {
			errorListener.onError(reason);
		}
	}

	/**
	 * 请求服务器信息
	 * 
	 * @param route
	 * @param request
	 * @param listener
	 */
	public boolean request(String route, String request, ResponseListener listener) {
		try {
			// The id is taken first and the route and callback are stored only after sendMessage
			// returns, so an encoding exception leaves no entry; entries are still stored when
			// send reports false.
			requestId = requestId + 1;
			boolean sent = sendMessage(requestId, route, request);
			requestRoutes.put(requestId, route);
			requestCallbacks.put(requestId, listener);
			return sent;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 处理服务器返回的消息
	 * 
	 * @param frame
	 * @throws InterruptedException
	 */
	private void handlePush(MessageCodec.RawFrame frame) throws InterruptedException {
		// While the interval is 0, including before any handshake, pushes are dropped without
		// reaching pushListener.
		if (heartbeatInterval == 0) {
			return;
		}
		heartbeatDeadline = new Date().getTime() + heartbeatTimeout;
		try {
			String message = MessageCodec.decodeString(frame.getBody());
			if (pushListener != null) {
				pushListener.onPush(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A later registration for the same route replaces the earlier listener.
	 */
	public void addRouteListener(String route, ResponseListener respListener) {
		try {
			routeCallbacks.put(route, respListener);
		} catch (Exception e) {
		}
	}

	public void recycle() {
	}

	/**
	 * 处理服务器握手成功返还的信息，并且给服务器再回复一个确定包
	 * 
	 * @param frame
	 * @throws JSONException
	 * @throws InterruptedException
	 */
	private void handleHandshake(MessageCodec.RawFrame frame) throws JSONException, InterruptedException {
		String body = MessageCodec.decodeString(frame.getBody());
		JSONObject handShakeContent = new JSONObject(body);
		logVerbose(StringDecoder.decode(new byte[]{}, "") + body);
		// A reply without a status, or with status 500 or 501, aborts here: no ack is sent and
		// connected stays false.
		if (handShakeContent.isNull(statusKey)) {
			System.out.println(StringDecoder.decode(new byte[]{}, ""));
			return;
		} else {
			int statusCode = handShakeContent.getInt(statusKey);
			if (PomeloProtocol.STATUS_NOT_IMPLEMENTED == statusCode) {
				System.out.println(StringDecoder.decode(new byte[]{}, ""));
				return;
			}

			if (PomeloProtocol.STATUS_SERVER_ERROR == statusCode) {
				System.out.println(StringDecoder.decode(new byte[]{}, ""));
				return;
			}
		}
		// Settings are applied before the ack and first heartbeat so sendHeartbeat sees the new
		// interval and later requests use the new route codes.
		applyHeartbeatConfig(handShakeContent);

		byte[] handshakeAck = MessageCodec.encode(2, null);
		this.send(handshakeAck);
		// The first heartbeat goes out at once and then reposts itself every interval.
		sendHeartbeat();
		connected = true;
		if (handshakeListener != null) {
			handshakeListener.onHandshake(this, handShakeContent);
		}

	}

	/**
	 * 服务器返回推送信息时，找到该路由对应的回调信息 处理
	 * 
	 * @param packet
	 */
	private void dispatchRoute(WebSocketProtocol.Packet packet) {
		String route = packet.getRoute();
		// TextUtils.isEmpty treats null and empty routes alike; both are logged as errors.
		if (!TextUtils.isEmpty(route)) {
			ResponseListener listener = routeCallbacks.get(route);
			if (listener != null) {
				listener.onResponse(packet);
			} else {
				logVerbose(StringDecoder.decode(new byte[]{}, ""));
			}
		} else {
			Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
		}

	}

	/**
	 * The frame body is not read and the connection is not closed here; only the listener is told.
	 */
	private void handleKick(MessageCodec.RawFrame frame) {
		System.out.println(StringDecoder.decode(new byte[]{}, ""));
		if (kickListener != null) {
			kickListener.onKick();
		}
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setHandshakeListener(HandshakeListener handshakeListener) {
		this.handshakeListener = handshakeListener;
	}

	public void setPushListener(PushListener pushListener) {
		this.pushListener = pushListener;
	}

	public void setDisconnectListener(DisconnectListener disconnectListener) {
		this.disconnectListener = disconnectListener;
	}

	public void setKickListener(KickListener kickListener) {
		this.kickListener = kickListener;
	}

}
