/*
 * Relative API paths, each starting with a slash, that the SSO service passes to UrlUtil.getApiUrl
 * to build its request URLs.
 */
package im.qingtui.qbee.open.platfrom.sso.common.constants;

/**
 * 用来存放url
 *
 */
public class UrlConstants {
    //校验QBee Token接口
    public static final String CHECK_Q_BEE_TOKEN_URL = "/sysmgr/sso/check";

    //获取用户信息
    public static final String GET_TOKEN_USER_INFO = "/sysmgr/user/info";

    //查询组织节点路径列表
    public static final String ORG_MANAGER_PATH_LIST = "/org/manager/path/list";

    //获取值班排班
    public static final String SCHEDULE_WORKGROUP_USER_TURN = "/schedule/workgroup/user/turn";

    /**
     * 登录日志接口
     */
    public static final String LOG_LOGIN_URL = "/login/v2/log/list";

    /**
     * Used by SSOService.login, which posts an encrypted password here and unwraps a UserInfo; the
     * token path below takes the same request and yields only a string.
     */
    public static final String ACCOUNT_LOGIN_URL = "/op/team/employee/login";

    /**
     * 账号换取登录Token
     */
    public static final String ACCOUNT_LOGIN_TOKEN_URL = "/op/team/employee/login/token";
}
