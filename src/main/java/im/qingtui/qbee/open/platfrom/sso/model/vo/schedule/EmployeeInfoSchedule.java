/*
 * Holds the organizations of one entry in a user's party list.
 */
package im.qingtui.qbee.open.platfrom.sso.model.vo.schedule;

import java.util.List;

import lombok.Data;

@Data
public class EmployeeInfoSchedule {
    private List<OrgInfoSchedule> orgList;
}
