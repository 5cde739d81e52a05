/*
 * Plain data holder for one GOLF_COURSE row, read and written by GolfCourseDao. Each field maps to
 * one column. The int fields match NOT NULL integer columns and default to 0, while the Long,
 * String and Date fields may be null and are stored as NULL.
 */
package tw.calravo.golf.dao;

import java.util.Date;

/**
 * Entity mapped to table GOLF_COURSE.
 */
public class GolfCourse {

    /**
     * Null until the row is inserted. A null id at insert lets AUTOINCREMENT choose one, and
     * GolfCourseDao.updateKeyAfterInsert then sets this field to the new row id.
     */
    private Long id;
    private String name;
    private String zone;
    private String photo;
    /**
     * The four price fields are primitives, so an unset price is 0 rather than absent; the DAO
     * always binds them.
     */
    private int price1;
    private int price2;
    private int price3;
    private int price4;
    private String price1Rule;
    private String price2Rule;
    private String price3Rule;
    /**
     * Stored as free text; nothing here checks its format.
     */
    private String price3Day;
    private String price4Day;
    private String price4Time;
    private String address;
    private String phone;
    /**
     * Primitive, so a course with no hole count reads as 0.
     */
    private int holes;
    private String url;
    private String desp;
    private String comment;
    /**
     * Kept as a String, not a boolean; the DAO stores whatever text it holds.
     */
    private String enabled;
    /**
     * Both dates are stored as milliseconds from getTime and rebuilt with new Date, so a Date
     * whose getTime is 1500 reads back as new Date(1500).
     */
    private Date createdAt;
    private Date updatedAt;
    private String feedback;
    /**
     * Primitive like the prices and mapped to a NOT NULL column.
     */
    private int point;

    public GolfCourse() {
    }

    /**
     * Arguments follow the column order 0 to 24 used by GolfCourseDao.readEntity, so adding a
     * field means changing both lists in step. Swapping two arguments of the same type compiles
     * but stores values in the wrong fields.
     */
    public GolfCourse(Long id, String name, String zone, String photo, int price1, int price2, int price3, int price4, String price1Rule, String price2Rule, String price3Rule, String price3Day, String price4Day, String price4Time, String address, String phone, int holes, String url, String desp, String comment, String enabled, Date createdAt, Date updatedAt, String feedback, int point) {
        this.id = id;
        this.name = name;
        this.zone = zone;
        this.photo = photo;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.price4 = price4;
        this.price1Rule = price1Rule;
        this.price2Rule = price2Rule;
        this.price3Rule = price3Rule;
        this.price3Day = price3Day;
        this.price4Day = price4Day;
        this.price4Time = price4Time;
        this.address = address;
        this.phone = phone;
        this.holes = holes;
        this.url = url;
        this.desp = desp;
        this.comment = comment;
        this.enabled = enabled;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.feedback = feedback;
        this.point = point;
    }

    /**
     * Returns the boxed id, so callers must handle null for an entity that has not been saved.
     */
    public Long getId() {
        return id;
    }

    /**
     * GolfCourseDao.getKey reads this value, so it decides which row the entity is keyed to.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPrice1() {
        return price1;
    }

    public void setPrice1(int price1) {
        this.price1 = price1;
    }

    public int getPrice2() {
        return price2;
    }

    public void setPrice2(int price2) {
        this.price2 = price2;
    }

    public int getPrice3() {
        return price3;
    }

    public void setPrice3(int price3) {
        this.price3 = price3;
    }

    public int getPrice4() {
        return price4;
    }

    public void setPrice4(int price4) {
        this.price4 = price4;
    }

    public String getPrice1Rule() {
        return price1Rule;
    }

    public void setPrice1Rule(String price1Rule) {
        this.price1Rule = price1Rule;
    }

    public String getPrice2Rule() {
        return price2Rule;
    }

    public void setPrice2Rule(String price2Rule) {
        this.price2Rule = price2Rule;
    }

    public String getPrice3Rule() {
        return price3Rule;
    }

    public void setPrice3Rule(String price3Rule) {
        this.price3Rule = price3Rule;
    }

    public String getPrice3Day() {
        return price3Day;
    }

    public void setPrice3Day(String price3Day) {
        this.price3Day = price3Day;
    }

    public String getPrice4Day() {
        return price4Day;
    }

    public void setPrice4Day(String price4Day) {
        this.price4Day = price4Day;
    }

    public String getPrice4Time() {
        return price4Time;
    }

    public void setPrice4Time(String price4Time) {
        this.price4Time = price4Time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Keeps the Date reference passed in, so changing that Date later also changes this entity's
     * value.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

}
