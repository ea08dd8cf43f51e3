package unnamed;

/**
 * The card tabs (available, used, expired). Their view is a CouponContract2.CouponView, so the
 * CouponPresenterImpl that feeds them can call it.
 */
public interface MyCardContract {

    interface CouponView extends CouponContract2.CouponView {
    }
}
