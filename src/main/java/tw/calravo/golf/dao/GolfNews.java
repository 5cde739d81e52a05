/*
 * Holds one news item as GolfNewsDao reads and writes it. GolfNewsDao.readEntity fills it from a
 * cursor through the full constructor or through the setters, and bindValues reads it back through
 * the getters to build a row. Only onTopRanking is a primitive, so it is the one field that can
 * never be null and that the DAO always writes.
 */
package tw.calravo.golf.dao;

import java.util.Date;

/**
 * Entity mapped to table GOLF_NEWS.
 */
public class GolfNews {

    /**
     * Null until GolfNewsDao.updateKeyAfterInsert copies the SQLite row id into it after an
     * insert.
     */
    private Long id;
    private String type;
    private String photo;
    private String title;
    private String content;
    /**
     * GolfNewsDao stores these three dates as epoch milliseconds from getTime() and rebuilds them
     * with new Date(long); a null date becomes a NULL column and comes back as null.
     */
    private Date createdAt;
    private Date updatedAt;
    private Date publishedAt;
    /**
     * A String flag kept apart from the ranking below; nothing here ties the two together.
     */
    private String onTop;
    /**
     * Defaults to 0 with the no-arg constructor, and 0 is what the NOT NULL column receives if it
     * is never set.
     */
    private int onTopRanking;

    public GolfNews() {
    }

    public GolfNews(Long id, String type, String photo, String title, String content, Date createdAt, Date updatedAt, Date publishedAt, String onTop, int onTopRanking) {
        this.id = id;
        this.type = type;
        this.photo = photo;
        this.title = title;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.publishedAt = publishedAt;
        this.onTop = onTop;
        this.onTopRanking = onTopRanking;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getOnTop() {
        return onTop;
    }

    public void setOnTop(String onTop) {
        this.onTop = onTop;
    }

    public int getOnTopRanking() {
        return onTopRanking;
    }

    public void setOnTopRanking(int onTopRanking) {
        this.onTopRanking = onTopRanking;
    }

}
