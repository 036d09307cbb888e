/*
 * Holds an immutable subcategory with a rid, a name and a priority, copied from any Subcategory or
 * given directly, and passes it between Android components as a Parcelable. Only the rid takes
 * part in equals and hashCode. The parcel write and the Parcel constructor must keep rid, name and
 * priority in the same order.
 */
package com.cyroro.im.db.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.organization.Subcategory;

public class TPSubcategory implements Subcategory {
    private final Long rid;
    private final String name;
    private final Integer priority;

    /**
     * Copies another Subcategory field by field. A null source does not throw; it leaves rid, name
     * and priority all null.
     */
    public TPSubcategory(final Subcategory subcategory) {
        this.rid = subcategory != null ? subcategory.getRid() : null;
        this.name = subcategory != null ? subcategory.getName() : null;
        this.priority = subcategory != null ? subcategory.getPriority() : null;
    }

    public TPSubcategory(final Long rid, final String name, final Integer priority) {
        this.rid = rid;
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "TPSubcategory{" +
                "rid=" + rid +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            // Any Subcategory implementation can match, and only rid is compared. Two entries with
            // the same rid but different names are equal, and so are two entries whose rids are
            // both null.
            if (o != null && o instanceof Subcategory) {
                final Subcategory subcategory = (Subcategory) o;
                if (rid != null) {
                    result = rid.equals(subcategory.getRid());
                } else if (subcategory.getRid() != null) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses rid alone to stay consistent with equals; a null rid gives 0.
        return rid != null ? rid.hashCode() : 0;
    }

    @Override
    public Long getRid() {
        return rid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue so that null values round-trip. The order here must
        // stay the same as the reads in the Parcel constructor below.
        dest.writeValue(this.rid);
        dest.writeString(this.name);
        dest.writeValue(this.priority);
    }

    protected TPSubcategory(Parcel in) {
        this.rid = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TPSubcategory> CREATOR = new Parcelable.Creator<TPSubcategory>() {
        @Override
        public TPSubcategory createFromParcel(Parcel source) {
            return new TPSubcategory(source);
        }

        @Override
        public TPSubcategory[] newArray(int size) {
            return new TPSubcategory[size];
        }
    };
}
