package yu.yftz.crhserviceguide.bean;

/**
 * One sort tile of the game or store sort page, built locally from an icon and a name.
 */
public class GameSortBean {

    private String id;
    private int resId;
    private String name;

    public GameSortBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
