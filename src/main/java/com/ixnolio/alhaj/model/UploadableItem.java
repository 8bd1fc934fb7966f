package com.ixnolio.alhaj.model;

import java.util.UUID;

/** A file queued for upload: state 1 new, 2 uploading, 4 failed; progress in percent. */
public class UploadableItem {
    private final UUID id;
    private final String folder;
    private final String filePath;
    private final String mimeType;
    private int state;
    private float progress;

    public UploadableItem(UUID id, String folder, String filePath, String mimeType, int state) {
        this.id = id;
        this.folder = folder;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.state = state;
    }

    public String getFilePath() { return filePath; }

    public String getMimeType() { return mimeType; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public float getProgress() { return progress; }

    public void setProgress(float progress) { this.progress = progress; }
}
