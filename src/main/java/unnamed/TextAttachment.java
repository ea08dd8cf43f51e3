/*
 * Fallback attachment for unrecognised types. readData keeps the whole data object as JSON text,
 * and toData parses it back, returning null on any parse exception so buildJson omits data.
 */
package unnamed;

import com.google.gson.JsonObject;

public class TextAttachment extends BaseAttachment {

    private String text;

    public TextAttachment() {
        super(0);
    }

    @Override
    protected void readData(JsonObject dataObject) {
        text = dataObject.toString();
    }

    @Override
    protected JsonObject toData() {
        JsonObject dataObject = null;
        try {
            dataObject = JsonUtils.parse(text);
        } catch (Exception e) {
        }
        return dataObject;
    }

    public String getText() {
        return text;
    }
}
