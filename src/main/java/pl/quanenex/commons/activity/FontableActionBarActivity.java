/*
 * Extends the AppCompat activity so that each layout set by resource id gets its ButterKnife
 * bindings, and lets subclasses restyle the action bar title with a font from TypeFaceProvider and
 * a size from a dimension resource.
 */
package pl.quanenex.commons.activity;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.quanenex.commons.R;
import pl.quanenex.commons.widget.TypeFaceProvider;

public abstract class FontableActionBarActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs right after super inflates the layout, so annotated views exist when
        // ButterKnife looks them up.
        ButterKnife.bind(this);
    }

    public void setupActionBarTitle(int fontNameResId, int textSizeResId) {
        // The platform's own title view id is tried first; a result of 0 means no such id exists,
        // so the library's R.id.action_bar_title is used instead.
        int titleViewId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        if (titleViewId == 0) {
            titleViewId = R.id.action_bar_title;
        }
        TextView titleView = (TextView) findViewById(titleViewId);
        // If neither id is in the current layout, the title is left unchanged.
        if (titleView != null) {
            Typeface typeFace = TypeFaceProvider.getTypeFace(this, fontNameResId);
            titleView.setTypeface(typeFace);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeResId));
        }
    }
}
