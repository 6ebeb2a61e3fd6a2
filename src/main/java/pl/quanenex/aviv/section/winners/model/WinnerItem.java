/*
 * Holds one prize winner's details and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, the private Parcel constructor reads them
 * back in that same order, and CREATOR is what Android calls to rebuild single instances and
 * arrays. The public setters and the no-argument constructor let other code fill an instance field
 * by field.
 */
package pl.quanenex.aviv.section.winners.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WinnerItem implements Parcelable {
    private Integer id;

    private String firstName;

    private String quote;

    private String lastName;

    private String date;

    private String avatar;

    private String prizeName;

    private Media media;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getQuote() {
        return quote;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDate() {
        return date;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public Media getMedia() {
        return media;
    }

    public WinnerItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because swapping two strings
        // would put one value into the other's field. The id goes through writeValue rather than
        // writeInt so that a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.quote);
        dest.writeString(this.lastName);
        dest.writeString(this.date);
        dest.writeString(this.avatar);
        dest.writeString(this.prizeName);
        // Media is itself Parcelable and is written with no write flags.
        dest.writeParcelable(this.media, 0);
    }

    private WinnerItem(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstName = in.readString();
        this.quote = in.readString();
        this.lastName = in.readString();
        this.date = in.readString();
        this.avatar = in.readString();
        this.prizeName = in.readString();
        // Media's class loader is needed so the nested object can be rebuilt as its own type.
        this.media = in.readParcelable(Media.class.getClassLoader());
    }

    public static final Parcelable.Creator<WinnerItem> CREATOR = new Parcelable.Creator<WinnerItem>() {
        public WinnerItem createFromParcel(Parcel source) {
            return new WinnerItem(source);
        }

        public WinnerItem[] newArray(int size) {
            return new WinnerItem[size];
        }
    };
}
