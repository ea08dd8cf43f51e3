/*
 * Holds one search word together with its query count and a last time stored as a long. Each field
 * sits behind a plain getter and setter.
 */
package yu.yftz.crhserviceguide.bean;

public class SearchHotBean {

    /**
     * lastTime : 1533084627050
     * queryNum : 3
     * word : 顾家
     */

    private long lastTime;
    /**
     * Nothing here ranks or increments the count; it is stored as given.
     */
    private int queryNum;
    private String word;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getQueryNum() {
        return queryNum;
    }

    public void setQueryNum(int queryNum) {
        this.queryNum = queryNum;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
