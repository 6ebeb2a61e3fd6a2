/*
 * Describes one player's standing (leader flag, attempts, name, best time). Jackson fills it from
 * snake_case keys, and it moves between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the four fields in the same order. CREATOR is what the
 * platform uses to rebuild single instances and arrays.
 */
package pl.quanenex.aviv.web_socket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Leader implements Parcelable {

    @JsonProperty("is_leader")
    private Boolean isLeader;

    @JsonProperty("attempts")
    private Integer attempts;

    @JsonProperty("name")
    private String name;

    @JsonProperty("best_time")
    private Integer bestTime;

    public void setIsLeader(Boolean isLeader) {
        this.isLeader = isLeader;
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBestTime(Integer bestTime) {
        this.bestTime = bestTime;
    }

    public Boolean getIsLeader() {
        return isLeader;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public String getName() {
        return name;
    }

    public Integer getBestTime() {
        return bestTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so null flags and counts survive the
        // round trip. The sequence isLeader, attempts, name, bestTime is the order the reader
        // relies on.
        dest.writeValue(this.isLeader);
        dest.writeValue(this.attempts);
        dest.writeString(this.name);
        dest.writeValue(this.bestTime);
    }

    /**
     * Needed for Jackson's no-argument construction, because declaring the Parcel constructor
     * removes the implicit default one.
     */
    public Leader() {
    }

    private Leader(Parcel in) {
        // Reads back in exactly the write order. Swapping the first two reads would cast an
        // Integer to Boolean and throw ClassCastException.
        this.isLeader = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.attempts = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.bestTime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Leader> CREATOR = new Parcelable.Creator<Leader>() {
        public Leader createFromParcel(Parcel source) {
            return new Leader(source);
        }

        public Leader[] newArray(int size) {
            return new Leader[size];
        }
    };
}
