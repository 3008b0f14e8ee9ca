package app.protocol2;

public class MessageEnvelope<T> {
    @json.SerializedName("")
    public String id;
    @json.SerializedName("")
    public T data;
    @json.SerializedName("")
    public String type;
}
