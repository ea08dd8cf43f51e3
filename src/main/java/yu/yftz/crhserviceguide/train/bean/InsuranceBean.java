package yu.yftz.crhserviceguide.train.bean;

import unnamed.IPickerViewData;

import java.math.BigDecimal;

/**
 * A train trip insurance offered in the order picker. The picker shows getPickerViewText(); the
 * order page adds an anonymous subclass for the "no insurance" choice.
 */
public class InsuranceBean implements IPickerViewData {

    private long id;
    private String insuranceName;
    private BigDecimal price;

    public InsuranceBean() {
    }

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public String getPickerViewText() {
        return insuranceName;
    }
}
