package com.melsatra.mynetvue4.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account calls through the REST client and AccountManager the started app made, against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class RestClientTest {
    private final WebApiServer web = StandIns.get().web;

    private AccountManager accounts() {
        // The manager is looked up on each call from the application Robolectric created for the
        // current test.
        return ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, RuntimeEnvironment.getApplication());
    }

    private NVRestClient client() {
        return NVRestFactory.getRestClient();
    }

    private static String unique(String prefix) {
        return prefix + Long.toHexString(System.nanoTime());
    }

    private long memberCalls() {
        // Counts member-info GETs in the shared log. Tests use the difference from a count taken
        // earlier.
        return web.requests().stream().filter(r -> r.startsWith("GET /v1/member")).count();
    }

    @Test
    public void registerThenLogInSignsLaterCalls() throws Exception {
        String name = unique("reg");
        accounts().register(null, name, "Secret123", name + "@example.com", "en");
        assertTrue(web.userId(name) != 0);

        NVLocalWebUserLoginResponse login = accounts().login(name, "Secret123", "en");
        assertEquals(web.userId(name), login.userID);
        assertEquals(login.userID, NVRestFactory.getKeyManager().getUserCredential().userID);
        // A member lookup that returns this user's name shows that later calls use the credential
        // from this login.
        assertEquals(name, client().getMemberInfo(null).memberInfo.memberName);
    }

    @Test
    public void wrongPasswordGivesTheAppsCodeAndKeepsTheCredential() throws Exception {
        String name = unique("wrong");
        web.addUser(name, "Secret123", name + "@example.com");
        long userId = accounts().login(name, "Secret123", "en").userID;
        try {
            accounts().login(name, "Other4567", "en");
            fail("wrong password accepted");
        } catch (NVAPIException e) {
            // Both the raw code and its mapped description are checked, so a change on either the
            // server side or the app side shows up.
            assertEquals(40005, e.getErrorCode());
            assertEquals(ApiExceptionDescription.USERNAME_OR_PASSWD_WRONG, ApiExceptionDescription.parse(e));
        }
        // A failed login must not replace the credential from the earlier successful one.
        assertEquals(userId, NVRestFactory.getKeyManager().getUserCredential().userID);
    }

    @Test
    public void duplicateRegistrationGivesTheAppsCodeAndStoresNothing() throws Exception {
        String name = unique("dup");
        web.addUser(name, "Secret123", name + "@example.com");
        try {
            accounts().register(null, name, "Secret123", unique("other") + "@example.com", "en");
            fail("second registration accepted");
        } catch (NVAPIException e) {
            assertEquals(ApiExceptionDescription.USERNAME_IN_USED, ApiExceptionDescription.parse(e));
        }
        // The test expects no logged-in user after the refused registration.
        assertTrue(!NVRestFactory.getKeyManager().hasUserLoggedIn());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        String name = unique("tok");
        web.addUser(name, "Secret123", name + "@example.com");
        web.setTokenMode(true);
        try {
            accounts().login(name, "Secret123", "en");
            // Read before the expiry so the refreshed token can be told apart from it.
            String token = NVRestFactory.getKeyManager().getUserCredential().getToken();
            web.expireToken(name);

            // The member call must still succeed with the expired token: the client refreshes and
            // repeats the call, which the next two asserts confirm.
            assertEquals(name, client().getMemberInfo(null).memberInfo.memberName);
            assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/auth/refreshtoken")));
            assertNotEquals(token, NVRestFactory.getKeyManager().getUserCredential().getToken());
        } finally {
            web.setTokenMode(false);
        }
    }

    @Test
    public void clockSkewIsAdoptedAndTheCallRepeated() throws Exception {
        String name = loginUnderClockSkew("clk");
        try {
            long before = memberCalls();
            assertEquals(name, client().getMemberInfo(null).memberInfo.memberName);
            // Two member GETs for one call: the first is met with the skewed server clock, and the
            // second is repeated after the client adopts the server's time.
            assertEquals(2, memberCalls() - before);
            // the adopted clock holds for the next call
            client().getMemberInfo(null);
            // Only one more GET: with the adopted clock, the third call goes through on its first
            // try.
            assertEquals(3, memberCalls() - before);
        } finally {
            web.setClockSkewMs(0);
        }
    }

    @Test
    public void clockSkewIsAdoptedWhenTheAnswerNamesNoCharset() throws Exception {
        String name = loginUnderClockSkew("cs");
        // The answer's content type now names no charset. The test checks that skew handling still
        // reads the answer, and the type is reset to null in finally.
        web.setJsonType("application/json");
        try {
            assertEquals(name, client().getMemberInfo(null).memberInfo.memberName);
        } finally {
            web.setJsonType(null);
            web.setClockSkewMs(0);
        }
    }

    /** A new user, logged in; then the server's clock is put an hour ahead. Returns the user's name. */
    private String loginUnderClockSkew(String prefix) throws Exception {
        String name = unique(prefix);
        web.addUser(name, "Secret123", name + "@example.com");
        accounts().login(name, "Secret123", "en");
        // One hour in milliseconds (60 × 60 × 1000 = 3,600,000). It is set after login so that the
        // login itself is not affected.
        web.setClockSkewMs(3_600_000L);
        return name;
    }
}
