/*
 * Same shape as BaseList: a single generic list field.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import java.util.List;

import lombok.Data;

@Data
public class BasePage<T> {
    private List<T> list;
}
