package app.model;

import base.BaseRecord;

public class EventRecord extends BaseRecord {
    @json.JsonKey("")
    public String label = null;

    @json.JsonKey("")
    public long timestamp;
}
