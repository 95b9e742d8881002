// Stand-in for the lb.library StringArrayAlphabetIndexer (pinned-header list library), written for
// this app from the way its code calls it. It is not the library's code. It indexes names by their
// first letter: a new section starts wherever the first letter changes, in list order, so a list
// sorted by name gets one section per letter.
package lb.library;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Locale;

public class StringArrayAlphabetIndexer implements SectionIndexer {

    private final AlphaBetSection[] sections;
    private final int count;

    // ignoreCase: "apple" and "Apple" fall in the same section, named by the upper-case letter.
    // Names that are empty or start with something other than a letter fall in a section "#".
    public StringArrayAlphabetIndexer(String[] names, boolean ignoreCase) {
        ArrayList<AlphaBetSection> list = new ArrayList<>();
        count = names == null ? 0 : names.length;
        String previous = null;
        for (int i = 0; i < count; i++) {
            String key = sectionName(names[i], ignoreCase);
            if (!key.equals(previous)) {
                list.add(new AlphaBetSection(key, i));
                previous = key;
            }
        }
        sections = list.toArray(new AlphaBetSection[list.size()]);
    }

    private static String sectionName(String name, boolean ignoreCase) {
        if (name == null) {
            return "#";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty() || !Character.isLetter(trimmed.codePointAt(0))) {
            return "#";
        }
        String first = trimmed.substring(0, Character.charCount(trimmed.codePointAt(0)));
        return ignoreCase ? first.toUpperCase(Locale.getDefault()) : first;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    // First position of the section; out-of-range sections are clipped to the list.
    @Override
    public int getPositionForSection(int section) {
        if (sections.length == 0 || section < 0) {
            return 0;
        }
        if (section >= sections.length) {
            return count - 1;
        }
        return sections[section].position;
    }

    // Section holding the position (the last section starting at or before it).
    @Override
    public int getSectionForPosition(int position) {
        if (sections.length == 0 || position < 0) {
            return 0;
        }
        int low = 0;
        int high = sections.length - 1;
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (sections[mid].position <= position) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    public static class AlphaBetSection {
        private final String name;
        private final int position;

        AlphaBetSection(String name, int position) {
            this.name = name;
            this.position = position;
        }

        public String getName() {
            return name;
        }

        // The fast-scroll overlay shows a section by its toString().
        @Override
        public String toString() {
            return name;
        }
    }
}
