/*
 * Bundles the end-of-game results: three Leader entries (former leader, current player, leader), a
 * score, a pursuit value and a share key. Jackson reads them from JSON, and the object moves
 * between Android components as a Parcelable. Nested Leader objects are flattened with
 * writeParcelable and rebuilt through Leader's CREATOR. The protected Parcel constructor must read
 * the six fields in the order writeToParcel writes them.
 */
package pl.quanenex.aviv.web_socket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ScoreBoard implements Parcelable {

    @JsonProperty("former_leader")
    private Leader formerLeader;

    @JsonProperty("current_player")
    private Leader currentPlayer;

    @JsonProperty("leader")
    private Leader leader;

    /**
     * score and pursuit carry no annotation, so Jackson matches them through getScore/setScore and
     * getPursuit/setPursuit, giving the JSON keys score and pursuit.
     */
    private Integer score;

    private Integer pursuit;

    @JsonProperty("share_key")
    private String shareKey;

    /**
     * Kept public for Jackson, since declaring the Parcel constructor removes the implicit
     * no-argument one.
     */
    public ScoreBoard() {
    }

    public Leader getFormerLeader() {
        return formerLeader;
    }

    public void setFormerLeader(Leader formerLeader) {
        this.formerLeader = formerLeader;
    }

    public Leader getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(Leader currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public Leader getLeader() {
        return leader;
    }

    public void setLeader(Leader leader) {
        this.leader = leader;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getPursuit() {
        return pursuit;
    }

    public void setPursuit(Integer pursuit) {
        this.pursuit = pursuit;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each Leader's class name before its fields and writes a null
        // marker when a Leader is missing, so any of the three may be null.
        dest.writeParcelable(this.formerLeader, 0);
        dest.writeParcelable(this.currentPlayer, 0);
        dest.writeParcelable(this.leader, 0);
        // writeValue keeps a null score or pursuit as null instead of failing on unboxing.
        dest.writeValue(this.score);
        dest.writeValue(this.pursuit);
        dest.writeString(this.shareKey);
    }

    protected ScoreBoard(Parcel in) {
        // Leader's class loader lets readParcelable resolve the recorded class name. The six reads
        // mirror the six writes one for one, so adding a field means adding it at the same
        // position in both methods.
        this.formerLeader = in.readParcelable(Leader.class.getClassLoader());
        this.currentPlayer = in.readParcelable(Leader.class.getClassLoader());
        this.leader = in.readParcelable(Leader.class.getClassLoader());
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pursuit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shareKey = in.readString();
    }

    public static final Parcelable.Creator<ScoreBoard> CREATOR = new Parcelable.Creator<ScoreBoard>() {
        public ScoreBoard createFromParcel(Parcel source) {
            return new ScoreBoard(source);
        }

        public ScoreBoard[] newArray(int size) {
            return new ScoreBoard[size];
        }
    };
}
