/*
 * Kick listener that reports a decoded error string through AnalyticsAgent when the server kicks
 * the client, swallowing any exception from the report.
 */
package pomelo2;

import com.appsflyer.AnalyticsAgent;

import strings.StringDecoder;

class KickHandler implements pomelo.KickListener {
    KickHandler(PomeloManager manager) {
        this.manager = manager;
    }

    final PomeloManager manager;

    @Override
    public void onKick() {
        try {
            AnalyticsAgent.reportError(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
        }
    }
}
