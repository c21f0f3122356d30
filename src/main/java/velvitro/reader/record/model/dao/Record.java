package velvitro.reader.record.model.dao;

import java.io.Serializable;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

/**
 * A title handed between screens (the bookshelf's title to download, the title to review): its
 * title, description and format.
 */
public class Record implements Serializable {

    private String title;
    private String description;
    /** The format goes with the record within the app; it is not kept when the record is serialized. */
    private transient BookInfoFormat format;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BookInfoFormat getFormat() {
        return format;
    }

    public void setFormat(BookInfoFormat format) {
        this.format = format;
    }
}
