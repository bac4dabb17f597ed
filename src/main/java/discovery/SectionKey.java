/*
 * Holds a label and a long timestamp set in the constructor; there are no setters, so both stay as
 * constructed.
 */
package discovery;

public class SectionKey
{
    private long timestamp;
    private String label;

    public SectionKey(String label, long timestamp)
    {
        this.timestamp = timestamp;
        this.label = label;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getLabel()
    {
        return label;
    }
}
