/*
 * Carries one user id, which is set through the all-arguments constructor.
 */
package im.qingtui.qbee.open.platfrom.sso.model.param.sso;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class GetUserInfoParam {
    private String userId;
}
