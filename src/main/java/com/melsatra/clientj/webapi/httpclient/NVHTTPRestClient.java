/*
 * Implements the NVRestClient calls as HTTP requests. Each method formats a path under the "/v1"
 * prefix, picks a base URL, and passes the URL, HTTP method, body and response type to one shared
 * NVBaseHttpClient, whose config carries ucid, udid, the login path and the refresh-token path.
 * Base URLs live in two mutable fields, the local URL and the central URL: most methods that take
 * an endPoint use it when non-null and otherwise fall back to the local URL, while the central URL
 * is reached only through buildRemoteUrl. User creation, login and the third-party token calls
 * save a credential in the shared NVKeyManager after the request returns, and user and password
 * updates read that credential and write it back. Path and query values are inserted with
 * String.format and are not URL-encoded here.
 */
package com.melsatra.clientj.webapi.httpclient;

import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.clientj.webapi.httpclient.NVBaseHttpClient.Method;
import com.renviza.android.client.utils.EncryptionUtils;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateClientFeedbackRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateDeviceRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateDeviceSharingRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebCreateUserRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebPasswordReset;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebUpdateClientDelayRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebUpdateDeviceSharingRequest;
import com.renviza.android.common.centralweb.pojo.request.NVCentralWebUpdateUserRequest;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateDeviceSharingResponse;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserPasswordResetResponse;
import com.renviza.android.common.centralweb.pojo.response.NVCentralWebCreateUserResponse;
import com.renviza.android.common.centralweb.pojo.response.NVRestAPICreateZendeskUserTokenResponse;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebAddDeviceRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebAddMotionCallPhoneRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateCouponRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateJPushPNSRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOrUpdateOpenDoorScheduleRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateSignedOrderRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateUserPNSInfoRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebDeleteDeviceAllEventsRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebDeleteMotionCallPhoneRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebGetClientConfigV2Request;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebGetUserVoiceMessagesRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebMakeTransactionV2Request;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebMotionCallFeedBackRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebRefreshOAuthTokenRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateDeviceFunctionSettingRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateDevicePNSSettingRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateDeviceRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateMotionCallServiceRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdatePwdRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUpdateSharingPNSInfoRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUseServiceCouponRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUserLoginRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebVerificationCodeRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOAuthTokenResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOpenDoorScheduleResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateSignedOrderResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetActivitiesUrlResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetAlarmsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetBankcardsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetCloudServiceInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetConfigWifiResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetCouponListResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDefaultClientDelayResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlarmInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlbumEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAllEventResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceFunctionSettingResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceIDResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceOpenInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceOwnerUpdateResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDevicePNSSettingResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDevicePreviewResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceVideoEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDevicesResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDoorbellEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMemberResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceListResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetNewActivityCountResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetOpenDoorScheduleResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetOrderListResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPayResultResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPriceToPayResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetServicePriceResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetSharingsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetTimeAlbumsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetUserVoiceMessagesResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebMotionPhoneInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebRefreshOAuthTokenResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebVerificationCodeRespone;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateBankCardRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateClientLogsRequestV2;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateMessageToDeviceRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateTransactionRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateUpgradeMessageToDeviceRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteAlarmEventsRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteAlarmInfosRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteBankCardRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteDeviceEventsRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteDeviceSharingRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetAWSCredentialRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceEventsRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceFunctionSettingRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceIDRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicePNSSettingRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDeviceSharingsRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIUpdateUserPasswordWithCodeRequest;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPIGetClientUpdateResponse;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPIGetVoiceMessagesResponse;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The only state is the two base URLs, the config, the HTTP client and the key manager, all set in
 * the constructor, so a setDefaultUrl call changes the host of every later request that relies on
 * localURL or centerUrl.
 */
public class NVHTTPRestClient implements NVRestClient {
    private static final Logger LOG = LoggerFactory.getLogger(NVHTTPRestClient.class.getSimpleName());
    /**
     * Fallback hosts: the local one seeds localURL and the first config endpoint, and the central
     * one replaces a null centerUrl passed to the constructor.
     */
    private static final String NVHTTP_ENDPOINT_LOCAL_DEFAULT = "https://localweb.service.example";
    private static final String NVHTTP_ENDPOINT_CENTER_DEFAULT = "https://centralweb.service.example";
    /**
     * Put in front of every path in this class, so "/users" becomes "/v1/users" and "/device/%d"
     * becomes "/v1/device/%d" before formatting.
     */
    private static final String NVHTTP_VERSION = "/v1";
    /**
     * Base for buildLocalUrl and the fallback for any null endPoint; it starts at the local
     * default, and setDefaultUrl only replaces it with a non-null value, so it is never null.
     */
    private String localURL = NVHTTP_ENDPOINT_LOCAL_DEFAULT;

    /**
     * Built once in the constructor and handed to nvBaseHttpClient; setDefaultUrl calls endpoint
     * on this same object, and the WeChat and Facebook token calls read its ucid and udid when
     * signing.
     */
    private NVBaseHttpClientConfig nvBaseHttpClientConfig;
    /**
     * Carries out every request here, through either the NvHttpTask form or the positional form
     * taking URL, method, a boolean flag, body and response class, plus executeOAuth for the
     * third-party token calls.
     */
    private NVBaseHttpClient nvBaseHttpClient;
    /**
     * Shared with nvBaseHttpClient; createUser, userLogin and the OAuth calls write credentials to
     * it, while checkUserLogin, updateUser, storeUserInfo and updatePassword read from it.
     */
    protected NVKeyManager keyManager;
    /**
     * Base for buildRemoteUrl; both the constructor and setDefaultUrl substitute for null, so it
     * is never null once the object exists and buildUrl never falls back to localURL for it.
     */
    private String centerUrl;

    /**
     * The config gets ucid, udid, the local default endpoint and both auth paths before the HTTP
     * client is created from it, so the client has those paths from its first request. A null
     * centerUrl selects the central default, and the local URL always starts at its default until
     * setDefaultUrl is called.
     */
    public NVHTTPRestClient(String ucid, String udid, NVKeyManager keyManager, String centerUrl) {
        nvBaseHttpClientConfig = new NVBaseHttpClientConfig().ucid(ucid).udid(udid)
                .endpoint(NVHTTP_ENDPOINT_LOCAL_DEFAULT).loginPath(buildLoginPath())
                .refreshTokenPath(buildRefreshTokenPath());
        nvBaseHttpClient = new NVBaseHttpClient(keyManager, nvBaseHttpClientConfig);
        this.keyManager = keyManager;
        this.centerUrl = centerUrl == null ? NVHTTP_ENDPOINT_CENTER_DEFAULT : centerUrl;
    }
    @Override
    public void setDefaultUrl(String centralUrl, String localUrl) {
        // localURL is assigned before getValidEndpoint runs below. A null local or central URL
        // keeps the value already set, so the fallback reads the earlier local URL.
        this.localURL = localUrl == null ? this.localURL : localUrl;
        this.centerUrl = centralUrl == null ? this.centerUrl : centralUrl;
        nvBaseHttpClientConfig.endpoint(getValidEndpoint(localUrl));
    }
    /**
     * Produces "/v1/users/login"; the constructor gives this to the config and userLogin posts to
     * it, so both use the same path.
     */
    private String buildLoginPath() {
        return String.format("%s/%s", NVHTTP_VERSION, "users/login");
    }

