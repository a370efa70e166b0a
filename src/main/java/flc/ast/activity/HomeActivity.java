/*
 * Hosts the music fragment in flHomeContainer and turns taps on four home texts into screen
 * starts; the two tutorial entries open the same TutorialActivity and differ only by tutorialType.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.MusicFragment;

import ysm.piano.mobile.R;

/**
 * Launcher: shows the music home and opens the piano, my recordings and the two tutorial sections.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // replace() rather than add(), so a repeat call swaps the container's fragment instead of
        // stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.flHomeContainer, new MusicFragment()).commit();
        mDataBinding.tvHomePiano.setOnClickListener(this);
        mDataBinding.tvHomeMine.setOnClickListener(this);
        mDataBinding.tvHomeNovice.setOnClickListener(this);
        mDataBinding.tvHomeAdvanced.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvHomePiano:
                startActivity(PianoActivity.class);
                break;
            case R.id.tvHomeMine:
                startActivity(MineRecordActivity.class);
                break;
            case R.id.tvHomeNovice:
                // The section is handed over through the static TutorialActivity.tutorialType, so
                // it is set before the start call: 1 here, 2 for advanced.
                TutorialActivity.tutorialType = 1;
                startActivity(TutorialActivity.class);
                break;
            case R.id.tvHomeAdvanced:
                TutorialActivity.tutorialType = 2;
                startActivity(TutorialActivity.class);
                break;
            default:
                break;
        }
    }
}
