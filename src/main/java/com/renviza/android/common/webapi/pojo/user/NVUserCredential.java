package com.renviza.android.common.webapi.pojo.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateUserRequest;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserResponse;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUserLoginRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOAuthTokenResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebRefreshOAuthTokenResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

/**
 * <b>Credential of user, contains fields for user name, password and token.</b>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVUserCredential {
	/** User ID of the user. */
	@JsonProperty("userid")
	public long userID;
	/** Unique user name of the user. */
	@JsonProperty("username")
	public String username;
	/** Email address as an aliased username. */
	@JsonProperty("email")
	public String email;
	/** Icon of the user. */
	@JsonProperty("iconBucket")
	public String iconBucket;
	/** Nick of the user. */
	@JsonProperty("nickname")
	public String nickname;
	/** Ordinal of the push platform. */
	@JsonProperty("platform")
	public int platform;
	/** Region code of the user. */
	@JsonProperty("region")
	public String region;
	/** Password hash of the user. */
	@JsonProperty("passhash")
	public String passhash;
	/** An alternate key to passhash, used as key when addSalt is set. */
	public String token;
	
	/** Indicate if the token should be used as key instead of passhash. */
	public boolean addSalt = false;
	/** Indicate if the token is OAuth's. */
	public boolean isOauth = false;
	/**
	 * This is the refresh token associate with refresh request.
	 */
	public String refreshOAuthToken;
	
	/**
	 * Package-private base constructor every other constructor chains to; email starts as ""
	 * rather than null.
	 */
	@Deprecated NVUserCredential(int platform){
		this.platform = platform;
		this.email = "";
		this.region = null;
		this.iconBucket = null;
		this.nickname = null;
	}
	
	public NVUserCredential(){
		// Defaults the platform to the GCM ordinal, so reordering NVPushPlatform changes the
		// stored value.
		this(NVPushPlatform.GCM.ordinal());
	}
	
	/**
	 * Creates a user credential with given user name and password.
	 * @param userID ID of the user
	 * @param username user's name
	 * @param password user's password
	 * @param email user's email address
	 */
	@Deprecated public NVUserCredential(long userID, String username, String password, String email){
		this();
		this.userID = userID;
		this.username = username;
		this.passhash = password;
		this.email = email;
	}
	
	/**
	 * Creates a user credential from a {@link NVCentralWebCreateUserRequest create-user request}.
	 * @param request the CreateUser request which holds user-input information
	 * @param response the CreateUser response that central cloud returned
	 */
	@Deprecated public NVUserCredential(NVCentralWebCreateUserRequest request, NVCentralWebCreateUserResponse response){
		this();
		this.userID = response.userID;
		this.username = request.username;
		this.passhash = request.passhash;
	}
	
	/**
	 * Creates a user credential from a {@link NVLocalWebUserLoginRequest login request}.
	 * @param request the login request which holds user-input information
	 * @param response the login response that was returned
	 */
	public NVUserCredential(NVLocalWebUserLoginRequest request, NVLocalWebUserLoginResponse response){
		// Platform comes from the request, not the GCM default.
		this(request.platform);
		this.userID = response.userID;
		this.username = request.username;
		this.region = response.region;
		this.iconBucket = response.iconBucket;
		this.nickname = response.nickName;
		// Stores the password as given; hashPassword does no hashing.
		this.hashPassword(request.password);
		// A refresh token in the response switches the key to the token, while isOauth stays
		// false.
		if (response.refreshToken != null)
			setToken(response.token).setOauthStatus(false, response.refreshToken);
	}
	
	/**
	 * Creates a user credential from a {@link NVLocalWebCreateOAuthTokenResponse a create-token response}.
	 * @param response a create token response
	 * @param platform ID of the platform that the user logs in and registers from
	 */
	public NVUserCredential(NVLocalWebCreateOAuthTokenResponse response, int platform){
		this(platform);
		this.userID = response.userID;
		this.username = response.userName;
		// Cleared here and again by hashPassword(null), so getKey depends only on the token.
		this.passhash = null;
		this.region = response.region;
		this.iconBucket = response.iconBucket;
		this.nickname = response.nickName;
		// Order matters: setOauthStatus sets addSalt, which makes getKey return the token just
		// set.
		this.hashPassword(null).setToken(response.token).setOauthStatus(true, response.refreshToken);
	}
	
	/**
	 * Sets the OAuth status of the token and the refresh token.
	 * @param isOauth indicate the token is based on OAuth style
	 * @param refreshOAuthToken refresh token in the oauth credential
	 * @return this object itself, which allows chained calls.
	 */
	NVUserCredential setOauthStatus(boolean isOauth, String refreshOAuthToken){
		this.isOauth = isOauth;
		// Always turned on, for OAuth and non-OAuth tokens alike.
		this.addSalt = true;
		this.refreshOAuthToken = refreshOAuthToken;
		return this;
	}

	@JsonIgnore
	public String getUserName(){
		return username;
	}
	
	@JsonIgnore
	public String getHashPassword(){
		return passhash;
	}
	
	@JsonIgnore
	public String getToken(){
		return token;
	}
	
	@JsonIgnore
	public String getKey(){
		// Falls back to passhash when addSalt is off or the token is null or empty, so a blank
		// token never becomes the key.
		return this.addSalt && !StringUtils.isNullOrEmpty(token) ? this.token : this.passhash;
	}
	
	public NVUserCredential hashPassword(String password){
		this.passhash = password;
		return this;
	}
	
	/**
	 * Sets the token for this object and returns the object itself.
	 * @param token the token to be placed
	 * @return the object itself, which allows chained calls.
	 */
	@JsonIgnore
	public NVUserCredential setToken(String token){
		this.token = token;
		return this;
	}

	/**
	 * Sets the OAuth refresh token for this object and returns the object itself.
	 * @param refreshToken the refresh token
	 * @return the object itself, which allows chained calls.
	 */
	@JsonIgnore
	public NVUserCredential setRefreshToken(String refreshToken){
		this.refreshOAuthToken = refreshToken;
		return this;
	}
	
	@JsonIgnore
	public NVUserCredential setNickName(String nickName){
		this.nickname = nickName;
		return this;
	}
	
	@JsonIgnore
	public NVUserCredential setIconBucket(String bucket){
		this.iconBucket = bucket;
		return this;
	}
	
	@JsonIgnore
	public NVUserCredential updateToken(NVLocalWebRefreshOAuthTokenResponse response){
		// A null response leaves both tokens unchanged; otherwise both are replaced, even with
		// null values.
		if (response != null)
			setToken(response.token).setRefreshToken(response.refreshToken);
		
		return this;
	}
	
	/**
	 * Return the name of the user in this credential.
	 * <br/>This method returns the email address if it is not empty or the username otherwise.
	 * @return user name or email address, or null if both are empty
	 */
	@JsonIgnore
	public String getValidName(){
		// An empty email falls through to the username; an empty result becomes null.
		String name = TextUtils.isEmpty(email) ? username : email;
		return TextUtils.isEmpty(name) ? null : name;
	}

	/**
	 * Identity is the numeric user ID alone.
	 */
	public long getPrimaryKey() {
		return userID;
	}
}
