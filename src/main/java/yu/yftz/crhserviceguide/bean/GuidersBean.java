package yu.yftz.crhserviceguide.bean;

/**
 * The user's guide application state; no caller reads a field of it.
 */
public class GuidersBean {
}
