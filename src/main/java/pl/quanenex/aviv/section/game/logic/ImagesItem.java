package pl.quanenex.aviv.section.game.logic;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * One photo of the memory game; position and file_name come from JSON, while the URI is set
 * locally after loading.
 */
public class ImagesItem {

    @JsonProperty("position")
    private Integer position;

    @JsonProperty("file_name")
    private String fileName;

    /**
     * This JsonIgnore is from the org.codehaus (Jackson 1) package while the JsonProperty
     * annotations are from com.fasterxml (Jackson 2); a Jackson 2 mapper does not read the Jackson
     * 1 annotation.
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
     * Null until setPhotoUri runs, in which case the holder's back image gets no picture.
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
