/*
 * Holds one city entry with its name, areas and pinyin. It supplies the name as the picker text
 * and derives an index letter from the pinyin so that cities can be grouped.
 */
package yu.yftz.crhserviceguide.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

import unnamed.IPickerViewData;

public class CityBean implements IPickerViewData {

    // JSON keys: n = city name, a = areas of the city
    private String n;
    private String pinyin;
    private List<AreaBean> a;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<AreaBean> getA() {
        return a;
    }

    public void setA(List<AreaBean> a) {
        this.a = a;
    }

    /**
     * The picker shows the raw n value, so a null n gives null picker text.
     */
    @Override
    public String getPickerViewText() {
        return n;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * 返回字母索引
     */
    public String getSection() {
        // A null or empty pinyin falls into the catch-all "#" section.
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String substring = pinyin.substring(0, 1);
        Pattern compile = Pattern.compile("[a-zA-Z]");
        // A leading ASCII letter gives its upper-case form, so "beijing" yields "B". A pinyin
        // starting with 热 is returned whole as its own section, and any other first character goes
        // to "#".
        if (compile.matcher(substring).matches()) {
            return substring.toUpperCase();
        } else {
            if (TextUtils.equals(substring, "热")) {
                return pinyin;
            } else {
                return "#";
            }
        }

    }
}
