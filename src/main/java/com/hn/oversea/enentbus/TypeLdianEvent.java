package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> TypeLdianEvent </p>
 */
public class TypeLdianEvent {
    /**
     * The price is kept as text; nothing here parses it.
     */
    public TypeLdianEvent(String price){
        this.price = price;
    }

    private final String price;

    public String getPrice() {
        return price;
    }
}
