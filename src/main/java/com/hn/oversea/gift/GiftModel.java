/*
 * Holds the fields of one received gift, and is filled only through create because it has no
 * setters. LeftGiftsItemLayout groups rows by sendUserId and giftId, adds giftNum to a row's combo
 * count, and prefixes the avatar and icon paths with HnUrl.FILE_SERVER.
 */
package com.hn.oversea.gift;

/**
 * One received gift as shown by the left-side combo animation: what was sent, how many, and who
 * sent it.
 */
public class GiftModel {

    private String giftId;
    private String giftName;
    /**
     * Amount in this one sending; a row showing the same sender and gift adds it to its running
     * count.
     */
    private int giftNum;
    private String giftIcon;
    /**
     * Together with giftId, decides whether this gift joins a row already on screen; neither may
     * be null there, since equals is called on them.
     */
    private String sendUserId;
    private String sendUserName;
    private String sendUserAvatar;
    private String sendUserLevel;

    /**
     * Sets every field in one call, so the model cannot change after it is created.
     */
    public static GiftModel create(String giftId, String giftName, int giftNum, String giftIcon,
                                   String sendUserId, String sendUserName, String sendUserAvatar, String sendUserLevel) {
        GiftModel model = new GiftModel();
        model.giftId = giftId;
        model.giftName = giftName;
        model.giftNum = giftNum;
        model.giftIcon = giftIcon;
        model.sendUserId = sendUserId;
        model.sendUserName = sendUserName;
        model.sendUserAvatar = sendUserAvatar;
        model.sendUserLevel = sendUserLevel;
        return model;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public String getSendUserLevel() {
        return sendUserLevel;
    }
}
