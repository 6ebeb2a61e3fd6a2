/*
 * Prize model read from server JSON, with unknown keys ignored, and passed between screens as a
 * Parcelable inside Game. setMedia sorts the media by position as it stores them, and getUrlImages
 * turns that sorted list into image sources. The parcel holds id, name, media, main media and
 * description, written and read in that order.
 */
package pl.quanenex.aviv.section.prizes.logic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.quanenex.aviv.section.home.category.model.dto.MediaItem;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Prize implements Parcelable {

    private Integer position;
    private Integer id;
    private String name;
    private List<MediaItem> media;
    private MediaItem mainMedia;
    private String description;

    public Prize() {
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMedia(List<MediaItem> mediaList) {
        this.media = mediaList;
        // Sorts the caller's list in place by media position; a null list stays null.
        if (mediaList != null) {
            Collections.sort(mediaList, new SortMedia());
        }
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMainMedia(MediaItem mainMedia) {
        this.mainMedia = mainMedia;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MediaItem getMainMedia() {
        return mainMedia;
    }

    /**
     * Returns the media sources in sorted media order, or null rather than an empty list when
     * media is null.
     */
    public List<String> getUrlImages() {
        List<String> list = null;
        if (media != null) {
            list = new ArrayList<>();
            for (MediaItem mediaItem : media) {
                list.add(mediaItem.getMediaSource());
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        // writeTypedList writes the count and then each item, so readTypedList can rebuild the
        // list.
        dest.writeTypedList(media);
        // mainMedia may be null; writeParcelable writes a null marker that readParcelable turns
        // back into null.
        dest.writeParcelable(this.mainMedia, 0);
        dest.writeString(this.description);
    }

    private Prize(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        // Reading into a new list leaves media non-null after unparceling, so getUrlImages then
        // returns a list.
        media = new ArrayList<>();
        in.readTypedList(media, MediaItem.CREATOR);
        this.mainMedia = in.readParcelable(MediaItem.class.getClassLoader());
        this.description = in.readString();
    }

    public static final Parcelable.Creator<Prize> CREATOR = new Parcelable.Creator<Prize>() {
        public Prize createFromParcel(Parcel source) {
            return new Prize(source);
        }

        public Prize[] newArray(int size) {
            return new Prize[size];
        }
    };

    @Override
    public String toString() {
        return "Prize{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", media=" + media +
                ", mainMedia=" + mainMedia +
                '}';
    }

    /**
     * Orders media by position, ascending; the stable Collections.sort keeps equal positions in
     * incoming order, and positions 3, 1, null become 1, 3, null.
     */
    public class SortMedia implements Comparator<MediaItem> {
        @Override
        public int compare(MediaItem lhs, MediaItem rhs) {
            // Media without a position go after those with one.
            if (lhs == null || rhs == null) {
                // A null item is reported equal to any other, so it is not ordered by position.
                return 0;
            }
            return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(lhs.getPosition(), rhs.getPosition());
        }
    }
}
