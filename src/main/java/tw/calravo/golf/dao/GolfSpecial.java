/*
 * Plain data holder for one golf special row, tied to a course by id, with shelf dates, two
 * prices, two points, and total and used counts; it has only getters and setters, with no database
 * or relation code.
 */
package tw.calravo.golf.dao;

import java.util.Date;

/**
 * Entity mapped to table GOLF_SPECIAL.
 */
public class GolfSpecial {

    private Long id;
    /**
     * A boxed Long here, so a special may have no course id, whereas GolfOrder keeps golfCourseId
     * as a primitive long.
     */
    private Long golfCourseId;
    /**
     * No check ties onShelfAt to offShelfAt; either may be null, and the setters accept them in
     * any order.
     */
    private Date onShelfAt;
    private Date offShelfAt;
    private int price1;
    private int price2;
    /**
     * total and used are independent ints that default to 0; nothing here keeps used within total.
     */
    private int total;
    private int used;
    private Date createdAt;
    private Date updatedAt;
    /**
     * point1 and point2 are plain ints that default to 0 and are set only through the constructor
     * or their setters.
     */
    private int point1;
    private int point2;

    public GolfSpecial() {
    }

    /**
     * Arguments follow the field order declared above; swapping two int arguments such as price1
     * and price2 compiles without error.
     */
    public GolfSpecial(Long id, Long golfCourseId, Date onShelfAt, Date offShelfAt, int price1, int price2, int total, int used, Date createdAt, Date updatedAt, int point1, int point2) {
        this.id = id;
        this.golfCourseId = golfCourseId;
        this.onShelfAt = onShelfAt;
        this.offShelfAt = offShelfAt;
        this.price1 = price1;
        this.price2 = price2;
        this.total = total;
        this.used = used;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.point1 = point1;
        this.point2 = point2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGolfCourseId() {
        return golfCourseId;
    }

    public void setGolfCourseId(Long golfCourseId) {
        this.golfCourseId = golfCourseId;
    }

    public Date getOnShelfAt() {
        return onShelfAt;
    }

    public void setOnShelfAt(Date onShelfAt) {
        this.onShelfAt = onShelfAt;
    }

    public Date getOffShelfAt() {
        return offShelfAt;
    }

    public void setOffShelfAt(Date offShelfAt) {
        this.offShelfAt = offShelfAt;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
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

    public int getPoint1() {
        return point1;
    }

    public void setPoint1(int point1) {
        this.point1 = point1;
    }

    public int getPoint2() {
        return point2;
    }

    public void setPoint2(int point2) {
        this.point2 = point2;
    }

}
