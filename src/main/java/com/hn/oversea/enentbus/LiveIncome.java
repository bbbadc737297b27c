package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> LiveIncome </p>
 * 直播收益ebus
 */
public class LiveIncome {

    /**
     * Unlike most events here, type can still change through setType after construction.
     */
    private  int type;

    public int getType() {
        return type;
    }

    public LiveIncome(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
