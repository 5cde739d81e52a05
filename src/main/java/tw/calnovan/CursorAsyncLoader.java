/*
 * Loads a Cursor off the main thread through the subclass's queryCursor and keeps the last
 * delivered cursor in a field. A restart redelivers that cursor and reloads only when content
 * changed or nothing is cached. The loader owns the cursor: it closes it when it is replaced, when
 * a canceled load returns, and on reset.
 */
package tw.calnovan;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

public abstract class CursorAsyncLoader extends AsyncTaskLoader<Cursor> {

	private Cursor cursor;
	
	public CursorAsyncLoader(Context context) {
		super(context);
	}

	@Override
	public void deliverResult(Cursor data) {
		swapCursor(data);
	};
	
	/**
	 * The new cursor is delivered before the old one is closed, so observers never hold a closed
	 * cursor; a cursor that arrives after reset is closed at once.
	 */
	public void swapCursor(Cursor newCursor) {
		if(isReset()) {
			if(newCursor!=null) {
				newCursor.close();
			}
			return;
		}
		Cursor oldCursor = cursor;
		cursor = newCursor;
		if(isStarted()) {
			super.deliverResult(newCursor);
		}
		if(oldCursor!=null && oldCursor !=newCursor && !oldCursor.isClosed()) {
			oldCursor.close();
		}
	}

	@Override
	protected void onStartLoading() {
		if(cursor!=null) {
			swapCursor(cursor);
		}
		if(takeContentChanged() || cursor==null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}

	public abstract Cursor queryCursor();
	
	@Override
	public Cursor loadInBackground() {
		
		return queryCursor();
	}
	
	public void closeCursor(Cursor cursor) {
		if(cursor!=null && !cursor.isClosed()) {
			cursor.close();
		}
	}
	
	@Override
	public void onCanceled(Cursor cursor) {
		closeCursor(cursor);
	}
	
	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		if(cursor!=null && !cursor.isClosed()) {
			cursor.close();
		}
		cursor = null;
	}
}
