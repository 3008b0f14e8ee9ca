package pomelo;

// Task for sending heartbeat packet with the fixed interval
class HeartbeatTask implements Runnable {

	final PomeloClient client;

	HeartbeatTask(PomeloClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.sendHeartbeat();
	}
}
