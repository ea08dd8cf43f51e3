/*
 * Holds one station's name, region, pinyin spellings, code and an int flag, and derives the index
 * section that groups stations by the first character of their pinyin.
 */
package yu.yftz.crhserviceguide.train.bean;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StationBean {
    private String stationname; // 车站名
    private String province;
    private String pinyin;      // 拼音
    private String pinyinhead;  // 拼音首字
    private String telecode;
    private int hotFlag;

    /**
     * Picks the section key from pinyin. Null or empty gives "#", and a leading ASCII letter gives
     * that letter upper-cased, so "beijing" gives "B". A leading "热" returns the whole pinyin
     * string, so each such entry gets its own key. Anything else, such as a digit, gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String tempS = pinyin.substring(0, 1);
        Pattern pat = Pattern.compile("[a-zA-Z]");
        if (pat.matcher(tempS).matches()) {   // 如果是字母开头，则返回首字母
            return tempS.toUpperCase();
        } else if (TextUtils.equals(tempS, "热")) {
            // 以“热”开头时返回整个拼音
            return pinyin;
        } else {
            // 否则，返回默认的‘#’
            return "#";
        }
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTelecode() {
        return telecode;
    }

    public void setTelecode(String telecode) {
        this.telecode = telecode;
    }

    public String getPinyinhead() {
        return pinyinhead;
    }

    public void setPinyinhead(String pinyinhead) {
        this.pinyinhead = pinyinhead;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }
}
