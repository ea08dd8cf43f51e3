package unnamed;

public class TextAttachment extends BaseAttachment {

    private String text;

    public TextAttachment() {
        super(0);
    }

    @Override
    protected void readData(JsonObject dataObject) {
        // Keeps the whole data object as JSON text, which toData parses back; unreadable text
        // yields null data.
        text = dataObject.toJsonString();
    }

    @Override
    protected JsonObject toData() {
        JsonObject dataObject = null;
        try {
            dataObject = JsonObject.parse(text);
        } catch (Exception e) {
        }
        return dataObject;
    }

    public String getText() {
        return text;
    }
}
