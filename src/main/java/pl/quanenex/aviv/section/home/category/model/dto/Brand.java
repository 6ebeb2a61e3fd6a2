package pl.quanenex.aviv.section.home.category.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A brand whose prizes a category holds, with a logo for an active and for an inactive category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Brand implements Parcelable {
    private Integer id;
    private String name;
    private String activeLogo;
    private String inactiveLogo;

    public Brand() {
    }

    /**
     * The inactive logo for an INACTIVE category, the active one for any other status.
     */
    public String getLogoBy(Status status) {
        // Equality is checked on the constant, so a null status gives the active logo without
        // throwing.
        return Status.INACTIVE.equals(status) ? inactiveLogo : activeLogo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must stay in the order the Parcel constructor reads them. writeValue keeps a
        // null id, which writeInt could not.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.activeLogo);
        dest.writeString(this.inactiveLogo);
    }

    private Brand(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.activeLogo = in.readString();
        this.inactiveLogo = in.readString();
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
