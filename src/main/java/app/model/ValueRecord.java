package app.model;

import base.BaseRecord;

public class ValueRecord extends BaseRecord {
    @json.JsonKey("")
    public int kind;

    @json.JsonKey("")
    public String name;

    @json.JsonKey("")
    public Object payload;
}
