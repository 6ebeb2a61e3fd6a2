/*
 * Builds the outgoing game packets, each stamped with the activation key given at construction.
 */
package pl.quanenex.aviv.web_socket;

import pl.quanenex.aviv.web_socket.model.ClientQuestion;
import pl.quanenex.aviv.web_socket.model.MsgType;
import pl.quanenex.aviv.web_socket.model.WSPacketMessage;
import pl.quanenex.commons.util.StringUtils;

public class WebSocketMsgCreator {

    private String gameActivationKey;

    public boolean hasActivationCode() {
        // A null, empty or whitespace-only key counts as missing, and startGame then sends
        // nothing.
        return StringUtils.isNotBlank(gameActivationKey);
    }
    public WebSocketMsgCreator(String gameActivationKey) {
        this.gameActivationKey = gameActivationKey;
    }

    public WSPacketMessage getActivationMessage() {
        return new WSPacketMessage(null, MsgType.GAME_ACTIVATION, gameActivationKey);
    }

    public WSPacketMessage getStartMessage() {
        return new WSPacketMessage(null, MsgType.GAME_START, gameActivationKey);
    }

    public WSPacketMessage getAnswerMessage(int firstPosition, int secoundPosition) {
        // An answer packet carries the two chosen positions as a ClientQuestion payload. The
        // timer's timeout answer uses 0 and 0.
        return new WSPacketMessage( new ClientQuestion(firstPosition, secoundPosition), MsgType.CLIENT_QUESTION, gameActivationKey);
    }
}
