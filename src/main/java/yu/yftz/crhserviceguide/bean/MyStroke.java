package yu.yftz.crhserviceguide.bean;

/**
 * One of the user's trips in a month; no caller reads a field of it.
 */
public class MyStroke {
}
