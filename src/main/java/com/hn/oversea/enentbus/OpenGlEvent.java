package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> OpenGlEvent </p>
 */
public class OpenGlEvent {
    /**
     * Immutable flag; it is read only through isOpenGl().
     */
    public OpenGlEvent(boolean isOpenGl){
        this.isOpenGl = isOpenGl;
    }

    private final boolean isOpenGl;

    public boolean isOpenGl() {
        return isOpenGl;
    }
}
