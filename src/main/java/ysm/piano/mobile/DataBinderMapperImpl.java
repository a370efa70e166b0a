/*
 * Supplies the data binding runtime with its layout-to-binding table. The runtime first turns a
 * root view's tag into a layout id through getLayoutId, then passes that id to getDataBinder,
 * which builds the matching binding around the view. Adding a bound layout needs both a new case
 * in the switch and its layout name under R.layout. A tag that matches nothing yields 0, which no
 * case accepts, so the runtime gets null.
 */
package ysm.piano.mobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.databinding.ActivityMineRecordBindingImpl;
import flc.ast.databinding.ActivityMusicLibraryBindingImpl;
import flc.ast.databinding.ActivityMusicListBindingImpl;
import flc.ast.databinding.ActivityPianoBindingImpl;
import flc.ast.databinding.ActivityPianoTrainBindingImpl;
import flc.ast.databinding.ActivityRecordListBindingImpl;
import flc.ast.databinding.ActivitySearchBinding;
import flc.ast.databinding.ActivityTutorialBindingImpl;
import flc.ast.databinding.DialogAppreciateBindingImpl;
import flc.ast.databinding.DialogCleanBindingImpl;
import flc.ast.databinding.DialogMoreBindingImpl;
import flc.ast.databinding.DialogPracticeBindingImpl;
import flc.ast.databinding.DialogRecordBindingImpl;
import flc.ast.databinding.FragmentMusicBindingImpl;

/**
 * Written in place of the data binding compiler's output: maps each bound layout (root tagged
 * "layout/<name>_0") to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case is a generated R.layout id, and every binding here takes the component and the
        // single root view.
        switch (layoutId) {
            case R.layout.activity_home:
                return new ActivityHomeBinding(component, view);
            case R.layout.activity_mine_record:
                return new ActivityMineRecordBindingImpl(component, view);
            case R.layout.activity_music_library:
                return new ActivityMusicLibraryBindingImpl(component, view);
            case R.layout.activity_music_list:
                return new ActivityMusicListBindingImpl(component, view);
            case R.layout.activity_piano:
                return new ActivityPianoBindingImpl(component, view);
            case R.layout.activity_piano_train:
                return new ActivityPianoTrainBindingImpl(component, view);
            case R.layout.activity_record_list:
                return new ActivityRecordListBindingImpl(component, view);
            case R.layout.activity_search:
                return new ActivitySearchBinding(component, view);
            case R.layout.activity_tutorial:
                return new ActivityTutorialBindingImpl(component, view);
            case R.layout.dialog_appreciate:
                return new DialogAppreciateBindingImpl(component, view);
            case R.layout.dialog_clean:
                return new DialogCleanBindingImpl(component, view);
            case R.layout.dialog_more:
                return new DialogMoreBindingImpl(component, view);
            case R.layout.dialog_practice:
                return new DialogPracticeBindingImpl(component, view);
            case R.layout.dialog_record:
                return new DialogRecordBindingImpl(component, view);
            case R.layout.fragment_music:
                return new FragmentMusicBindingImpl(component, view);
        }
        // Null tells the runtime that this mapper has no binding for the id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a merge root, so none binds several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag such as "layout/activity_home_0" passes this check, while a null tag, another
        // prefix or a suffix other than "_0" returns 0 at once.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // For "layout/activity_home_0", substring(7, length - 2) drops the 7-character prefix
            // and the 2-character suffix, leaving "activity_home". The value of that static field
            // of R.layout is then read, with null as the receiver.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no such field in R.layout, or a field that cannot be read as an int,
            // falls back to 0, just as a malformed tag does.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; BR holds only _all.
        return localId == 0 ? "_all" : null;
    }
}
