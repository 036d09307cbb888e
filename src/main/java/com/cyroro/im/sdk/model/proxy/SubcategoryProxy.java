package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.organization.Subcategory;

/**
 * Immutable subcategory whose identity is its rid alone, like CategoryProxy.
 */
public class SubcategoryProxy implements Subcategory {
    private final Long rid;
    private final String name;
    private final Integer priority;

    public SubcategoryProxy(long rid, String name, Integer priority) {
        this.rid = rid;
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "SubcategoryProxy{" +
                "rid=" + rid +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Subcategory)) return false;
        Subcategory another = (Subcategory) o;
        return rid != null ? rid.equals(another.getRid()) : another.getRid() == null;
    }

    @Override
    public int hashCode() {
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
        dest.writeValue(this.rid);
        dest.writeString(this.name);
        dest.writeValue(this.priority);
    }

    protected SubcategoryProxy(Parcel in) {
        this.rid = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubcategoryProxy> CREATOR = new Parcelable.Creator<SubcategoryProxy>() {
        public SubcategoryProxy createFromParcel(Parcel source) {return new SubcategoryProxy(source);}

        public SubcategoryProxy[] newArray(int size) {return new SubcategoryProxy[size];}
    };
}
