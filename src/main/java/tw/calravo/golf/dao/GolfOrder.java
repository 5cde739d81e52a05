/*
 * Holds one booking order row together with a lazily loaded link to its GolfCourse. GolfOrderDao
 * gives each attached order its DaoSession through __setDaoSession. getGolfCourse then loads the
 * course through that session on first use and caches it, keyed by the golfCourseId it was loaded
 * for, while setGolfCourse updates the cache and the id together. Both relation methods lock on
 * the order itself when they write the cache.
 */
package tw.calravo.golf.dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table GOLF_ORDER.
 */
public class GolfOrder {

    private Long id;
    /**
     * Primitive, so an order always points at some course id; changing it with the setter makes
     * the next getGolfCourse reload.
     */
    private long golfCourseId;
    private String appointDate;
    private String appointTime;
    private String reservedTime;
    private int price;
    private int people;
    private String status;
    private Date createdAt;
    private Date updatedAt;
    private String orderChannel;
    /**
     * Also primitive, so 0 is stored when no value is set; unlike golfCourseId, it has no relation
     * methods here.
     */
    private long golfSpecialId;
    private String feedback;
    /**
     * Kept as a String, not a boolean; nothing here assigns it particular values.
     */
    private String read;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached course for getGolfCourse; the transient daoSession above is left out of Java
     * serialization, and while it is null getGolfCourse throws instead of loading.
     */
    private GolfCourse golfCourse;
    /**
     * The golfCourseId that golfCourse was loaded or set for; null until the first load or set.
     */
    private Long golfCourse__resolvedKey;

    public GolfOrder() {
    }

    public GolfOrder(Long id, long golfCourseId, String appointDate, String appointTime, String reservedTime, int price, int people, String status, Date createdAt, Date updatedAt, String orderChannel, long golfSpecialId, String feedback, String read) {
        this.id = id;
        this.golfCourseId = golfCourseId;
        this.appointDate = appointDate;
        this.appointTime = appointTime;
        this.reservedTime = reservedTime;
        this.price = price;
        this.people = people;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderChannel = orderChannel;
        this.golfSpecialId = golfSpecialId;
        this.feedback = feedback;
        this.read = read;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGolfCourseId() {
        return golfCourseId;
    }

    public void setGolfCourseId(long golfCourseId) {
        this.golfCourseId = golfCourseId;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getReservedTime() {
        return reservedTime;
    }

    public void setReservedTime(String reservedTime) {
        this.reservedTime = reservedTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public long getGolfSpecialId() {
        return golfSpecialId;
    }

    public void setGolfSpecialId(long golfSpecialId) {
        this.golfSpecialId = golfSpecialId;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /** To-one relationship, resolved on first access. */
    public GolfCourse getGolfCourse() {
        // The cache is reused only while the resolved key equals the current id; for example,
        // after setGolfCourseId(7) on an order cached for 5, the keys differ and course 7 is
        // loaded.
        long __key = this.golfCourseId;
        if (golfCourse__resolvedKey == null || !golfCourse__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GolfCourseDao targetDao = daoSession.getGolfCourseDao();
            // The load happens outside the lock, and the result may be null if no course row has
            // that id; a null result is cached as well, so later calls return it without
            // reloading.
            GolfCourse golfCourseNew = targetDao.load(__key);
            // The course and its key are assigned together under the lock on this order, the same
            // lock setGolfCourse uses.
            synchronized (this) {
                golfCourse = golfCourseNew;
                golfCourse__resolvedKey = __key;
            }
        }
        return golfCourse;
    }

    public void setGolfCourse(GolfCourse golfCourse) {
        // Rejected because golfCourseId is a primitive with a NOT NULL column and has no value to
        // represent a missing course.
        if (golfCourse == null) {
            throw new DaoException("To-one property 'golfCourseId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.golfCourse = golfCourse;
            // Copying the course id and marking it resolved means the next getGolfCourse returns
            // this object without a load.
            golfCourseId = golfCourse.getId();
            golfCourse__resolvedKey = golfCourseId;
        }
    }

}
