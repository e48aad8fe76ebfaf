/*
 * Sends API requests through one shared JDK HttpClient and decodes the JSON answers.
 * getBaseHttpResult builds the request, adds the token header when one is given and returns the
 * raw body. getBaseHttpVO and getRequest parse that body into the code, message and data envelope.
 * convertToData and unwrapToVO then turn the untyped data into the requested type.
 */
package im.qingtui.qbee.open.platfrom.base.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import im.qingtui.qbee.open.platfrom.base.common.exception.IllegalRequestException;
import im.qingtui.qbee.open.platfrom.base.model.enums.HttpRequestTypeEnum;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseHttpVO;
import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseResult;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.StringJoiner;
import java.util.stream.Collectors;

// Every answer is {"code", "message", "data"}.
public class HttpClientRequestUtils {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * The answer's body. With json the param is the body, else its properties form the query.
     */
    public static String getBaseHttpResult(HttpRequestTypeEnum type, String url, String token, Object param,
                                           boolean json) {
        HttpRequest.Builder builder = HttpRequest.newBuilder();
        // Callers without a token, such as TokenUtils while it fetches one, send no token header.
        if (token != null) {
            builder.header("token", token);
        }
        if (json) {
            builder.header("Content-Type", "application/json")
                    .method(type.name(), HttpRequest.BodyPublishers.ofString(JSON.toJSONString(param)));
        } else {
            // The ? prefix appears only once a pair is added; with no pairs, setEmptyValue leaves
            // the url unchanged.
            StringJoiner query = new StringJoiner("&", "?", "").setEmptyValue("");
            // The param must serialize to a JSON object, such as a Map or a bean, or the cast
            // fails. A collection value is joined with commas before encoding, so a userIdList of
            // u1 and u2 becomes userIdList=u1%2Cu2.
            if (param != null) {
                ((JSONObject) JSON.toJSON(param)).forEach((key, value) -> query.add(key + "="
                        + URLEncoder.encode(value instanceof Collection ? ((Collection<?>) value).stream()
                        .map(String::valueOf).collect(Collectors.joining(",")) : String.valueOf(value),
                        StandardCharsets.UTF_8)));
            }
            url += query;
            builder.method(type.name(), HttpRequest.BodyPublishers.noBody());
        }
        try {
            // Any HTTP status is accepted and only the body comes back; the code inside the body
            // decides success.
            return CLIENT.send(builder.uri(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BaseHttpVO getBaseHttpVO(HttpRequestTypeEnum type, String url, String token) {
        return getBaseHttpVO(type, url, token, null);
    }

    public static BaseHttpVO getBaseHttpVO(HttpRequestTypeEnum type, String url, String token, Object param) {
        // The method picks the encoding: POST sends a JSON body and GET sends a query string.
        return JSON.parseObject(getBaseHttpResult(type, url, token, param, type == HttpRequestTypeEnum.POST),
                BaseHttpVO.class);
    }

    public static BaseHttpVO getRequest(String url, String token, Object param) {
        return getBaseHttpVO(HttpRequestTypeEnum.GET, url, token, param);
    }

    /**
     * The data as that type when the code is 200, else null.
     */
    public static <T> T convertToData(BaseHttpVO vo, TypeReference<T> typeReference) {
        // The data is written to JSON text and parsed again, so the untyped maps, lists or strings
        // from fastjson become the requested type.
        return 200 == vo.getCode() ? JSON.parseObject(JSON.toJSONString(vo.getDataJson()), typeReference) : null;
    }

    /**
     * The same from the body; IllegalRequestException when the code is not 200.
     */
    public static <T> T unwrapToVO(String baseHttpResult, TypeReference<T> typeReference) {
        BaseHttpVO vo = JSON.parseObject(baseHttpResult, BaseHttpVO.class);
        // This check runs first, so a refusal such as 404 surfaces as an exception carrying the
        // API's code and message rather than as a null.
        if (200 != vo.getCode()) {
            throw new IllegalRequestException(new BaseResult(vo));
        }
        return convertToData(vo, typeReference);
    }
}
