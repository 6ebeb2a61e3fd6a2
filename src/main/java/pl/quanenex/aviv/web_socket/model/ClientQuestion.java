/*
 * Holds the two image positions a client sends as its question. Jackson writes them under the
 * snake_case keys first_img_position and second_img_position, and WSPacketMessage nests the object
 * under client_question.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.codehaus.jackson.annotate.JsonIgnore;

public class ClientQuestion {

    @JsonProperty("first_img_position")
    private Integer firstImgPosition;

    @JsonProperty("second_img_position")
    private Integer secondImgPosition;

    @JsonIgnore
    public ClientQuestion(Integer firstImgPosition, Integer secondImgPosition) {
        this.firstImgPosition = firstImgPosition;
        this.secondImgPosition = secondImgPosition;
    }

    public void setSecondImgPosition(Integer secondImgPosition) {
        this.secondImgPosition = secondImgPosition;
    }

    public void setFirstImgPosition(Integer firstImgPosition) {
        this.firstImgPosition = firstImgPosition;
    }

    public Integer getSecondImgPosition() {
        return secondImgPosition;
    }

    public Integer getFirstImgPosition() {
        return firstImgPosition;
    }
}
