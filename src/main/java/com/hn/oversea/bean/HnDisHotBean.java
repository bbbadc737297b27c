package com.hn.oversea.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * topicList d: a page of trends.
 */
public class HnDisHotBean {

    private int page;
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Passed whole to the detail screen as a Serializable extra, so every nested type is
     * Serializable too.
     */
    public static class ItemsBean implements Serializable {

        private String avatar;
        private String nick;
        private String is_like;
        private String is_followed;
        private TopicBean topic;
        private List<ImagesBean> images;

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(String is_followed) {
            this.is_followed = is_followed;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * Also Parcelable: the image viewer receives the list as a parcelable array extra.
         */
        public static class ImagesBean implements Parcelable, Serializable {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(image_url);
            }

            public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
                @Override
                public ImagesBean createFromParcel(Parcel source) {
                    ImagesBean bean = new ImagesBean();
                    bean.image_url = source.readString();
                    return bean;
                }

                @Override
                public ImagesBean[] newArray(int size) {
                    return new ImagesBean[size];
                }
            };
        }

        public static class TopicBean implements Serializable {

            private String topic_id;
            private String user_id;
            private String add_time;
            private String topic_content;
            private String topic_reply_count;
            private String like_count;

            public String getTopic_id() {
                return topic_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getTopic_content() {
                return topic_content;
            }

            public String getTopic_reply_count() {
                return topic_reply_count;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }
        }
    }
}
