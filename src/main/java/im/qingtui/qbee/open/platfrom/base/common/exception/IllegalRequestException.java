package im.qingtui.qbee.open.platfrom.base.common.exception;

import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseResult;
import lombok.Getter;

/**
 * The API refused a request: any answer code other than 200.
 */
@Getter
public class IllegalRequestException extends RuntimeException {
    private final BaseResult result;

    public IllegalRequestException(BaseResult result) {
        super(result.getCode() + ": " + result.getMessage());
        this.result = result;
    }
}
