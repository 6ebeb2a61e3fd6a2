package pl.quanenex.aviv.section.home.category.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Pixel size of a media item, used for the video's aspect ratio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaSize {
    /**
     * Boxed, so a missing width or height stays null. A ratio needs both to be checked first.
     */
    private Integer width;
    private Integer height;

    /**
     * The JSON mapper needs this no-argument constructor.
     */
    public MediaSize() {
    }

    public MediaSize(Integer width, Integer height) {
        this.width = width;
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
