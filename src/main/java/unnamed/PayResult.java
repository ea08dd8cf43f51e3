package unnamed;

import java.util.Map;

/**
 * The result map of an Alipay payment: "resultStatus" ("9000" = paid) and "result".
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /**
     * Reads the fields from the map; a missing map or key leaves the field null.
     */
    public void parseResult() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public void parse() {
        parseResult();
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
