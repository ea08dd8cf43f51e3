package yu.yftz.crhserviceguide.train.bean;

/**
 * The train order just created on the server.
 */
public class TrainOrderCreateRequest {

    private String id;

    public String getId() {
        return id;
    }
}
