package yu.yftz.crhserviceguide.train.bean;

/**
 * The 12306 account bound on the server.
 */
public class User12306InfoBean {

    private long id;

    public long getId() {
        return id;
    }
}
