/*
 * A plain data record of one ad-tools stats event: its start and end times, the event name, free
 * content, and the chosen ad configuration codes.
 */
package stats;

/**
 * One stats record of the ad tools: the config page's open, close and apply events, and the AI chat's
 * feedback (its content).
 */
public final class AdEventRecord {
    public long startTime;
    public long endTime;
    public String event;
    public String content;
    public String prodType;
    public String prodTemplate;
    public String prodStyle;
    public String interactType;
    public String materialType;
    public String orientationType;
}
