package app.socket2;

import G.K_2;
import G.g_2;
import G.i_2;

import J.w_2;

import android.util.Log;

import strings.StringDecoder;

import we.d_2;
import we.e_2;

class SessionCallback extends i_2 {
    final ClientService client;

    SessionCallback(ClientService clientService) {
        this.client = clientService;
    }

    @Override
    public void a(K_2 webSocket, g_2 response) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + this.client.address);
        Log.v(StringDecoder.decode(new byte[0], ""), response.message());
        this.client.getHandler().post(new CloseTask(this));
    }

    @Override
    public void b(K_2 webSocket, int i, String str) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + i + StringDecoder.decode(new byte[0], "") + str);
        this.client.getHandler().post(new ErrorCodeEventTask(this, i, str));
    }

    @Override
    public void a(K_2 webSocket, String str) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), str);
    }

    @Override
    public void a(K_2 webSocket, w_2 bytes) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), bytes + "");
        this.client.getHandler().post(new SendBytesTask(this, bytes));
    }

    @Override
    public void a(K_2 webSocket, int i, String str) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + i + StringDecoder.decode(new byte[0], "") + str);
        this.client.getHandler().post(new ErrorCodeTask(this, i, str));
    }

    @Override
    public void a(@d_2 K_2 webSocket, @d_2 Throwable throwable, @e_2 g_2 response) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        this.client.getHandler().post(new ErrorReportTask(this));
    }
}
