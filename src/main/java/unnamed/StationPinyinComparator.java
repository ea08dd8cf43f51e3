/*
 * Orders stations by the first character of their pinyin only, so stations sharing an initial
 * compare as equal.
 */
package unnamed;

import java.util.Comparator;

import yu.yftz.crhserviceguide.train.bean.StationBean;

/**
 * 站名拼音比较
 */

public class StationPinyinComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        return compareByInitial((StationBean) o, (StationBean) t1);
    }

    public int compareByInitial(StationBean o, StationBean t1) {
        // Pinyin must be non-empty.
        String sectionOne = o.getPinyin().substring(0, 1);
        String sectionTwo = t1.getPinyin().substring(0, 1);
        return sectionOne.compareTo(sectionTwo);
    }
}
