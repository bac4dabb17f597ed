package lrs;

/**
 * One row of the local state table.
 */
public class StateRecord {
    public String stateId;
    public String activityId;
    public String actorId;
    public String registration;
    public String eTag;
    public String contentType;
    public byte[] content;
    public long lastUpdated;
}
