/*
 * An id and name pair, used as an element of organization path lists.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import lombok.Data;

@Data
public class BaseInfo {
    private String id;
    private String name;
}
