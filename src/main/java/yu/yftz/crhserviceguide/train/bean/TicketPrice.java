/*
 * Carries per-seat-class prices as strings, one field per seat code, plus a seatLast string. There
 * is no parsing or logic, so each value is null until its setter runs and is returned exactly as
 * set.
 */
package yu.yftz.crhserviceguide.train.bean;

public class TicketPrice {
    private String A9;  // 商务座
    private String P;   // 特等座
    private String M;   // 一等座
    private String O;   // 二等座
    private String WZ;  // 无座
    private String A6;  // 高级软卧
    private String A4;  // 软卧
    private String F;   // 动卧
    private String A3;  // 硬卧
    private String A2;  // 软座
    private String A1;  // 硬座
    /**
     * seatLast is the only field here that is not named by a seat code.
     */
    private String seatLast;

    public String getM() {
        return M;
    }

    public void setM(String m) {
        M = m;
    }

    public String getO() {
        return O;
    }

    public void setO(String o) {
        O = o;
    }

    public String getWZ() {
        return WZ;
    }

    public void setWZ(String wz) {
        WZ = wz;
    }

    public String getSeatLast() {
        return seatLast;
    }

    public void setSeatLast(String seatLast) {
        this.seatLast = seatLast;
    }

    /**
     * The getters and setters are not grouped in field order (getA1 comes before getA2 and setA2,
     * and setA1 comes after them), so find an accessor by its name, not its position, when
     * editing.
     */
    public String getA1() {
        return A1;
    }

    public String getA2() {
        return A2;
    }

    public void setA2(String a2) {
        A2 = a2;
    }

    public void setA1(String a1) {
        A1 = a1;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String a4) {
        A4 = a4;
    }

    public String getA3() {
        return A3;
    }

    public void setA3(String a3) {
        A3 = a3;
    }

    public String getA6() {
        return A6;
    }

    public void setA6(String a6) {
        A6 = a6;
    }

    public String getF() {
        return F;
    }

    public void setF(String f) {
        F = f;
    }

    public String getA9() {
        return A9;
    }

    public void setA9(String a9) {
        A9 = a9;
    }

    public String getP() {
        return P;
    }

    public void setP(String p) {
        P = p;
    }
}
