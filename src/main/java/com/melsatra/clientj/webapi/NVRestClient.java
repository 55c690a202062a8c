/*
 * Declares the operations of a client that exchanges request and response objects with two
 * servers: a local one and a central one, whose addresses are passed together to setDefaultUrl and
 * read back through two getters. Each operation takes plain ids, a request object from the shared
 * request packages, or both. It either returns a typed response object or returns nothing, so a
 * void call reports failure only through the checked NVAPIException. Every method except
 * setDefaultUrl, the two address getters and getHeaders declares that exception. Many operations
 * come in groups where one form is marked deprecated and a sibling adds an id argument or a V2
 * suffix, keeping the same request and response types.
 */
package com.melsatra.clientj.webapi;

import com.melsatra.clientj.webapi.exception.NVAPIException;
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
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateCouponRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOrUpdateOpenDoorScheduleRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateSignedOrderRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateUserPNSInfoRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebDeleteDeviceAllEventsRequest;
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

import java.util.List;
import java.util.Map;

/**
 * Has no default or static methods, so every operation, including the address getters and
 * getHeaders, is supplied by the implementing class. Ids are not typed consistently across the
 * members: a device id is a String in some methods and a long in others, and a user key id is
 * sometimes a String and sometimes a long. Callers must match each signature exactly rather than
 * reuse one id variable everywhere.
 */
public interface NVRestClient {
    /**
     * 设置服务器地址
     * @param localServerUrl ip+port或域名+port
     * @param centralServerUrl 域名
     */
    void setDefaultUrl(String localServerUrl, String centralServerUrl);

    /**
     * Declared without NVAPIException, like setDefaultUrl, so reading the address cannot raise the
     * checked exception. setDefaultUrl's first argument is the only way this interface offers to
     * supply the local address.
     */
    String getDefaultLocalUrl();

    /**
     * Also declared without NVAPIException. setDefaultUrl's second argument is the only way this
     * interface offers to supply the central address.
     */
    String getCentralUrl();

    /**
     * 用户登录
     * @param req 登录请求
     * @param clientId 本机器id
     * @return NVLocalWebUserLoginResponse
     * @throws NVAPIException
     */
    NVLocalWebUserLoginResponse userLogin(NVLocalWebUserLoginRequest req,
            String clientId) throws NVAPIException;

    /**
     * 客户端配置
     * @throws NVAPIException
     */
    NVLocalWebGetClientConfigurationResponse getConfiguration()
            throws NVAPIException;

