/*
 * Holds one page of a prize description, with an id, text content and a position, readable from
 * JSON and restorable from a Parcel. writeToParcel and the private Parcel constructor move the
 * three fields in the same order: id, content, position. CREATOR is the only path to that
 * constructor.
 */
package pl.quanenex.aviv.section.home.category.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrizeDescriptionPageItem implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  private Integer id;
  private String content;
  private Integer position;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Integers go through writeValue, so null ids and positions survive the round trip.
    dest.writeValue(this.id);
    dest.writeString(this.content);
    dest.writeValue(this.position);
  }

  /**
   * Public no-argument constructor for Jackson.
   */
  public PrizeDescriptionPageItem() {
  }

  /**
   * Reads in exactly the order writeToParcel writes.
   */
  private PrizeDescriptionPageItem(Parcel in) {
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.content = in.readString();
    this.position = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  public static final Creator<PrizeDescriptionPageItem> CREATOR = new Creator<PrizeDescriptionPageItem>() {
    public PrizeDescriptionPageItem createFromParcel(Parcel source) {
      return new PrizeDescriptionPageItem(source);
    }

    public PrizeDescriptionPageItem[] newArray(int size) {
      return new PrizeDescriptionPageItem[size];
    }
  };


  @Override
  public String toString() {
    // Lists all three fields, with the content in quotes.
    return "PrizeDescriptionPageItem{" +
        "id=" + id +
        ", content='" + content + '\'' +
        ", position=" + position +
        '}';
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public Integer getId() {
    return id;
  }

  public String getContent() {
    return content;
  }

  public Integer getPosition() {
    return position;
  }
}
