/*
 * Carries an account and a password as two strings.
 */
package im.qingtui.qbee.open.platfrom.sso.model.param.sso;

import lombok.Data;

@Data
public class CheckPasswordParam {
    private String account;
    private String password;
}
