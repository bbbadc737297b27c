package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> PrivateLdianEvent </p>
 */
public class PrivateLdianEvent {
    /**
     * The price is kept as text; nothing here parses it.
     */
    public PrivateLdianEvent(String price){
        this.price = price;
    }

    private final String price;

    public String getPrice() {
        return price;
    }
}
