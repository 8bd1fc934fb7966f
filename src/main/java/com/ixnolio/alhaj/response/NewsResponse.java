package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Content;

import java.util.List;

/**
 * One page of news: page of pages, count items in contents.
 */
public class NewsResponse extends Response {
    private int page;
    private int pages;
    private int count;
    private List<Content> contents;

    public NewsResponse(int page, int pages, int count) {
        this.page = page;
        this.pages = pages;
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
