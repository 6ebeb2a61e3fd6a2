/*
 * One image of a game configuration, holding its JSON position and file name plus a URI for the
 * image file that is filled in locally.
 */
package pl.quanenex.aviv.section.game.logic;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ImagesItem {

    @JsonProperty("position")
    private Integer position;

    @JsonProperty("file_name")
    private String fileName;

    /**
     * Set locally, never read from or written to JSON.
     */
    @JsonIgnore
    private Uri photoUri;

    public ImagesItem() {
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getPosition() {
        return position;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The annotations on this getter and its setter keep Jackson from detecting a "photoUri"
     * property through the accessors, which it would otherwise do even though the field is
     * ignored.
     */
    @JsonIgnore
    public Uri getPhotoUri() {
        return photoUri;
    }

    @JsonIgnore
    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    @Override
    public String toString() {
        return "ImagesItem{" +
        "position=" + position +
        ", fileName='" + fileName + '\'' +
        ", photoUri=" + photoUri +
        '}';
    }
}
