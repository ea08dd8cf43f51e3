/*
 * Binds GameHomeFragment's five view fields to the views found by id under the given root, and
 * sets them back to null in unbind. Each quoted string names the field it fills for the lookup.
 */
package yu.yftz.crhserviceguide.game.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.youth.banner.RoundedBanner;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameHomeFragment_ViewBinding implements Unbinder {

    private GameHomeFragment target;

    public GameHomeFragment_ViewBinding(GameHomeFragment target, View source) {
        this.target = target;

        target.mBanner = ViewFinder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", RoundedBanner.class);
        target.mRivImage = ViewFinder.findRequiredViewAsType(source, R.id.riv_image, "field 'mRivImage'", RoundedImageView.class);
        target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameHomeFragment target = this.target;
        // A second unbind throws, because the first call nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mRivImage = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mRecyclerView = null;
    }
}
