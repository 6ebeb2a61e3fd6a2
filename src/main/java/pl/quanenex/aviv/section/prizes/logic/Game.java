/*
 * Game model read from server JSON and passed between screens as a Parcelable. setPrizes sorts the
 * prize list by position as it stores it, and that order is the one the prize pager shows.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, since a
 * Parcel carries no field names.
 */
package pl.quanenex.aviv.section.prizes.logic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

import pl.quanenex.aviv.section.home.category.model.dto.Status;
import pl.quanenex.aviv.utils.TimeUtils;

public class Game implements Parcelable {

    private Integer id;
    private Double progress;
    private Integer creditsNeededToPlay;
    private Integer gamesPerPrice;
    private Status status;
    private List<Prize> prizes;
    private Integer maxGameTimeInMillis;
    private Integer bestScore;
    private Date dateOfFinish;
    private Long countDownToFinishInMillis;

    public void setBestScore(Integer bestScore) {
        this.bestScore = bestScore;
    }

    public Integer getBestScore() {
        return bestScore;
    }

    @JsonIgnore
    public String getFormatedBestScore(){
        // Hands bestScore to TimeUtils to get its display text.
        return TimeUtils.convertMilisToTimeFormat(bestScore);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public void setCreditsNeededToPlay(Integer creditsNeededToPlay) {
        this.creditsNeededToPlay = creditsNeededToPlay;
    }

    public void setGamesPerPrice(Integer gamesPerPrice) {
        this.gamesPerPrice = gamesPerPrice;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Integer getId() {
        return id;
    }

    public Double getProgress() {
        return progress;
    }

    public Integer getCreditsNeededToPlay() {
        return creditsNeededToPlay;
    }

    public Integer getGamesPerPrice() {
        return gamesPerPrice;
    }

    public Status getStatus() {
        return status;
    }

    public void setPrizes(List<Prize> prizes) {
        this.prizes = prizes;
        // Sorts the passed list itself, so the caller's list and getPrizes share the new order.
        Collections.sort(prizes, new SortPrize());
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public Integer getMaxGameTimeInMillis() {
        return maxGameTimeInMillis;
    }

    public void setMaxGameTimeInMillis(Integer maxGameTimeInMillis) {
        this.maxGameTimeInMillis = maxGameTimeInMillis;
    }

    public boolean canShowLeaderTime() {
        // Strictly above 0.8: 0.8 gives false, 0.81 gives true.
        return progress > 0.8D;
    }

    @Override
    public String toString() {
        return "Game{" +
                "id='" + id + '\'' +
                ", progress=" + progress +
                ", creditsNeededToPlay=" + creditsNeededToPlay +
                ", gamesPerPrice=" + gamesPerPrice +
                ", status=" + status +
                ", prize=" + prizes +
                '}';
    }

    public Date getDateOfFinish() {
        return dateOfFinish;
    }

    public void setDateOfFinish(Date dateOfFinish) {
        this.dateOfFinish = dateOfFinish;
    }

    @JsonIgnore
    public long getDateToFinishMilis(){
        // Milliseconds since the epoch for dateOfFinish.
        return dateOfFinish.getTime();
    }


    public Long getCountDownToFinishInMillis() {
        return countDownToFinishInMillis;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which writes a type tag and can carry null.
        dest.writeValue(this.id);
        dest.writeValue(this.progress);
        dest.writeValue(this.creditsNeededToPlay);
        dest.writeValue(this.gamesPerPrice);
        // Status travels as its ordinal, or -1 for null, so the writer and reader must share the
        // same order of Status constants.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeTypedList(this.prizes);
        dest.writeValue(this.bestScore);
        dest.writeValue(this.maxGameTimeInMillis);
        // The date travels as epoch milliseconds, or -1 for null.
        dest.writeLong(dateOfFinish != null ? dateOfFinish.getTime() : -1);
    }

    public Game() {
    }

    protected Game(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.progress = (Double) in.readValue(Double.class.getClassLoader());
        this.creditsNeededToPlay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gamesPerPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpStatus = in.readInt();
        // Reverses the ordinal encoding: -1 gives null, and any other value indexes
        // Status.values().
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        // Prizes are rebuilt through Prize.CREATOR in the order they were written.
        this.prizes = in.createTypedArrayList(Prize.CREATOR);
        this.bestScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxGameTimeInMillis = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpDateOfFinish = in.readLong();
        this.dateOfFinish = tmpDateOfFinish == -1 ? null : new Date(tmpDateOfFinish);
    }

    public static final Parcelable.Creator<Game> CREATOR = new Parcelable.Creator<Game>() {
        public Game createFromParcel(Parcel source) {
            return new Game(source);
        }

        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    /**
     * Orders prizes by position, ascending; Collections.sort is stable, so equal positions keep
     * their incoming order, and positions 2, null, 1 become 1, 2, null.
     */
    public class SortPrize implements Comparator<Prize> {
        @Override
        public int compare(Prize lhs, Prize rhs) {
            // Prizes without a position go after those with one.
            if (lhs == null || rhs == null) {
                // A null prize is reported equal to any other, so it is not ordered by position.
                return 0;
            }
            return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(lhs.getPosition(), rhs.getPosition());
        }
    }
}
