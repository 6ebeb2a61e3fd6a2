/*
 * Holds one media entry, with its id, position, media type and source string, through plain
 * accessors and no logic. When Jackson reads the type, MediaType's @JsonCreator maps an empty or
 * unrecognised string to UNKNOWN instead of failing.
 */
package pl.quanenex.aviv.section.show_more.model;

public class MainMedia {
    private Integer position;
    private Integer id;
    private MediaType mediaType;
    private String mediaSource;

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getId() {
        return id;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getMediaSource() {
        return mediaSource;
    }
}
