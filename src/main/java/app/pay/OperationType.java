/*
 * Enumerates the sub-operations a payment page can request, each paired with a fixed integer code.
 */
package app.pay;

/**页面里的子操作类型**/
public enum OperationType {
    /// 默认，什么也不做
    OPERATION_DO_NOTHING (0),
    /// 退出支付
    OPERATION_EXIT (1),
    /// 输入卡号
    OPERATION_INPUT_CARD_NUMBER (2),
    /// 获取验证码
    OPERATION_FETCH_VERFIY_CODE (3),
    /// 输入密码
    OPERATION_INPUT_PASSWORD (4),
    /// 输入手机号
    OPERATION_INPUT_PHONENUM (5),
    /// 输入信用卡信息
    OPERATION_INPUT_CREDITCARD_INFO (6),
    /// 选择卡
    OPERATION_SELECT_CARD (7),
    /// 银行交易额度超限
    OPERATION_PAYAMOUNT_LIMITED (8),
    /// 版本升级
    OPERATION_UPGRADE_EXIT (9);
    
    public int code;
    /**
     * Stores the declared number in the public code field, e.g. OPERATION_EXIT has code 1.
     */
    private OperationType(int value) {
        this.code = value;
    }
}
