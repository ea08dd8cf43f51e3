/*
 * Loads guide video groups from retrofitHelper and flattens them into one list for
 * GuideContract.View2. Groups are read in a fixed order: "热门", then "达人", then "特色游". Each video
 * is tagged with its group's name, and the first video of each group is flagged.
 * GuideVideoAdapter3 later uses those two fields to choose item types and section headers. The
 * flattened list is handed to view.showGuideList.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GuideListBean;

public class GuidePresenter extends BasePresenter<GuideContract.View2> implements
        GuideContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GuidePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadData(int id) {
        fetchGuideList(id);
    }

    /**
     * 获取攻略视频列表
     *
     * @param id 攻略ID
     */
    private void fetchGuideList(int id) {

        addSubscription(retrofitHelper.getGuideData(0).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<ArrayList<GuideListBean>>(view) {
                    @Override
                    public void handleResult(ArrayList<GuideListBean> data) {
                        processGuideList(data);
                    }

                    /**
                     * 攻略处理
                     * @param data 攻略数据
                     */
                    public void processGuideList(ArrayList<GuideListBean> data) {
                        // Builds the flat list in three passes, one per group name, so the output
                        // order is fixed whatever order the server uses, and entries whose name
                        // matches none of the three are dropped. Example: data [达人 with v1, v2; 热门
                        // with h1] gives [h1 (first), v1 (first), v2]. Empty data yields an empty
                        // list, which is still passed to the view.
                        ArrayList<Object> s = new ArrayList<>();
                        // isName holds the last group name that had a video flagged and is shared
                        // across all three passes. A second entry with the same name gets no new
                        // flag because isName already equals it, and an empty group never updates
                        // it.
                        String isName = "";
                        for (int i = 0; i < data.size(); i++) {
                            // getName() must not be null here, since equals is called on it.
                            if (data.get(i).getName().equals("热门")) {
                                GuideListBean bean = data.get(i);
                                for (int j = 0; j < bean.getModuleVideoList().size(); j++) {

                                    GuideListBean.ModuleVideoListBean b1 = bean.getModuleVideoList().get(j);
                                    if (!isName.equals(bean.getName())) {
                                        b1.setFirst(true);
                                        isName = bean.getName();
                                    }
                                    // The beans from the response are changed in place: every
                                    // video gets its group name so the adapter can tell the groups
                                    // apart.
                                    b1.setName(bean.getName());
                                    s.add(b1);
                                }
                            }
                        }
                        for (int i = 0; i < data.size(); i++) {

                            if (data.get(i).getName().equals("达人")) {
                                GuideListBean bean = data.get(i);
                                for (int j = 0; j < bean.getModuleVideoList().size(); j++) {

                                    GuideListBean.ModuleVideoListBean b1 = bean.getModuleVideoList().get(j);
                                    if (!isName.equals(bean.getName())) {
                                        b1.setFirst(true);
                                        isName = bean.getName();
                                    }
                                    b1.setName(bean.getName());
                                    s.add(b1);
                                }
                            }
                        }
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getName().equals("特色游")) {
                                GuideListBean bean = data.get(i);
                                for (int j = 0; j < bean.getModuleVideoList().size(); j++) {

                                    GuideListBean.ModuleVideoListBean b1 = bean.getModuleVideoList().get(j);
                                    if (!isName.equals(bean.getName())) {
                                        b1.setFirst(true);
                                        isName = bean.getName();
                                    }
                                    b1.setName(bean.getName());
                                    s.add(b1);
                                }
                            }
                        }

                        view.showGuideList(s);
                    }
                }));
    }


}
