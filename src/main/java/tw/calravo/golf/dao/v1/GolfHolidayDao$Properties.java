package tw.calravo.golf.dao.v1;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity GolfHoliday.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class GolfHolidayDao$Properties {
    /**
     * Ordinals 0 to 4 must follow the column order of the GOLF_HOLIDAY table. Id is the primary
     * key, stored as "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Holiday = new Property(1, String.class, "holiday", false, "HOLIDAY");
    public final static Property Desp = new Property(2, String.class, "desp", false, "DESP");
    public final static Property CreatedAt = new Property(3, Date.class, "createdAt", false, "CREATED_AT");
    public final static Property UpdatedAt = new Property(4, Date.class, "updatedAt", false, "UPDATED_AT");
}