    /**
     * 客户端配置v2
     * @throws NVAPIException
     */
    NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request req)
            throws NVAPIException;

    /**
     * 创建用户
     * @param u
     * @throws NVAPIException
     */
    @Deprecated
    NVCentralWebCreateUserResponse createUser(NVCentralWebCreateUserRequest u)
            throws NVAPIException;
    
    /**
     * Marked deprecated, like createUser with the same single argument. Of the four create-user
     * methods, only createUserV2 taking a userId String plus the request is not deprecated.
     */
    @Deprecated
    NVCentralWebCreateUserResponse createUserV2(NVCentralWebCreateUserRequest u)
            throws NVAPIException;

    /**
     * 获取用户验证码
     * @param id 中心服务id
     * @param account 要获取验证码的用户名，一般是用户注册邮箱
     * @param vtype VerificationCodeType
     * @param guid 用户注册的时候用一个guid和id绑定
     * @throws NVAPIException
     */
    NVLocalWebVerificationCodeRespone getVerificationCode(String id,
            String account, String vtype, long guid) throws NVAPIException;
    
    /**
     * 获取服务器转移状态
     * @throws NVAPIException
     */
    void transferNewServer() throws NVAPIException;

    /**
     * 根据验证码修改密码
     * @param req
     * @throws NVAPIException
     */
    void updateUserPasswordWithCode(NVRestAPIUpdateUserPasswordWithCodeRequest req)
            throws NVAPIException;

    /***
     * 更新用户信息
     * @param u
     * @throws NVAPIException
     */
    @Deprecated
    void updateUser(NVCentralWebUpdateUserRequest u)
            throws NVAPIException;

    /**
     * Non-deprecated form of updateUser: it takes the same request type as the deprecated
     * one-argument overload, plus the userId String. It returns nothing, so success means the call
     * completed without NVAPIException.
     */
    void updateUser(String userId,
             NVCentralWebUpdateUserRequest u) throws NVAPIException;
    
    /**
     * 用户重置密码
     * @param u
     * @throws NVAPIException
     */
    @Deprecated
    NVCentralWebCreateUserPasswordResetResponse createUserPasswordReset(
            NVCentralWebPasswordReset u) throws NVAPIException;
    
    /**
     * Non-deprecated overload that adds the userId String in front of the same
     * NVCentralWebPasswordReset request. It returns the same reset response type as the deprecated
     * one-argument form.
     */
    NVCentralWebCreateUserPasswordResetResponse createUserPasswordReset(
            String userId, NVCentralWebPasswordReset u) throws NVAPIException;

    /**
     * 获取设备列表
     * @return 设备列表
     * @throws NVAPIException
     */
    NVLocalWebGetDevicesResponse getDevices(String id, NVRestAPIGetDevicesRequest req) throws NVAPIException;

    
    /**
     * 增加设备至本地服务器
     * @param id 本地服务器id
     * @param addDevice 添加设备请求
     * @throws NVAPIException
     */
    void addDevice(String id, NVLocalWebAddDeviceRequest addDevice) throws NVAPIException;

    /**
     * 向中心服务器注册设备
     * @param d
     * @throws NVAPIException
     */
    void addDeviceToCenterServer(NVCentralWebCreateDeviceRequest d)
            throws NVAPIException;

    /**
     * 向中心服务器删除设备
     * @param cid
     * @param did
     * @throws NVAPIException
     */
    void removeDeviceToCenterServer(long cid, String did)
            throws NVAPIException;

    /**
     * 向本地服务器删除设备
     * @param id
     * @param did
     * @throws NVAPIException
     */
    void removeDevice(String id, long userKeyID, String did)
            throws NVAPIException;

    /**
     * 修改密码
     * @param u
     * @throws NVAPIException
     */
    void updatePassword(NVLocalWebUpdatePwdRequest u, long userKeyID)
            throws NVAPIException;

    /**
     * 获取设备openinfo
     * @param did deviceid
     * @throws NVAPIException
     */
    NVLocalWebGetDeviceOpenInfoResponse getDeviceOpenInfo(String did, long guid) throws NVAPIException;
    
    /**
     * 获取设备信息状态
     * @param did deviceid
     * @throws NVAPIException
     */
    NVLocalWebGetDeviceLiveInfoResponse getDeviceLiveInfo(String did, long guid) throws NVAPIException;

    /**
     * 获取设备所有历史事件
     * @param cursor 上一页最后一个事件的id
     * @throws NVAPIException
     */
    @Deprecated
    NVLocalWebGetDeviceAllEventResponse getAllEvents(int pageSize, String did, String user_id,
            int eventCategoryFilter, String cursor, long startTime, long endTime) throws NVAPIException;

   /**
    * Has exactly the same parameter list and return type as the deprecated getAllEvents, so moving
    * a caller over changes only the method name. eventCategoryFilter is an int here, while
    * getAlarmEventsV2 takes its filter as a String.
    */
   NVLocalWebGetDeviceAllEventResponse getAllEventsV2(int pageSize, String did, String user_id,
            int eventCategoryFilter, String cursor, long startTime, long endTime) throws NVAPIException;

    /**
     * 获取报警预览
     * @param did 设备id
     * @throws NVAPIException
     */
    NVLocalWebGetDevicePreviewResponse getAlarmPreview(String did) throws NVAPIException;

    /**
     * 获取设备分享列表
     * @throws NVAPIException
     */
    NVLocalWebGetSharingsResponse getDeviceSharings(NVRestAPIGetDeviceSharingsRequest req) throws NVAPIException;

    /**
     * 删除设备分享列表
     * @param did mdn 或者edn
     * @param req
     * @throws NVAPIException
     */
    void deleteDeviceSharing(String did, NVRestAPIDeleteDeviceSharingRequest req)
            throws NVAPIException;

    /**
     * 更新设备ID
     * @throws NVAPIException
     */
    void updateDeviceID(long userKeyID)
            throws NVAPIException;

    /**
     * 更新设备
     * @param updateDevice device
     * @param gid 设备id
     * @throws NVAPIException
     */
    void updateDevice(String gid, NVLocalWebUpdateDeviceRequest updateDevice,
            long userKeyID) throws NVAPIException;

    /**
     * 获取设备事件(按页)
     * @param did 设备id
     * @throws NVAPIException
     */
    @Deprecated
    NVLocalWebGetDeviceAlarmEventsResponse getAlarmEvents(String did,
            String user_id, String cursor, String eventCategoryFilter, int pageSize)
            throws NVAPIException;

    /**
     * 获取设备事件
     * @param did 设备id
     * @throws NVAPIException
     */
    NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventsV2(String did,
            String user_id, String cursor, String eventCategoryFilter, int pageSize)
            throws NVAPIException;

    /**
     * 删除事件
     * @param did 设备id
     * @param req
     * @param eid 事件id
     * @throws NVAPIException
     */
    void deleteAlarmEvent(String did, NVRestAPIDeleteDeviceEventsRequest req, Long eid)
            throws NVAPIException;

    /**
     * 获取设备报警信息
     * @param did 设备id
     * @throws NVAPIException
     */
    NVLocalWebGetDeviceAlarmInfoResponse getAlarmInfo(String did) throws NVAPIException;
    
    /**
     * 获取报警信息(码头)
     * @param did 设备id
     * @throws NVAPIException
     */
    NVLocalWebGetDeviceAlarmInfoResponse getNightWatcherAlarmInfo(String did) throws NVAPIException;

    /**
     * 删除报警信息
     * @param did 设备id
     * @param req
     * @throws NVAPIException
     */
    @Deprecated
    void deleteAlarmInfo(String did, NVRestAPIDeleteAlarmInfosRequest req)
            throws NVAPIException;
    
    /**
     * 删除报警信息
     * @param did 设备id
     * @param req
     * @throws NVAPIException
     */
    void deleteNightWatcherAlarmInfo(String did, NVRestAPIDeleteAlarmInfosRequest req)
            throws NVAPIException;
    /**
     * 获取报警列表(按页)
     * @param did 设备id
     * @throws NVAPIException
     */
    NVLocalWebGetAlarmsResponse getAlarmList(String did,
            String user_id, long startTime, long endTime, int pageSize, String cursor) throws NVAPIException;
    
    /**
     * 获取报警列表(码头)
     * @param did 设备id
     * @param req
     * @param pageIndex 页索引
     * @throws NVAPIException
     */
    NVLocalWebGetAlarmsResponse getNightWatcherAlarmList(String did,
            NVRestAPIGetDeviceEventsRequest req, long pageIndex)
            throws NVAPIException;

    /**
     * Takes the same NVRestAPIGetDeviceEventsRequest as getNightWatcherAlarmList but no pageIndex.
     * It returns the web API voice-messages response, a different type from the one
     * getUserVoiceMessages returns.
     */
    NVRestAPIGetVoiceMessagesResponse getAudioMessages(String did,
            NVRestAPIGetDeviceEventsRequest req) throws NVAPIException;

    /**
     * 获取报警预览(码头)
     * @param did 设备id
     * @param req
     * @param pageIndex 页索引
     * @throws NVAPIException
     */
    NVLocalWebGetAlarmsResponse getNightWatcherAlamList(String did,
            NVRestAPIGetDeviceEventsRequest req, long pageIndex)
            throws NVAPIException;

    /**
     * 删除报警事件
     * @param did 设备id
     * @param rep
     * @param sTime
     * @param eTime
     * @throws NVAPIException
     */
    @Deprecated
    void deleteAlarms(String did, NVRestAPIDeleteAlarmEventsRequest rep, long sTime, long eTime)
            throws NVAPIException;

    /**
     * 删除报警事件
     * @param did 设备id
     * @param rep
     * @param sTime
     * @param eTime
     * @throws NVAPIException
     */
    void deleteNightWatcherAlarms(String did, NVRestAPIDeleteAlarmEventsRequest rep, long sTime, long eTime)
            throws NVAPIException;
    
    /**
     * 获取默认中控机延迟时间
     * @throws NVAPIException
     */
    NVLocalWebGetDefaultClientDelayResponse getClientDelay(String uid) throws NVAPIException;

    /**
     * 更新中控机延迟时间
     * @throws NVAPIException
     */
    void updateClientDelay(NVCentralWebUpdateClientDelayRequest req) throws NVAPIException;
    
    /**
     * 个人中心首页
     * @param userId
     * @throws NVAPIException
     */
    NVLocalWebGetMemberResponse getMemberInfo(String userId) throws NVAPIException;
    
    /**
     * 反馈
     * @throws NVAPIException
     */
    void feedback(NVCentralWebCreateClientFeedbackRequest req) throws NVAPIException;

    /**
     * 注销
     * @throws NVAPIException
     */
    void logout(String userId) throws NVAPIException;
    
    /**
     * 创建用户PNS信息
     * @throws NVAPIException
     */
    void createUserPNSInfo(String userId, NVLocalWebCreateUserPNSInfoRequest req) throws NVAPIException;
    
    /**
     * 更新用户分享PNS信息
     * @throws NVAPIException
     */
    void updateUserSharePNSInfo(String userId, NVLocalWebUpdateSharingPNSInfoRequest req) throws NVAPIException;
    
    /**
     * 清除用户PNS信息
     * @throws NVAPIException
     */
    void deleteUserPNSInfo(String userId) throws NVAPIException;
    
    /**
     *  获取订单列表
     * @throws NVAPIException 
     */
    NVLocalWebGetOrderListResponse getOrderList(String userId, long pageIndex) throws NVAPIException;
    
    /**
     *  预定服务
     * @throws NVAPIException 
     */
    NVLocalWebCreateSignedOrderResponse createSignedOrder(String userId, NVLocalWebCreateSignedOrderRequest req) throws NVAPIException;
    
    /**
     *  获取支付结果
     * @throws NVAPIException 
     */
    NVLocalWebGetPayResultResponse getPayResult(String userId, String orderId) throws NVAPIException;
    
    /**
     *  获取服务价格
     * @throws NVAPIException 
     */
    NVLocalWebGetServicePriceResponse getServicePrice(String userId, long time, String serviceType) throws NVAPIException;
    
    /**
     *  获取订购价格
     * @throws NVAPIException 
     */
    NVLocalWebGetPriceToPayResponse getPriceToPay(String userId, int serviceType, int totalMonths, int deviceCount) throws NVAPIException;
    
    /**
     *  使用优惠券
     * @throws NVAPIException 
     */
    void useServiceCoupon(NVLocalWebUseServiceCouponRequest req) throws NVAPIException;
    
    /**
     *  获取优惠券列表
     * @throws NVAPIException 
     */
    NVLocalWebGetCouponListResponse getCoupons(int status) throws NVAPIException;

    /**
     *  创建优惠券
     * @throws NVAPIException 
     */
    void createCoupon(NVLocalWebCreateCouponRequest req) throws NVAPIException;
    
    /**
     *  获取设备详情
     * @throws NVAPIException 
     */
    NVLocalWebGetDeviceIDResponse getDeviceID(String userId, NVRestAPIGetDeviceIDRequest req) throws NVAPIException;
    
    /**
     * 更新设备分享
     * @param deviceID
     * @param req
     * @throws NVAPIException
     */
    void updateDeviceSharing(String deviceID, NVCentralWebUpdateDeviceSharingRequest req,
            long userKeyID) throws NVAPIException;

    /**
     * 创建设备分享
     * @throws NVAPIException
     */
    NVCentralWebCreateDeviceSharingResponse createDeviceSharing(String deviceID, 
            NVCentralWebCreateDeviceSharingRequest d) throws NVAPIException;

    /**
     * 创建用户
     * @param userId
     * @param user
     * @throws NVAPIException
     */
    @Deprecated
    NVCentralWebCreateUserResponse createUser(String userId, NVCentralWebCreateUserRequest user)
            throws NVAPIException;
    
    /**
     * The only create-user method in this interface that is not marked deprecated. It takes the
     * userId String first, then the NVCentralWebCreateUserRequest, and returns the create-user
     * response.
     */
    NVCentralWebCreateUserResponse createUserV2(String userId, NVCentralWebCreateUserRequest user)
            throws NVAPIException;
    
    /**
     * Paired with getDevicePNSSetting on the same String device id. The update side identifies the
     * user by a long userKeyID, while the read side carries its parameters in a request object
     * instead.
     */
    void updateDevicePNSSetting(String deviceId, NVLocalWebUpdateDevicePNSSettingRequest req,
            long userKeyID) throws NVAPIException;
    
    /**
     * Read counterpart of updateDevicePNSSetting. Every argument beyond the device id travels
     * inside NVRestAPIGetDevicePNSSettingRequest rather than as separate parameters.
     */
    NVLocalWebGetDevicePNSSettingResponse getDevicePNSSetting(String deviceId, 
            NVRestAPIGetDevicePNSSettingRequest req) throws NVAPIException;
    
    /**
     * Follows the same shape as updateDevicePNSSetting: a String device id, a request object, and
     * a long userKeyID. It returns nothing on success.
     */
    void updateDeviceFunctionSetting(String deviceId, NVLocalWebUpdateDeviceFunctionSettingRequest req,
            long userKeyID) throws NVAPIException;
    
    /**
     * Read counterpart of updateDeviceFunctionSetting. It takes its extra parameters in a request
     * object and returns the function-setting response.
     */
    NVLocalWebGetDeviceFunctionSettingResponse getDeviceFunctionSetting(String deviceId, 
            NVRestAPIGetDeviceFunctionSettingRequest req) throws NVAPIException;

    /**
     * Lists bank cards by userId. The bind and unbind methods below are keyed by a guid String
     * instead.
     */
    NVLocalWebGetBankcardsResponse getBankCardList(String userId) throws NVAPIException;

    /**
     * The guid here is a String, while getVerificationCode takes its guid as a long. A caller
     * holding the long value must convert it before calling this overload.
     */
    void bindBankCard(String guid, NVRestAPICreateBankCardRequest req)
            throws NVAPIException;
    
    /**
     * Marked deprecated. It takes only the card request, so no guid travels as a separate
     * argument; the two-argument overload takes the same request type.
     */
    @Deprecated
    void bindBankCard(NVRestAPICreateBankCardRequest req)
            throws NVAPIException;

    /**
     * Mirrors bindBankCard: a guid String plus a request object. The request type here is
     * NVRestAPIDeleteBankCardRequest.
     */
    void unbindBankCard(String guid, NVRestAPIDeleteBankCardRequest req)
            throws NVAPIException;
    
    /**
     * Marked deprecated. It is the single-argument form of unbindBankCard and takes no separate
     * guid.
     */
    @Deprecated
    void unbindBankCard(NVRestAPIDeleteBankCardRequest req)
            throws NVAPIException;

    /**
     * Keyed by userId and takes a local-web NVLocalWebMakeTransactionV2Request. The
     * makeBankCardTransaction overloads take the web API NVRestAPICreateTransactionRequest
     * instead, so the two request types are not interchangeable.
     */
    void makeTransactionV2(String userId, NVLocalWebMakeTransactionV2Request transc)
            throws NVAPIException;

    /**
     * Marked deprecated. It takes only the transaction request; the overload below adds a guid
     * String in front of the same request type.
     */
    @Deprecated
    void makeBankCardTransaction(NVRestAPICreateTransactionRequest req)
            throws NVAPIException;

    /**
     * Non-deprecated transaction form. The guid is a String, as in bindBankCard and
     * unbindBankCard.
     */
    void makeBankCardTransaction(String guid, NVRestAPICreateTransactionRequest req)
            throws NVAPIException;

    /**
     * Addressed by a String device id and returns nothing. The only evidence of delivery is the
     * absence of NVAPIException.
     */
    void createMessageToDevice(String deviceID, NVRestAPICreateMessageToDeviceRequest req)
            throws NVAPIException;

    /**
     * Same shape as createMessageToDevice, but carries its payload in
     * NVRestAPICreateUpgradeMessageToDeviceRequest.
     */
    void createUpgradeMessageToDevice(String deviceID,
            NVRestAPICreateUpgradeMessageToDeviceRequest req) throws NVAPIException;


    /**
     * Takes the device id as a String plus a long createTime. createCloudTrialService and
     * createFullRecordTrial instead take a String userKeyId and a long device id.
     */
    void enableMotionCallServiceTrial(String deviceId, long createTime)
            throws NVAPIException;

    /**
     *  获取AWS凭证
     * @throws NVAPIException 
     */
    NVLocalWebGetS3CredentialResponse getAWSCredential(NVRestAPIGetAWSCredentialRequest req) 
            throws NVAPIException;
        
    /**
     * Marked deprecated. Its successor getDoorBellEvents drops endTime, moves userKeyId from
     * second to last position, and returns a different response type. Migrating a call therefore
     * means reordering arguments, not just renaming the method.
     */
    @Deprecated
    NVLocalWebGetDeviceVideoEventsResponse getDoorbellEventV3(String deviceId, 
            String userKeyId, long cursor, long endTime, int pageSize) throws NVAPIException;
    
    /**
     * Pages by a long cursor and an int pageSize, with the String userKeyId as the final argument.
     * It returns NVLocalWebGetDoorbellEventsResponse.
     */
    NVLocalWebGetDoorbellEventsResponse getDoorBellEvents(String deviceId, 
            long cursor, int pageSize, String userKeyId) throws NVAPIException;

    /**
     * Returns the same response type as getAlarmEventsV2. The arguments differ: a startTime and
     * endTime range comes first, and the String cursor comes last, after pageSize.
     */
    NVLocalWebGetDeviceAlarmEventsResponse getOldDeviceEvents(String did, long startTime, long endTime,
            String userKeyId, int pageSize, String cursor) throws NVAPIException;
    
    /**
     * Bounded only by the begin and end times, with no cursor or page size. The whole range is
     * requested in one call.
     */
    NVLocalWebGetDeviceAlbumEventsResponse getTimeAlbumEvents(String deviceId, String userId,
            long begin, long end) throws NVAPIException;
    
    /**
     * Needs only the String device id. Neither a user id nor a time range is passed.
     */
    NVLocalWebGetTimeAlbumsResponse getTimeAlbumPreview(String deviceId) throws NVAPIException;
    
    /**
     * Takes a String device id with a long userKeyId. The motion-call methods reverse both types,
     * using a String userKeyId and a long device id.
     */
    NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String deviceId, long userKeyId) throws NVAPIException;
    
    /**
     * Same argument shape as getCloudServiceInfo, returning the full-record service info response.
     */
    NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String deviceId, long userKeyId) throws NVAPIException;

    /**
     * 删除设备事件
     * @param did 设备id
     * @param req
     * @throws NVAPIException
     */
    void deleteDeviceEvents(String did, NVLocalWebDeleteDeviceAllEventsRequest req, 
            String userKeyId) throws NVAPIException;
    
    /**
     * Takes the same three arguments as deleteDeviceEvents: a device id String, an
     * NVLocalWebDeleteDeviceAllEventsRequest, and a userKeyId String. The two can be swapped at a
     * call site by name alone.
     */
    void deleteDeviceEventsV2(String did, NVLocalWebDeleteDeviceAllEventsRequest req,
            String userKeyId) throws NVAPIException;
    
    /**
     * Single-service read keyed by a String userKeyId and a long device id.
     * getMotionCallServiceList takes the same arguments but returns a list response.
     */
    NVLocalWebGetMotionCallServiceResponse getMotionCallService(String userKeyId,
            long deviceId) throws NVAPIException;

    /**
     * List form of getMotionCallService, with identical arguments.
     */
    NVLocalWebGetMotionCallServiceListResponse getMotionCallServiceList(String userKeyId,
            long deviceId) throws NVAPIException;
    
    /**
     * Starts a trial from a String userKeyId and a long device id and returns nothing. It differs
     * from the deprecated createCloudtrialservice, which takes only a long userKeyId.
     */
    void createCloudTrialService(String userKeyId, long deviceId) throws NVAPIException;

    /**
     * Same arguments as createCloudTrialService, for the full-record trial.
     */
    void createFullRecordTrial(String userKeyId, long deviceId) throws NVAPIException;
    
    /**
     * Adds an NVLocalWebUpdateMotionCallServiceRequest to the usual String userKeyId and long
     * device id pair.
     */
    void updateMotionCallService(String userKeyId, long deviceId, 
            NVLocalWebUpdateMotionCallServiceRequest req) throws NVAPIException;
    
    /**
     * Marked deprecated. Its name differs from createCloudTrialService only in letter case, so
     * overload lookup does not link them. It takes a long userKeyId and no device id.
     */
    @Deprecated
    void createCloudtrialservice(long userKeyId) throws NVAPIException;
    
    /**
     * Takes only the String cid. The overload below adds an int version and returns the same
     * response type.
     */
    NVRestAPIGetClientUpdateResponse getClientUpdate(String cid) throws NVAPIException;
    
    /**
     * Same as the one-argument getClientUpdate, with an extra int ver parameter.
     */
    NVRestAPIGetClientUpdateResponse getClientUpdate(String cid, int ver) throws NVAPIException;

    /**
     * Marked deprecated. It takes a single long gid.
     */
    @Deprecated
    NVLocalWebGetNewActivityCountResponse getNewActivityCount(long gid) throws NVAPIException;
    
    /**
     * Marked deprecated. It takes no arguments at all.
     */
    @Deprecated
    NVLocalWebGetActivitiesUrlResponse getActivitiesUrl() throws NVAPIException;

    /**
     * Returns the same NVLocalWebCreateOAuthTokenResponse as createFaceBookToken, so one code path
     * can handle the result of either login.
     */
    NVLocalWebCreateOAuthTokenResponse createWeChatToken(NVLocalWebCreateOAuthTokenWechatRequest req) throws NVAPIException;

    /**
     * Shares its response type with createWeChatToken and differs only in its request type.
     */
    NVLocalWebCreateOAuthTokenResponse createFaceBookToken(
            NVLocalWebCreateOAuthTokenFacebookRequest req) throws NVAPIException;
    
    /**
     * Both arguments are Strings and nothing is returned. A successful call yields no data back to
     * the caller.
     */
    void uploadJPush(String userKeyId, String registrationId) throws NVAPIException;
    
    /**
     * Keyed by login_name and clientId, whereas deleteSchedule and getScheduleList take a
     * userKeyId. It returns the created schedule response.
     */
    NVLocalWebCreateOpenDoorScheduleResponse createSchedule(String login_name,
            String clientId, NVLocalWebCreateOrUpdateOpenDoorScheduleRequest add)
            throws NVAPIException;

    /**
     * Takes the same NVLocalWebCreateOrUpdateOpenDoorScheduleRequest type as createSchedule,
     * alongside the userKeyId and scheduleId Strings.
     */
    void deleteSchedule(String userKeyId, String scheduleId,
            NVLocalWebCreateOrUpdateOpenDoorScheduleRequest add)
            throws NVAPIException;

    /**
     * Pages with a String cursor and an int count, filtered by the clientId String.
     */
    NVLocalWebGetOpenDoorScheduleResponse getScheduleList(String userKeyId,
            String cursor, String clientId, int count) throws NVAPIException;
    
    /**
     * Takes the device id as a String. The deprecated getS3Credential takes it as a long, and each
     * returns its own response type.
     */
    NVLocalWebGetS3CredentialV2Response getS3CredentialV2(String accessToken, String deviceId)
            throws NVAPIException;
    
    /**
     * Takes a single NVLocalWebRefreshOAuthTokenRequest and returns the refresh response; no user
     * or device id is passed separately.
     */
    NVLocalWebRefreshOAuthTokenResponse refreshAccessToken(
            NVLocalWebRefreshOAuthTokenRequest req) throws NVAPIException;

    /**
     * Takes no arguments, so no user id travels with the call.
     */
    NVRestAPICreateZendeskUserTokenResponse createZendeskUserToken() throws NVAPIException;

    /**
     * Takes only the V2 client-logs request and returns nothing.
     */
    void uploadLog(NVRestAPICreateClientLogsRequestV2 req) throws NVAPIException;
    
    /**
     * All its parameters travel in one NVLocalWebGetUserVoiceMessagesRequest.
     */
    NVLocalWebGetUserVoiceMessagesResponse getUserVoiceMessages(NVLocalWebGetUserVoiceMessagesRequest u) throws NVAPIException;

    /**
     * Read side of the motion-call phone info. It takes a String userKeyId and a long device id.
     */
    NVLocalWebMotionPhoneInfoResponse getMotionCallPhoneInfo(String userKeyId, long deviceId) throws NVAPIException;

    /**
     * Passes the phone entry as separate email, language and phoneNumber Strings.
     * deleteMotionCallPhoneInfo instead takes a list of PhoneInfo objects and a String device id.
     */
    void addMotionCallPhoneInfo(String userKeyId, long deviceId, long createTime, String email,
            String language, String phoneNumber) throws NVAPIException;

    /**
     * Takes a String device id plus a feedback request, while most other motion-call methods take
     * the device id as a long.
     */
    void motionCallFeedback(String deviceId, NVLocalWebMotionCallFeedBackRequest feedBack) throws NVAPIException;

    /**
     * Takes a String userKeyId and a long device id, and returns the owner-update response.
     */
    NVLocalWebGetDeviceOwnerUpdateResponse ownerCheck(String userKeyId, long deviceId) throws NVAPIException;

    /**
     * Takes the device id as a String, plus the same long createTime kind of value that
     * addMotionCallPhoneInfo receives. The entries to remove are passed as a List of PhoneInfo
     * objects.
     */
    void deleteMotionCallPhoneInfo(String deviceId, long createTime, List<PhoneInfo> phoneInfos) throws NVAPIException;

    /**
     * Same String userKeyId and long device id pair as the motion-call methods.
     */
    NVLocalWebGetConfigWifiResponse getConfigWifi(String userKeyId, long deviceId) throws NVAPIException;

    /**
     * Marked deprecated. The device id is a long here and a String in getS3CredentialV2.
     */
    @Deprecated
    NVLocalWebGetS3CredentialResponse getS3Credential(String accessToken, long deviceId) throws NVAPIException;

    /**
     * The only member returning a generic Map of String to Object. It is also one of four members
     * declared without NVAPIException.
     */
    Map<String, Object> getHeaders();
}
