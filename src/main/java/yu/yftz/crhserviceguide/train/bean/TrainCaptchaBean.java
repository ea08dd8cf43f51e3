/*
 * Pairs a picture string with a request header string and adds no logic beyond get and set; both
 * stay null until they are set.
 */
package yu.yftz.crhserviceguide.train.bean;

public class TrainCaptchaBean {
    private String base64Pic;
    private String requestHeader;

    public String getBase64Pic() {
        return base64Pic;
    }

    public void setBase64Pic(String base64Pic) {
        this.base64Pic = base64Pic;
    }

    public String getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }
}
