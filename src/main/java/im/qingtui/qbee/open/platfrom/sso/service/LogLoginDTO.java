/*
 * One login record: a user id, an integer type and a login time as Long.
 */
package im.qingtui.qbee.open.platfrom.sso.service;

import lombok.Data;

@Data
public class LogLoginDTO {
    private String userId;
    private Integer type;
    private Long loginTime;
}
