package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AudienceBackPressClick </p>
 */
public class AudienceBackPressClick {
    /**
     * No payload; the class itself identifies the back press.
     */
    public AudienceBackPressClick(){

    }
}
