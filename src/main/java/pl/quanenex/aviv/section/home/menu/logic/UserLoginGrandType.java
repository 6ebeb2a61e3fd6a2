package pl.quanenex.aviv.section.home.menu.logic;

/**
 * The grant types of the token request, each with the name the server knows it by.
 */
public enum UserLoginGrandType {
    PASSWORD("password"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    REFRESH_TOKEN("refresh_token");

    /**
     * The server gets this value, not the constant's name.
     */
    private final String grantType;

    UserLoginGrandType(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }
}
