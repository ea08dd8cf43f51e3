/*
 * Declares an empty class that carries no fields or methods.
 */
package yu.yftz.crhserviceguide.bean;

public class TrainServiceBean {
}
