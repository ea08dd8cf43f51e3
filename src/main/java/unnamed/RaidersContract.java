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

    /**
     * Paged raiders of one interest tag: setData gets the first page, appendData the later ones.
     */
    interface View extends MvpView {
        void setData(List<RaidersBean.ListBean> data);

        void appendData(List<RaidersBean.ListBean> data);
    }

    interface Presenter extends MvpPresenter {
    }
}
