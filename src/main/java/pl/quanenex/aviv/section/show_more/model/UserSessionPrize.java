package pl.quanenex.aviv.section.show_more.model;

/**
 * The prize a user played for in a game.
 */
public class UserSessionPrize {
    /**
     * Nothing here sets these fields, so each may be null.
     */
    private Integer id;
    private String name;
    private MainMedia mainMedia;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MainMedia getMainMedia() {
        return mainMedia;
    }
}
