package unnamed;

import java.util.Comparator;

import yu.yftz.crhserviceguide.bean.CityBean;

/**
 * Orders cities by their pinyin (set by CityPresenter), so that the A-Z sections follow each
 * other; cities whose section is "#" (no Latin pinyin) come last.
 */
public class PinyinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean a, CityBean b) {
        boolean aOther = "#".equals(a.getSection());
        boolean bOther = "#".equals(b.getSection());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        String pa = a.getPinyin() == null ? "" : a.getPinyin();
        String pb = b.getPinyin() == null ? "" : b.getPinyin();
        return pa.compareToIgnoreCase(pb);
    }
}
