/*
 * Base support fragment that inflates the subclass's layout, binds ButterKnife fields to it and
 * hands it to registerViews. On attach it stores the activity as the context and passes any
 * arguments Bundle to getExtras, so subclasses read their arguments before onCreateView runs.
 */
package pl.quanenex.aviv.infrastructure.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    protected abstract int layoutId();
    protected abstract void registerViews(View layout);

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so getContext returns the activity during and after attach.
        this.context = activity;
        super.onAttach(activity);

        // getExtras runs only when arguments were set; with no Bundle the subclass hook is
        // skipped.
        Bundle extras = getArguments();
        if (extras != null) {
            getExtras(extras);
        }
    }

    protected void getExtras(Bundle extras) {
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View layout = inflater.inflate(layoutId(), container, false);
        // Binding comes before registerViews so the subclass can use its injected views there.
        ButterKnife.bind(this, layout);
        registerViews(layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
