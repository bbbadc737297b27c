/*
 * Serializable pair made of a payment description and an image reference stored as an int. It is
 * not a response model.
 */
package com.hn.oversea.bean.model;

import java.io.Serializable;

public class TopUpModel implements Serializable {
    private String pay_desc;
    /**
     * A primitive int, so it reads 0 unless the constructor or the setter assigns it.
     */
    private int img_src;

    /**
     * No argument is checked; a null description is stored as it is.
     */
    public TopUpModel(String pay_desc, int img_src) {
        this.pay_desc = pay_desc;
        this.img_src = img_src;
    }

    public int getImg_src() {
        return img_src;
    }

    public void setImg_src(int img_src) {
        this.img_src = img_src;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }
}
