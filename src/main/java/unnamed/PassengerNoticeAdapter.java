/*
 * Binds passenger notice image entries into a RecyclerView via BaseHeaderFooterAdapter. Each data
 * row inflates item_passenger_notice_item, expects its root to be an ItemPassengerNoticeItem, and
 * passes the entry to setDatas.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PassengerNoticeBean;
import yu.yftz.crhserviceguide.trainservice.passengernotice.ItemPassengerNoticeItem;

public class PassengerNoticeAdapter extends BaseHeaderFooterAdapter<PassengerNoticeBean.ImgListBean> {


    public PassengerNoticeAdapter(Context context, List<PassengerNoticeBean.ImgListBean> datas) {
        super(context, datas);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PassengerNoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_passenger_notice_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int index, PassengerNoticeBean.ImgListBean passengerNoticeBean) {
        PassengerNoticeViewHolder viewHolder = (PassengerNoticeViewHolder) holder;
        viewHolder.item.setDatas(passengerNoticeBean);
    }


    /**
     * Only delegates, so row view types stay whatever BaseHeaderFooterAdapter assigns.
     */
    @Override
    protected int getDataViewType(int position) {
        return super.getDataViewType(position);
    }



    class PassengerNoticeViewHolder extends RecyclerView.ViewHolder{

        ItemPassengerNoticeItem item;

        public PassengerNoticeViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the layout's root is not an ItemPassengerNoticeItem.
            item = (ItemPassengerNoticeItem) itemView;
        }
    }

}
