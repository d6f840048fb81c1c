/*
 * Row of a track list. The server fields are read-only; selected and hasDown are the only flags
 * with setters, so the list can change them in place without rebuilding the row.
 */
package com.example.threelibrary.model;

/**
 * One audio track of a list: its name, length (seconds), play count, date (epoch milliseconds), address, and
 * whether it is selected or downloaded.
 */
public class XimaMp3 {
    /**
     * Public, with no accessor, and kept apart from name.
     */
    public String title;
    private String mId;
    private String detailType;
    private String name;
    /**
     * BaseMusicService.play hands this address to MediaPlayer.setDataSource.
     */
    private String url;
    /**
     * Matches DurationFormatter.formatDuration, which expects seconds; for example, 125 shows as
     * 2:05.
     */
    private int duration;
    private long playtimes;
    /**
     * Matches DurationFormatter.formatDate, which expects epoch milliseconds.
     */
    private long createdAt;
    private boolean selected;
    private boolean hasDown;

    public String getmId() {
        return mId;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlaytimes() {
        return playtimes;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHasDown() {
        return hasDown;
    }

    public void setHasDown(boolean hasDown) {
        this.hasDown = hasDown;
    }
}
