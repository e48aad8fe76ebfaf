/*
 * Carries a user id together with a Long time value.
 */
package im.qingtui.qbee.open.platfrom.sso.model.param.sso;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class WorkGroupUserTurnParam {
    private String userId;
    private Long time;
}
