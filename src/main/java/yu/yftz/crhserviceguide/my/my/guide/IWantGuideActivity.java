/*
 * Entry screen for becoming a guide: one button opens the certification form and the other closes
 * this screen.
 */
package yu.yftz.crhserviceguide.my.my.guide;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;

public class IWantGuideActivity extends SimpleActivity {

    @OnClick({R.id.i_want, R.id.wait_goto})
    void click(View v){
        switch (v.getId()){
            case R.id.i_want:
                // This activity stays on the back stack, so backing out of the form returns here.
                startActivity(new Intent(IWantGuideActivity.this, TouristGuideCertificationActivity.class));
                break;
            case R.id.wait_goto:
                finish();
                break;
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_want_guide;
    }
}
