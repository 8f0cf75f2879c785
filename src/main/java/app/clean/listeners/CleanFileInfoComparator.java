/*
 * Raw Comparator that casts both arguments to CleanFileInfo and passes them to the fragment's
 * compareFiles, with the stored position first. Any other element type throws ClassCastException.
 */
package app.clean.listeners;

import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.fragment.CXWChatCleanDetailGroupFragment;

import java.util.Comparator;

public final class CleanFileInfoComparator implements Comparator {
    public final int position;

    public CleanFileInfoComparator(int position) {
        this.position = position;
    }

    @Override
    public final int compare(Object first, Object second) {
        return CXWChatCleanDetailGroupFragment.compareFiles(position, (CleanFileInfo) first, (CleanFileInfo) second);
    }
}
