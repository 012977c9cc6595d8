/*
 * Supplies search suggestions to a SuggestionsAdapter through Android's Filter. performFiltering
 * runs the suggestions query and wraps the cursor in FilterResults, and publishResults hands a new
 * cursor to the adapter. host must be that adapter, since each overridden method casts it to
 * SuggestionsAdapter or CursorAdapter.
 */
package suggestions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;
import androidx.cursoradapter.widget.CursorAdapter;

public class SuggestionFilter extends Filter {
    public SuggestionHost host;

    /** Implemented by the adapter that owns this filter. */
    public interface SuggestionHost {
    }

    public SuggestionFilter(SuggestionHost host) {
        super();
        this.host = host;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {

        SuggestionsAdapter adapter = (SuggestionsAdapter) this.host;
        // Turning a chosen row into text is left to the adapter.
        return adapter.convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.host;
        // A null constraint is queried as an empty string.
        String query = (constraint == null) ? "" : constraint.toString();

        Cursor cursor = null;
        // The query runs only while the search view and its window are both visible; otherwise the
        // results are empty.
        if (adapter.mSearchView.getVisibility() == View.VISIBLE
                && adapter.mSearchView.getWindowVisibility() == View.VISIBLE) {
            try {
                // Asks for at most 50 suggestion rows.
                cursor = adapter.getSearchManagerSuggestions(adapter.mSearchable, query, 50);

                // Calling getCount makes the query run now on the filtering thread rather than
                // later on the UI thread.
                if (cursor != null) {
                    // Ensure the cursor window is filled
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                // On failure the cursor is closed and dropped, which leaves an empty result.
                if (cursor != null) cursor.close();
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;

    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        SuggestionHost host = this.host;
        Cursor oldCursor = ((CursorAdapter) host).mCursor;
        // Nothing changes when the query gave no cursor or returned the current one, so the old
        // suggestions stay. Otherwise changeCursor swaps in the new cursor and closes the old one.
        if (results.values != null && results.values != oldCursor) {
            Cursor cursor = (Cursor) results.values;
            ((SuggestionsAdapter) host).changeCursor(cursor);

        }
    }
}
