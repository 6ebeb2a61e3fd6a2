/*
 * Remembers which tutorials the user has already seen, as one boolean per tutorial in a private
 * preferences file.
 */
package pl.quanenex.aviv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialUtil {
    public static final String VIVACE_TUTORIALS = "Vivace_Tutorials";

    private TutorialUtil() {
    }

    public static boolean tutorialWasShown(Context context, Tutorial tutorial) {
        SharedPreferences sp = context.getSharedPreferences(VIVACE_TUTORIALS, Context.MODE_PRIVATE);
        // Keys are the enum constant names, so renaming a constant makes its tutorial count as
        // unseen. Unsaved tutorials read as false.
        return sp.getBoolean(tutorial.name(), false);
    }

    public static boolean saveTutorialWasShown(Context context, Tutorial tutorial) {
        SharedPreferences sp = context.getSharedPreferences(VIVACE_TUTORIALS, Context.MODE_PRIVATE);
        // Returns commit's result, which is true when the flag was written.
        return sp.edit().putBoolean(tutorial.name(), true).commit();
    }

    public enum Tutorial {
        TUTORIAL_1,
        TUTORIAL_2,
        TUTORIAL_3
    }
}
