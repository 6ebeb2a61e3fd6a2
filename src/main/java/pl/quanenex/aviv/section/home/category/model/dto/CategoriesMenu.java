/*
 * Carries one prize category between the JSON API and the app's screens. Jackson fills the server
 * fields, and the category request adds a finish date, the cheapest price and its currency. The
 * object can be written to a Parcel and restored from one. writeToParcel and the Parcel
 * constructor handle every field in one fixed order. Fields marked JsonIgnore are client-side
 * values that still travel in the parcel.
 */
package pl.quanenex.aviv.section.home.category.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

/**
 * Unknown JSON properties are skipped, so extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoriesMenu implements Parcelable {

  /**
   * Rebuilds instances through the protected Parcel constructor, which must read fields in the
   * order writeToParcel writes them.
   */
  public static final Parcelable.Creator<CategoriesMenu> CREATOR = new Parcelable.Creator<CategoriesMenu>() {
    @Override
    public CategoriesMenu createFromParcel(Parcel source) {
      return new CategoriesMenu(source);
    }

    @Override
    public CategoriesMenu[] newArray(int size) {
      return new CategoriesMenu[size];
    }
  };

  private Integer id;
  private String name;
  private Integer numberOfCars;
  private Integer creditsNeededToPlay;
  private Integer activeGameId;
  private Status status;
  /**
   * Absolute end time, filled from countDownToFinishInMillis when the categories are loaded.
   */
  private Date dateOfFinish;
  /**
   * Milliseconds left at the time of the response; this class only reads it and has no setter for
   * it.
   */
  private Long countDownToFinishInMillis;
  private Double progress;
  private MediaItem media;
  private List<Brand> brands;

  /**
   * Sort key for the category list; a null position compares as equal to anything.
   */
  private Integer position;

  @JsonIgnore private boolean isCategoriesMenu;

  /**
   * Credit cost times the lowest price per credit; null until it is set.
   */
  @JsonIgnore private Double lowestPrizeOfGame;

  @JsonIgnore private String lowestPricecurrency;

  /**
   * Never returns null: a missing value is replaced by 0.0 and stored, so later parcels carry 0.0
   * too.
   */
  @JsonIgnore public Double getLowestPrizeOfGame() {
    if(lowestPrizeOfGame == null) {
      lowestPrizeOfGame = 0.0;
    }
    return lowestPrizeOfGame;
  }

  @JsonIgnore public void setLowestPrizeOfGame(Double lowestPrizeOfGame) {
    this.lowestPrizeOfGame = lowestPrizeOfGame;
  }

  @JsonIgnore public String getLowestPricecurrency() {
    return lowestPricecurrency;
  }

  @JsonIgnore public void setLowestPricecurrency(String lowestPricecurrency) {
    this.lowestPricecurrency = lowestPricecurrency;
  }

  /**
   * Set by either setter or by the boolean constructor; Jackson ignores it.
   */
  @JsonIgnore public boolean isCategoriesMenu() {
    return isCategoriesMenu;
  }

  @JsonIgnore public void setCategoriesMenu(boolean menu) {
    isCategoriesMenu = menu;
  }

  /**
   * Writes the same field as setCategoriesMenu, under a second name.
   */
  public void setIsCategoriesMenu(boolean isCategoriesMenu) {
    this.isCategoriesMenu = isCategoriesMenu;
  }

  /**
   * No-argument constructor that Jackson uses to create instances.
   */
  public CategoriesMenu() {
  }

  @JsonIgnore public CategoriesMenu(boolean categoriesMenu) {
    isCategoriesMenu = categoriesMenu;
  }

  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getNumberOfCars() {
    return numberOfCars;
  }

  public void setNumberOfCars(Integer numberOfCars) {
    this.numberOfCars = numberOfCars;
  }

  public Integer getCreditsNeededToPlay() {
    return creditsNeededToPlay;
  }

  public void setCreditsNeededToPlay(Integer creditsNeededToPlay) {
    this.creditsNeededToPlay = creditsNeededToPlay;
  }

  public Integer getActiveGameId() {
    return activeGameId;
  }

  public void setActiveGameId(Integer activeGameId) {
    this.activeGameId = activeGameId;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public Date getDateOfFinish() {
    return dateOfFinish;
  }

  public void setDateOfFinish(Date dateOfFinish) {
    this.dateOfFinish = dateOfFinish;
  }

  public Long getCountDownToFinishInMillis() {
    return countDownToFinishInMillis;
  }

  public Double getProgress() {
    return progress;
  }

  public void setProgress(Double progress) {
    this.progress = progress;
  }

  public MediaItem getMedia() {
    return media;
  }

  public void setMedia(MediaItem media) {
    this.media = media;
  }

  public List<Brand> getBrands() {
    return brands;
  }

  public void setBrands(List<Brand> brands) {
    this.brands = brands;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here is the wire order. The constructor below must read the same types in the same
    // sequence, or every later field is misread.
    dest.writeValue(this.id);
    dest.writeString(this.name);
    dest.writeValue(this.numberOfCars);
    dest.writeValue(this.creditsNeededToPlay);
    dest.writeValue(this.activeGameId);
    // Status is written as its ordinal, with -1 for null, so reordering the Status constants
    // changes what a written ordinal means.
    dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    dest.writeValue(this.progress);
    dest.writeParcelable(this.media, 0);
    // A null brand list is written so that it reads back as null.
    dest.writeTypedList(this.brands);
    dest.writeValue(this.position);
    // A null date is stored as -1 and read back as null.
    dest.writeLong(dateOfFinish != null ? dateOfFinish.getTime() : -1);
    dest.writeValue(this.countDownToFinishInMillis);
    dest.writeByte(isCategoriesMenu ? (byte) 1 : (byte) 0);

    // Written last and read last; writeValue allows both values to be null.
    dest.writeValue(lowestPrizeOfGame);
    dest.writeString(lowestPricecurrency);
  }

  protected CategoriesMenu(Parcel in) {
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.name = in.readString();
    this.numberOfCars = (Integer) in.readValue(Integer.class.getClassLoader());
    this.creditsNeededToPlay = (Integer) in.readValue(Integer.class.getClassLoader());
    this.activeGameId = (Integer) in.readValue(Integer.class.getClassLoader());
    int tmpStatus = in.readInt();
    // Indexes Status.values() with the ordinal written above.
    this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
    this.progress = (Double) in.readValue(Double.class.getClassLoader());
    this.media = in.readParcelable(MediaItem.class.getClassLoader());
    this.brands = in.createTypedArrayList(Brand.CREATOR);
    this.position = (Integer) in.readValue(Integer.class.getClassLoader());
    long tmpDateOfFinish = in.readLong();
    this.dateOfFinish = tmpDateOfFinish == -1 ? null : new Date(tmpDateOfFinish);
    this.countDownToFinishInMillis = (Long) in.readValue(Long.class.getClassLoader());
    // Any non-zero byte reads as true.
    this.isCategoriesMenu = in.readByte() != 0;

    lowestPrizeOfGame = (Double) in.readValue(Double.class.getClassLoader());
    lowestPricecurrency = in.readString();
  }
}
