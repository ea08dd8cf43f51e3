/*
 * Reads the dictionary entry labelled "invitation" and shows its value. loadInvitation sends
 * dicLabel=invitation through getDic, and each result that reaches handleResult produces exactly
 * one showInvitation call, carrying either the first entry's dicValue or an empty string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class InvitationPresenter extends BasePresenter<InvitationContract.View2>
        implements InvitationContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public InvitationPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }


    public void loadInvitation() {

        Map<String,Object> params = new HashMap<>();
        params.put("dicLabel", "invitation");
        addSubscription(retrofitHelper.getDic(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){

                    @Override
                    public void handleResult(Object result) {
                        onDicLoaded((ArrayList<TagsBean>) result);
                    }


                    public void  onDicLoaded(ArrayList<TagsBean> list){
                        // A null or empty list still reaches the view, as an empty string; with
                        // several entries, every entry after index 0 is ignored.
                        if (list != null && !list.isEmpty()) {
                            TagsBean bean = list.get(0);
                            view.showInvitation(bean.getDicValue());
                        }else {
                            view.showInvitation("");
                        }
                    }


                }));
    }
}
