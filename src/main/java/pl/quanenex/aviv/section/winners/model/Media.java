/*
 * Carries one image source string across a Parcel.
 */
package pl.quanenex.aviv.section.winners.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The image of a won prize.
 */
public class Media implements Parcelable {
    private String mediaSource;

    public Media() {
    }

    public String getMediaSource() {
        return mediaSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single field that the private Parcel constructor reads back; any new field
        // must be written and read in the same order.
        dest.writeString(this.mediaSource);
    }

    private Media(Parcel in) {
        this.mediaSource = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild Media and arrays of it from a Parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
