/*
 * Plain holder of fifteen user fields with getters, setters and a readable toString.
 * SocketFuserBean extends it and inherits every field and accessor unchanged. Unlike the room
 * beans, it does not implement Serializable.
 */
package com.hn.oversea.bean;

public class Fuser {
    /**
     * admin, guardlvl and sortidx are ints that read 0 when unset; the other twelve fields are
     * Strings that read null.
     */
    private int admin;
    private String anchorlvl;
    private String avatar;

    /**
     * The accessors for sex and lvlname sit above their field declarations, which Java allows;
     * those fields are declared further down with the rest.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private int guardlvl;
    private String icons;

    public String getLvlname() {
        return lvlname;
    }

    public void setLvlname(String lvlname) {
        this.lvlname = lvlname;
    }


    private String id;
    private String logintype;
    private String lvlname;
    private String mountid;
    private String nick;
    private String richlvl;
    private int sortidx;
    private String sex;

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public String getAnchorlvl() {
        return anchorlvl;
    }

    public void setAnchorlvl(String anchorlvl) {
        this.anchorlvl = anchorlvl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGuardlvl() {
        return guardlvl;
    }

    public void setGuardlvl(int guardlvl) {
        this.guardlvl = guardlvl;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getMountid() {
        return mountid;
    }

    public void setMountid(String mountid) {
        this.mountid = mountid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRichlvl() {
        return richlvl;
    }

    public void setRichlvl(String richlvl) {
        this.richlvl = richlvl;
    }

    public int getSortidx() {
        return sortidx;
    }

    public void setSortidx(int sortidx) {
        this.sortidx = sortidx;
    }

    public String getSuperadmin() {
        return superadmin;
    }

    public void setSuperadmin(String superadmin) {
        this.superadmin = superadmin;
    }

    public String getViplvl() {
        return viplvl;
    }

    public void setViplvl(String viplvl) {
        this.viplvl = viplvl;
    }

    /**
     * superadmin and viplvl are Strings while admin is an int; no conversion links them.
     */
    private String superadmin;
    private String viplvl;

    /**
     * Builds the text by concatenation, so null Strings print as null inside quotes. For example,
     * with only nick set to "a", the output starts Fuser{admin=0, anchorlvl='null', and later
     * contains nick='a'. Only the thirteen fields named here appear, so a new field must be added
     * to this list for it to show.
     */
    @Override
    public String toString() {
        return "Fuser{" +
                "admin=" + admin +
                ", anchorlvl='" + anchorlvl + '\'' +
                ", avatar='" + avatar + '\'' +
                ", guardlvl=" + guardlvl +
                ", icons='" + icons + '\'' +
                ", id='" + id + '\'' +
                ", logintype='" + logintype + '\'' +
                ", mountid='" + mountid + '\'' +
                ", nick='" + nick + '\'' +
                ", richlvl='" + richlvl + '\'' +
                ", sortidx=" + sortidx +
                ", superadmin='" + superadmin + '\'' +
                ", viplvl='" + viplvl + '\'' +
                '}';
    }
}
