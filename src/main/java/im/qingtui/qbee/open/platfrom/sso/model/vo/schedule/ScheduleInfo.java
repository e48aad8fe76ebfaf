/*
 * A work group name with start and end times held as Long values.
 */
package im.qingtui.qbee.open.platfrom.sso.model.vo.schedule;

import lombok.Data;

@Data
public class ScheduleInfo {
    private String workGroupName;
    private Long startTime;
    private Long endTime;
}
