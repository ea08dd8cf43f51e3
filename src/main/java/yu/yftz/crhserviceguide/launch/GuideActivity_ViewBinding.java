/*
 * Assigns GuideActivity's pager field from the guide_viewpager view under the given root and
 * clears it on unbind. unbind may run only once; a second call throws because target is already
 * null.
 */
package yu.yftz.crhserviceguide.launch;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    //构建方法，通过参数使target与View绑定在一起；
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
