package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RaidersBannerBean;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public interface RaidersContract {

    interface View2 extends MvpView {

        /**
         * showLocation gets a city name and a "longitude,latitude" string. Both are empty when
         * locating fails.
         */
        void showLocation(String cityName, String cityCode);

        void showRaidersList(List<RaidersBean.ListBean> data);

        void showBanner(RaidersBannerBean bannerBean);
    }

    interface Presenter extends MvpPresenter {
    }
}
