/*
 * Carries a user's account data. It is built either from registration form fields through the two
 * EditText constructors, or field by field through setters, which Jackson can use since the form
 * constructors and setPhotoUri are marked to be ignored. setPhotoUri turns a local image file into
 * Base64 avatar text. The credit count is the one value also written to shared preferences, where
 * the static getCreditsFromSP reads it back later without an instance.
 */
package pl.quanenex.aviv.user;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.io.FileInputStream;

import pl.quanenex.aviv.AvivApp;

public class LoginUser {
    /**
     * Shared-preferences key under which setCredits stores the credit count and getCreditsFromSP
     * reads it.
     */
    public static final String CREDITS_COUNT_KEY = "coins_count_key";


    private Integer id;

    private String firstName;

    /**
     * Starts as an empty string rather than null, so an instance made by the no-argument
     * constructor has a non-null last name until it is set.
     */
    private String lastName = "";

    private String email;

    private String login;

    private String password;

    private String confirmPassword;

    private String avatar;

    private String phoneNumber;

    private Integer credits;

    private String countryCode;

    private Integer gamesPlayed;

    private Integer bestPlace;

    private Integer gamesWon;

    private Boolean notificationsEnabled;

    private AccountType accountType;


    public LoginUser() {
    }

    /**
     * Appending an empty string turns each field's Editable text into a plain String. The country
     * code is fixed at PL and not taken from the form.
     */
    @JsonIgnore
    public LoginUser(EditText nameEt, EditText lastNameEt, EditText passwordEt, EditText confirmPasswordEt, EditText emailEt, boolean notificationsEnabled) {
        this.firstName = nameEt.getText() + "";
        this.lastName = lastNameEt.getText() + "";
        this.password = passwordEt.getText() + "";
        this.confirmPassword = confirmPasswordEt.getText() + "";
        this.email = emailEt.getText() + "";
        this.countryCode = "PL";
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Same as the form constructor above, but leaves password and confirmation null for a form
     * without password fields.
     */
    @JsonIgnore
    public LoginUser(EditText nameEt, EditText lastNameEt, EditText emailEt, boolean notificationsEnabled) {
        this.firstName = nameEt.getText() + "";
        this.lastName = lastNameEt.getText() + "";
        this.email = emailEt.getText() + "";
        this.countryCode = "PL";
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Reads the URI's path as a local file path, so the URI must point at a file on the device.
     */
    @JsonIgnore
    public void setPhotoUri(Uri uri) {
        File photo = new File(uri.getPath());
        BitmapFactory.decodeFile(uri.getPath());
        // The buffer size comes from the file length cast to int, and a single read fills it. A
        // missing file cannot be opened, so no avatar is set.
        byte[] bFile = new byte[(int) photo.length()];
        try {
            FileInputStream fileInputStream = new FileInputStream(photo);
            fileInputStream.read(bFile);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The avatar is stored as Base64 text of the raw file bytes; a failed read sets none.
        avatar = Base64.encodeToString(bFile, Base64.DEFAULT);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBestPlace(Integer bestPlace) {
        this.bestPlace = bestPlace;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setGamesWon(Integer gamesWon) {
        this.gamesWon = gamesWon;
    }

    public void setGamesPlayed(Integer gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
        // credits is unboxed for putInt, so it must be non-null here. commit writes synchronously.
        AvivApp.daggerComponent.getSharedPreferences().edit().putInt(CREDITS_COUNT_KEY, credits).commit();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getBestPlace() {
        return bestPlace;
    }

    public Boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public Integer getGamesWon() {
        return gamesWon;
    }

    public Integer getGamesPlayed() {
        return gamesPlayed;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getCredits() {
        return credits;
    }

    /**
     * Returns 0 when no credit count has been stored yet.
     */
    public static int getCreditsFromSP(){
        return AvivApp.daggerComponent.getSharedPreferences().getInt(CREDITS_COUNT_KEY, 0);
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getLogin() {
        return login;
    }

    public String getFirstName() {
        return firstName;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }
}
