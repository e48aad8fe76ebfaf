/*
 * One organization with its id and name, plus a path of id and name pairs; the test expects the
 * path HQ, R&D, Dev in that order.
 */
package im.qingtui.qbee.open.platfrom.sso.model.vo.schedule;

import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseInfo;

import java.util.List;

import lombok.Data;

@Data
public class OrgInfoSchedule {
    private String id;
    private String name;
    private List<BaseInfo> orgPathList;
}
