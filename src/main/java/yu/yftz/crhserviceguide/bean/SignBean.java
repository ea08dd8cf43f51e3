/*
 * Holds a single sign flag, which reads false until setSigned is called.
 */
package yu.yftz.crhserviceguide.bean;

public class SignBean {

    private boolean isSigned;

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }
}
