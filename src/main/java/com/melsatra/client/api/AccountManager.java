package com.melsatra.client.api;

import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserPasswordResetResponse;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserResponse;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebGetClientConfigV2Request;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMemberResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.io.File;

public interface AccountManager {
    /**
     * Login.
     * @return  response object.
     * @throws NVAPIException 
     */
    NVLocalWebUserLoginResponse login(String username, String password, String locale) throws NVAPIException;

    /**
     * Login
     * @param pushToken     push service token.
     * @return  response object.
     * @throws NVAPIException 
     */
    NVLocalWebUserLoginResponse login(String username, String password, String locale, String pushToken) throws NVAPIException;

    /**
     * Login with an already hashed password.
     * @return  response object.
     * @throws NVAPIException 
     */
    NVLocalWebUserLoginResponse loginWithHashedPasswd(String username, String hashedPasswd, String locale, String pushToken) throws NVAPIException;

    /**
     * Register
     * @return  response object.
     * @throws NVAPIException 
     */
    @Deprecated
    NVCentralWebCreateUserResponse register(String username, String password, String email, String locale) throws NVAPIException;
    
    /**
     * Register of the specified host.
     * @param host      the host which user will be created.
     * @return  response object.
     * @throws NVAPIException
     */
    NVCentralWebCreateUserResponse register(String host, String username, String password, String email, String locale) throws NVAPIException;

    @Deprecated
    NVCentralWebCreateUserPasswordResetResponse resetPassword(String username) throws NVAPIException;
    /**
     * Reset password of the specified host.
     * @param host  the host which user will be reset password.
     * @return  response object.
     * @throws NVAPIException
     */
    NVCentralWebCreateUserPasswordResetResponse resetPassword(String host, String username) throws NVAPIException;
    
    @Deprecated
    void updateUserRequest(String password, String email, String nickname) throws NVAPIException;
    /**
     * Update user password, email and nickname of the specified host.
     * @param host  the host which user will be update.
     * @throws NVAPIException
     */
    void updateUserRequest(String host, String password, String email, String nickname) throws NVAPIException;

    /**
     * download user head portraits
     *
     * @param userCredential user identify
     * @return true if the file was downloaded
     */
    boolean downloadUserHeadPortrait(NVUserCredential userCredential, String storedDirectory);
    
    /**
     * upload user head portraits
     *
     * @param userCredential user identify
     * @param file  local file wait for upload to s3
     * @return resource identify
     */
    String uploadUserHeadPortrait(NVUserCredential userCredential, File file) throws NVAPIException;

    /**
     * Send feedback from app.
     * @throws NVAPIException 
     */
    void feedback(String text) throws NVAPIException;
    
    /**
     * get member info 
     * @return NVLocalWebGetMemberResponse
     * @throws NVAPIException
     */
    NVLocalWebGetMemberResponse getMemberInfo(String token) throws NVAPIException;

    /**
     * send logout request to server
     * @throws NVAPIException
     */
    void logout(String token) throws NVAPIException;
    
    
    /**
     * update password request post to server
     * @throws NVAPIException
     */
    void updatePassword(String oldPwd, String newPwd,long userId) throws NVAPIException;
    
    
    /**
     * update temporary password request post to server
     * @throws NVAPIException
     */
    void updateTempPassword(String oldPwd, String newPwd,long userId) throws NVAPIException;
    
    /**
     * get client config request post to server
     * @return NVLocalWebGetClientConfigurationResponseV2
     * @throws NVAPIException
     */
    NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request) throws NVAPIException;
}