    /**
     * Produces "/v1/auth/refreshtoken", used both by the config in the constructor and by
     * refreshAccessToken.
     */
    private String buildRefreshTokenPath() {
        return String.format("%s/%s", NVHTTP_VERSION, "auth/refreshtoken");
    }

    /**
     * Also read by getValidEndpoint as the null-endpoint fallback, so it decides the host for
     * every call made with a null endPoint.
     */
    @Override
    public String getDefaultLocalUrl(){
       return localURL;
    }

    @Override
    public String getCentralUrl(){
        return centerUrl;
    }

    /**
     * The null branch returns Collections.emptyMap(), which is immutable, so a caller must not add
     * entries to the result in that case; otherwise the client's own header map is returned.
     */
    @Override
    public Map<String, Object> getHeaders(){
        if(null == nvBaseHttpClient){
            return Collections.emptyMap();
        }

        return nvBaseHttpClient.getHeaders();
    }

    private String buildUrl(String endPoint, String path){
        return getValidEndpoint(endPoint) + path;
    }

    /**
     * Null selects the current localURL through getDefaultLocalUrl; any non-null value is used
     * exactly as given.
     */
    private String getValidEndpoint(String endPoint) {
        return null==endPoint ? getDefaultLocalUrl() : endPoint;
    }

    /**
     * Always uses localURL, so methods built on it cannot be pointed at another host per call.
     */
    private String buildLocalUrl(String path) {
        return buildUrl(localURL, path);
    }

    /**
     * centerUrl is never null, so this always uses the central host rather than the local
     * fallback.
     */
    private String buildRemoteUrl(String path) {
        return buildUrl(centerUrl, path);
    }

    /**
     * The v1 and v2 overloads differ only in the path, "/users" versus "/users/v2"; the endPoint
     * overloads go through buildUrl, so a null endPoint means localURL, while the others use
     * centerUrl.
     */
    @Override
    public NVCentralWebCreateUserResponse createUser(NVCentralWebCreateUserRequest request) throws NVAPIException {
        return createUser(request, "/users");
    }

    @Override
    public NVCentralWebCreateUserResponse createUser(String endPoint, NVCentralWebCreateUserRequest request) throws NVAPIException {
        return createUser(endPoint, request, "/users");
    }

    @Override
    public NVCentralWebCreateUserResponse createUserV2(NVCentralWebCreateUserRequest request) throws NVAPIException {
        return createUser(request, "/users/v2");
    }

    @Override
    public NVCentralWebCreateUserResponse createUserV2(String endPoint, NVCentralWebCreateUserRequest request) throws NVAPIException {
        return createUser(endPoint, request, "/users/v2");
    }


    /**
     * Posts to centerUrl with needAuth(false) and stores a credential built from request and
     * response only after execute returns; if execute throws, nothing is stored. path must hold no
     * format specifiers, since String.format is called on it with no arguments.
     */
    @Deprecated
    private NVCentralWebCreateUserResponse createUser(NVCentralWebCreateUserRequest request, String path) throws NVAPIException {
        NVCentralWebCreateUserResponse response = nvBaseHttpClient.execute(
                new NvHttpTask<>(request, NVCentralWebCreateUserResponse.class).method(Method.POST).url(buildRemoteUrl(String.format(NVHTTP_VERSION+path))).needAuth(false)
        );
        keyManager.storeUserInfo(new NVUserCredential(request, response));
        return response;
    }

    /**
     * Same steps as the central overload, except the base is endPoint, or localURL when endPoint
     * is null.
     */
    private NVCentralWebCreateUserResponse createUser(String endPoint, NVCentralWebCreateUserRequest request, String path) throws NVAPIException {
        NVCentralWebCreateUserResponse response = nvBaseHttpClient.execute(
                new NvHttpTask<>(request, NVCentralWebCreateUserResponse.class).method(Method.POST).url(buildUrl(endPoint, String.format(NVHTTP_VERSION+path) )).needAuth(false)
        );
        keyManager.storeUserInfo(new NVUserCredential(request, response));
        return response;
    }

    /**
     * checkUserLogin runs first, so a call with no signed-in user throws NO_USER_ERROR before any
     * request. The path comes from getUpdateUserUrl and the stored userID: userID 42 with addSalt
     * set gives "/v1/user/42/v2", otherwise "/v1/user/42". Local fields change only after the PUT
     * returns without throwing.
     */
    @Override
    public void updateUser(NVCentralWebUpdateUserRequest request) throws NVAPIException {
        checkUserLogin();
        nvBaseHttpClient.execute(new NvHttpTask<>(request, null).method(Method.PUT).url(buildRemoteUrl(
                String.format(NVHTTP_VERSION+getUpdateUserUrl(), keyManager.getUserCredential().userID))));
        storeUserInfo(request);
    }

    /**
     * Same order of steps as the central overload, with endPoint, or localURL when null, as the
     * base URL.
     */
    @Override
    public void updateUser(String endPoint, NVCentralWebUpdateUserRequest request) throws NVAPIException {
        checkUserLogin();
        nvBaseHttpClient.execute(new NvHttpTask<>(request, null).method(Method.PUT).url(buildUrl(endPoint,
                String.format(NVHTTP_VERSION+getUpdateUserUrl(), keyManager.getUserCredential().userID))));
        storeUserInfo(request);
    }

    /**
     * Copies only the non-null fields of the request into the stored credential and saves it back;
     * a null credential or request only logs an error and changes nothing. passhash is passed to
     * the credential's hashPassword rather than set directly.
     */
    private void storeUserInfo(NVCentralWebUpdateUserRequest request){
        NVUserCredential userCredential = keyManager.getUserCredential();
        if(null != userCredential && null!= request) {
            if(null != request.passhash){
                userCredential.hashPassword(request.passhash);
            }

            if(null != request.nickname){
                userCredential.setNickName(request.nickname);
            }

            if(null != request.icon){
                // icon is "<prefix>:<bucket>:<key>"
                String[] array = request.icon.split(":");
                // String.split drops trailing empty parts, so "a:b:c" gives bucket "b" while
                // "a:b:" yields two parts and leaves the bucket unchanged; any part count other
                // than three is ignored.
                if(null != array && array.length == 3){
                    userCredential.setIconBucket(array[1]);
                }
            }

            LOG.debug("nickname:{}, iconBucket:{}",
                    userCredential.nickname, userCredential.iconBucket);

            // Saves the credential even when the request had no non-null field, so the store is
            // rewritten on every call that reaches this branch.
            keyManager.storeUserInfo(userCredential);
        }else{
            LOG.error("updateUser failed: userCredential null!");
        }
    }

    /**
     * Returns a format string with one %d for the user ID, chosen by the stored credential's
     * addSalt flag; the credential is dereferenced here, so it must be non-null when this runs.
     */
    private String getUpdateUserUrl() {
        NVUserCredential userCredential = keyManager.getUserCredential();
        if(userCredential.addSalt){
            return "/user/%d/v2";
        }
        return "/user/%d";
    }
    
    /**
     * Guard used by both updateUser overloads; it checks only keyManager.hasUserLoggedIn and
     * throws NVAPIException with NO_USER_ERROR when that is false.
     */
    private void checkUserLogin() throws NVAPIException {
    	if (!keyManager.hasUserLoggedIn()) {
    		throw new NVAPIException(NVAPIException.NO_USER_ERROR, "no user info");
    	}
    }

