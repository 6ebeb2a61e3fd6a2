/*
 * Holds a token set and mirrors the access token, token type and refresh token into the app's
 * shared preferences as each is set. The static getters can then read them back without an
 * instance. Every preference call goes through AvivApp.daggerComponent, which must be initialised
 * first. expiresIn is kept in memory only.
 */
package pl.quanenex.aviv.user;

import android.util.Log;

import pl.quanenex.aviv.AvivApp;

public class AccessToken {

	private String accessToken;

	private String tokenType;

	/**
	 * Token for refresh the access token
	 */
	private String refreshToken;

	/**
	 * Expiration period of access token
	 */
	private Integer expiresIn;

	private static final String KEY_TOKEN_SP = "token_sp";
	private static final String TYPE_TOKEN_SP = "type_token_sp";
	private static final String KEY_REFRESH_TOKEN_SP = "refresh_token_sp";

	public String getAccessToken() {
		return accessToken;
	}

	public String getTokenType() {
		return tokenType;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public Integer getExpiresIn() {
		return expiresIn;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		// commit writes synchronously, so the value is stored by the time the setter returns.
		AvivApp.daggerComponent.getSharedPreferences().edit().putString(KEY_TOKEN_SP, accessToken).commit();
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
		AvivApp.daggerComponent.getSharedPreferences().edit().putString(TYPE_TOKEN_SP, tokenType).commit();
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
		AvivApp.daggerComponent.getSharedPreferences().edit().putString(KEY_REFRESH_TOKEN_SP, refreshToken).commit();
	}

	public void setExpiresIn(Integer expiresIn) {
		this.expiresIn = expiresIn;
	}

	public static void clearAccessTokenSp(){
		Log.d("clearAccessTokenSp","clearAccessTokenSp");
		// Writing null for a key is the same as removing it, so the getters below then return
		// their null default.
		AvivApp.daggerComponent.getSharedPreferences().edit().putString(KEY_TOKEN_SP, null).commit();
		AvivApp.daggerComponent.getSharedPreferences().edit().putString(TYPE_TOKEN_SP, null).commit();
		AvivApp.daggerComponent.getSharedPreferences().edit().putString(KEY_REFRESH_TOKEN_SP, null).commit();
	}

	public static String getAccessTokenSp(){
		return AvivApp.daggerComponent.getSharedPreferences().getString(KEY_TOKEN_SP, null);
	}

	public static String getTokenTypeSp(){
		return AvivApp.daggerComponent.getSharedPreferences().getString(TYPE_TOKEN_SP, null);
	}

	public static String getRefreshTokenSp(){
		return AvivApp.daggerComponent.getSharedPreferences().getString(KEY_REFRESH_TOKEN_SP, null);
	}

	/**
	 * Joins type and token with a space, so type Bearer and token abc give "Bearer abc". With
	 * nothing stored, each missing part appears as the text null.
	 */
	public static String getAutorizationSp(){
		return getTokenTypeSp()+" "+getAccessTokenSp();
	}

	@Override
	public String toString() {
		return "AccessToken{" +
				"accessToken='" + accessToken + '\'' +
				", tokenType='" + tokenType + '\'' +
				", refreshToken='" + refreshToken + '\'' +
				", expiresIn=" + expiresIn +
				'}';
	}
}
