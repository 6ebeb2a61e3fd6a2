/*
 * Holds one game's data as returned by the games request, plus text derived from it for display.
 * Scores and answer times are integer values handed to TimeUtils.convertMilisToTimeFormat, which
 * turns them into time strings for the list rows. The pursuit methods compare the user's best
 * score with the overall best score. @JsonIgnore keeps Jackson from treating getFormatedPursuit
 * and getPursuitTime, which are computed, as JSON properties.
 */
package pl.quanenex.aviv.section.show_more.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;

import pl.quanenex.aviv.utils.TimeUtils;

public class GameItem {
    private Integer id;
    /**
     * The recent-games fragment drops items whose status is ACTIVE before showing the list.
     */
    private Status status;
    /**
     * Winner's time: it is shown by formatedWinnerTime and subtracted in both pursuit methods.
     */
    private Integer bestScore;
    private Integer userBestScore;
    private Integer creditsNeededToPlay;
    /**
     * Its name is the row title in RecentGamesViewHolder, so it must be non-null for an item that
     * is displayed.
     */
    private UserSessionPrize userSessionPrize;
    private Integer gamesPerPrice;
    private Double progress;
    private Date dateOfLastUserGame;
    private Integer averageFirstAnswerTime;
    private Integer fastestFirstAnswerTime;
    private Integer maxGameTimeInMillis;
    private Integer userAttempts;
    private Integer countOfSpending;

    public Integer getUserAttempts() {
        return userAttempts;
    }

    public Integer getFastestFirstAnswerTime() {
        return fastestFirstAnswerTime;
    }

    public Double getProgress() {
        return progress;
    }

    public Integer getId() {
        return id;
    }

    public Integer getAverageFirstAnswerTime() {
        return averageFirstAnswerTime;
    }

    public Status getStatus() {
        return status;
    }

    public Integer getBestScore() {
        return bestScore;
    }

    public Integer getUserBestScore() {
        return userBestScore;
    }

    public Integer getCreditsNeededToPlay() {
        return creditsNeededToPlay;
    }

    public Integer getMaxGameTimeInMillis() {
        return maxGameTimeInMillis;
    }

    @JsonIgnore
    public String formatedWinnerTime() {
        return TimeUtils.convertMilisToTimeFormat(bestScore);
    }

    @JsonIgnore
    public String formatedYourBestTime() {
        return TimeUtils.convertMilisToTimeFormat(userBestScore);
    }

    public Date getDateOfLastUserGame() {
        return dateOfLastUserGame;
    }

    public void setDateOfLastUserGame(Date dateOfLastUserGame) {
        this.dateOfLastUserGame = dateOfLastUserGame;
    }

    public Integer getCountOfSpending() {
        return countOfSpending;
    }

    public void setCountOfSpending(Integer countOfSpending) {
        this.countOfSpending = countOfSpending;
    }

    /**
     * Both scores are unboxed, so neither may be null. A '-' prefix is added only when the user's
     * best is below the winner's. For example, user 12000 and winner 15000 give -3000, and the
     * result is "-" followed by TimeUtils' text for -3000.
     */
    @JsonIgnore
    public String getFormatedPursuit() {
        int pursuit = userBestScore - bestScore;
        String formatMinus = "";
        if(pursuit < 0){
            formatMinus = "-";
        }
        return formatMinus + TimeUtils.convertMilisToTimeFormat(pursuit);
    }

    @JsonIgnore
    public int getPursuitTime(){
        return userBestScore - bestScore;
    }

    @JsonIgnore
    public String formatedAvgAnswerTime() {
        return TimeUtils.convertMilisToTimeFormat(averageFirstAnswerTime);
    }

    @JsonIgnore
    public String formatedFastestAnswerTime() {
        return TimeUtils.convertMilisToTimeFormat(fastestFirstAnswerTime);
    }


    public UserSessionPrize getUserSessionPrize() {
        return userSessionPrize;
    }

    public Integer getGamesPerPrice() {
        return gamesPerPrice;
    }

    public void setUserAttempts(Integer userAttempts) {
        this.userAttempts = userAttempts;
    }

    public void setFastestFirstAnswerTime(Integer fastestFirstAnswerTime) {
        this.fastestFirstAnswerTime = fastestFirstAnswerTime;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAverageFirstAnswerTime(Integer averageFirstAnswerTime) {
        this.averageFirstAnswerTime = averageFirstAnswerTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setBestScore(Integer bestScore) {
        this.bestScore = bestScore;
    }

    public void setUserBestScore(Integer userBestScore) {
        this.userBestScore = userBestScore;
    }

    public void setCreditsNeededToPlay(Integer creditsNeededToPlay) {
        this.creditsNeededToPlay = creditsNeededToPlay;
    }

    public void setUserSessionPrize(UserSessionPrize userSessionPrize) {
        this.userSessionPrize = userSessionPrize;
    }

    public void setGamesPerPrice(Integer gamesPerPrice) {
        this.gamesPerPrice = gamesPerPrice;
    }
}
