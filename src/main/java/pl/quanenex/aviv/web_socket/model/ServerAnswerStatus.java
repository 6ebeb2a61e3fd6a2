/*
 * Holds only the msg_type key of a server message, bound by Jackson through its setter.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerAnswerStatus {

    @JsonProperty("msg_type")
    private MsgType msgType;

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }
}
