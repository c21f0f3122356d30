package velvitro.reader.record.model.dao;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

/**
 * A catalog record as the review of a title takes it: its title, description and format.
 */
public class Record {

    private String title;
    private String description;
    private BookInfoFormat format;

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
