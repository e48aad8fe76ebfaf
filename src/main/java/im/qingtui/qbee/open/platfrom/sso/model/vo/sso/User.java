/*
 * Id, name and account, shared by UserInfo and UserSchedule.
 */
package im.qingtui.qbee.open.platfrom.sso.model.vo.sso;

import lombok.Data;

@Data
public class User {
    private String id;
    private String name;
    private String account;
}
