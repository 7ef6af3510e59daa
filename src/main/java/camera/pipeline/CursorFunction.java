/*
 * Serves two roles, and owner must match the method called. apply casts owner to EventStore and
 * reports cursor rows as dropped, while attachCompleter casts owner to CompleterHolder and stores
 * the completer there.
 */
package camera.pipeline;

import android.database.Cursor;

import events.DroppedEvent;

import futures.FutureAdapter;

import persistence.EventStore;

import transport.Format;

public final class CursorFunction implements FutureAdapter.Resolver, EventStore.Function {
	public final Object owner;

	public CursorFunction(Object owner) {
		this.owner = owner;
	}

	@Override
	public Object apply(final Object obj) {
		final EventStore this_ = (EventStore) this.owner;
		EventStore fileCursor = this_;
		Cursor cursor = (Cursor) obj;
		Format format = EventStore.DEFAULT_FORMAT;
		DroppedEvent.Reason transferState;
		// Each row gives an int id from column 0 and a string from column 1, recorded with reason
		// MAX_RETRIES_REACHED; an empty cursor records nothing and still returns null.
		while (cursor.moveToNext()) {
			int rowId = cursor.getInt(0);
			final String LocalFile = cursor.getString(1);
			transferState = DroppedEvent.Reason.MAX_RETRIES_REACHED;
			fileCursor.recordDropped(rowId, transferState, LocalFile);
		}
		return null;
	}

	@Override
	public String attachCompleter(final FutureAdapter.Completer completer) {
		final CompleterHolder holder = (CompleterHolder) this.owner;
		holder.completer = completer;
		return "CaptureCompleteFuture";
	}

}
