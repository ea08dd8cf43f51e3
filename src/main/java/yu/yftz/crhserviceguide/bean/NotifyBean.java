/*
 * Holds one page of system notices as plain records. The class writes no field itself, so each
 * getter returns the value as stored, and a list that was never set reads as null.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of system notices.
 */
public class NotifyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private int type;
        private int state;  // 2 means read
        private String content;  // HTML
        private long createTime;  // epoch milliseconds

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the raw state code. No read flag is derived here, so a caller compares it with 2
         * to tell whether a notice has been read.
         */
        public int getState() {
            return state;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
