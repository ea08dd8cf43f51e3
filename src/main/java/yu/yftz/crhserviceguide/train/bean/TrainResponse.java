package yu.yftz.crhserviceguide.train.bean;

/**
 * The envelope of a 12306 answer; the payload is under data.
 */
public class TrainResponse<T> {

    private T data;

    public T getData() {
        return data;
    }
}
