/*
 * Fetches a train's position list by calling queryByTrainNo on host12306() with the train number
 * and date. It turns the JSON array in the reply into PositionBean objects with Gson and hands the
 * list to the result listener.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.base.http.BaseProtocol;
import yu.yftz.crhserviceguide.bean.PositionBean;

public class TrainPositionProtocol extends BaseProtocol<ArrayList<PositionBean>> {

    /**
     * Set once in the constructor and read when getMyCall builds the query.
     */
    private String trainNo, departDate;

    public TrainPositionProtocol(Context context, String trainNo, String departDate, BaseModel.OnResultListener<ArrayList<PositionBean>> onResultListener) {
        super(context, onResultListener);
        this.trainNo = trainNo;
        this.departDate = departDate;
    }

    @Override
    public Call getMyCall() {
        // The token defaults to an empty string when none is stored, so the request still goes
        // out.
        String token = SpHelper.getInstance().getString("token", "");

        // station telecodes are fixed; only the train number and date vary
        String url = host12306() + "otn/czxx/queryByTrainNo?train_no="+trainNo
                +"&from_station_telecode="+"VNP"+"&to_station_telecode="+"AOH"+"&depart_date="+departDate;
        Call call = getAPIService().train_list1("crh-user", token, url);
        return call;
    }

    @Override
    public void getResult(JSONObject jsonObject) {
        // Expects an array at data.data; a missing member gives null, so any other
        // shape throws here before the listener runs.
        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("data");
        ArrayList<PositionBean> list = new ArrayList<>();
        Gson gsonHelper = new Gson();
        // Each element is turned back into text with toString and parsed on its own, so one
        // malformed element throws and no list is delivered.
        for (int i=0; i<jsonArray.length(); i++) {
            list.add((PositionBean) gsonHelper.fromJson(jsonArray.opt(i).toString(), PositionBean.class));
        }
        // A null listener discards the parsed list.
        if (onResultListener != null) {
            onResultListener.onResultListener(list);
        }
    }
}
