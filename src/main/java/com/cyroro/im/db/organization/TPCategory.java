/*
 * Holds an immutable category with a rid, a name and a priority. It is built either by copying any
 * Category or from raw values, and it is passed between Android components as a Parcelable.
 * Identity rests on the rid alone, so equals and hashCode ignore name and priority. The parcel
 * write and the Parcel constructor must keep the same field order.
 */
package com.cyroro.im.db.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.organization.Category;

public class TPCategory implements Category {
    private final Long rid;
    private final String name;
    private final Integer priority;

    /**
     * Copies the three getters of another Category. A null source gives an instance whose fields
     * are all null instead of throwing.
     */
    public TPCategory(final Category category) {
        this.rid = category != null ? category.getRid() : null;
        this.name = category != null ? category.getName() : null;
        this.priority = category != null ? category.getPriority() : null;
    }

    public TPCategory(final Long rid, final String name, final Integer priority) {
        this.rid = rid;
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "TPCategory{" +
                "rid=" + rid +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        // Accepts any Category implementation and compares only rid. Two entries with the same rid
        // but different names are therefore equal, and two null rids are equal too.
        boolean result = true;
        if (this != o) {
            if (o != null && o instanceof Category) {
                final Category category = (Category) o;
                if (rid != null) {
                    result = rid.equals(category.getRid());
                } else if (category.getRid() != null) {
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
        // Uses rid alone so that it agrees with equals; a null rid hashes to 0.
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
        // writeValue is used for the boxed fields so that a null rid or priority survives the
        // round trip. The order rid, name, priority must match the reads in the Parcel
        // constructor.
        dest.writeValue(this.rid);
        dest.writeString(this.name);
        dest.writeValue(this.priority);
    }

    protected TPCategory(Parcel in) {
        this.rid = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TPCategory> CREATOR = new Parcelable.Creator<TPCategory>() {
        @Override
        public TPCategory createFromParcel(Parcel source) {
            return new TPCategory(source);
        }

        @Override
        public TPCategory[] newArray(int size) {
            return new TPCategory[size];
        }
    };
}
