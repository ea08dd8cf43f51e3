package yu.yftz.crhserviceguide.train.bean;

import java.util.List;
import java.util.Map;

/**
 * The ticket query answer of 12306: result holds one "|"-separated string per train, and map turns
 * the station telecodes in it into station names.
 */
public class TrainData {

    private List<String> result;
    private Map<String, String> map;

    public List<String> getResult() {
        return result;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
