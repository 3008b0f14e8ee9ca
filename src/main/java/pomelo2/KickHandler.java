package pomelo2;

import com.appsflyer.Khkr6in_box;

import strings.StringDecoder;

class KickHandler implements pomelo.KickListener {
    KickHandler(PomeloManager manager) {
        this.manager = manager;
    }

    final PomeloManager manager;

    @Override
    public void onKick() {
        try {
            Khkr6in_box.reportError(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
        }
    }
}
