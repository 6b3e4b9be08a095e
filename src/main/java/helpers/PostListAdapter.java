/*
 * Each string is shown in the post_text view of a post_row layout, and list position i shows
 * posts[i].
 */
package helpers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valrinia.dua_from_quran_amharic.R;

/**
 * One row per text, in the order given.
 */
public class PostListAdapter extends ArrayAdapter<String> {
    public PostListAdapter(Context context, String[] posts) {
        super(context, R.layout.post_row, R.id.post_text, posts);
    }
}
