/*
 * Holds one download record: a public url plus private fields. DownFileDb converts it to and from
 * table rows with Gson, matching field names to column names. Renaming or adding a field therefore
 * needs the same change in the downfile schema. Otherwise inserts fail on the unknown column, and
 * selects leave that field null. Numeric fields are Integer, so a NULL column can stay null
 * instead of becoming 0.
 */
package com.example.threelibrary.database.down;

/**
 * A download task: its source, its local path, the media it belongs to and its m3u8 details. A row of the
 * downfile table (DownFileDb).
 */
public class DownFile {
    public String url;
    /**
     * Stored in the mId column. Its accessors are named getMid and setMid, but Gson goes by the
     * field name, so the column must stay mId.
     */
    private String mId;
    /**
     * fun and fileType sit in integer columns but come back from select as text. Gson parses that
     * text into these Integers; for example, "3" becomes 3.
     */
    private Integer fun;
    private Integer fileType;
    private String path;
    private String videoAdUrl;
    private String title;
    private String fromWhere;
    private String detailType;
    private String parentMId;
    private String coverImg;
    private String cateGory;
    private String fileSize;
    private String apiResult;
    private String logoListStr;
    /**
     * uuid and apiResult have only setters in this class, but Gson still writes them to their
     * columns and reads them back.
     */
    private String uuid;
    /**
     * The four m3u8 fields each map to a text column of the same name.
     */
    private String m3u8Content;
    private String m3u8Http;
    private String m3u8Tihuan;
    private String m3u8Type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMid() {
        return mId;
    }

    public void setMid(String mId) {
        this.mId = mId;
    }

    public Integer getFun() {
        return fun;
    }

    public void setFun(Integer fun) {
        this.fun = fun;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoAdUrl() {
        return videoAdUrl;
    }

    public void setVideoAdUrl(String videoAdUrl) {
        this.videoAdUrl = videoAdUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getParentMId() {
        return parentMId;
    }

    public void setParentMId(String parentMId) {
        this.parentMId = parentMId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCateGory() {
        return cateGory;
    }

    public void setCateGory(String cateGory) {
        this.cateGory = cateGory;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setApiResult(String apiResult) {
        this.apiResult = apiResult;
    }

    public String getLogoListStr() {
        return logoListStr;
    }

    public void setLogoListStr(String logoListStr) {
        this.logoListStr = logoListStr;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getM3u8Content() {
        return m3u8Content;
    }

    public void setM3u8Content(String m3u8Content) {
        this.m3u8Content = m3u8Content;
    }

    public String getM3u8Http() {
        return m3u8Http;
    }

    public void setM3u8Http(String m3u8Http) {
        this.m3u8Http = m3u8Http;
    }

    public String getM3u8Tihuan() {
        return m3u8Tihuan;
    }

    public void setM3u8Tihuan(String m3u8Tihuan) {
        this.m3u8Tihuan = m3u8Tihuan;
    }

    public String getM3u8Type() {
        return m3u8Type;
    }

    public void setM3u8Type(String m3u8Type) {
        this.m3u8Type = m3u8Type;
    }
}
