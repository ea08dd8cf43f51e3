/*
 * Holds one page of guide cards as plain data: the outer object only carries the list, and each
 * entry exposes its values through getters with no setters, so nothing in the class changes them
 * once the object exists.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of guides for the custom travel list; each row is a guide card.
 */
public class CustomTravelBean {

    /**
     * Nothing here initializes the list, so it stays null unless filled in; check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private String nickname;
        private String avatar;
        private String cover;
        private String province;
        private String city;
        private int serviceCount;
        private float serviceStart;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCover() {
            return cover;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public float getServiceStart() {
            return serviceStart;
        }
    }
}
