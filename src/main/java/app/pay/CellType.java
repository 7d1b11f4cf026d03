package app.pay;

/** The kinds of CardTable rows. */
public enum CellType {
    /// 表头行
    ECellTitle (0),
    /// 末行
    ECellTail (1),
    /// 普通信息行
    ECellCardDetail (2),
    /// 含按钮的行
    ECellContainBtn (3),
    /// 含复选框的行
    ECellContainChkBox (4);

    public int value;
    private CellType(int value) {
        this.value = value;
    }
}
