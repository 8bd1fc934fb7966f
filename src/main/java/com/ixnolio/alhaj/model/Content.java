package com.ixnolio.alhaj.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A news item; date is epoch seconds. The server sends its files as the attachments array; stored
 * items keep them in the ContentAttachment table.
 */
public class Content extends BaseModel {
    private int id;
    private String title;
    private String content;
    private String image;
    private String youtubeLink;
    private int views;
    private long date;
    private String lang;
    private ContentAttachment[] attachments;
    private transient List<ContentAttachment> contentAttachments;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getYoutubeLink() { return youtubeLink; }

    public void setYoutubeLink(String youtubeLink) { this.youtubeLink = youtubeLink; }

    public int getViews() { return views; }

    public void setViews(int views) { this.views = views; }

    public long getDate() { return date; }

    public void setDate(long date) { this.date = date; }

    public String getLang() { return lang; }

    public void setLang(String lang) { this.lang = lang; }

    public ContentAttachment[] getAttachments() { return attachments; }

    public void setAttachments(ContentAttachment[] attachments) { this.attachments = attachments; }

    /**
     * The attachments as saved with this content: taken from the server's array when there is one,
     * otherwise read from the ContentAttachment table.
     */
    public List<ContentAttachment> getContentAttachments() {
        if (contentAttachments == null) {
            if (attachments != null) {
                for (ContentAttachment attachment : attachments) attachment.setContentId(id);
                contentAttachments = new ArrayList<>(Arrays.asList(attachments));
            } else
                contentAttachments = SQLite.select().from(ContentAttachment.class)
                        .where(ContentAttachment_Table.contentId.eq(id)).queryList();
        }
        return contentAttachments;
    }

    public void setContentAttachments(List<ContentAttachment> contentAttachments) { this.contentAttachments = contentAttachments; }
}
