package yu.yftz.crhserviceguide.bean;

/**
 * A guide's calendar for one month. The screens only pass it on to the date picker and read no
 * field of it.
 */
public class DateBean {
}
