/*
 * Shows a hotel's photos in a two-column grid and opens a single photo when one is tapped. start
 * packs the photo URLs and the title into the Intent under the keys "gallery" and "title", and
 * initViews reads them back by the same keys, so the two must stay in step. A tap looks up the URL
 * at that adapter position and hands it to PictureActivity.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import java.util.ArrayList;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GridSpacingDecoration3;
import unnamed.RoundedImageHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;
import yu.yftz.crhserviceguide.details.guide.PictureActivity;

/**
 * 酒店相册。
 */
public class HotelGalleryActivity extends SimpleActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;

    @BindView(R.id.rv_gallery)
    RecyclerView mRvGallery;

    /**
     * Holds the URL list from the Intent; openPicture reads items back from it by position.
     */
    private BaseRecyclerAdapter<String> photoAdapter;

    public static void start(Context context, ArrayList<String> gallery, String name) {
        Intent starter = new Intent(context, HotelGalleryActivity.class);
        starter.putStringArrayListExtra("gallery", gallery);
        starter.putExtra("title", name);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_gallery;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarFullTransparent(this); //全屏显示内容
        String name = getIntent().getStringExtra("title");
        mTitleBarView.setTitleTxt(name);

        ArrayList<String> urls = getIntent().getStringArrayListExtra("gallery");
        // Changes to the adapter's items do not change the RecyclerView's own size.
        mRvGallery.setHasFixedSize(true);
        GridSpacingDecoration3 decoration = new GridSpacingDecoration3(10);
        mRvGallery.addItemDecoration(decoration);
        photoAdapter = new BaseRecyclerAdapter<String>(activity,urls) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new RoundedImageHolder(parent);
            }
        };
        photoAdapter.setOnItemClickListener(position -> openPicture(position));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // The span count 2 passed to the adapter matches the GridLayoutManager's two columns, so
        // the adapter's lookup sizes cells against the same grid.
        layoutManager.setSpanSizeLookup(photoAdapter.getSpanSizeLookup(2));
        mRvGallery.setLayoutManager(layoutManager);
        mRvGallery.setAdapter(photoAdapter);
    }

    private void openPicture(int position) {
        // position comes from the adapter's click listener, so getItem maps it straight to the
        // tapped URL.
        String url = photoAdapter.getItem(position);
        PictureActivity.launch(activity, url);
    }

}
