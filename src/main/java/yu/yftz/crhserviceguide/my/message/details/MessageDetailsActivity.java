/*
 * Shows the notification details screen as a vertical list with light grey dividers between rows.
 * initViews fills the list with five default-constructed BookBean entries and hands them to a
 * MessageDetailsAdapter; nothing else adds to the list.
 */
package yu.yftz.crhserviceguide.my.message.details;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.ColorDividerDecoration2;
import unnamed.MessageDetailsAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.BookBean;

/**
 * 通知详情
 */

public class MessageDetailsActivity extends BlackActionbarActivity {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MessageDetailsAdapter adapter;
    private ArrayList<BookBean> books = new ArrayList<>();

    @Override
    public void initViews() {
        // The entries are added before the adapter is created, so the adapter receives all five at
        // its first layout.
        for (int i = 0; i < 5; i++) {
            books.add(new BookBean());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration2(ContextCompat.getColor(this, R.color.grey_e5), 1));
        adapter = new MessageDetailsAdapter(this, books);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getTitleText() {
        return "通知详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview;
    }
}