    /**
     * Sends the reset request to centerUrl at "/v1/passreset" with needAuth(false); the endPoint
     * overload below uses endPoint, or localURL when it is null.
     */
    @Override
    public NVCentralWebCreateUserPasswordResetResponse createUserPasswordReset(NVCentralWebPasswordReset request) throws NVAPIException {
        return nvBaseHttpClient.execute(
                new NvHttpTask<>(request, NVCentralWebCreateUserPasswordResetResponse.class)
                        .method(Method.POST).url(buildRemoteUrl(NVHTTP_VERSION+"/passreset")).needAuth(false));
    }

    @Override
    public NVCentralWebCreateUserPasswordResetResponse createUserPasswordReset(String endPoint, NVCentralWebPasswordReset request) throws NVAPIException {
        return nvBaseHttpClient.execute(
                new NvHttpTask<>(request, NVCentralWebCreateUserPasswordResetResponse.class)
                        .method(Method.POST).url(buildUrl(endPoint, NVHTTP_VERSION+"/passreset")).needAuth(false));
    }

    /*
     * Device 相关
     */
    @Override
    public void addDevice(String endPoint, NVLocalWebAddDeviceRequest addDeviceRequest) throws NVAPIException {
        nvBaseHttpClient.execute(new NvHttpTask<>(addDeviceRequest, null).method(Method.POST).url(buildUrl(endPoint, NVHTTP_VERSION+"/device/0")));
    }

