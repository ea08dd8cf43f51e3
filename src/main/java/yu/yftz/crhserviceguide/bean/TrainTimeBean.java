/*
 * Declares an empty class with no fields or methods at all.
 */
package yu.yftz.crhserviceguide.bean;

public class TrainTimeBean {
}
