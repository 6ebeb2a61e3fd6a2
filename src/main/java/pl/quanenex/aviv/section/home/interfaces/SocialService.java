/*
 * Lists the supported social sign-in providers, each mapped to the grant type sent when that
 * provider's token is exchanged for an app access token.
 */
package pl.quanenex.aviv.section.home.interfaces;

import pl.quanenex.aviv.section.home.menu.logic.UserLoginGrandType;

public enum SocialService {
    GOOGLE(UserLoginGrandType.GOOGLE),
    FACEBOOK(UserLoginGrandType.FACEBOOK);

    private UserLoginGrandType grandType;

    SocialService(UserLoginGrandType grandType) {
        this.grandType = grandType;
    }

    public UserLoginGrandType getGrandType() {
        return grandType;
    }
}
