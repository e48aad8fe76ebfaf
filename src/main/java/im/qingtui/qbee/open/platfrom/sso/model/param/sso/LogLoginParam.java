/*
 * Carries an integer type and a list of user ids.
 */
package im.qingtui.qbee.open.platfrom.sso.model.param.sso;

import java.util.List;

import lombok.Data;

@Data
public class LogLoginParam {
    private Integer type;
    private List<String> userIdList;
}
