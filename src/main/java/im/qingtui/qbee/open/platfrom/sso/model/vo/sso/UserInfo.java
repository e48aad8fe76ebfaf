/*
 * A User with no fields of its own; login returns this type.
 */
package im.qingtui.qbee.open.platfrom.sso.model.vo.sso;

public class UserInfo extends User {
}
