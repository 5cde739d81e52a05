/*
 * Plain data holder for one holiday row: an id, the holiday value kept as a String, a desp text
 * and two timestamps, all read and written through getters and setters with no checks.
 */
package tw.calravo.golf.dao;

import java.util.Date;

/**
 * Entity mapped to table GOLF_HOLIDAY.
 */
public class GolfHoliday {

    /**
     * Boxed Long, so null is allowed; the no-arg constructor leaves this and every other field
     * null.
     */
    private Long id;
    /**
     * Kept as text rather than a Date, so no format is checked here.
     */
    private String holiday;
    private String desp;
    private Date createdAt;
    private Date updatedAt;

    public GolfHoliday() {
    }

    public GolfHoliday(Long id, String holiday, String desp, Date createdAt, Date updatedAt) {
        this.id = id;
        this.holiday = holiday;
        this.desp = desp;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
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

}
