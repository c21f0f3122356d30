package velvitro.reader.record.model.dao;

import java.io.Serializable;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

/**
 * A title as the review and download screens take it: title, description and format. Serializable,
 * so navigation can hand it on.
 */
public class Record implements Serializable {
    private String title = "";
    private String description = "";
    private transient BookInfoFormat format;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public BookInfoFormat getFormat() { return format; }
    public void setFormat(BookInfoFormat format) { this.format = format; }
}
