/*
 * Declares an empty class that has no fields or methods.
 */
package yu.yftz.crhserviceguide.bean;

public class TourGuideBean {
}
