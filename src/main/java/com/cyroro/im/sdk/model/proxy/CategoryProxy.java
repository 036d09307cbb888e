/*
 * Holds a category's rid, name and priority as final fields, set by the public constructor or read
 * back from a Parcel. Identity rests only on rid, so equals and hashCode stay consistent with each
 * other while ignoring name and priority. Parcel writing and reading use the same three-field
 * order.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.organization.Category;

public class CategoryProxy implements Category {
    private final Long rid;
    private final String name;
    private final Integer priority;

    public CategoryProxy(Long rid, String name, Integer priority) {
        this.rid = rid;
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "CategoryProxy{" +
                "rid=" + rid +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this != o) {
            if (o == null || !(o instanceof Category)) {
                isEqual = false;
            } else {
                Category another = (Category) o;
                isEqual = rid != null ? rid.equals(another.getRid()) : another.getRid() == null;
            }
        }
        return isEqual;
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

    protected CategoryProxy(Parcel in) {
        this.rid = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CategoryProxy> CREATOR = new Parcelable.Creator<CategoryProxy>() {
        public CategoryProxy createFromParcel(Parcel source) {return new CategoryProxy(source);}

        public CategoryProxy[] newArray(int size) {return new CategoryProxy[size];}
    };
}
