/*
 * A User plus party organizations, a schedule and a login record; the test expects the last two to
 * be null for a user who has none.
 */
package im.qingtui.qbee.open.platfrom.sso.model.vo.schedule;

import im.qingtui.qbee.open.platfrom.sso.model.vo.sso.User;
import im.qingtui.qbee.open.platfrom.sso.service.LogLoginDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserSchedule extends User {
    private List<EmployeeInfoSchedule> party;
    private ScheduleInfo scheduleInfo;
    private LogLoginDTO logLogin;
}
