/*
 * The code and message of an answer without its data; IllegalRequestException carries one.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BaseResult {
    private int code;
    private String message;

    public BaseResult(BaseHttpVO baseHttpVO) {
        this.code = baseHttpVO.getCode();
        this.message = baseHttpVO.getMessage();
    }
}
