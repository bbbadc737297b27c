package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> SearchKeyWordEvent </p>
 */
public class SearchKeyWordEvent {
    /**
     * The keyword is passed as given; empty or null text is not filtered here.
     */
    public SearchKeyWordEvent(String keyWord){
        this.keyWord = keyWord;
    }
    public String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
