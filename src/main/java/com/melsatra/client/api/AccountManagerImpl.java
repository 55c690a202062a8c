/*
 * Implements account operations by turning plain arguments into request objects for the injected
 * NVRestClient, hashing passwords with MD5 before sending them. Head-portrait transfers are
 * delegated to the injected AmazonClientManager. Most methods validate arguments, build a request
 * and return the server response unchanged, letting NVAPIException propagate. The login overloads
 * chain into loginWithHashedPasswd, the overloads that take a host only pass it on, and both
 * password updates funnel into updatePwd.
 */
package com.melsatra.client.api;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.client.utils.LocaleUtils;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.business.NVBusinessUtil;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateClientFeedbackRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateUserRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebPasswordReset;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebUpdateUserRequest;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserPasswordResetResponse;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserResponse;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebGetClientConfigV2Request;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdatePwdRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUserLoginRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMemberResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AccountManagerImpl implements AccountManager {
	private final static Logger LOG = LoggerFactory.getLogger(AccountManagerImpl.class.getSimpleName());

    private NVRestClient mRestClient = null;
    private AmazonClientManager mAmazonClientManager = null;

    /**
     * Both collaborators are required, and rejecting null here lets every other method use them
     * without further checks.
     */
    protected AccountManagerImpl(NVRestClient restClient, AmazonClientManager amazonClientManager) {
        if (restClient == null) {
            throw new IllegalArgumentException("restClient is null");
        }
        if (amazonClientManager == null) {
            throw new IllegalArgumentException("amazonClientManager is null");
        }

        mRestClient = restClient;
        mAmazonClientManager = amazonClientManager;
    }

	@Override
	public NVLocalWebUserLoginResponse login(String username, String password, String locale) throws NVAPIException {
	    // Delegates with a null push token.
	    return login(username, password, locale, null);
	}
	
    @Override
    public NVLocalWebUserLoginResponse login(String username, String password, String locale, String pushToken) throws NVAPIException {
        // The plain password is checked here because loginWithHashedPasswd only ever sees the
        // value returned by MD5Utils.getMD5.
        ArgumentUtils.checkStringNotEmpty(password, "password");
        return loginWithHashedPasswd(username, MD5Utils.getMD5(password), locale, pushToken);
    }
    
    @Override
    public NVLocalWebUserLoginResponse loginWithHashedPasswd(String username, String hashedPasswd, String locale, String pushToken) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        ArgumentUtils.checkStringNotEmpty(hashedPasswd, "hashedPasswd");
        // The locale string is normalised through LocaleUtils and sent by its enum name. The push
        // platform is always sent as the GCM ordinal, whether or not a pushToken is given.
        return mRestClient.userLogin(new NVLocalWebUserLoginRequest(username, hashedPasswd,
                    LocaleUtils.getLocale(locale).name(),
                    NVPushPlatform.GCM.ordinal()),
                pushToken);
    }

    @Override
    public NVCentralWebCreateUserResponse register(String username, String password, String email, String locale) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        ArgumentUtils.checkStringNotEmpty(password, "password");
        ArgumentUtils.checkStringNotEmpty(email, "email");
        // Registration hashes with NVBusinessUtil.getMD5, whereas login uses MD5Utils.getMD5. The
        // username fills both of the first two request fields.
        password = NVBusinessUtil.getMD5(password);
        return mRestClient.createUserV2(new NVCentralWebCreateUserRequest(username, username, password, email, LocaleUtils.getLocale(locale)));
    }
    
    @Override
    public NVCentralWebCreateUserResponse register(String host, String username, String password, String email, String locale) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        ArgumentUtils.checkStringNotEmpty(password, "password");
        ArgumentUtils.checkStringNotEmpty(email, "email");
        password = NVBusinessUtil.getMD5(password);
        // Same as the overload above, except that the request goes to the given host.
        return mRestClient.createUserV2(host, new NVCentralWebCreateUserRequest(username, username, password, email, LocaleUtils.getLocale(locale)));
    }

    @Override
    public NVCentralWebCreateUserPasswordResetResponse resetPassword(String username) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        NVCentralWebPasswordReset reset = new NVCentralWebPasswordReset(username);
        return mRestClient.createUserPasswordReset(reset);
    }
    
    @Override
    public NVCentralWebCreateUserPasswordResetResponse resetPassword(String host, String username) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        NVCentralWebPasswordReset reset = new NVCentralWebPasswordReset(username);
        return mRestClient.createUserPasswordReset(host, reset);
    }
    
    @Override
    public void updateUserRequest(String password, String email, String nickname) throws NVAPIException {
        // There are no argument checks here: password, email and nickname go into the request as
        // given, with the password hashed by MD5Utils first.
        NVCentralWebUpdateUserRequest request = new NVCentralWebUpdateUserRequest(MD5Utils.getMD5(password), email, nickname);
        mRestClient.updateUser(request);
    }
    
    @Override
    public void updateUserRequest(String host, String password, String email, String nickname) throws NVAPIException {
        NVCentralWebUpdateUserRequest request = new NVCentralWebUpdateUserRequest(MD5Utils.getMD5(password), email, nickname);
        mRestClient.updateUser(host, request);
    }

    @Override
	public boolean downloadUserHeadPortrait(NVUserCredential userCredential, String storedDirectory) {
		ArgumentUtils.checkObjNotNull(userCredential, "userCredential");
		ArgumentUtils.checkStringNotEmpty(storedDirectory, "storedDirectory");

		File file = new File(storedDirectory);
		// The object key comes from the user ID, so userID 42 gives "42.png" in the user's icon
		// bucket. storedDirectory is used as the destination File itself. Returns false when the
		// manager has no S3 client or the download fails.
		return mAmazonClientManager.downloadAwsFile(userCredential.iconBucket, userCredential.userID + ".png", file);
	}

	@Override
	public String uploadUserHeadPortrait(NVUserCredential userCredential, File file) {
		ArgumentUtils.checkObjNotNull(userCredential, "userCredential");
		ArgumentUtils.checkObjNotNull(file, "file");

		try {
			// Unlike the download, the key is the local file name rather than the user ID.
			String key = file.getName();
			LOG.debug("file:" + key);
			// If the manager has no S3 client yet, the resulting NullPointerException falls to the
			// final catch and the method returns null.
			mAmazonClientManager.getS3Client().putObject(userCredential.iconBucket, key, file);
			LOG.info("upload head file success");
			// The returned identifier joins region, bucket and key with colons, for example
			// "us-east-1:icons:42.png".
			return userCredential.region + ":" +userCredential.iconBucket + ":" + key;
		} catch (AmazonServiceException ase) {
			LOG.warn(Throwables.getStackTraceAsString(ase));
		} catch (AmazonClientException ace) {
			LOG.warn(Throwables.getStackTraceAsString(ace));
		} catch (Exception e) {
			LOG.warn(Throwables.getStackTraceAsString(e));
		}

		return null;
	}

    @Override
    public void feedback(String text) throws NVAPIException {
        // Null or empty text is rejected before any request is built.
        ArgumentUtils.checkStringNotEmpty(text, " feedback text");
        NVCentralWebCreateClientFeedbackRequest request = new NVCentralWebCreateClientFeedbackRequest();
        request.text = text;
        mRestClient.feedback(request);
    }

    @Override
    public NVLocalWebGetMemberResponse getMemberInfo(String token) throws NVAPIException {
		// The token is forwarded unchecked, so a null token reaches the client unchanged.
		return mRestClient.getMemberInfo(token);
	}

    @Override
    public void logout(String token) throws NVAPIException {
        mRestClient.logout(token);
    }

    @Override
    public void updatePassword(String oldPwd,String newPwd,long userId) throws NVAPIException {
    	// Both the old and the new password are hashed here, so updatePwd receives hashes only.
    	updatePwd(MD5Utils.getMD5(oldPwd),MD5Utils.getMD5(newPwd),userId);
    }
    
    @Override
    public void updateTempPassword(String tmpPwd,String newPwd,long userId) throws NVAPIException {
    	// The temporary password is passed through unhashed, while the new one is hashed.
    	updatePwd(tmpPwd,MD5Utils.getMD5(newPwd),userId);
    }
    
    private void updatePwd(String owdPwdHash,String newPwdHash,long userId) throws NVAPIException {
    	// These checks run on the values the callers have already prepared, not on the raw
    	// passwords the user typed.
    	ArgumentUtils.checkStringNotEmpty(owdPwdHash, "owdPwdHash");
    	ArgumentUtils.checkStringNotEmpty(newPwdHash, "newPwdHash");
        NVLocalWebUpdatePwdRequest request = new NVLocalWebUpdatePwdRequest(owdPwdHash,newPwdHash);
        mRestClient.updatePassword(request,userId);
    }
    
    @Override
    public NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request) throws NVAPIException {
    	// Uses the client from NVRestFactory rather than the injected mRestClient, so this call
    	// does not go through the client given to the constructor.
    	return NVRestFactory.getRestClient().getConfigurationV2(request);
    }

}
