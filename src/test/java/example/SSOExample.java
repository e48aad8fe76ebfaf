/*
 * Runs the sign-in calls in order, with each later call reusing the token and the user id from the
 * earlier ones.
 */
package example;

import com.alibaba.fastjson.JSON;

import im.qingtui.qbee.open.platfrom.sso.model.vo.sso.UserInfo;
import im.qingtui.qbee.open.platfrom.sso.service.SSOService;

// Calls each job for an account and prints the answers. Arguments: ACCOUNT PASSWORD
public class SSOExample {
    public static void main(String[] args) {
        // A refused login throws IllegalRequestException and ends the run before anything is
        // printed; the user id from it feeds the last call.
        UserInfo user = SSOService.login(args[0], args[1]);
        print("login", user);
        // A second sign-in with the same credentials yields the token that the remaining calls
        // send.
        String token = SSOService.loginToken(args[0], args[1]);
        print("loginToken", token);
        print("checkQBeeToken", SSOService.checkQBeeToken(token));
        print("getUserInfo", SSOService.getUserInfo(token, user.getId()));
        print("getUserInfoAndSchedule", SSOService.getUserInfoAndSchedule(token, user.getId()));
    }

    private static void print(String job, Object answer) {
        System.out.println(job + ": " + JSON.toJSONString(answer));
    }
}
