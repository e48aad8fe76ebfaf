/*
 * Fetches a service token with a GET that carries the configured service id and secret as query
 * parameters. It returns the answer's data as a string and throws IllegalRequestException when the
 * code is not 200.
 */
package im.qingtui.qbee.open.platfrom.base.common.utils;

import com.alibaba.fastjson.TypeReference;

import im.qingtui.qbee.open.platfrom.base.model.enums.HttpRequestTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class TokenUtils {
    private static final String SERVICE_TOKEN_URL = "/sysmgr/service/token";

    public static String getToken() {
        Map<String, String> param = new HashMap<>();
        param.put("serviceId", ConfigUtils.getValue("service.id"));
        param.put("secret", ConfigUtils.getValue("service.secret"));
        // No token header is sent, because this call is the one that obtains a token.
        String baseHttpResult = HttpClientRequestUtils.getBaseHttpResult(HttpRequestTypeEnum.GET,
                UrlUtil.getApiUrl(SERVICE_TOKEN_URL), null, param, false);
        return HttpClientRequestUtils.unwrapToVO(baseHttpResult, new TypeReference<String>() {
        });
    }
}
