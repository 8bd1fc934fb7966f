package com.ixnolio.alhaj.model;

/** A file attached to a complaint; a negative id marks a local file not uploaded yet. */
public class ComplaintFile {
    private Long id;
    private String title;
    private String path;
    private String extension;
    private int type;
    private long size;
    private UploadableItem uploadableItem;

    public ComplaintFile(Long id, String title, String path, String extension, int type, long size) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.extension = extension;
        this.type = type;
        this.size = size;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getTitle() { return title; }

    public String getPath() { return path; }

    public String getExtension() { return extension; }

    public int getType() { return type; }

    public long getSize() { return size; }

    public UploadableItem getUploadableItem() { return uploadableItem; }

    public void setUploadableItem(UploadableItem uploadableItem) { this.uploadableItem = uploadableItem; }
}
