package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> MultiLanguage </p>
 * 切换语言eventBus
 */
public class MultiLanguage {
    /**
     * killMain stays mutable, so a receiver sees whatever value was last set.
     */
    private boolean killMain;

    public boolean isKillMain() {
        return killMain;
    }

    public MultiLanguage(boolean killMain) {
        this.killMain = killMain;
    }

    public void setKillMain(boolean killMain) {
        this.killMain = killMain;
    }
}