    /**
     * deviceID fills the %d, so 7 gives "/v1/device/7" on endPoint or localURL; the request
     * travels as the PUT body.
     */
    @Override
    public void updateDevice(String endPoint,NVLocalWebUpdateDeviceRequest updateDevicerRequest, long deviceID) throws NVAPIException {
        nvBaseHttpClient.execute(new NvHttpTask<>(updateDevicerRequest, null).method(Method.PUT).url(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d", deviceID))));
    }

    /**
     * Sends a PUT with no body to centerUrl at "/v1/device/<deviceId>", the same path shape
     * updateDevice uses on the local side.
     */
    @Override
    public void updateDeviceID(long deviceId) throws NVAPIException {
        nvBaseHttpClient.execute(new NvHttpTask<>(null, null).method(Method.PUT).
                url(buildRemoteUrl(String.format(NVHTTP_VERSION+"/device/%d",deviceId))));

    }

    /**
     * deleteType is appended as the type query value without encoding; deviceID 7 and type "x"
     * give "/v1/device/7?type=x".
     */
    @Override
    public void removeDevice(String endPoint,long deviceID, String deleteType) throws NVAPIException {
    	nvBaseHttpClient.execute(new NvHttpTask<>(null, null).method(Method.DELETE).
    			url(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d?type=%s", deviceID, deleteType))));
	}

	/**
	 * request.type goes into the type query value as-is, and the result is parsed into the devices
	 * response.
	 */
	@Override
	public NVLocalWebGetDevicesResponse getDevices(String endPoint,NVRestAPIGetDevicesRequest request) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint,  String.format(NVHTTP_VERSION+"/devices?type=%s", request.type)), Method.GET, true, null, NVLocalWebGetDevicesResponse.class);
	}

	@Override
	public NVCentralWebCreateDeviceSharingResponse createDeviceSharing(String endPoint,NVCentralWebCreateDeviceSharingRequest request) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint,  NVHTTP_VERSION+"/sharings"), Method.POST, true, request, NVCentralWebCreateDeviceSharingResponse.class);
	}

	/**
	 * Both sharing calls address one sharing by its numeric ID in "/v1/sharing/%d"; the update
	 * sends the request as the PUT body, while the delete reads the ID from the request and sends
	 * no body.
	 */
	@Override
	public void updateDeviceSharing(String endPoint,NVCentralWebUpdateDeviceSharingRequest request, long sharingId) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/sharing/%d", sharingId)), Method.PUT, true, request, null);
	}

	@Override
	public void deleteDeviceSharing(String endPoint,NVRestAPIDeleteDeviceSharingRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/sharing/%d", request.sharingID)), Method.DELETE, true, null, null);
	}

	/**
	 * Takes no endPoint and uses localURL; deviceID fills the path and request.version is sent as
	 * the v query value.
	 */
	@Override
	public NVLocalWebGetSharingsResponse getDeviceSharings(NVRestAPIGetDeviceSharingsRequest request) throws NVAPIException {
		return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/sharings/device/%d?v=%s", request.deviceID, request.version)), Method.GET, true, null, NVLocalWebGetSharingsResponse.class);
	}

    /**
     * The function-setting GET and PUT share the path "/v1/device/<id>/function"; the GET reads
     * the ID from the request, the PUT from its own argument.
     */
    @Override
    public NVLocalWebGetDeviceFunctionSettingResponse getDeviceFunctionSetting(String endPoint, NVRestAPIGetDeviceFunctionSettingRequest request) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint,
                String.format(NVHTTP_VERSION+"/device/%d/function", request.deviceID)), Method.GET, true, null, NVLocalWebGetDeviceFunctionSettingResponse.class);
    }

    @Override
    public void updateDeviceFunctionSetting(String endPoint, NVLocalWebUpdateDeviceFunctionSettingRequest request, long deviceID) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl( endPoint, String.format(NVHTTP_VERSION+"/device/%d/function",  deviceID)), Method.PUT, true, request, null);
    }

    /**
     * Same pattern as the function setting, on "/v1/device/<id>/pns", with the PUT sending the
     * request body.
     */
    @Override
    public NVLocalWebGetDevicePNSSettingResponse getDevicePNSSetting(String endPoint, NVRestAPIGetDevicePNSSettingRequest request) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint,
                String.format(NVHTTP_VERSION+"/device/%d/pns", request.deviceID)), Method.GET, true, null, NVLocalWebGetDevicePNSSettingResponse.class);
    }

    @Override
    public void updateDevicePNSSetting(String endPoint,NVLocalWebUpdateDevicePNSSettingRequest request, long deviceId) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint,
                String.format(NVHTTP_VERSION+"/device/%d/pns", deviceId)), Method.PUT, true, request, null);
    }

    /**
     * The alarm segment is fixed at 0 and the request travels as the DELETE body; deviceID is a
     * boxed Long, and String.format writes a null argument as the text "null".
     */
    @Override
    public void deleteAlarmEvent(String endPoint,NVRestAPIDeleteDeviceEventsRequest request, Long deviceID) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint,
                String.format(NVHTTP_VERSION+"/device/%d/alarms/0/events", deviceID)), Method.DELETE, true, request, null);
    }

    /**
     * deviceID is a String placed with %s, and the request is sent as the DELETE body on
     * "/allevents".
     */
    @Override
    public void deleteDeviceEvents(String endPoint,NVLocalWebDeleteDeviceAllEventsRequest nvRestAPIDeleteDeviceAllEventsRequest, String deviceID) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint,  String.format(NVHTTP_VERSION+"/device/%s/allevents", deviceID)), Method.DELETE, true, nvRestAPIDeleteDeviceAllEventsRequest, null);
    }

	/**
	 * substring(1) drops the first character of request.type, so type must be at least one
	 * character long; bucket goes in unencoded and eventType as an integer, all on localURL.
	 */
	@Override
	public NVLocalWebGetS3CredentialResponse getAWSCredential(NVRestAPIGetAWSCredentialRequest request) throws NVAPIException {
		return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/aws/credential?type=%s&bucket=%s&eventType=%d", request.type.substring(1), request.bucket, request.eventType)), Method.GET, true, null, NVLocalWebGetS3CredentialResponse.class);
	}

	
	@Override
	@Deprecated
	public NVLocalWebGetS3CredentialResponse getS3Credential(String bucket, long userId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/aws/s3/getobjectcredentials?bucket=%s&userid=%d", bucket, userId)), Method.GET, true, null, NVLocalWebGetS3CredentialResponse.class);
	}

	/**
	 * A null serialNumber omits that query value rather than sending the text "null"; otherwise it
	 * follows bucket as "&serialNumber=".
	 */
	@Override
	public NVLocalWebGetS3CredentialV2Response getS3CredentialV2(String bucket, String serialNumber) throws NVAPIException {
		if (serialNumber == null) {
			return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/aws/s3/credential/v2?bucket=%s", bucket)), Method.GET, true, null, NVLocalWebGetS3CredentialV2Response.class);
		}
		return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/aws/s3/credential/v2?bucket=%s&serialNumber=%s", bucket, serialNumber)), Method.GET, true, null, NVLocalWebGetS3CredentialV2Response.class);
	}
	
	/**
	 * Only this overload adds the scope query value; both getClientUpdate overloads read from
	 * localURL and return the same response type.
	 */
	@Override
	public NVRestAPIGetClientUpdateResponse getClientUpdate(String locale, int scope) throws NVAPIException {
		return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/client/version?locale=%s&scope=%d", locale, scope)), Method.GET, true, null, NVRestAPIGetClientUpdateResponse.class);
	}

	@Override
	public NVRestAPIGetClientUpdateResponse getClientUpdate(String locale) throws NVAPIException {
		return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/client/version?locale=%s", locale)), Method.GET, true, null, NVRestAPIGetClientUpdateResponse.class);
	}
    /**
     * POST and DELETE share "/v1/users/pns"; the POST sends the request, the DELETE sends no body.
     */
    @Override
    public void createUserPNSInfo(String endPoint, NVLocalWebCreateUserPNSInfoRequest request) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/users/pns"), Method.POST, true, request, null);
    }

    @Override
    public void deleteUserPNSInfo(String endPoint) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/users/pns")), Method.DELETE, true, null, null);
    }

	/**
	 * serialNum is placed in the path with %s, so "/v1/deviceid/<serialNum>" is read from endPoint
	 * or localURL.
	 */
	@Override
	public NVLocalWebGetDeviceIDResponse getDeviceID(String endPoint, NVRestAPIGetDeviceIDRequest request) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/deviceid/%s", request.serialNum)), Method.GET, true, null, NVLocalWebGetDeviceIDResponse.class);
	}

	/**
	 * PUTs the code-based password update to "/v1/passreset" on localURL, the same path
	 * createUserPasswordReset POSTs to.
	 */
	@Override
	public void updateUserPasswordWithCode(NVRestAPIUpdateUserPasswordWithCodeRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+"/passreset"), Method.PUT, true, request, null);
	}

	/**
	 * Only request.body is sent; the request's deviceID goes into the path
	 * "/v1/device/<id>/message".
	 */
	@Override
	public void createMessageToDevice(String endPoint, NVRestAPICreateMessageToDeviceRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/message", request.deviceID)), Method.POST, true, request.body, null);
	}

	/**
	 * No body is sent; the device is chosen only by the ID in "/v1/device/<id>/upgrade".
	 */
	@Override
	public void createUpgradeMessageToDevice(String endPoint, NVRestAPICreateUpgradeMessageToDeviceRequest request) throws NVAPIException {
    	nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/upgrade", request.deviceID)), Method.POST, true, null, null);
	}

	/**
	 * The night-watcher variants insert "/nightwatcherhd" after the version and otherwise match
	 * the plain alarm-info calls, including the response type.
	 */
	@Override
	public NVLocalWebGetDeviceAlarmInfoResponse getAlarmInfo(String endPoint) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/alarminfos"), Method.GET, true, null, NVLocalWebGetDeviceAlarmInfoResponse.class);
	}

    @Override
    public NVLocalWebGetDeviceAlarmInfoResponse getNightWatcherAlarmInfo(String endPoint) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/nightwatcherhd/alarminfos"), Method.GET, true, null, NVLocalWebGetDeviceAlarmInfoResponse.class);
    }


	@Override
	public NVLocalWebGetTimeAlbumsResponse getTimeAlbumPreview(String endPoint) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/timealbumpreview"), Method.GET, true, null, NVLocalWebGetTimeAlbumsResponse.class);
	}

    /**
     * milliSecondTime fills the date segment and order, from and limit become query values;
     * deviceID 5, time 1000, order "desc", from 0 and limit 20 give
     * "/v1/nightwatcherhd/device/5/date/1000/alarms?order=desc&from=0&limit=20".
     */
    @Override
    public NVLocalWebGetAlarmsResponse getNightWatcherAlarmList(String endPoint, NVRestAPIGetDeviceEventsRequest request, long milliSecondTime) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/nightwatcherhd/device/%d/date/%d/alarms?order=%s&from=%d&limit=%d",  request.deviceID, milliSecondTime, request.order, request.from, request.limit)), Method.GET, true, null, NVLocalWebGetAlarmsResponse.class);
    }

	/**
	 * Both alarm-info deletes send the request as the DELETE body; only the night-watcher one adds
	 * "/nightwatcherhd" to the path.
	 */
	@Override
	public void deleteAlarmInfo(String endPoint, NVRestAPIDeleteAlarmInfosRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/alarminfos"), Method.DELETE, true, request, null);
	}

    @Override
    public void deleteNightWatcherAlarmInfo(String endPoint, NVRestAPIDeleteAlarmInfosRequest request) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/nightwatcherhd/alarminfos"), Method.DELETE, true, request, null);
    }
    /**
     * deviceID and milliSecondTime fill the path, and the request listing the alarms travels as
     * the DELETE body.
     */
    @Override
    public void deleteAlarms(String endPoint, NVRestAPIDeleteAlarmEventsRequest request, long deviceID, long milliSecondTime) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/date/%d/alarms",  deviceID, milliSecondTime)), Method.DELETE, true, request, null);
    }

    @Override
    public void deleteNightWatcherAlarms(String endPoint, NVRestAPIDeleteAlarmEventsRequest request, long deviceID, long milliSecondTime) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/nightwatcherhd/device/%d/date/%d/alarms",  deviceID, milliSecondTime)), Method.DELETE, true, request, null);
    }
	/**
	 * The overloads without endPoint go to centerUrl, while the endPoint overloads fall back to
	 * localURL when endPoint is null, so bindBankCard(request) and bindBankCard(null, request)
	 * reach different hosts.
	 */
	@Override
	public void bindBankCard(NVRestAPICreateBankCardRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildRemoteUrl(NVHTTP_VERSION+"/bankcard"), Method.POST, true, request, null);
	}

	@Override
	public void bindBankCard(String endPoint, NVRestAPICreateBankCardRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/bankcard"), Method.POST, true, request, null);
	}

	/**
	 * Same host split as bindBankCard: no endPoint means centerUrl, a null endPoint means
	 * localURL; both send the request as the DELETE body.
	 */
	@Override
	public void unbindBankCard(NVRestAPIDeleteBankCardRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildRemoteUrl(NVHTTP_VERSION+"/bankcard"), Method.DELETE, true, request, null);
	}

	@Override
	public void unbindBankCard(String endPoint, NVRestAPIDeleteBankCardRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/bankcard"), Method.DELETE, true, request, null);
	}

	@Override
	public  NVLocalWebGetBankcardsResponse getBankCardList(String endPoint) throws NVAPIException {
		// The list is read from endPoint, or from the local URL when it is null.
		return nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/bankcard"), Method.GET, true, null, NVLocalWebGetBankcardsResponse.class);
	}

	/**
	 * Same host split again: this overload posts to centerUrl, the next one to endPoint or
	 * localURL.
	 */
	@Override
	public void makeBankCardTransaction(NVRestAPICreateTransactionRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildRemoteUrl(NVHTTP_VERSION+"/maketransaction"), Method.POST, true, request, null);
	}

	@Override
	public void makeBankCardTransaction(String endPoint, NVRestAPICreateTransactionRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/maketransaction"), Method.POST, true, request, null);
	}

	/**
	 * deviceID fills the path, and order, from and limit are paging values taken from the request.
	 */
	@Override
	public NVRestAPIGetVoiceMessagesResponse getAudioMessages(String endPoint, NVRestAPIGetDeviceEventsRequest request) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/voicemessages?order=%s&from=%d&limit=%d", request.deviceID, request.order, request.from, request.limit)), Method.GET, true, null, NVRestAPIGetVoiceMessagesResponse.class);
	}
	@Override
	public NVLocalWebGetConfigWifiResponse getConfigWifi(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/configwifi", deviceId)), Method.GET, true, null, NVLocalWebGetConfigWifiResponse.class);
	}

	/**
	 * The explicit null check gives the same base buildUrl would choose on its own. The flag
	 * argument is false here, matching the needAuth(false) used by createUser. A credential built
	 * from request and response is stored only after execute returns.
	 */
	@Override
	public NVLocalWebUserLoginResponse userLogin(NVLocalWebUserLoginRequest request, String endPoint) throws NVAPIException {
	    endPoint = (endPoint==null) ? localURL : endPoint;
		NVLocalWebUserLoginResponse response = nvBaseHttpClient.execute(buildUrl(endPoint, buildLoginPath()),
                Method.POST, false, request, NVLocalWebUserLoginResponse.class);
		// Store user info
		NVUserCredential userCredential = new NVUserCredential(request, response);
		keyManager.storeUserInfo(userCredential);
		return response;
	}
	
	@Override
	public NVLocalWebGetClientConfigurationResponse getConfiguration() throws NVAPIException {
		return nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+"/configuration"), Method.GET, true, null, NVLocalWebGetClientConfigurationResponse.class);
	}
	
	/**
	 * clientType=android is fixed in the query while the request travels as the POST body to
	 * localURL.
	 */
	@Override
	public NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request) throws NVAPIException {
	    String path = "/configuration/v2?clientType=android";
		return nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+path), Method.POST, true, request, NVLocalWebGetClientConfigurationResponseV2.class);
	}

	/**
	 * POSTs with no body to centerUrl and returns nothing.
	 */
	@Override
	public void transferNewServer() throws NVAPIException {
        nvBaseHttpClient.execute(buildRemoteUrl(NVHTTP_VERSION+"/transfertonewserver"),
                Method.POST, true, null, null);
	}
	
	@Override
	public NVLocalWebGetDeviceOwnerUpdateResponse ownerCheck(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/ownercheck", deviceId)), Method.GET, true, null, NVLocalWebGetDeviceOwnerUpdateResponse.class);
	}

	/**
	 * Both client-delay calls use centerUrl and pass false for the flag, like userLogin;
	 * getClientDelay inserts model in the query unencoded.
	 */
	@Override
	public void updateClientDelay(NVCentralWebUpdateClientDelayRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildRemoteUrl(NVHTTP_VERSION+"/clientdelay"), Method.POST, false, request, null);
	}

	@Override
	public NVLocalWebGetDefaultClientDelayResponse getClientDelay(String model) throws NVAPIException {
		return nvBaseHttpClient.execute(buildRemoteUrl(String.format(NVHTTP_VERSION+"/clientdelay?model=%s", model)), Method.GET, false, null, NVLocalWebGetDefaultClientDelayResponse.class);
	}

	/**
	 * Builds the same URL as getNightWatcherAlarmList but also passes the request object as the
	 * body of the GET.
	 */
	@Override
	public NVLocalWebGetAlarmsResponse getNightWatcherAlamList(String endPoint, NVRestAPIGetDeviceEventsRequest request, long milliSecondTime) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/nightwatcherhd/device/%d/date/%d/alarms?order=%s&from=%d&limit=%d", request.deviceID, milliSecondTime, request.order, request.from, request.limit)), Method.GET, true, request, NVLocalWebGetAlarmsResponse.class);
	}

	/**
	 * Logs go to centerUrl at "/v1/client/logs"; the format call has no arguments, so the path is
	 * used unchanged.
	 */
	@Override
	public void uploadLog(NVRestAPICreateClientLogsRequestV2 request) throws NVAPIException {
    	nvBaseHttpClient.execute(buildRemoteUrl(String.format(NVHTTP_VERSION+"/client/logs")), Method.POST, true, request, null);
	}

	@Override
	public NVLocalWebGetDeviceOpenInfoResponse getDeviceOpenInfo(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/open", deviceId)), Method.GET, true, null, NVLocalWebGetDeviceOpenInfoResponse.class);
	}

    /**
     * Central-host counterparts of addDevice and removeDevice, using the same "/v1/device/0" and
     * "/v1/device/<id>?type=" paths on centerUrl.
     */
    @Override
    public void addDeviceToCenterServer(NVCentralWebCreateDeviceRequest addDeviceRequest) throws NVAPIException {
    	nvBaseHttpClient.execute(buildRemoteUrl(String.format(NVHTTP_VERSION+"/device/0")), Method.POST, true, addDeviceRequest, null);
    }

	@Override
	public void removeDeviceToCenterServer(long deviceId, String type) throws NVAPIException {
		nvBaseHttpClient.execute(buildRemoteUrl(String.format(NVHTTP_VERSION+"/device/%d?type=%s", deviceId, type)), Method.DELETE, true, null, null);
	}

	/**
	 * POSTs to "/v1/users/sharing/pns" on endPoint or localURL.
	 */
	@Override
	public void updateUserSharePNSInfo(String endPoint, NVLocalWebUpdateSharingPNSInfoRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/users/sharing/pns"), Method.POST, true, request, null);
	}

	@Override
	public NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/liveinfo", deviceId)), Method.GET, true, null, NVLocalWebGetDeviceLiveInfoResponse.class);
	}

	/**
	 * Feedback goes to centerUrl at "/v1/client/feedbacks".
	 */
	@Override
	public void feedback(NVCentralWebCreateClientFeedbackRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildRemoteUrl(String.format(NVHTTP_VERSION+"/client/feedbacks")), Method.POST, true, request, null);
	}

	@Override
	public NVLocalWebGetDevicePreviewResponse getAlarmPreview(String endPoint) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/alarmpreview"), Method.GET, true, null, NVLocalWebGetDevicePreviewResponse.class);
	}

	/**
	 * Times are formatted as integers; deviceId "d1" with 100 and 200 gives
	 * "/v1/device/d1/timealbumevents?startTime=100&endTime=200".
	 */
	@Override
	public NVLocalWebGetDeviceAlbumEventsResponse getTimeAlbumEvents(String endPoint, String deviceId, long startTime, long endTime) throws NVAPIException {
		String path = String.format(NVHTTP_VERSION+"/device/%s/timealbumevents?startTime=%d&endTime=%d", deviceId, startTime, endTime);
		return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetDeviceAlbumEventsResponse.class);
	}

    /**
     * A null startKey fetches the first page with only limit; otherwise startKey precedes limit.
     * Device "d1", alarm "a1" and limit 10 with no key give
     * "/v1/device/d1/alarms/a1/events?limit=10".
     */
    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getAlarmEvents(String endPoint, String deviceId, String alarmId, String startKey, int limit) throws NVAPIException {

        String path = null;
        if (startKey == null) {
            path = String.format(NVHTTP_VERSION+"/device/%s/alarms/%s/events?limit=%d", deviceId, alarmId, limit);
        } else {
            path = String.format(NVHTTP_VERSION+"/device/%s/alarms/%s/events?startKey=%s&limit=%d", deviceId, alarmId, startKey, limit);
        }
        return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetDeviceAlarmEventsResponse.class);
    }

    /**
     * Same paging rule as getAlarmEvents, with "/events/v2" in the path and the same response
     * type.
     */
    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventsV2(String endPoint, String deviceId,
            String alarmId, String startKey, int limit) throws NVAPIException {
        String path = null;
        if (startKey == null) {
            path = String.format(NVHTTP_VERSION+"/device/%s/alarms/%s/events/v2?limit=%d", deviceId, alarmId, limit);
        } else {
            path = String.format(NVHTTP_VERSION+"/device/%s/alarms/%s/events/v2?startKey=%s&limit=%d", deviceId, alarmId, startKey, limit);
        }
        return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetDeviceAlarmEventsResponse.class);
    }

	/**
	 * Here startKey, when present, is appended after limit, so the time range and limit come first
	 * in both branches.
	 */
	@Override
	public NVLocalWebGetAlarmsResponse getAlarmList(String endPoint, String deviceId, long startTime, long endTime, int limit, String startKey) throws NVAPIException {
		String path = null;
		if (startKey == null) {
			path = String.format(NVHTTP_VERSION+"/device/%s/alarms?startTime=%d&endTime=%d&limit=%d", deviceId, startTime, endTime, limit);
		} else {
			path = String.format(NVHTTP_VERSION+"/device/%s/alarms?startTime=%d&endTime=%d&limit=%d&startKey=%s", deviceId, startTime, endTime, limit, startKey);
		}
		return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetAlarmsResponse.class);
	}

	/**
	 * deviceId is a long here and placed with %d; startKey, when present, comes before limit.
	 */
	@Override
	public NVLocalWebGetDoorbellEventsResponse getDoorBellEvents(String endPoint, long deviceId, int limit, String startKey) throws NVAPIException {
		String path = null;
		if (startKey == null) {
			path = String.format(NVHTTP_VERSION+"/device/%d/doorbellevents?limit=%d", deviceId, limit);
		} else {
			path = String.format(NVHTTP_VERSION+"/device/%d/doorbellevents?startKey=%s&limit=%d", deviceId, startKey, limit);
		}
		return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetDoorbellEventsResponse.class);
	}

	/**
	 * Uses "/olddevice" instead of "/device", with startKey appended last when it is non-null.
	 */
	@Override
	public NVLocalWebGetDeviceAlarmEventsResponse getOldDeviceEvents(String endPoint, long startTime, long endTime, String deviceId, int limit, String startKey) throws NVAPIException {
		String path = null;
		if (startKey == null) {
			path = String.format(NVHTTP_VERSION+"/olddevice/%s/events?startTime=%d&endTime=%d&limit=%d", deviceId, startTime, endTime, limit);
		} else {
			path = String.format(NVHTTP_VERSION+"/olddevice/%s/events?startTime=%d&endTime=%d&limit=%d&startKey=%s", deviceId, startTime, endTime, limit, startKey);
		}
		return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetDeviceAlarmEventsResponse.class);
	}
	
	/**
	 * This lower-case overload posts to centerUrl; createCloudTrialService posts the same path to
	 * endPoint or localURL.
	 */
	@Override
	public void createCloudtrialservice(long deviceId) throws NVAPIException {
    	nvBaseHttpClient.execute(buildRemoteUrl(String.format(NVHTTP_VERSION+"/device/%d/cloudtrialservice", deviceId)), Method.POST, true, null, null);
	}

    @Override
    public void createCloudTrialService(String endPoint, long deviceId) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/cloudtrialservice", deviceId)), Method.POST, true, null, null);
    }
    /**
     * POSTs with no body to "/v1/device/<id>/fullrecord/trial".
     */
    @Override
    public void createFullRecordTrial(String endPoint, long deviceId) throws NVAPIException {
		  nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/fullrecord/trial", deviceId)), Method.POST, true, null, null);
	}

    /**
     * group is always the last query value; startKey, when non-null, sits between limit and group.
     */
    @Override
    public NVLocalWebGetDeviceAllEventResponse getAllEvents(int group, String endPoint, String deviceId, int limit, String startKey,
                                             long startTime, long endTime) throws NVAPIException {
        String path = null;
        if (startKey == null) {
            path = String.format(NVHTTP_VERSION+"/device/%s/allevents?startTime=%d&endTime=%d&limit=%d&group=%d", deviceId, startTime, endTime, limit, group);
        } else {
            path = String.format(NVHTTP_VERSION+"/device/%s/allevents?startTime=%d&endTime=%d&limit=%d&startKey=%s&group=%d", deviceId, startTime, endTime, limit, startKey, group);
        }
        return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null, NVLocalWebGetDeviceAllEventResponse.class);
    }

	/**
	 * POSTs with no body to centerUrl and returns the parsed token response.
	 */
	@Override
	public NVRestAPICreateZendeskUserTokenResponse createZendeskUserToken() throws NVAPIException {
		return nvBaseHttpClient.execute(buildRemoteUrl(NVHTTP_VERSION+"/zendeskToken"), Method.POST, true, null, NVRestAPICreateZendeskUserTokenResponse.class);
	}

	/**
	 * Fetches one window of video events by start and end time with a limit; there is no startKey
	 * paging in this call.
	 */
	@Override
	@Deprecated
	public NVLocalWebGetDeviceVideoEventsResponse getDoorbellEventV3(String endPoint, String deviceId, long startTime, long endTime, int limit)
			throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint,  String.format(NVHTTP_VERSION+"/device/%s/videoevents?startTime=%d&endTime=%d&limit=%d", deviceId, startTime, endTime, limit)),
				Method.GET, true, null, NVLocalWebGetDeviceVideoEventsResponse.class);
	}

	@Override
	public NVLocalWebGetMemberResponse getMemberInfo(String endPoint) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/member")),
				Method.GET, true, null, NVLocalWebGetMemberResponse.class);
	}

	/**
	 * Only sends the POST; nothing in this method clears the credential held by keyManager.
	 */
	@Override
	public void logout(String endPoint) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/users/logout")),
				Method.POST, true, null, null);
	}

	/**
	 * Wraps the token in a request object and POSTs it to "/v1/users/jpushpns".
	 */
	@Override
	public void uploadJPush(String endPoint, String registerToken) throws NVAPIException {
        NVLocalWebCreateJPushPNSRequest request = new NVLocalWebCreateJPushPNSRequest(registerToken);
		nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+String.format("/users/jpushpns")),
				Method.POST, true, request, null);
	}

    /**
     * Both branches send a GET for the same response type; only the presence of startKey before
     * limit differs.
     */
    @Override
    public NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String endPoint, String deviceId, String startKey, int limit)
            throws NVAPIException {
        if (startKey != null) {
            String path = String.format(NVHTTP_VERSION+"/device/%s/opendoorschedule?startKey=%s&limit=%d", deviceId, startKey, limit);
            return nvBaseHttpClient.execute(buildUrl(endPoint, path),
                    Method.GET, true, null, NVLocalWebGetOpenDoorScheduleResponse.class);
        } else {
            String path = String.format(NVHTTP_VERSION+"/device/%s/opendoorschedule?limit=%d", deviceId, limit);
            return nvBaseHttpClient.execute(buildUrl(endPoint, path),
                    Method.GET, true, null, NVLocalWebGetOpenDoorScheduleResponse.class);
        }
    }

    @Override
    public NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String endPoint, String deviceId, NVLocalWebCreateOrUpdateOpenDoorScheduleRequest request)
            throws NVAPIException {
        String path = String.format(NVHTTP_VERSION+"/device/%s/opendoorschedule", deviceId);
        return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.POST, true, request, NVLocalWebCreateOpenDoorScheduleResponse.class);
    }

    /**
     * Deletion is sent as a PUT carrying the request to the same path createSchedule POSTs to, and
     * no response is read.
     */
    @Override
    public void deleteSchedule(String endPoint, String deviceId, NVLocalWebCreateOrUpdateOpenDoorScheduleRequest request)
            throws NVAPIException {
        String path = String.format(NVHTTP_VERSION+"/device/%s/opendoorschedule", deviceId);
        nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.PUT, true, request, null);
    }
    
    /**
     * timeMs is read once and passed both to the signature and to executeOAuth, so both see the
     * same value. If signing throws, the stack trace is printed and the request still goes out
     * with whatever signature it already held. The stored credential is built from the response
     * and request.platform.
     */
    @Override
    public NVLocalWebCreateOAuthTokenResponse createWeChatToken(NVLocalWebCreateOAuthTokenWechatRequest request) throws NVAPIException {
        long timeMs = System.currentTimeMillis();
        try {
            request.signature = EncryptionUtils.getThirdPartySignature(request.code, nvBaseHttpClientConfig.ucid, nvBaseHttpClientConfig.udid, timeMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NVLocalWebCreateOAuthTokenResponse response = nvBaseHttpClient.executeOAuth(buildLocalUrl(String.format(NVHTTP_VERSION+ "/thirdpartyauth/wechat")), Method.POST, false,
                                                          request, NVLocalWebCreateOAuthTokenResponse.class, timeMs);
        NVUserCredential userCredential = new NVUserCredential(response,request.platform);
        keyManager.storeUserInfo(userCredential);
        return response;
    }
    
    /**
     * Same flow as createWeChatToken, but it signs request.token and logs ucid, udid and the time
     * before signing.
     */
    @Override
    public NVLocalWebCreateOAuthTokenResponse createFaceBookToken(NVLocalWebCreateOAuthTokenFacebookRequest request) throws NVAPIException {
        long timeMs = System.currentTimeMillis();
        try {
            LOG.info("signature ucid: {},udid: {},time: {}", nvBaseHttpClientConfig.ucid, nvBaseHttpClientConfig.udid, timeMs);
            request.signature = EncryptionUtils.getThirdPartySignature(request.token, nvBaseHttpClientConfig.ucid, nvBaseHttpClientConfig.udid, timeMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NVLocalWebCreateOAuthTokenResponse response = nvBaseHttpClient.executeOAuth(
                buildLocalUrl(String.format(NVHTTP_VERSION+"/thirdpartyauth/facebook")),
                Method.POST, false, request, NVLocalWebCreateOAuthTokenResponse.class, timeMs);
        NVUserCredential userCredential = new NVUserCredential(response,request.platform);
        keyManager.storeUserInfo(userCredential);
        return response;
    }
    
    /**
     * Posts to localURL on the same path the config holds as its refresh-token path, with the flag
     * set to true.
     */
    @Override
    public NVLocalWebRefreshOAuthTokenResponse refreshAccessToken(NVLocalWebRefreshOAuthTokenRequest request) throws NVAPIException {
        return nvBaseHttpClient.execute(buildLocalUrl(buildRefreshTokenPath()), Method.POST, true,
                request, NVLocalWebRefreshOAuthTokenResponse.class);
    }

    /**
     * locale goes into the query, and the whole request is also passed as the body of the GET.
     */
    @Override
    public NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(NVLocalWebGetUserVoiceMessagesRequest request) throws
            NVAPIException {
        return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/voicemessages?locale=%s",request.locale)), Method.GET, true, request, NVLocalWebGetUserVoiceMessagesResponse.class);
    }

    @Override
    public NVLocalWebCreateSignedOrderResponse createSignedOrder(String endPoint, NVLocalWebCreateSignedOrderRequest request) throws
            NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/orders"), Method.POST, true, request, NVLocalWebCreateSignedOrderResponse.class);
    }

    /**
     * userID follows the version directly, giving "/v1/<userID>/orders" with no "user" segment.
     */
    @Override
    public NVLocalWebGetOrderListResponse getOrderList(String endPoint, long userID) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/orders", userID)), Method.GET, true, null, NVLocalWebGetOrderListResponse.class);
    }

    /**
     * transactionID is placed in the path with %s.
     */
    @Override
    public NVLocalWebGetPayResultResponse getPayResult(String endPoint, String transactionID) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/payresult/%s", transactionID)), Method.GET, true, null, NVLocalWebGetPayResultResponse.class);
    }

    @Override
    public void makeTransactionV2(String endPoint, NVLocalWebMakeTransactionV2Request nvRestAPICreateTransactionV2Request) throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, NVHTTP_VERSION+"/maketransaction/v2"), Method.POST, true, nvRestAPICreateTransactionV2Request, null);
    }

    /**
     * userID follows the version directly and serviceType is added to the query unencoded.
     */
    @Override
    public NVLocalWebGetServicePriceResponse getServicePrice(String endPoint, long userID, String serviceType) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/service/price?serviceType=%s", userID, serviceType)), Method.GET, true, null, NVLocalWebGetServicePriceResponse.class);
    }

    /**
     * All three values are integers in the query on endPoint or localURL.
     */
    @Override
    public NVLocalWebGetPriceToPayResponse getPriceToPay(String endPoint, int totalAmount, int fromCurrency, int toCurrency) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/service/price2pay?totalAmount=%d&fromCurrency=%d&toCurrency=%d", totalAmount, fromCurrency, toCurrency)), Method.GET, true, null, NVLocalWebGetPriceToPayResponse.class);
    }

    @Override
    public NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String endPoint, long deviceId) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%d/cloudserviceinfo", deviceId)), Method.GET, true, null, NVLocalWebGetCloudServiceInfoResponse.class);
    }

    @Override
    public NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String endPoint, long deviceId) throws NVAPIException {
        return nvBaseHttpClient.execute(buildUrl(endPoint,
                String.format(NVHTTP_VERSION+"/device/%d/fullrecordserviceinfo", deviceId)),
                Method.GET, true, null, NVLocalWebGetFullRecordServiceInfoResponse.class);
    }

    /**
     * status is sent as an integer query value on localURL.
     */
    @Override
    public NVLocalWebGetCouponListResponse getCoupons(int status) throws NVAPIException {
        return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/coupons?status=%d",status)),
                Method.GET, true, null, NVLocalWebGetCouponListResponse.class);
    }

    /**
     * createCoupon POSTs and useServiceCoupon PUTs the same "/v1/coupon" path on localURL.
     */
    @Override
    public void createCoupon(NVLocalWebCreateCouponRequest request) throws NVAPIException {
        nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+"/coupon"),
                Method.POST, true, request, null);
    }

    @Override
    @Deprecated
    public NVLocalWebGetActivitiesUrlResponse getActivitiesUrl() throws NVAPIException {
        return nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+"/activitypageconfinfo"),
                Method.GET, true, null, NVLocalWebGetActivitiesUrlResponse.class);
    }

    @Override
    public void useServiceCoupon(NVLocalWebUseServiceCouponRequest request) throws NVAPIException {
        nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+"/coupon"),
                Method.PUT, true, request, null);
    }

    /**
     * Sends a PUT with no body; lastCheckTime goes into the query as an integer.
     */
    @Override
    @Deprecated
    public NVLocalWebGetNewActivityCountResponse getNewActivityCount(long lastCheckTime) throws NVAPIException {
        return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/newactivitycount?lastCheckTime=%d", lastCheckTime)),
                Method.PUT, true, null, NVLocalWebGetNewActivityCountResponse.class);
    }

    /**
     * After the PUT returns, newPass is passed to the stored credential's hashPassword and saved;
     * with no stored credential nothing local changes, and a failed PUT skips both steps.
     */
    @Override
    public void updatePassword(NVLocalWebUpdatePwdRequest request, long userID) throws NVAPIException {
        nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+String.format("/user/%d/password", userID)),
                Method.PUT, true, request, null);
        NVUserCredential userCredential = keyManager.getUserCredential();
        if(null != userCredential) {
            userCredential.hashPassword(request.newPass);
            keyManager.storeUserInfo(userCredential);
        }
    }

    /**
     * phoneNumber is sent both in the query and inside the request body, along with countryCode,
     * type and unixTime.
     */
    @Override
    public NVLocalWebVerificationCodeRespone getVerificationCode(String countryCode, String type, String phoneNumber, long unixTime) throws NVAPIException{
        NVLocalWebVerificationCodeRequest request = new NVLocalWebVerificationCodeRequest(countryCode, type, phoneNumber, unixTime);
        return nvBaseHttpClient.execute(buildLocalUrl(String.format(NVHTTP_VERSION+"/verificationcode?phoneNumber=%s", phoneNumber)),
                Method.POST, true, request, NVLocalWebVerificationCodeRespone.class);
    }

	/**
	 * Motion-call paths put deviceId right after the version, as "/v1/<deviceId>/motioncall/...",
	 * with no "device" segment; the phone-info list is read with GET.
	 */
	@Override
	public NVLocalWebMotionPhoneInfoResponse getMotionCallPhoneInfo(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint,  String.format(NVHTTP_VERSION+"/%d/motioncall/phoneinfo", deviceId)), Method.GET, true, null, NVLocalWebMotionPhoneInfoResponse.class);
	}

	/**
	 * Builds the request from the four values and POSTs it to the same phone-info path the GET
	 * reads.
	 */
	@Override
	public void addMotionCallPhoneInfo(String endPoint, long deviceId, long userId, String countryCode, String phoneNumber, String name) throws NVAPIException {
		NVLocalWebAddMotionCallPhoneRequest request = new NVLocalWebAddMotionCallPhoneRequest(userId, countryCode, phoneNumber, name);
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/motioncall/phoneinfo", deviceId)), Method.POST, true, request, null);
	}

	/**
	 * Wraps the phone list in a request and sends it as the DELETE body on the same phone-info
	 * path.
	 */
	@Override
	public void deleteMotionCallPhoneInfo(String endPoint, long deviceId, List<PhoneInfo> phoneInfos) throws NVAPIException {
		NVLocalWebDeleteMotionCallPhoneRequest request = new NVLocalWebDeleteMotionCallPhoneRequest(phoneInfos);
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/motioncall/phoneinfo", deviceId)), Method.DELETE, true, request, null);
	}

	@Override
	public void enableMotionCallServiceTrial(String endPoint, long deviceId) throws NVAPIException {
		nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/motioncall/servicetrial", deviceId)), Method.POST, true, null, null);
	}

	/**
	 * "/service" returns one service and "/services" the list; updateMotionCallService PUTs to the
	 * singular path.
	 */
	@Override
	public NVLocalWebGetMotionCallServiceResponse getMotionCallService(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/motioncall/service", deviceId)), Method.GET, true, null, NVLocalWebGetMotionCallServiceResponse.class);
	}

	@Override
	public NVLocalWebGetMotionCallServiceListResponse getMotionCallServiceList(String endPoint, long deviceId) throws NVAPIException {
		return nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/motioncall/services", deviceId)), Method.GET, true, null, NVLocalWebGetMotionCallServiceListResponse.class);
	}

	@Override
	public void updateMotionCallService(String endPoint, long deviceId, NVLocalWebUpdateMotionCallServiceRequest request) throws NVAPIException {
    	nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/%d/motioncall/service", deviceId)), Method.PUT, true, request, null);
	}

	/**
	 * The URL is built on localURL, giving localURL followed by "/v1/feedback", and the request is
	 * the POST body.
	 */
	@Override
	public void motionCallFeedback(String endPoint, NVLocalWebMotionCallFeedBackRequest request) throws NVAPIException {
		nvBaseHttpClient.execute(buildLocalUrl(NVHTTP_VERSION+"/feedback"), Method.POST, true, request, null);
	}

    /**
     * Uses "/event" instead of "/allevents" with the same paging and group rules as getAllEvents.
     */
    @Override
    public NVLocalWebGetDeviceAllEventResponse getAllEventsV2(int group,
                                             String endPoint, String deviceId, int limit,
                                             String startKey, long startTime, long endTime) throws NVAPIException {
        String path = null;
        if (startKey == null) {
            path = String.format(NVHTTP_VERSION+"/device/%s/event?startTime=%d&endTime=%d&limit=%d&group=%d", deviceId, startTime, endTime, limit, group);
        } else {
            path = String.format(NVHTTP_VERSION+"/device/%s/event?startTime=%d&endTime=%d&limit=%d&startKey=%s&group=%d", deviceId, startTime, endTime, limit,
                                 startKey, group);
        }

        return nvBaseHttpClient.execute(buildUrl(endPoint, path), Method.GET, true, null,
                NVLocalWebGetDeviceAllEventResponse.class);
    }

    /**
     * Counterpart of deleteDeviceEvents on the "/event" path, sending the request as the DELETE
     * body.
     */
    @Override
    public void deleteDeviceEventsV2(String endPoint, NVLocalWebDeleteDeviceAllEventsRequest nvRestAPIDeleteDeviceAllEventsRequest, String deviceID)
            throws NVAPIException {
        nvBaseHttpClient.execute(buildUrl(endPoint, String.format(NVHTTP_VERSION+"/device/%s/event" ,deviceID)),
                                 Method.DELETE, true, nvRestAPIDeleteDeviceAllEventsRequest, null);
    }

}
