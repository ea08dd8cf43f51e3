/*
 * Wraps one page of a user's videos in list; each ListBean holds the record id, the owner's
 * userId, the video service id, a title and a cover address, all read-only.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of a user's videos.
 */
public class UserVideosBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * There are two separate ids: id is this record's number, while videoid is a string from
         * the video service, and one cannot stand in for the other.
         */
        private long id;
        private long userId;
        private String videoid;  // the video id on the video service
        private String title;
        private String coverurl;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getVideoid() {
            return videoid;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverurl() {
            return coverurl;
        }
    }
}
