/*
 * Starts a Node stub server before all tests, points api.url at it, and checks each SSOService
 * call against the stub's fixed data, including the refusal codes. Each test signs in first to get
 * a token, and the stub process is destroyed after the last test.
 */
package im.qingtui.qbee.open.platfrom.sso.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSON;

import im.qingtui.qbee.open.platfrom.base.common.exception.IllegalRequestException;
import im.qingtui.qbee.open.platfrom.sso.model.vo.schedule.UserSchedule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

// Runs each job against stubs/api-stub.js and stubs/data.json.
public class SSOServiceTest {
    private static Process stub;

    @BeforeClass
    public static void startStub() throws IOException {
        stub = new ProcessBuilder("node", "stubs/api-stub.js", "0").start();
        // This blocks until the stub prints its first line, which is taken as the base URL.
        // Setting it as a system property matters because ConfigUtils.getValue prefers system
        // properties over the file, so every request goes to the stub.
        System.setProperty("api.url", new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine());
    }

    @AfterClass
    public static void stopStub() {
        stub.destroy();
    }

    /**
     * Runs the call, requires an IllegalRequestException, and returns the API code it carries,
     * such as 401 for a wrong password.
     */
    private static int refusedCode(ThrowingRunnable call) {
        return assertThrows(IllegalRequestException.class, call).getResult().getCode();
    }

    @Test
    public void checkQBeeToken() {
        assertEquals(200, SSOService.checkQBeeToken(SSOService.loginToken("bob", "bob-pass")).getCode());
        assertEquals(401, refusedCode(() -> SSOService.checkQBeeToken("unknown")));
    }

    @Test
    public void login() {
        assertEquals("Alice", SSOService.login("alice", "alice.pass").getName());
        assertEquals(401, refusedCode(() -> SSOService.login("alice", "alice.wrong")));
    }

    @Test
    public void loginToken() {
        String token = SSOService.loginToken("bob", "bob-pass");
        // A token from bob's sign-in reads bob's own record, u2.
        assertEquals("u2", SSOService.getUserInfo(token, "u2").getData().getId());
    }

    @Test
    public void getUserInfo() {
        String token = SSOService.loginToken("bob", "bob-pass");
        assertEquals("alice", SSOService.getUserInfo(token, "u1").getData().getAccount());
        // An unknown user id is refused with 404 rather than answered with empty data.
        assertEquals(404, refusedCode(() -> SSOService.getUserInfo(token, "nobody")));
    }

    @Test
    public void getUserInfoAndSchedule() {
        String token = SSOService.loginToken("alice", "alice.pass");
        UserSchedule alice = SSOService.getUserInfoAndSchedule(token, "u1").getData();
        assertEquals("Day", alice.getScheduleInfo().getWorkGroupName());
        // The login time is unboxed to a long, so a null here would throw NullPointerException
        // instead of failing the assertion.
        assertEquals(1770000000000L, (long) alice.getLogLogin().getLoginTime());
        // The path is compared as JSON text, so both the order HQ, R&D, Dev and the field order id
        // then name must match.
        assertEquals("[{\"id\":\"o1\",\"name\":\"HQ\"},{\"id\":\"o2\",\"name\":\"R&D\"},{\"id\":\"o3\",\"name\":\"Dev\"}]", JSON.toJSONString(alice.getParty().get(0).getOrgList().get(0).getOrgPathList()));

        UserSchedule bob = SSOService.getUserInfoAndSchedule(token, "u2").getData();
        assertEquals("Bob", bob.getName());
        assertNull(bob.getScheduleInfo());
        assertNull(bob.getLogLogin());
        // Unlike getUserInfo, an unknown user here gets an answer with null data rather than a
        // refusal.
        assertNull(SSOService.getUserInfoAndSchedule(token, "nobody").getData());
    }
}
