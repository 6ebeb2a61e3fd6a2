/*
 * Builds packets the client sends over the socket: a message type plus, where needed, a
 * ClientQuestion and an activation key, named client_question, msg_type and activation_key in
 * JSON. The three-argument constructor fills every field, while the single-argument one leaves the
 * question and the key null.
 */
package pl.quanenex.aviv.web_socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.codehaus.jackson.annotate.JsonIgnore;

public class WSPacketMessage {
    @JsonProperty("client_question")
    private ClientQuestion clientQuestion;

    @JsonProperty("msg_type")
    private MsgType msgType;

    @JsonProperty("activation_key")
    private String activationKey;

    @JsonIgnore
    public WSPacketMessage(ClientQuestion clientQuestion, MsgType msgType, String activationKey) {
        this.clientQuestion = clientQuestion;
        this.msgType = msgType;
        this.activationKey = activationKey;
    }

    /**
     * For example, new WSPacketMessage(MsgType.GAME_START) gives msgType GAME_START with
     * clientQuestion and activationKey both null until the setters are called.
     */
    public WSPacketMessage(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setClientQuestion(ClientQuestion clientQuestion) {
        this.clientQuestion = clientQuestion;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public ClientQuestion getClientQuestion() {
        return clientQuestion;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public String getActivationKey() {
        return activationKey;
    }

}
