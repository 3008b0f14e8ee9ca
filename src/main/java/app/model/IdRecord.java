package app.model;

import base.BaseRecord;

public class IdRecord extends BaseRecord {

    @json.JsonKey("")
    public long id;
}
