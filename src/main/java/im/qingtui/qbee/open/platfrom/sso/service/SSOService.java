/*
 * Static wrappers that call remote user, login, schedule and organization endpoints over HTTP and
 * turn the replies into value objects. Each method builds a parameter object, resolves its path
 * through UrlUtil.getApiUrl, and then either checks the status code itself or hands the raw reply
 * to HttpClientRequestUtils helpers for unwrapping. The deprecated combined lookup chains four
 * requests: it fetches the user record first, then fills that one UserSchedule with schedule,
 * login log and organization paths. No state is kept between calls.
 */
package im.qingtui.qbee.open.platfrom.sso.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import im.qingtui.qbee.open.platfrom.base.common.exception.IllegalRequestException;
import im.qingtui.qbee.open.platfrom.base.common.utils.AESUtils;
import im.qingtui.qbee.open.platfrom.base.common.utils.CollectionUtils;
import im.qingtui.qbee.open.platfrom.base.common.utils.ConfigUtils;
import im.qingtui.qbee.open.platfrom.base.common.utils.HttpClientRequestUtils;
import im.qingtui.qbee.open.platfrom.base.common.utils.TokenUtils;
import im.qingtui.qbee.open.platfrom.base.common.utils.UrlUtil;
import im.qingtui.qbee.open.platfrom.base.model.enums.HttpRequestTypeEnum;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseData;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseHttpVO;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseInfo;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseList;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BasePage;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseResult;
import im.qingtui.qbee.open.platfrom.sso.common.constants.UrlConstants;
import im.qingtui.qbee.open.platfrom.sso.model.param.sso.CheckPasswordParam;
import im.qingtui.qbee.open.platfrom.sso.model.param.sso.GetUserInfoParam;
import im.qingtui.qbee.open.platfrom.sso.model.param.sso.LogLoginParam;
import im.qingtui.qbee.open.platfrom.sso.model.param.sso.OrgManagerPathListParam;
import im.qingtui.qbee.open.platfrom.sso.model.param.sso.WorkGroupUserTurnParam;
import im.qingtui.qbee.open.platfrom.sso.model.vo.schedule.OrgListVO;
import im.qingtui.qbee.open.platfrom.sso.model.vo.schedule.ScheduleInfo;
import im.qingtui.qbee.open.platfrom.sso.model.vo.schedule.UserSchedule;
import im.qingtui.qbee.open.platfrom.sso.model.vo.sso.User;
import im.qingtui.qbee.open.platfrom.sso.model.vo.sso.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSOService {
    /**
     * 校验QBee Token
     *
     * @param qBeeToken 待校验的Token
     * @return 校验结果
     */
    public static BaseResult checkQBeeToken(String qBeeToken) {
        // Token-only GET; whether the token is valid is read from the status code of the returned
        // wrapper.
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getBaseHttpVO(HttpRequestTypeEnum.GET,
                UrlUtil.getApiUrl(UrlConstants.CHECK_Q_BEE_TOKEN_URL), qBeeToken);
        // Only code 200 counts as success; any other code becomes an IllegalRequestException
        // carrying the reply converted to a BaseResult.
        if (200 == baseHttpVO.getCode()) {
            // Round-trips the whole wrapper through JSON so its matching fields are copied into a
            // BaseResult without mapping each one by hand.
            return JSONObject.parseObject(JSONObject.toJSONString(baseHttpVO), BaseResult.class);
        } else {
            throw new IllegalRequestException(new BaseResult(baseHttpVO));
        }
    }

    /**
     * Logs in on behalf of an account: the request goes out with the service token from TokenUtils
     * rather than a user token, and the reply's data part is unwrapped to the user's info.
     */
    public static UserInfo login(String account, String password) {
        CheckPasswordParam param = new CheckPasswordParam();
        param.setAccount(account);
        // Plaintext is "serviceId.password.currentMillis". The timestamp makes each ciphertext
        // differ per call. The value is AES-encrypted with service.secret on the next line.
        String plainPassword = String.format("%s.%s.%s", ConfigUtils.getValue("service.id"), password, System.currentTimeMillis());
        param.setPassword(AESUtils.encrypt(plainPassword, ConfigUtils.getValue("service.secret")));
        String baseHttpResult = HttpClientRequestUtils.getBaseHttpResult(HttpRequestTypeEnum.POST,
                UrlUtil.getApiUrl(UrlConstants.ACCOUNT_LOGIN_URL), TokenUtils.getToken(), param, true);
        // The anonymous TypeReference subclass keeps the generic target type at runtime so the
        // helper can deserialize the data part into UserInfo.
        return HttpClientRequestUtils.unwrapToVO(baseHttpResult, new TypeReference<UserInfo>() {
        });
    }

    /**
     * Repeats login's password encoding exactly against the token path and returns the data part
     * as a String; a change to the plaintext format in one method must be made in the other.
     */
    public static String loginToken(String account, String password) {
        CheckPasswordParam param = new CheckPasswordParam();
        param.setAccount(account);
        // For service id svc, password pw and time 1000 ms, the plaintext is "svc.pw.1000" before
        // encryption.
        String plainPassword = String.format("%s.%s.%s", ConfigUtils.getValue("service.id"), password, System.currentTimeMillis());
        param.setPassword(AESUtils.encrypt(plainPassword, ConfigUtils.getValue("service.secret")));
        String baseHttpResult = HttpClientRequestUtils.getBaseHttpResult(HttpRequestTypeEnum.POST,
                UrlUtil.getApiUrl(UrlConstants.ACCOUNT_LOGIN_TOKEN_URL), TokenUtils.getToken(), param, true);
        return HttpClientRequestUtils.unwrapToVO(baseHttpResult, new TypeReference<String>() {
        });
    }

    /**
     * 获取QBee用户基本信息。即使用/sysmgr/user/info接口的方法
     *
     * @param qBeeToken 用户Token，可以通过Token获取用户ID
     * @param userId    被查询的用户ID
     * @return 根据用户ID查询人员信息
     */
    public static BaseData<User> getUserInfo(String qBeeToken, String userId) {
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getBaseHttpVO(HttpRequestTypeEnum.GET,
                UrlUtil.getApiUrl(UrlConstants.GET_TOKEN_USER_INFO), qBeeToken,
                new GetUserInfoParam(userId));
        // Only the data part of the reply is parsed into User, so the envelope's code and message
        // are dropped on success.
        if (200 == baseHttpVO.getCode()) {
            return new BaseData<>(JSONObject.parseObject(baseHttpVO.getDataJson().toString(), new TypeReference<User>() {
            }));
        } else {
            throw new IllegalRequestException(new BaseResult(baseHttpVO));
        }
    }

    /**
     * 获取QBee用户具体信息。
     *
     * @param qBeeToken 用户Token，可以通过Token获取用户ID
     * @param userId    被查询的用户ID
     * @return 用户基本信息
     */
    @Deprecated
    public static BaseData<UserSchedule> getUserInfoAndSchedule(String qBeeToken, String userId) {
        //1、获取用户基本信息
        BaseHttpVO vo = HttpClientRequestUtils.getRequest(UrlUtil.getApiUrl(UrlConstants.GET_TOKEN_USER_INFO),
                qBeeToken, new GetUserInfoParam(userId));
        // The converter may return null, so the three enrichment steps run only for a found user;
        // a null user is still wrapped and returned.
        UserSchedule user = HttpClientRequestUtils.convertToData(vo, new TypeReference<UserSchedule>() {
        });
        if (user != null) {
            //2、获取用户值班排班信息
            user.setScheduleInfo(getScheduleInfo(qBeeToken, userId));
            //3、获取用户最新登录日志
            user.setLogLogin(getLoginLog(qBeeToken, userId));
            //4、获取用户组织节点路径List
            loadOrgPathList(user, qBeeToken);
        }
        return new BaseData<>(user);
    }

    private static ScheduleInfo getScheduleInfo(String qBeeToken, String userId) {
        // Passes the current time in milliseconds as the moment at which the user's duty turn is
        // asked for.
        WorkGroupUserTurnParam param = new WorkGroupUserTurnParam(userId, System.currentTimeMillis());
        BaseHttpVO vo = HttpClientRequestUtils.getRequest(UrlUtil.getApiUrl(UrlConstants.SCHEDULE_WORKGROUP_USER_TURN),
                qBeeToken, param);
        return HttpClientRequestUtils.convertToData(vo, new TypeReference<ScheduleInfo>() {
        });
    }

    private static LogLoginDTO getLoginLog(String qBeeToken, String userId) {
        LogLoginParam param = new LogLoginParam();
        param.setType(1);
        // The log endpoint takes a list of user ids; a one-element list limits the page to this
        // user.
        param.setUserIdList(Collections.singletonList(userId));
        BaseHttpVO baseHttpVO = HttpClientRequestUtils.getRequest(
                UrlUtil.getApiUrl(UrlConstants.LOG_LOGIN_URL),
                qBeeToken, param);

        BasePage<LogLoginDTO> page = HttpClientRequestUtils.convertToData(baseHttpVO,
                new TypeReference<BasePage<LogLoginDTO>>() {
                });
        // A missing or empty page leaves the user without a login log; otherwise the first entry
        // is used as the latest one, as the caller's step comment expects.
        if (page == null || page.getList().isEmpty()) {
            return null;
        }
        return page.getList().get(0);
    }

    /**
     * Two passes over the same party and org tree: the first collects every org id so one request
     * serves them all, the second writes each org's path back from the map by id. For orgs A and B
     * in two parties, one request asks for [A, B]; an org found in two parties is listed twice and
     * both copies get the same path, and an id with no entry gets null.
     */
    private static void loadOrgPathList(UserSchedule user, String qBeeToken) {
        List<String> orgIdList = new ArrayList<>();
        user.getParty().forEach(employeeInfoSchedule ->
                employeeInfoSchedule.getOrgList().forEach(item ->
                        orgIdList.add(item.getId())));
        // 获取用户组织节点路径列表
        Map<String, List<BaseInfo>> map = getOrgPathList(qBeeToken, orgIdList);
        // 聚合数据
        user.getParty().forEach(employeeInfoSchedule ->
                employeeInfoSchedule.getOrgList().forEach(item ->
                        item.setOrgPathList(map.get(item.getId()))));
    }

    private static Map<String, List<BaseInfo>> getOrgPathList(String qBeeToken, List<String> orgIdList) {
        Map<String, List<BaseInfo>> result = new HashMap<>();
        // An empty id list skips the HTTP call and returns an empty map, so every org is later
        // given a null path.
        if (CollectionUtils.isEmpty(orgIdList)) {
            return result;
        }
        BaseHttpVO vo = HttpClientRequestUtils.getRequest(
                UrlUtil.getApiUrl(UrlConstants.ORG_MANAGER_PATH_LIST),
                qBeeToken, new OrgManagerPathListParam(orgIdList));
        BaseList<OrgListVO> listVO = HttpClientRequestUtils.convertToData(vo, new TypeReference<BaseList<OrgListVO>>() {
        });
        if (listVO != null && listVO.getList() != null) {
            // If the reply repeats an org id, the later path overwrites the earlier one in the
            // map.
            listVO.getList().forEach(item -> result.put(item.getOrgId(), item.getPath()));
        }
        return result;
    }
}
