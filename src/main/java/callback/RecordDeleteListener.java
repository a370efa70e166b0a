package callback;

import android.view.View;

import com.stark.midi.lib.model.MidFileBean;
import com.stark.midi.lib.model.MidImportFileManager;

import flc.ast.activity.MusicListActivity;
import ysm.piano.mobile.R;

/**
 * Confirm button of the song list's delete dialog: removes the imported song at the long-pressed
 * position from the list and from the import manager; an emptied list shows the empty view.
 */
public class RecordDeleteListener implements View.OnClickListener {
    private final MusicListActivity mActivity;
    private final int mPosition;

    public RecordDeleteListener(MusicListActivity activity, int position) {
        mActivity = activity;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        MidFileBean bean = mActivity.mLibraryAdapter.getItem(mPosition);
        mActivity.mLibraryAdapter.removeAt(mPosition);
        MidImportFileManager.getInstance().removeMidFileBean(bean);
        if (mActivity.mLibraryAdapter.getData().isEmpty()) {
            mActivity.findViewById(R.id.ivNoData).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.rvMusicList).setVisibility(View.GONE);
        }
    }
}
