/*
 * Caches S3 credentials for the whole process in one static ConcurrentHashMap, keyed by the user
 * token joined to the hub id. Saving replaces any earlier entry for that pair, lookups give null
 * when nothing is stored, and clear removes every entry. Validity is left to the credential's own
 * isValid check.
 */
package com.melsatra.client.cloudstorage;

import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NVS3AuthManager {

    private static final int TIME_TO_UPDATE_EXPIRES = 15 * 60 * 1000;
    /**
     * ConcurrentHashMap rejects null values, so saving a null credential throws a
     * NullPointerException.
     */
    private static final Map<String, NVLocalWebGetS3CredentialV2Response> AWS_TOKEN_MAP = new ConcurrentHashMap<>();

    public static void saveS3Credential(String userToken, String hubId, NVLocalWebGetS3CredentialV2Response credential) {
        String mapKey = getMapKey(userToken, hubId);
        AWS_TOKEN_MAP.put(mapKey, credential);
    }

    public static NVLocalWebGetS3CredentialV2Response getS3Credential(String userToken, String hubId) {
        String mapKey = getMapKey(userToken, hubId);
        return AWS_TOKEN_MAP.containsKey(mapKey) ? AWS_TOKEN_MAP.get(mapKey) : null;
    }

    private static final String getMapKey(String userToken, String hubId) {
        // The parts are joined with no separator, so token "ab" with hub "c" and token "a" with
        // hub "bc" share the key "abc"; a null part becomes the text "null".
        return userToken + hubId;
    }

    public static boolean isS3CredentialValid(NVLocalWebGetS3CredentialV2Response credential) {
        return credential != null && credential.isValid();
    }

    public static void clear() {
        AWS_TOKEN_MAP.clear();
    }
}
