/*
 * Carries a list of organization ids, which is set through the constructor.
 */
package im.qingtui.qbee.open.platfrom.sso.model.param.sso;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OrgManagerPathListParam {
    private List<String> orgIdList;
}
