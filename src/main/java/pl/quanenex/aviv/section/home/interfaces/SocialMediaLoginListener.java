/*
 * Callback for social sign-in results and for logout; NULL is a do-nothing instance that callers
 * can use when no real listener is present.
 */
package pl.quanenex.aviv.section.home.interfaces;

public interface SocialMediaLoginListener {
    SocialMediaLoginListener NULL = new SocialMediaLoginListener() {
        @Override
        public void onSuccessSocialMediaLogin(SocialService socialService, String authToken) {

        }

        @Override
        public void onLogOut() {

        }
    };

    void onSuccessSocialMediaLogin(SocialService service, String authToken);

    void onLogOut();
}
