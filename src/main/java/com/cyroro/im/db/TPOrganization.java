/*
 * Holds one organization: its row id, the organization rid, display texts, photo URIs,
 * registration state and type, a searchable flag, and a category and subcategory. It implements
 * Organization, whose getRid returns the organization rid rather than the row id. It also
 * implements Parcelable, so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because each value is read
 * back by position.
 */
package com.cyroro.im.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.db.organization.TPCategory;
import com.cyroro.im.db.organization.TPSubcategory;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;

/**
 * Entity mapped to table "tbl_organization".
 * registrationState: 1 registered, 2 invited, 3 not allowed, 4 open (OrganizationFactory).
 * Category and subcategory are stored in three columns each.
 */
public class TPOrganization implements Organization {

    /**
     * Local row id, separate from organizationId; it may be null and comes through the parcel as
     * null.
     */
    private Long id;
    private int organizationId;
    private String name;
    private String description;
    private String bigPhotoUri;
    private String thumbPhotoUri;
    /**
     * Primitive, so it is never null; readValue yields a boxed Integer that is unboxed on read.
     */
    private int registrationState;
    private String email;
    private String alias;
    /**
     * Boxed so that an unknown flag stays null; writeValue writes a null and readValue reads it
     * back as null.
     */
    private Boolean searchable;
    /**
     * This field, the category and the subcategory go through Parcel.writeValue. Their runtime
     * types must be ones it can write, such as Parcelable or Serializable, or writing throws.
     */
    private OrganizationRegistrationType registrationType;
    private TPCategory category;
    private TPSubcategory subcategory;

    public TPOrganization() {
    }

    public TPOrganization(Long id) {
        this.id = id;
    }

    public TPOrganization(Long id, int organizationId, String name, String description, String bigPhotoUri, String thumbPhotoUri, int registrationState, String email, String alias, Boolean searchable, OrganizationRegistrationType registrationType, TPCategory category, TPSubcategory subcategory) {
        this.id = id;
        this.organizationId = organizationId;
        this.name = name;
        this.description = description;
        this.bigPhotoUri = bigPhotoUri;
        this.thumbPhotoUri = thumbPhotoUri;
        this.registrationState = registrationState;
        this.email = email;
        this.alias = alias;
        this.searchable = searchable;
        this.registrationType = registrationType;
        this.category = category;
        this.subcategory = subcategory;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBigPhotoUri() {
        return bigPhotoUri;
    }

    public void setBigPhotoUri(String bigPhotoUri) {
        this.bigPhotoUri = bigPhotoUri;
    }

    public String getThumbPhotoUri() {
        return thumbPhotoUri;
    }

    public void setThumbPhotoUri(String thumbPhotoUri) {
        this.thumbPhotoUri = thumbPhotoUri;
    }

    public int getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(int registrationState) {
        this.registrationState = registrationState;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Boolean getSearchable() {
        return searchable;
    }

    public void setSearchable(Boolean searchable) {
        this.searchable = searchable;
    }

    public OrganizationRegistrationType getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(OrganizationRegistrationType registrationType) {
        this.registrationType = registrationType;
    }

    public TPCategory getCategory() {
        return category;
    }

    public void setCategory(TPCategory category) {
        this.category = category;
    }

    public TPSubcategory getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(TPSubcategory subcategory) {
        this.subcategory = subcategory;
    }

    @Override
    public int getRid() {
        // Exposes organizationId as the rid, not the local row id held in id.
        return organizationId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field as a value, in field order; the Parcel constructor reads them back.
        dest.writeValue(this.id);
        // Autoboxed to Integer here; the constructor casts it back to Integer and unboxes it,
        // which works because a primitive is never null.
        dest.writeValue(this.organizationId);
        dest.writeValue(this.name);
        dest.writeValue(this.description);
        dest.writeValue(this.bigPhotoUri);
        dest.writeValue(this.thumbPhotoUri);
        dest.writeValue(this.registrationState);
        dest.writeValue(this.email);
        dest.writeValue(this.alias);
        dest.writeValue(this.searchable);
        dest.writeValue(this.registrationType);
        dest.writeValue(this.category);
        dest.writeValue(this.subcategory);
    }

    /**
     * Android looks up this static field by name to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<TPOrganization> CREATOR = new Parcelable.Creator<TPOrganization>() {
        @Override
        public TPOrganization createFromParcel(Parcel source) {
            return new TPOrganization(source);
        }

        @Override
        public TPOrganization[] newArray(int size) {
            // Gives a typed array of the requested size, with every slot null.
            return new TPOrganization[size];
        }
    };

    protected TPOrganization(Parcel in) {
        // Every read passes this class's loader, so Parcelable or Serializable values among the
        // fields can be resolved when the parcel is unmarshalled.
        this.id = (Long) in.readValue(TPOrganization.class.getClassLoader());
        // The order here must match writeToParcel exactly; reading out of order casts one field's
        // value to another field's type and throws ClassCastException.
        this.organizationId = (Integer) in.readValue(TPOrganization.class.getClassLoader());
        this.name = (String) in.readValue(TPOrganization.class.getClassLoader());
        this.description = (String) in.readValue(TPOrganization.class.getClassLoader());
        this.bigPhotoUri = (String) in.readValue(TPOrganization.class.getClassLoader());
        this.thumbPhotoUri = (String) in.readValue(TPOrganization.class.getClassLoader());
        this.registrationState = (Integer) in.readValue(TPOrganization.class.getClassLoader());
        this.email = (String) in.readValue(TPOrganization.class.getClassLoader());
        this.alias = (String) in.readValue(TPOrganization.class.getClassLoader());
        this.searchable = (Boolean) in.readValue(TPOrganization.class.getClassLoader());
        this.registrationType = (OrganizationRegistrationType) in.readValue(TPOrganization.class.getClassLoader());
        this.category = (TPCategory) in.readValue(TPOrganization.class.getClassLoader());
        this.subcategory = (TPSubcategory) in.readValue(TPOrganization.class.getClassLoader());
    }
}
