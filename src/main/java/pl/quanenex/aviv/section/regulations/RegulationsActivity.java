/*
 * Shows the static regulations layout with a header back button; it loads nothing and keeps no
 * state.
 */
package pl.quanenex.aviv.section.regulations;

import android.os.Bundle;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;

/**
 * The terms of the game.
 */
public class RegulationsActivity extends AvivActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulations);
        showHeaderBackButton();
    }
}
