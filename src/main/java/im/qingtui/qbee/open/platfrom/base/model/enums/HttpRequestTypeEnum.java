/*
 * HTTP methods, where each constant's name is sent as the request method.
 */
package im.qingtui.qbee.open.platfrom.base.model.enums;

public enum HttpRequestTypeEnum {
    GET, POST
}
