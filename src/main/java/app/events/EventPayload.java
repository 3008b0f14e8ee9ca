package app.events;

import analytics2.AppFlags;
import analytics2.AppUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class EventPayload extends Payload {
    String origin;
    String type;
    String id;
    String name;
    String label;
    double weight;
    String region;
    String segment;
    String network;
    String extra;
    String extraA;
    String extraB;
    boolean flagged;

    public EventPayload(String origin, String type, String id, String name, String label, double weight) {
        this.origin = origin;
        this.type = type;
        this.id = id;
        this.name = name;
        this.label = label;
        this.weight = weight;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        try {
            j.put(StringDecoder.decode(new byte[]{}, ""), origin);
            j.put(StringDecoder.decode(new byte[]{}, ""), type);
            j.put(StringDecoder.decode(new byte[]{}, ""), id);
            j.put(StringDecoder.decode(new byte[]{}, ""), name);
            j.put(StringDecoder.decode(new byte[]{}, ""), label);
            j.put(StringDecoder.decode(new byte[]{}, ""), weight);
            j.put(StringDecoder.decode(new byte[]{}, ""), region);
            j.put(StringDecoder.decode(new byte[]{}, ""), segment);
            j.put(StringDecoder.decode(new byte[]{}, ""), network);
            j.put(StringDecoder.decode(new byte[]{}, ""), extra);
            j.put(StringDecoder.decode(new byte[]{}, ""), extraA);
            j.put(StringDecoder.decode(new byte[]{}, ""), extraB);
            if (AppFlags.debugFlag) j.put(StringDecoder.decode(new byte[]{}, ""), flagged);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    public EventPayload(String origin, String type, String id, String name, String label, double weight,
                        String region, String segment, String network, String extra) {
        this.origin = origin;
        this.type = type;
        this.id = id;
        this.name = name;
        this.label = label;
        this.weight = weight;

        this.region = region;
        this.segment = segment;
        this.network = network;
        this.extra = extra;
        if (AppFlags.debugFlag) flagged = AppUtils.isVpnActive();
    }

    public  EventPayload(String origin, String type, String id, String name, String label, double weight,
                         String region, String segment, String network, String extra, String extraA, String extraB) {
        this.origin = origin;
        this.type = type;
        this.id = id;
        this.name = name;
        this.label = label;
        this.weight = weight;

        this.region = region;
        this.segment = segment;
        this.network = network;
        this.extra = extra;
        this.extraA = extraA;
        this.extraB = extraB;
        if (AppFlags.debugFlag) flagged = AppUtils.isVpnActive();
    }
}
