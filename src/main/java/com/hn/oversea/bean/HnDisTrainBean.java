/*
 * Read-only holder for one article-list item. It has getters only, with no setters or constructor,
 * so its fields are filled reflectively, for example by JSON mapping. A missing key leaves a field
 * null, or 0 for fee.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * article-list item. title_type: "0" text, "1" images, "2" video.
 */
public class HnDisTrainBean {

    private String id;
    private String title_type;
    private String title;
    private String add_time;
    private String word_content;
    private String media_img;
    /**
     * Image URLs, one per ImgContentBean. This list can be null rather than empty when the key is
     * absent.
     */
    private List<ImgContentBean> img_content;
    private int fee;

    public String getId() {
        return id;
    }

    public String getTitle_type() {
        return title_type;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getWord_content() {
        return word_content;
    }

    public String getMedia_img() {
        return media_img;
    }

    public List<ImgContentBean> getImg_content() {
        return img_content;
    }

    public int getFee() {
        return fee;
    }

    public static class ImgContentBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
