/*
 * A holder for parsed data: the outer object only wraps a DataBean, whose boolean flag reads false
 * until filled.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * The result of a ticket check.
 */
public class TicketBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean flag;

        public boolean isFlag() {
            return flag;
        }
    }
}
