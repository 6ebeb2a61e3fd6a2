/*
 * AsyncTask base that runs the subclass's call() off the UI thread and delivers its outcome on the
 * UI thread. onPreExecute tells the DataUpdateListener that the update started, and doInBackground
 * stores any exception from call() and returns null. onPostExecute then acts only if the fragment
 * is still added or the activity is not finishing: it reports the stored exception through
 * onException and onDataUpdateFailure, or else the result through onSuccess and
 * onDataUpdateSuccess. Values published as progress reach onPublishData.
 */
package pl.quanenex.commons.async.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import pl.quanenex.commons.async.interfaces.DataUpdateListener;
import pl.quanenex.commons.ui.fragments.base.BaseFragment;
import pl.quanenex.commons.util.log.Logger;
import pl.quanenex.commons.util.log.LoggerFactory;

public abstract class SimplifiedAsyncTask<T> extends AsyncTask<Void, T, T> {

	private static final Logger LOG = LoggerFactory.getInstance(SimplifiedAsyncTask.class);

	/**
	 * Set only by doInBackground; whether it is present decides between the failure and success
	 * paths in onPostExecute.
	 */
	private Exception exception;

	protected Context context;

    protected Activity activity;

    protected FragmentManager fragmentManager;

    protected BaseFragment baseFragment;

    protected DataUpdateListener listener;

	/**
	 * This constructor sets only the context and leaves no fragment or activity, so
	 * canSendCallback stays false and nothing is delivered unless a subclass assigns one.
	 */
	protected SimplifiedAsyncTask(Context ctx) {
		this.context = ctx;
	}

	public SimplifiedAsyncTask(BaseFragment fragment, DataUpdateListener listener) {
		this(fragment.getContext());
		this.listener = listener;
        baseFragment = fragment;
	}

    public SimplifiedAsyncTask(Activity activity, DataUpdateListener listener) {
        this(activity);
        this.activity = activity;
        this.listener = listener;
    }

    public SimplifiedAsyncTask(BaseFragment fragment) {
        this(fragment.getContext());
        this.context = fragment.getContext();
        this.baseFragment = fragment;
        this.fragmentManager = fragment.getFragmentManager();
    }

    public SimplifiedAsyncTask(FragmentActivity fragmentActivity) {
        this((Context) fragmentActivity);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public SimplifiedAsyncTask(Activity activity) {
        this((Context) activity);
        this.activity = activity;
    }

    abstract protected T call() throws Exception;

	protected void onSuccess(T result) {

	}

	protected void onPublishData(T result) {

	}

	protected void onException(Exception exception) {
		LOG.e(exception);
	}

	public void setListener(DataUpdateListener listener) {
		this.listener = listener;
	}

	/**
	 * When you call publishProgress(progress) this might be called on ui thread
	 */
	@Override
	protected void onProgressUpdate(T... progress) {
		// Only the first published value is used, and null values are skipped.
		if (progress.length > 0 && progress[0] != null) {
			onPublishData(progress[0]);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStartUpdate();
		}
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return this.call();
		} catch(Exception e) {
			this.exception = e;
		}
		return null;
	}

	@Override
	protected void onPostExecute(T result) {
		if(canSendCallback()) {
			super.onPostExecute(result);
			if(!sendError(this.exception)) {
				sendResult(result);
			}
		}
	}

	private boolean canSendCallback() {
        // Passing either check is enough; with both fields null, nothing is delivered.
        boolean fragmentIsAdded = baseFragment != null && baseFragment.isAdded();
        boolean activityIsRunning = activity != null && !activity.isFinishing();
		return fragmentIsAdded || activityIsRunning;
	}

	private void sendResult(T result) {
        // A cancelled task delivers no success, although errors are still reported by sendError.
        if (!isCancelled()) {
            onSuccess(result);
            if (listener != null) {
                listener.onDataUpdateSuccess(result);
            }
        }
	}

	private boolean sendError(Exception e) {

		// Returns true when an error was reported, so onPostExecute skips the success path.
		boolean error = e != null;

		if(error) {
			onException(e);
			if (listener != null) {
				listener.onDataUpdateFailure(e);
			}
		}

		return error;
	}

    /**
     * Starts the task, ignoring any exception thrown while starting it.
     *
     * @return always false
     */
    public boolean executeXplat() {
        try {
			execute();
		} catch (Exception e) {
		}
		return false;
	}

}
