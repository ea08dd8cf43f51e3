/*
 * Attachment carrying two strings, catalog and chartlet, under type TYPE_SHOW_CHARTLET. The
 * two-argument constructor builds one to send, and AttachmentParser uses the empty one before
 * readData.
 */
package unnamed;

import com.google.gson.JsonObject;

import com.netease.nim.uikit.common.util.file.FileUtil;

public class ChartletAttachment extends BaseAttachment {

    private final String catalogKey = "catalog";
    private String catalog;

    private final String chartletKey = "chartlet";
    private String chartlet;

    public ChartletAttachment() {
        super(TYPE_SHOW_CHARTLET);
    }

    public ChartletAttachment(String catalog, String chartlet) {
        this();
        this.catalog = catalog;
        // Only this sending path passes the value through FileUtil.getFileNameNoEx; readData keeps
        // received values unchanged.
        this.chartlet = FileUtil.getFileNameNoEx(chartlet);
    }

    @Override
    protected void readData(JsonObject dataObject) {
        // Both keys must exist: a missing one makes get return null and getAsString throw, which
        // AttachmentParser.parse catches.
        catalog = dataObject.get(catalogKey).getAsString();
        chartlet = dataObject.get(chartletKey).getAsString();
    }

    @Override
    protected JsonObject toData() {
        JsonObject data = new JsonObject();
        data.addProperty(catalogKey, catalog);
        data.addProperty(chartletKey, chartlet);
        return data;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }
}
