/*
 * A media entry that Jackson fills from server JSON and that can travel between screens in a
 * Parcel. writeToParcel and the private constructor must keep the same order: id, position, media
 * type ordinal, source, then width and height.
 */
package pl.quanenex.aviv.section.home.category.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An image or a video of a category or a prize, with its order among the others.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaItem implements Parcelable {
    private Integer id;
    private Integer position;
    private MediaType mediaType;
    private String mediaSource;
    private MediaSize size;

    public MediaItem() {
    }

    public Integer getId() {
        return id;
    }

    public Integer getPosition() {
        return position;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public MediaSize getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.position);
        // A null type is written as -1 because the parcel holds a plain int. The ordinal depends
        // on MediaType's declaration order, so writer and reader must use the same enum.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.mediaSource);
        // The size is flattened into two nullable values, and both are null when there is no size.
        dest.writeValue(this.size == null ? null : this.size.getWidth());
        dest.writeValue(this.size == null ? null : this.size.getHeight());
    }

    private MediaItem(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.position = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType == -1 ? null : MediaType.values()[tmpMediaType];
        this.mediaSource = in.readString();
        Integer width = (Integer) in.readValue(Integer.class.getClassLoader());
        Integer height = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null width is read as no size; e.g. a width of 640 and a height of 360 rebuild
        // MediaSize(640, 360), while null and null give a null size.
        this.size = width == null ? null : new MediaSize(width, height);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
