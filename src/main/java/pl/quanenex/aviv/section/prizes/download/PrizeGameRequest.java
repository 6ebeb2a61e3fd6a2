/*
 * Fetches one game by id with a GET on "games/" plus the id and, once parsed, turns the server's
 * relative countdown into an absolute finish date.
 */
package pl.quanenex.aviv.section.prizes.download;

import android.content.Context;

import org.springframework.http.HttpMethod;

import java.util.Date;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.section.prizes.logic.Game;

/**
 * Loads the active game of a category with its prizes; the time left becomes a finish date.
 */
public class PrizeGameRequest extends AvivRequest<Game> {
    private final Integer gameId;

    public PrizeGameRequest(Context context, Integer gameId) {
        super(Game.class, context);
        this.gameId = gameId;
    }

    @Override
    public Game loadDataFromNetwork() throws Exception {
        Game game = super.loadDataFromNetwork();
        if (game.getCountDownToFinishInMillis() != null) {
            // The countdown counts from when the response arrives, so it is fixed as a date then:
            // 60000 ms received at time t gives t + 60000, and later displays count down from that
            // date.
            game.setDateOfFinish(new Date(System.currentTimeMillis() + game.getCountDownToFinishInMillis()));
        }
        return game;
    }

    @Override
    public String getMethodName() {
        return "games/" + gameId;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
