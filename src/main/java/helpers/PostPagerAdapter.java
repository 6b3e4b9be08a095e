/*
 * Backs a ViewPager with one post_page view per string. A page is inflated only when the pager
 * asks for its position and is removed again in destroyItem. The page view itself is the key
 * object the pager keeps, which is why isViewFromObject compares by identity.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valrinia.dua_from_quran_amharic.R;

/**
 * One page per text.
 */
public class PostPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] posts;

    public PostPagerAdapter(Context context, String[] posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.post_page, container, false);
        ((TextView) page.findViewById(R.id.post_text)).setText(posts[position]);
        // The pager expects instantiateItem to attach the page itself. Inflating with attachToRoot
        // false and then calling addView attaches it exactly once.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
